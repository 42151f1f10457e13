// Hand-written output of the retired Kotlin Android Extensions plugin for layout customerservice_activity:
// one property per view CustomerServiceActivity uses.
package kotlinx.android.synthetic.main.customerservice_activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R

val Activity.root: View get() = findViewById(R.id.root)
val Activity.close: ImageView get() = findViewById(R.id.close)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.scrollVieww: NestedScrollView get() = findViewById(R.id.scrollVieww)
val Activity.main_recyclerview: RecyclerView get() = findViewById(R.id.main_recyclerview)
val Activity.cl_bottom: ConstraintLayout get() = findViewById(R.id.cl_bottom)
val Activity.tv1: TextView get() = findViewById(R.id.tv1)
val Activity.tv2: TextView get() = findViewById(R.id.tv2)
