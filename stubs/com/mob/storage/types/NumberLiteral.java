// Stand-in for the MobTech storage SDK: a number constant.
package com.mob.storage.types;

public class NumberLiteral extends Literal<Number> {
    private NumberLiteral(Number value) {
        super(value);
    }

    public static NumberLiteral of(Number value) {
        return new NumberLiteral(value);
    }
}
