/*
 * Shows one list of learning records in a RecyclerView, where every row in the list is the same
 * record kind, chosen by an integer type: 0 course, 1 homework, 2 video, 3 question bank.
 * updateList swaps the list and the type together. onCreateViewHolder then inflates the layout for
 * the stored type, and onBindViewHolder casts each item to that kind's bean class and fills the
 * title, content and state text. The state text for scored records comes from formatAccuracy and
 * buildQbankStatus. Clicks are passed on by position to a listener that must be set before any row
 * is tapped.
 */
package com.evdanix.ai_class.ui_new.report.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.ClassLearnHWorkBean
import com.evdanix.ai_class.entity.ClassLearnTkuBean
import com.evdanix.ai_class.entity.VideoRecordingBean
import com.evdanix.qbank_transfer.QbankConstants
import com.evdanix.tool_core.helper.AppContextHolder
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.UploadBean

class LearnReportRecordAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * This is the single record kind for every row, read by getItemViewType and onCreateViewHolder,
   * so it must only change together with the list, through updateList.
   */
  private var viewType = 0
  /**
   * updateList assigns this by reference, so addItems later appends into the same list object the
   * caller passed in.
   */
  var mList:MutableList<Any> = mutableListOf()
  /**
   * Holds the most recently inflated row view and is overwritten on each onCreateViewHolder call.
   */
  lateinit var currentView: View

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    //0课程 1作业 2视频 3题库
    return when(this.viewType){
      0 -> {
        currentView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.ai_view_course_list, parent, false)
        CourseViewHolder(currentView)
      }
      1 -> {
        currentView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.ai_view_work_list, parent, false)
        WorkViewHolder(currentView)
      }
      2 -> {
        currentView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.ai_view_video_list, parent, false)
        VideoViewHolder(currentView)
      }
      3 -> {
        currentView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.ai_view_qbank_list, parent, false)
        QbankViewHolder(currentView)
      }
      else->{
        throw NullPointerException()
      }
    }
  }

  override fun getItemCount(): Int {
    return mList.size
  }

  override fun getItemViewType(position: Int): Int {
    // Returning the same value for every position means RecyclerView never mixes holder classes
    // within one list.
    return viewType
  }

  override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position: Int) {
    holder.run {
      // Each item must be the bean class that matches the holder, otherwise the cast in its branch
      // throws ClassCastException.
      when(this){
        is CourseViewHolder ->{
          val bean = mList[position] as VideoRecordingBean
          titleView.text = bean.courseName
          stateView.text = "观看至${DateUtils.formatTime(bean.progress)}"
        }
        is WorkViewHolder->{//作业
          val bean = mList[position] as ClassLearnHWorkBean
          titleView.text = bean.courseName
          // Only status 100 shows the rounded accuracy; any other status shows the prompt to keep
          // doing questions.
          if(bean.status==100){
            stateView.text = "正确率${formatAccuracy(bean.accuracy)}%"
          }else{
            stateView.text = "继续做题"
          }

        }
        is VideoViewHolder->{//视频
          val bean = mList[position] as UploadBean
          titleView.text = bean.title
          contentView.text = "${bean.chapterName}-${bean.lectureName}"
          // The helper's result is divided by 1000 before being formatted as the watched-up-to
          // time.
          val playProgress = VideoTransferHelper.getInstance().getVideposition(bean.progress,bean.videoLength)/1000
          stateView.text = "观看至${DateUtils.formatTime(playProgress)}"

        }
        is QbankViewHolder->{//QBank
          val bean = mList[position] as ClassLearnTkuBean
          titleView.text = paperTypeLabel(bean.paperType)
          // Contest papers prefer the mock name and fall back to the paper name when the mock name
          // is null or empty.
          if (bean.paperType == QbankConstants.ResultCodes.QbankTransferHolder.mockContest()){
            if (TextUtils.isEmpty(bean.mockName)){
              contentView.text = bean.paperName
            }else{
              contentView.text = bean.mockName
            }
          }else{
            contentView.text = bean.paperName
          }
          stateView.text = buildQbankStatus(bean)
        }
      }
      // The position is captured at bind time. Because the listener is lateinit, a click before
      // setOnItemClickListener throws.
      holder.itemView.setOnClickListener { listener.onItemClick(position) }
    }

  }

  /**
   * Replaces the list and the type together, then redraws everything so that holders for the new
   * type are created.
   */
  fun updateList(list:MutableList<Any>,type:Int){
    mList = list
    viewType = type
      notifyDataSetChanged()
  }

  /**
   * Appends after the current end. For example, with 5 items and 3 new ones it notifies insertions
   * at 5, 6 and 7. New items must be of the kind already set by updateList.
   */
  fun addItems(list:MutableList<Any>,type:Int){
      var start = itemCount
      mList.addAll(list)
      var add = list.size
      for(i in 0 until add)notifyItemInserted(start+i)

  }

  class CourseViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
    val titleView: TextView = itemView.findViewById(R.id.ai_view_course_tv_title)
    val stateView: TextView = itemView.findViewById(R.id.ai_view_course_state)
  }

  class WorkViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
    val titleView: TextView = itemView.findViewById(R.id.ai_view_work_tv_title)
    val stateView: TextView = itemView.findViewById(R.id.ai_view_work_state)
  }

  class VideoViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
    val titleView: TextView = itemView.findViewById(R.id.ai_view_video_tv_title)
    val contentView: TextView = itemView.findViewById(R.id.ai_view_video_tv_content)
    val stateView: TextView = itemView.findViewById(R.id.ai_view_video_state)
  }

  class QbankViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
    val titleView: TextView = itemView.findViewById(R.id.ai_view_qbank_tv_title)
    val contentView: TextView = itemView.findViewById(R.id.ai_view_qbank_tv_content)
    val stateView: TextView = itemView.findViewById(R.id.ai_view_qbank_state)
  }
  /**
   * Maps a paper type code to its title. Code 10 also gives the AI homework label, and unknown
   * codes give an empty title.
   */
  fun paperTypeLabel(type: Int): String {
    return when (type) {
      QbankConstants.ResultCodes.QbankTransferHolder.homework() -> "家庭作业"
      QbankConstants.ResultCodes.QbankTransferHolder.chapterPractice() -> "章节练习"
      QbankConstants.ResultCodes.QbankTransferHolder.realPaper() -> "真题试卷"
      QbankConstants.ResultCodes.QbankTransferHolder.mockPaper() -> "模拟试卷"
      QbankConstants.ResultCodes.QbankTransferHolder.specialPractice() -> "专项练习"
      QbankConstants.ResultCodes.QbankTransferHolder.mockContest() -> "模考大赛"
      QbankConstants.ResultCodes.QbankTransferHolder.pointPractice() -> "考点练习"
      QbankConstants.ResultCodes.QbankTransferHolder.brushOnce() -> "刷一刷"
      QbankConstants.ResultCodes.QbankTransferHolder.aiHomework() -> {
        "AI家庭作业"
      }
      10->{
        "AI家庭作业"
      }
      else -> ""
    }
  }

   /**
    * Six practice kinds (homework, chapter, point, special, brush-once, AI homework) show accuracy
    * from correct when doStatus is 100. Real and mock papers show the raw userScore. Every other
    * case returns the continue prompt, including unfinished papers and type codes outside these
    * groups.
    */
   fun buildQbankStatus(bean: ClassLearnTkuBean): String{
      if (//家庭作业 章节 考点 专项 一刷 AI作业
              bean.paperType != QbankConstants.ResultCodes.QbankTransferHolder.homework() && bean.paperType != QbankConstants.ResultCodes.QbankTransferHolder.chapterPractice()
              && bean.paperType != QbankConstants.ResultCodes.QbankTransferHolder.pointPractice() && bean.paperType != QbankConstants.ResultCodes.QbankTransferHolder.specialPractice() && bean.paperType != QbankConstants.ResultCodes.QbankTransferHolder.brushOnce()
              && bean.paperType != QbankConstants.ResultCodes.QbankTransferHolder.aiHomework()
    ) {

      //真题 模拟试卷
      if (( bean.paperType == QbankConstants.ResultCodes.QbankTransferHolder.realPaper() ||  bean.paperType == QbankConstants.ResultCodes.QbankTransferHolder.mockPaper()) && bean.doStatus == 100){
        return "得分 "+bean.userScore+"分"
      }
      //大赛
      if (bean.paperType == QbankConstants.ResultCodes.QbankTransferHolder.mockContest() && bean.doStatus == 100){
        // A decimal score starting with "0" is cut at the point, e.g. "0.75" becomes "得分0分", while
        // "85.5" is shown unchanged.
        if (bean.userScore.startsWith("0") && bean.userScore.contains(".")){
          return "得分"+bean.userScore.substring(0,bean.userScore.indexOf("."))+"分"
        }
        return "得分"+bean.userScore+"分"
      }
    } else if (bean.doStatus == 100) {
      return "正确率"+formatAccuracy(bean.correct)+"%"
    }
    return "继续做题"

  }

  //正确率取整
  fun formatAccuracy(value: Double): String{
    // These bands stop rounding from hiding the extremes: any value above 0 and below 1.5 shows 1,
    // and 98.5 up to just under 100 shows 99, so only exact 0 and exact 100 show those numbers.
    return if (value == 0.0) {
      "0"
    } else if (value >0.0 && value<1.5) {
      "1"
    } else if (value >=98.5 && value <100.0) {
      "99"
    } else if (value == 100.0) {
      "100"
    } else {
      // Rounds half up using the first digit after the point in the value's string form. For
      // example, 73.6 gives "6" and so 74, while 73.4 gives 73.
      val s = value.toString()
      var num = s.substring(s.indexOf(".")+1)
      //按小数点后第一位四舍五入
      if (num.substring(0, 1).toInt() >= 5){
        (value.toInt()+1).toString()
      }else{
        value.toInt().toString()
      }

    }
  }

  /**
   * Must be set through setOnItemClickListener before any row is clicked.
   */
  lateinit var listener:OnItemClickListener2

  fun setOnItemClickListener(listener: OnItemClickListener2){
    this.listener = listener
  }

  interface OnItemClickListener2 {
    fun onItemClick(pos: Int)
  }
}
