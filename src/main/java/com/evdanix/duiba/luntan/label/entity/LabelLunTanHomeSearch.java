/*
 * A plain bean: the fields stay 0 or null until set, and the getters return them as stored.
 */
package com.evdanix.duiba.luntan.label.entity;

/** A forum board (label) shown on the home page. */
public class LabelLunTanHomeSearch {
    private long id;
    private String name;
    private String icon;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
