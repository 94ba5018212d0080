/*
 * Wraps the optional screen of a class-change payload.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * An absent screen decodes as null.
 */
@Serializable
@JsonClass
data class ClassChangeResponse(
    val screen: ClassChangeScreenResponse? = null,
)
