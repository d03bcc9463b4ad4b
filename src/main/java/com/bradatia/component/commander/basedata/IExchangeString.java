/*
 * Looks up a String by String key; it is one part of IExchange.
 */
package com.bradatia.component.commander.basedata;

public interface IExchangeString {
    String getStringByKey(String key);
}
