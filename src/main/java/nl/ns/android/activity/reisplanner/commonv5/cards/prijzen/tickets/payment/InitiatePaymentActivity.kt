/*
 * Collects a buyer's payment choices for a ticket basket and hands the payment off to an external
 * app. The payment view calls the public handlers, which forward each input to the view model. The
 * view model answers through three observed streams: state redraws the basket and headers,
 * validation toggles field errors, and navigation either opens the payment URL or closes the
 * screen. Bank choice runs through a separate activity whose result feeds back into the view
 * model. Starting the activity through navigateTo supplies the basket id and optional failure
 * message the view model is built with.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.extensions.overrideActivityTransitionCompat
import nl.ns.component.common.legacy.ui.R
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentViewModel.Navigation
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentViewModel.Navigation.CloseScreen
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentViewModel.Navigation.OpenBikeReservationTerms
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentViewModel.Navigation.OpenPaymentUrl
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentViewModel.State
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentViewModel.Validation
import nl.ns.feature.tickets.payment.SelectBankActivity
import nl.ns.framework.buildconfig.ApplicationId
import nl.ns.framework.localization.ResString
import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.spaghetti.databinding.ActivityInitiatePaymentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * A screen to collect information about the user for payment.
 */
class InitiatePaymentActivity : AppCompatActivity(), InitiatePaymentCallbacks, KoinComponent {

    /**
     * Entry point for the payment view through InitiatePaymentCallbacks; the view model decides
     * whether payment proceeds and reports back through its navigation or validation streams.
     */
    override fun executePaymentRequest() {
        viewModel.executePayment()
    }

    private val appId: ApplicationId by inject()

    /**
     * Thread-unsafe lazy mode is enough because the binding is only touched from lifecycle and UI
     * callbacks on the main thread.
     */
    private val binding: ActivityInitiatePaymentBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityInitiatePaymentBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Both extras are read from the launching intent; either is null if the activity was started
     * without navigateTo's extras.
     */
    private val viewModel: InitiatePaymentViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(INTENT_BASKET_ID),
            intent.getStringExtra(INTENT_FAILED_PAYMENT_MESSAGE)
        )
    }

    /**
     * A result that is not RESULT_OK, such as backing out of the bank list, leaves the current
     * bank selection untouched.
     */
    private val selectBankLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The typed getSerializable overload is used only above API 33; at or below it, the
            // untyped call is cast with as?, which yields null for a value of another type.
            val bankResult: Bank? = result.data?.extras?.let { extras ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable("nl.ns.android.activity.ticket:selectedBank", Bank::class.java)
                } else {
                    extras.getSerializable("nl.ns.android.activity.ticket:selectedBank") as? Bank
                }
            }
            // An OK result without a Bank under that key throws here instead of clearing the
            // selection.
            this.viewModel.updateSelectedBank(requireNotNull(bankResult))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        observe(viewModel.state, ::updateUI)
        observe(viewModel.navigation, ::navigate)
        observe(viewModel.validation, ::updateValidation)

        // The callback is registered disabled, so default back handling applies until something
        // enables it; once enabled, back goes through close() and its exit animation.
        onBackPressedDispatcher.addCallback(this, false) {
            close()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the bank selector, so the screen is
        // tracked again each time.
        viewModel.trackScreen()
    }

    fun openBankSelector() {
        val intent = Intent(this, SelectBankActivity::class.java)
        selectBankLauncher.launch(intent)
        // Called right after launch so the slide animation applies to the transition into the bank
        // list.
        overrideActivityTransitionCompat(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
        )
    }

    fun onBankSelected(selectedBank: Bank) {
        viewModel.updateSelectedBank(selectedBank)
    }

    fun onTermsSelected(isAccepted: Boolean) {
        viewModel.onTermsAndConditionsSelected(isAccepted)
    }

    fun onSpecialOffersSelected(isAccepted: Boolean) {
        viewModel.onSpecialOffersSelected(isAccepted)
    }

    fun onPaymentMethodSelected(selectedPaymentMethod: PaymentMethod) {
        viewModel.updateSelectedPaymentMethod(selectedPaymentMethod)
    }

    fun onEmailChanged(email: String) {
        viewModel.onEmailChanged(email)
    }

    internal fun navigate(navigation: Navigation) {
        when (navigation) {
            is OpenPaymentUrl -> openPaymentIntent(navigation.url)
            CloseScreen -> close()
            // This navigation target produces no action on this screen.
            OpenBikeReservationTerms -> Unit
        }
    }

    fun close() {
        finish()
        // Must follow finish(): the new screen fades in with no animation while this one slides
        // out right.
        overrideActivityTransitionCompat(0, R.anim.slide_out_right)
    }

    private fun openPaymentIntent(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pm: PackageManager = packageManager
        // Resolves which installed activities can view the URL; the first match is pinned as the
        // target package, so no app chooser is shown.
        val appList: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
        if (appList.isNotEmpty()) {
            val packageName = appList[0].activityInfo.packageName
            intent.setPackage(packageName)
            startActivity(intent)
            // The result is set before finish() so it reaches the caller; with
            // FLAG_ACTIVITY_FORWARD_RESULT, that is the activity that opened the screen that
            // called navigateTo.
            setResult(RESULT_OK)
            finish()
            // Restricting the broadcast to this app's own package keeps other apps from receiving
            // the close signal for the rest of the payment flow.
            sendBroadcast(
                Intent(CLOSE_PAYMENT_FLOW_ACTIVITIES_INTENT).setPackage(appId.value)
            )
        } else {
            // With no app to open the URL, the screen stays open and the view model decides how to
            // surface the URL.
            viewModel.onNoBrowserFoundToOpenPaymentFlow(url)
        }
    }

    internal fun updateUI(state: State) {
        with(binding.paymentView) {
            if (state is State.Success) {
                updateBasket(state.basket)
                updateTripHeader(state.tripProductHeader)
                updateSimpleProductHeader(state.simpleProductHeader)
                // A null failure message passes null, so no leftover failure text comes from this
                // state.
                setInlineMessage(state.failedPaymentMessage?.let { ResString.String(it) })
            } else if (state is State.Error) {
                setInlineMessage(ResString.ResId(nl.ns.framework.localization.content.R.string.global_error_unknown))
            }
            // Called for every state, including loading and error, so the button reflects each
            // state the view model emits.
            showPaymentButton(state)
        }
    }

    internal fun updateValidation(validation: Validation) {
        binding.paymentView.apply {
            // Each flag from the latest validation is passed to its field's error indicator, so
            // all three fields are refreshed together.
            showTermsAndConditionsError(validation.isConditionsAccepted)
            showBankError(validation.isBankSelected)
            showEmailError(validation.isEmailValid)
        }
    }

    companion object {
        const val CLOSE_PAYMENT_FLOW_ACTIVITIES_INTENT: String = "nl.ns.android.closeActivity"

        private const val INTENT_BASKET_ID = "nl.ns.android.InitiatePaymentActivity.ticketBasketId"
        private const val INTENT_FAILED_PAYMENT_MESSAGE =
            "nl.ns.android.InitiatePaymentActivity.failedPaymentMessage"

        fun navigateTo(context: Context, ticketBasketId: String, failedPaymentMessage: String? = null) {
            Intent(context, InitiatePaymentActivity::class.java)
                .apply {
                    putExtra(INTENT_BASKET_ID, ticketBasketId)
                    putExtra(INTENT_FAILED_PAYMENT_MESSAGE, failedPaymentMessage)
                    // Lets this screen's RESULT_OK skip the launching activity and go to whoever
                    // started that activity for a result.
                    addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                }
                .run(context::startActivity)
        }
    }
}
