/*
 * Looks up a boolean by String key; it is one part of IExchange.
 */
package com.bradatia.component.commander.basedata;

public interface IExchangeBoolean {
    boolean getBooleanByKey(String key);
}
