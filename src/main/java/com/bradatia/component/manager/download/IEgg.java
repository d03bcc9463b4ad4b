/*
 * Builds a T from a data-layer holder; TaskImp stores it, TaskImage returns itself.
 */
package com.bradatia.component.manager.download;

/**
 * desc : 蛋和蛋糕
 */
interface IEgg<T> {

    T build(IWholeEmployee wholeEmployee);
}
