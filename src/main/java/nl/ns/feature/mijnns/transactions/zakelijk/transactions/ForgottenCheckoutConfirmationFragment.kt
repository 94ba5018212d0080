/*
 * Shows the details of a business claim request taken from the fragment arguments and submits it
 * through claimBusinessCico when the verder view is tapped. The companion factory packs the card
 * number, transaction id, claim, date and stations into the arguments bundle, and the getters read
 * them back on each access. On view creation the summary views are filled from those arguments,
 * and the card details are loaded in a coroutine tied to the view lifecycle. The submit is an
 * RxJava call whose result is shown as a toast and, on success, leads back to the transactions
 * screen. The binding exists only between onCreateView and onDestroyView.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.feature.mijnns.customerapi.TransactionsBusinessService
import nl.ns.feature.mijnns.transactions.databinding.ForgottenCheckoutConfirmationFragmentBinding
import nl.ns.feature.mijnns.transactions.ui.MijnNsTransactionsActivity
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.framework.authentication.network.request.ClaimBusinessCicoRequest
import nl.ns.framework.authentication.network.request.RestitutionIndicator
import nl.ns.framework.authentication.network.response.auth.BusinessCardDetails
import nl.ns.framework.authentication.network.response.auth.ClaimBusinessCicoResponse
import nl.ns.framework.localization.content.legacy.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ForgottenCheckoutConfirmationFragment : Fragment(), KoinComponent {

    companion object {
        @JvmStatic
        fun newInstance(
            cardNumber: String,
            transactionId: String?,
            claim: ClaimBusinessCicoRequest,
            dateTime: DateTime?,
            startStation: String?,
            endStation: String?,
        ) = ForgottenCheckoutConfirmationFragment().apply {
            // Every value goes into the arguments bundle so it survives recreation of the
            // fragment; the claim and DateTime are read back below with getSerializable.
            arguments = bundleOf(
                CARD_NUMBER to cardNumber,
                TRANSACTION_ID to transactionId,
                CLAIM to claim,
                DATE_TIME to dateTime,
                START_STATION to startStation,
                END_STATION to endStation,
            )
        }

        private const val CARD_NUMBER = "cardNumber"
        private const val TRANSACTION_ID = "transactionId"
        private const val CLAIM = "claim"
        private const val DATE_TIME = "dateTime"
        private const val START_STATION = "startStation"
        private const val END_STATION = "endStation"
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ForgottenCheckoutConfirmationFragmentBinding? = null
    private val authApiService by inject<CustomerBusinessAuthApiService>()
    private val disposables = CompositeDisposable()
    private val transactionsService by inject<TransactionsBusinessService>()

    /**
     * Throws IllegalStateException when used outside that window, for example from a callback that
     * arrives after the view is gone.
     */
    private val getBinding get() = checkNotNull(binding)
    /**
     * The card number is required; a missing entry throws IllegalArgumentException.
     */
    private val cardNumber get() = requireNotNull(requireArguments().getString(CARD_NUMBER))

    @Suppress("DEPRECATION")
    @get:SuppressLint("ObsoleteSdkInt")
    private val dateTime: DateTime?
        get() = requireArguments().let {
            // Above TIRAMISU the typed getSerializable overload is used; otherwise the untyped one
            // is cast with as?, so a missing or mistyped value gives null and the header gets a
            // null date.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(DATE_TIME, DateTime::class.java)
            } else {
                it.getSerializable(DATE_TIME) as? DateTime
            }
        }

    private val endStation get() = requireArguments().getString(END_STATION)
    private val startStation get() = requireArguments().getString(START_STATION)

    /**
     * Unlike dateTime, the claim is mandatory: a missing or mistyped entry throws here, and
     * because this is a getter the bundle is read again on every access.
     */
    @Suppress("DEPRECATION")
    @get:SuppressLint("ObsoleteSdkInt")
    private val claim
        get() = (
            requireArguments().let {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(CLAIM, ClaimBusinessCicoRequest::class.java)
                } else {
                    it.getSerializable(CLAIM) as? ClaimBusinessCicoRequest
                }
            }
                ?: throw IllegalArgumentException("Required value was null.")
            )

    private val transactionId get() = requireArguments().getString(TRANSACTION_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ForgottenCheckoutConfirmationFragmentBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        // Clearing before the binding is nulled stops a pending claim callback from reaching
        // getBinding, where it would throw.
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Taps are only accepted while resumed. A claim in flight keeps running and still reports
        // its result; the disposables are cleared in onDestroyView.
        getBinding.verder.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getBinding.verder.setOnClickListener(verderClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.vergetenCicuHeader.setDate(dateTime)
        getBinding.vanStation.text = startStation
        getBinding.naarStation.text = endStation

        // Any indicator other than OFF_PEAK falls through to the spits label.
        if (claim.restitutionIndicator == RestitutionIndicator.OFF_PEAK) {
            getBinding.dalSpits.setText(R.string.zakelijk_dal)
        } else {
            getBinding.dalSpits.setText(R.string.zakelijk_spits)
        }
        loadBusinessCardDetails()
        ContentInsets.apply(getBinding.root)
    }

    /**
     * Each tap shows the loader and starts a new request. If the payload is not a
     * ClaimBusinessCicoResponse, the cast throws and RxJava routes the error to showSubmitError,
     * the same as a network failure. Results are observed on the main thread because both handlers
     * touch views.
     */
    private val verderClickListener = View.OnClickListener {
        getBinding.loader.show()
        transactionsService.claimBusinessCico(cardNumber, transactionId, claim)
            .map { t -> t.payload as ClaimBusinessCicoResponse }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleClaimResponse, ::showSubmitError).also(disposables::add)
    }

    private fun loadBusinessCardDetails() {
        // This scope is cancelled when the view is destroyed, so showCardDetails never runs after
        // the binding is nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = authApiService.getBusinessCardDetails(cardNumber)
                showCardDetails(response.payload)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                showCardLoadError()
            }
        }
    }

    private fun navigateToTransactions() {
        val intent = Intent(requireActivity(), MijnNsTransactionsActivity::class.java)
        // With FLAG_ACTIVITY_CLEAR_TOP, if the transactions activity is already in the task, the
        // activities above it are finished instead of a new copy being stacked on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireActivity().startActivity(intent)
    }

    private fun showCardLoadError() {
        Timber.e("Error retrieving cards")
        Toast.makeText(requireActivity(), getString(R.string.zakelijk_probleem_indienen_claim), Toast.LENGTH_LONG).show()
    }

    private fun showCardDetails(businessCardDetails: BusinessCardDetails?) {
        // Null details leave the header without a card, and no error is shown.
        if (businessCardDetails != null) {
            getBinding.vergetenCicuHeader.setCard(businessCardDetails)
        }
    }

    private fun showSubmitError(throwable: Throwable) {
        Timber.e(throwable, "Error submitting claim")

        getBinding.loader.hide()
        Toast.makeText(requireActivity(), getString(R.string.zakelijk_probleem_indienen_claim), Toast.LENGTH_LONG).show()
    }

    private fun handleClaimResponse(responseMessage: ClaimBusinessCicoResponse) {
        getBinding.loader.hide()
        if (responseMessage.success) {
            Toast.makeText(requireActivity(), getString(R.string.zakelijk_claim_ingediend), Toast.LENGTH_LONG).show()
            navigateToTransactions()
        } else {
            // For example, errors = [] gives "" and then the global_error_unknown text; ["X"]
            // shows "X"; [""] also falls back to the generic text.
            val firstMessage = responseMessage.errors.firstOrNull() ?: ""
            val messageOrFallback = firstMessage.ifEmpty { requireContext().getString(nl.ns.framework.localization.content.R.string.global_error_unknown) }
            Toast.makeText(requireActivity(), messageOrFallback, Toast.LENGTH_LONG).show()
        }
    }
}
