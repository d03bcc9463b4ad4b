/*
 * A single no-argument callback fired when some data has changed.
 */
package com.bradatia.data.itf;

/**
 * 数据变化回调
 */
public interface OnDataChange {

    void onChange();
}
