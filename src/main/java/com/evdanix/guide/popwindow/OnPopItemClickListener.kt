package com.evdanix.guide.popwindow

/**
 * Told which option of a guide dialog was chosen.
 */
interface OnPopItemClickListener {
    fun onItemClick(position: Int)
}
