package nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source

import hirondelle.date4j.DateTime
import java.util.Date
import java.util.TimeZone
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.ClassType
import nl.ns.android.configuration.Configuration
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.lib.authentication.data.network.request.ClassSwitchRequest
import nl.ns.lib.authentication.data.network.response.auth.ClassSwitchResult
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Talks to the business auth API and passes its response through unchanged, unlike the flex
 * source, which builds its own result.
 */
internal class BusinessClassSwitchDataSource {

    /**
     * Executes a business class switch operation.
     *
     * @param myOvChipcard The MyOvChipcard object representing the chip card.
     * @param newClassType The new class type to switch to.
     * @param classSwitchDuration The duration of the class switch.
     * @param endDate The end date of the class switch, or null if no end date is specified.
     * @return ClassSwitchResult The result of the class switch operation.
     */
    suspend fun executeClassSwitch(
        myOvChipcard: MyOvChipcard,
        newClassType: ClassType,
        classSwitchDuration: ClassSwitchDuration,
        endDate: Date?
    ): ClassSwitchResult {
        // endDate is read in the device's default time zone, so the same instant can give
        // different local date-times on devices set to different zones. A null endDate is sent as
        // null.
        val body = ClassSwitchRequest(
            requestedClass = newClassType.code,
            duration = classSwitchDuration,
            requestedEndDate = endDate?.let { DateTime.forInstant(it.time, TimeZone.getDefault()) })

        // The result is the API payload as returned, including whatever the server puts in its
        // lists.
        return Configuration.customerBusinessAuthApiService.executeClassSwitchBusiness(myOvChipcard.cardNumber, body).payload
    }

    /**
     * Retrieves the class status for a business card.
     *
     * @param card The MyOvChipcard object representing the chip card.
     * @return ClassStatus The class status of the business card.
     */
    suspend fun getClassStatus(card: MyOvChipcard): ClassStatus {
        // All status fields come from the server's card details; validUntil is not set here, so it
        // keeps the ClassStatus default.
        return Configuration.customerBusinessAuthApiService.getBusinessCardDetails(card.cardNumber).let { details ->
            ClassStatus(
                isClassSwitchActive = details.payload.isClassSwitchActive,
                isClassSwitchRunning = details.payload.isClassSwitchRunning,
                mainClass = details.payload.mainClass,
                cardNumber = details.payload.cardNumber,
                activeClass = details.payload.activeClass
            )
        }
    }
}
