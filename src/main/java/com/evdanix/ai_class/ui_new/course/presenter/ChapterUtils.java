/*
 * Loads a class's chapters, then its appointment status, and later copies the chapters' lessons
 * into the local lesson table. loadChapters stores the list in the chapters field and hands it to
 * the optional ClassPageView. Only then does it request the appointment status, so the
 * AppointmentView hears nothing until a chapter load succeeds. startCache works on whatever list
 * the last successful load stored, so calling it before any load does nothing. The downloaded-file
 * lookups read the separate text-download database by class id.
 */
package com.evdanix.ai_class.ui_new.course.presenter;

import com.evdanix.ai_class.api.ClassLearnApi;
import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.hepler.ClassJumpHelper;
import com.evdanix.ai_class.hepler.DatabaseManager;
import com.evdanix.ai_class.ui_new.course.view.appointment.AppointmentView;
import com.evdanix.ai_class.ui_new.course.view.base.ClassPageView;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.data.TextDownHolder;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级页的章节：从服务端取章节与预约分班状态，把课节记到本地课节表（观看记录靠它补章节名、课节名）
 */
public class ChapterUtils {

    private final AppointmentView appointmentView;
    private final ClassPageView pageView;
    /**
     * Starts empty and is replaced on each successful load; it is never null.
     */
    private List<ChapterBean> chapters = new ArrayList<>();

    public ChapterUtils(AppointmentView appointmentView) {
        // Without a page view, the chapters are still kept, but no list, refresh or progress
        // callbacks are made.
        this(appointmentView, null);
    }

    public ChapterUtils(AppointmentView appointmentView, ClassPageView pageView) {
        this.appointmentView = appointmentView;
        this.pageView = pageView;
    }

    /**
     * A service is built on each call from the current base URL.
     */
    private static ClassLearnApi api() {
        return ServiceGenerator.getCustomService(ClassJumpHelper.getApiBaseUrl(), ClassLearnApi.class);
    }

    /** 章节交给页面并通知，随后是预约分班状态 */
    public void loadChapters(final int classId, final int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("userId", userId);
        api().getClassChapters(params)
                .compose(RxSchedulers.<List<ChapterBean>>compose())
                .subscribe(new BaseObserver<List<ChapterBean>>() {
                    @Override
                    protected void onSuccess(List<ChapterBean> list) {
                        // A null response becomes an empty list, so the loops in startCache need
                        // no null check.
                        chapters = list == null ? new ArrayList<ChapterBean>() : list;
                        if (pageView != null) {
                            pageView.setChapters(chapters);
                            pageView.postRefreshEvent();
                        }
                        // Chained here so the appointment request runs only after chapters arrive;
                        // a failed chapter load never reaches it.
                        loadAppointment(classId, userId);
                    }
                });
    }

    private void loadAppointment(int classId, int userId) {
        api().getInterview(classId, userId)
                .compose(RxSchedulers.<ClassInterViewBean>compose())
                .subscribe(new BaseObserver<ClassInterViewBean>() {
                    @Override
                    protected void onSuccess(ClassInterViewBean bean) {
                        appointmentView.updateAppointment(bean);
                    }
                });
    }

    /**
     * 把已取到的章节的课节记到本地课节表（同班同课节只留一条），每记完一章报告一次进度
     */
    public void startCache(int userId, int classId, int classStudentId, int skuId, int auditClassId, int type) {
        List<ChapterBean> list = chapters;
        for (int i = 0; i < list.size(); i++) {
            ChapterBean chapter = list.get(i);
            if (chapter.getCourseList() != null) {
                for (CourseBean course : chapter.getCourseList()) {
                    // Looks for an existing row with this class and lesson id; reusing its primary
                    // key makes insertOrReplace update that row instead of adding a second one.
                    List<CourseBean> saved = DatabaseManager.getInstance().getDaoSession().getCourseBeanDao().queryBuilder()
                            .where(CourseBeanDao.Properties.ClassId.eq(classId), CourseBeanDao.Properties.CourseId.eq(course.getCourseId()))
                            .list();
                    // With no earlier row, the id is set to null instead of keeping the server
                    // object's value, so only a stored row's key is ever reused.
                    course.setId(saved.isEmpty() ? null : saved.get(0).getId());
                    // These setters change the lesson objects inside the loaded chapter list as
                    // well as the rows being written.
                    course.setClassId(classId);
                    course.setChapterName(chapter.getChapterName());
                    DatabaseManager.getInstance().getDaoSession().getCourseBeanDao().insertOrReplace(course);
                }
            }
            if (pageView != null) {
                // Reported after every chapter, including those without lessons; with 4 chapters
                // the values are 0.25, 0.5, 0.75 and 1. An empty list reports nothing.
                pageView.onProgressChanged((i + 1f) / list.size());
            }
        }
    }

    /** 本班已下载的讲义，按讲义id */
    public Map<Long, TextDownBean> getTextDownMap(int classId) {
        // Delegates to the static lookup for callers that hold an instance.
        return textDownsOf(classId);
    }

    /** 班级已下载的文件（讲义、模考课件），按各自的id */
    public static Map<Long, TextDownBean> textDownsOf(int classId) {
        Map<Long, TextDownBean> map = new HashMap<>();
        for (TextDownBean bean : TextDownHolder.getInstance().getDaoSession().getTextDownBeanDao().queryBuilder()
                .where(TextDownBeanDao.Properties.ClassId.eq(classId)).list()) {
            // Keyed by each record's id, which for mock exam courseware is the mock exam id.
            map.put(bean.getId(), bean);
        }
        return map;
    }
}
