package nl.ns.lib.cotraveldiscount.domain.model

/**
 * The two cards differ in isDiscountActive, covering the cases with and without an own code
 * already active.
 */
private val testWeekendVrijSeasonTicket =
    EligibleCoTravelCodeCard(
        productDescription = "NS Flex Weekend Vrij",
        number = "3528 9999 0000 1234",
        isDiscountActive = true
    )

private val testFlexBasisSeasonTicket =
    EligibleCoTravelCodeCard(
        productDescription = "NS Flex Basis",
        number = "3528 9999 0000 4444",
        isDiscountActive = false
    )

/**
 * For tests of the failure path when no eligible cards are found.
 */
private val testCardException = FakeEligibleCoTravelCodeCardException()

val TEST_ELIGIBLE_CO_TRAVEL_CARD_EXCEPTION = testCardException
val TEST_NS_FLEX_BASIS_SEASON_TICKET = testFlexBasisSeasonTicket
val TEST_NS_FLEX_WEEKEND_VRIJ_SEASON_TICKET = testWeekendVrijSeasonTicket
