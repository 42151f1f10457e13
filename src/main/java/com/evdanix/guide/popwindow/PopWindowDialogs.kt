/*
 * Companion factory for the guide's pop-up dialogs: each function wraps a PopWindowBean of option
 * beans and a listener into one concrete DialogFragment and returns it as the base type. The
 * fragment is only built here; the caller still has to show it through a FragmentManager.
 */
package com.evdanix.guide.popwindow

import androidx.fragment.app.DialogFragment
import com.evdanix.guide.bean.GuideInfoBean
import com.evdanix.guide.bean.PopWindowBean

class PopWindowDialogs {

    companion object Factory {


        fun createSkuDialog(
            popWindowBean: PopWindowBean<GuideInfoBean.GuidePopOptionBean>,
            listener: OnPopItemClickListener
        ): DialogFragment {
            return PopWindowStyleSku(popWindowBean, listener)
        }


        /**
         * The only factory that takes an AddressSelectListener, which gets names per address level
         * instead of an item position.
         */
        fun createAddressDialog(
            popWindowBean: PopWindowBean<GuideInfoBean.GuidePopOptionBean>,
            listener: AddressSelectListener
        ): DialogFragment {
            return PopWindowStyleAddress(popWindowBean, listener)
        }


        fun createProfessionDialog(
            popWindowBean: PopWindowBean<GuideInfoBean.GuidePopOptionBean>,
            listener: OnPopItemClickListener
        ): DialogFragment {
            return PopWindowStyleProfession(popWindowBean, listener)
        }


        fun createFirstDialog(
            popWindowBean: PopWindowBean<GuideInfoBean.GuidePopOptionBean>,
            listener: OnPopItemClickListener
        ): DialogFragment {
            return PopWindowStyleFirst(popWindowBean, listener)
        }

    }
}
