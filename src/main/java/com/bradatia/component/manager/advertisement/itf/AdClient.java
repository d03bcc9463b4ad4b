/*
 * Joins the ad-ready callback and the exchange contract in one type.
 */
package com.bradatia.component.manager.advertisement.itf;

import com.bradatia.component.commander.basedata.IExchangeInt;

public interface AdClient<T> extends IAdLoadListener<T>, IExchangeInt {
}
