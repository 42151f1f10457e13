package com.evdanix.specialarea.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evdanix.specialarea.SpecialAreaHelper;

/** The special-area module's main page (the module is not in this build): names the sku it shows. */
public class SpecialAreaMainFragment extends Fragment {

    private TextView label;

    public static SpecialAreaMainFragment newInstance() {
        return new SpecialAreaMainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        label = new TextView(inflater.getContext());
        refresh();
        return label;
    }

    /** Shows the current special-area sku again. */
    public void refresh() {
        if (label != null) {
            label.setText("special area sku " + SpecialAreaHelper.getSku());
        }
    }
}
