/*
 * Binds a list of advertisements to a Banner carousel and turns a tapped ad into navigation.
 * setData keeps the list, maps each image to a full URL for the adapter and restarts autoplay at
 * 2000 ms. OnBannerClick looks up the ad by position in that same list and hands it to the static
 * onAdClick. onAdClick first reports the click through AdvertisingRepository, then branches on the
 * ad's numeric type to open a web page, goods or book detail, a URL, consultation, a mini program,
 * a live session or the activity page built by openWebMessage. setData must run before any click,
 * since the list starts null.
 */
package com.evdanix.ssx.app_ssx.ui.advertising;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.duia.courses.customize.banner.Banner;
import com.android.duia.courses.customize.banner.listener.OnBannerListener;
import com.evdanix.classes.ClassRouter;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.ssx.app_ssx.SsxJumpHelper;
import com.evdanix.ssx.app_ssx.chat.CustomerServiceLauncher;
import com.evdanix.ssx.app_ssx.chat.LiveUtils;
import com.evdanix.ssx.app_ssx.repository.AdvertisingRepository;
import com.evdanix.ssx.app_ssx.ui.dialog.NewRegisterBenefitsDialog;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.rx.SafeConsumer;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.AdvertisingVo;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.DensityUtils;
import com.evdanix.ssx.lib_common.utils.UrlUtils;
import com.evdanix.ssx.lib_common.utils.image.CornerConfig;
import com.evdanix.ssx.lib_common.wxapi.MiniProgramLauncher;
import com.evdanix.tool_core.helper.UrlHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import pay.freelogin.WapJumpUtils;

/**
 * banner控件的封装
 */
public class AdvertisingBanner implements OnBannerListener {

    private Context context;
    private Banner mSpecialBanner;
    private AdvertisingRepository advertisingRepository;
    /**
     * Same order as the adapter's URL list, so a banner position indexes straight into it.
     */
    private List<AdvertisingVo> advertisings;

    public AdvertisingBanner(Context context, Banner mSpecialBanner, float corner, int imageHeight) {
        this.context = context;
        this.mSpecialBanner = mSpecialBanner;
        new CornerConfig(DensityUtils.dpToPx(corner), true, true, true, true);
        advertisingRepository = new AdvertisingRepository();
        mSpecialBanner.start();
        mSpecialBanner.setOnBannerListener(this);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // position is the adapter index; with three ads, tapping the third gives position 2 and
        // advertisings.get(2).
        onAdClick(context, advertisings.get(position));
    }

    public void setData(List<AdvertisingVo> advertisings) {
        this.advertisings = advertisings;
        List<String> list = new ArrayList<>();
        for (AdvertisingVo advertising : advertisings) {
            list.add(UrlUtils.getFullUrl(advertising.getImage()));
        }
        mSpecialBanner.setAdapter(new AdBannerImageAdapter(list));
        mSpecialBanner.setDelayTime(2000L);
        mSpecialBanner.start();
    }

    /**
     * 广告点击事件
     */
    public static void onAdClick(final Context context, AdvertisingVo advertisingVo) {
        int type = advertisingVo.getType();
        AdvertisingRepository advertisingRepository = new AdvertisingRepository();
        // Sends the ad id to the repository before navigating; this request is made for every
        // type, independent of the branch below.
        advertisingRepository.fetchAdvertising((long) advertisingVo.getId()).subscribe(new SafeConsumer<String>(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                onResult(s);
            }

            public void onResult(String s) throws Exception {

            }
        }));
        if (type == 1) {
            int articleId = advertisingVo.getId();
            // The article host follows the API environment: "release" picks the production host,
            // "rdtest" the rd test host, and any other value the test host; the ad id is appended
            // as the id query.
            String flavor = BuildManager.getInstance().getApiEnv();
            String articleUrl = "";
            if ("release".equals(flavor)) {
                articleUrl = "https://api.classroom.example//appBanner/view/?id=" + articleId;
            } else if ("rdtest".equals(flavor)) {
                articleUrl = "http://api.rd.classroom.example//appBanner/view/?id=" + articleId;
            } else {
                articleUrl = "http://api.test.classroom.example//appBanner/view/?id=" + articleId;
            }
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ssx/web/WebMessageShowActivity").withString("title", advertisingVo.getTitle()).withString("htmlUrl", articleUrl).withInt("htmlID", advertisingVo.getId()).withInt("sku", advertisingVo.getSku()).withString("imgurl", advertisingVo.getImage()).withBoolean("showConsult", true).withString("msgType", "ad").navigation();
        } else if (2 == type) {
            //商品
            WapJumpUtils.jumpToGoodsDetail(context, advertisingVo.getTypeContent(), "other");
        } else if (3 == type) {
            AppInfo.openUrl(context, advertisingVo.getTypeContent());
        } else if (4 == type) {
            //咨询
            com.evdanix.xn.XnHelper.getInstance().startConsult(context, AppInfoUtils.getConsultParams(context));
            // The position picks the two strings passed to sendConsultMessage: positions 15, 1 and
            // 3 have their own pair, and any other position falls back to "other" with a generic
            // action.
            if (advertisingVo.getPosition() == 15) {
                SsxJumpHelper.sendConsultMessage(context, "tiku_index", "c_report");
            } else if (advertisingVo.getPosition() == 1) {
                SsxJumpHelper.sendConsultMessage(context, "home_page", "c_lbtggxn_consult");
            } else if (advertisingVo.getPosition() == 3) {
                SsxJumpHelper.sendConsultMessage(context, "my_index", "c_grzxlqzlzx_myconsult");
            } else {
                SsxJumpHelper.sendConsultMessage(context, "other", "c_xn_ad");
            }
        } else if (5 == type) {
            String typeContent = advertisingVo.getTypeContent();
            SsxJumpHelper.handleSsxAction(context, typeContent);
        } else if (6 == type) {
            //跳转H5URL
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ssx/web/WebMessageShowActivity").withString("title", advertisingVo.getTitle()).withString("htmlUrl", advertisingVo.getTypeContent()).withInt("htmlID", advertisingVo.getId()).withInt("sku", advertisingVo.getSku()).withString("imgurl", advertisingVo.getImage()).withString("msgType", "ad").withBoolean("showConsult", !advertisingVo.getTypeContent().contains("qq")).navigation();
        } else if (7 == type) {
            // Logged-in users, or ads at positions 3 and 15 regardless of login, go straight to
            // the mini program. Others get the registration-benefits popup when the context is an
            // AppCompatActivity, or a free trial for the current sku when it is the Application;
            // any other context does nothing.
            if (AppInfo.isLoggedIn() || advertisingVo.getPosition() == 3 || advertisingVo.getPosition() == 15) {
                String path = advertisingVo.getTypeContent();
                // Paths containing the classify route use a fixed mini program id; any other path
                // uses the ad's own original id.
                if (path.contains("pages/index/classify?type=")) {
                    MiniProgramLauncher.launch(context, "YOUR_MINI_PROGRAM_ID", path);
                } else {
                    MiniProgramLauncher.launch(context, advertisingVo.getOriginalId(), path);
                }
            } else {
                if (context instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    PuwManagerHelper.getInstance().showPopup(appCompatActivity.getSupportFragmentManager(), new NewRegisterBenefitsDialog(), NewRegisterBenefitsDialog.class.getSimpleName(), 1000, com.evdanix.puwmanager.bean.ShowPosition.ANY_WHERE);
                } else if (context instanceof Application) {
                    int skuId = (int) ClassRouter.getSkuId(context);
                    AppInfo.startFreeTrial(context, skuId, "tiku_index", "other");
                }
            }
        } else if (9 == type) {
            String bookType = advertisingVo.getTypeContent();

            // Empty or whitespace-only content skips the jump.
            if (!TextUtils.isEmpty(bookType) && !TextUtils.isEmpty(bookType.trim())) {
                WapJumpUtils.jumpToBookDetail(context, bookType, "other");
            }
        } else if (13 == type) {
            // typeContent must be a decimal long; otherwise parseLong throws
            // NumberFormatException, which is not caught here.
            LiveUtils.openLiveById(context, Long.parseLong(advertisingVo.getTypeContent()));
        } else if (14 == type) {
            // For this type contentParam becomes the wx path and the ad id becomes the page id.
            openWebMessage(advertisingVo.getId() + "", advertisingVo.getContentParam(), advertisingVo.getOriginalId(), 14, advertisingVo.getTitle());
        } else if (20 == type) {
            String typeContent = advertisingVo.getTypeContent();
            try {
                // Non-numeric content is caught below and opens nothing; a number with a position
                // other than 1, 15 or 3 also opens nothing.
                int id = Integer.parseInt(typeContent);
                if (advertisingVo.getPosition() == 1) {
                    CustomerServiceLauncher.startCustomerService(context, id, "c_lbtggxn_consult", "home_page");
                } else if (advertisingVo.getPosition() == 15) {
                    CustomerServiceLauncher.startCustomerService(context, id, "c_report", "tiku_index");
                } else if (advertisingVo.getPosition() == 3) {
                    CustomerServiceLauncher.startCustomerService(context, id, "c_grzxlqzlzx_myconsult", "my_index");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }


    }

    public static void openWebMessage(String htmlID, String htmlFigureUrl, String wxOriginId, int type, String title) {

        // For ad 42 of type 14 this appends "?id=42&type=14&os=2" to the activity page base URL.
        String htmlUrl = UrlHelper.getActivityPageUrl() + "?id=" + htmlID + "&type=" + type + "&os=2";

        // Every page opened this way hides the consult button and sets urlType to "72".
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ssx/web/WebMessageShowActivity")
                .withString("htmlUrl", htmlUrl).withString("urlType", "72")
                .withString("wxPath", htmlFigureUrl)
                .withBoolean("showConsult", false)
                .withString("wxOriginId", wxOriginId)
                .withString("title", title)
                .navigation();
    }


}
