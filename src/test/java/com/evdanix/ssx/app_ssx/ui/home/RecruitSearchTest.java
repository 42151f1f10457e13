/*
 * Searches jobs from the jobs screen's search box, with forty extra teacher jobs added to the back
 * end so that results span several pages. search types a keyword and sends Enter, as the keyboard
 * would. results reads names from the RecruitAdapter's data list rather than from laid-out rows,
 * so it counts items that are not on screen. The test follows one path: an empty and a valid
 * search, the company-size filter, a job's page, clearing the history, and paging through teacher
 * results.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtContentDialog;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.ui.home.adapter.RecruitAdapter;
import com.evdanix.recruit.ui.result.view.SearchResultActivity;
import com.evdanix.recruit.ui.search.SearchRecruitActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.ssx.app_ssx.AppStart;

import duia.duiaapp.login.core.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppBackend;

/** Searching jobs from the job list, the results with their filters and pages, and a job's own page. */
@RunWith(RobolectricTestRunner.class)
public class RecruitSearchTest {
    @Rule public final AppBackend backend = new AppBackend();
    private RecruitScreen jobs;

    @After public void close() { UserHelper.getInstance().logout(); if (jobs != null) jobs.close(); }

    /**
     * Only the key-down of Enter is sent; the activity starts the search on that event alone.
     */
    private static void search(SearchRecruitActivity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_second_search);
        box.setText(keyword);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppStart.settle();
    }

    private static List<String> results(SearchResultActivity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.rlv_recruit);
        // The adapter's data holds every loaded job, so after a second page it reports forty names
        // even though few rows are laid out.
        for (Object o : ((RecruitAdapter) list.getAdapter()).getDatas()) names.add(((RecruitJobEntity) o).getName());
        return names;
    }

    @Test
    public void searchFiltersAndOpensAJob() throws Exception {
        RecruitScreen.moreTeachers(backend, 40);             // 41 teachers: three pages of 20
        jobs = new RecruitScreen(1001);
        jobs.view(R.id.v_search).performClick();
        SearchRecruitActivity input = RecruitScreen.open(SearchRecruitActivity.class);
        // The place chooser starts at 全国 (the whole country).
        assertEquals("全国", ((TextView) input.findViewById(R.id.tv_second_place)).getText().toString());

        // An empty keyword only shows a toast, and the input screen stays open.
        search(input, "");
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());

        search(input, "会计");
        // A valid keyword closes the input screen and starts the results screen.
        assertTrue(input.isFinishing());
        SearchResultActivity found = RecruitScreen.open(SearchResultActivity.class);
        assertEquals("会计", ((TextView) found.findViewById(R.id.tv_search_key)).getText().toString());
        // Only two seeded jobs match 会计, in this order.
        assertEquals(List.of("总账会计", "成本会计"), results(found));

        // Company size 20-99人 (the third choice after 全部 and 20人以下) narrows the results.
        found.findViewById(R.id.rl_choose_ask).performClick();
        PopupWindow demand = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tap lays out the popup's size list and clicks position 2, but the choice only applies
        // once the confirm button below is clicked.
        RecruitScreen.tap(demand.getContentView().findViewById(R.id.rv_demand_scale), 2);
        demand.getContentView().findViewById(R.id.tv_demand_ensure).performClick();
        AppStart.settle();
        assertEquals(List.of("成本会计"), results(found));

        // A job opens its own page, which the job's host names.
        RecruitScreen.tap(found.findViewById(R.id.rlv_recruit), 0, R.id.cl_root);
        WebViewActivity detail = RecruitScreen.open(WebViewActivity.class);
        // Fetches the detail page's last loaded URL over HTTP and returns the status code, a space
        // and the body.
        String page = RecruitScreen.page(detail);
        // The page must answer 200, and its body must name urlType 35 and the job with its
        // company.
        assertTrue(page, page.startsWith("200") && page.contains("urlType 35") && page.contains("成本会计 北京华丰制造"));

        // Back to the search box: the keyword is in the history, which its dialog clears.
        found.findViewById(R.id.view_top_bg).performClick();
        SearchRecruitActivity again = RecruitScreen.open(SearchRecruitActivity.class);
        View history = again.findViewById(R.id.tfl_tag);
        // The history's first tag is the keyword searched earlier.
        assertEquals("会计", ((TextView) ((android.view.ViewGroup) history).getChildAt(0).findViewById(R.id.tv_search_tag)).getText().toString());
        again.findViewById(R.id.iv_search_his_del).performClick();
        AppStart.settle();
        // The delete icon asks first; its dialog's right button clears the history, which then
        // hides the tag view.
        DialogFragment confirm = RecruitScreen.fragment(again.getSupportFragmentManager(), TwoBtContentDialog.class);
        confirm.getView().findViewById(R.id.tv_action_right).performClick();
        AppStart.settle();
        assertEquals(View.GONE, history.getVisibility());

        search(again, "教师");                                // a new search closes the old results
        assertTrue(found.isFinishing());
        SearchResultActivity teachers = RecruitScreen.open(SearchResultActivity.class);
        // The first page brings 20 of the 41 teacher jobs.
        assertEquals("a page", 20, results(teachers).size());
        ((RecyclerView) teachers.findViewById(R.id.rlv_recruit)).scrollToPosition(19);
        AppStart.settle();
        RecruitScreen.pullUp(teachers.findViewById(R.id.smart_refresh));      // page 2
        assertEquals(40, results(teachers).size());
        ((RecyclerView) teachers.findViewById(R.id.rlv_recruit)).scrollToPosition(39);
        AppStart.settle();
        RecruitScreen.pullUp(teachers.findViewById(R.id.smart_refresh));      // the 41st comes with page 3
        assertEquals(41, results(teachers).size());
    }
}
