/*
 * Argument-free buy-tickets destination; as a data object it has one shared instance.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data object Shop : BuyTicketsDestination, Parcelable
