package app.settings

import java.util.concurrent.ConcurrentHashMap

internal data class Properties(val data: MutableMap<String, Any> = ConcurrentHashMap()) {
    /**
     * A null value fails the cast to Any and throws before storing.
     */
    fun <T> put(key: String, o: T) {
        data[key] = o as Any
    }
}
