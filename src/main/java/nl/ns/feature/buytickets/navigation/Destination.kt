package nl.ns.feature.buytickets.navigation

import android.os.Parcelable

/**
 * Everything the buy tickets navigator can go to: a screen of this flow or a place outside it.
 */
sealed interface Destination

/**
 * A screen inside the buy tickets navigation graph; parcelable so it can start the activity.
 */
sealed interface BuyTicketsDestination : Destination, Parcelable

/**
 * A place outside the buy tickets graph, opened by the activity.
 */
interface ExternalDestination : Destination
