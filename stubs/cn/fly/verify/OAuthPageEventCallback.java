// Stand-in for the FlyVerify (MobTech one-tap login) SDK: lets the app follow events on the login page.
package cn.fly.verify;

public interface OAuthPageEventCallback {
    void initCallback(OAuthPageEventResultCallback callback);

    interface CheckboxStatusChangedCallback {
        void handle(boolean checked);
    }

    class OAuthPageEventResultCallback {
        private CheckboxStatusChangedCallback checkboxStatusChangedCallback;

        public void checkboxStatusChangedCallback(CheckboxStatusChangedCallback callback) {
            checkboxStatusChangedCallback = callback;
        }
    }
}
