/*
 * Shows the details of one card transaction and lets the user mark it as private, business or
 * commute and edit a free-text note. The card and transaction come from the fragment arguments and
 * are passed to the view model. From then on the view model's state drives the screen: each state
 * is drawn by updateUI, while a Compose layer reads the same state and shows a toast-style
 * snackbar whenever the update result changes. User input goes the other way: button clicks, note
 * edits and note submission call the view model, and navigation events it emits open a browser.
 * The note field's listeners are detached before each redraw and attached again afterwards, so
 * text set by the code is not reported back as a user edit.
 */
package nl.ns.feature.mijnns.transactions.ui.detail.presentation

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.io.Serializable
import java.util.Locale
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.feature.mijnns.transactions.R
import nl.ns.feature.mijnns.transactions.data.actions.GetForgottenCicoAction
import nl.ns.feature.mijnns.transactions.databinding.FragmentTransactionDetailsBinding
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.components.message.toast.NesMessageToastType
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Uses the view-based layout for the transaction details, with a ComposeView inside it that only
 * hosts the update snackbar.
 */
class TransactionDetailFragment : Fragment(R.layout.fragment_transaction_details) {
    private val binding by fragmentViewBinding(FragmentTransactionDetailsBinding::bind)

    /**
     * Holds the watcher that is currently attached, so removeNoteListener can detach that exact
     * instance. Each call to setupNoteInput replaces it.
     */
    private var noteWatcher: TextWatcher? = null
    /**
     * The card and the transaction are read from the arguments when the view model is first
     * created; a missing or wrongly typed argument is passed on as null.
     */
    private val viewModel by viewModel<TransactionDetailViewModel> {
        parametersOf(
            arguments?.getSerializableCompat<MyOvChipcard>(ARG_CARD),
            arguments?.getSerializableCompat<OvchipCardTransaction>(ARG_TRANSACTION),
        )
    }
    private val currencyFormatter: CurrencyFormatter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val forgottenCicoAction: GetForgottenCicoAction by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Runs on every resume, so coming back from the browser reports the screen again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    /**
     * Listeners and the Compose host are set up before observing state, so the first state
     * delivered finds the views already wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupHandleUpdateResult()

        observe(viewModel.state, ::updateUI)
        observe(viewModel.navigation, ::navigate)
    }

    private fun setupHandleUpdateResult() {
        binding.composeView.setContent {
            // Starts as null until the state emits. derivedStateOf means only a change in
            // updateResult, not in other state fields, updates the value the snackbar logic reads.
            val state by viewModel.state.asFlow().collectAsStateWithLifecycle(initialValue = null)
            val updateResult by remember {
                derivedStateOf {
                    state?.updateResult
                }
            }
            val snackbarHostState = remember {
                SnackbarHostState()
            }
            val context = LocalContext.current

            NesTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        snackbar = { snackbarData ->
                            val message = snackbarData.message
                            val needsAttention = updateResult is TransactionDetailViewModel.UpdateResult.Error
                            val dismissState = rememberDismissState(
                                confirmStateChange = {
                                    snackbarData.dismiss()
                                    true
                                },
                            )

                            NesMessageToast(
                                label = message,
                                type = if (needsAttention) {
                                    NesMessageToastType.Error
                                } else {
                                    NesMessageToastType.Default
                                },
                                dismissState = dismissState,
                                actionLabel = snackbarData.actionLabel,
                                onAction = {
                                    snackbarData.dismiss()
                                },
                            )
                        },
                    )
                }

                // Keyed on updateResult, so the effect restarts only when the result changes. An
                // equal result emitted twice in a row shows no second snackbar. A new result
                // cancels a snackbar that is still showing.
                LaunchedEffect(updateResult) {
                    val text = when (val result = updateResult) {
                        is TransactionDetailViewModel.UpdateResult.Error -> when (result.error) {
                            // An error maps to a message string; which one depends on whether the
                            // mark was missing or saving failed.
                            TransactionDetailViewModel.UpdateError.NO_MARK_SET ->
                                nl.ns.framework.localization.content.legacy.R.string.ov_transactie_must_have_mark
                            TransactionDetailViewModel.UpdateError.FAILED_TO_SAVE ->
                                nl.ns.framework.localization.content.legacy.R.string.ov_transactie_opgeslagen_error
                        }
                        TransactionDetailViewModel.UpdateResult.Success -> {
                            // Signal the hosting activity that the transaction was changed
                            requireActivity().setResult(1337)

                            nl.ns.framework.localization.content.R.string.mijn_ns_transactions_transaction_notes_updated
                        }
                        // No update has happened yet, so nothing is shown.
                        null -> return@LaunchedEffect
                    }
                    // showSnackbar suspends until the snackbar is dismissed by swipe, by its
                    // action or by cancellation of this effect.
                    snackbarHostState.showSnackbar(context.getString(text))
                }
            }
        }
    }

    /**
     * Each of the three mark buttons sends its own event to the view model; the send icon goes
     * through the same submit path as the keyboard action.
     */
    private fun setupClickListeners() {
        binding.run {
            refundLink.setOnClickListener { viewModel.onGtbvClicked() }
            btnPrivate.setOnClickListener { viewModel.onPrivateMarkClicked() }
            btnBusiness.setOnClickListener { viewModel.onBusinessMarkClicked() }
            btnWoonWerk.setOnClickListener { viewModel.onCommuteMarkClicked() }
            iconSend.setOnClickListener { submitNote() }
        }
        setupNoteInput()
    }

    /**
     * Builds a new watcher on each call. It is called once at setup and again after every redraw
     * in updateUI.
     */
    private fun setupNoteInput() {
        binding.apply {
            transactionNote.apply {
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // do nothing
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // do nothing
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Every text change, including each keystroke, pushes the full current
                        // note to the view model.
                        viewModel.onNotesAdded(s.toString())
                    }
                }.also { noteWatcher = it }

                addTextChangedListener(watcher)
            }

            transactionNote.apply {
                // Returning true consumes the editor action, so the keyboard's default action does
                // not also run.
                setOnEditorActionListener { _, _, _ ->
                    submitNote()
                    true
                }
            }
        }
    }

    private fun removeNoteListener() {
        binding.apply {
            transactionNote.apply {
                removeTextChangedListener(noteWatcher)
                setOnEditorActionListener(null)
            }
        }
    }

    /**
     * Hides the keyboard and clears focus before telling the view model to send. Without an
     * attached activity, the keyboard step is skipped but the note is still sent.
     */
    private fun submitNote() {
        activity?.let {
            val imm = ContextCompat.getSystemService(it, InputMethodManager::class.java)
            imm?.hideSoftInputFromWindow(binding.transactionNote.windowToken, 0)
        }
        binding.transactionNote.clearFocus()

        viewModel.onSendClicked()
    }

    private fun updateUI(state: TransactionDetailViewModel.State) {
        binding.apply {
            val transaction = state.transaction
            with(transaction) {

                // A missing date leaves the field with no text instead of failing.
                travelDate.text = creationDate?.format("WWWW D MMMM 'YY", Locale.getDefault())?.capitalizeFirstChar()
                timeDeparture.text = fromDate?.format("hh:mm")
                timeArrival.text = toDate?.format("hh:mm")

                travelFrom.text = fromDescription
                travelTo.text = toDescription

                // Each time field is hidden when its date is missing, so no empty slot is shown.
                timeDeparture.isVisible = fromDate != null
                timeArrival.isVisible = toDate != null

                travelFrom.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (fromWarning) nl.ns.nessie.components.R.color.TextAlertContrast else
                            nl.ns.nessie.components.R.color.TextDefault,
                    ),
                )
                travelTo.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (toWarning) nl.ns.nessie.components.R.color.TextAlertContrast else
                            nl.ns.nessie.components.R.color.TextDefault,
                    ),
                )

                // A transaction in progress shows a fixed label instead of a price. Otherwise a
                // missing cost is shown as zero. The shared formatter's zero setting is set before
                // each use.
                if (inProgress) {
                    price.setText(nl.ns.framework.localization.content.legacy.R.string.ov_transacties_type_bewerking)
                } else {
                    currencyFormatter.displayZeros = true
                    price.text = currencyFormatter.formatWithSeparator(
                        amountInCents = costsInCents ?: 0,
                    )
                }

                updateTypeButtons(transactionFlag)

                // Detaching before setText stops the watcher from sending the loaded note back to
                // the view model as if it were typed; setupNoteInput then attaches it again.
                removeNoteListener()
                transactionNote.setText(notes)
                setupNoteInput()

                // Editing is offered only for finished transactions that are not EMV and whose
                // card is not NS Go.
                containerEditTransaction.isVisible =
                    !inProgress && !isEmv && !state.card.isNsGo()

                containerJourney.isVisible = fromDate != null ||
                    toDate != null
                // Uses the first description that is not null, in the order detailed, invoice,
                // custom.
                tripDetails.text = detailedDescription ?: invoiceDescription ?: customDescription
                // Clears earlier action views so repeated state updates do not stack copies.
                actions.removeAllViews()
                // The claim's own card number is preferred; the card from the state is used only
                // when the claim has none.
                cicoClaimData?.let { businessTransaction ->
                    actions.addView(
                        forgottenCicoAction(
                            data = businessTransaction,
                            cardNumber = businessTransaction.cardNumber ?: state.card.cardNumber
                        ).createView(requireContext())
                    )
                }

                refundLink.isVisible = refundPossible

                // True when both ends have either a date or a description. For example, a
                // departure time with only an arrival description gives true, while a missing
                // arrival date and description gives false, which hides the route markers.
                val isMultiDay = (fromDate != null || fromDescription != null) &&
                    (toDate != null || toDescription != null)

                listOf(circle, verticalLine, circle2).forEach {
                    it.isVisible = isMultiDay
                }
            }

            // The loader starts only when it goes from hidden to visible, so repeated in-progress
            // states do not restart it. It stops only if it was showing.
            if (state.inProgress) {
                if (toploader.isVisible) return@apply
                toploader.isVisible = true
                toploader.startLoading()
            } else if (toploader.isVisible) {
                toploader.isVisible = false
                toploader.stopLoading()
            }
        }
    }

    /**
     * First resets all three buttons to the unselected colours, then highlights the one matching
     * the flag. A null flag leaves all three unselected.
     */
    private fun updateTypeButtons(type: TransactionFlag?) {
        binding.run {
            listOf(btnPrivate, btnBusiness, btnWoonWerk).forEach {
                it.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            nl.ns.nessie.components.R.color.ButtonSecondaryBg,
                        ),
                    )
                it.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        nl.ns.nessie.components.R.color.ButtonSecondaryText,
                    ),
                )
            }

            type?.let {
                // The when covers every flag value, so it always returns a button to style.
                when (it) {
                    TransactionFlag.PRIVATE -> btnPrivate
                    TransactionFlag.BUSINESS -> btnBusiness
                    TransactionFlag.COMMUTING -> btnWoonWerk
                }.apply {
                    backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                nl.ns.nessie.components.R.color.FormChecked,
                            ),
                        )
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            nl.ns.nessie.components.R.color.ButtonSecondaryInvertedText,
                        ),
                    )
                }
            }
        }
    }

    /**
     * The URL is resolved against the current context before it is opened.
     */
    private fun navigate(navigation: TransactionDetailViewModel.Navigation) {
        when (navigation) {
            is TransactionDetailViewModel.Navigation.Browser -> {
                openBrowser(navigation.url.resolve(requireContext()))
            }
        }
    }

    /**
     * The lookups that build the view model read these keys from the arguments.
     */
    private companion object {
        const val ARG_CARD = "transaction_card"
        const val ARG_TRANSACTION = "transaction_data"
    }
}

// Reads a serializable argument, using the typed lookup on newer Android versions.
@Suppress("DEPRECATION")
private inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT > 33) {
        // The typed lookup returns null when the stored value is not a T.
        getSerializable(key, T::class.java)
    } else {
        // The cast with as? gives null instead of throwing when the stored value has another type.
        getSerializable(key) as? T
    }
