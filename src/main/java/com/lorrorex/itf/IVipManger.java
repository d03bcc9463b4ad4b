package com.lorrorex.itf;

/**
 * The host app's membership state.
 */
public interface IVipManger {
    boolean isVip3();
}
