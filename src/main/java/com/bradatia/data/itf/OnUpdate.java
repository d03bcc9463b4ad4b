package com.bradatia.data.itf;

/**
 * 进度更新回调
 *
 * @param <T> 总量
 * @param <S> 当前量
 */
public interface OnUpdate<T, S> {

    void onUpdate(T total, S current);
}
