/*
 * Picks the earliest unread course notice for the current user and sku and announces it by local
 * broadcast. checkAndFetch binds an activity-scoped view model and one observer, then asks for
 * today's public classes. Each change to the user's class list merges in-progress and upcoming
 * entries from both class kinds, drops ids already stored as read, and sorts what remains.
 * markNoticeRead adds ids to the same per-user, per-sku preference set that this filter reads, so
 * a notice marked read stops being chosen.
 */
package com.android.duia.courses.factory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.CourseNoticeBean
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.viewmodel.CourseNoticeViewModel
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.base.ClassRouter
import com.evdanix.base.UserInfoHelper
import com.evdanix.tool_core.utils.DateUtils
import com.google.gson.GsonBuilder
import java.util.LinkedHashSet

class CourseNoticeUtil {
    companion object {
        /**
         * Held in the companion, so one view model, scoped to the activity that registered the
         * observer, serves later calls while that observer remains.
         */
        private lateinit var viewModel: CourseNoticeViewModel

        fun checkAndFetch(activity: FragmentActivity) {
            // A call registers the observer when none remains; later calls just refetch, and the
            // results reach that same observer.
            if (::viewModel.isInitialized && viewModel.myClassList.hasObservers()) {
                viewModel.fetchTodayPublicClasses(UserInfoHelper.getSkuId().toInt())
            } else {
                initViewModel(activity)
            }
        }

        fun markNoticeRead(noticeId: String, context: Context) {
            // The key is built from both the user id and the sku id, so read marks are kept
            // separately for each user and sku.
            val key = BroadCastEvent.getCourseNoticeKey(ClassRouter.getUserId(context).toInt(), UserInfoHelper.getSkuId().toInt())
            val set = CourseSpUtil.getStringSet(context, key) ?: LinkedHashSet()
            // The ids are copied into a fresh set instead of adding to the one read back, because
            // the set that preferences returns must not be modified in place. Adding the same id
            // twice leaves the set unchanged.
            val noticedSet = mutableSetOf(noticeId)
            noticedSet.addAll(set)
            CourseSpUtil.putStringSet(context, key, noticedSet)
        }

        /**
         * The view model comes from the activity's provider, so calls with the same activity share
         * one instance. The observer follows that activity's lifecycle, and once it is removed the
         * next checkAndFetch binds again.
         */
        private fun initViewModel(activity: FragmentActivity) {
            this.viewModel = ViewModelProvider(activity).get(CourseNoticeViewModel::class.java)
            viewModel.fetchTodayPublicClasses(UserInfoHelper.getSkuId().toInt())

            viewModel.myClassList.observe(activity, NoticeObserver(activity))
        }

        private class NoticeObserver(private val activity: FragmentActivity) : Observer<List<ClassListBean>> {
            override fun onChanged(myClassList: List<ClassListBean>) {
                updateNotices(myClassList)
            }

            /**
             * Builds a notice with id, type, bean and time for every candidate. Type 0 comes from
             * the user's class list and type 1 from booked public classes. Then filtering and
             * sorting choose at most one notice to broadcast.
             */
            fun updateNotices(myClassList: List<ClassListBean>) {
                // 处理课程
                val noticeList = mutableListOf<CourseNoticeBean>()
                // The booked public classes are read at the moment the class list changes. A null
                // value adds no public entries.
                val todayBookedPublicClasses = viewModel.todayBookedPublicClasses.value
                Log.d("CourseNoticeUtil","todayBookedPublicClasses :${todayBookedPublicClasses}")
                val myLivingList = myClassList.filter { it.todayCourseStatus == 2 }
                val publicLivingList = todayBookedPublicClasses?.filter { it.states == 1 }
                if (myLivingList.isNotEmpty()) {
                    for (classBean in myLivingList) {
                        // Entries in status 2 get an id ending in "&Living" and a time of -1. That
                        // time sorts them ahead of every scheduled entry and selects the in-class
                        // text below.
                        noticeList.add(CourseNoticeBean("${classBean.classId}&0&Living", 0, null, classBean, -1, false))
                    }
                }
                if (!publicLivingList.isNullOrEmpty()) {
                    for (classBean in publicLivingList) {
                        noticeList.add(CourseNoticeBean("${classBean.id}&1&Living", 1, classBean, null, -1, false))
                    }
                }

                // Only classes that have a course today and are in status 1 are scheduled. Their
                // time is the start time taken as it stands.
                val filterList = myClassList.filter { it.isHasTodayCourse && it.todayCourseStatus == 1 }.sortedBy { it.todayCourseStartTime }
                val listBooked = todayBookedPublicClasses?.filter { it.states == 0 }?.sortedBy { it.startTime }
                if (filterList.isNotEmpty()) {
                    for (classBean in filterList) {
                        noticeList.add(CourseNoticeBean("${classBean.classId}&0", 0, null, null, classBean.todayCourseStartTime, false))
                    }
                }
                if (!listBooked.isNullOrEmpty()) {
                    for (classBean in listBooked) {
                        // The time for a booked public class comes from
                        // DateUtils.getTimeDifference, while the time for type 0 is a raw start
                        // time, yet both are compared in one sort.
                        noticeList.add(CourseNoticeBean("${classBean.id}&1", 1, null, null, DateUtils.getTimeDifference(System.currentTimeMillis(),classBean.startTime), false))
                    }
                }

                // 过滤已读课程并按时间排序
                val key = BroadCastEvent.getCourseNoticeKey(ClassRouter.getUserId(activity).toInt(), UserInfoHelper.getSkuId().toInt())
                val noticedSet = CourseSpUtil.getStringSet(activity, key)
                Log.d("CourseNoticeUtil","noticedSet :${noticedSet}")
                Log.d("CourseNoticeUtil","noticeList :${noticeList}")
                // Entries are sorted by time and then by type. Two entries at -1 therefore put the
                // user's own class (type 0) ahead of the public one (type 1).
                val filteredList = if (noticedSet != null) {
                    noticeList.filter { !noticedSet.contains(it.id) }.sortedWith(compareBy({ it.time }, { it.type }))
                } else {
                    noticeList.sortedWith(compareBy({ it.time }, { it.type }))
                }
                Log.d("CourseNoticeUtil","noticeList filter :${filteredList}")
                // 显示最早的未读课程提示
                if (filteredList.isNotEmpty()) {
                    val nearest = filteredList[0]
                    // A negative time gives the in-class text, and any other time is formatted as
                    // HH:mm followed by the "has class" text.
                    val content = if (nearest.time < 0) {
                        "正在上课"
                    } else {
                        "${DateUtils.formatTime(nearest.time, "HH:mm")}有课"
                    }
                    // The notice id travels as the tab index, so receivers get the same string
                    // that markNoticeRead later stores.
                    sendNoticeBroadcast(activity, nearest.id, content, nearest.publicClassBean, nearest.aiClassBean)
                }
            }
        }

        /**
         * Sends a broadcast inside the app only, with action "COURSE_NOTICE_ACTION". All values
         * are packed into a bundle stored under "COURSE_BUNDLE_NAME". Each class bean is added as
         * Gson JSON only when it is non-null, so a notice carries at most the bean it was built
         * with.
         */
        private fun sendNoticeBroadcast(activity: FragmentActivity, tabIndex: String, content: String, publicClassBean: PublicClassBean?, aiClassBean: ClassListBean?) {
            val intent = Intent("COURSE_NOTICE_ACTION")
            val bundle = Bundle().apply {
                putString("COURSE_TAB_INDEX", tabIndex)
                putString("COURSE_NOTICE_CONTENT", content)
                if (publicClassBean != null) {
                    putString("COURSE_NOTICE_PUBLIC_CLASS", GsonBuilder().create().toJson(publicClassBean,
                        PublicClassBean::class.java))
                }
                if (aiClassBean != null) {
                    putString("COURSE_NOTICE_AI_CLASS", GsonBuilder().create().toJson(aiClassBean,
                        ClassListBean::class.java))
                }
            }
            intent.putExtra("COURSE_BUNDLE_NAME", bundle)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        }
    }

}
