/*
 * Callback that receives a chosen item together with its position.
 */
package com.bradatia.framework.callback;

public interface OnSelectItem<T> {
    void onSelect(T data, int position);
}
