/*
 * Binds the question-bank rows of LearnReportRecordAdapter and checks each row's title and state
 * text. paper builds a ClassLearnTkuBean from a paper type, do status, score and accuracy, named
 * 试卷 plus the type and with an empty mock name. updateList loads the beans with a second argument
 * of 3. Each row comes from onCreateViewHolder with view type 0 and is bound by position.
 */
package com.evdanix.ai_class.ui_new.report.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.evdanix.ai_class.entity.ClassLearnTkuBean;
import com.evdanix.qbank_transfer.QbankConstants;
import com.evdanix.tool_core.helper.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Qbank record rows show the paper kind and the score or accuracy. */
@RunWith(RobolectricTestRunner.class)
public class LearnReportRecordAdapterTest {

    private static ClassLearnTkuBean paper(int type, int status, String score, double correct) {
        ClassLearnTkuBean bean = new ClassLearnTkuBean();
        bean.setPaperType(type);
        bean.setDoStatus(status);
        bean.setUserScore(score);
        bean.setCorrect(correct);
        bean.setPaperName("试卷" + type);
        bean.setMockName("");
        return bean;
    }

    @Test
    public void qbankRowsShowKindAndResult() {
        // AppContextHolder is initialised before the adapter is built.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        LearnReportRecordAdapter adapter = new LearnReportRecordAdapter();
        adapter.setOnItemClickListener(pos -> { });
        List<Object> list = new ArrayList<>();
        // Expected results by row: a real paper scored "88" shows 得分 88分; chapter practice with no
        // score shows 42.5 as 43%; a mock contest scored "0.5" shows 得分0分; and homework with
        // status 1 shows 继续做题.
        list.add(paper(QbankConstants.ResultCodes.QbankTransferHolder.realPaper(), 100, "88", 0));
        list.add(paper(QbankConstants.ResultCodes.QbankTransferHolder.chapterPractice(), 100, "", 42.5));
        list.add(paper(QbankConstants.ResultCodes.QbankTransferHolder.mockContest(), 100, "0.5", 0));
        list.add(paper(QbankConstants.ResultCodes.QbankTransferHolder.homework(), 1, "", 0));
        adapter.updateList(list, 3);

        String[][] expected = {{"真题试卷", "得分 88分"}, {"章节练习", "正确率43%"}, {"模考大赛", "得分0分"}, {"家庭作业", "继续做题"}};
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A new holder is made for each row and bound at position i, so each checked text comes
        // from that row's own bind.
        for (int i = 0; i < expected.length; i++) {
            LearnReportRecordAdapter.QbankViewHolder holder =
                    (LearnReportRecordAdapter.QbankViewHolder) adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(expected[i][0], holder.getTitleView().getText().toString());
            assertEquals(expected[i][1], holder.getStateView().getText().toString());
        }
    }

    @Test
    public void wholeContestScoreIsShown() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        LearnReportRecordAdapter adapter = new LearnReportRecordAdapter();
        adapter.setOnItemClickListener(pos -> { });
        List<Object> list = new ArrayList<>();
        // A whole contest score of "0" also shows 得分0分.
        list.add(paper(QbankConstants.ResultCodes.QbankTransferHolder.mockContest(), 100, "0", 0));
        adapter.updateList(list, 3);

        LearnReportRecordAdapter.QbankViewHolder holder = (LearnReportRecordAdapter.QbankViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("得分0分", holder.getStateView().getText().toString());
    }
}
