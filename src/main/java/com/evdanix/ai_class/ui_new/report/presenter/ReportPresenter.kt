/*
 * Presenter that ties a ReportView to a LearnTimeModel and also runs the page's side actions: it
 * pushes the loaded learn time to the view, opens the query-result web page with login parameters,
 * formats scores, rounds the avatar and saves a view as a PNG. The image path runs measureView,
 * then captureView, then saveViewAsImage, which reports the outcome to the caller's Handler.
 * captureView uses the view's current size, so a view that has never been laid out should be
 * passed through measureView first.
 */
package com.evdanix.ai_class.ui_new.report.presenter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Handler
import android.view.View
import com.evdanix.ai_class.R
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.ai_class.ui.queryresult.QueryResultWebActivity
import com.evdanix.ai_class.ui_new.report.classlearn.LearnTimeModel
import com.evdanix.ai_class.ui_new.report.view.ReportView
import com.evdanix.user.UserInfoHelper
import com.evdanix.library.prefs.PreferenceHelper
import com.evdanix.tool_core.helper.ApplicationsHelper
import com.evdanix.tool_core.helper.ImageLoader
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File
import java.io.FileOutputStream
import pay.clientZfb.paypost.creater.PayCreater
import pay.freelogin.NewWapLoginUrlUtil
import pay.freelogin.WapLoginFree

class ReportPresenter(private val view: ReportView) {
    private val model = LearnTimeModel()

    fun requestReport(classId: Long) {
        // Only success reaches the view; errors and exceptions are ignored, so the view keeps its
        // previous learn time.
        model.loadLearnTime(classId, object : MVPModelCallbacks<Long> {
            override fun onSuccess(learnTime: Long) {
                view.updateLearnTime(learnTime)
            }

            override fun onError(throwable: Throwable?) {
            }

            override fun onException(model: BaseModel<Long>?) {
            }
        })
    }

    fun openQueryResult(activity: Activity, classListBean: ClassListBean) {
        val wapLoginFree = WapLoginFree()
        wapLoginFree.userId = UserInfoHelper.getUserId().toString()
        wapLoginFree.sku = classListBean.skuId.toString()
        wapLoginFree.appType = PayCreater.getInstance().appType
        wapLoginFree.classId = classListBean.classId.toString()
        // Stores the sku and class ids in preferences under fixed keys before the web page opens.
        PreferenceHelper.save(ApplicationsHelper.context(), "clr_skuId", classListBean.skuId.toString())
        PreferenceHelper.save(ApplicationsHelper.context(), "clr_classId", classListBean.classId.toString())
        var wapUrl = NewWapLoginUrlUtil.getWapUrl("68", wapLoginFree)
        val intent = Intent(activity, QueryResultWebActivity::class.java)
        intent.putExtra("url", wapUrl)
        intent.putExtra("skuId", -333)
        // NEW_TASK starts the activity as if from outside an activity context, whatever the
        // activity passed in is.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    fun formatScore(score: Float): String {
        // The score is printed to one decimal only to test its first character. For example, 0.4
        // formats as "0.4" and returns "0", while 3.5 does not start with "0" and returns "3.5".
        return if(String.format("%.1f", score).startsWith("0")) score.toInt().toString() else score.toString()
    }

    fun showRoundAvatar(view: SimpleDraweeView) {
        val rd = RoundingParams.fromCornersRadius(35f)
        // Setting round-as-circle turns the image into a circle, which makes the 35f corner radius
        // above have no visible effect.
        rd.setRoundAsCircle(true)
        view.hierarchy.setRoundingParams(rd)
        ImageLoader.display(view, UserInfoHelper.getAvatar(), R.drawable.ai_v489_ic_home_no_login1)
    }

    fun saveViewAsImage(v: View, filename: String, handler: Handler) {
        val bm = captureView(v)
        val file = File(getImageDir())
        if (!file.exists()) {
            file.mkdirs()
        }
        val file2 = File(file, filename)
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(file2)
            bm.compress(Bitmap.CompressFormat.PNG, 100, os)
            os.flush()
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // The existence check below still runs after this, so the handler can get a second
            // message.
            handler.sendEmptyMessage(2)
        } finally {
            os?.close()
        }
        v.destroyDrawingCache()
        // Message 1 means the file exists, and message 2 means it does not.
        if (file2.exists()) {
            handler.sendEmptyMessage(1)
        } else {
            handler.sendEmptyMessage(2)
        }
    }

    fun measureView(v: View, screenWidth: Int, screenHeight: Int) {
        // Gives the view a full-screen frame. Measuring with EXACTLY specs then fixes its size to
        // screenWidth by screenHeight, and the final layout applies that measured size.
        v.layout(0, 0, screenWidth, screenHeight)
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY)
        v.measure(measuredWidth, measuredHeight)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    fun captureView(v: View): Bitmap {
        val w = v.width
        val h = v.height
        // A view whose width or height is 0 makes createBitmap throw.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }

    /**
     * 获取存储目录
     */
    fun getImageDir(): String {
        // Builds a path such as external root + "/Android/data/<package>//", where the last "/"
        // plus the separator leaves a double slash at the end.
        return (Environment.getExternalStorageDirectory().absolutePath
                + File.separator + "Android/data/"
                + ApplicationsHelper.context().packageName
                + "/" + File.separator)
    }

    companion object

}
