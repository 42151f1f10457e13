/*
 * Builds the home forum section from one ForumBean: a horizontal strip of categories and a
 * vertical list of top posts. The constructor sets up the layout managers, the spacing decoration
 * and the icon click once. bind then creates fresh adapters on every call, so the adapter fields
 * always match the latest bean. Tapping the icon logs an analytics event before starting
 * ForumHomeActivity.
 */
package com.evdanix.ssx.app_ssx.adapters.home.holders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.adapters.home.BBSCategoryAdapter;
import com.evdanix.ssx.app_ssx.adapters.home.BBSTopAdapter;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.ForumBean;
import com.umeng.analytics.MobclickAgent;

public class ForumHolder extends AbsHolder<ForumBean> {
    private RecyclerView moduleList;
    private RecyclerView topsList;
    private ImageView freeForumIcon;
    private BBSTopAdapter topAdapter;
    private BBSCategoryAdapter categoryAdapter;

    public ForumHolder(View itemView) {
        super(itemView);
        moduleList = itemView.findViewById(R.id.rv_home_bbs_module);
        topsList = itemView.findViewById(R.id.rv_home_bbs_tops);
        freeForumIcon = itemView.findViewById(R.id.ssx_iv_free_forum);
        // The decoration is added once here, because RecyclerView keeps every added decoration and
        // adding one per bind would stack the offsets.
        moduleList.addItemDecoration(new ForumItemDecoration());
        moduleList.setLayoutManager(new LinearLayoutManager(moduleList.getContext(), RecyclerView.HORIZONTAL, false));
        topsList.setLayoutManager(new LinearLayoutManager(moduleList.getContext(), RecyclerView.VERTICAL, false));
        AppInfo.setClickListener(freeForumIcon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(freeForumIcon.getContext(), "syluntan");
                freeForumIcon.getContext().startActivity(new Intent(freeForumIcon.getContext(), ForumHomeActivity.class));
            }
        });
    }

    @Override
    public void bind(final Context context, ForumBean data) {
        // Only the category strip is hidden when the topic list is null or empty. The top-posts
        // list stays visible and still gets a new adapter, whatever the hot list holds.
        if (data.getTopicBeans() != null && !data.getTopicBeans().isEmpty()) {
            moduleList.setVisibility(View.VISIBLE);
        } else {
            moduleList.setVisibility(View.GONE);
        }
        topAdapter = new BBSTopAdapter(context, data.getHot3Beans());
        topsList.setAdapter(topAdapter);
        // Replacing the adapter on each bind drops whatever the previous bean supplied instead of
        // updating it in place.
        categoryAdapter = new BBSCategoryAdapter(context, data.getTopicBeans());
        moduleList.setAdapter(categoryAdapter);
    }

    private class ForumItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getLayoutManager().getPosition(view);
            // Converts dp to pixels with rounding: at density 2.0, 20dp gives (int) 40.5 = 40 px
            // and 15dp gives 30 px. Position 0 gets 40 left and 30 right, middle items get 30
            // right, and the last item gets 40 right. The strip therefore starts and ends with
            // 20dp margins, and items sit 15dp apart. A single item matches the first branch, so
            // it ends with a 15dp right gap.
            int leftGap = (int) (20f * view.getContext().getResources().getDisplayMetrics().density + 0.5f);
            int gap = (int) (15f * view.getContext().getResources().getDisplayMetrics().density + 0.5f);
            if (position == 0) {
                outRect.left = leftGap;
                outRect.right = gap;
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.left = 0;
                outRect.right = leftGap;
            } else {
                outRect.left = 0;
                outRect.right = gap;
            }
        }
    }


}
