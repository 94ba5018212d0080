/*
 * Checks trimmed input against a Validation: the faulty-input rule goes first, with its match put
 * into its message; otherwise the first matching faulty-format rule's message is returned, or null
 * if none match.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.domain.model.Validation
import nl.ns.lib.buytickets.domain.model.ValidationRule

/**
 * A regex that fails to compile or run is logged and treated as no match.
 */
private fun ValidationRule.findRuleMatch(input: String) = try {
    val result = this.regex.toRegex().find(input)
    result?.value
} catch (e: Exception) {
    LogNes.e(e)
    null
}

private fun Validation.findFaultyFormatMessage(input: String): String? {
    val ruleMatch = this.faultyFormat.rules.firstOrNull { rule ->
        rule.findRuleMatch(input.trim()) != null
    }
    return ruleMatch?.errorMessage
}

internal fun Validation.validateFaultyInput(input: String): String? {
    val faultyInputMatch = this.faultyInput.findRuleMatch(input.trim())
    return faultyInputMatch?.let {
        // Each "%s" becomes the matched text, e.g. "Invalid %s" with match "@@" gives "Invalid
        // @@".
        this.faultyInput.errorMessage.replace("%s", it)
    }
}

internal fun Validation.validateInput(input: String): String? =
    validateFaultyInput(input) ?: findFaultyFormatMessage(input)
