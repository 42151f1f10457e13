/*
 * Shows live classes as two-line text rows through TextListAdapter and opens the tapped class with
 * ClassLauncher.enterLive, using the row's context.
 */
package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.View;

import com.evdanix.ssx.app_ssx.launch.ClassLauncher;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;

import java.util.ArrayList;
import java.util.List;

/** The live classes of the home page: title, teacher and start time; a class opens through ClassLauncher. */
public class HomeLiveAdapter extends TextListAdapter<PubicClassBean> {

    public HomeLiveAdapter(Context context, List<PubicClassBean> items) {
        // The given list is copied, so setData can clear and refill the adapter's own list without
        // touching the caller's; a null list starts empty.
        super(items == null ? null : new ArrayList<>(items));
    }

    public void setData(List<PubicClassBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    String text(PubicClassBean bean, int position) {
        // For example, title "A", teacher "B" and start "19:00" give "A" on the first line and "B
        // 19:00" on the second; a null part prints as "null".
        return bean.getTitle() + "\n" + bean.getTeacherName() + " " + bean.getStartTime();
    }

    @Override
    void onItemClick(View view, PubicClassBean bean, int position) {
        ClassLauncher.enterLive(view.getContext(), bean);
    }
}
