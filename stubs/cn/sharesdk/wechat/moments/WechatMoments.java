// Stand-in for ShareSDK (MobTech): the WeChat moments platform name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
