// Stand-in for the FlyVerify (MobTech one-tap login) SDK: events of the login page (6119140 = page opened).
package cn.fly.verify;

public interface PageCallback {
    void pageCallback(int code, String desc);
}
