/*
 * Looks up an Object by String key; it is one part of IExchange.
 */
package com.bradatia.component.commander.basedata;

public interface IExchangeObject {
	 Object getObjectByKey(String key);
}
