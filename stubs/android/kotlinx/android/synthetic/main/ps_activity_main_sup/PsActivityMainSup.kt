// Stand-in for the removed kotlin-android-extensions plugin: the views of ps_activity_main_sup
// that MainActivityZs reads, each a findViewById of its id.
package kotlinx.android.synthetic.main.ps_activity_main_sup

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wx.scan.fingertip.R

val Activity.ly_content: LinearLayout get() = findViewById(R.id.ly_content)
val Activity.ll_one: LinearLayout get() = findViewById(R.id.ll_one)
val Activity.iv_one: ImageView get() = findViewById(R.id.iv_one)
val Activity.tv_one: TextView get() = findViewById(R.id.tv_one)
val Activity.iv_two: ImageView get() = findViewById(R.id.iv_two)
val Activity.ll_three: LinearLayout get() = findViewById(R.id.ll_three)
val Activity.iv_three: ImageView get() = findViewById(R.id.iv_three)
val Activity.tv_three: TextView get() = findViewById(R.id.tv_three)
