/*
 * Test fixture for a co-travel code error, plus a factory that copies it and swaps only the error
 * code.
 */
package nl.ns.lib.cotraveldiscount.domain.model

private val testCoTravelCodeException =
    CoTravelCodeException(
        title = "Oops, something went wrong",
        message = "You shall not pass (along the code)!",
        button = CoTravelCodeExceptionButton(
            text = "View season tickets",
            url = "https://rail.example"
        ),
        errorCode = "UNKNOWN"
    )

/**
 * Flags are checked in order and the first true one wins: checkForStudentProduct and
 * isDiscountAlreadyActive both true gives NO_SUBSCRIPTIONS, and all false keeps UNKNOWN.
 */
fun createCoTravelCodeExceptionWithFlags(
    checkForStudentProduct: Boolean = false,
    isDiscountAlreadyActive: Boolean = false,
    hasIneligibleSubscription: Boolean = false,
) = testCoTravelCodeException.copy(
    errorCode = when {
        checkForStudentProduct -> "NO_SUBSCRIPTIONS"
        isDiscountAlreadyActive -> "ALREADY_SET"
        hasIneligibleSubscription -> "INVALID_PRODUCT"
        else -> testCoTravelCodeException.errorCode
    }
)

val TEST_CO_TRAVEL_CODE_EXCEPTION = testCoTravelCodeException
