/*
 * Models the two-level open-city picker: each instance is a province with an id, a parent id, a
 * name and its list of cities, and each city repeats that shape one level down. Both levels carry
 * a select flag that the picker can set and read to show which province and which cities are
 * chosen.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** A province of the open-city picker, with its cities in {@link #getData()}. */
public class SelectorAddressEntity implements Serializable {

    private int id;
    private int parentId;
    private String name;
    /**
     * Stays null until setData is called, because nothing in this class creates the list.
     */
    private List<CityEntity> data;
    /**
     * Selection state of the province, kept on the data itself and separate from the flags of its
     * cities.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getData() {
        return data;
    }

    public void setData(List<CityEntity> data) {
        this.data = data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** One city of the province. */
    public class CityEntity implements Serializable {

        /**
         * CityEntity is a non-static inner class, so each city holds a reference to an enclosing
         * province object, and code outside can only create one through a province instance.
         */
        private int id;
        private int parentId;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
