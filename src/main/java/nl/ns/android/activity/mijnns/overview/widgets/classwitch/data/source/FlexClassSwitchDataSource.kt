package nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source

import hirondelle.date4j.DateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.TimeZone
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.ClassType
import nl.ns.android.configuration.Configuration
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.lib.authentication.data.network.request.ClassSwitchRequest
import nl.ns.lib.authentication.data.network.response.auth.ClassSwitchResult
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import timber.log.Timber

internal class FlexClassSwitchDataSource {

    /**
     * Executes the class switch for a flex card.
     *
     * @param myOvChipcard The MyOvChipcard object representing the chipcard.
     * @param newClassType The type of class to switch to.
     * @param classSwitchDuration The duration of the class switch.
     * @param endDate The end date of the class switch.
     * @return ClassSwitchResult The result of the class switch.
     */
    suspend fun executeClassSwitch(
        myOvChipcard: MyOvChipcard,
        newClassType: ClassType,
        classSwitchDuration: ClassSwitchDuration,
        endDate: Date?
    ): ClassSwitchResult {
        // endDate is read in the device's default time zone; a null endDate is sent as null.
        val requestBody = ClassSwitchRequest(
            requestedClass = newClassType.code,
            duration = classSwitchDuration,
            requestedEndDate = endDate?.let { DateTime.forInstant(it.time, TimeZone.getDefault()) })

        // The response is ignored; failures surface only as exceptions from this call.
        Configuration.customerConsumerAuthApiService.executeCustomerClassSwitch(
            myOvChipcard.cardNumber,
            requestBody
        )

        // The result is built locally from the requested class with an empty list, not from the
        // server response.
        return ClassSwitchResult(
            newClass = requestBody.requestedClass,
            errors = emptyList()
        )
    }

    /**
     * Retrieves the class status of a given MyOvChipcard.
     *
     * @param card The MyOvChipcard whose class status to retrieve.
     * @return The class status of the card.
     */
    suspend fun getClassStatus(card: MyOvChipcard): ClassStatus {
        // Flex cards only report first class or not, so the status is derived from that flag.
        return Configuration.customerConsumerAuthApiService.getFlexCardClassResult(card.cardNumber)
            .let { details ->
                val validUntil = details.payload.validUntil?.let { value ->
                    try {
                        // Expects an offset with no colon, such as 2024-03-01T23:59:59+0100.
                        ZonedDateTime.parse(value, VALID_UNTIL_FORMATTER)
                    } catch (e: DateTimeParseException) {
                        // A malformed value is logged and treated as unknown, so one bad date does
                        // not fail the whole status lookup.
                        Timber.w(e, "Failed to parse validUntil value: $value")
                        null
                    }
                }
                // No running switch is reported for flex cards. Second class is always taken as
                // the base class, so activeClass is "1" only while the first-class flag is set.
                ClassStatus(
                    isClassSwitchRunning = false,
                    isClassSwitchActive = details.payload.isFirstClass,
                    cardNumber = card.cardNumber,
                    activeClass = if (details.payload.isFirstClass) "1" else "2",
                    validUntil = validUntil,
                    mainClass = "2"
                )
            }
    }

}
