/*
 * A product icon with its colour and an optional background colour.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class ProductNesIcon(
    val color: String,
    val icon: String,
    val backgroundColor: String? = null,
) : Serializable
