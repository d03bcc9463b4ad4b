// Stand-in for the TZ (Coral) ad engine: state changes of the engine start.
package com.tz.sdk.core.engine;

public interface IADEngineState {
    void onIdle();

    void onStarting();

    void onStarted();

    void onFailed(int code, String msg);
}
