/*
 * Looks up a double by String key; it is one part of IExchange.
 */
package com.bradatia.component.commander.basedata;

public interface IExchangeDouble {
    double getDoubleByKey(String key);
}
