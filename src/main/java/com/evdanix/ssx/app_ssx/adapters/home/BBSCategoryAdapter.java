/*
 * Shows each forum board by its name as a text row through TextListAdapter. Tapping any board
 * starts ForumHomeActivity from the row's context with no extras in the intent, so which board was
 * tapped does not reach the forum screen.
 */
package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;

import java.util.List;

/** The forum boards of the home page; a board opens the forum. */
public class BBSCategoryAdapter extends TextListAdapter<LabelLunTanHomeSearch> {

    public BBSCategoryAdapter(Context context, List<LabelLunTanHomeSearch> items) {
        super(items);
    }

    @Override
    String text(LabelLunTanHomeSearch item, int position) {
        return item.getName();
    }

    @Override
    void onItemClick(View view, LabelLunTanHomeSearch item, int position) {
        view.getContext().startActivity(new Intent(view.getContext(), ForumHomeActivity.class));
    }
}
