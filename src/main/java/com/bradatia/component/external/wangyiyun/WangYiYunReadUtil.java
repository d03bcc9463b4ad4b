package com.bradatia.component.external.wangyiyun;

/**
 * Holds an app key and secret pair as public string constants.
 */
public class WangYiYunReadUtil {


    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String APP_SECREt = "YOUR_APP_SECRET";
}
