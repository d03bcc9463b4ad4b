// Stand-in for ShareSDK (MobTech): the WeChat friends platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
