/*
 * Single callback an owner calls so the implementer releases its resources.
 */
package com.bradatia.data.itf;

/**
 * 销毁时释放资源
 */
public interface OnDestroy {

    void destroy();
}
