/*
 * Returns the underlying object that an implementation wraps, typed as T.
 */
package com.bradatia.component.manager.advertisement.itf;

public interface Ikernel<T> {

    T getObjectKernel();

}
