/*
 * Row that shows a ChatInfo's options in a grid through TextIconHolderAdapter, with the column
 * count chosen on each render.
 */
package com.example.duia_customerService.holders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.adapter.TextIconHolderAdapter
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options

class TextIconHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)
    /**
     * One adapter per holder, attached to the RecyclerView again on every render.
     */
    private var textIconHolderAdapter: TextIconHolderAdapter = TextIconHolderAdapter(itemView.context)
    fun render(chatInfo: ChatInfo<Any>) {

            val tv = chatInfo.data as List<Options>
                // Column count follows the number of items, up to three
                when(tv.size){
                    1 ->{
                        // A new GridLayoutManager replaces the old one on each bind, since a
                        // recycled row may have had a different count.
                        recyclerView.layoutManager = GridLayoutManager(itemView.context, 1)
                        recyclerView.adapter = textIconHolderAdapter
                        textIconHolderAdapter.addData(tv)
                    }
                    2 ->{
                        recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
                        recyclerView.adapter = textIconHolderAdapter
                        textIconHolderAdapter.addData(tv)
                    }
                    else ->{
                        // Taken for 0 and for more than 2 items: five options give 3 columns, in
                        // rows of 3 and 2.
                        recyclerView.layoutManager = GridLayoutManager(itemView.context, 3)
                        recyclerView.adapter = textIconHolderAdapter
                        textIconHolderAdapter.addData(tv)
                    }
                }



    }
}
