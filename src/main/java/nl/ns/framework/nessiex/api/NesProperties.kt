package nl.ns.framework.nessiex.api

import java.io.Serializable

/**
 * Represents multiple optional properties, to indicate that an item should have a certain UI treatment or behavior
 */
data class NesProperties
    /**
     * Every property has a default, so NesProperties() carries no treatment; implementing
     * Serializable lets it travel in a Bundle, which needs Styles serializable too.
     */
    constructor(
        val type: String? = null,
        val color: String? = null,
        val icon: String? = null,
        val styles: Styles = Styles(),
    ) : Serializable {
        /**
         * Represents multiple optional styles that can be applied simultaneously
         */
        data class Styles
            // Both flags default to false, so an empty Styles renders plain text.
            constructor(
                val strikethrough: Boolean = false,
                val bold: Boolean = false,
            ) : Serializable
    }
