/*
 * A compound view that inflates a layout holding one RecyclerView, lays it out as a four-column
 * grid, and fills it through MyFunctionAdapter with a fixed list of FunctionItem entries, each
 * carrying a numeric id, a label and an icon. All three constructors do the same steps in the same
 * order: inflate, set the layout manager, attach the adapter, build the list, then call setData.
 * Which entries appear depends on BuildManager's build type. When that type is 12, a single entry
 * with id 11 takes the place of the entries with ids 2, 3 and 4. findCachedView saves its
 * findViewById results in a lazily created map, so it is only useful after the layout has been
 * inflated.
 */
package com.evdanix.ssx.app_ssx.ui.user

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ssx.app_ssx.R
import com.evdanix.ssx.lib_common.BuildManager

/**
 * All three platform constructor signatures are declared, so the view can be built in code, from
 * XML, or from XML with a default style attribute, and each path gets the same grid.
 */
class UserCenterFunctionsView : ConstraintLayout {

    /**
     * Code-only constructor. The context is cast to Activity further down, so it must be an
     * Activity or the cast throws ClassCastException.
     */
    constructor(context: Context) : super(context) {
        // Inflating into this makes the RecyclerView a child of this view. It must come first,
        // because findCachedView looks children up with this view's findViewById.
        View.inflate(context, R.layout.ssx_layout_user_center_functions, this)
        // With four spans, the default build's 11 entries fill rows of 4, 4 and 3. The build type
        // 12 list has 9 entries and fills rows of 4, 4 and 1.
        val layoutManager = GridLayoutManager(context, 4)
        (findCachedView(R.id.ssx_rv_function_item) as RecyclerView).layoutManager = layoutManager

        val adapter = MyFunctionAdapter(context as Activity)
        (findCachedView(R.id.ssx_rv_function_item) as RecyclerView).adapter = adapter

        // The order of add calls is the display order. Ids do not follow position: id 12 is added
        // between ids 8 and 9, and id 11 appears second when it is present.
        val itemList = ArrayList<FunctionItem>()

        //我的缓存
        val MyMCacheAddress = context.getString(R.string.ssx_my_cache)
        // The cache entry, id 1, is added in every build type and is always first.
        itemList.add(FunctionItem(1, MyMCacheAddress, R.drawable.ssx_more_ic_download))

        val buildManager = BuildManager.getInstance()
        //构建类型为12时只显示喜欢图片，不显示题库入口
        if (buildManager.getBuildType() == 12) {
            // This label is a string literal rather than a string resource. It reuses the collect
            // icon that id 4 uses in the other branch.
            itemList.add(FunctionItem(11, "喜欢图片", R.drawable.ssx_my_qbank_collect))
        } else {
            //题库记录
            val qbQDuiAddress = context.getString(R.string.ssx_my_qback_record)
            itemList.add(FunctionItem(2, qbQDuiAddress, R.drawable.ssx_more_ic_problem))

            //题库错题
            val qbStringBuilder = context.getString(R.string.ssx_qbank_error)
            itemList.add(FunctionItem(3, qbStringBuilder, R.drawable.ssx_my_qbank_error))

            //我的收藏
            val qbStringBuilder1 = context.getString(R.string.ssx_qbank_collect)
            itemList.add(FunctionItem(4, qbStringBuilder1, R.drawable.ssx_my_qbank_collect))
        }

        //我的消息
        val messageString = context.getString(R.string.ssx_user_my_news)
        // Every entry from here on is added regardless of build type.
        itemList.add(FunctionItem(5, messageString, R.drawable.ssx_my_news))

        //我的帖子
        val postString = context.getString(R.string.ssx_my_invitation)
        itemList.add(FunctionItem(6, postString, R.drawable.ssx_more_ic_post))

        //订单
        val orderString = context.getString(R.string.ssx_my_order)
        itemList.add(FunctionItem(7, orderString, R.drawable.ssx_more_ic_order))

        //优惠券
        val cashString = context.getString(R.string.ssx_coupon)
        itemList.add(FunctionItem(8, cashString, R.drawable.ssx_more_ic_coupons))

        //我的简历
        itemList.add(FunctionItem(12, context.getString(R.string.mine_resume), R.drawable.ssx_ic_mine_resume))

        //意见反馈
        val feedbackString = context.getString(R.string.ssx_feedback)
        // Feedback, id 9, follows the resume entry, id 12, which is added just above.
        itemList.add(FunctionItem(9, feedbackString, R.drawable.ssx_more_ic_feedback))

        //给个好评
        val qdGoodAddress = context.getString(R.string.ssx_give_comment)
        itemList.add(FunctionItem(10, qdGoodAddress, R.drawable.ssx_more_ic_comment))

        // The adapter receives the list only after it is complete, so it never sees a partial set
        // of entries.
        adapter.setData(itemList)
    }

    /**
     * Constructor used when the view is inflated from XML. Its body repeats the code-only
     * constructor step for step, so a change to the entries has to be made in all three
     * constructors to keep them the same.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.ssx_layout_user_center_functions, this)

        val layoutManager = GridLayoutManager(context, 4)
        (findCachedView(R.id.ssx_rv_function_item) as RecyclerView).layoutManager = layoutManager

        val adapter = MyFunctionAdapter(context as Activity)
        (findCachedView(R.id.ssx_rv_function_item) as RecyclerView).adapter = adapter
        val itemList = ArrayList<FunctionItem>()
        //我的缓存
        val MyMCacheAddress = context.getString(R.string.ssx_my_cache)
        itemList.add(FunctionItem(1, MyMCacheAddress, R.drawable.ssx_more_ic_download))
        val buildManager = BuildManager.getInstance()
        //构建类型为12时只显示喜欢图片，不显示题库入口
        if (buildManager.getBuildType() == 12) {
            itemList.add(FunctionItem(11, "喜欢图片", R.drawable.ssx_my_qbank_collect))
        } else {
            //题库记录
            val qbQDuiAddress = context.getString(R.string.ssx_my_qback_record)
            itemList.add(FunctionItem(2, qbQDuiAddress, R.drawable.ssx_more_ic_problem))
            //题库错题
            val qbStringBuilder = context.getString(R.string.ssx_qbank_error)
            itemList.add(FunctionItem(3, qbStringBuilder, R.drawable.ssx_my_qbank_error))
            //我的收藏
            val qbStringBuilder1 = context.getString(R.string.ssx_qbank_collect)
            itemList.add(FunctionItem(4, qbStringBuilder1, R.drawable.ssx_my_qbank_collect))
        }
        //我的消息
        val messageString = context.getString(R.string.ssx_user_my_news)
        itemList.add(FunctionItem(5, messageString, R.drawable.ssx_my_news))

        //我的帖子
        val postString = context.getString(R.string.ssx_my_invitation)
        itemList.add(FunctionItem(6, postString, R.drawable.ssx_more_ic_post))

        //订单
        val orderString = context.getString(R.string.ssx_my_order)
        itemList.add(FunctionItem(7, orderString, R.drawable.ssx_more_ic_order))

        //优惠券
        val cashString = context.getString(R.string.ssx_coupon)
        itemList.add(FunctionItem(8, cashString, R.drawable.ssx_more_ic_coupons))

        //我的简历
        itemList.add(FunctionItem(12, context.getString(R.string.mine_resume), R.drawable.ssx_ic_mine_resume))

        //意见反馈
        val feedbackString = context.getString(R.string.ssx_feedback)
        itemList.add(FunctionItem(9, feedbackString, R.drawable.ssx_more_ic_feedback))

        //给个好评
        val qdGoodAddress = context.getString(R.string.ssx_give_comment)
        itemList.add(FunctionItem(10, qdGoodAddress, R.drawable.ssx_more_ic_comment))

        adapter.setData(itemList)
    }

    /**
     * Constructor for XML with a default style attribute, again with the same body as the other
     * two.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.ssx_layout_user_center_functions, this)
        val layoutManager = GridLayoutManager(context, 4)
        (findCachedView(R.id.ssx_rv_function_item) as RecyclerView).layoutManager = layoutManager

        val adapter = MyFunctionAdapter(context as Activity)
        (findCachedView(R.id.ssx_rv_function_item) as RecyclerView).adapter = adapter

        val itemList = ArrayList<FunctionItem>()

        //我的缓存
        val MyMCacheAddress = context.getString(R.string.ssx_my_cache)
        itemList.add(FunctionItem(1, MyMCacheAddress, R.drawable.ssx_more_ic_download))

        val buildManager = BuildManager.getInstance()
        //构建类型为12时只显示喜欢图片，不显示题库入口
        if (buildManager.getBuildType() == 12) {
            itemList.add(FunctionItem(11, "喜欢图片", R.drawable.ssx_my_qbank_collect))
        } else {
            //题库记录
            val qbQDuiAddress = context.getString(R.string.ssx_my_qback_record)
            itemList.add(FunctionItem(2, qbQDuiAddress, R.drawable.ssx_more_ic_problem))

            //题库错题
            val qbStringBuilder = context.getString(R.string.ssx_qbank_error)
            itemList.add(FunctionItem(3, qbStringBuilder, R.drawable.ssx_my_qbank_error))

            //我的收藏
            val qbStringBuilder1 = context.getString(R.string.ssx_qbank_collect)
            itemList.add(FunctionItem(4, qbStringBuilder1, R.drawable.ssx_my_qbank_collect))
        }

        //我的消息
        val messageString = context.getString(R.string.ssx_user_my_news)
        itemList.add(FunctionItem(5, messageString, R.drawable.ssx_my_news))

        //我的帖子
        val postString = context.getString(R.string.ssx_my_invitation)
        itemList.add(FunctionItem(6, postString, R.drawable.ssx_more_ic_post))

        //订单
        val orderString = context.getString(R.string.ssx_my_order)
        itemList.add(FunctionItem(7, orderString, R.drawable.ssx_more_ic_order))

        //优惠券
        val cashString = context.getString(R.string.ssx_coupon)
        itemList.add(FunctionItem(8, cashString, R.drawable.ssx_more_ic_coupons))

        //我的简历
        itemList.add(FunctionItem(12, context.getString(R.string.mine_resume), R.drawable.ssx_ic_mine_resume))

        //意见反馈
        val feedbackString = context.getString(R.string.ssx_feedback)
        itemList.add(FunctionItem(9, feedbackString, R.drawable.ssx_more_ic_feedback))

        //给个好评
        val qdGoodAddress = context.getString(R.string.ssx_give_comment)
        itemList.add(FunctionItem(10, qdGoodAddress, R.drawable.ssx_more_ic_comment))

        adapter.setData(itemList)
    }

    /**
     * The map is created on first use. Its null initializer runs before any constructor body, so
     * anything a constructor stores in it is kept.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Returns the child with the given id, calling findViewById only when the cache has no
     * non-null value for that id. Example: the first call with the RecyclerView id runs
     * findViewById and stores the result, and the second call returns the stored view.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // A stored null counts the same as a missing key, so an id that is not in the layout is
        // looked up again on every call.
        if (view == null) {
            view = findViewById(resId)
            // The result is stored even when it is null, which overwrites any earlier null for
            // that id with the same value.
            viewCache!![resId] = view
        }
        return view
    }
}
