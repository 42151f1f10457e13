/*
 * Builds an off-screen share image of a practice report whose layout depends on an integer report
 * type. buildShareView stores the report and the type, createView inflates a new tree, bindViews
 * encodes a QR code from a string resource and calls bindData, and measureView fixes the size at
 * 818 by 1455 pixels. bindData first picks a heading from the type with a switch. One of five
 * if-branches then decides whether the score block or the right/total block is visible, which icon
 * is drawn, and what the center statistic shows. Types that match no branch leave the layout's
 * defaults in place.
 */
package com.evdanix.qbank.utils.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.evdanix.qbank.R;
import com.evdanix.qbank.api.user.UserHelper;
import com.evdanix.qbank.bean.report.ReportEntity;
import com.evdanix.qbank.utils.NumberFormatUtils;
import com.evdanix.qbank.utils.QrCodeUtils;
import com.evdanix.qbank.utils.TimeUtils;
import com.evdanix.qbank.utils.UrlUtils;
import com.google.zxing.WriterException;

public class ReportShareView {

    Context context;

    private View shareView;

    ImageView headImage;
    TextView nicknameText;

    LinearLayout gradeLayout;
    TextView gradeText;
    TextView unitText;

    TextView reportTypeText;

    LinearLayout rightNumLayout;
    TextView rightNumText;
    TextView totalNumText;

    LinearLayout centerLayout;
    TextView overcomeText;

    TextView difficultyText;

    TextView qNumText;

    TextView examPointLabelText;
    TextView avgOrPointText;

    TextView useTimeText;
    ImageView qrImage;

    ImageView typeIconImage;

    LinearLayout useTimeLayout;



    private ReportEntity report;

    /**
     * Stays 0 until buildShareView sets it. 0 matches no switch case and no branch, so only the
     * avatar, nickname and QR code are filled and report is never read.
     */
    private int reportType;

    public ReportShareView(Context context) {
        this.context = context;
    }

    public void createView() {
        shareView = LayoutInflater.from(context).inflate(R.layout.nqbank_report_share_view, null);
        bindViews(shareView);
    }

    private void bindViews(View shareView) {

        RequestOptions.bitmapTransform(new CircleCrop());

        headImage = shareView.findViewById(R.id.iv_head);
        nicknameText = shareView.findViewById(R.id.tv_nickname);
        gradeLayout = shareView.findViewById(R.id.ll_grade);
        gradeText = shareView.findViewById(R.id.tv_grade);
        unitText = shareView.findViewById(R.id.tv_f);
        overcomeText = shareView.findViewById(R.id.tv_ranking);
        qNumText = shareView.findViewById(R.id.tv_q_num);
        avgOrPointText = shareView.findViewById(R.id.tv_exam_point);
        useTimeText = shareView.findViewById(R.id.tv_use_time);

        reportTypeText = shareView.findViewById(R.id.tv_report_sorce);

        rightNumLayout = shareView.findViewById(R.id.ll_right_num);
        rightNumText = shareView.findViewById(R.id.tv_right_num);
        totalNumText = shareView.findViewById(R.id.tv_total_num);

        difficultyText = shareView.findViewById(R.id.tv_difficult);

        examPointLabelText = shareView.findViewById(R.id.tv_exam_point_text);

        centerLayout = shareView.findViewById(R.id.ll_center);

        useTimeLayout = shareView.findViewById(R.id.ll_use_time);

        typeIconImage = shareView.findViewById(R.id.iv_df);

        qrImage = shareView.findViewById(R.id.iv_qr);

        // Unlike the two mock share views, the QR payload here is the raw string resource. It is
        // not passed through QrCodeUtils.buildShareUrl, so it carries no app ID or app type.
        String qrContent = context.getString(R.string.qbank_report_pic_qr_share_url);

        try {
            // Encodes a 171 by 171 bitmap. On WriterException the stack trace is printed and the
            // image keeps its layout default, while bindData still runs.
            qrImage.setImageBitmap(QrCodeUtils.createQrCode(qrContent, 171, 171));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        bindData();

    }

    /**
     * Avatar and nickname come from UserHelper, not from the report; everything after them depends
     * on reportType.
     */
    private void bindData() {
        Glide.with(context)
                .load(UrlUtils.getFullUrl(UserHelper.getHeadUrl()))
                .error(R.drawable.nqbank_mock_share_def_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headImage);

        nicknameText.setText(UserHelper.getNickname());

        // Sets only the heading text. A type with no case here, such as 0, leaves the heading as
        // inflated. Codes 10 and 21 share one heading, and so do 22 and 19.
        switch (reportType) {
            case 3:
                reportTypeText.setText("做完历年真题");
                break;
            case 5:
                reportTypeText.setText("做完内部押题");
                break;
            case 2:
                reportTypeText.setText("做完章节练习");
                break;
            case 18:
                reportTypeText.setText("做完AI作业");
                break;
            case 1:
                reportTypeText.setText("做完家庭作业");
                break;
            case 10:
            case 21:
                reportTypeText.setText("做完考点练习");
                break;
            case 12:
                reportTypeText.setText("做完刷刷题");
                break;
            case 22:
            case 19:
                reportTypeText.setText("做完定制化提分");
                break;
            case 8:
                reportTypeText.setText("做完专项练习");
                break;
            case 20:
                reportTypeText.setText("做完题型集训");
                break;
            case 24:
                reportTypeText.setText("做完错题练习");
                break;
        }

        // Types 3 and 5 show a score with the 分 unit, the percentage of candidates beaten, and the
        // site average score in the center slot.
        if (reportType == 3 || reportType == 5) {
            gradeLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden block's space in the layout.
            rightNumLayout.setVisibility(View.INVISIBLE);

            gradeText.setText(NumberFormatUtils.formatNumber(report.getCorrect()));
            unitText.setText("分");

            typeIconImage.setImageResource(R.drawable.nqbank_share_report_pf);

            overcomeText.setVisibility(View.VISIBLE);
            // The overcome value is formatted by NumberFormatUtils and followed by a percent sign.
            overcomeText.setText("已击败考生:  " + NumberFormatUtils.formatNumber(report.getOvercome()) + "%");

            difficultyText.setText("试题难度：" + report.getDifficulty());

            qNumText.setText(report.getCount() + "");

            examPointLabelText.setText("全站平均得分");
            avgOrPointText.setText(NumberFormatUtils.formatNumber(report.getAvgCorrect()));

            useTimeText.setText(TimeUtils.formatTime(report.getTotleTime()));
        } else if (reportType == 2 ||
                reportType == 18 ||
                reportType == 1) {
            // Types 2, 18 and 1 reuse the score block but put % after the correct value, and they
            // show the average correct rate in the center slot.
            gradeLayout.setVisibility(View.VISIBLE);
            rightNumLayout.setVisibility(View.INVISIBLE);

            gradeText.setText(NumberFormatUtils.formatNumber(report.getCorrect()));
            unitText.setText("%");

            typeIconImage.setImageResource(R.drawable.nqbank_share_report_zq);

            overcomeText.setVisibility(View.VISIBLE);
            overcomeText.setText("已击败考生:  " + NumberFormatUtils.formatNumber(report.getOvercome()) + "%");

            difficultyText.setText("试题难度：" + report.getDifficulty());

            qNumText.setText(report.getCount() + "");

            examPointLabelText.setText("平均正确率");
            avgOrPointText.setText(NumberFormatUtils.formatNumber(report.getAvgCorrect()));

            useTimeText.setText(TimeUtils.formatTime(report.getTotleTime()));
        } else if (reportType == 10 ||
                reportType == 21 ||
                reportType == 12 ||
                reportType == 22 ||
                reportType == 19) {
            // Types 10, 21, 12, 22 and 19 switch to the right-count and total-count block, hide
            // the beaten percentage, and use the center slot for the exam point count.
            gradeLayout.setVisibility(View.INVISIBLE);
            rightNumLayout.setVisibility(View.VISIBLE);

            rightNumText.setText(report.getRightCount() + "");
            totalNumText.setText(report.getCount() + "");

            typeIconImage.setImageResource(R.drawable.nqbank_share_report_zdt);

            // This uses GONE, unlike the INVISIBLE used for the swapped blocks, so the
            // beaten-percentage line takes no space.
            overcomeText.setVisibility(View.GONE);

            difficultyText.setText("试题难度：" + report.getDifficulty());

            qNumText.setText(report.getCount() + "");

            examPointLabelText.setText("考点数量");
            avgOrPointText.setText(report.getPointCount() + "");

            useTimeText.setText(TimeUtils.formatTime(report.getTotleTime()));
        } else if (reportType == 8 || reportType == 20) {
            // Types 8 and 20 show the % score block like types 2, 18 and 1, but they hide
            // centerLayout, and neither examPointLabelText nor avgOrPointText is set.
            gradeLayout.setVisibility(View.VISIBLE);
            rightNumLayout.setVisibility(View.INVISIBLE);

            gradeText.setText(NumberFormatUtils.formatNumber(report.getCorrect()));
            unitText.setText("%");

            typeIconImage.setImageResource(R.drawable.nqbank_share_report_zq);

            overcomeText.setVisibility(View.GONE);

            difficultyText.setText("试题难度：" + report.getDifficulty());

            qNumText.setText(report.getCount() + "");

            centerLayout.setVisibility(View.GONE);

            useTimeText.setText(TimeUtils.formatTime(report.getTotleTime()));
        } else if (reportType == 24) {
            // Type 24 uses the right/total block of the 10, 21, 12, 22, 19 group but, like types 8
            // and 20, hides centerLayout.
            gradeLayout.setVisibility(View.INVISIBLE);
            rightNumLayout.setVisibility(View.VISIBLE);

            rightNumText.setText(report.getRightCount() + "");
            totalNumText.setText(report.getCount() + "");

            typeIconImage.setImageResource(R.drawable.nqbank_share_report_zdt);

            overcomeText.setVisibility(View.GONE);

            difficultyText.setText("试题难度：" + report.getDifficulty());
            qNumText.setText(report.getCount() + "");

            centerLayout.setVisibility(View.GONE);

            useTimeText.setText(TimeUtils.formatTime(report.getTotleTime()));
        }

    }

    /**
     * Each call inflates a fresh tree. report may be null only for a type that no branch reads,
     * because every branch above dereferences it.
     */
    public View buildShareView(ReportEntity report, int reportType) {
        this.report = report;
        this.reportType = reportType;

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
