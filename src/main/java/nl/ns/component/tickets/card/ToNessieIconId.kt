/*
 * Maps a ticket product code string to the drawable id of its detail icon.
 */
package nl.ns.component.tickets.card

import nl.ns.nessie.icons.R

fun String.toNessieIconId(): Int {
    // Matching is exact and case-sensitive. Several codes share an icon, such as the calendar for
    // both day-card codes and the one-way arrow for dynamic pricing, and any unlisted code gets
    // the voucher icon.
    return when (this) {
        "enkele-reis" -> R.drawable.ic_nes_detail_one_way
        "dagretour" -> R.drawable.ic_nes_detail_round_trip
        "dagkaart" -> R.drawable.ic_nes_detail_calendar
        "jongerendagkaart" -> R.drawable.ic_nes_detail_calendar
        "dagkaart-fiets" -> R.drawable.ic_nes_detail_bike
        "dagkaart-hond" -> R.drawable.ic_nes_detail_dog
        "intercity-direct" -> R.drawable.ic_nes_detail_ic_direct
        "co-travel-discount-day-return", "co-travel-discount" -> R.drawable.ic_nes_detail_co_traveller
        "toeslag-ice" -> R.drawable.ic_nes_detail_ice
        "railrunner" -> R.drawable.ic_nes_detail_children
        "groepsticket-daluren" -> R.drawable.ic_nes_detail_group
        "dynamic-pricing" -> R.drawable.ic_nes_detail_one_way
        else -> R.drawable.ic_nes_detail_voucher
    }
}
