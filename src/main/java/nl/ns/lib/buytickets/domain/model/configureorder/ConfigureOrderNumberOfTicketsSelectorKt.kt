/*
 * Two number-of-tickets selectors, for adults and children, each with a range of 0 to 9.
 */
@file:JvmName("ConfigureOrderNumberOfTicketsSelectorKt")

package nl.ns.lib.buytickets.domain.model.configureorder

import nl.ns.lib.buytickets.domain.model.TEST_EXPLAINER

/**
 * Adults may go down to zero, so the fixtures can show the state without any passenger.
 */
val TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_ADULTS = ConfigureOrderNumberOfTicketsSelector(
    title = "Adults",
    subTitle = "18+ years",
    explainer = null,
    minNumber = 0,
    maxNumber = 9,
    value = 1,
)

/**
 * Children start at their minimum of 0 and carry an explainer, while adults start at 1 with none.
 */
val TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_CHILDREN = ConfigureOrderNumberOfTicketsSelector(
    title = "Children",
    subTitle = "4-11 years",
    explainer = TEST_EXPLAINER,
    minNumber = 0,
    maxNumber = 9,
    value = 0,
)
