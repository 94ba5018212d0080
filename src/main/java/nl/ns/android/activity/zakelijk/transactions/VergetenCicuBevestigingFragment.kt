/*
 * Shows a claim for confirmation and submits it when the "Verder" button is tapped. A sticky
 * EventBus event delivers the claim request, card number, transaction id, date and stations.
 * onEvent stores these in fields, fills the view and starts loading the card details with a
 * coroutine. The click listener then sends the stored claim through an RxJava call, and the result
 * shows a toast and either opens the transactions screen or stays here. onResume attaches the
 * listener and registers for events, onPause undoes both, and the binding exists only between
 * onCreateView and onDestroyView.
 */
package nl.ns.android.activity.zakelijk.transactions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import nl.ns.android.configuration.Configuration
import nl.ns.feature.mijnns.transactions.ui.MijnNsTransactionsActivity
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.authentication.data.network.request.ClaimBusinessCicoRequest
import nl.ns.lib.authentication.data.network.request.RestitutionIndicator
import nl.ns.lib.authentication.data.network.response.auth.BusinessCardDetails
import nl.ns.lib.authentication.data.network.response.auth.ClaimBusinessCicoResponse
import nl.ns.spaghetti.databinding.FragmentZakelijkVergetenCicuBevestigingBinding
import timber.log.Timber

/**
 * Toont de details van je claim ter bevestiging. Als je op "Verder" drukt wordt je claim echt
 * ingediend.
 */
class VergetenCicuBevestigingFragment : Fragment() {

    private var _binding: FragmentZakelijkVergetenCicuBevestigingBinding? = null

    /**
     * Throws IllegalStateException if read outside the view lifecycle, that is before onCreateView
     * or after onDestroyView.
     */
    private val binding: FragmentZakelijkVergetenCicuBevestigingBinding
        get() = checkNotNull(_binding)

    /**
     * Set only by onEvent. The click listener and displayCard dereference cardNumber and
     * submitClaim with !!, so the event must arrive before either runs.
     */
    private var cardNumber: String? = null
    private var transactionId: String? = null
    private var submitClaim: ClaimBusinessCicoRequest? = null
    /**
     * Holds the submission subscriptions so that onDestroyView can dispose of them together.
     */
    private val compositeDisposable = CompositeDisposable()

    private val onVerderButtonClickedListener = View.OnClickListener {
        binding.loader.show()
        compositeDisposable.add(
            Configuration.customerBusinessAuthApiService.claimBusinessCico(cardNumber!!, transactionId, submitClaim!!)
                .map {
                    // If the payload is not a ClaimBusinessCicoResponse, the ClassCastException
                    // reaches the error consumer and ends in onSubmitClaimFailure.
                    it.payload as ClaimBusinessCicoResponse
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onSubmitClaimSuccess(response) },
                    { throwable -> onSubmitClaimFailure(throwable) }
                )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentZakelijkVergetenCicuBevestigingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Disposes of pending submissions before the binding is nulled, so a late result cannot
        // reach a null binding through checkNotNull.
        compositeDisposable.clear()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Looked up and called by EventBus rather than by this class.
     */
    @Suppress("unused")
    fun onEvent(event: VergetenCicuVerderEvent) {
        submitClaim = event.claim
        binding.vergetenCicuHeader.setDate(event.dateTime)
        cardNumber = event.cardnumber
        transactionId = event.transactionId

        binding.vanStation.text = event.startStation
        binding.naarStation.text = event.endStation

        // OFF_PEAK shows the "dal" text, and any other indicator shows "spits".
        if (submitClaim!!.restitutionIndicator === RestitutionIndicator.OFF_PEAK) {
            binding.dalSpits.setText(R.string.zakelijk_dal)
        } else {
            binding.dalSpits.setText(R.string.zakelijk_spits)
        }

        displayCard()
    }

    /**
     * Unregistering and detaching the click stops new submissions while paused; pending requests
     * keep running and report their outcome.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        binding.verder.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.verder.setOnClickListener(onVerderButtonClickedListener)
        // Sticky registration delivers the last posted event at once, even one posted before this
        // screen existed. Because this runs on every resume, onEvent runs again each time and
        // reloads the card details.
        EventBus.getDefault().registerSticky(this)
    }

    private fun displayCard() {
        // The coroutine is tied to the view lifecycle. It is cancelled when the view is destroyed,
        // and rethrowing CancellationException keeps that cancellation from showing the failure
        // toast.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val businessCardDetails = Configuration.customerBusinessAuthApiService.getBusinessCardDetails(cardNumber!!)
                // A null payload leaves the header without card details and shows no error.
                onRetrieveCardsSuccess(businessCardDetails.payload as BusinessCardDetails?)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onRetrieveCardsFailure()
            }
        }
    }

    private fun navigateToTransactions() {
        val intent = Intent(
            requireActivity(),
            MijnNsTransactionsActivity::class.java
        )
        // If MijnNsTransactionsActivity is already in the task, the activities above it, including
        // this one, are finished and the existing instance comes to the front.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireActivity().startActivity(intent)
    }

    private fun onRetrieveCardsFailure() {
        Timber.e("Error retrieving cards")

        Toast.makeText(
            requireActivity(),
            getString(R.string.zakelijk_probleem_indienen_claim),
            Toast.LENGTH_LONG
        ).show()
    }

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
            getString(R.string.zakelijk_probleem_indienen_claim),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun onSubmitClaimSuccess(responseMessage: ClaimBusinessCicoResponse) {
        binding.loader.hide()

        // When success is false, the first server error is shown and the screen stays open so the
        // user can tap again.
        if (responseMessage.success) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.zakelijk_claim_ingediend),
                Toast.LENGTH_LONG
            ).show()
            navigateToTransactions()
        } else {
            Toast.makeText(
                requireActivity(),
                responseMessage.errors[0],
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
