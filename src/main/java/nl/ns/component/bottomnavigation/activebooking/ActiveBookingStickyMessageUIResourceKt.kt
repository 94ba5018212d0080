/*
 * Holds fixed sample resources, one per message variant, which the previews in StickyActiveBooking
 * render; each mirrors what map builds for one provider group.
 */
package nl.ns.component.bottomnavigation.activebooking

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

/**
 * Uses the literal "01:05" as the message parameter where map would insert formatElapsedTime
 * output, so no clock or formatter is needed.
 */
internal val TEST_DOTT_ACTIVE_BOOKING_STICKY_MESSAGE_UI_RESOURCE =
    ActiveBookingStickyMessageUIResource(
        ResString.ResIdWithParams(
            R.string.shared_modality_active_shared_electrical_bike_booking_message_bar_message,
            "01:05",
        ),
        linkLabel = ResString.ResId(R.string.shared_modality_active_shared_electrical_bike_booking_message_bar_linktext),
    )

internal val TEST_PARKING_ACTIVE_BOOKING_STICKY_MESSAGE_UI_RESOURCE =
    ActiveBookingStickyMessageUIResource(
        ResString.ResIdWithParams(
            R.string.shared_modality_active_parking_booking_message_bar_message,
            "01:05",
        ),
        linkLabel = ResString.ResId(R.string.shared_modality_active_parking_booking_message_bar_linktext),
    )

/**
 * Matches the OV_FIETS branch of map: a plain ResId message with no parameter, plus the shared
 * electrical-bike link text.
 */
internal val TEST_OV_FIETS_ACTIVE_BOOKING_STICKY_MESSAGE_UI_RESOURCE =
    ActiveBookingStickyMessageUIResource(
        ResString.ResId(R.string.shared_modality_active_ov_fiets_booking_message_bar_message),
        linkLabel = ResString.ResId(R.string.shared_modality_active_shared_electrical_bike_booking_message_bar_linktext),
    )
