/*
 * Empty interface; implementing it adds no methods.
 */
package com.bradatia.component.manager.system.itf;

public interface ILoderFile {
}
