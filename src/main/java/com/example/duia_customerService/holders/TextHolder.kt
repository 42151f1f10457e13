/*
 * Row that lists a ChatInfo's options in a nested vertical RecyclerView backed by
 * TextHolderAdapter.
 */
package com.example.duia_customerService.holders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.adapter.TextHolderAdapter
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options

class TextHolder(itemView:View): RecyclerView.ViewHolder(itemView) {

    private var recyclerView: RecyclerView
    private var textHolderAdapter: TextHolderAdapter
    /**
     * Layout, adapter and spacing are set up once per holder, so rebinds don't add another
     * decoration and widen the gap.
     */
    init {
        recyclerView = itemView.findViewById(R.id.tv_recyclerview)
        textHolderAdapter = TextHolderAdapter(itemView.context)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = textHolderAdapter
        recyclerView.addItemDecoration(SpaceDecoration(30))
    }

    fun render(chatInfo: ChatInfo<Any>) {
        // Passes the bound item's list to the holder's single adapter through addData.
        val tvs = chatInfo.data as MutableList<Options>
            textHolderAdapter.addData(tvs)
    }

    /**
     * Puts spacing pixels under every child; init passes 30.
     */
    inner class SpaceDecoration(private val spacing:Int): RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = spacing
        }
    }
}
