// Hand-written output of the retired Kotlin Android Extensions plugin for layout customerservice_activity:
// one property per view CustomerServiceActivity uses. As the plugin does, each view is cached per activity on
// its first lookup (made in onCreate), so a list row holding the same id (the WeChat card's tv1, tv2) is never
// found in its place.
package kotlinx.android.synthetic.main.customerservice_activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

private val viewCache = WeakHashMap<Activity, HashMap<Int, WeakReference<View>>>()

@Suppress("UNCHECKED_CAST")
private fun <T : View> Activity.cachedView(id: Int): T {
    val views = viewCache.getOrPut(this) { HashMap() }
    return (views[id]?.get() ?: findViewById<View>(id).also { views[id] = WeakReference(it) }) as T
}

val Activity.root: View get() = cachedView(R.id.root)
val Activity.close: ImageView get() = cachedView(R.id.close)
val Activity.tv_title: TextView get() = cachedView(R.id.tv_title)
val Activity.scrollVieww: NestedScrollView get() = cachedView(R.id.scrollVieww)
val Activity.main_recyclerview: RecyclerView get() = cachedView(R.id.main_recyclerview)
val Activity.cl_bottom: ConstraintLayout get() = cachedView(R.id.cl_bottom)
val Activity.tv1: TextView get() = cachedView(R.id.tv1)
val Activity.tv2: TextView get() = cachedView(R.id.tv2)
