/*
 * Maps the build's API environment name to one of three codes, ignoring case.
 */
package com.evdanix.config;

import com.evdanix.ssx.lib_common.BuildManager;

/** The API environment as a number: 258546 release, 193010 rdtest, 127474 test. */
public class EnvConfig {

    public static final int RELEASE = 258546;
    public static final int RDTEST = 193010;
    public static final int TEST = 127474;

    /**
     * Any other name, null included, gives RELEASE.
     */
    public static int getEnv() {
        String env = BuildManager.getInstance().getApiEnv();
        if ("test".equalsIgnoreCase(env)) {
            return TEST;
        } else if ("rdtest".equalsIgnoreCase(env)) {
            return RDTEST;
        }
        return RELEASE;
    }
}
