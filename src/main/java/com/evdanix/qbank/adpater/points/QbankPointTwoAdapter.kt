/*
 * Fixes the tree level at 2, doubling each row's layout left padding, with its own holder type
 * made in createHolder.
 */
package com.evdanix.qbank.adpater.points

import android.view.View
import com.evdanix.qbank.bean.points.PointsEntity

/** The points of level 2 of the point tree. */
class QbankPointTwoAdapter(points: List<PointsEntity>) : QbankPointAdapter<QbankPointTwoAdapter.PointsTwoViewHolder>(2, points) {

    override fun createHolder(itemView: View) = PointsTwoViewHolder(itemView)

    class PointsTwoViewHolder(itemView: View) : PointsViewHolder(itemView)
}
