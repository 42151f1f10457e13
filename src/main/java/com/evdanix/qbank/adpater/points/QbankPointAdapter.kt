/*
 * Turns a list of points into the rows of one level of the tree. The level scales each row's left
 * padding, and each row gets the point's name and the stars StarImageHelper sets from its
 * frequency. Subclasses only choose the holder type through createHolder, while inflation and
 * binding stay here.
 */
package com.evdanix.qbank.adpater.points

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.PointsEntity
import com.evdanix.qbank.utils.StarImageHelper

/**
 * The knowledge points of one level of the point tree (1, 2 or 3, indented by level): each row
 * shows the point and its frequency as five stars.
 */
abstract class QbankPointAdapter<VH : QbankPointAdapter.PointsViewHolder>(
    private val level: Int,
    private val points: List<PointsEntity>
) : RecyclerView.Adapter<VH>() {

    /**
     * Called from onCreateViewHolder with the inflated, already indented row.
     */
    abstract fun createHolder(itemView: View): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_points, parent, false)
        // The left padding is multiplied by the level: a layout padding of 16px stays 16px at
        // level 1 and becomes 48px at level 3. Each row is freshly inflated, so the padding never
        // compounds.
        itemView.setPadding(itemView.paddingLeft * level, itemView.paddingTop, itemView.paddingRight, itemView.paddingBottom)
        return createHolder(itemView)
    }

    override fun getItemCount(): Int = points.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.name.text = points[position].name
        // A recycled row keeps its stars unless they are cleared first.
        StarImageHelper.updateStars(0, holder)
        StarImageHelper.updateStars(points[position].frequency, holder)
    }

    /**
     * Open so each level's holder can extend it. The six views are found once per holder, not on
     * each bind.
     */
    open class PointsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_point_name)
        val star1: ImageView = itemView.findViewById(R.id.iv_point_star_1)
        val star2: ImageView = itemView.findViewById(R.id.iv_point_star_2)
        val star3: ImageView = itemView.findViewById(R.id.iv_point_star_3)
        val star4: ImageView = itemView.findViewById(R.id.iv_point_star_4)
        val star5: ImageView = itemView.findViewById(R.id.iv_point_star_5)
    }
}
