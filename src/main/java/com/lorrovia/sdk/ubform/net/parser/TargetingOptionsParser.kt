/*
 * Turns stored targeting options text into a Rule tree, recursing through the children of and and
 * or rules.
 */
package com.lorrovia.sdk.ubform.net.parser

import com.lorrovia.sdk.ubform.eventengine.Rule
import org.json.JSONObject

/**
 * Reads a targeting option's rule: `{"type": "event", "name"}`, `{"type": "customVariable",
 * "key", "value"}`, or `{"type": "and" | "or", "rules": [...]}`.
 */
internal object TargetingOptionsParser {

    fun parse(targetingOptions: String): Rule = parseRule(JSONObject(targetingOptions).getJSONObject("rule"))

    /**
     * An absent or unknown type yields Unknown instead of failing, but a known type that lacks its
     * fields makes getString throw.
     */
    private fun parseRule(json: JSONObject): Rule = when (json.optString("type")) {
        "event" -> Rule.Event(json.getString("name"))
        "customVariable" -> Rule.CustomVariable(json.getString("key"), json.getString("value"))
        "and" -> Rule.And(children(json))
        "or" -> Rule.Or(children(json))
        else -> Rule.Unknown
    }

    private fun children(json: JSONObject): List<Rule> {
        // A missing "rules" array gives an empty list, which And and Or both treat as never
        // matching.
        val rules = json.optJSONArray("rules") ?: return emptyList()
        return (0 until rules.length()).map { parseRule(rules.getJSONObject(it)) }
    }
}
