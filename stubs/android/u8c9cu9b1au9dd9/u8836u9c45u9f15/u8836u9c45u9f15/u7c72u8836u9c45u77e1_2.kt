// Stand-in for an obfuscated image compressor (not served), under the hidden names the app uses:
// 鼕蠶鱅爩鬚蠶鬚(context) starts a request, 鼕蠶鱅爩鬚蠶鬚(path) loads a file, 鷙龘(kb) leaves files
// below that size as they are, 鬚蠶矡糴(listener) sets the listener, 鬚颱() compresses to a cache file.
package u8c9cu9b1au9dd9.u8836u9c45u9f15.u8836u9c45u9f15

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

class u7c72u8836u9c45u77e1_2 private constructor(private val context: Context) {
    private var path = ""
    private var ignoreKb = 100
    private var listener: u7ac8u7229_2? = null

    fun 鼕蠶鱅爩鬚蠶鬚(path: String) = apply { this.path = path }

    fun 鷙龘(kb: Int) = apply { ignoreKb = kb }

    fun 鬚蠶矡糴(listener: u7ac8u7229_2) = apply { this.listener = listener }

    fun 鬚颱() {
        listener?.onStart()
        try {
            val file = File(path)
            if (file.length() <= ignoreKb * 1024L) {
                listener?.onSuccess(file)
                return
            }
            val bitmap = BitmapFactory.decodeFile(path) ?: throw IllegalArgumentException("not an image: $path")
            val out = File(context.cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            listener?.onSuccess(out)
        } catch (e: Exception) {
            listener?.onError(e)
        }
    }

    companion object {
        fun 鼕蠶鱅爩鬚蠶鬚(context: Context) = u7c72u8836u9c45u77e1_2(context)
    }
}
