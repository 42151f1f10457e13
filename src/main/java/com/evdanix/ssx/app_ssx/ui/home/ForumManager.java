package com.evdanix.ssx.app_ssx.ui.home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evdanix.duiba.base_core.http.OnHttpResponseListenner;
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2;
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3;
import com.evdanix.ssx.app_ssx.api.MpApiManager;
import com.evdanix.ssx.app_ssx.viewmodel.Results;

import io.reactivex.disposables.Disposable;

/**
 * Loads the home page's forum boards and hot topics of a class type from the content back end. A list arrives
 * on the main thread through onSuccsess; a failed request (or a refusal) reaches onFailure with no payload.
 */
public class ForumManager {

    private static final ForumManager INSTANCE = new ForumManager();

    public static ForumManager getInstance() {
        return INSTANCE;
    }

    /** The boards; the request ends with the fragment that asked. */
    public void loadTopics(Fragment fragment, int classType, final OnHttpResponseListenner listener) {
        final Disposable request = MpApiManager.getInstance().getApi().getForumLabels(classType)
                .compose(Results.<LabelLunTanHomeSearch>list())
                .subscribe(listener::onSuccsess, e -> listener.onFailure(null, e));
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    request.dispose();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /** The three hot topics; the listener is handed the subscription. */
    public void loadHotTopics(int classType, final OnHttpResponseListenner2 listener) {
        MpApiManager.getInstance().getApi().getHotTopics(classType)
                .compose(Results.<TopicGeneralTop3>list())
                .subscribe(listener::onSuccsess, e -> listener.onFailure(null, e), () -> { }, listener::onSubscribe);
    }
}
