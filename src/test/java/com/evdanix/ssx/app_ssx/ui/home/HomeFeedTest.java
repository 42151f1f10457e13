package com.evdanix.ssx.app_ssx.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.Screens;
import com.evdanix.ssx.app_ssx.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppBackend;

import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import com.evdanix.ssx.app_ssx.ui.dialog.MockTipsDialog;
import java.time.Duration;
import com.evdanix.ssx.app_ssx.ui.video.VideoListActivity;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.ssx.lib_common.utils.ForumCache;
import com.evdanix.qbank.api.QbankRouterHelper;
import com.evdanix.ssx.lib_common.ssx.event.ChapterClickEvent;
import org.greenrobot.eventbus.EventBus;

/** The home feed shows the sections the back end gives for the chosen sku and the app's type, and its mock tips. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Rule public final AppBackend backend = new AppBackend();
    private HomeTab home;

    @After public void close() { if (home != null) home.close(); }

    /** The mock or estimate tip showing, looked for through the screen's fragments; null if none. */
    private static MockTipsDialog tip(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            MockTipsDialog tip = f instanceof MockTipsDialog ? (MockTipsDialog) f : tip(f.getChildFragmentManager());
            if (tip != null) return tip;
        }
        return null;
    }

    @Test
    public void feedShowsSectionsOfTheSku() {
        home = new HomeTab();
        RecyclerView feed = home.view(R.id.ssx_rv_home_content);
        assertTrue(feed.getAdapter().getItemCount() >= 8);
        assertEquals(View.VISIBLE, home.row(0).getVisibility()); // ads of position 1
        assertEquals(View.VISIBLE, home.row(1).getVisibility()); // function centre
        TextView learned = home.row(1).findViewById(R.id.ssx_tv_learned_days);
        assertEquals("同步我的学习记录", learned.getText().toString()); // signed out: no sign-in days

        RecyclerView videos = home.row(3).findViewById(R.id.ssx_rv_item_free_video);
        assertEquals("sku 1's videos of the app's type", 2, videos.getAdapter().getItemCount());
        home.started(Object.class);
        videos.getChildAt(0).findViewById(R.id.ssx_cl_item_free_video_item).performClick();
        assertNotNull(home.started(VideoListActivity.class));
        assertNull("a row opens the list once", home.started(VideoListActivity.class));

        // sku 1's class type (its groupId, 31): the forum's boards and its three hot posts, most replies first
        assertEquals(View.VISIBLE, home.row(6).findViewById(R.id.rv_home_bbs_module).getVisibility());
        RecyclerView posts = home.row(6).findViewById(R.id.rv_home_bbs_tops);
        assertEquals(3, posts.getAdapter().getItemCount());
        assertEquals("会计基础两周过经验", ((TextView) posts.getChildAt(0)).getText().toString());
        assertEquals("kept for when the forum cannot be reached", 3, ForumCache.loadHotTopics(home.activity, 31).size());
        posts.getChildAt(0).performClick();
        assertNotNull("a post opens the forum", home.started(ForumHomeActivity.class));

        // The question-bank section: the question bank's past papers and chapters of sku 1's subject; a chapter opens
        RecyclerView papers = home.row(4).findViewById(R.id.rv_home_qbank_history_test);
        assertEquals(2, papers.getAdapter().getItemCount());
        assertEquals("2025年财经法规真题", ((TextView) papers.getChildAt(0)).getText().toString());
        RecyclerView chapters = home.row(4).findViewById(R.id.rv_home_qbank_chapters);
        assertEquals("the first-level chapters", 3, chapters.getAdapter().getItemCount());
        assertEquals("第一章 会计法律制度", ((TextView) chapters.getChildAt(0)).getText().toString());
        chapters.getChildAt(0).performClick();
        assertEquals("chapterId=610001", home.started(QbankRouterHelper.QbankActivity.class).getStringExtra("ids"));
        EventBus.getDefault().post(new ChapterClickEvent(-1, 2));
        assertEquals("all chapters", "chapter", home.started(QbankRouterHelper.QbankActivity.class).getStringExtra("page"));

        // sku 1's mock and estimate tips show over the feed once their pictures came, one after the other; each once
        // (Glide loads a tip's picture on its own thread, which may end after the start settled)
        Screens.waitUntil("a tip shows", () -> tip(home.activity.getSupportFragmentManager()) != null);
        MockTipsDialog first = tip(home.activity.getSupportFragmentManager());
        assertNotNull("its picture, from the back end", ((ImageView) first.requireView()).getDrawable());
        String firstTag = first.getTag();
        java.util.concurrent.atomic.AtomicBoolean closed = new java.util.concurrent.atomic.AtomicBoolean();
        first.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) closed.set(true);
        });
        first.dismiss();
        // the pause runs from when the closed tip is destroyed, a frame or more after the dismiss
        Screens.waitUntil("the first tip is closed", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));   // a frame
            return closed.get();
        });
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the pop-ups' pause
        Screens.waitUntil("the other tip shows", () -> tip(home.activity.getSupportFragmentManager()) != null);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("mockTipTag3301", "mockTipTag3401")), new java.util.HashSet<>(
                java.util.Arrays.asList(firstTag, tip(home.activity.getSupportFragmentManager()).getTag())));
        home.close();
        home = new HomeTab();
        assertNull(tip(home.activity.getSupportFragmentManager()));
    }
}
