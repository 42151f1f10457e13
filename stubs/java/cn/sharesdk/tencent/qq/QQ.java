// Stands in for ShareSDK's cn.sharesdk.tencent.qq.QQ (not on any registry; sharing is not rebuilt): the platform name.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
