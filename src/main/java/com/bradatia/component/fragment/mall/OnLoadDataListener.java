/*
 * Callback for an asynchronous load that either delivers its result or reports the error that
 * stopped it.
 */
package com.bradatia.component.fragment.mall;

public interface OnLoadDataListener<T> {
	void onSuccess(T data);
	void onFailure(Throwable e);
}
