/*
 * Shows a horizontal row of live public classes with a "more" text and icon. The adapter is
 * created once in the constructor with no data and reused afterwards, so bind only hands it the
 * new list. Taps on either more view reach this holder's onClick. That method posts a
 * HomeTabEvent(1, 1) on the default EventBus instead of starting a screen itself.
 */
package com.evdanix.ssx.app_ssx.adapters.home.holders;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.adapters.home.HomeLiveAdapter;
import com.evdanix.ssx.lib_common.ssx.event.HomeTabEvent;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveViewHolder extends AbsHolder<List<PubicClassBean>> implements View.OnClickListener {
    private RecyclerView liveList;
    private TextView moreText;
    private ImageView moreIcon;
    private HomeLiveAdapter liveAdapter;

    public LiveViewHolder(View itemView) {
        super(itemView);
        liveList = itemView.findViewById(R.id.ssx_rv_home_live);
        moreText = itemView.findViewById(R.id.ssx_tv_home_live_more);
        moreIcon = itemView.findViewById(R.id.ssx_iv_live_more);
        moreText.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        liveList.addItemDecoration(new LiveItemDecoration());
        liveList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        // Attached here rather than in bind, so later binds reuse this one adapter instance.
        liveAdapter = new HomeLiveAdapter(itemView.getContext(), null);
        liveList.setAdapter(liveAdapter);
    }

    @Override
    public void bind(Context context, List<PubicClassBean> data) {
        // Whether the previous list is replaced or merged is left entirely to setData.
        liveAdapter.setData(data);
    }

    @Override
    public void onClick(View view) {
        // The id check lets only the two more views trigger the event. Any other view routed here
        // does nothing.
        if (view.getId() == R.id.ssx_tv_home_live_more || view.getId() == R.id.ssx_iv_live_more) {
            HomeTabEvent event = new HomeTabEvent(1, 1);
            EventBus.getDefault().post(event);
        }
    }

    private class LiveItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the outer ends get 10dp, which is 20 px at density 2.0: the first item on its
            // left and the last on its right, with no space between items. A single item matches
            // position 0 first, so it gets only the left margin. Here the item count comes from
            // the layout manager, not the adapter.
            int position = parent.getLayoutManager().getPosition(view);
            int size = parent.getLayoutManager().getItemCount();
            int width = (int) (10f * view.getContext().getResources().getDisplayMetrics().density + 0.5f);
            if (position == 0) {
                outRect.left = width;
                outRect.right = 0;
            } else if (position == size - 1) {
                outRect.left = 0;
                outRect.right = width;
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }

        }
    }

}
