// Stand-in for the FlyVerify (MobTech one-tap login) SDK: result of an SDK operation.
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
