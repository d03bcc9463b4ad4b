// Stand-in for the MobTech storage SDK: a date constant, held as epoch milliseconds.
package com.mob.storage.types;

import java.util.Date;

public class DateLiteral extends Literal<Long> {
    private DateLiteral(Long value) {
        super(value);
    }

    public static DateLiteral of(Date date) {
        return new DateLiteral(date == null ? null : date.getTime());
    }
}
