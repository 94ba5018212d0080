/*
 * Three composable lambdas that each render PersonalInfoPassengersSection from the passengers
 * section of a test personal info screen. They pass false, null and empty callbacks, so input in a
 * preview changes nothing. The two-argument callbacks ignore both values. The lambdas differ only
 * in which test screen supplies the data.
 */
package nl.ns.feature.buytickets.ui.personalinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.lib.buytickets.domain.model.TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT
import nl.ns.lib.buytickets.domain.model.TEST_PERSONAL_INFO_SCREEN_USER_INPUT
import nl.ns.lib.buytickets.domain.model.TEST_PERSONAL_INFO_SCREEN_USER_INPUT_ERRORS

// Preview content: passengers section with test data and no-op callbacks.
internal val passengersSectionNoUserInputContent: @Composable () -> Unit = {
    PersonalInfoPassengersSection(
        Modifier,
        TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT.passengersSection,
        false,
        null,
        {},
        {},
        {},
        { _, _ -> },
        { _, _ -> },
        {},
        {},
    )
}

/**
 * The call is the same as above, but the data comes from the test screen with user input filled
 * in.
 */
internal val passengersSectionUserInputContent: @Composable () -> Unit = {
    PersonalInfoPassengersSection(
        Modifier,
        TEST_PERSONAL_INFO_SCREEN_USER_INPUT.passengersSection,
        false,
        null,
        {},
        {},
        {},
        { _, _ -> },
        { _, _ -> },
        {},
        {},
    )
}

/**
 * Takes its data from the test screen whose input carries errors, so the preview shows that data.
 */
internal val passengersSectionUserInputErrorsContent: @Composable () -> Unit = {
    PersonalInfoPassengersSection(
        Modifier,
        TEST_PERSONAL_INFO_SCREEN_USER_INPUT_ERRORS.passengersSection,
        false,
        null,
        {},
        {},
        {},
        { _, _ -> },
        { _, _ -> },
        {},
        {},
    )
}
