package com.evdanix.ssx.app_ssx.api;

/** The map (geocoding) service; the first commit's code calls none of its endpoints. */
public interface AmapApi {
}
