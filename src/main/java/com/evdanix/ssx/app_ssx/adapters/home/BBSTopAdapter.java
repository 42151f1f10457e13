/*
 * Shows each hot forum topic by its title as a text row through TextListAdapter. Tapping any topic
 * starts ForumHomeActivity from the row's context with no extras, so the forum screen does not
 * learn which topic was tapped.
 */
package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3;

import java.util.List;

/** The forum's three hot topics on the home page; a topic opens the forum. */
public class BBSTopAdapter extends TextListAdapter<TopicGeneralTop3> {

    public BBSTopAdapter(Context context, List<TopicGeneralTop3> items) {
        super(items);
    }

    @Override
    String text(TopicGeneralTop3 item, int position) {
        return item.getTitle();
    }

    @Override
    void onItemClick(View view, TopicGeneralTop3 item, int position) {
        view.getContext().startActivity(new Intent(view.getContext(), ForumHomeActivity.class));
    }
}
