package unnamed

import com.google.gson.Gson

/** Shared single instances. */
object CommonManager {
    /** Gson is thread-safe, so one instance serves all (de)serialization. */
    @JvmField
    val GSON: Gson = Gson()
}
