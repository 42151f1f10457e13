// Hand-written output of the retired Kotlin Android Extensions plugin for layout ssx_layout_home_functions:
// one property per view HomeFunctionsView uses.
package kotlinx.android.synthetic.main.ssx_layout_home_functions.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ssx.app_ssx.R

val View.ssx_rv_home_functions: RecyclerView get() = findViewById(R.id.ssx_rv_home_functions)
