package com.evdanix.ssx.lib_common;

/** Resource ids of the common library, grouped by kind. */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class CommonColorIds {
        public static final int comm_white = R.color.comm_white;

        private CommonColorIds() {
        }
    }
}
