/*
 * A card-bound dashboard view that shows the newest taxi trip for an OV-chipcard and lets the user
 * open the trip overview, book a taxi, or cancel the shown trip after a yes/no dialog. LiveData
 * observers are attached once at construction, but only when the host is an AppCompatActivity.
 * onResume resets the layout and asks the view model to fetch trips. The result or error comes
 * back through those observers. A successful cancel fires refresh, which reruns onResume and so
 * reloads the trip.
 */
package nl.ns.android.activity.mijnns.overview.widgets.simplewidget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.TaxiWidgetBinding
import nl.ns.android.activity.mijnns.overview.widgets.MijnNsWidget
import nl.ns.android.activity.zakelijk.taxiboeken.TaxiBookActivity
import nl.ns.android.activity.zakelijk.taxiboeken.overview.TaxiTripsOverviewActivity
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.android.service.backendapis.customer.TaxiTrip
import nl.ns.commonandroid.customviews.dialog.AlertDialogHelper

import org.koin.java.KoinJavaComponent.inject

import rx.subjects.PublishSubject

/**
 * Lint is suppressed because the view is built in code with an extra card argument rather than
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TaxiWidget(
    context: Context,
    attrs: AttributeSet? = null,
    private val card: MyOvChipcard? = null
) :
    ConstraintLayout(context, attrs), MijnNsWidget {

    /**
     * Inflates the layout and attaches it to this view in one step, so the bound children exist
     * before the init block uses them.
     */
    private val binding = TaxiWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved lazily through Koin on first access, which happens in init or onResume.
     */
    internal val viewModel : TaxiWidgetViewModel by inject(TaxiWidgetViewModel::class.java)

    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> =
        PublishSubject.create<MijnNsWidget.LoadingState>()

    init {
        initWidget(this)
        // Observers need a LifecycleOwner; in any other context nothing is observed, so trips,
        // loading state and errors never reach the view.
        if (context is AppCompatActivity) {
            viewModel.loading.observe(context, Observer<Boolean> { isLoading ->
                binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
            })

            viewModel.cancelButtonLoading.observe(context, Observer<Boolean> { isLoading ->
                binding.secondaryButton.setLoadingState(isLoading)
            })

            viewModel.taxiTrip.observe(context, Observer {
                showTaxiTrip(it)
            })

            viewModel.taxiTripError.observe(context, Observer {
                showTaxiTripError()
            })

            // Posted after a successful cancel; rerunning onResume hides the old trip and fetches
            // again.
            viewModel.refresh.observe(context, Observer {
                onResume()
            })
        }
    }

    private fun showTaxiTrip(taxiTrip: TaxiTrip?) {
        // A null trip means the card has no trips, since maxWith on an empty list gives null, so
        // only the text is shown.
        if (taxiTrip == null) {
            binding.text.visibility = View.VISIBLE
            return
        }
        binding.apply {
            taxiTripView.background(R.color.ns_wit)
            taxiTripView.trip = taxiTrip
            taxiTripView.setOnClickListener {
                context.startActivity(Intent(context, TaxiTripsOverviewActivity::class.java))
            }
            taxiTripView.visibility = View.VISIBLE
            // Cancel is offered only when the trip allows it; onResume has already hidden the
            // button.
            secondaryButton.visibility = if (taxiTrip.mayCancel) View.VISIBLE else View.GONE
            secondaryButton.setOnClickListener {
                // The card is unwrapped with !! here. A trip is only shown after onResume passed
                // its null-card check. The context is an Activity because observers were attached
                // only for an AppCompatActivity.
                AlertDialogHelper.createSimpleYesNoDialogAndShow(R.string.zakelijk_taxi_trip_cancel_message,
                    R.string.global_yes,
                    R.string.global_no,
                    { _, _ -> viewModel.cancelTaxiTrip(taxiTrip, card!!)},
                    context as Activity)
            }
        }
    }

    private fun showTaxiTripError() {
        // Shows the text and hides both action buttons.
        binding.apply {
            text.visibility = View.VISIBLE
            primaryButton.visibility = View.GONE
            secondaryButton.visibility = View.GONE
        }
    }

    /**
     * Without a card nothing is reset or fetched. Otherwise it clears the previous trip, text and
     * cancel button, and binds booking to pass the card as the selectedCard extra. It then starts
     * a fetch whose result returns through the taxiTrip or taxiTripError observers.
     */
    override fun onResume() {
        if(card == null) return
        binding.apply {
            text.visibility = View.GONE
            taxiTripView.visibility = View.GONE
            secondaryButton.visibility = View.GONE
            primaryButton.setOnClickListener {
                val intent = Intent(primaryButton.context, TaxiBookActivity::class.java)
                intent.putExtra("selectedCard", card)
                primaryButton.context.startActivity(intent)
            }
        }
        viewModel.retrieveTaxiTrip(card)
    }

    override fun onPause() {
        //no-op
    }
}
