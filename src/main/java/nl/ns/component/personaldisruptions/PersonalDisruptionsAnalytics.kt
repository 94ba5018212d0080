/*
 * Holds the two fixed analytics events for the homepage personal disruptions widget: one for
 * showing it with data, one for clicking its button.
 */
package nl.ns.component.personaldisruptions

import nl.ns.framework.analytics.avo.Avo

object PersonalDisruptionsAnalytics {
    val viewEvent = Avo.AvoEvent.ElementViewElementViewAppEvent(
        uniqueName = "homepage_personal_disruptions",
        elementType = "homepage_personal_disruptions"
    )

    val clickEvent = Avo.AvoEvent.ElementClickEvent(
        uniqueName = "homepage_personal_disruptions_see_other_options",
        elementType = "homepage_personal_disruptions"
    )
}
