/*
 * Data holder for a clock-in share. The no-argument constructor leaves all four fields null, and
 * there are no setters, so values come only from the four-argument constructor.
 */
package com.evdanix.clockin.helper;

/** What a clock-in share carries: the day's title, text, picture and link. */
public class APPHead {

    private String title;
    private String content;
    private String imageUrl;
    private String url;

    public APPHead() {
    }

    public APPHead(String title, String content, String imageUrl, String url) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImageUrl() { return imageUrl; }
    public String getUrl() { return url; }
}
