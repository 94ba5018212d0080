/*
 * These private composable previews render the confirmation bottom sheet and the current-card
 * overview from fixed test fixtures. Each preview builds its own State inline and covers one
 * combination: options with an end date, missing information, a business card without options, and
 * hidden sheets with a date already set. A separate helper shows a snackbar's message as an error
 * toast. None of these functions calls another.
 */
package nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import java.time.LocalDate
import nl.ns.lib.classchange.domain.model.AVAILABLE_OPTION_TILL_END_OF_DAY
import nl.ns.lib.classchange.domain.model.AVAILABLE_OPTION_WITH_END_DATE
import nl.ns.lib.classchange.domain.model.CardType
import nl.ns.lib.classchange.domain.model.TEST_CARD_INFO_BUSINESS
import nl.ns.lib.classchange.domain.model.TEST_CARD_INFO_OV_PAS_CONSUMER
import nl.ns.lib.classchange.domain.model.TEST_CONFIRMATION_SCREEN_CONSUMER
import nl.ns.lib.classchange.domain.model.TEST_Null_Information_CONFIRMATION_SCREEN_CONSUMER
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.components.message.toast.NesMessageToastType

@Composable
private fun previewCardOvPas() {
    // The card type is overridden on the copied fixture, so this preview shows OV_PAS_CONSUMER
    // whatever type the fixture holds.
    CurrentCardOverview(
        cardInfo = TEST_CARD_INFO_OV_PAS_CONSUMER.copy(cardType = CardType.OV_PAS_CONSUMER)
    )
}

@Composable
private fun previewBottomSheetWithOptions() {
    // The sheet is visible, an option is marked as selected but no date has been chosen, and the
    // options carry an end date.
    ClassChangeConfirmationBottomSheet(
        state = State(
            isVisible = true,
            confirmationScreen = TEST_CONFIRMATION_SCREEN_CONSUMER,
            availableOptions = AVAILABLE_OPTION_WITH_END_DATE,
            hasOptionSelected = true,
            selectedOptionDate = null,
            toastMessage = null
        )
    )
}

@Composable
private fun previewConfirmationNoInfo() {
    // hasOptionSelected is false while selectedOptionDate is set, and that date's option comes
    // from the end-date set rather than the till-end-of-day availableOptions.
    ClassChangeConfirmationBottomSheet(
        state = State(
            isVisible = false,
            confirmationScreen = TEST_Null_Information_CONFIRMATION_SCREEN_CONSUMER,
            availableOptions = AVAILABLE_OPTION_TILL_END_OF_DAY,
            hasOptionSelected = false,
            selectedOptionDate = SelectedOptionDate(
                option = AVAILABLE_OPTION_WITH_END_DATE,
                date = LocalDate.of(2024, 7, 4)
            ),
            toastMessage = null
        )
    )
}

@Composable
private fun previewConfirmationTestScreen() {
    // This state matches the no-information preview except for the full confirmation screen
    // fixture, so comparing the two shows only how missing information renders.
    ClassChangeConfirmationBottomSheet(
        state = State(
            isVisible = false,
            confirmationScreen = TEST_CONFIRMATION_SCREEN_CONSUMER,
            availableOptions = AVAILABLE_OPTION_TILL_END_OF_DAY,
            hasOptionSelected = false,
            selectedOptionDate = SelectedOptionDate(
                option = AVAILABLE_OPTION_WITH_END_DATE,
                date = LocalDate.of(2024, 7, 4)
            ),
            toastMessage = null
        )
    )
}

@Composable
private fun showSnackbarToast(data: SnackbarData) {
    // Only the snackbar's message text is passed on, always with the error toast type; any action
    // label in the data is not used.
    NesMessageToast(data.message, type = NesMessageToastType.Error)
}

@Composable
private fun previewCardBusiness() {
    // Copying the business fixture with CardType.UNKNOWN previews the overview for a card whose
    // type is UNKNOWN.
    CurrentCardOverview(
        cardInfo = TEST_CARD_INFO_BUSINESS.copy(cardType = CardType.UNKNOWN)
    )
}

@Composable
private fun previewConfirmationBusiness() {
    // Business card info with both options and availableOptions set to null previews the sheet
    // when there is nothing to choose.
    ClassChangeConfirmationBottomSheet(
        state = State(
            isVisible = false,
            confirmationScreen = TEST_CONFIRMATION_SCREEN_CONSUMER.copy(cardInfo = TEST_CARD_INFO_BUSINESS, options = null),
            availableOptions = null,
            hasOptionSelected = false,
            selectedOptionDate = null,
            toastMessage = null
        )
    )
}
