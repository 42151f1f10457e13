/*
 * Loads a class's learning-report records into a LearnReportView and opens the screen that fits a
 * tapped record. loadRecords picks one of four sources by type: class video recordings, locally
 * stored uploaded videos, homework, or paged question-bank records. Each source passes its rows to
 * view.showRecords with time labels from ClassLearnReportModel.buildTimeLabels. It falls back to
 * showEmpty when the network is up and to showNetError when it is down. Homework shows a cached
 * HTTP response first and then refreshes from the network, while question-bank records use the
 * network or, offline, the cache; pageIndex, tkuLoaded and homeworkLoaded carry state between
 * these calls. Course extra info, fetched online or from the cache, decides whether a recording
 * plays, opens as a course or joins live.
 */
package com.evdanix.ai_class.ui_new.report.presenter

import android.content.Intent
import android.net.Uri
import com.evdanix.ai_class.entity.ClassLearnHWBean
import com.evdanix.ai_class.entity.ClassLearnHWorkBean
import com.evdanix.ai_class.entity.ClassLearnTkuBean
import com.evdanix.ai_class.entity.CourseExtraInfoBean
import com.evdanix.ai_class.entity.VideoRecordingBean
import com.evdanix.ai_class.frame.AiClassFrameHelper
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.hepler.ClassCourseJumper
import com.evdanix.ai_class.hepler.VideoRecordingManager
import com.evdanix.ai_class.ui_new.report.classlearn.ClassLearnReportModel
import com.evdanix.ai_class.ui_new.report.view.LearnReportView
import com.evdanix.common.ClassRouter
import com.evdanix.common.UserInfoHelper
import com.evdanix.library.network.NetworkUtil
import com.evdanix.qbank_transfer.paper.PaperTypeHelper
import com.evdanix.tool_core.helper.AppContextHolder
import com.evdanix.tool_core.helper.HttpCacheHelper
import com.evdanix.tool_core.helper.StatisticsHelper
import com.evdanix.tool_core.helper.TimeHelper
import com.evdanix.tool_core.helper.ToastHelper
import com.evdanix.tool_core.helper.UrlHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.tool_core.utils.NetworkChecker
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.callback.DownloadHistoryCallback
import com.evdanix.videotransfer.entity.UploadBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ReportPresenter2(val view: LearnReportView) {
    /**
     * Question-bank page number. A fresh load resets it to 1, and each load-more call raises it
     * before the request, so pages must be requested in order.
     */
    private var pageIndex = 1
    /**
     * Written only in the offline cache branch of loadTkuRecords. It becomes true once cached rows
     * were shown, and the network callbacks read it so an empty or failed response does not
     * replace those rows with an empty or error view.
     */
    var tkuLoaded = false
        private set
    /**
     * Reset to false on every loadHomeworkRecords call and set true only when the cached homework
     * list was shown. The network callbacks check it before showing the empty or error view.
     */
    var homeworkLoaded = false
        private set
    /**
     * Performs the record requests, reads local upload lists, merges homework and builds the
     * time-label maps used by every list source.
     */
    val reportModel= ClassLearnReportModel()
    /**
     * Holds the labels last built for the recording and upload lists. The homework and
     * question-bank paths hand fresh maps to the view without storing them here.
     */
    var labelMap = HashMap<Int, String>()


    /**
     * Type codes: 0 loads recordings for classCourseType, 1 homework, 2 uploaded videos, 3
     * question-bank records. Any other value does nothing, and only type 3 reads isLoadMore.
     */
    fun loadRecords(type: Int, classBean: ClassListBean, isLoadMore: Boolean) {
        when (type) {
            0 -> loadVideoRecords(type,classBean.classCourseType)
            3 -> loadTkuRecords(classBean, type, isLoadMore)
            1 -> loadHomeworkRecords(classBean, type)
            2 -> syncAndLoadVideos(classBean, type)
        }
    }

    /**
     * Asks VideoRecordingManager for recordings of the given class course type. A result the
     * manager delivers replaces the list, because showRecords gets false for load-more.
     */
    private fun loadVideoRecords(type: Int, classType: Int) {
        VideoRecordingManager.getInstance().loadRecordingsByClass(object : MVPModelCallbacks<List<VideoRecordingBean>> {
            override fun onSuccess(data: List<VideoRecordingBean>) {
                if (view == null) return
                if (CommonUtils2.checkList(data)) {
                    labelMap.clear()
                    labelMap=reportModel.buildTimeLabels(data)
                    view.showRecords(data, type, false, false)
                    view.setTitleMap(labelMap)
                } else {
                    // An empty result counts as "no records" only while the network is reachable;
                    // otherwise it is shown as a network error. onException and onError apply the
                    // same rule.
                    if (NetworkChecker.hasNetwork()) view.showEmpty()
                    else view.showNetError()
                }
            }

            override fun onException(model: BaseModel<List<VideoRecordingBean>>) {
                if (view == null) return
                if (NetworkChecker.hasNetwork()) view.showEmpty() else view.showNetError()
            }

            override fun onError(e: Throwable) {
                if (view == null) return
                if (NetworkChecker.hasNetwork()) view.showEmpty() else view.showNetError()
            }
        }, classType)
    }
    /**
     * Shared display step for uploaded videos. The list is cast unchecked to List<Any> for the
     * view, and a null or empty list falls through to the empty or network-error view.
     */
    private fun showList(list: List<*>?, index: Int, type: Int) {
        if (list != null && list.size > 0) {
            labelMap.clear()
            labelMap=reportModel.buildTimeLabels(list)
            view.showRecords(list as List<Any>, type, false, false)
            view.setTitleMap(labelMap)
        } else {
            if (NetworkChecker.hasNetwork()) view.showEmpty() else view.showNetError()
        }

    }
    /**
     * With a network, the current user's upload history is first downloaded through
     * VideoTransferHelper (the user id narrowed to Int), and only then is the local list for the
     * class sku read. A download failure still reads and shows whatever is stored locally.
     * Offline, the local list is read at once.
     */
    private fun syncAndLoadVideos(classBean: ClassListBean, type: Int) {
        // Overwritten in every branch before showList reads it.
        var list: List<UploadBean?> = ArrayList()
        if (NetworkUtil.isNetworkAvailable(AppContextHolder.context())) {
            VideoTransferHelper.getInstance().downloadVideoHistory(UserInfoHelper.getUserId().toInt(), null,
                    object : DownloadHistoryCallback {
                        override fun onResult(success: Boolean) {
                            if (success) {
                                list=reportModel.loadUploadList(classBean.skuId)
                                showList(list,classBean.skuId,type)
                            }
                        }

                        override fun onFailure(throwable: Throwable) {
                            list=reportModel.loadUploadList(classBean.skuId)
                            showList(list,classBean.skuId,type)
                        }
                    })
        } else {
            list=reportModel.loadUploadList(classBean.skuId)
            showList(list,classBean.skuId,type)
        }
    }

    /**
     * Runs in two phases. It first shows a cached response stored under the homework-list URL and
     * these parameters, then refreshes through reportModel.loadHomework when the network is up.
     */
    private fun loadHomeworkRecords(bean: ClassListBean, type: Int) {
        val url = UrlHelper.getBaseUrl() + "tiku/homework/list"
        val params = HashMap<String, String>()
        params["userId"] = UserInfoHelper.getUserId().toString()
        params["studentId"] = UserInfoHelper.getStudentId().toString()
        params["skuId"] = bean.skuId.toString()
        // A missing schedule uuid becomes "-1". The same substitution is passed to loadHomework
        // below.
        val scheduleSerialNum = if (CommonUtils2.checkString(bean.baseScheduleUuid)) bean.baseScheduleUuid else "-1"
        params["scheduleSerialNum"] = scheduleSerialNum
        params["classStudentId"] = bean.classStudentId.toString()
        // buildUrl turns the endpoint and these exact parameters into the cache key. Changing any
        // name or value reads a different cached entry.
        params["classId"] = bean.classId.toString() + ""

        val data = HttpCacheHelper.buildUrl(url, params)
        val model = Gson().fromJson<BaseModel<ClassLearnHWBean>>(HttpCacheHelper.getCachedResponse(data), object : TypeToken<BaseModel<ClassLearnHWBean>>() {}.type)
        // Reset before the cache is read, so a previous call's cached rows cannot suppress the
        // error view for this class.
        homeworkLoaded = false
        if (model != null && model.resInfo != null) {
            // mergeHomeworks converts the cached resInfo into the row list that the view and
            // buildTimeLabels accept.
            val list =reportModel.mergeHomeworks(model.resInfo!!)
            if (view == null) return
            if (CommonUtils2.checkList(list)) {
                homeworkLoaded = true
                view.showRecords(list, type, false, false)
                val titleMap = reportModel.buildTimeLabels(list)
                view.setTitleMap(titleMap)
            } else {
                if (NetworkChecker.hasNetwork()) view.showEmpty() else view.showNetError()
            }
        }
        if (NetworkChecker.hasNetwork()) {
            reportModel.loadHomework(
                    UserInfoHelper.getUserId(),
                    bean.classId.toLong(),
                    -1,
                    if (CommonUtils2.checkString(bean.baseScheduleUuid)) bean.baseScheduleUuid else "-1",
                    1,
                    0,
                    0,
                    object : MVPModelCallbacks<List<ClassLearnHWorkBean>> {
                        override fun onSuccess(data: List<ClassLearnHWorkBean>?) {
                            if (view == null) return
                            // A non-empty refresh replaces the cached rows; the title map is set
                            // before the rows here.
                            if (data != null && data.size > 0) {
                                val titleMap = reportModel.buildTimeLabels(data)
                                view.setTitleMap(titleMap)
                                view.showRecords(data, type, false, false)
                            } else if (!homeworkLoaded) {
                                if (NetworkChecker.hasNetwork()) view.showEmpty() else view.showNetError()
                            }
                        }

                        override fun onException(model: BaseModel<List<ClassLearnHWorkBean>>?) {
                            if (view == null) return
                            if (!homeworkLoaded) {
                                if (NetworkChecker.hasNetwork()) view.showEmpty() else view.showNetError()
                            }
                        }

                        override fun onError(e: Throwable?) {
                            if (!homeworkLoaded) {
                                if (NetworkChecker.hasNetwork()) view.showEmpty() else view.showNetError()
                            }
                        }
                    })
        } else {
            // Offline with no cached model, a network error is shown. When a cached model was
            // parsed, the cache step above has already decided what is shown.
            if (model == null) view.showNetError()
        }
    }

    /**
     * Requests pages of 10 question-bank records. The parameter map is built in both branches but
     * only serves as the cache key in the offline branch.
     */
    private fun loadTkuRecords(bean: ClassListBean, type: Int, isLoadMore: Boolean) {
        val url = UrlHelper.getBaseUrl() + "tiku/recordOfDoing"
        val parmas = HashMap<String, String>()
        parmas["userId"] = UserInfoHelper.getUserId().toString()
        parmas["skuId"] = bean.skuId.toString()
        parmas["limit"] = "10"
        // Example: a fresh load requests page 1; two load-more calls then request pages 2 and 3;
        // the next fresh load starts at 1 again.
        if (isLoadMore) {
            pageIndex++
            parmas["pageIndex"] = pageIndex.toString()
        } else {
            pageIndex = 1
            parmas["pageIndex"] = "1"
        }
        if (NetworkChecker.hasNetwork()) {
            // Online path. It passes the already-updated pageIndex and the same page size of 10 to
            // the model.
            reportModel.loadTkuList(bean.skuId, UserInfoHelper.getUserId(), this.pageIndex, 10, object : MVPModelCallbacks<List<ClassLearnTkuBean>> {
                override fun onSuccess(data: List<ClassLearnTkuBean>?) {
                    if (view == null) return
                    if (data != null && data.size > 0) {
                        // isLoadMore is forwarded, so the view receives the same flag for appended
                        // pages as the request used.
                        view.showRecords(data, type, false, isLoadMore)
                        val titleMap = reportModel.buildTimeLabels(data)
                        view.setTitleMap(titleMap)
                    } else if (!tkuLoaded) {
                        if (NetworkChecker.hasNetwork()) {
                            // An empty load-more page with a network goes through showRecords with
                            // an empty list and both flags true, instead of the empty view that a
                            // first page gets.
                            if (isLoadMore) {
                                view.showRecords(data ?: emptyList<ClassLearnTkuBean>(), type, true, true)
                            } else {
                                view.showEmpty()
                            }
                        } else {
                            view.showNetError()
                        }
                    }
                }

                override fun onException(model: BaseModel<List<ClassLearnTkuBean>>?) {
                    if (view == null) return
                    if (!tkuLoaded) {
                        if (NetworkChecker.hasNetwork()) view.showEmpty() else view.showNetError()
                    }
                }

                override fun onError(e: Throwable?) {
                    if (view == null) return
                    if (!tkuLoaded) {
                        if (NetworkChecker.hasNetwork()) view.showEmpty() else view.showNetError()
                    }
                }
            })
        } else {
            // Offline, the cache key includes pageIndex, so each page has its own cached entry.
            // Example: after one load-more, the key is built with pageIndex "2".
            val data = HttpCacheHelper.buildUrl(url, parmas)
            // The declared type is BaseModel<List<Any>>, but Gson builds ClassLearnTkuBean
            // elements from the TypeToken, so buildTimeLabels and the view receive those beans.
            val model = Gson().fromJson<BaseModel<List<Any>>>(HttpCacheHelper.getCachedResponse(data), object : TypeToken<BaseModel<List<ClassLearnTkuBean>>>() {}.type)
            tkuLoaded = false
            if (model != null && model.resInfo != null) {
                val recordingEntityList = model.resInfo
                if (view == null) return
                if (CommonUtils2.checkList(recordingEntityList)) {
                    tkuLoaded = true
                    view.showRecords(recordingEntityList, type, false, isLoadMore)
                    val titleMap = reportModel.buildTimeLabels(recordingEntityList)
                    view.setTitleMap(titleMap)
                } else if (isLoadMore) {
                    // An empty cached load-more page is reported to showRecords with both flags
                    // true, as in the online branch.
                    view.showRecords(recordingEntityList, type, true, true)
                } else {
                    view.showEmpty()
                }
            }
        }
    }

    /**
     * Resolves course extra info for a recording and routes it through handleCourseExtraInfo.
     * Online, the request uses classScheduleCourseId; offline, the cache key uses bean.id as
     * courseId.
     */
    fun openVideoRecording(bean: VideoRecordingBean, classStudentId: Int, classTypeId: Int) {
        if (NetworkChecker.hasNetwork()) {
            reportModel.loadExtraInfo(bean.classScheduleCourseId!!.toInt(), classStudentId, classTypeId, object : MVPModelCallbacks<CourseExtraInfoBean> {
                override fun onSuccess(data: CourseExtraInfoBean) {
                    handleCourseExtraInfo(data, bean)
                }

                override fun onException(model: BaseModel<CourseExtraInfoBean>) {
                    // State -2 shows the server's stateInfo when it is non-blank and a fixed
                    // message otherwise. Every other state shows a generic failure toast.
                    if (model.state == -2) {
                        if (CommonUtils2.checkString(model.stateInfo)) {
                            ToastHelper.showToast(model.stateInfo)
                        } else {
                            ToastHelper.showToast("该内容所在班级已过质保期")
                        }
                    } else {
                        ToastHelper.showToast("获取数据失败")
                    }
                    // Passing nulls makes handleCourseExtraInfo do nothing, because it acts only
                    // when both arguments are non-null.
                    handleCourseExtraInfo(null, null)
                }

                override fun onError(e: Throwable) {
                    ToastHelper.showToast("获取数据失败")
                    handleCourseExtraInfo(null, null)
                }
            })
        } else {
            val url = UrlHelper.getBaseUrl() + "classes/course/extraInfo"
            val params = HashMap<String, String>()
            params["courseId"] = bean.id!!.toInt().toString() + ""
            params["classStudentId"] = classStudentId.toString() + ""
            params["classTypeId"] = classTypeId.toString() + ""
            val data = HttpCacheHelper.buildUrl(url, params)
            val model = Gson().fromJson<BaseModel<CourseExtraInfoBean>>(HttpCacheHelper.getCachedResponse(data), object : TypeToken<BaseModel<CourseExtraInfoBean>>() {}.type)
            // On a cache miss, only the retry message is shown and no screen opens.
            if (model != null && model.resInfo != null) {
                handleCourseExtraInfo(model.resInfo, bean)
            } else {
                ToastHelper.showMessage("数据获取失败，请点击重试")
            }
        }

    }

    /**
     * Routing order: type 99 plays the recording. Otherwise classDate and endTime are joined and
     * parsed as "yyyy-MM-dd HH:mm", and an end before the current time opens the course page. A
     * class that has not ended opens the course page when it is a small-classroom INTERVIEW_CLASS;
     * in that case type 2 only shows a message. All other unfinished classes join live.
     */
    fun handleCourseExtraInfo(info: CourseExtraInfoBean?, recording: VideoRecordingBean?) {
        if (info != null && recording != null) {
            if (info.type == 99) {
                playRecordedVideo(recording, info)
            } else if (DateUtils.parseToMillis(info.classDate + " " + info.endTime, "yyyy-MM-dd HH:mm") < TimeHelper.getCurrentTime()) {// 课程已结束
                ClassCourseJumper.jumpToCourse(recording.classId.toLong(),
                        recording.classScheduleCourseId!!.toInt(), info)
            } else {
                // The class must be known to AiClassHelper, because its result is asserted
                // non-null.
                val classBean = AiClassHelper.getClassById(recording.classId)
                if (!classBean!!.isClassroomIsBig && "INTERVIEW_CLASS" == info.classType) {
                    if (info.type == 2) {
                        ToastHelper.showMessage("请到官网上课")
                        return
                    }
                    ClassCourseJumper.jumpToCourse(recording.classId.toLong(),
                            recording.classScheduleCourseId!!.toInt(), info)
                } else {
                    // 课程未结束
                    ClassCourseJumper.jumpToLive(recording.classId.toLong(),
                            recording.classScheduleCourseId!!.toInt(), info)
                }
            }
        }
    }


    /**
     * Starts playback of an uploaded history item from its courseId and lectureId (narrowed to
     * Int), forwarding type, and then records a statistics event.
     */
    fun playVideoHistory(history: UploadBean, type: Int) {
        VideoTransferHelper.getInstance()
                .gotoVideoPlay(true, true, 0,
                        history.courseId, history.lectureId.toInt(),
                        type, 2)
        StatisticsHelper.onEvent("视频历史", null)
    }

    /**
     * Classroom size is derived from classType. doUserPaperId fills both paper-id arguments, and
     * the menu id for the record's sku is passed as a string.
     */
    fun openTkuAnswer(bean: ClassLearnTkuBean, classType: Int) {
        val isClassroomBig = AiClassHelper.getClassroomType(classType)
        AiClassFrameHelper.toAnswerPage(bean.paperType, bean.doStatus, bean.doUserPaperId, bean.doUserPaperId, bean.mockId, 1, classType,
                null, "" + AiClassFrameHelper.getInstance().getMenuIdBySkuId(bean.skuId), bean.reportTime, "", isClassroomBig)
    }

    /**
     * Uses the homework paper type and passes userPaperId twice, mirroring openTkuAnswer. The mock
     * id and report time are -1 here.
     */
    fun openHomeworkAnswer(bean: ClassLearnHWorkBean, classType: Int, skuId: Int) {
        val isClassroomBig = AiClassHelper.getClassroomType(classType)
        AiClassFrameHelper.toAnswerPage(PaperTypeHelper.getHomeworkPaperType(), bean.status, bean.userPaperId, bean.userPaperId
                , -1, 1, classType, null, "" + AiClassFrameHelper.getInstance().getMenuIdBySkuId(skuId), -1, "", isClassroomBig)
    }

    private fun playRecordedVideo(bean: VideoRecordingBean?, bean1: CourseExtraInfoBean?) {
        // Playback needs a lecture id, a non-zero player type and a video length in the extra
        // info; otherwise a toast is shown and nothing starts.
        if (bean1 == null || !CommonUtils2.checkString(bean1.courseLectureId)
                || bean1.playerType == 0
                || !CommonUtils2.checkString(bean1.videoLength)) {
            ToastHelper.showToast("数据异常")
            return
        }
        val playerType = bean1.playerType.toString() + ""
        val lastVideoLength = bean!!.progress
        val lastMaxProgress = bean!!.maxProgress
        val videoLength = bean!!.videoLength
        // isFinish is 1 when no more than 5 units remain after the furthest watched point.
        // Example: length 600 with maxProgress 596 leaves 4, giving 1; maxProgress 590 leaves 10,
        // giving 0.
        val isFinish = if (videoLength - lastMaxProgress <= 5) 1 else 0

        val context = AppContextHolder.context()
        // The VIEW intent targets a URI built from this app's package name.
        val uri = Uri.parse("landvideo://" + context.packageName + ".duiavideo")
        val intent = Intent("android.intent.action.VIEW", uri)
        intent.putExtra("studentId", UserInfoHelper.getStudentId().toInt())
        intent.putExtra("userId", UserInfoHelper.getUserId().toInt())
        intent.putExtra("classId", bean.classId)
        intent.putExtra("courseId", bean.classScheduleCourseId!!.toInt())
        intent.putExtra("type", bean.type)
        intent.putExtra("courseName", bean.courseName)
        intent.putExtra("chapterName", bean.chapterName)
        // The extra named lastVideoLength carries the full video length, while the local
        // lastVideoLength holds progress and goes into watchProgress.
        intent.putExtra("lastVideoLength", videoLength)
        intent.putExtra("watchProgress", lastVideoLength)
        intent.putExtra("lastMaxProgress", lastMaxProgress)
        intent.putExtra("isFinish", isFinish)
        intent.putExtra("lectureId", bean1.courseLectureId.toString() + "")
        intent.putExtra("player_type", playerType)
        // Android requires this flag when startActivity is called from a context that is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContextHolder.context().startActivity(intent)
    }

    /**
     * Rebuilds answer parameters from the extra info and the current lecture. It resets the
     * question-bank sku and subject data for the class sku before opening the course-homework
     * answer page, so the page reads the reset state. Here classroom size is looked up by classId.
     */
    fun openHomeworkAnswerDetail(bean: ClassLearnHWorkBean, info: CourseExtraInfoBean, classBean: ClassListBean) {
        val isClassroomBigScreen = AiClassHelper.getClassroomType(classBean.classId)
        val map = AiClassHelper.buildAnswerParams(info, classBean, bean.currentLectureId.toString())

        val tkSkuId = ClassRouter.getSubjectId(AppContextHolder.context(), classBean.skuId)
        AiClassFrameHelper.getInstance().resetTkSkuInfo(classBean.skuId)
        AiClassFrameHelper.getInstance().resetTkSubjectData(classBean.skuId, ClassRouter.getSubjectName(AppContextHolder.context(), classBean.skuId, tkSkuId), tkSkuId.toInt())

        AiClassFrameHelper.toAnswerPage(PaperTypeHelper.getCourseHomeworkPaperType(), bean.status, AiClassHelper.formatExamPoints(info.examPoints), bean.userPaperId, -1, -1
                , classBean.classId, map as HashMap<String, Any>, null, -1, "", isClassroomBigScreen)
    }

    /**
     * Online, extra info is requested by currentLectureId; offline, the cache key uses
     * bean.courseId. Failures only show toasts and never open the answer page.
     */
    fun loadHomeworkExtraInfo(bean: ClassLearnHWorkBean, classStudentId: Int, classTypeId: Int, classBean: ClassListBean) {
        if (NetworkChecker.hasNetwork()) {
            reportModel.loadExtraInfo(bean.currentLectureId.toInt(), classStudentId, classTypeId, object : MVPModelCallbacks<CourseExtraInfoBean> {
                override fun onSuccess(data: CourseExtraInfoBean) {
                    openHomeworkAnswerDetail(bean, data, classBean)
                }

                override fun onException(model: BaseModel<CourseExtraInfoBean>) {
                    if (model.state == -2) {
                        if (CommonUtils2.checkString(model.stateInfo)) {
                            ToastHelper.showToast(model.stateInfo)
                        } else {
                            ToastHelper.showToast("该内容所在班级已过质保期")
                        }
                    } else {
                        ToastHelper.showToast("获取数据失败")
                    }
                }

                override fun onError(e: Throwable) {
                    ToastHelper.showToast("获取数据失败")
                }
            })
        } else {
            val url = UrlHelper.getBaseUrl() + "classes/course/extraInfo"
            val params = HashMap<String, String>()
            params["courseId"] = "" + bean.courseId.toString()
            params["classStudentId"] = classStudentId.toString() + ""
            params["classTypeId"] = classTypeId.toString() + ""
            val data = HttpCacheHelper.buildUrl(url, params)
            // Parsed as BaseModel<*>; Gson still builds a CourseExtraInfoBean from the TypeToken,
            // which allows the cast below.
            val model = Gson().fromJson<BaseModel<*>>(HttpCacheHelper.getCachedResponse(data), object : TypeToken<BaseModel<CourseExtraInfoBean>>() {}.type)
            if (model != null && model.resInfo != null) {
                val info = model.resInfo as CourseExtraInfoBean
                openHomeworkAnswerDetail(bean, info, classBean)
            } else {
                ToastHelper.showMessage("数据获取失败，请点击重试")
            }
        }

    }

}
