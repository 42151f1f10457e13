/*
 * Row holder that inflates the banner layout; update ignores its string item, so the row shows
 * only what the layout itself defines.
 */
package com.android.duia.courses.holder

import android.content.Context
import android.view.View
import com.android.duia.courses.R

class BannerHolder(itemView: View) : BaseHolder<String>(itemView) {

    override fun update(item: String) {
    }

    companion object {
        fun newInstance(context: Context): BannerHolder {
            return BannerHolder(View.inflate(context, R.layout.ssx_course_item_banner, null))
        }
    }

}
