/*
 * Navigation destination carrying a proposition's id, title and encoded details string,
 * serializable by kotlinx.serialization and parcelable into an Android Bundle.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import nl.ns.feature.buytickets.ui.configureorder.proposition.SkeletonLoadingSize

/**
 * Only the skeleton loading size has a default, SMALL, so callers may omit it.
 */
@Serializable
@Parcelize
internal data class PropositionDetails(
    val propositionId: String,
    val propositionTitle: String,
    val propositionSkeletonLoadingSize: SkeletonLoadingSize = SkeletonLoadingSize.SMALL,
    val propositionDetailsEncodedString: String,
) : BuyTicketsDestination, Parcelable
