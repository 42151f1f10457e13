// Stands in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (not on any registry; sharing is not rebuilt): the platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
