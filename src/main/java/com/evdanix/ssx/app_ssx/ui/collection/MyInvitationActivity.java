/*
 * Shows a two-tab page whose post list and collect list share one content container. initView
 * reuses fragments the FragmentManager already holds under fixed tags, or creates them, and adds
 * only those not yet added. It then hides the collect fragment and shows the post one, so
 * switching tabs never recreates a fragment. onClick keeps the selected state of the two tab
 * TextViews in step with which fragment is visible.
 */
package com.evdanix.ssx.app_ssx.ui.collection;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.duiba.luntan.topiclist.ui.collect.fragment.MyCollectFragment;
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ui.base.BaseActivity;
import com.evdanix.ssx.lib_common.utils.DensityUtils;
import com.evdanix.ssx.lib_common.utils.DrawableUtils;

/**
 * 功能：我的帖子页面
 */
public class MyInvitationActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MyInvitationActivity.class.getSimpleName();

    /**
     * Each tag is used both to add a fragment and to find it again; if the two uses differed, a
     * recreated activity would add a second copy to the container.
     */
    private static final String POST_FRAGMENT_TAG = "my_invitation_post";
    private static final String COLLECT_FRAGMENT_TAG = "my_invitation_collect";

    // 我的帖子
    private TextView postInvitationTab;
    // 我的收藏
    private TextView collectTab;

    // Content1 我的帖子
    private PostFragment postFragment;
    // Content2 我的收藏
    private MyCollectFragment myCollectFragment;

    //顶部切换区
    private View switchTitleLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.ssx_my_invitation_activity;
    }

    @Override
    public void initView() {
        super.initView();

        // 返回按钮
        findViewById(R.id.ssx_bar_back).setOnClickListener(this);

        collectTab = (TextView) findViewById(R.id.ssx_my_collect);
        collectTab.setOnClickListener(this);

        postInvitationTab = (TextView) findViewById(R.id.ssx_my_post_invitation);
        postInvitationTab.setOnClickListener(this);

        // 标题切换区
        switchTitleLayout = findViewById(R.id.ssx_ll_switch_title);

        // After recreation the FragmentManager restores its fragments itself, so an existing
        // instance is reused and a new one is made only when none is found.
        postFragment = (PostFragment) getSupportFragmentManager().findFragmentByTag(POST_FRAGMENT_TAG);
        if (postFragment == null) {
            postFragment = new PostFragment();
        }
        myCollectFragment = (MyCollectFragment) getSupportFragmentManager().findFragmentByTag(COLLECT_FRAGMENT_TAG);
        if (myCollectFragment == null) {
            myCollectFragment = new MyCollectFragment();
        }
        UserHelper.INSTANCE.setPOST_PERSON_UID(AppInfo.getUserId());

        float leftRadius = DensityUtils.dp2px(5.0F);
        int strokeWidth = DensityUtils.dip2px(1.0F);
        // GradientDrawable radii are four x/y pairs clockwise from top-left, so the left tab
        // rounds only its top-left and bottom-left corners by 5dp and the right tab only its right
        // corners, letting the two tabs join as one control.
        float[] leftRadii = new float[]{leftRadius, leftRadius, 0, 0, 0, 0, leftRadius, leftRadius};
        float[] rightRadii = new float[]{0, 0, leftRadius, leftRadius, leftRadius, leftRadius, 0, 0};
        int defaultColor = ContextCompat.getColor(this, R.color.main_theme_color);
        int defaultTextColor = ContextCompat.getColor(this, R.color.comm_white);
        // Each side's two shapes share radii, stroke color and width and differ only in the first
        // color, theme versus white; each pair feeds createSelector, and setSelected flips the
        // tabs.
        GradientDrawable g1Drawable = DrawableUtils.createRadiiDrawable(defaultColor, defaultColor, strokeWidth, leftRadii);
        GradientDrawable g2Drawable = DrawableUtils.createRadiiDrawable(defaultTextColor, defaultColor, strokeWidth, leftRadii);

        GradientDrawable g3Drawable = DrawableUtils.createRadiiDrawable(defaultColor, defaultColor, strokeWidth, rightRadii);
        GradientDrawable g4Drawable = DrawableUtils.createRadiiDrawable(defaultTextColor, defaultColor, strokeWidth, rightRadii);

        Drawable left = DrawableUtils.createSelector(g1Drawable, g2Drawable);
        Drawable right = DrawableUtils.createSelector(g3Drawable, g4Drawable);
        postInvitationTab.setBackground(left);

        collectTab.setBackground(right);

        // Adding an already-added fragment throws, so each is added only when missing; both share
        // one container, leaving visibility to hide and show.
        FragmentTransaction addTransaction = getSupportFragmentManager().beginTransaction();
        if (!postFragment.isAdded()) {
            addTransaction.add(R.id.ssx_invitation_content, postFragment, POST_FRAGMENT_TAG);
        }
        if (!myCollectFragment.isAdded()) {
            addTransaction.add(R.id.ssx_invitation_content, myCollectFragment, COLLECT_FRAGMENT_TAG);
        }
        addTransaction.commit();

        // Commits run in order, so this runs after the adds and shows the post tab even when
        // restored state had the collect tab visible.
        getSupportFragmentManager().beginTransaction()
                .hide(myCollectFragment)
                .show(postFragment)
                .commit();

        postInvitationTab.setSelected(true);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        // Each tab branch pairs one hide with one show and sets both selected flags, so one
        // fragment and one tab end up active.
        int id = view.getId();
        if(id == R.id.ssx_bar_back) {
            onBackPressed();
        } else if(R.id.ssx_my_post_invitation == id) {
            // 我的帖子TAB
            postInvitationTab.setSelected(true);
            collectTab.setSelected(false);
            getSupportFragmentManager().beginTransaction()
                    .hide(myCollectFragment)
                    .show(postFragment)
                    .commit();
        } else if(R.id.ssx_my_collect == id) {
            // 我的收藏TAB
            postInvitationTab.setSelected(false);
            collectTab.setSelected(true);
            getSupportFragmentManager().beginTransaction()
                    .hide(postFragment)
                    .show(myCollectFragment)
                    .commit();
        }
    }
}
