/*
 * Fixes the tree level at 1, so rows keep the layout's own left padding, and supplies its own
 * holder type through createHolder.
 */
package com.evdanix.qbank.adpater.points

import android.view.View
import com.evdanix.qbank.bean.points.PointsEntity

/** The points of level 1 of the point tree. */
class QbankPointOneAdapter(points: List<PointsEntity>) : QbankPointAdapter<QbankPointOneAdapter.PointsOneViewHolder>(1, points) {

    override fun createHolder(itemView: View) = PointsOneViewHolder(itemView)

    class PointsOneViewHolder(itemView: View) : PointsViewHolder(itemView)
}
