package com.evdanix.specialarea;

/** The sku the special-area pages show. */
public class SpecialAreaHelper {

    private static int sku;

    public static void setSku(int value) {
        sku = value;
    }

    public static int getSku() {
        return sku;
    }
}
