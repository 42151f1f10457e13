/*
 * Builds a BannerViewModel from the stored sku and position whatever class is requested, with an
 * unchecked cast to that type.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class BannerViewModelFactory(private val skuId: Int,  private val position: Int): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BannerViewModel(skuId, position) as T
    }
}
