/*
 * Renders the crowd-reporting form in Jetpack Compose: a boarding question, and when boarding
 * succeeded, a face rating, a sitting question and a train class choice, above a sticky submit
 * footer. Every visual choice is derived from the passed State and ErrorState. The view keeps no
 * form state of its own and reports each tap through CrowdReportingLegacyInteraction, so a
 * selection appears only after the caller supplies updated state. Each section composable reads
 * one slice of state plus one error flag, and ErrorMessageDisplay shows that flag's message only
 * when it is true.
 */
package nl.ns.feature.crowdreporting.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesRadioButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesError
import nl.ns.nessie.components.form.NesLabel
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.sheet.NesStickyFooter
import nl.ns.nessie.components.sheet.NesStickyFooterDefaults
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Derives two view flags from state.situation, wires the submit error into a snackbar, and lays
 * out the sections inside a Scaffold whose bottom bar holds the submit button.
 */
@Composable
internal fun CrowdReportingView(state: State, errorState: ErrorState, interaction: CrowdReportingLegacyInteraction) {
    // A null situation also counts as able to board, so an untouched form already shows the
    // follow-up questions; only CouldNotBoard hides them.
    val canBoard = state.situation != Situation.CouldNotBoard
    // Three-valued: null when no situation is chosen, true for Sit, false for any other value; for
    // example Stand gives false, which selects the "no" radio in SeatSelection.
    val sitting = state.situation?.let { it == Situation.Sit }

    val scaffoldState = rememberScaffoldState()
    // Rebuilt on every composition and used both as the LaunchedEffect key and as the snackbar
    // host's toast, so both describe the same retry message.
    val messageToast = MessageToast(
        ResString.ResId(R.string.global_error_retry),
        MessageToastType.ERROR,
    )

    // The string is resolved here because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    if (state.submittedError) {
        val text = stringResource(id = R.string.global_error_retry)
        LaunchedEffect(messageToast) {
            // showSnackbar suspends until the snackbar is dismissed or its short duration ends, so
            // onMessageToastShown fires only after the message has gone.
            scaffoldState.snackbarHostState.showSnackbar(
                message = text,
                duration = SnackbarDuration.Short,
            )
            interaction.onMessageToastShown()
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        bottomBar = {
            NesStickyFooter(
                Modifier.fillMaxWidth(),
                NesStickyFooterDefaults.elevation,
                NesStickyFooterDefaults.distance,
                null,
                PaddingValues(vertical = NesStickyFooterDefaults.verticalPadding),
            ) {
                // Paints the footer with the screen's bgDefault, so content scrolling underneath
                // is covered rather than visible through it.
                Column(
                    modifier = Modifier.background(NesTheme.colors.bgDefault),
                ) {
                    NesDivider(
                        NesDividerType.Default,
                        modifier = Modifier.fillMaxWidth(),
                    )

                    // The button does no checks itself; it only forwards the click, and any
                    // missing answers come back as flags in ErrorState.
                    NesButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        onClick = { interaction.onSubmitButtonClicked() },
                        label = stringResource(id = R.string.crowdreporting_submit),
                    )
                }
            }
        },
        snackbarHost = { nesMessageSnackbarHost ->
            NesMessageSnackbarHost(
                messageToast = messageToast,
                hostState = nesMessageSnackbarHost,
            )
        },
        backgroundColor = NesTheme.colors.bgDefault,
    ) { values ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = values.calculateBottomPadding(),
                ),
        ) {
            NesText(
                modifier = Modifier.padding(bottom = 20.dp),
                text = stringResource(R.string.crowdreporting_head_title),
                color = NesTheme.colors.textHeading,
                textStyle = NesTypography.headingBold3xl,
            )

            // Receives canBoard, not the three-valued sitting: true selects the "yes" panel item
            // and false selects "could not board".
            BoardingSelection(
                sitting = canBoard,
                interaction = interaction,
            )
            // Once boarding failed, an excuse text replaces all later questions, so their errors
            // are not shown either.
            if (!canBoard) {
                NesText(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.crowdreporting_excuse_text),
                    color = NesTheme.colors.textBody,
                    textStyle = NesTypography.textBase,
                )
            } else {
                FaceItemSelection(
                    face = state.face,
                    interaction = interaction,
                    errorState = errorState,
                )
                SeatSelection(
                    sitting = sitting,
                    interaction = interaction,
                    errorState = errorState,
                )
                TrainClassSelection(
                    trainClass = state.trainClass,
                    interaction = interaction,
                    errorState = errorState,
                )
            }
        }
    }
}

/**
 * Previews the form with default State and ErrorState and a no-op-style Preview interaction, in
 * day and night themes.
 */
@Composable
@PreviewDayNight
fun CrowdReportingViewPreview() {
    NesTheme {
        CrowdReportingView(
            state = State(),
            interaction = CrowdReportingLegacyInteraction.Preview,
            errorState = ErrorState()
        )
    }
}

/**
 * Shows a two-item radio panel whose selected index is 1 unless sitting is exactly true, so both
 * null and false select the second item.
 */
@Composable
fun BoardingSelection(sitting: Boolean?, interaction: CrowdReportingLegacyInteraction) {
    NesLabel(
        label = stringResource(R.string.crowdreporting_boarding_title),
        color = NesTheme.colors.formLabel,
    )
    Spacer(modifier = Modifier.height(4.dp))
    // Index 0 is the "yes" item, index 1 the "could not board" item
    NesRadioPanel(if (sitting != true) 1 else 0) {
        // Choosing "yes" sends null rather than Sit or Stand, which clears CouldNotBoard and
        // leaves the seat question unanswered until the user picks one.
        NesRadioPanelItem(
            stringResource(R.string.global_yes).replaceFirstChar { it.uppercaseChar() },
            onClick = { interaction.onSituationSelected(null) },
        )
        NesRadioPanelItem(
            stringResource(R.string.global_no).replaceFirstChar { it.uppercaseChar() },
            onClick = { interaction.onSituationSelected(Situation.CouldNotBoard) },
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Shows one selectable tile per Face value and highlights the tile equal to the current face. A
 * tap reports that value without changing local state.
 */
@Composable
private fun FaceItemSelection(face: Face, interaction: CrowdReportingLegacyInteraction, errorState: ErrorState) {
    NesLabel(
        label = stringResource(R.string.crowdreporting_experiencing_title),
        color = NesTheme.colors.formLabel,
    )
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tiles follow Face.entries declaration order, and each gets weight 1f so they split
            // the row width equally; with three entries each tile takes a third.
            Face.entries.forEach { faceItem ->
                NesSelectable(
                    Modifier
                        .weight(1.0f)
                        .height(80.dp)
                        .padding(8.dp),
                    selected = face == faceItem,
                    onClick = {
                        interaction.onFaceSelected(faceItem)
                    },
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Each face maps to a fixed drawable. contentDescription is null, so
                        // accessibility services get no label from the image itself.
                        when (faceItem) {
                            Face.BAD -> Image(
                                painter = painterResource(id = nl.ns.feature.crowdreporting.ui.R.drawable.pouting_face),
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                alignment = Alignment.Center
                            )
                            Face.AVERAGE -> Image(
                                painter = painterResource(id = nl.ns.feature.crowdreporting.ui.R.drawable.neutral_face),
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                alignment = Alignment.Center
                            )
                            Face.GOOD -> Image(
                                painter = painterResource(id = nl.ns.feature.crowdreporting.ui.R.drawable.grinning_face),
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                alignment = Alignment.Center
                            )
                        }
                    }
                }
            }
        }

        // Shown under the tile row only when faceError is true; null and false render nothing.
        ErrorMessageDisplay(
            error = errorState.faceError,
            errorMessage = stringResource(R.string.crowdreporting_boarding_error_message)
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
}


/**
 * Both radios derive from the three-valued sitting, so a null situation leaves neither selected
 * and the user must choose explicitly.
 */
@Composable
private fun SeatSelection(sitting: Boolean?, interaction: CrowdReportingLegacyInteraction, errorState: ErrorState) {
    NesLabel(
        modifier = Modifier.padding(bottom = 4.dp),
        label = stringResource(R.string.crowdreporting_sitting_title),
        color = NesTheme.colors.formLabel,
    )
    // "yes" reports Sit, and "no" reports Stand. The same onSituationSelected callback used for
    // boarding carries these values.
    NesRadioButton(
        label = stringResource(R.string.global_yes).replaceFirstChar { it.uppercaseChar() },
        selected = sitting == true,
        onClick = { interaction.onSituationSelected(Situation.Sit) },
    )
    NesRadioButton(
        label = stringResource(R.string.global_no).replaceFirstChar { it.uppercaseChar() },
        selected = sitting == false,
        onClick = { interaction.onSituationSelected(Situation.Stand) },
    )
    ErrorMessageDisplay(
        error = errorState.situationError,
        errorMessage = stringResource(R.string.crowdreporting_boarding_error_message)
    )
    Spacer(modifier = Modifier.height(24.dp))
}


/**
 * Mirrors SeatSelection for class. Selection compares trainClass against First and Second, so any
 * other value leaves both radios empty.
 */
@Composable
private fun TrainClassSelection(trainClass: TrainClass, interaction: CrowdReportingLegacyInteraction, errorState: ErrorState) {
    NesLabel(
        modifier = Modifier.padding(bottom = 4.dp),
        label = stringResource(R.string.crowdreporting_class_title),
        color = NesTheme.colors.formLabel,
    )
    NesRadioButton(
        label = stringResource(R.string.crowdreporting_boarding_class_first),
        selected = trainClass == TrainClass.First,
        onClick = { interaction.onClassSelected(TrainClass.First) },
    )
    NesRadioButton(
        label = stringResource(R.string.crowdreporting_boarding_class_second),
        selected = trainClass == TrainClass.Second,
        onClick = { interaction.onClassSelected(TrainClass.Second) },
    )
    // Being the last section, it adds no trailing Spacer. The gap to the footer comes from the
    // Scaffold bottom padding.
    ErrorMessageDisplay(
        error = errorState.trainClassError,
        errorMessage = stringResource(R.string.crowdreporting_boarding_error_message)
    )
}

/**
 * Takes a nullable flag so callers can pass ErrorState fields directly. Only an explicit true
 * draws NesError, and null or false produce no layout at all.
 */
@Composable
fun ErrorMessageDisplay(
    error: Boolean?,
    errorMessage: String
) {
    if(error == true) {
        NesError(
            message = errorMessage
        )
    }
}
