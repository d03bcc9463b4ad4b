/*
 * Single query reporting a boolean click state whose meaning implementers define.
 */
package com.bradatia.component.commander;

public interface IChoose {

    boolean isClick();
}
