/*
 * Shows the details of a forgotten check-out claim, loads the business card for its header and
 * submits the claim. The activity supplies every input through the arguments bundle built by
 * newInstance, and the private getters read that bundle again on each access. onViewCreated fills
 * the views and starts a coroutine that loads the card, scoped to the view lifecycle. The submit
 * button is wired only between onResume and onPause, and each tap runs an RxJava request whose
 * subscription lives in compositeDisposable until onDestroyView clears it. On success the fragment
 * navigates to the transactions screen; on failure it shows a toast.
 */
package nl.ns.android.activity.zakelijk.transactions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import hirondelle.date4j.DateTime
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import nl.ns.android.configuration.Configuration
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.feature.mijnns.transactions.ui.MijnNsTransactionsActivity
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.lib.authentication.data.network.request.ClaimBusinessCicoRequest
import nl.ns.lib.authentication.data.network.request.RestitutionIndicator
import nl.ns.lib.authentication.data.network.response.auth.BusinessCardDetails
import nl.ns.lib.authentication.data.network.response.auth.ClaimBusinessCicoResponse
import nl.ns.spaghetti.databinding.ForgottenCheckoutConfirmationFragmentBinding
import timber.log.Timber

/**
 * This fragment presents the confirmation step of the forgotten check-out flow for a business CICO
 * transaction, shows the claim details and submits the claim.
 */
class ForgottenCheckoutConfirmationFragment : Fragment() {

    /**
     * These key strings are the same as the activity's but are separate constants, and they only
     * need to agree with newInstance and the getters below.
     */
    companion object {
        private const val KEY_CARD_NUMBER = "cardNumber"
        private const val KEY_TRANSACTION_ID = "transactionId"
        private const val KEY_CLAIM = "claim"
        private const val KEY_DATE_TIME = "dateTime"
        private const val KEY_START_STATION = "startStation"
        private const val KEY_END_STATION = "endStation"

        @JvmStatic
        fun newInstance(
            cardNumber: String,
            transactionId: String?,
            claim: ClaimBusinessCicoRequest,
            dateTime: DateTime?,
            startStation: String?,
            endStation: String?,
        ): ForgottenCheckoutConfirmationFragment =
            ForgottenCheckoutConfirmationFragment().apply {
                // Nullable parameters are stored as explicit null entries, so the getters for the
                // optional fields return null rather than failing.
                arguments = bundleOf(
                    KEY_CARD_NUMBER to cardNumber,
                    KEY_TRANSACTION_ID to transactionId,
                    KEY_CLAIM to claim,
                    KEY_DATE_TIME to dateTime,
                    KEY_START_STATION to startStation,
                    KEY_END_STATION to endStation,
                )
            }
    }

    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws
     * IllegalStateException, so callbacks that touch views must not run after the view is gone.
     */
    private val binding: ForgottenCheckoutConfirmationFragmentBinding
        get() = checkNotNull(_binding)

    /**
     * Throws if the fragment has no arguments or the card number is absent. newInstance always
     * stores a non-null value because its parameter is non-null.
     */
    private val cardNumber: String
        get() = requireNotNull(requireArguments().getString(KEY_CARD_NUMBER))

    private val transactionId: String?
        get() = requireArguments().getString(KEY_TRANSACTION_ID)

    /**
     * Like cardNumber, this fails fast rather than submitting a claim without a request body.
     */
    private val submitClaim: ClaimBusinessCicoRequest
        get() = requireNotNull(requireArguments().asSerializable(KEY_CLAIM))

    private val dateTime: DateTime?
        get() = requireArguments().asSerializable(KEY_DATE_TIME)

    private val startStation: String?
        get() = requireArguments().getString(KEY_START_STATION)

    private val endStation: String?
        get() = requireArguments().getString(KEY_END_STATION)

    /**
     * clear() rather than dispose() is used on this container, so it keeps accepting subscriptions
     * after the view is recreated.
     */
    private val compositeDisposable = CompositeDisposable()

    private var _binding: ForgottenCheckoutConfirmationFragmentBinding? = null


    /**
     * Each click builds and subscribes a fresh request and shows the loader until a result handler
     * hides it.
     */
    private val onVerderButtonClickedListener = View.OnClickListener {
        binding.loader.show()

        // In this initializer the last argument still refers to the submitClaim property, because
        // the local val is not in scope yet. A payload that is not a ClaimBusinessCicoResponse
        // makes the cast throw, which reaches onSubmitClaimFailure. observeOn puts both handlers
        // on the main thread where they touch views.
        val submitClaim = Configuration.customerBusinessAuthApiService
            .claimBusinessCico(cardNumber, transactionId, submitClaim)
            .map { it.payload as ClaimBusinessCicoResponse }
            .observeOn(AndroidSchedulers.mainThread())

        // Subscriptions are cleared in onDestroyView, so a result arriving after the view is
        // destroyed is dropped and the loader is never touched on a destroyed view.
        compositeDisposable.add(
            submitClaim
                .subscribe(
                    { onSubmitClaimSuccess(it) },
                    { onSubmitClaimFailure(it) }
                )
        )
    }

    private fun displayCard() {
        // The coroutine is cancelled when the view is destroyed. CancellationException is rethrown
        // so that cancellation never shows the failure toast.
        viewLifecycleOwner.lifecycleScope.launch {
            val card = try {
                Configuration.customerBusinessAuthApiService.getBusinessCardDetails(cardNumber)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onRetrieveCardsFailure()
                return@launch
            }

            // An exception while binding the card to the header is reported the same way as a
            // failed request.
            try { onRetrieveCardsSuccess(card.payload) }
            catch (e: Exception) { onRetrieveCardsFailure() }
        }
    }

    private fun navigateToTransactions() {
        val intent = Intent(requireActivity(), MijnNsTransactionsActivity::class.java)
        // With CLEAR_TOP, if the transactions activity is already in the task, the activities
        // above it, this one included, are closed and that existing instance is brought forward.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireActivity().startActivity(intent)
    }

    /**
     * This uses the same message as a failed claim submission, so the user sees one error text for
     * both failures.
     */
    private fun onRetrieveCardsFailure() {
        Timber.e("Error retrieving cards")
        Toast.makeText(
            requireActivity(),
            getString(LegacyR.string.zakelijk_probleem_indienen_claim),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * A null payload leaves the header without card details and shows no error.
     */
    private fun onRetrieveCardsSuccess(businessCardDetails: BusinessCardDetails?) {
        if (businessCardDetails != null) {
            binding.vergetenCicuHeader.setCard(businessCardDetails)
        }
    }

    private fun onSubmitClaimFailure(throwable: Throwable) {
        Timber.e(throwable, "Error submitting claim")
        binding.loader.hide()
        Toast.makeText(
            requireActivity(),
            getString(LegacyR.string.zakelijk_probleem_indienen_claim),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun onSubmitClaimSuccess(responseMessage: ClaimBusinessCicoResponse) {
        binding.loader.hide()
        if (responseMessage.success) {
            Toast.makeText(
                requireActivity(),
                getString(LegacyR.string.zakelijk_claim_ingediend),
                Toast.LENGTH_LONG
            ).show()

            navigateToTransactions()
        } else {
            // The toast shows the first server error. For example, errors = [] gives firstOrNull()
            // = null, orEmpty() turns that into "", and the generic unknown-error text is shown. A
            // blank first entry falls back the same way.
            var error: CharSequence = responseMessage.errors.firstOrNull().orEmpty()
            if (error.isEmpty()) {
                error = requireContext().getString(nl.ns.framework.localization.content.R.string.global_error_unknown)
            }
            Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ForgottenCheckoutConfirmationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Subscriptions are cleared before the binding is released, so no late claim result can reach
     * a null binding.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
        _binding = null
    }

    /**
     * The listener is removed, so no new request can start while the fragment is paused; pending
     * ones keep running and report their outcome.
     */
    override fun onPause() {
        binding.verder.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached again on every resume, pairing with its removal in onPause.
        binding.verder.setOnClickListener(onVerderButtonClickedListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            vergetenCicuHeader.setDate(dateTime)
            vanStation.text = startStation
            naarStation.text = endStation
            // Any indicator other than OFF_PEAK shows the peak label.
            if (submitClaim.restitutionIndicator == RestitutionIndicator.OFF_PEAK) {
                dalSpits.setText(LegacyR.string.zakelijk_dal)
            } else {
                dalSpits.setText(LegacyR.string.zakelijk_spits)
            }
        }

        // Called here rather than in onCreate because displayCard needs viewLifecycleOwner, which
        // exists only once the view has been created.
        displayCard()
        ContentInsets.apply(binding.root)
    }
}
