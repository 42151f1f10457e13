/*
 * Holds the onboarding answers as eight string fields, each with a getter and a setter, and
 * nothing is validated or converted. The underscore names carry over into getters such as
 * getAge_group. Renaming a field therefore changes its accessor name. It also changes any key a
 * mapper builds from field names.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

/** What the onboarding asks the user (sent to consult statistics). */
public class XnTongjiStartBean {

    private String gender;
    private String age_group;
    private String occupation;
    /**
     * provinces, city, zone and town are four separate strings. Nothing here checks that they nest
     * or that a lower level is set only when the one above is set.
     */
    private String provinces;
    private String city;
    private String zone;
    private String town;
    /**
     * is_first_examination is a string, not a boolean, and holds whatever value the caller stores.
     */
    private String is_first_examination;


    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge_group() {
        return age_group;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getIs_first_examination() {
        return is_first_examination;
    }

    public void setIs_first_examination(String is_first_examination) {
        this.is_first_examination = is_first_examination;
    }
}
