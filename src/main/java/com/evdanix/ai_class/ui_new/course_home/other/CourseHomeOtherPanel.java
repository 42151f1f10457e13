/*
 * Builds and toggles the more-services popup. The constructor fills the list view with one
 * tappable text row per entry and wires the shadow, and show and hide switch both views together.
 * Taps do not call the home page directly; they post a MyServiceEvent through EventBusHelper, so
 * whichever subscriber is registered handles the action.
 */
package com.evdanix.ai_class.ui_new.course_home.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.tool_core.helper.EventBusHelper;

/**
 * 更多服务：班主任、证书、查成绩、关闭班级；点一项发给班级主页并收起，点阴影收起
 */
public class CourseHomeOtherPanel {

    /**
     * Parallel arrays: entry i shows TITLES[i] and posts ACTIONS[i]. The loop runs over
     * TITLES.length, so ACTIONS needs at least as many entries.
     */
    private static final String[] TITLES = {"班主任", "我的证书", "查成绩", "关闭班级"};
    private static final int[] ACTIONS = {6684752, 6684816, 6684928, 6684736};

    private final View shadow;
    private final View layout;

    public CourseHomeOtherPanel(FragmentManager fragmentManager, View shadow, RelativeLayout layout, ClassListBean classInfo) {
        this.shadow = shadow;
        this.layout = layout;
        LinearLayout list = layout.findViewById(R.id.ll_other_list);
        // Cleared first so that building a second panel on the same layout does not duplicate the
        // rows.
        list.removeAllViews();
        for (int i = 0; i < TITLES.length; i++) {
            // The cast assumes the inflated layout's root is a TextView; the padding values are
            // raw pixels.
            TextView item = (TextView) View.inflate(layout.getContext(), R.layout.ai_view_report_tab, null);
            item.setPadding(48, 36, 48, 36);
            item.setText(TITLES[i]);
            final int action = ACTIONS[i];
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides before posting, so the panel is already gone when subscribers react to
                    // the event.
                    hide();
                    EventBusHelper.post(new MyServiceEvent(action));
                }
            });
            list.addView(item);
        }
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void show() {
        shadow.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        shadow.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
    }

    /**
     * Checks only the panel layout, which show and hide keep in step with the shadow.
     */
    public boolean isShowing() {
        return layout.getVisibility() == View.VISIBLE;
    }
}
