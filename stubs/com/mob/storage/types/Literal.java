// Stand-in for the MobTech storage SDK: a constant value in an expression.
package com.mob.storage.types;

public abstract class Literal<T> extends Expression<T> {
    protected Literal(T value) {
        super(value);
    }

    public T value() {
        return expression;
    }
}
