/*
 * Int lookup by String key, with a shared VALUES_NULL constant declared beside it.
 */
package com.bradatia.component.commander.basedata;

public interface IExchangeInt {

    public static final int VALUES_NULL = 0xAAAA;

    int getIntByKey(String key);
}
