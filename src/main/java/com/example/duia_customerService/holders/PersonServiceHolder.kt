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
 * Holder for a person-service entry; it rebuilds its option on every render and sets up tap
 * handling once per holder.
 */
class PersonServiceHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val tv: TextView = itemView.findViewById(R.id.tv)
    var personConfigs: PersonConfigs? = null
    var listOptions: MutableList<Options>? = mutableListOf<Options>()
    private var clickBound = false

    fun render(chatInfo: ChatInfo<Any>) {
        // Options are rebuilt for the bound item; the clickBound guard keeps rebinds from stacking
        // another click subscription on tv.
        run {
            personConfigs = chatInfo.data as PersonConfigs
            // A fresh list, so a dialogue already posted with the previous list keeps its option.
            listOptions = mutableListOf(
                Options(
                    0,
                    0,
                    personConfigs!!.showType,
                    1,
                    personConfigs!!.optionsValue,
                    null
                )
            )
            if (!clickBound) {
            clickBound = true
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
            }
            // Cleared after the first render of this ChatInfo.
            chatInfo.runFirst = false
        }
    }
}
