/*
 * A serializable request body pairing a platform string with a push token; @Keep preserves it
 * through code shrinking.
 */
package nl.ns.lib.mijnns.data.rps.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
public data class UpdateTokenServiceBody(val platform: String, val pushToken: String)
