package com.example.duia_customerService;

/**
 * Build constants of the customer-service module (Gradle would generate this class).
 * jlt: this build is the "jlt" flavour, whose CRM positions carry a "jlt_" prefix; this app is not.
 */
public final class BuildConfig {
    public static final boolean jlt = false;

    private BuildConfig() {
    }
}
