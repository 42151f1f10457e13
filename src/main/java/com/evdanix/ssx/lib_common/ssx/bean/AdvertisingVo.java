/*
 * Holds one advertisement record as plain fields, each with a getter and a setter, so a mapper or
 * caller can fill it and a screen can read it back. Nothing is checked or derived here. The ints
 * read 0 and the strings read null until they are set.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

/** An advertisement slot's content (banner, pop-up): what to show and where a tap goes (type + typeContent). */
public class AdvertisingVo {

    private int id;
    private String image;
    private String title;
    /**
     * Nothing here validates type or ties it to typeContent, so a reader must cope with a type it
     * does not know and with a null typeContent.
     */
    private int type;
    private int sku;
    private String typeContent;
    private int position;
    /**
     * originalId and contentParam are kept as strings and are not parsed here.
     */
    private String originalId;
    private String contentParam;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getContentParam() {
        return contentParam;
    }

    public void setContentParam(String contentParam) {
        this.contentParam = contentParam;
    }
}
