/*
 * Each setter stores its value and returns the same object, so calls can be chained. Each getter
 * returns what was set, or null (0 for logoRes) if it was never set.
 */
package com.evdanix.library.share;

/** What one share carries: title, text, picture, link, logo and the per-platform customizer. */
public class ShareContent {

    private String title;
    private String text;
    private String imageUrl;
    private String url;
    /**
     * 0 means no logo was set.
     */
    private int logoRes;
    /**
     * Held as Object, so a reader must cast it to the SDK's callback type before use.
     */
    private Object customizeCallback;

    public ShareContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareContent setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Stored as given; it is neither checked nor turned into a full address here.
     */
    public ShareContent setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareContent setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareContent setLogoRes(int logoRes) {
        this.logoRes = logoRes;
        return this;
    }

    /** The share SDK's customize callback (a ShareContentCustomizeCallback), kept as given. */
    public ShareContent setCustomizeCallback(Object customizeCallback) {
        this.customizeCallback = customizeCallback;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public Object getCustomizeCallback() {
        return customizeCallback;
    }
}
