/*
 * Null and empty text, collections and maps count as empty; every other object counts as
 * non-empty.
 */
package com.wx.scan.fingertip.util

object ZJObjectUtils {

    fun isNotEmpty(obj: Any?): Boolean = when (obj) {
        null -> false
        is CharSequence -> obj.isNotEmpty()
        is Collection<*> -> obj.isNotEmpty()
        is Map<*, *> -> obj.isNotEmpty()
        else -> true
    }
}
