package com.evdanix.ssx.lib_common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The SSX fragments' base: onCreateView inflates getLayoutId(), then initViewModel() and
 * initView(view) run in that order (a view may start loading through its view models).
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViewModel();
        initView(view);
        return view;
    }

    public abstract int getLayoutId();

    protected void initView(View view) {
    }

    public void initViewModel() {
    }
}
