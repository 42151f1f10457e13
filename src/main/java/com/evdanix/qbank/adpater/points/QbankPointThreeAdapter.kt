/*
 * Fixes the tree level at 3, tripling each row's layout left padding, with its own holder type
 * made in createHolder.
 */
package com.evdanix.qbank.adpater.points

import android.view.View
import com.evdanix.qbank.bean.points.PointsEntity

/** The points of level 3 of the point tree. */
class QbankPointThreeAdapter(points: List<PointsEntity>) : QbankPointAdapter<QbankPointThreeAdapter.PointsThreeViewHolder>(3, points) {

    override fun createHolder(itemView: View) = PointsThreeViewHolder(itemView)

    class PointsThreeViewHolder(itemView: View) : PointsViewHolder(itemView)
}
