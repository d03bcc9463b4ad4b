// Stand-in for the MobTech storage SDK: an expression sent to the storage service.
package com.mob.storage.types;

import com.mob.tools.proguard.PublicMemberKeeper;

public abstract class Expression<T> implements PublicMemberKeeper {
    protected final T expression;

    protected Expression(T expression) {
        this.expression = expression;
    }

    @Override
    public String toString() {
        return String.valueOf(expression);
    }
}
