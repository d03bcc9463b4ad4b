// Stand-in for the MobTech core SDK (MobSDK): result of a MobSDK operation.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
