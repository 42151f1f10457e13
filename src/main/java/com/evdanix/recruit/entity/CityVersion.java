package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** The server's version of a json file and where to download it. */
public class CityVersion implements Serializable {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
