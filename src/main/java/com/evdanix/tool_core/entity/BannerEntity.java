package com.evdanix.tool_core.entity;

import java.io.Serializable;

/** One banner: picture, where it leads (type and link) and its title. */
public class BannerEntity implements Serializable {

    private long id;
    private int type;
    private String title;
    private String imageUrl;
    private String link;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
