// Stand-in for the MobTech storage SDK: a boolean constant.
package com.mob.storage.types;

public class BooleanLiteral extends Literal<Boolean> {
    private BooleanLiteral(Boolean value) {
        super(value);
    }

    public static BooleanLiteral of(boolean value) {
        return new BooleanLiteral(value);
    }
}
