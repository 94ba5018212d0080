package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import nl.ns.lib.data_common.api.Link

/**
 * Response body wrapper holding a payload together with its links.
 * @property payload the actual contents of the response body
 * @property links links belonging to the contents of the response body
 */
@Serializable
@Keep
data class RepresentationWithLinks<T>(
    @SerializedName("payload") val payload: T,
    @SerializedName("links") val links: Map<String, Link>? = null
) : java.io.Serializable
