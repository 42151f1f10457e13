/*
 * Builds a GoodsViewModel from the stored sku and course type whatever class is requested, with an
 * unchecked cast.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class GoodsViewModelFactory(private val skuId: Int, private val courseType: Int): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GoodsViewModel(skuId, courseType) as T
    }
}
