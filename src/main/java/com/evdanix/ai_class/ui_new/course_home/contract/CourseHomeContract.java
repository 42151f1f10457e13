/*
 * Declares the two sides of the class home page that a presenter sits between: CourseHomeView is
 * what the presenter calls to redraw parts of the page, and CourseHomeModel is where it asks for
 * data. Model methods return nothing. Each answer arrives through the MVPModelCallbacks passed in,
 * so the presenter reacts inside those callbacks by calling the matching refresh or show method on
 * the view. Only hideProUp has a body, an empty default, so each view must implement every other
 * method.
 */
package com.evdanix.ai_class.ui_new.course_home.contract;

import com.evdanix.ai_class.entity.NoticeBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * 班级主页：页面与数据两边的约定
 */
public interface CourseHomeContract {

    /**
     * The no-argument refresh and show methods only signal that something changed; no data travels
     * with them.
     */
    interface CourseHomeView {
        void showClassNotice(NoticeBean notice);

        void refreshMockExam();

        void refreshTextDown();

        /** 服务列表换成 presenter 新建的一份 */
        void refreshService();

        /** 转班申请已提交 / 未通过 */
        void showSwitchClassTip();

        void showSwitchClassRejected();

        /** 退班申请已提交 / 未通过 */
        void showDropOutTip();

        void showDropOutRejected();

        /** 重修申请已提交 / 未通过 / 已通过待缴费 */
        void showRestudyTip();

        void showRestudyRejected();

        void showPayTip();

        void refreshAgreements();

        /** 有效期与质保信息到了 */
        void refreshTitleTip();

        void refreshBanners();

        /** 专业升级已开通：转班服务可见 */
        void refreshChangeClass();

        void closeActivity();

        void showBindPanel();

        /** 专业升级未开通：引导绑定的面板（每次进入只弹一次） */
        void showUnbindPanel();

        void showExclusivePrivilege();

        /** 专业升级整块不显示：页面在开通或引导前本就没有显示它，无事可做 */
        default void hideProUp() {
        }

        /** 列表里一行的点击：position 行号，model 行上的数据，action 操作码 */
        void onItemAction(int position, Object model, int action);
    }

    /**
     * In CourseHomeModelImpl, queryTextDown answers synchronously without any network request,
     * while every other query answers later from a request, so a presenter cannot rely on one
     * timing for all of them.
     */
    interface CourseHomeModel {
        void queryBbsInfo(int classId, int userId, int type, MVPModelCallbacks callbacks);

        void queryNotice(int skuId, int classTypeId, int classId, int userId, MVPModelCallbacks callbacks);

        void reportView(int noticeId, int type, int userId, int classId, MVPModelCallbacks callbacks);

        void queryMockExamPack(long classId, long skuId, int userId, MVPModelCallbacks callbacks);

        /** 本班已下载的课件，按模考id */
        void queryTextDown(int classId, int mockId, MVPModelCallbacks callbacks);

        void queryServiceStatus(String token, int classId, int classStudentId, int skuId, MVPModelCallbacks callbacks);

        void queryShortInfo(int userId, String token, int classStudentId, MVPModelCallbacks callbacks);

        void closeClass(int classStudentId, int userId, String token, int classTypeId, MVPModelCallbacks callbacks);
    }
}
