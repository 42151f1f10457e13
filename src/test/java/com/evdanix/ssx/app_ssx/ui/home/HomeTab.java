package com.evdanix.ssx.app_ssx.ui.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.ui.main.SSXMainActivity;

import org.robolectric.android.controller.ActivityController;

/** The home tab as a user reaches it: the app launched on its first sku, 1 (会计从业). */
final class HomeTab {
    final ActivityController<?> controller;
    final SSXMainActivity activity;

    HomeTab() {
        controller = AppStart.launch();
        activity = (SSXMainActivity) controller.get();
    }

    /** The next screen the home tab starts of the given class (others started meanwhile are passed over). */
    Intent started(Class<?> screen) {
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** The feed row of a view type (0 ads, 1 functions, ...), laid out. */
    View row(int viewType) {
        RecyclerView feed = view(R.id.ssx_rv_home_content);
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 1080, feed.getMeasuredHeight());
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            if (feed.getAdapter().getItemViewType(i) == viewType) {
                RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    void close() {
        controller.pause().stop().destroy();
    }
}
