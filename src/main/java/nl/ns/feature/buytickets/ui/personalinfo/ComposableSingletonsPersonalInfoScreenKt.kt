/*
 * Preview lambdas for PersonalInfoContent, one pair per test screen: no input, input, and input
 * with errors. Each content lambda wraps a test screen in PersonalInfoViewModel.State and passes
 * null and a default PersonalInfoInteraction. Each preview lambda runs the matching content inside
 * BuyTicketsScaffold. The content lambdas stay usable alone, without the scaffold.
 */
package nl.ns.feature.buytickets.ui.personalinfo

import androidx.compose.runtime.Composable
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.lib.buytickets.domain.model.TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT
import nl.ns.lib.buytickets.domain.model.TEST_PERSONAL_INFO_SCREEN_USER_INPUT
import nl.ns.lib.buytickets.domain.model.TEST_PERSONAL_INFO_SCREEN_USER_INPUT_ERRORS

// Preview content: the personal info screen with test data, each wrapped in the scaffold below.
internal val personalInfoScreenNoUserInputContent: @Composable () -> Unit = {
    PersonalInfoContent(
        PersonalInfoViewModel.State(screen = TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT),
        null,
        PersonalInfoInteraction(),
    )
}

/**
 * Calls the content lambda above rather than repeating the PersonalInfoContent call, so both stay
 * in step.
 */
internal val personalInfoScreenNoUserInputPreview: @Composable () -> Unit = {
    BuyTicketsScaffold { personalInfoScreenNoUserInputContent() }
}

/**
 * Built from the test screen with user input; the other arguments match the no-input case.
 */
internal val personalInfoScreenUserInputContent: @Composable () -> Unit = {
    PersonalInfoContent(
        PersonalInfoViewModel.State(screen = TEST_PERSONAL_INFO_SCREEN_USER_INPUT),
        null,
        PersonalInfoInteraction(),
    )
}

/**
 * Scaffold wrapper for the user-input content above.
 */
internal val personalInfoScreenUserInputPreview: @Composable () -> Unit = {
    BuyTicketsScaffold { personalInfoScreenUserInputContent() }
}

/**
 * Uses the test screen whose input carries errors, with the same null and default interaction as
 * the other two.
 */
internal val personalInfoScreenUserInputErrorsContent: @Composable () -> Unit = {
    PersonalInfoContent(
        PersonalInfoViewModel.State(screen = TEST_PERSONAL_INFO_SCREEN_USER_INPUT_ERRORS),
        null,
        PersonalInfoInteraction(),
    )
}

/**
 * Last wrapper; it follows the same pattern as the two previews above.
 */
internal val personalInfoScreenUserInputErrorsPreview: @Composable () -> Unit = {
    BuyTicketsScaffold { personalInfoScreenUserInputErrorsContent() }
}
