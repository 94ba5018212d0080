/*
 * Test journey-detail link of type BTM, pointing at the shared TEST_LINK.
 */
@file:JvmName("JourneyDetailLinkKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_JOURNEY_DETAIL_LINK = JourneyDetailLink(
    type = JourneyDetailType.BTM,
    link = TEST_LINK
)
