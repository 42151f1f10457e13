/*
 * Serializable province-to-cities tree. Each CityJson holds a province name, an id string and a
 * list of CitiesBean, each with a city name and an id string. Nothing is computed, and the list is
 * stored and returned as given, so callers share one list instance.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** A province of city.json with its cities. */
public class CityJson implements Serializable {

    private String province;
    private String id;
    /**
     * Null until set. Serializing the object succeeds only if the list instance it holds is itself
     * serializable.
     */
    private List<CitiesBean> cities;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    /** One city. */
    public static class CitiesBean implements Serializable {

        private String city;
        private String id;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
