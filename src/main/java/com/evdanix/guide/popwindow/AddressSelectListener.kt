/*
 * Callbacks that each receive one chosen address level's name as a string.
 */
package com.evdanix.guide.popwindow

interface AddressSelectListener {
    fun onProvinceSelected(province: String)
    fun onCitySelected(city: String)
    fun onDistrictSelected(district: String)
}
