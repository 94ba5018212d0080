/*
 * Declares the sealed parent of this feature's in-feature routes, parcelable and serializable like
 * its members.
 */
package nl.ns.feature.products.navigation

import android.os.Parcelable

import androidx.annotation.VisibleForTesting

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
@Parcelize
@Serializable
sealed interface ProductsDestination : Destination, Parcelable
