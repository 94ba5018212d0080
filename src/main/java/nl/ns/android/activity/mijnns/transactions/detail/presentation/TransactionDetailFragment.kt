/*
 * Shows one OV-chipkaart transaction and lets the user mark it as private, business or commute,
 * edit a note, send it and request a refund. The view model is built from a card and a transaction
 * read out of the fragment arguments. Each state emission redraws the whole screen through
 * updateUI. Button clicks and note edits are forwarded back to the view model. Save results,
 * errors and navigation events come back as separate observed streams.
 */
package nl.ns.android.activity.mijnns.transactions.detail.presentation

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import java.util.Locale
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.android.util.extensions.afterTextChanged
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.common.util.openBrowser
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.spaghetti.databinding.FragmentTransactionDetailsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@StabilityInferred(parameters = 0)
class TransactionDetailFragment :
    Fragment(nl.ns.spaghetti.R.layout.fragment_transaction_details) {
    private val binding by fragmentViewBinding(FragmentTransactionDetailsBinding::bind)
    /**
     * The view model is created lazily with both values; either can be null if the argument is
     * missing or holds another type, because of the as? casts.
     */
    private val viewModel: TransactionDetailViewModel by viewModel {
        val card = this.arguments?.run {
            // The check is strictly greater than TIRAMISU, so API 33 itself still takes the
            // deprecated untyped branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                getSerializable("transaction_card", MyOvChipcard::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("transaction_card")
            } as? MyOvChipcard
        }

        val transaction = this.arguments?.run {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                getSerializable("transaction_data", OvchipCardTransaction::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("transaction_data")
            } as? OvchipCardTransaction
        }

        parametersOf(card, transaction)
    }
    /**
     * Shared formatter instance; updateUI switches on zero display before each use.
     */
    private val currencyFormatter by inject<CurrencyFormatter>()
    /**
     * Keeps the listener returned by afterTextChanged so the same instance can be removed later;
     * it is null until setUpTextWatcher first runs.
     */
    private var textWatcher: TextWatcher? = null

    private fun onUpdateSaved() {
        Toast.makeText(context, nl.ns.component.common.legacy.ui.R.string.ov_transactie_opgeslagen, Toast.LENGTH_SHORT).show()
        // Sets the host activity's result code, which is delivered when that activity finishes.
        requireActivity().setResult(1337)
    }

    private fun removeTextWatcher() {
        // Removes only the watcher currently held in the field.
        binding.transactionNote.removeTextChangedListener(textWatcher)
    }

    private fun setClickListeners() {
        with(binding) {
            layoutGtbv.setOnClickListener { viewModel.onGtbvClicked() }
            btnPrivate.setOnClickListener { viewModel.onPrivateMarkClicked() }
            btnBusiness.setOnClickListener { viewModel.onBusinessMarkClicked() }
            btnWoonWerk.setOnClickListener { viewModel.onCommuteMarkClicked() }
            iconSend.setOnClickListener { viewModel.onSendClicked() }
        }

        setUpTextWatcher()
    }

    private fun setUpTextWatcher() {
        // Every call attaches a new watcher and overwrites the field, so each call must follow a
        // removeTextWatcher; otherwise the earlier watcher stays attached with no reference left
        // to remove it.
        textWatcher = binding.transactionNote.afterTextChanged(viewModel::onNotesAdded)
    }

    /**
     * Error values other than the two matched ones show nothing.
     */
    private fun showError(error: TransactionDetailViewModel.Errors) {
        when (error) {
            TransactionDetailViewModel.Errors.NO_MARK_SET -> Toast.makeText(context, nl.ns.component.common.legacy.ui.R.string.ov_transactie_must_have_mark, Toast.LENGTH_LONG).show()
            TransactionDetailViewModel.Errors.FAILED_TO_SAVE -> Toast.makeText(context, nl.ns.component.common.legacy.ui.R.string.ov_transactie_opgeslagen_error, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }

    /**
     * Resets all three buttons to the secondary colours, then highlights the one matching the
     * flag. For example, BUSINESS recolours only btnBusiness, and a null flag leaves all three
     * unselected.
     */
    private fun updateTransactionType(type: TransactionFlag?) = with(binding) {
        listOf(btnPrivate, btnBusiness, btnWoonWerk).forEach { button ->
            button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.ButtonSecondaryBg))
            button.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.ButtonSecondaryText))
        }

        type?.let {
            val selectedButton = when (it) {
                TransactionFlag.PRIVATE -> btnPrivate
                TransactionFlag.BUSINESS -> btnBusiness
                TransactionFlag.COMMUTING -> btnWoonWerk
            }

            selectedButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.FormChecked))
            selectedButton.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.FormBg))
        }
    }

    private fun updateUI(
        card: MyOvChipcard,
        transaction: OvchipCardTransaction,
    ) = with(binding) {
        // A null creation date leaves whatever date text was shown before.
        transaction.creationDate?.let {
            travelDate.text = it.format("WWWW D MMMM 'YY", Locale.getDefault()).capitalizeFirstChar()
        }
        // A null time sets null text, and the visibility lines below hide that view.
        timeDeparture.text = transaction.fromDate?.format("hh:mm")
        timeArrival.text = transaction.toDate?.format("hh:mm")
        travelFrom.text = transaction.fromDescription
        travelTo.text = transaction.toDescription

        timeDeparture.isVisible = transaction.fromDate != null
        timeArrival.isVisible = transaction.toDate != null

        travelFrom.setTextColor(ContextCompat.getColor(requireContext(), if (transaction.fromWarning) nl.ns.nessie.components.R.color.TextAlertContrast else nl.ns.nessie.components.R.color.TextDefault))
        travelTo.setTextColor(ContextCompat.getColor(requireContext(), if (transaction.toWarning) nl.ns.nessie.components.R.color.TextAlertContrast else nl.ns.nessie.components.R.color.TextDefault))

        // An in-progress transaction shows a fixed label instead of an amount; otherwise a null
        // cost is formatted as 0.
        if (transaction.inProgress) {
            price.setText(nl.ns.component.common.legacy.ui.R.string.ov_transacties_type_bewerking)
        } else {
            currencyFormatter.setDisplayZeros(true)
            price.text = currencyFormatter.formatWithSeparator(transaction.costsInCents ?: 0)
        }

        updateTransactionType(transaction.transactionFlag)

        // Detach the watcher so setting the stored note doesn't report it as user input
        removeTextWatcher()
        transactionNote.setText(transaction.notes)
        setUpTextWatcher()

        // Editing is offered only when the transaction is finished, is not EMV and the card is not
        // NS GO.
        containerEditTransaction.isVisible = !transaction.inProgress && !transaction.isEmv() && !card.isNsGo()
        containerJourney.isVisible = (transaction.fromDate != null || transaction.toDate != null)

        // Uses the first non-null of the detailed, invoice and custom descriptions.
        tripDetails.text = transaction.detailedDescription ?: transaction.invoiceDescription ?: transaction.customDescription

        // The container is cleared on every state emission before the action views are added.
        actions.removeAllViews()
        transaction.getActions().forEach { action ->
            actions.addView(action.createView(requireContext()))
        }

        // The refund row is shown only when a refund is possible.
        layoutGtbv.isVisible = transaction.refundPossible

        // Each end of the journey needs a time or a description. For example, fromDescription plus
        // toDate gives true, while a transaction with only from values gives false and hides the
        // circles and line.
        val hasTimes = ((transaction.fromDate != null || transaction.fromDescription != null) &&
            (transaction.toDate != null || transaction.toDescription != null))

        listOf(circle, verticalLine, circle2).forEach { it.isVisible = hasTimes }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before observing, so a watcher already exists when updateUI first
        // detaches and reattaches it.
        setClickListeners()

        // Each emission rebuilds every view from the card and transaction it carries.
        observe(viewModel.state) { updateUI(it.card, it.transaction) }
        observe(viewModel.updateSaved) { onUpdateSaved() }
        observe(viewModel.updateFailed, ::showError)
        observe(viewModel.navigation, ::navigate)
    }

    private fun navigate(navigation: TransactionDetailViewModel.Navigation) {
        // Browser is the only navigation case handled; it opens its url outside the app.
        when (navigation) {
            is TransactionDetailViewModel.Navigation.Browser -> {
                requireContext().openBrowser(navigation.url)
            }
        }
    }
}
