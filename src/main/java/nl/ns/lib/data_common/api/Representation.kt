/*
 * Wraps one value as "payload", the JSON key Gson reads, and is Java-serializable too.
 */
package nl.ns.lib.data_common.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
open class Representation<T>(@SerializedName("payload") val payload: T) : java.io.Serializable
