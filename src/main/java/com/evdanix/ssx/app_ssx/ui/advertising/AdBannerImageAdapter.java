package com.evdanix.ssx.app_ssx.ui.advertising;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.duia.courses.customize.banner.adapter.BannerAdapter;
import com.bumptech.glide.Glide;
import com.evdanix.ssx.app_ssx.R;

import java.util.List;

/** The ad banner's pages: one image per ad, loaded from its full URL. */
public class AdBannerImageAdapter extends BannerAdapter<String, AdBannerImageAdapter.ImageHolder> {

    public AdBannerImageAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(image);
    }

    @Override
    public void onBindView(ImageHolder holder, String url, int position, int size) {
        holder.image.setContentDescription(url);
        Glide.with(holder.image).load(url).placeholder(R.drawable.banner_ph_12).into(holder.image);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
