package com.evdanix.qbank.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.tool_core.helper.AppContextHolder;

import java.util.HashMap;

/**
 * The question-bank module's entry, which QbankTransferHelper reaches by reflection. The module's screens are
 * not in this build: each page it is asked for opens a plain screen naming that page.
 */
public class QbankRouterHelper {

    public static void toHomePage() {
        open(AppContextHolder.getContext(), "home");
    }

    public static void toRecord(Context context) {
        open(context, "record");
    }

    public static void toWrongQuestions(Context context) {
        open(context, "wrong");
    }

    public static void toCollect(Context context) {
        open(context, "collect");
    }

    /** The chapter practice list. */
    public static void goChapter(Fragment fragment) {
        open(fragment.getContext(), "chapter");
    }

    public static void goLv2Chapter(Fragment fragment, long chapterId) {
        open(fragment.getContext(), "lv2Chapter", "chapterId=" + chapterId);
    }

    /** The answer page of a paper; the question bank's sku and subject come last. */
    public static void toAnswerPage(int paperType, int status, String paperId, String userPaperId, int mockId, int source,
                                    int classId, HashMap<String, Object> extra, String menuId, long reportTime,
                                    String title, int classroomType, int skuId, int subjectId) {
        open(AppContextHolder.getContext(), "answer", "paperType=" + paperType + " status=" + status + " paperId=" + paperId
                + " userPaperId=" + userPaperId + " mockId=" + mockId + " classId=" + classId + " sku=" + skuId
                + " subject=" + subjectId);
    }

    private static void open(Context context, String page) {
        open(context, page, null);
    }

    private static void open(Context context, String page, String ids) {
        Intent intent = new Intent(context, QbankActivity.class).putExtra("page", page).putExtra("ids", ids);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A page of the question bank: shows which page was asked for, with its ids. */
    public static class QbankActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView view = new TextView(this);
            String ids = getIntent().getStringExtra("ids");
            view.setText("Qbank " + getIntent().getStringExtra("page") + (ids == null ? "" : " " + ids));
            setContentView(view);
        }
    }
}
