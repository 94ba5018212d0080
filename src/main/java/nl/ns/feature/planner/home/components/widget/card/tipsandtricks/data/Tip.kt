/*
 * A fixed catalog of homepage tips. Each entry bundles a string id, an image, localized text,
 * where a tap leads, and the analytics events for a tap and for closing the tip. Every event name
 * is built from one shared prefix, and every event uses the same element type.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data

import androidx.annotation.DrawableRes
import nl.ns.feature.planner.home.R
import nl.ns.framework.analytics.avo.Avo.AvoEvent
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R as ContentR

const val HOMEPAGE_TIP_ELEMENT_TYPE = "homepage_tip"

/**
 * Derived prefix: for example, the check-in entry's unique name becomes
 * homepage_tip_checkincheckout.
 */
const val HOMEPAGE_TIP_UNIQUE_NAME_PREFIX = "${HOMEPAGE_TIP_ELEMENT_TYPE}_"

enum class Tip(
    val id: String,
    @DrawableRes val image: Int,
    val description: ResString,
    val destination: TipDestination,
    val analyticsClickEvent: AvoEvent,
    val analyticsCloseEvent: AvoEvent
) {
    /**
     * This tip opens its URL with showUrlAsWebFlow false, unlike OFF_PEAK_HOURS. Its close event
     * passes its arguments by position, with null in the middle slot.
     */
    CHECK_IN_CHECK_OUT(
        id = "check_in_check_out",
        image = R.drawable.tip_check_in_out,
        description = ResString.ResId(ContentR.string.widget_tips_card_forgotten_cico),
        destination = TipDestination.Url(
            url = ResString.ResId(ContentR.string.tips_card_check_in_out_url),
            showUrlAsWebFlow = false
        ),
        analyticsClickEvent = AvoEvent.ElementClickEvent(
            uniqueName = "${HOMEPAGE_TIP_UNIQUE_NAME_PREFIX}checkincheckout",
            elementType = HOMEPAGE_TIP_ELEMENT_TYPE
        ),
        analyticsCloseEvent = AvoEvent.ElementCloseEvent(
            "${HOMEPAGE_TIP_UNIQUE_NAME_PREFIX}checkincheckout",
            null,
            HOMEPAGE_TIP_ELEMENT_TYPE
        )
    ),
    /**
     * Same shape as CHECK_IN_CHECK_OUT, except that its URL is shown as a web flow.
     */
    OFF_PEAK_HOURS(
        id = "off_peak_hours",
        image = R.drawable.tip_off_peak_hours,
        description = ResString.ResId(ContentR.string.widget_tips_card_off_peak_hours),
        destination = TipDestination.Url(
            url = ResString.ResId(ContentR.string.tips_card_off_peak_hours_url),
            showUrlAsWebFlow = true
        ),
        analyticsClickEvent = AvoEvent.ElementClickEvent(
            uniqueName = "${HOMEPAGE_TIP_UNIQUE_NAME_PREFIX}offpeakhours",
            elementType = HOMEPAGE_TIP_ELEMENT_TYPE
        ),
        analyticsCloseEvent = AvoEvent.ElementCloseEvent(
            "${HOMEPAGE_TIP_UNIQUE_NAME_PREFIX}offpeakhours",
            null,
            HOMEPAGE_TIP_ELEMENT_TYPE
        )
    )
}
