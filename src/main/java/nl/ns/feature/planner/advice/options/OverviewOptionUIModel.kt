/*
 * Maps each MivaTecOption to the icon and title string resources shown for it on the options
 * overview. Both mappings are when expressions with no else branch, so a new MivaTecOption value
 * will not compile until it gets a branch in each. The title is also the text the options screen's
 * accessibility action labels are built from.
 */
package nl.ns.feature.planner.advice.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.lib.mivatec.domain.options.MivaTecOption.CROWDEDNESS
import nl.ns.lib.mivatec.domain.options.MivaTecOption.DURATION
import nl.ns.lib.mivatec.domain.options.MivaTecOption.OVERCHECK
import nl.ns.lib.mivatec.domain.options.MivaTecOption.PLATFORM
import nl.ns.lib.mivatec.domain.options.MivaTecOption.PRICE
import nl.ns.lib.mivatec.domain.options.MivaTecOption.PUNCTUALITY
import nl.ns.lib.mivatec.domain.options.MivaTecOption.TRANSFERS
import nl.ns.nessie.icons.R
import nl.ns.framework.localization.content.R as ContentR

/**
 * The icon for which this option is used on the overview of options.
 */
@get:DrawableRes
val MivaTecOption.icon: Int
    get() = when (this) {
        // The branch order here differs from the title mapping; only the pairing of each option
        // with its resource matters.
        CROWDEDNESS -> R.drawable.ic_nes_32x32_rush_3
        PLATFORM -> R.drawable.ic_nes_32x32_platform
        PUNCTUALITY -> R.drawable.ic_nes_32x32_percentage
        DURATION -> R.drawable.ic_nes_32x32_clock
        TRANSFERS -> R.drawable.ic_nes_32x32_transfer
        PRICE -> R.drawable.ic_nes_32x32_euro
        OVERCHECK -> R.drawable.ic_nes_32x32_ov_chipkaart
    }

/**
 * The title resource id for which this option is used on the overview of option views.
 */
@get:StringRes
val MivaTecOption.title: Int
    get() = when (this) {
        // Crowdedness takes its text from the trips list occupancy string rather than a view
        // settings string.
        CROWDEDNESS -> ContentR.string.travel_planner_trips_list_occupancy
        PRICE -> ContentR.string.travel_planner_view_settings_price
        TRANSFERS -> ContentR.string.travel_planner_view_settings_transfer
        OVERCHECK -> ContentR.string.travel_planner_view_settings_overcheck
        DURATION -> ContentR.string.travel_planner_view_settings_travel_time
        PUNCTUALITY -> ContentR.string.travel_planner_view_settings_punctuality
        PLATFORM -> ContentR.string.travel_planner_view_settings_departure_track
    }
