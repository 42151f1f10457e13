/*
 * Creates a new CourseNoticeViewModel with no arguments whatever class is requested, casting it
 * unchecked to the requested type.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class CourseNoticeViewModelFactory(private val skuLimitation: List<Int>): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseNoticeViewModel() as T
    }
}
