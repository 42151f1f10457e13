/*
 * Builds an off-screen share image of one mock exam report for the signed-in user. buildShareView
 * stores the report and the QR text, createView inflates a new layout, bindViews renders the QR
 * code and then calls bindData, and measureView fixes the result at 818 by 1455 pixels. Avatar,
 * nickname and level logo come from the current user's data, while score, rank, counts and time
 * come from the report.
 */
package com.evdanix.qbank.utils.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.evdanix.router.ClassRouter;
import com.evdanix.qbank.R;
import com.evdanix.config.AppConfig;
import com.evdanix.qbank.api.user.UserHelper;
import com.evdanix.qbank.bean.report.ReportEntity;
import com.evdanix.qbank.utils.NumberFormatUtils;
import com.evdanix.qbank.utils.QrCodeUtils;
import com.evdanix.qbank.utils.TimeUtils;
import com.evdanix.qbank.utils.UrlUtils;
import com.google.zxing.WriterException;

public class MockReportShareView {

    Context context;

    private View shareView;

    ImageView headImage;
    TextView gradeText;
    TextView rankingText;
    TextView qNumText;
    TextView examPointText;
    TextView useTimeText;
    ImageView qrImage;
    TextView nicknameText;
    ImageView nicknameVipImage;

    /**
     * Read only in bindData. buildShareView must set it before createView runs, or bindData
     * dereferences null.
     */
    private ReportEntity report;

    private String qrContent;

    public MockReportShareView(Context context) {
        this.context = context;
    }

    public void createView() {
        shareView = LayoutInflater.from(context).inflate(R.layout.nqbank_mock_report_share_view, null);
        bindViews(shareView);
    }

    private void bindViews(View shareView) {
        RequestOptions.bitmapTransform(new CircleCrop());
        headImage = shareView.findViewById(R.id.iv_head);
        gradeText = shareView.findViewById(R.id.tv_grade);
        rankingText = shareView.findViewById(R.id.tv_ranking);
        qNumText = shareView.findViewById(R.id.tv_q_num);
        examPointText = shareView.findViewById(R.id.tv_exam_point);
        useTimeText = shareView.findViewById(R.id.tv_use_time);
        qrImage = shareView.findViewById(R.id.iv_qr);
        nicknameText = shareView.findViewById(R.id.tv_nickname);
        nicknameVipImage = shareView.findViewById(R.id.tv_nickname_vip);

        // The share URL is built from qrContent plus the app ID and app type and encoded at 171 by
        // 171 pixels. On WriterException the stack trace is printed and the QR image keeps its
        // layout default.
        try {
            String qrUrl = QrCodeUtils.buildShareUrl(qrContent, AppConfig
                    .getAppId(), AppConfig.getAppType());
            qrImage.setImageBitmap(QrCodeUtils.createQrCode(qrUrl, 171, 171));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Runs after the QR step, so a QR encoding failure still leaves the text fields filled.
        bindData();
    }

    private void bindData() {

        String uVLogoUrl = ClassRouter.getVipLogoUrl(context);
        uVLogoUrl = UrlUtils.getFullUrl(uVLogoUrl);

        // There is no else branch. When the app type is not 1 or the URL is null, the icon keeps
        // whatever visibility the layout gives it.
        if (AppConfig.getAppType() == 1 && uVLogoUrl != null) {
            nicknameVipImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(uVLogoUrl).into(nicknameVipImage);
        }

        Glide.with(context)
                .load(UrlUtils.getFullUrl(UserHelper.getHeadUrl()))
                .error(R.drawable.nqbank_mock_share_def_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headImage);

        nicknameText.setText(UserHelper.getNickname());

        gradeText.setText(NumberFormatUtils.formatNumber(report.getCorrect()));
        // Shows the rank and the total in one string; for example, rank 5 of 120 reads "排名 5  ·  共
        // 120".
        rankingText.setText("排名 " + report.getRanking() + "  ·  共 " + report.getTotleNum());

        // Appending an empty string turns the counts into text for setText.
        qNumText.setText(report.getCount() + "");
        examPointText.setText(report.getPointCount() + "");
        useTimeText.setText(TimeUtils.formatTime(report.getTotleTime()));
    }

    public View buildShareView(ReportEntity report, String qrContent) {
        this.report = report;
        this.qrContent = qrContent;

        createView();
        int width = 818;
        int height = 1455;

        measureView(shareView, width, height);

        return shareView;
    }

    // Lays the detached view out at a fixed size so it can be drawn to a bitmap
    public static void measureView(View v, int width, int height) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.layout(0, 0, width, height);
        v.measure(widthMeasureSpec, heightMeasureSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

}
