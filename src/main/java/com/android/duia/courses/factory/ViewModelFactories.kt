/*
 * Builds the goods and banner view model factories, passing the sku id and user id straight into
 * each factory's constructor.
 */
package com.android.duia.courses.factory

import com.android.duia.courses.viewmodel.BannerViewModelFactory
import com.android.duia.courses.viewmodel.GoodsViewModelFactory

object ViewModelFactories {
    fun createGoodsViewModelFactory(skuId: Int, userId: Int): GoodsViewModelFactory {
        return GoodsViewModelFactory(skuId, userId)
    }

    fun createBannerViewModelFactory(skuId: Int, userId: Int): BannerViewModelFactory {
        return BannerViewModelFactory(skuId, userId)
    }
}
