/*
 * Holds the reading SDK's bridge function name, app key, signing secret, log tag, and production
 * and test base URLs.
 */
package com.bradatia.component.external.wangyiyun;

public class Constants {
  public static final String NATIVE_FUNCTION = "customFunction";
  public static final String KEY = "YOUR_APP_KEY";
  public static final String SECRET = "YOUR_APP_SECRET";
  public static final String LOG_TAG = "Demo";

  //正式环境
  public static final String YD_URL = "https://h5sdk.yuedu.163.com";

  public static final String TEST_YD_URL = "https://th5sdk.yuedu.163.com";
}
