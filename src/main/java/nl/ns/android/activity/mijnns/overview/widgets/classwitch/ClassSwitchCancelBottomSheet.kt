/*
 * Bottom sheet view that lets the user cancel an active class switch for one card, showing that
 * card and two buttons. Confirming sends ClassSwitchHelper a request back to the status's main
 * class with INDEFINITELY duration. The subscription is added to the CompositeSubscription passed
 * in by the caller. While the request runs, the loader shows and both buttons are disabled. The
 * result goes to ClassSwitchBottomSheet's onKlasseWisselSuccess or onKlasseWisselFailure.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ClassSwitchCancelBottomSheetBinding
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.commonandroid.modals.getModalSupport
import nl.ns.android.commonandroid.modals.hideModalView
import nl.ns.android.domein.klasse.Klasse
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType
import nl.ns.android.service.backendapis.classswitch.ClassSwitchHelper
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.android.service.backendapis.customer.ClassSwitchDuration
import nl.ns.android.service.backendapis.customer.ClassSwitchRequest
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

@SuppressLint("ViewConstructor")
class ClassSwitchCancelBottomSheet(
    private val widget: ClassSwitchWidget?,
    context: Context,
    private val classStatus: ClassStatus,
    private val compositeSubscription: CompositeSubscription,
    cardType: OvChipcardType
) : RelativeLayout(context, null), KoinComponent {

    /**
     * Inflating with this view as parent attaches the layout directly to the sheet.
     */
    private val binding = ClassSwitchCancelBottomSheetBinding.inflate(LayoutInflater.from(context), this)
    private val analyticsTracker by inject<AnalyticsTracker>()

    init {
        binding.classSwitchButton.setOnClickListener {
            annuleerKlasseWissel(classStatus, context, cardType)
        }

        binding.cancelButton.setOnClickListener {
            // Closes the sheet without sending any request.
            getModalSupport(context).hideModalView()
        }

        // Show the card that belongs to this class status
        OvChipCardsPreferences.getMyOvChipCards().find { it.cardNumber == classStatus.cardNumber }?.let {
            // If no saved card has this card number, the card view is left unfilled.
            binding.cardView.update(it)
            binding.cardView.checkedIconVisible(true)
            binding.cardView.optionsVisible(false)
        }
    }

    /**
     * The button text turns light blue while the request runs, and only the error path sets it
     * back to white.
     */
    private fun annuleerKlasseWissel(classStatus: ClassStatus, context: Context, cardType: OvChipcardType) {
        binding.loader.visibility = View.VISIBLE
        binding.classSwitchButton.setTextColor(ContextCompat.getColor(context, R.color.ns_lichtblauw))
        when (cardType) {
            // The card type picks the analytics label, so consumer and business cancellations are
            // counted apart.
            OvChipcardType.CONSUMER -> analyticsTracker.trackLegacyEvent("Klassewissel", "cancel", "consumer", null)
            OvChipcardType.BUSINESS -> analyticsTracker.trackLegacyEvent("Klassewissel", "cancel", "business", null)
        }
        // The null end date goes with INDEFINITELY, and requestedClass is turned back into a
        // Klasse by its code for the success handler.
        val klasseWisselAnnuleren = ClassSwitchRequest(classStatus.mainClass, ClassSwitchDuration.INDEFINITELY, null)
        // Disabling both buttons blocks a second request or a dismissal while one is running.
        // doAfterTerminate enables them again after success or error.
        binding.classSwitchButton.isEnabled = false
        binding.cancelButton.isEnabled = false
        // Results are observed on the main thread because both handlers change views.
        compositeSubscription.add(ClassSwitchHelper.executeClassSwitch(classStatus.cardNumber, klasseWisselAnnuleren)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                binding.classSwitchButton.isEnabled = true
                binding.cancelButton.isEnabled = true
            }
            .subscribe(
                { classSwitchResult ->
                    // Success
                    ClassSwitchBottomSheet.onKlasseWisselSuccess(
                        classSwitchResult,
                        klasseWisselAnnuleren.duration,
                        klasseWisselAnnuleren.requestedEndDate,
                        Klasse.fromCode(klasseWisselAnnuleren.requestedClass.toInt()).get(),
                        classStatus,
                        null,
                        context,
                        widget,
                        cardType
                    )
                },
                {
                    // Error
                    binding.classSwitchButton.setTextColor(ContextCompat.getColor(context, R.color.ns_wit))
                    // Passing klasseWisselAnnuleren = true tells the shared failure handler that
                    // this was a cancellation, and it also gets the loader.
                    ClassSwitchBottomSheet.onKlasseWisselFailure(
                        klasseWisselAnnuleren = true,
                        context = context,
                        loader = binding.loader
                    )
                }
            ))
    }
}
