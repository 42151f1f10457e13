/*
 * Placeholder view holder that binds nothing to its item view.
 */
package com.example.duia_customerService.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
