// Stands in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (not on any registry; sharing is not rebuilt): the platform name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
