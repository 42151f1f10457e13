/*
 * Shows a rotating banner of ad images on top of BaseBanner, which holds the list of
 * RecruitAdEntity items and calls the overrides here to build pages and the indicator. The
 * constructor builds a full-width layout with a SquareFlowIndicator centered horizontally.
 * onCreateIndicator syncs the indicator's count with the list and returns that layout, and
 * setCurrentIndicator moves its highlight. Each page is a SimpleDraweeView that loads the ad
 * image, and the rotation delay comes from online config.
 */
package com.evdanix.recruit.ui.home.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.recruit.view.BaseBanner;
import com.evdanix.recruit.view.SquareFlowIndicator;
import com.evdanix.tool_core.helper.ImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mars.xlog.Log;

public class BannerView extends BaseBanner<RecruitAdEntity> {

    private Context mContext;
    private SquareFlowIndicator indicator;
    private RelativeLayout mIndicatorLayout;
    /**
     * Returned unchanged by getPageScale for BaseBanner to use.
     */
    private static final float PAGE_SCALE = 0.4096f;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Created once here and reused, since onCreateIndicator returns this same layout each
        // time.
        mIndicatorLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mIndicatorLayout.setLayoutParams(layoutParams);
        indicator = new SquareFlowIndicator(context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIndicatorLayout.addView(indicator, params1);
    }

    @Override
    public View onCreateIndicator() {
        int count = indicator.getCount();
        indicator.setCount(list.size());
        // forceLayout is requested only when the item count changed, so an unchanged list does not
        // force a new layout pass.
        if (count != list.size()) {
            indicator.forceLayout();
        }
        // Each time the indicator is rebuilt, the highlight is reset to BaseBanner's real current
        // item.
        setCurrentIndicator(getRealCurrentItem());
        return mIndicatorLayout;
    }

    @Override
    public void setCurrentIndicator(int position) {
        indicator.setCurrentIndex(position);
    }

    @Override
    public long getInterval() {
        int interval = 4000;
        // The config value is in seconds, so "5" becomes 5000 ms.
        String bannerTime = OnlineConfigManager.getInstance().getConfig(getContext(), "banner_3.0_runtime");
        // A missing or non-numeric value makes Integer.valueOf throw, and the 4000 ms default is
        // kept.
        try {
            interval = Integer.valueOf(bannerTime) * 1000;
        } catch (Exception e) {
            Log.d("LG", "轮播图的展示时间格式不正确" + bannerTime);
        }

        //当线上的间隔时间为0时，给一个默认值，哪怕返回0也是4s,
        Log.d("LG", "banner的在线时间是" + interval + "----" + bannerTime);
        // A configured 0 parses without error, so it is mapped back to 4000 ms here.
        if (interval == 0) {
            interval = 4000;
        }
        return interval;
    }

    @Override
    public View onCreateItemView(int position) {
        SimpleDraweeView draweeView = null;
        // A null list, or a position past the end of the list, returns null instead of a view.
        if (list != null && list.size() - 1 >= position) {
            draweeView = new SimpleDraweeView(mContext);
            draweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            draweeView.measure(0, 0);
            ImageRequest request = null;
            // The request is downsized to the screen's pixel size. If building it throws, request
            // stays null and the controller gets no request.
            try {
                request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(RecruitUtils.getPicUrl(list.get(position).getAdImgUrl())))
                        .setResizeOptions(new ResizeOptions(mContext.getResources().getDisplayMetrics().widthPixels, mContext.getResources().getDisplayMetrics().heightPixels))
                        .build();//按屏幕尺寸压缩图片.
            } catch (Exception e) {

            }
            // Placeholder and retry both use the default ad drawable stretched with FIT_XY; the
            // actual image gets a null scale type.
            draweeView.setHierarchy(new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setActualImageScaleType((ScalingUtils.ScaleType) null)
                    .setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.recruit_v4_3_def_ad), null)
                    .setRetryImage(mContext.getResources().getDrawable(R.drawable.recruit_v4_3_def_ad), null)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .build());
            draweeView.setController(Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController())
                    .setImageRequest(request).build());

            // After the controller is set, ImageLoader also loads the same ad URL into this view.
            ImageLoader.load(draweeView, RecruitUtils.getPicUrl(list.get(position).getAdImgUrl()));
        }
        return draweeView;
    }

    @Override
    public float getPageScale() {
        return PAGE_SCALE;
    }

}
