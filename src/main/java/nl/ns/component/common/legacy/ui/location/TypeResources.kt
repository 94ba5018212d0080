/*
 * Wraps the PlaceTypeResources entry chosen for a place type and exposes its drawable and text
 * resource to older views. Both factories end in the PlaceType lookup.
 */
package nl.ns.component.common.legacy.ui.location

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.ns.component.places.format.PlaceTypeResources
import nl.ns.lib.places.data.model.Type
import nl.ns.lib.places.model.PlaceType

/**
 * Icon and label of a place type in the older location views: those of [PlaceTypeResources].
 */
class TypeResources private constructor(private val resources: PlaceTypeResources) {

    @get:DrawableRes
    val drawable: Int get() = resources.drawable

    @get:StringRes
    val textResource: Int get() = resources.textResource

    companion object {
        @JvmStatic
        fun fromType(type: PlaceType): TypeResources =
            TypeResources(PlaceTypeResources.entries.firstOrNull { it.type == type } ?: PlaceTypeResources.UNKNOWN)

        /** A type without a code of its own, such as the public transport stop kinds, is UNKNOWN. */
        @JvmStatic
        fun fromType(type: Type): TypeResources = fromType(PlaceType.fromCode(type.code))
    }
}
