// Stand-in for ShareSDK (MobTech): the Sina Weibo platform name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
