// Stand-in for the OPPO (HeyTap) ad SDK: result of the SDK init.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
