/*
 * Navigation destination carrying a proposition's id, title and encoded details string for its
 * details screen.
 */
package nl.ns.feature.products.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import nl.ns.feature.products.domain.model.SkeletonLoadingSize

/**
 * Both serializable and parcelable; the skeleton loading size falls back to SMALL when omitted.
 */
@Serializable
@Parcelize
data class PropositionDetails(val propositionId: String, val propositionTitle: String, val propositionSkeletonLoadingSize: SkeletonLoadingSize = SkeletonLoadingSize.SMALL, val propositionDetailsEncodedString: String) : Parcelable, ProductsDestination
