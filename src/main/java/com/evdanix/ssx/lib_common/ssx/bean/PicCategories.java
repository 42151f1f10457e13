/*
 * Holds one inspiration category as three plain fields with getters and setters. Nothing is
 * derived, and id reads 0 while name and icon read null until they are set.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

/** A category of the inspiration (picture) section. */
public class PicCategories {

    private int id;
    private String name;
    private String icon;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
