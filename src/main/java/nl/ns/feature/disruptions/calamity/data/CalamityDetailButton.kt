/*
 * Immutable view data for one calamity call-to-action button: a required label plus optional
 * accessibility text, type and target URL.
 */
package nl.ns.feature.disruptions.calamity.data

import nl.ns.lib.disruption.domain.model.calamity.ButtonType

data class CalamityDetailButton(
    val label: String,
    val accessibilityLabel: String?,
    val buttonType: ButtonType?,
    val url: String?,
)
