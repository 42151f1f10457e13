// Stands in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (not on any registry; sharing is not rebuilt): the platform name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
