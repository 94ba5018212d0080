/*
 * The options section: a title, an optional list of available options, a disclaimer and a button
 * for the conditions.
 */
package nl.ns.lib.classchange.domain.model

import java.io.Serializable

data class Options(
    val title: String,
    val availableOptions: List<AvailableOption>? = null,
    val disclaimer: String,
    val conditionsButton: Button,
) : Serializable
