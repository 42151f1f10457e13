package com.evdanix.ssx.app_ssx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.evdanix.ssx.lib_common.utils.UrlUtils;
import com.evdanix.ssx.lib_common.wxapi.MiniProgramLauncher;

/**
 * The float ad's popup: the ad picture; tapping it opens the WeChat mini program page the ad
 * names (its type content).
 */
public class JumpWxLPDialog extends DialogFragment {

    private String title;
    private String image;
    private String typeContent;
    private int id;

    public void setData(String title, String image, String typeContent, int id) {
        this.title = title;
        this.image = image;
        this.typeContent = typeContent;
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setData(savedInstanceState.getString("title"), savedInstanceState.getString("image"),
                    savedInstanceState.getString("typeContent"), savedInstanceState.getInt("id"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("image", image);
        outState.putString("typeContent", typeContent);
        outState.putInt("id", id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setAdjustViewBounds(true);
        view.setContentDescription(title);
        Glide.with(view).load(UrlUtils.getImageUrl(image)).into(view);
        view.setOnClickListener(v -> {
            MiniProgramLauncher.launch(v.getContext(), "YOUR_MINI_PROGRAM_ID", typeContent);
            dismissAllowingStateLoss();
        });
        return view;
    }
}
