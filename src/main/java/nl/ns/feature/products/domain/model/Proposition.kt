/*
 * Describes one offered product with a title, description, icon resource and required footer. It
 * also has an optional price, note string resource, details and order metadata.
 */
package nl.ns.feature.products.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Proposition(
    val id: PropositionId,
    val title: String,
    val description: String,
    @DrawableRes val icon: Int,
    val price: Price?,
    @StringRes val note: Int?,
    val footer: Footer,
    val details: Details?,
    val configurePropositionOrderMetaData: ConfigurePropositionOrderMetaData?,
)
