// Stand-in for the FlyVerify (MobTech one-tap login) SDK: result of the pre-verify.
package cn.fly.verify;

public abstract class PreVerifyCallback extends OperationCallback<Void> {
}
