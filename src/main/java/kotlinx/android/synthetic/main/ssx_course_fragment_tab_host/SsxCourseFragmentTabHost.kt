// Hand-written output of the retired Kotlin Android Extensions plugin for layout ssx_course_fragment_tab_host:
// one property per view CoursesMainFragment uses.
package kotlinx.android.synthetic.main.ssx_course_fragment_tab_host

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.duia.courses.R
import com.android.duia.courses.widget.scaleTabLayout.SlidingScaleTabLayout

val Fragment.tab_layout: SlidingScaleTabLayout get() = requireView().findViewById(R.id.tab_layout)
val Fragment.ssx_course_vp_tab_host: ViewPager get() = requireView().findViewById(R.id.ssx_course_vp_tab_host)
