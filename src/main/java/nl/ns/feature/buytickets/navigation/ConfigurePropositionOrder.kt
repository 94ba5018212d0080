/*
 * Carries the arguments of a buy-tickets navigation destination for one proposition, kept
 * serializable and parcelable so the route can be encoded or placed in a bundle.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import nl.ns.feature.buytickets.ui.configureorder.proposition.SkeletonLoadingSize

/**
 * Only the proposition id, title, skeleton size and buying flow are required; the nullable fields
 * default to null.
 */
@Serializable
@Parcelize
internal data class ConfigurePropositionOrder(
    val propositionId: String,
    val coTravelDiscountCode: String? = null,
    val propositionTitle: String,
    val propositionSkeletonLoadingSize: SkeletonLoadingSize,
    val travelDate: String? = null,
    val departureUicCdCode: String? = null,
    val arrivalUicCdCode: String? = null,
    val buyingFlow: String,
) : BuyTicketsDestination, Parcelable
