package com.example.duia_customerService.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.model.PersonConfigs
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Holder for a person-service entry; it builds its option and tap handling only on the item's
 * first render.
 */
class PersonServiceHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val tv: TextView = itemView.findViewById(R.id.tv)
    var personConfigs: PersonConfigs? = null
    var listOptions: MutableList<Options>? = mutableListOf<Options>()

    fun render(chatInfo: ChatInfo<Any>) {
        // The runFirst guard keeps rebinds from adding another Options entry or stacking another
        // click subscription on tv.
        if (chatInfo.runFirst){
            personConfigs = chatInfo.data as PersonConfigs
            listOptions?.add(
                Options(
                    0,
                    0,
                    personConfigs!!.showType,
                    1,
                    personConfigs!!.optionsValue,
                    null
                )
            )
            // Ignore repeated taps within the throttle window
            RxView.clicks(tv).throttleFirst(2100, TimeUnit.MILLISECONDS).subscribe({
                // Each accepted tap posts a ChatEvent whose Dialogue carries personConfigs'
                // replyMsgs and the listOptions built above.
                EventBus.getDefault().post(
                    ChatEvent(
                        Dialogue(
                            0,
                            2,
                            personConfigs!!.showType,
                            null,
                            personConfigs!!.replyMsgs,
                            listOptions
                        ),
                        null,
                        -1
                    )
                )

            })
            // Cleared after setup so later binds of this ChatInfo skip the whole block.
            chatInfo.runFirst = false
        }
    }
}
