package com.evdanix.guide.popwindow

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back key handling of PopWindowStyleFirst: the back key is consumed, so back never closes the
 * dialog (as in PopWindowStyleSku); a choice is required.
 */
class PopWindowStyleFirstKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
