package com.evdanix.ssx.app_ssx.ui.home;

import androidx.fragment.app.Fragment;

import com.evdanix.duiba.base_core.http.OnHttpResponseListenner;
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2;

/**
 * Loads the home page's forum boards and hot topics. The forum module and its service are not in
 * this build, so every load reports a failure and the caller falls back to its cache.
 */
public class ForumManager {

    private static final ForumManager INSTANCE = new ForumManager();

    public static ForumManager getInstance() {
        return INSTANCE;
    }

    public void loadTopics(Fragment fragment, int classType, OnHttpResponseListenner listener) {
        listener.onFailure(null, new IllegalStateException("forum service not in this build"));
    }

    public void loadHotTopics(int classType, OnHttpResponseListenner2 listener) {
        listener.onFailure(null, new IllegalStateException("forum service not in this build"));
    }
}
