package com.evdanix.ssx.app_ssx.ui.user

/** One entry of a function grid (home or Me page): what it does (type), its label and its icon. */
data class FunctionItem(val type: Int, val text: String, val icon: Int)
