/*
 * Destination of the personal info screen, carrying the buying flow and the screen's JSON-encoded
 * content.
 */
package nl.ns.feature.buytickets.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class PersonalInfo(
    val buyingFlow: String,
    val personalInfoScreenJsonEncodedString: String,
) : BuyTicketsDestination, Parcelable
