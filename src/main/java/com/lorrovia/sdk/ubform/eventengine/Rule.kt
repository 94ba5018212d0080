/*
 * Trigger rules form a tree: the leaves test the event name or one custom variable, And and Or
 * combine their children recursively, and Unknown stands for anything the parser did not
 * recognise.
 */
package com.lorrovia.sdk.ubform.eventengine

/**
 * A campaign's trigger rule: whether an event, with the custom variables the app has set, shows
 * the campaign.
 */
sealed interface Rule {
    fun matches(event: String, customVariables: Map<String, Any>): Boolean

    data class Event(val name: String) : Rule {
        override fun matches(event: String, customVariables: Map<String, Any>) = event == name
    }

    data class CustomVariable(val key: String, val value: String) : Rule {
        /**
         * Values are compared as text, so an Int 3 matches "3"; a missing key gives null, which
         * never matches.
         */
        override fun matches(event: String, customVariables: Map<String, Any>) =
            customVariables[key]?.toString() == value
    }

    data class And(val rules: List<Rule>) : Rule {
        /**
         * An empty And is false, not vacuously true, so an and-rule with no children never fires;
         * an empty Or is false as well.
         */
        override fun matches(event: String, customVariables: Map<String, Any>) =
            rules.isNotEmpty() && rules.all { it.matches(event, customVariables) }
    }

    data class Or(val rules: List<Rule>) : Rule {
        override fun matches(event: String, customVariables: Map<String, Any>) =
            rules.any { it.matches(event, customVariables) }
    }

    /**
     * A rule of a kind this SDK does not know never triggers its campaign.
     */
    data object Unknown : Rule {
        override fun matches(event: String, customVariables: Map<String, Any>) = false
    }
}
