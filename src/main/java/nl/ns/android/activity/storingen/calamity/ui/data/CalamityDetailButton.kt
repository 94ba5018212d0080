/*
 * Holds one calamity detail button: a required label, plus optional accessibility text, type and
 * url.
 */
package nl.ns.android.activity.storingen.calamity.ui.data

import nl.ns.lib.disruption.domain.model.calamity.ButtonType

data class CalamityDetailButton(
    val label: String,
    val accessibilityLabel: String?,
    val buttonType: ButtonType?,
    val url: String?,
)
