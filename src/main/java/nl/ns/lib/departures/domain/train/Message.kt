/*
 * Serializable JSON message text with a display style that defaults to INFO.
 */
package nl.ns.lib.departures.domain.train

import java.io.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
data class Message(val message: String, val style: Style = Style.INFO) : Serializable {
    enum class Style { INFO, WARNING }
}
