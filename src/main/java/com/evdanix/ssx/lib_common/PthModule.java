/*
 * Gives the home screen a Putonghua home page through a small interface. Its Plain implementation
 * does almost nothing: prepare only sets a flag that isPrepared reports, and init and both refresh
 * calls are empty. createHomeFragment returns a HomeFragment whose arguments carry the subject's
 * type name, and HomeFragment shows that name as its only view.
 */
package com.evdanix.ssx.lib_common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.ssx.lib_common.ssx.bean.SubjectVo;

/** The Putonghua (Mandarin test) home module that app type 8 shows for its "普通话" subject. */
public interface PthModule {

    void prepare();

    void init(Context context);

    void refreshState();

    void refreshContent();

    Fragment createHomeFragment(SubjectVo subjectInfo);

    /** The module as this build has it: a home page naming the subject it was opened for. */
    class Plain implements PthModule {
        /**
         * Set by prepare and never cleared.
         */
        private boolean prepared;

        @Override
        public void prepare() {
            prepared = true;
        }

        @Override
        public void init(Context context) {
        }

        @Override
        public void refreshState() {
        }

        @Override
        public void refreshContent() {
        }

        @Override
        public Fragment createHomeFragment(SubjectVo subjectInfo) {
            HomeFragment fragment = new HomeFragment();
            Bundle args = new Bundle();
            // A null subject stores an empty string instead of failing on getSubjectTypeName.
            args.putString("subject", subjectInfo == null ? "" : subjectInfo.getSubjectTypeName());
            fragment.setArguments(args);
            return fragment;
        }

        public boolean isPrepared() {
            return prepared;
        }
    }

    class HomeFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            // A fragment created without arguments shows an empty label.
            view.setText(getArguments() == null ? "" : getArguments().getString("subject"));
            return view;
        }
    }
}
