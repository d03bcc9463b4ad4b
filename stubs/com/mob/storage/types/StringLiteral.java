// Stand-in for the MobTech storage SDK: a string constant.
package com.mob.storage.types;

public class StringLiteral extends Literal<String> {
    private StringLiteral(String value) {
        super(value);
    }

    public static StringLiteral of(String value) {
        return new StringLiteral(value);
    }
}
