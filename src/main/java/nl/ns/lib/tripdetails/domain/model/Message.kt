/*
 * Describes a message by severity level, display type, text and optional link.
 */
package nl.ns.lib.tripdetails.domain.model

data class Message(
	val level: Level,
	val link: String?,
	val text: String,
	val type: Type,
) {
	enum class Level {
		ATTENTION,
		CRITICAL,
		INFO,
		NEUTRAL,
		ROUTE,
	}

	enum class Type {
		HIGHLIGHT_BOX,
		MESSAGE,
	}
}
