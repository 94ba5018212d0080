/*
 * Sample travel-class values for tests: a fixed one built from TEST_EXPLAINER and a selectable one
 * with a highlight box.
 */
@file:JvmName("ConfigureOrderTravelClassKt")

package nl.ns.lib.buytickets.domain.model.configureorder

import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.TEST_EXPLAINER

/**
 * Arguments are positional, so their order must follow the constructor's parameter order.
 */
internal val TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS = ConfigureOrderFixedTravelClass("class", TEST_EXPLAINER, "2nd class")

/**
 * Starts on second class, so selectedType equals the second option's TravelClass while the
 * highlight box promotes first.
 */
internal val TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS =
    ConfigureOrderSelectableTravelClass(
        title = "Class",
        highlightBox = HighlightBox("class-first", "Extra comfort in first class for € 11,80 extra.", "€ 11,80", "default"),
        selectedType = TravelClass.SECOND_CLASS,
        first = ConfigureOrderTravelClassOption("1st class", TravelClass.FIRST_CLASS),
        second = ConfigureOrderTravelClassOption("2nd class", TravelClass.SECOND_CLASS),
    )
