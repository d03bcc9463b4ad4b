/*
 * Hosts the reading web SDK inside an activity and hands it a signed user token. When the screen
 * is built, it loads the production URL, with a token if the user is logged in. If the SDK later
 * asks for a login, doLogin either supplies the token at once or opens the phone login screen and
 * keeps the SDK's listener. A later LoginEvent then uses that stored listener to push a fresh
 * token. Back presses walk the web history first and close the activity only when there is no page
 * left to go back to.
 */
package com.bradatia.component.external.wangyiyun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.netease.readwap.IHandlerCallback;
import com.netease.readwap.IReadWapCallback;
import com.netease.readwap.IRegisterNativeFunctionCallback;
import com.netease.readwap.ISetSDKAuthListener;
import com.netease.readwap.view.ReadWebView;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadWapActivity extends TBaseActivity {
  private ReadWebView mReadWebView;
  private ISetSDKAuthListener mISetSDKAuthListener;

  /**
   * Starts from the running MainActivity instance and does nothing if that activity is not found.
   */
  public static void startReadWapActivity(){
    Context context = AppManager.getInstance().getActivity(MainActivity.class);
    if(context == null){
      return;
    }
    context.startActivity(new Intent(context,ReadWapActivity.class));
  }

  private IReadWapCallback mReadWapCallback = new IReadWapCallback() {

    @Override
    public void doLogin(ISetSDKAuthListener ISetSDKAuthListener) {
      // Kept so that onMessage can send the token once a login started from here has completed.
      mISetSDKAuthListener = ISetSDKAuthListener; //mISetSDKAuthListener赋值实际登录用户信息
      //判断是否登录
      boolean isLogin = PreferencesHepler.getInstance().isLogin();
      if (isLogin){
        mISetSDKAuthListener.setSDKAuth(createUser()); //SDK赋值实际登录用户信息
      } else {
        //调用App的登录
        ActivityManager.startLoginPhoneActivity(ReadWapActivity.this,false);
      }
    }
  };

  private IRegisterNativeFunctionCallback mRegisterNativeFunctionCallback = new IRegisterNativeFunctionCallback() {
    @Override
    public void onHandle(String functionName, String param, IHandlerCallback IHandlerCallback) {
      //处理App call Native
      IHandlerCallback.onCallback(handle(functionName, param));
    }
  };

  @Override
  public void afterOnCreate() {
    super.afterOnCreate();
    setStatusBar(Color.WHITE,true);
  }

  @Override
  public void initView() {
    super.initView();
    mReadWebView = (ReadWebView) findViewById(R.id.readwebView);
    mReadWebView.setReadWapCallback(mReadWapCallback);
    // Registers the bridge under the constant function name, and calls from the page are answered
    // with the result of handle.
    mReadWebView.registerNativeFunction(Constants.NATIVE_FUNCTION, mRegisterNativeFunctionCallback);
    boolean isLogin = PreferencesHepler.getInstance().isLogin();
    if(!isLogin){
      // A null token makes the SDK load as a guest.
      mReadWebView.startLoad(Constants.YD_URL, Constants.KEY, null);
    }else {
      mReadWebView.startLoad(Constants.YD_URL, Constants.KEY, createUser());
    }

    setAbTitle("网易云阅读");
    setVisibleAbClose(View.VISIBLE);
    ((ImageView)findViewById(R.id.ab_goback)).setImageResource(R.drawable.ab_goback_gray2);
  }

  @Override
  public void doClose(View v) {
    finish();
  }

  @Override
  public void doBack(View v) {
    if (mReadWebView.canGoBack())
      mReadWebView.goBack();
    else
      doClose(v);
  }

  /**
   * Skips the push when the SDK has not asked for a login yet, because no listener is stored then.
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(LoginEvent event) {
    super.onMessage(event);
    if (mISetSDKAuthListener != null) {
      mISetSDKAuthListener.setSDKAuth(createUser());
    }
  }

  private String handle(String functionName, String param) {
    functionName.equals(Constants.NATIVE_FUNCTION);
    return null;
  }

  @Override
  public int getContentView() {
    return R.layout.activity_test_wy_read;
  }



  /**
   * Sends the hardware back key to the web history first and leaves other keys to the default
   * handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && mReadWebView.canGoBack()) {
      mReadWebView.goBack();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Builds an HS256 JWT signed with the app secret that carries the app key, user id, nickname,
   * avatar, mobile number and issue time. It returns null when the user is logged out or when
   * signing throws.
   */
  public static String createUser() {
    boolean isLogin = PreferencesHepler.getInstance().isLogin();
    if (!isLogin){
      return null;
    }

    Member member = PreferencesHepler.getInstance().getUserProfilePersonalInformation();
    try {
      Algorithm algorithmHS = Algorithm.HMAC256(Constants.SECRET);
      String token = JWT.create()
        .withClaim("appKey", Constants.KEY)//网易云阅读 app key
        .withClaim("uid",member.getHorizonId())//App用户唯一标识
        .withClaim("nickname",member.getNickname())
        .withClaim("avatar",member.getAvatar())
        .withClaim("mobile",member.getMobile())
        .withIssuedAt(new Date())
        .sign(algorithmHS);
      return token;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }


}
