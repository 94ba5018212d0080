/*
 * Maps each saved-location type to a blue avatar drawable; fromType converts from MyLocationType,
 * where DEFAULT has no entry and yields null.
 */
package nl.ns.android.domein.autocomplete

import androidx.annotation.DrawableRes
import nl.ns.lib.places.model.MyLocationType
import nl.ns.spaghetti.R

enum class MyLocationTypeResources {
    HOME,
    WORK,
    SCHOOL,
    STATION
    ;

    @DrawableRes
    fun getDrawableResId(): Int = when(this) {
        MyLocationTypeResources.SCHOOL -> R.drawable.avatar_school_blue
        MyLocationTypeResources.WORK -> R.drawable.avatar_work_blue
        MyLocationTypeResources.HOME -> R.drawable.avatar_home_blue
        // STATION's drawable comes from the shared legacy UI module's R, not this app's R.
        MyLocationTypeResources.STATION -> nl.ns.component.common.legacy.ui.R.drawable.avatar_station_blue
    }

    companion object {
        @JvmStatic
        fun fromType(type: MyLocationType): MyLocationTypeResources? = when (type) {
            MyLocationType.SCHOOL -> SCHOOL
            MyLocationType.WORK -> WORK
            MyLocationType.HOME -> HOME
            MyLocationType.STATION -> STATION
            // A default location has no picture of its own; callers show its place type's icon.
            MyLocationType.DEFAULT -> null
        }
    }
}
