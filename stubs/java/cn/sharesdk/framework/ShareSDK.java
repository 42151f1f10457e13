// Stands in for ShareSDK's cn.sharesdk.framework.ShareSDK (not on any registry; sharing is not
// rebuilt): hands out the named share platform.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
