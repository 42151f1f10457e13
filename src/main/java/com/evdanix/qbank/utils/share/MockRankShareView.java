/*
 * Builds an off-screen share image of a mock exam ranking. buildShareView stores the ranking and
 * the QR text, inflates a fresh layout and fills it, then measures and lays it out at 818 by 1455
 * pixels, so the caller gets a View that is ready to draw. bindViews puts ranks four to seven into
 * a RecyclerView, picks one of two bottom layouts by the user's own rank, renders a QR code, and
 * finally hands the first three entries to bindTopThreeRanks. Every bind step reads rankingBean
 * and qrContent, so both must be set before createView runs.
 */
package com.evdanix.qbank.utils.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.evdanix.qbank.R;
import com.evdanix.qbank.adpater.report.QbankMockRankListShareAdapter;
import com.evdanix.config.AppConfig;
import com.evdanix.qbank.api.user.UserHelper;
import com.evdanix.qbank.bean.report.MockRankBean;
import com.evdanix.qbank.utils.NumberFormatUtils;
import com.evdanix.qbank.utils.QrCodeUtils;
import com.evdanix.qbank.utils.TimeUtils;
import com.evdanix.qbank.utils.UrlUtils;
import com.google.zxing.WriterException;

import java.util.List;

public class MockRankShareView {

    /**
     * Used for inflation, Glide requests and the list's layout manager, and kept for the object's
     * lifetime.
     */
    Context context;

    /**
     * Replaced on each createView call, so the view fields below refer to the most recently
     * inflated tree.
     */
    private View shareView;

    ImageView top1HeadImage;
    ImageView top2HeadImage;
    ImageView top3HeadImage;

    TextView top1NameText;
    TextView top2NameText;
    TextView top3NameText;

    ImageView top1VipImage;
    ImageView top2VipImage;
    ImageView top3VipImage;

    TextView top1TimeText;
    TextView top2TimeText;
    TextView top3TimeText;

    ImageView top1LocationImage;
    ImageView top2LocationImage;
    ImageView top3LocationImage;

    TextView myRankText;
    ImageView myHeadImage;
    TextView myNicknameText;
    TextView myTimeText;

    TextView myGradeText;
    ImageView myVipImage;

    RecyclerView rankRecyclerView;
    QbankMockRankListShareAdapter rankAdapter;

    ImageView myQrImage;

    RelativeLayout myBottomLayout1;
    RelativeLayout myBottomLayout2;

    ImageView qrImage2;

    /**
     * Set only by buildShareView. bindViews and bindTopThreeRanks both read it, so calling
     * createView directly before the first buildShareView would dereference it while it is still
     * null.
     */
    private MockRankBean rankingBean;
    /**
     * The QR payload, passed through QrCodeUtils.buildShareUrl with the app ID and type. The same
     * value feeds whichever bottom layout is shown.
     */
    private String qrContent;

    public MockRankShareView(Context context) {
        this.context = context;
    }

    /**
     * Inflates with a null parent, so the root's layout parameters from XML are not applied and
     * its size comes from measureView alone. Each call discards the previous tree.
     */
    public void createView() {
        shareView = LayoutInflater.from(context).inflate(R.layout.nqbank_mock_rank_list_share_view, null);
        bindViews(shareView);
    }

    private void bindViews(View shareView) {
        RequestOptions.bitmapTransform(new CircleCrop());
        myRankText = shareView.findViewById(R.id.tv_rank);
        myHeadImage = shareView.findViewById(R.id.iv_head);
        myNicknameText = shareView.findViewById(R.id.tv_nickname);
        myTimeText = shareView.findViewById(R.id.tv_time);
        myGradeText = shareView.findViewById(R.id.tv_grade);

        top1HeadImage = shareView.findViewById(R.id.iv_rank_head_1);
        top2HeadImage = shareView.findViewById(R.id.iv_rank_head_2);
        top3HeadImage = shareView.findViewById(R.id.iv_rank_head_3);

        top1NameText = shareView.findViewById(R.id.tv_nickname_1);
        top2NameText = shareView.findViewById(R.id.tv_nickname_2);
        top3NameText = shareView.findViewById(R.id.tv_nickname_3);

        top1VipImage = shareView.findViewById(R.id.tv_nickname_vip_1);
        top2VipImage = shareView.findViewById(R.id.tv_nickname_vip_2);
        top3VipImage = shareView.findViewById(R.id.tv_nickname_vip_3);

        top1TimeText = shareView.findViewById(R.id.tv_time_1);
        top2TimeText = shareView.findViewById(R.id.tv_time_2);
        top3TimeText = shareView.findViewById(R.id.tv_time_3);

        top1LocationImage = shareView.findViewById(R.id.iv_location_1);
        top2LocationImage = shareView.findViewById(R.id.iv_location_2);
        top3LocationImage = shareView.findViewById(R.id.iv_location_3);

        myVipImage = shareView.findViewById(R.id.iv_vip_tag);

        myBottomLayout1 = shareView.findViewById(R.id.rl_bottom_1);
        myQrImage = shareView.findViewById(R.id.iv_qr);

        myBottomLayout2 = shareView.findViewById(R.id.rl_bottom_2);

        qrImage2 = shareView.findViewById(R.id.iv_qr_2);

        rankRecyclerView = shareView.findViewById(R.id.rv_rank_list);
        // The default vertical orientation stacks the list rows top to bottom.
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // A new adapter is made for each inflation, and it receives only the sublist set below.
        rankAdapter = new QbankMockRankListShareAdapter();
        rankRecyclerView.setAdapter(rankAdapter);

        // Ranks 4 to 7 go into the list; the top three have their own views
        List<MockRankBean.AllRankingBean> _all = rankingBean.getAllRanking();
        // Worked cases: 10 entries give subList(3, 7), which is indices 3 to 6; 5 entries give
        // subList(3, 5); 2 entries give subList(2, 2), an empty list. Clamping both bounds with
        // Math.min keeps subList from throwing IndexOutOfBoundsException.
        List<MockRankBean.AllRankingBean> _datas = _all.subList(Math.min(3, _all.size()), Math.min(7, _all.size()));

        // With fewer than seven entries in getAllRanking() the list is just shorter. Indices 3 to 6
        // (where present) go here, and bindTopThreeRanks reads 0 to 2
        // later. The list passed in is a view backed by getAllRanking(), so later structural
        // changes to that list invalidate it.
        rankAdapter.setNewData(_datas);

        // Ranks of 7 or below take the QR-only bottom block (layout 2). Any higher rank, such as
        // 12, takes layout 1, which also shows the user's own rank, avatar, name, time and score
        // beside the QR code. A rank of 0 or a negative rank also takes this first branch.
        if (rankingBean.getMyRanking().getRanking() <= 7) {

            // GONE rather than INVISIBLE, so the hidden block takes no space in the fixed-height
            // image.
            myBottomLayout1.setVisibility(View.GONE);

            myBottomLayout2.setVisibility(View.VISIBLE);

            try {

                // The share URL combines qrContent with AppConfig's app ID and app type, and the
                // QR bitmap is encoded at 171 by 171 pixels.
                String qrUrl2 = QrCodeUtils.buildShareUrl(qrContent, AppConfig
                        .getAppId(), AppConfig.getAppType());
                qrImage2.setImageBitmap(QrCodeUtils.createQrCode(qrUrl2, 171, 171));

            } catch (WriterException e) {
                // If encoding fails, the stack trace is printed and qrImage2 keeps the layout's
                // default image; the rest of the view still binds.
                e.printStackTrace();
            }

        } else {

            myBottomLayout1.setVisibility(View.VISIBLE);

            myBottomLayout2.setVisibility(View.GONE);

            // Appending an empty string turns the numeric rank into text, so 12 becomes "12".
            myRankText.setText(rankingBean.getMyRanking().getRanking() + "");

            // No circle-crop transform is applied to this avatar. A failed load falls back to the
            // default head drawable, and the result is not kept in Glide's disk cache.
            Glide.with(context)
                    .load(UrlUtils.getFullUrl(rankingBean.getMyRanking().getHeadUrl()))
                    .error(R.drawable.nqbank_mock_share_def_head_pic)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(myHeadImage);

            myNicknameText.setText(rankingBean.getMyRanking().getUserName());
            myTimeText.setText(TimeUtils.formatTime(rankingBean.getMyRanking().getTotalTime()));
            // The score is formatted by NumberFormatUtils and followed by the 分 unit character.
            myGradeText.setText(NumberFormatUtils.formatNumber(rankingBean.getMyRanking().getScore()) + "分");

            String myLevelUrl = UrlUtils.getFullUrl(rankingBean.getMyRanking().getLevelIcon());

            // The level icon is shown only when the app type is 1 and the full URL is non-null.
            // Otherwise it is set GONE, so it leaves no gap.
            if (AppConfig.getAppType() == 1 && myLevelUrl != null) {
                Glide.with(context)
                        .load(myLevelUrl)
                        .into(myVipImage);

                myVipImage.setVisibility(View.VISIBLE);

            } else {
                myVipImage.setVisibility(View.GONE);
            }

            try {

                String qrUrl = QrCodeUtils.buildShareUrl(qrContent, AppConfig
                        .getAppId(), AppConfig.getAppType());
                // Uses the same QR payload as the other branch, drawn into the first bottom
                // block's image instead.
                myQrImage.setImageBitmap(QrCodeUtils.createQrCode(qrUrl, 171, 171));

            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        // The top three are bound last, as many as getAllRanking() holds.
        bindTopThreeRanks();

    }

    /**
     * Binds up to three podium slots from indices 0, 1 and 2 of getAllRanking() and returns as
     * soon as the list is too short; with two entries, slots one and two are filled and slot three
     * is left untouched. Each slot gets a name, a circle-cropped avatar, a time-and-score line, a
     * level icon under the same app-type rule, and a location marker when the entry's user ID
     * matches the current user's.
     */
    private void bindTopThreeRanks() {
        // A slot with no entry keeps its empty look, as do those after it.
        if (rankingBean.getAllRanking().size() < 1) return;
        top1NameText.setText(rankingBean.getAllRanking().get(0).getUserName());

        Glide.with(context)
                .load(UrlUtils.getFullUrl(rankingBean.getAllRanking().get(0).getHeadUrl()))
                .error(R.drawable.nqbank_mock_share_def_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(top1HeadImage);

        // Time and score share one line, with four spaces between the formatted time and the
        // formatted score and 分.
        top1TimeText.setText(TimeUtils.formatTime(rankingBean.getAllRanking().get(0).getTotalTime()) + "    " + NumberFormatUtils.formatNumber(rankingBean.getAllRanking().get(0).getScore()) + "分");

        String _levelUrl = UrlUtils.getFullUrl(rankingBean.getAllRanking().get(0).getLevelIcon());

        if (AppConfig.getAppType() == 1 && _levelUrl != null) {
            Glide.with(context).load(_levelUrl).into(top1VipImage);
            top1VipImage.setVisibility(View.VISIBLE);
        } else {
            top1VipImage.setVisibility(View.GONE);
        }

        // Mark the entry that belongs to the current user
        if (Long.parseLong(UserHelper.getUserId() + "") == rankingBean.getAllRanking().get(0).getUserId()) {
            top1LocationImage.setVisibility(View.VISIBLE);
        } else {
            top1LocationImage.setVisibility(View.GONE);
        }


        // Slots two and three repeat slot one's steps against indices 1 and 2.
        if (rankingBean.getAllRanking().size() < 2) return;
        top2NameText.setText(rankingBean.getAllRanking().get(1).getUserName());

        Glide.with(context)
                .load(UrlUtils.getFullUrl(rankingBean.getAllRanking().get(1).getHeadUrl()))
                .error(R.drawable.nqbank_mock_share_def_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(top2HeadImage);

        top2TimeText.setText(TimeUtils.formatTime(rankingBean.getAllRanking().get(1).getTotalTime()) + "    " + NumberFormatUtils.formatNumber(rankingBean.getAllRanking().get(1).getScore()) + "分");

        String _levelUrl2 = UrlUtils.getFullUrl(rankingBean.getAllRanking().get(1).getLevelIcon());

        if (AppConfig.getAppType() == 1 && _levelUrl2 != null) {
            Glide.with(context)
                    .load(_levelUrl2)
                    .into(top2VipImage);

            top2VipImage.setVisibility(View.VISIBLE);

        } else {
            top2VipImage.setVisibility(View.GONE);
        }


        // The current user's ID is turned into text and parsed as a long before the comparison. A
        // non-numeric ID would throw NumberFormatException out of buildShareView, leaving the
        // remaining slots unbound.
        if (Long.parseLong(UserHelper.getUserId() + "") == rankingBean.getAllRanking().get(1).getUserId()) {
            top2LocationImage.setVisibility(View.VISIBLE);
        } else {
            top2LocationImage.setVisibility(View.GONE);
        }


        if (rankingBean.getAllRanking().size() < 3) return;
        top3NameText.setText(rankingBean.getAllRanking().get(2).getUserName());

        Glide.with(context)
                .load(UrlUtils.getFullUrl(rankingBean.getAllRanking().get(2).getHeadUrl()))
                .error(R.drawable.nqbank_mock_share_def_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(top3HeadImage);

        top3TimeText.setText(TimeUtils.formatTime(rankingBean.getAllRanking().get(2).getTotalTime()) + "    " + NumberFormatUtils.formatNumber(rankingBean.getAllRanking().get(2).getScore()) + "分");

        String _levelUrl3 = UrlUtils.getFullUrl(rankingBean.getAllRanking().get(2).getLevelIcon());

        if (AppConfig.getAppType() == 1 && _levelUrl3 != null) {
            Glide.with(context)
                    .load(_levelUrl3)
                    .into(top3VipImage);

            top3VipImage.setVisibility(View.VISIBLE);

        } else {
            top3VipImage.setVisibility(View.GONE);
        }


        if (Long.parseLong(UserHelper.getUserId() + "") == rankingBean.getAllRanking().get(2).getUserId()) {
            top3LocationImage.setVisibility(View.VISIBLE);
        } else {
            top3LocationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point: it stores both inputs, builds a fresh tree through createView, then fixes the
     * tree's size. Each call inflates a new view, so a View returned earlier is not reused by
     * later calls.
     */
    public View buildShareView(MockRankBean rankingBean, String qrContent) {
        this.rankingBean = rankingBean;
        this.qrContent = qrContent;

        createView();
        // The fixed pixel size of the share image; measureView forces the root to exactly these
        // dimensions.
        int width = 818;
        int height = 1455;

        measureView(shareView, width, height);

        return shareView;
    }

    // Lays the detached view out at a fixed size so it can be drawn to a bitmap
    private static void measureView(View v, int width, int height) {
        // EXACTLY specs make the root's measured size match width and height, whatever size the
        // layout XML asks for.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // The view was inflated with no parent and is never attached to a window, so no layout
        // pass happens on its own; these calls supply one. The final layout call uses the measured
        // size, which under EXACTLY specs normally equals 818 by 1455 here.
        v.layout(0, 0, width, height);
        v.measure(widthMeasureSpec, heightMeasureSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

}
