/*
 * One-method callback interface whose getDialogDate receives a String and an int.
 */
package com.evdanix.recruit.api;

public interface WheelDialogCallBack {
    void getDialogDate(String y,int m);
}
