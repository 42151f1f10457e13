package com.evdanix.duiba.luntan.topiclist.ui.collect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.duiba.base_core.global.config.UserHelper;

/** The forum module's list of a user's collected posts, which is not in this build: a plain page showing whose it lists. */
public class MyCollectFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText("Collected uid=" + UserHelper.INSTANCE.getPOST_PERSON_UID());
        return view;
    }
}
