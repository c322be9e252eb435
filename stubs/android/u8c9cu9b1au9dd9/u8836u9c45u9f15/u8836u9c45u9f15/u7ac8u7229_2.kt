// Stand-in for an obfuscated image compressor's listener (not served), under its hidden name.
package u8c9cu9b1au9dd9.u8836u9c45u9f15.u8836u9c45u9f15

import java.io.File

interface u7ac8u7229_2 {
    fun onStart()
    fun onSuccess(file: File)
    fun onError(e: Throwable)
}
