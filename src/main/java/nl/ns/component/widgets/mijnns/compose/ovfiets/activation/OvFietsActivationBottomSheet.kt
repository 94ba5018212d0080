/*
 * Shows an activation sheet for a card as a Compose UI inside a bottom sheet dialog fragment. The
 * fragment reads the card number from its arguments and passes it to the view model. It collects
 * the view model's screen state and sends navigation events either to dismiss or to the host
 * activity. A stateless composable picks one of three sheets from that state: loading blocks, an
 * input form that returns the typed ID through the interaction callbacks, or a confirmation.
 * Instances should come from newInstance, so the argument the view model needs is present.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets.activation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.sheet.NesBottomSheetHeaderFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The fragment only hosts and wires things up: its ComposeView renders the composables below, and
 * the view model owns the state and decides when to close or to ask for permissions.
 */
class OvFietsActivationBottomSheet : BottomSheetDialogFragment() {
    /**
     * The host activity may implement these callbacks. The fragment reaches it through a safe
     * cast, so an activity that does not implement the interface simply receives nothing.
     */
    interface Listener {
        fun onBottomSheetDismissed()
        fun onRequestPermissions()
    }

    /**
     * Koin builds the view model with the card number from the arguments as its parameter.
     * requireArguments throws if the fragment has no arguments, and a missing key yields a null
     * string.
     */
    private val viewModel: OvFietsActivationViewModel by viewModel {
        parametersOf(requireArguments().getString(PARAM_CARD_NUMBER))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns a ComposeView instead of an inflated layout, so the whole sheet is drawn by Compose.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            BottomSheetContent()
        }
    }

    @Suppress("LongMethod")
    @Composable
    private fun BottomSheetContent() {
        // collectAsState turns the view model's state flow into Compose state, so each new
        // emission recomposes the sheet.
        val stateFlow = viewModel.state.collectAsState()
        // Navigation is observed with the view lifecycle owner, so events stop arriving once the
        // fragment's view is destroyed.
        viewModel.navigation.observe(viewLifecycleOwner, ::navigate)
        NesTheme {
            ActivationContent(stateFlow)
        }
    }

    @Composable
    private fun ActivationContent(state: State<OvFietsActivationViewModel.ScreenState>) {
        val screenState by state
        OvFietsActivationBottomSheet(
            state = screenState,
            interaction = OvFietsActivationViewModel.OvFietsActivationInteraction(
                { viewModel.onBikeActivationClicked(it) },
                { viewModel.onCloseClicked() },
            ),
        )
    }

    /**
     * Close dismisses the dialog, which then runs onDismiss below. NotificationPermissions is
     * handed to the host activity and is dropped when the activity does not implement Listener.
     */
    fun navigate(navigation: OvFietsActivationViewModel.Navigation) {
        when (navigation) {
            OvFietsActivationViewModel.Navigation.Close -> dismiss()
            OvFietsActivationViewModel.Navigation.NotificationPermissions ->
                (activity as? Listener)?.onRequestPermissions()
        }
    }

    /**
     * Runs whenever the dialog is dismissed, whether through navigate or by the user closing it,
     * so the activity is told and the close is tracked in every case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? Listener)?.onBottomSheetDismissed()
        viewModel.trackCloseScreen()
    }

    companion object {
        const val FRAGMENT_TAG = "OV_FIETS_ACTIVATION_FRAGMENT_TAG"
        const val PARAM_CARD_NUMBER = "PARAM_CARD_NUMBER"

        /**
         * Stores the card number in the arguments bundle under the same key the view model factory
         * reads. Arguments are restored when the fragment is recreated, which constructor
         * parameters would not be.
         */
        fun newInstance(cardNumber: String): OvFietsActivationBottomSheet =
            OvFietsActivationBottomSheet().apply {
                arguments = bundleOf(PARAM_CARD_NUMBER to cardNumber)
            }
    }
}


/**
 * Stateless entry point that chooses the sheet from the state, so previews and the fragment can
 * render any state with the same callbacks. Only Registered carries an error, and that error is
 * passed on to the form.
 */
@Suppress("LongMethod")
@Composable
fun OvFietsActivationBottomSheet(
    modifier: Modifier = Modifier,
    state: OvFietsActivationViewModel.ScreenState,
    interaction: OvFietsActivationViewModel.OvFietsActivationInteraction
) {
    when (state) {
        is OvFietsActivationViewModel.ScreenState.Activated -> {
            OvFietsActivatedSheet(modifier, interaction)
        }
        is OvFietsActivationViewModel.ScreenState.Registered -> {
            OvFietsActivationSheet(modifier, interaction, state.error)
        }
        OvFietsActivationViewModel.ScreenState.Loading -> {
            OvFietsLoadingSheet(modifier, interaction)
        }
    }
}

/**
 * Confirmation for the Activated state. Both the header close and the bottom button call
 * onCloseClicked, because there is nothing left to submit.
 */
@Suppress("LongMethod")
@Composable
fun OvFietsActivatedSheet(
    modifier: Modifier = Modifier,
    interaction: OvFietsActivationViewModel.OvFietsActivationInteraction = OvFietsActivationViewModel.OvFietsActivationInteraction()
) {
    NesBottomSheet(
        modifier = modifier
            .background(NesTokens.colors.contentBackgroundDefault),
        topBar = {
            NesBottomSheetHeaderFullyOpaque(
                title = stringResource(id = R.string.widget_ov_bike_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                onCloseClicked = { interaction.onCloseClicked() }
            )
        },
        bottomBar = {
            NesButton(
                text = stringResource(id = R.string.global_close),
                modifier = Modifier.fillMaxWidth(),
                type = NesButtonType.primary,
                onClick = { interaction.onCloseClicked() }
            )
        },
        content = {
            Column {
                // The string resource is parsed as HTML, so any markup in it is shown as styled
                // text rather than literally.
                NesText(
                    text = AnnotatedString.fromHtml(stringResource(id = R.string.widget_ov_bike_activated_card_description)),
                    style = NesTypography.textBase,
                    color = NesTheme.colors.textBody,
                )
            }
        }
    )
}

/**
 * Form for the Registered state. The error comes from the view model after a submit, and the
 * message is visible exactly when the error is non-null, so clearing the error in state hides it.
 */
@Suppress("LongMethod")
@Composable
fun OvFietsActivationSheet(
    modifier: Modifier = Modifier,
    interaction: OvFietsActivationViewModel.OvFietsActivationInteraction = OvFietsActivationViewModel.OvFietsActivationInteraction(),
    error: OvFietsActivationViewModel.RegistrationError? = null
) {
    // remember keeps the text only across recompositions. If the sheet leaves composition, for
    // example Registered to Loading and back to Registered after a failed submit, the field starts
    // empty again.
    var idInput by remember { mutableStateOf("") }

    NesBottomSheet(
        modifier = modifier
            .background(NesTokens.colors.contentBackgroundDefault),
        topBar = {
            NesBottomSheetHeaderFullyOpaque(
                title = stringResource(id = R.string.widget_ov_bike_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                onCloseClicked = { interaction.onCloseClicked() }
            )
        },
        bottomBar = {
            NesButton(
                text = stringResource(id = R.string.widget_ov_bike_activation_button),
                modifier = Modifier.fillMaxWidth(),
                type = NesButtonType.primary,
                onClick = { interaction.onBikeActivationClicked(idInput) }
            )
        },
        content = {
            NesText(
                text = AnnotatedString.fromHtml(stringResource(id = R.string.widget_ov_bike_activation_sheet_description)),
                style = NesTypography.textBase,
                color = NesTheme.colors.textBody,
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesFormRow(
                label = stringResource(id = R.string.widget_ov_bike_activation_sheet_id_label),
                helpText = stringResource(id = R.string.widget_ov_bike_activation_sheet_subtitle),
                errorMessage = error?.errorMessage?.resolve(),
                errorVisible = error != null
            ) {
                // The keyboard's Done action and the bottom button both submit the current text
                // unchanged. Nothing is trimmed or checked here, so an empty field sends an empty
                // string.
                NesTextField(
                    value = idInput,
                    onValueChange = { idInput = it },
                    placeholder = "0000(0)",
                    keyboardActions = KeyboardActions(
                        onDone = { interaction.onBikeActivationClicked(idInput) }
                    ),
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    )
}

/**
 * Shown while Loading. It has no bottom bar, so nothing can be submitted, but the header close
 * still reaches onCloseClicked.
 */
@Suppress("LongMethod")
@Composable
fun OvFietsLoadingSheet(
    modifier: Modifier = Modifier,
    interaction: OvFietsActivationViewModel.OvFietsActivationInteraction
) {
    NesBottomSheet(
        modifier = modifier.background(NesTokens.colors.contentBackgroundDefault),
        topBar = {
            NesBottomSheetHeaderFullyOpaque(
                title = stringResource(id = R.string.widget_ov_bike_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                onCloseClicked = { interaction.onCloseClicked() }
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(NesLayout.spacing4)
            ) {
                // Three blocks of increasing height (40, 80 and 96dp) stand in for the content,
                // with 16dp between them.
                SkeletonView(height = NesLayout.spacing10)
                SkeletonView(height = NesLayout.spacing20)
                SkeletonView(height = NesLayout.spacing24)
            }
        }
    )
}

// Full-width placeholder block shown while the content is loading
@Composable
fun SkeletonView(height: Dp) {
    // The background is drawn in a rounded shape, giving each block 6dp corners; only the height
    // comes from the caller.
    Box(
        modifier = Modifier
            .height(height)
            .fillMaxWidth()
            .background(NesTheme.colors.bgAlphaStrong, RoundedCornerShape(6.dp))
    )
}

/**
 * Each preview renders one sheet directly with a default interaction instead of a view model,
 * under the theme and with the Dutch locale set by the second annotation.
 */
@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun OVFietsActivationBottomSheetPreview() {
    NesTheme {
        // No error is passed, so the form is previewed without its error message.
        OvFietsActivationSheet()
    }
}

@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun OVFietsActivatedBottomSheetPreview() {
    NesTheme {
        OvFietsActivatedSheet()
    }
}

@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun OVFietsLoadingBottomSheetPreview() {
    // OvFietsLoadingSheet has no default for interaction, so the preview passes one explicitly.
    NesTheme {
        OvFietsLoadingSheet(
            interaction = OvFietsActivationViewModel.OvFietsActivationInteraction()
        )
    }
}
