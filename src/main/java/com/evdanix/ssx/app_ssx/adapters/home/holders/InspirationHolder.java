/*
 * Shows a horizontal row of picture categories with a "more" icon and text. Both more views open
 * InspirationActivity without extras. Tapping a category opens the same screen with that
 * category's adapter position as extra_current_index. The constructor sets the decoration, layout
 * manager and more-link clicks once, while bind builds a new adapter and category listener from
 * each list.
 */
package com.evdanix.ssx.app_ssx.adapters.home.holders;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.adapters.home.HomeInspirationCategoryAdapter;
import com.evdanix.ssx.lib_common.ssx.bean.PicCategories;

import java.util.List;

public class InspirationHolder extends AbsHolder<List<PicCategories>> {
    private RecyclerView categoryList;
    private ImageView moreIcon;
    private TextView moreText;
    /**
     * This field is package-private and replaced on every bind, so it refers to the adapter of the
     * latest list.
     */
    HomeInspirationCategoryAdapter categoryAdapter;

    public InspirationHolder(View itemView) {
        super(itemView);
        categoryList = itemView.findViewById(R.id.ssx_rv_home_inspiration_category);
        moreIcon = itemView.findViewById(R.id.ssx_iv_inspiration_more);
        moreText = itemView.findViewById(R.id.ssx_tv_home_inspiration_more);
        categoryList.addItemDecoration(new InspirationItemDecoration());
        categoryList.setLayoutManager(new LinearLayoutManager(categoryList.getContext(),
                RecyclerView.HORIZONTAL, false));
        // The icon and the text use identical separate listeners, so either one can be removed
        // from the layout independently.
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/ssx/inspiration/InspirationActivity")
                        .navigation();
            }
        });
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/ssx/inspiration/InspirationActivity")
                        .navigation();
            }
        });
    }

    @Override
    public void bind(Context context, List<PicCategories> data) {
        categoryAdapter = new HomeInspirationCategoryAdapter(context, data);
        categoryAdapter.setOnCategoryClickListener(new HomeInspirationCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onItemClick(PicCategories item, int position) {
                // The position reported by the adapter is passed unchanged under
                // extra_current_index.
                ARouter.getInstance()
                        .build("/ssx/inspiration/InspirationActivity")
                        .withInt("extra_current_index",position)
                        .navigation();
            }
        });
        categoryList.setAdapter(categoryAdapter);
    }

    private class InspirationItemDecoration extends RecyclerView.ItemDecoration {

        // spreads the 20dp spacing evenly between the left and right edges of all items
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // The layout position is used only when a layout manager is set, otherwise 0. The item
            // count falls back to 0 when no adapter is attached.
            int position = layoutManager != null ? parent.getChildLayoutPosition(view) : 0;
            int size = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
            int width = (int) (20f * view.getContext().getResources().getDisplayMetrics().density + 0.5);
            // Worked example at density 2.0 (W = 40 px) with 4 items: the lefts are 40, 30, 20, 10
            // and the rights are 10, 20, 30, 40. Each adjacent right-plus-left pair sums to 40,
            // and both outer edges get 40. Every gap and both margins therefore come out at 20dp.
            outRect.left = width * (size - position) / size;
            outRect.right = width * (size + 1) / size - outRect.left;
        }
    }

}
