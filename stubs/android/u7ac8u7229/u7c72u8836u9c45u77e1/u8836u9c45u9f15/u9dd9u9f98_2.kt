// Stand-in for an obfuscated status-bar library (not served), under the hidden names the app uses:
// 齇籲鼕(activity) takes the window, 龘鼕糴(dark) chooses dark status-bar text, 糴籲貜鱅鱅竈蠶() applies it.
package u7ac8u7229.u7c72u8836u9c45u77e1.u8836u9c45u9f15

import android.app.Activity
import android.view.View

class u9dd9u9f98_2 private constructor(private val activity: Activity) {
    private var dark = false

    fun 龘鼕糴(dark: Boolean) = apply { this.dark = dark }

    fun 糴籲貜鱅鱅竈蠶() {
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }

    companion object {
        fun 齇籲鼕(activity: Activity) = u9dd9u9f98_2(activity)
    }
}
