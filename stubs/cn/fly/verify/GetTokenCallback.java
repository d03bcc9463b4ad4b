// Stand-in for the FlyVerify (MobTech one-tap login) SDK: result of a one-tap login.
package cn.fly.verify;

import cn.fly.verify.datatype.VerifyResult;

public abstract class GetTokenCallback extends OperationCallback<VerifyResult> {
}
