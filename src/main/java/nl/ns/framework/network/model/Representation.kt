package nl.ns.framework.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The envelope of the gateway's responses: the data sits under "payload". Read by both Gson and
 * kotlinx serialization.
 */
@Serializable
@Keep
open class Representation<T>(@SerializedName("payload") val payload: T) : java.io.Serializable
