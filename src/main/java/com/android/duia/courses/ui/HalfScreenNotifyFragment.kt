package com.android.duia.courses.ui

import androidx.fragment.app.Fragment
import com.android.duia.courses.model.GoodsBean

/** The half-screen offer notice; CoursesMainFragment collects the goods it offers. */
class HalfScreenNotifyFragment : Fragment() {
    companion object {
        val NOTIFY_ITEMS: MutableList<GoodsBean> = ArrayList()
    }
}
