/*
 * A single entry point that starts an ad load.
 */
package com.bradatia.component.manager.advertisement.itf;

public interface ILoad {

    void load();
}
