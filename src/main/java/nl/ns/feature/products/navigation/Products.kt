/*
 * Declares the products start route, serializable for type-safe navigation and parcelable for
 * saving.
 */
package nl.ns.feature.products.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data object Products : ProductsDestination, Parcelable
