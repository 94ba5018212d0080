/*
 * Renders the crowd-reporting form as one scrollable column: a title, a yes/no boarding choice
 * and, only when boarding is not ruled out, three required questions about the crowd face, sitting
 * or standing, and train class. `State` drives what is checked, and `ErrorState` drives which
 * questions show an error message, carry error semantics and receive focus. Every user choice is
 * passed straight to `CrowdReportingInteraction`, and nothing is held locally except focus
 * requesters. A single `situation` value backs both the boarding panel and the seat question, so
 * changing one can reset the other.
 */
package nl.ns.feature.crowdreporting.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.locations.StationCode
import nl.ns.nessie.components.button.NesRadioButton
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesLabel
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun CrowdReportingContent(
    modifier: Modifier = Modifier,
    interaction: CrowdReportingInteraction,
    state: State,
    errorState: ErrorState
) {
    // Only `CouldNotBoard` makes this false, so a null situation, `Sit` or `Stand` all count as
    // boarded, and "yes" is preselected before the user answers.
    val couldBoard = state.situation != Situation.CouldNotBoard

    // Scrolling is applied before padding, so the padding scrolls with the content instead of
    // framing a fixed viewport.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesHeading(
            text = stringResource(R.string.crowdreporting_head_title),
            modifier = Modifier.padding(bottom = 20.dp),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.headingBold3xl
        )

        BoardingSelection(couldBoard, interaction)

        BoardingQuestions(couldBoard, errorState, state, interaction)
    }
}

@Composable
internal fun BoardingSelection(
    couldBoard: Boolean,
    interaction: CrowdReportingInteraction
) {
    NesLabel(
        text = stringResource(R.string.crowdreporting_boarding_title),
        color = NesTokens.applied.formColorLabel
    )

    Spacer(modifier = Modifier.height(4.dp))

    // The index is derived from the same flag as each item's `selected`, which keeps the panel and
    // its items consistent: index 0 is yes, index 1 is no.
    NesRadioPanel(selectedIndex = if (couldBoard) 0 else 1) {
        NesRadioPanelItem(
            text = stringResource(R.string.global_yes),
            selected = couldBoard,
            onClick = { interaction.onSituationSelected(null) }
        )
        NesRadioPanelItem(
            text = stringResource(R.string.global_no),
            selected = !couldBoard,
            onClick = { interaction.onSituationSelected(Situation.CouldNotBoard) }
        )
    }

    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun BoardingQuestions(
    couldBoard: Boolean,
    errorState: ErrorState,
    state: State,
    interaction: CrowdReportingInteraction
) {
    // Maps the shared situation onto the seat radios. Null leaves both unchecked, `Sit` checks
    // yes, and any other value checks no. Inside the boarded branch that other value can only be
    // `Stand`.
    val sitSelected = when(state.situation) {
        null -> null
        Situation.Sit -> true
        else -> false
    }

    if (!couldBoard) {
        NesText(
            text = stringResource(R.string.crowdreporting_excuse_text),
            modifier = Modifier.padding(top = 16.dp),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase
        )
    } else {
        // The refs are remembered so the same requesters survive recomposition. They exist only
        // while the boarded branch is shown, so switching to "no" discards them.
        val (faceRequester, situationRequester, trainClassRequester) = remember { FocusRequester.createRefs() }
        // Focus ends on the topmost question that has an error
        LaunchedEffect(errorState) {
            if (errorState.trainClassError) trainClassRequester.requestFocus()
            if (errorState.situationError) situationRequester.requestFocus()
            if (errorState.faceError) faceRequester.requestFocus()
        }

        // Each question receives its own error flag and requester, which lets the effect above
        // move focus to any one of them independently.
        CrowdExperienceSelection(
            selectedFace = state.face,
            interaction = interaction,
            hasError = errorState.faceError,
            requester = faceRequester
        )

        SeatSelection(
            seat = sitSelected,
            interaction = interaction,
            hasError = errorState.situationError,
            requester = situationRequester
        )

        TrainClassSelection(
            trainClass = state.trainClass,
            interaction = interaction,
            hasError = errorState.trainClassError,
            requester = trainClassRequester
        )
    }
}

@Composable
private fun CrowdExperienceSelection(
    selectedFace: Face?,
    interaction: CrowdReportingInteraction,
    hasError: Boolean,
    requester: FocusRequester
) {
    // The message is resolved once and shared by the visible form-row error and every selectable's
    // accessibility error.
    val errorMessage = stringResource(R.string.crowdreporting_boarding_error_message)

    NesFormRow(
        label = stringResource(R.string.crowdreporting_experiencing_title),
        errorMessage = if (hasError) errorMessage else null,
        isRequired = true,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing3),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Options appear in the declaration order of `Face.entries`. Only the first option
            // holds the focus requester, so error focus always lands on the leftmost face,
            // whichever face is selected.
            Face.entries.forEachIndexed { index, face ->
                NesSelectable(
                    modifier = Modifier
                        .weight(1f)
                        .height(80.dp)
                        .semantics { if (hasError) error(errorMessage) }
                        .padding(vertical = NesLayout.spacing2)
                        .then(if (index == 0) Modifier.focusRequester(requester).focusable() else Modifier),
                    checked = selectedFace == face,
                    onClick = { interaction.onFaceSelected(face) },
                ) {
                    CrowdExperienceImage(face = face)
                }
            }
        }
    }

    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun CrowdExperienceImage(face: Face) {
    // Both `when` expressions are exhaustive over `Face`. A new entry will not compile until it
    // gets an image and a description here. Drawables come from the feature module's own `R`,
    // while strings come from the imported localization `R`.
    val drawable = when (face) {
        Face.BAD -> nl.ns.feature.crowdreporting.ui.R.drawable.pouting_face
        Face.AVERAGE -> nl.ns.feature.crowdreporting.ui.R.drawable.neutral_face
        Face.GOOD -> nl.ns.feature.crowdreporting.ui.R.drawable.grinning_face
    }
    val contentDescription = when (face) {
        Face.BAD -> stringResource(R.string.crowdreporting_angry_face_accessibility)
        Face.AVERAGE -> stringResource(R.string.crowdreporting_neutral_face_accessibility)
        Face.GOOD -> stringResource(R.string.crowdreporting_happy_face_accessibility)
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxSize(),
    ) {
        // `ContentScale.Fit` inside a centered, full-size box keeps each face whole and centered
        // within the fixed 80 dp selectable.
        Image(
            painter = painterResource(id = drawable),
            contentDescription = contentDescription,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
private fun SeatSelection(
    seat: Boolean?,
    interaction: CrowdReportingInteraction,
    hasError: Boolean,
    requester: FocusRequester
) {
    val errorMessage = stringResource(R.string.crowdreporting_boarding_error_message)

    // One modifier is reused by both radios, so either button announces the error while `hasError`
    // is true.
    val errorSemantics = Modifier.semantics {
        if (hasError) error(errorMessage)
    }

    NesFormRow(
        label = stringResource(R.string.crowdreporting_sitting_title),
        errorMessage = if (hasError) errorMessage else null,
        isRequired = true,
    ) {
        // Only the yes button gets the requester, so error focus for this question always lands on
        // yes. `seat == true` is false for null, so an unanswered question checks neither button.
        NesRadioButton(
            text = stringResource(nl.ns.framework.localization.content.R.string.global_yes).capitalizeFirstChar(),
            checked = seat == true,
            modifier = errorSemantics.focusRequester(requester).focusable(),
            onClick = { interaction.onSituationSelected(Situation.Sit) }
        )

        NesRadioButton(
            text = stringResource(nl.ns.framework.localization.content.R.string.global_no).capitalizeFirstChar(),
            checked = seat == false,
            modifier = errorSemantics,
            onClick = { interaction.onSituationSelected(Situation.Stand) },
        )
    }

    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun TrainClassSelection(
    trainClass: TrainClass?,
    interaction: CrowdReportingInteraction,
    hasError: Boolean,
    requester: FocusRequester
) {
    val errorMessage = stringResource(R.string.crowdreporting_boarding_error_message)

    // This follows the same pattern as the seat question: shared error semantics on both buttons
    // and the requester on the first button only.
    val errorSemantics = Modifier.semantics {
        if (hasError) error(errorMessage)
    }

    NesFormRow(
        label = stringResource(R.string.crowdreporting_class_title),
        errorMessage = if (hasError) errorMessage else null,
        isRequired = true,
    ) {
        NesRadioButton(
            text = stringResource(R.string.crowdreporting_boarding_class_first),
            checked = trainClass == TrainClass.First,
            modifier = errorSemantics.focusRequester(requester).focusable(),
            onClick = { interaction.onClassSelected(TrainClass.First) },
        )

        NesRadioButton(
            text = stringResource(R.string.crowdreporting_boarding_class_second),
            checked = trainClass == TrainClass.Second,
            modifier = errorSemantics,
            onClick = { interaction.onClassSelected(TrainClass.Second) }
        )
    }
}

/**
 * Renders the initial form state in day and night themes. Every callback is a no-op, and all
 * answers are null, so "yes" is selected, no question is answered and no error appears.
 */
@PreviewDayNight
@Composable
fun CrowdReportingContentPreview() {
    NesTheme {
        CrowdReportingContent(
            interaction = object : CrowdReportingInteraction {
                override fun onSituationSelected(situation: Situation?) = Unit
                override fun onFaceSelected(face: Face) = Unit
                override fun onClassSelected(trainClass: TrainClass) = Unit
                override fun onSubmitButtonClicked() = Unit
                override fun onMessageToastShown() = Unit
                override fun onBackButtonClicked() = Unit
            },
            state = State(
                dateTime = LocalDateTime.now(),
                fromStation = StationCode("UT"),
                toStation = StationCode("ASD"),
                tripNumber = "",
                face = null,
                situation = null,
                trainClass = null,
                submittedError = false,
            ),
            errorState = ErrorState(situationError = false, trainClassError = false, faceError = false)
        )
    }
}
