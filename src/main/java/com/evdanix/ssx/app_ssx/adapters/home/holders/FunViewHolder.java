/*
 * Fills the home function card from one FunCenterBean: the function grid, an exam countdown line
 * and a study-days line whose tap target depends on login state. Each bind sets a new click
 * behaviour on the study-days text, capturing that call's bean and context. updateFlashSale is
 * separate from bind. It shows or hides the flash-sale view only by that view's own shouldShow
 * check, so callers invoke it whenever that state may change.
 */
package com.evdanix.ssx.app_ssx.adapters.home.holders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.duia.flash.ui.FlashSaleView;
import com.evdanix.specialarea.view.activity.RecordsActivity;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.ui.home.HomeFunctionsView;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.FunCenterBean;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.DensityUtils;

import java.util.Locale;

public class FunViewHolder extends AbsHolder<FunCenterBean> {
    private HomeFunctionsView functionsView;
    private TextView testDateText;
    private TextView learnedDaysText;
    private FlashSaleView flashSaleView;


    public FunViewHolder(View itemView) {
        super(itemView);
        functionsView = itemView.findViewById(R.id.home_functions_view);
        testDateText = itemView.findViewById(R.id.tv_fun_item_test_date);
        learnedDaysText = itemView.findViewById(R.id.ssx_tv_learned_days);
        flashSaleView=itemView.findViewById(R.id.ssx_flash_fsl_view);
    }

    public void updateFlashSale() {
        // When nothing should show, the view is set to GONE, so it takes no layout space.
        if (flashSaleView.shouldShow()) {
            flashSaleView.setVisibility(View.VISIBLE);
            flashSaleView.refresh();
            flashSaleView.refresh();
        } else {
            flashSaleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(final Context context, final FunCenterBean data) {
        functionsView.bindData(data);
        // The sign of the days-to-exam value picks the text. A positive value shows the styled
        // countdown. A negative value shows one fixed placeholder message, and zero shows a fixed
        // exam-day message.
        if (data.getDate2Exam() > 0) {
            String testDate = String.format(Locale.CHINA, "距离考试还有 %1$d 天", data.getDate2Exam());
            SpannableStringBuilder builder = new SpannableStringBuilder(testDate);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(15f));
            // The span runs from the first space up to, but not including, the last space, so it
            // covers the number with its leading space. For 12 days, the spaces sit at indexes 6
            // and 9, so indexes 6 to 8 (" 12") become dark gray at 15dp. The fixed template always
            // has exactly those two spaces, which is what the index lookups rely on.
            builder.setSpan(new ForegroundColorSpan(0xff333333), testDate.indexOf(" "), testDate.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(absoluteSizeSpan, testDate.indexOf(" "), testDate.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            testDateText.setText(builder);
        } else if (data.getDate2Exam() < 0) {
            testDateText.setText("考试时间统计中");
        } else {
            testDateText.setText("今天考试，祝你逢考必过！");
        }
        if (AppInfo.isLogin()) {
            // Uses the same span technique as the countdown, applied to the sign-in day count. A
            // count of 0 still shows a number.
            String learned = String.format(Locale.CHINA, "坚持学习 %1$d 天", data.getSignDays());
            SpannableStringBuilder builder = new SpannableStringBuilder(learned);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(15f));
            builder.setSpan(new ForegroundColorSpan(0xff333333), learned.indexOf(" "), learned.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(absoluteSizeSpan, learned.indexOf(" "), learned.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            learnedDaysText.setText(builder);
            AppInfo.setClickListener(learnedDaysText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For logged-in users, a tap goes to the special-area route when the bean
                    // marks it as opened, and otherwise to the records screen with false.
                    if (data.isOpenedSpecial()) {
                        ARouter.getInstance()
                                .build("/ssx/user/SpecialAreaActivity")
                                .navigation();
                    } else {
                        RecordsActivity.start(context, false);
                    }
                }
            });
        } else {
            learnedDaysText.setText("同步我的学习记录");
            AppInfo.setClickListener(learnedDaysText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For logged-out users, a tap starts login, passing the user routing along
                    // with the home-page tags.
                    AppInfo.toLogin(learnedDaysText.getContext(), AppInfoUtils.getUserRouting(learnedDaysText.getContext()),
                            "home_page", "r_syzcwz_homeregister");
                }
            });
        }
    }


}
