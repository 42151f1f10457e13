/*
 * Turns a numeric score into display text and paints a five-star rating onto list item view
 * holders. scoreToText maps a Double to a whole-number string with fixed ends at 0 and 100.
 * updateStars finds which of three adapters' view holders it was given, then sets the star images
 * for a count. A count of 0 sets all five stars to the unselected image, while counts 1 to 5 only
 * turn stars on. Both functions live in the companion object and keep no state, so each call
 * depends only on its arguments.
 */
package com.evdanix.qbank.utils

import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.points.QbankPointOneAdapter
import com.evdanix.qbank.adpater.points.QbankPointThreeAdapter
import com.evdanix.qbank.adpater.points.QbankPointTwoAdapter

class StarImageHelper {

    companion object {

        /**
         * Produces the score label from ordered range checks, so each score matches exactly one
         * branch. Examples: 0.0 gives "0", 0.3 gives "1", 42.5 gives "43" and 99.6 gives "99".
         * Negative scores, scores above 100 and NaN match no range and return an empty string. NaN
         * fails every comparison, so it also ends in the else branch.
         */
        fun scoreToText(score: Double): String {
            return when {
                score == 0.0 -> {
                    "0"
                }
                // Any score above zero and below 1.5 shows as "1", so a small nonzero score is
                // never shown as "0".
                score > 0 && score < 1.5 -> {
                    "1"
                }
                // Math.round on a Double rounds half up and returns a Long. For example, 1.5
                // becomes "2" and 98.4 becomes "98".
                score >= 1.5 && score < 98.5 -> {
                    Math.round(score).toString()
                }
                // Without this branch, 98.5 up to 99.99 would round to "100". With it, "100" is
                // only shown for a score of exactly 100.0.
                score >= 98.5 && score < 100 -> {
                    "99"
                }

                score == 100.0 -> {
                    "100"
                }
                else -> ""
            }
        }

        /**
         * Sets the star images on holder for a count i from 0 to 5. Each supported holder type
         * exposes star1 to star5. A holder of any other type, or an i outside 0 to 5, leaves the
         * views unchanged.
         */
        fun updateStars(i: Int, holder: RecyclerView.ViewHolder) {
            var holder1 = holder
            // holder1 is a local var that is never captured, so the is check smart-casts it inside
            // this branch and gives access to the star fields.
            if (holder1 is QbankPointOneAdapter.PointsOneViewHolder) {
                when (i) {
                    // Resets all five stars to the unselected image. This is the only case that
                    // turns stars off.
                    0 -> {
                        holder1 = holder1 as QbankPointOneAdapter.PointsOneViewHolder
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star4.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star5.setImageResource(R.drawable.nqbank_points_item_star_nor)
                    }
                    // Counts 1 to 5 set stars 1 through i to the selected image and leave the
                    // other stars untouched. For example, a count of 2 changes star1 and star2
                    // only; stars 3 to 5 keep whatever image they had until a call with 0 resets
                    // them.
                    1 -> holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    2 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    3 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    4 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star4.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    5 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star4.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star5.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    else -> {
                    }
                }
            } else if (holder1 is QbankPointTwoAdapter.PointsTwoViewHolder) {
                // Applies the same count-to-stars mapping to the second adapter's holder. The
                // separate branch lets the smart cast reach that holder type's own star fields.
                when (i) {
                    0 -> {
                        holder1 = holder1 as QbankPointTwoAdapter.PointsTwoViewHolder
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star4.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star5.setImageResource(R.drawable.nqbank_points_item_star_nor)
                    }
                    1 -> holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    2 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    3 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    4 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star4.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    5 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star4.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star5.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    else -> {
                    }
                }
            } else if (holder1 is QbankPointThreeAdapter.PointsThreeViewHolder) {
                // Applies the same mapping to the third adapter's holder. This when has no else
                // branch, but it is used as a statement, so a count outside 0 to 5 simply does
                // nothing, as in the other two branches.
                when (i) {
                    0 -> {
                        holder1 = holder1 as QbankPointThreeAdapter.PointsThreeViewHolder
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star4.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        holder1.star5.setImageResource(R.drawable.nqbank_points_item_star_nor)
                    }
                    1 -> holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    2 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    3 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    4 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star4.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                    5 -> {
                        holder1.star1.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star2.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star3.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star4.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        holder1.star5.setImageResource(R.drawable.nqbank_points_item_star_sel)
                    }
                }
            }
        }
    }
}
