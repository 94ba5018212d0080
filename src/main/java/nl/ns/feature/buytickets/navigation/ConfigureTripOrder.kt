/*
 * Buy tickets destination for configuring a trip order, identified by its ctxRecon value.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class ConfigureTripOrder(
    val ctxRecon: String,
) : BuyTicketsDestination, Parcelable
