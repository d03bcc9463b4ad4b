/*
 * Deprecated aggregate that joins the five typed key lookups from basedata, so one implementer
 * answers boolean, double, int, Object and String queries for a String key.
 */
package com.bradatia.component.commander;

import com.bradatia.component.commander.basedata.IExchangeBoolean;
import com.bradatia.component.commander.basedata.IExchangeDouble;
import com.bradatia.component.commander.basedata.IExchangeInt;
import com.bradatia.component.commander.basedata.IExchangeObject;
import com.bradatia.component.commander.basedata.IExchangeString;

@Deprecated
public interface IExchange extends IExchangeBoolean, IExchangeDouble,
        IExchangeInt, IExchangeObject, IExchangeString {


}
