/*
 * Shows the confirmation step of a VergetenCicu claim: a VergetenCicuVerderEvent delivered to
 * onEvent fills the station, date and peak fields and starts a coroutine that loads the business
 * card into the header. Pressing verder sends the stored claim as an RxJava Single, shows a
 * loader, and on success toasts and returns to MijnNsTransactionsActivity; otherwise a toast
 * reports the problem. Call order matters: onCreateView must run before onEvent, which touches the
 * header and aq, and onEvent must run before a click, because the listener force-unwraps
 * cardNumber and submitClaim.
 */
package nl.ns.android.activity.zakelijk.transacties

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import nl.ns.android.activity.EventBusFragment
import nl.ns.android.activity.mijnns.transactions.MijnNsTransactionsActivity
import nl.ns.android.commonandroid.customviews.LoaderView
import nl.ns.android.configuration.Configuration
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery
import nl.ns.lib.authentication.data.network.request.ClaimBusinessCicoRequest
import nl.ns.lib.authentication.data.network.request.RestitutionIndicator
import nl.ns.lib.authentication.data.network.response.auth.BusinessCardDetails
import nl.ns.lib.authentication.data.network.response.auth.ClaimBusinessCicoResponse
import nl.ns.spaghetti.R
import timber.log.Timber

class VergetenCicuBevestigingFragment : EventBusFragment() {

    /**
     * Holds the claim subscription so onDestroyView can dispose it together with the view.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set only by onEvent; displayCard and the click listener both force-unwrap it.
     */
    private var cardNumber: String? = null
    private var transactionId: String? = null
    private var vergetenCicuHeader: VergetenCicuHeaderView? = null
    private var loaderView: LoaderView? = null
    private var submitClaim: ClaimBusinessCicoRequest? = null

    private fun displayCard() {
        // Uses the view lifecycle scope, so the request is cancelled when the view is destroyed;
        // CancellationException is rethrown so a cancellation is not reported as a failure toast.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = Configuration.customerBusinessAuthApiService
                    .getBusinessCardDetails(cardNumber!!)

                onRetrieveCardsSuccess(result.payload)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                onRetrieveCardsFailure()
            }
        }
    }

    private fun navigateToTransactions() {
        val intent = Intent(requireActivity(), MijnNsTransactionsActivity::class.java).apply {
            // With CLEAR_TOP, an existing MijnNsTransactionsActivity in the task is brought
            // forward and the activities above it are finished, instead of a second copy being
            // stacked.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        requireActivity().startActivity(intent)
    }

    private fun onRetrieveCardsFailure() {
        Timber.e("Error retrieving cards")
        Toast.makeText(requireActivity(), getString(nl.ns.component.common.legacy.ui.R.string.zakelijk_probleem_indienen_claim), Toast.LENGTH_LONG).show()
    }

    private fun onRetrieveCardsSuccess(businessCardDetails: BusinessCardDetails?) {
        // A null payload leaves the header unchanged and raises no error.
        businessCardDetails?.let {
            vergetenCicuHeader!!.setCard(it)
        }
    }

    /**
     * Na klik op de verder knop
     */
    private val onVerderButtonClickedListener = View.OnClickListener {
        // Shown before the request; both onSubmitClaimSuccess and onSubmitClaimFailure hide it
        // again.
        loaderView!!.show()

        val single = Configuration.customerBusinessAuthApiService
            .claimBusinessCico(cardNumber!!, transactionId, submitClaim!!)

        compositeDisposable.add(single
            .map { it.payload }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSubmitClaimSuccess(it) },
                { onSubmitClaimFailure(it) }
            )
        )
    }

    fun onSubmitClaimFailure(throwable: Throwable) {
        Timber.e(throwable, "Error submitting claim")
        loaderView!!.hide()
        Toast.makeText(
            requireActivity(),
            getString(nl.ns.component.common.legacy.ui.R.string.zakelijk_probleem_indienen_claim),
            Toast.LENGTH_LONG
        ).show()
    }

    fun onSubmitClaimSuccess(responseMessage: ClaimBusinessCicoResponse) {
        loaderView!!.hide()
        // A response with success false is not an error: it shows only the first entry of errors
        // and stays on this screen.
        if (responseMessage.success) {
            Toast.makeText(
                requireActivity(),
                getString(nl.ns.component.common.legacy.ui.R.string.zakelijk_claim_ingediend),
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_zakelijk_vergeten_cicu_bevestiging)
        vergetenCicuHeader = view.findViewById(R.id.vergetenCicuHeader)
        aq = SuperAndroidQuery(view)

        loaderView = view.findViewById(R.id.loader)

        // Binds the listener once per view; it reads the fields at click time, so it sends
        // whatever claim the latest event stored.
        aq.id(R.id.verder).clicked(onVerderButtonClickedListener)

        return view
    }

    fun onEvent(event: VergetenCicuVerderEvent) {
        submitClaim = event.claim
        vergetenCicuHeader!!.setDate(event.dateTime)
        cardNumber = event.cardnumber
        transactionId = event.transactionId
        aq.id(R.id.vanStation).text(event.startStation)
        aq.id(R.id.naarStation).text(event.endStation)

        // OFF_PEAK shows the dal label; any other indicator, including null, shows spits.
        if (submitClaim!!.restitutionIndicator == RestitutionIndicator.OFF_PEAK) {
            aq.id(R.id.dalSpits).text(nl.ns.component.common.legacy.ui.R.string.zakelijk_dal)
        } else {
            aq.id(R.id.dalSpits).text(nl.ns.component.common.legacy.ui.R.string.zakelijk_spits)
        }

        // Called last so that cardNumber is already assigned when the fetch force-unwraps it.
        displayCard()
    }

    override fun onDestroyView() {
        // Cleared with the view rather than on pause, so a claim still in flight when the
        // fragment pauses still reaches onSubmitClaimSuccess or onSubmitClaimFailure and the
        // loader is hidden.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
