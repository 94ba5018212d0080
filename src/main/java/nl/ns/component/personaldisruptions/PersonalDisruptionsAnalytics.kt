package nl.ns.component.personaldisruptions

import nl.ns.framework.analytics.avo.Avo

/**
 * Both events share the widget as parent element so they group together in analytics.
 */
object PersonalDisruptionsAnalytics {
    val viewEvent = Avo.AvoEvent.ElementViewElementViewAppEvent(
        elementId = "homepage_personal_disruptions",
        parentElementId = "homepage_personal_disruptions"
    )

    val clickEvent = Avo.AvoEvent.ElementClickEvent(
        elementId = "homepage_personal_disruptions_see_other_options",
        parentElementId = "homepage_personal_disruptions"
    )
}
