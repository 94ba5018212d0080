/*
 * Converts public-parking-space availability between the places library model and a Parcelable
 * copy that can travel as a navigation argument. The two `when` mappings mirror each other, so a
 * round trip keeps the variant and the count.
 */
package nl.ns.component.navigation.arguments.places

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ns.lib.places.model.details.PublicParkingSpace

sealed class ParcelablePublicParkingSpace : Parcelable {
    @Parcelize
    data class AvailableSpaces(val numberOfAvailablePublicParkingSpaces: Int) : ParcelablePublicParkingSpace()

    @Parcelize
    data object UnknownSpaces : ParcelablePublicParkingSpace()

    /**
     * The `when` is exhaustive over the sealed subclasses, so adding a variant without a branch
     * here fails to compile.
     */
    internal fun toPublicParkingSpace(): PublicParkingSpace =
        when (this) {
            is AvailableSpaces ->
                PublicParkingSpace.AvailableSpaces(numberOfAvailablePublicParkingSpaces)

            UnknownSpaces ->
                PublicParkingSpace.UnknownSpaces
        }

    companion object {
        /**
         * Declared as an extension in the companion, so callers must have the companion in scope
         * to call it on a library model.
         */
        internal fun PublicParkingSpace.toParcelable(): ParcelablePublicParkingSpace =
            when (this) {
                is PublicParkingSpace.AvailableSpaces ->
                    AvailableSpaces(numberOfAvailablePublicParkingSpaces)

                PublicParkingSpace.UnknownSpaces ->
                    UnknownSpaces
            }
    }
}
