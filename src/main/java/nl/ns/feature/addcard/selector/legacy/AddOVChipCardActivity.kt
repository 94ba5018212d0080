/*
 * Runs the screen for adding an OV-chipcard, where the user picks consumer or business on a radio
 * panel, types or scans the card number and expiry date, and submits. Text typed into the two
 * fields goes to AddOVChipCardViewModel, which sends formatted values back through observed
 * streams; two watcher flags stop those write-backs from being sent to the view model again.
 * Scanning goes through an onboarding sheet, the camera permission flow and CardScannerActivity,
 * and the result is passed back through onActivityResult. View model streams are observed in
 * onCreate before the views are bound, and navigation events set this activity's result and finish
 * it.
 */
package nl.ns.feature.addcard.selector.legacy

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.LazyThreadSafetyMode
import nl.ns.cardscanner.CardScanner
import nl.ns.cardscanner.CardScannerActivity
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.common.legacy.ui.bottomsheet.ExpandedBottomSheetDialog
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel
import nl.ns.component.common.legacy.ui.util.EmptyTextWatcher
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.permissions.PermissionHelper
import nl.ns.feature.addcard.R
import nl.ns.feature.addcard.databinding.ActivityAddOvchipcardBinding
import nl.ns.feature.addcard.databinding.LayoutAddCardScanOnboardingBinding
import nl.ns.feature.addcard.getCardTypeResultIntent
import nl.ns.feature.addcard.selector.legacy.AddOVChipCardViewModel.CardTypeEvent
import nl.ns.feature.addcard.selector.legacy.AddOVChipCardViewModel.CardValidEvent
import nl.ns.feature.addcard.selector.legacy.AddOVChipCardViewModel.InitialStateEvent
import nl.ns.feature.addcard.selector.legacy.AddOVChipCardViewModel.MessageEvent
import nl.ns.feature.addcard.selector.legacy.AddOVChipCardViewModel.Navigation
import nl.ns.framework.localization.GetLocale
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.CardType
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.localization.content.legacy.R as LegacyR

internal class AddOVChipCardActivity : AppCompatActivity() {

    /**
     * Uses no locking because it is only read on the main thread; the first read is setContentView
     * in onCreate, which inflates the layout.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddOvchipcardBinding.inflate(layoutInflater)
    }
    private val viewModel: AddOVChipCardViewModel by viewModel()
    private val getLocale: GetLocale by inject()
    /**
     * Koin builds the navigation manager with this activity as its parameter, so navigation starts
     * from this activity.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(this) }

    /**
     * While true, the next edit of the expiry field is sent to the view model; it is cleared when
     * a value is sent and set again only when the view model pushes a value back or the scanner
     * returns without one.
     */
    private var expirationWatcherEnabled = true
    /**
     * Works the same way for the card number field. Because handleNewNumber calls setText while
     * this is still false, the view model's formatted value is never sent back to it.
     */
    private var numberWatcherEnabled = true

    private val binding get() = viewBinding
    private val vm get() = viewModel

    /**
     * Shows an intro text and a link button that opens the privacy URL with the composition's URI
     * handler; the 48dp bottom padding keeps the link clear of the end of the scroll content.
     */
    @Composable
    fun PrivacyStatement(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NesText(
                text = stringResource(R.string.mijn_ns_add_payment_card_privacy_intro),
                style = NesTypography.textSm,
                color = NesTheme.colors.textBody,
            )

            // The handler and the URL are read during composition because CompositionLocal values
            // and stringResource can only be read in composable scope, not inside the click
            // lambda.
            val uriHandler = LocalUriHandler.current
            val privacyUrl = stringResource(R.string.mijn_ns_add_payment_card_privacy_url)
            NesLinkButton(
                text = stringResource(R.string.mijn_ns_add_payment_card_privacy_button),
                modifier = Modifier.padding(bottom = 48.dp)
            ) { uriHandler.openUri(privacyUrl) }
        }
    }

    @Composable
    private fun privacyComposableContent() {
        // NesTheme has to wrap the statement so that NesTheme.colors and the typography resolve
        // inside it.
        NesTheme { PrivacyStatement(Modifier.padding(top = 16.dp)) }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the scanner gets the app's chosen locale
        // before it can be started.
        CardScanner.setLocale(getLocale())
    }

    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results with any other request code are ignored here.
        if (requestCode == CARD_SCAN_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Both extras are required by the non-null assertions. The watcher flags stay
                    // false here and are set again when the view model pushes the recognized
                    // values to handleNewNumber and handleNewValidity.
                    intent?.let { data ->
                        val cardNumber = data.getStringExtra(CARD_NUMBER_KEY)
                        val validity = data.getStringExtra(CARD_VALIDITY_KEY)
                        vm.onCardRecognized(cardNumber!!, validity!!)
                    }
                }

                // This result code switches the radio panel to its second option, the business
                // choice in bindViews. It sets both watchers again because no values will come
                // from the view model.
                888 -> {
                    binding.cardType.setSelectedValue(RadioPanel.SelectedValue.SECOND)
                    numberWatcherEnabled = true
                    expirationWatcherEnabled = true
                }

                else -> {
                    // On cancel or any other result, both watchers are set again, since
                    // startCardScanner turned them off.
                    numberWatcherEnabled = true
                    expirationWatcherEnabled = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge drawing is turned on before super.onCreate; the TopBarInsets and
        // ContentInsets calls below then pad the toolbar and scroll view so no content sits under
        // the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        TopBarInsets.apply(binding.toolbar)
        ContentInsets.apply(binding.scrollView)
        // Observers are attached before bindViews, so the view model's initial emissions reach
        // views that already exist.
        observeViewModel()
        bindViews()

        // The privacy statement is drawn into a Compose host view inside the classic XML layout.
        binding.privacyComposable.setContent {
            privacyComposableContent()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating any items, so the toolbar shows no menu entries.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Finishes without calling setResult, so the caller receives the default
            // RESULT_CANCELED.
            android.R.id.home -> {
                finish()
                true
            }

            else -> false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // If the camera is granted, control goes to the view model. If it is denied and no
        // rationale would be shown, meaning the system will not ask again, the user is sent to the
        // app's settings page. A denial that can still be asked again does nothing.
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCameraPermissionGranted()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityUtils.openAppDetailsSettings(this)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The view model decides what happens next; the scanner starts only when it emits
     * Navigation.CardScan.
     */
    private fun onCameraPermissionGranted() {
        vm.cameraPermissionGranted()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user comes back from the scanner or the
        // settings page.
        vm.trackScreen()
    }

    /**
     * Builds and shows the onboarding bottom sheet. Its positive button closes the sheet and sends
     * the user into the same scan path as the field's end icon, and its cancel button only closes
     * the sheet.
     */
    private fun showCardScanOnboarding() {
        val bottomSheetDialog = ExpandedBottomSheetDialog(this)
        // The layout is inflated against the coordinator layout so it gets the right layout
        // params, but it is not attached there; it is placed into the dialog further down.
        val bottomSheetBinding = LayoutAddCardScanOnboardingBinding.bind(
            LayoutInflater.from(this)
                .inflate(
                    R.layout.layout_add_card_scan_onboarding,
                    binding.coordinatorLayout,
                    false
                )
        )

        // The text depends on the current camera permission, so a user who has not yet granted it
        // is told that access will be asked for.
        val cardScanOnboardingDescription = bottomSheetBinding.root.context.run {
            if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
                this@AddOVChipCardActivity.getString(LegacyR.string.add_card_scan_onboarding_description)
            } else {
                this@AddOVChipCardActivity.getString(LegacyR.string.add_card_scan_onboarding_description_no_permission)
            }
        }
        bottomSheetBinding.cardScanOnboardingDescription.text = cardScanOnboardingDescription

        bottomSheetBinding.cardScanOnboardingPositive.setOnClickListener {
            bottomSheetDialog.dismiss()
            // The view model gets requestCameraPermission as a callback and decides whether to
            // call it.
            vm.onCardScanClicked { requestCameraPermission() }
        }
        bottomSheetBinding.cardScanOnboardingCancel.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetDialog.show()
    }

    private fun startCardScanner() {
        // Both watchers are turned off for as long as the scanner runs. onActivityResult or the
        // view model's write-back turns them on again.
        numberWatcherEnabled = false
        expirationWatcherEnabled = false
        startActivityForResult(CardScannerActivity.newInstance(this, false), CARD_SCAN_REQUEST_CODE)
        vm.trackScannerScreen()
    }

    private fun requestCameraPermission() {
        // If permission is already held, the system dialog is skipped and the flow continues as if
        // it had just been granted.
        if (!PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_CODE)
        } else {
            onCameraPermissionGranted()
        }
    }

    /**
     * Connects each view model stream to its handler below, with this activity as the lifecycle
     * owner.
     */
    private fun observeViewModel() {
        ActivityUtils.observe(this@AddOVChipCardActivity, vm.navigation, ::handleNavigation)
        ActivityUtils.observe(this@AddOVChipCardActivity, vm.cardValid, ::handleValidity)
        ActivityUtils.observe(this@AddOVChipCardActivity, vm.message, ::handleMessage)
        ActivityUtils.observe(this@AddOVChipCardActivity, vm.cardNumberObs, ::handleNewNumber)
        ActivityUtils.observe(this@AddOVChipCardActivity, vm.cardValidityObs, ::handleNewValidity)
        ActivityUtils.observe(this@AddOVChipCardActivity, vm.initialState, ::handleInitialState)
        ActivityUtils.observe(this@AddOVChipCardActivity, vm.cardType, ::handleCardType)
    }

    private fun handleNavigation(navigation: AddOVChipCardViewModel.Navigation) {
        when (navigation) {
            is Navigation.Cancel -> {
                // Cancel and Done set a result before finishing, so the activity that started this
                // screen receives it.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            is Navigation.CardScan -> startCardScanner()

            is Navigation.Done -> {
                // A successful add always returns the consumer card type, because only the
                // consumer panel has the add button.
                setResult(Activity.RESULT_OK, CardType.OV_CHIPCARD_CONSUMER.getCardTypeResultIntent())
                finish()
            }

            is Navigation.BusinessLogin -> {
                // Opens login with a result callback and closes this screen; it returns no result
                // of its own.
                navigationManager.navigateTo(MijnNSDestination.Login(useActivityResultCallback = true))
                finish()
            }
        }
    }

    /**
     * Maps validation events to field errors and the add button. Only CardValid enables the button
     * here. The per-field Valid events clear just that field's error and leave the button
     * unchanged, while each NotValid event sets an error and disables the button.
     */
    private fun handleValidity(validity: AddOVChipCardViewModel.CardValidEvent) {
        when (validity) {
            is CardValidEvent.CardValid -> {
                binding.editNumberLayout.error = null
                binding.editValidityLayout.error = null
                binding.addCardButton.isEnabled = true
            }

            is CardValidEvent.CardInvalid -> binding.addCardButton.isEnabled = false
            is CardValidEvent.CardNumberNotValid -> {
                binding.editNumberLayout.error = getString(LegacyR.string.add_card_invalid_number)
                binding.addCardButton.isEnabled = false
            }

            is CardValidEvent.CardNumberValid -> binding.editNumberLayout.error = null
            is CardValidEvent.CardValidityValid -> binding.editValidityLayout.error = null
            is CardValidEvent.CardValidityNotValid -> {
                binding.editValidityLayout.error = getString(LegacyR.string.add_card_invalid_validity)
                binding.addCardButton.isEnabled = false
            }
        }
    }

    /**
     * Loading disables the add button so the form cannot be submitted twice. Success and each
     * failure event enable it again, and the failure events also switch the loader to its error
     * state and show a dialog.
     */
    private fun handleMessage(messageEvent: MessageEvent) {
        when (messageEvent) {
            is MessageEvent.CardScanOnboarding -> showCardScanOnboarding()

            is MessageEvent.Loading -> {
                binding.loader.startLoading()
                binding.addCardButton.isEnabled = false
            }

            is MessageEvent.Success -> {
                binding.loader.stopLoading()
                binding.addCardButton.isEnabled = true
            }

            is MessageEvent.Error -> {
                binding.addCardButton.isEnabled = true
                binding.loader.onError()
                (messageEvent.message?.resolve(this)
                    ?: getString(ContentR.string.mijn_ns_error_unkown))
                    .let { message: String ->
                        AlertDialogHelper.createSimpleOkDialogAndShow(message, ContentR.string.global_ok, this)
                    }
            }

            is MessageEvent.DuplicateCard -> {
                binding.addCardButton.isEnabled = true
                binding.loader.onError()
                AlertDialogHelper.createSimpleOkDialogAndShow(
                    LegacyR.string.mijn_ovchipkaart_al_toegevoegd,
                    ContentR.string.global_ok,
                    this
                )
            }

            is MessageEvent.PushRegistrationError -> {
                binding.addCardButton.isEnabled = true
                binding.loader.onError()
                AlertDialogHelper.createSimpleOkDialogAndShow(
                    LegacyR.string.mijn_ovchipkaarten_registratie_error_title,
                    LegacyR.string.mijn_ovchipkaarten_registratie_error_message,
                    ContentR.string.global_ok,
                    this
                )
            }
        }
    }

    /**
     * Shows the number with its first four characters in the help-text colour and the rest in the
     * value colour. For example, "35281234" gets the help colour on 0 to 4 and the value colour on
     * 4 to 8. The first span always covers 0 to 4, so newNumber must have at least four
     * characters.
     */
    private fun handleNewNumber(newNumber: String) {
        val editText = binding.cardNumber
        val content = SpannableString(newNumber)
        content.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    editText.context,
                    nl.ns.nessie.components.R.color.FormHelptext
                )
            ), 0, 4, 0
        )
        if (newNumber.length > 4) {
            content.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        editText.context,
                        nl.ns.nessie.components.R.color.FormVal
                    )
                ), 4, newNumber.length, 0
            )
        }
        editText.setText(content)
        // Keeps the caret at the end after the whole text is replaced.
        editText.setSelection(editText.length())
        // Turned on only after setText, so the text change this call causes is not sent to the
        // view model.
        numberWatcherEnabled = true
    }

    private fun handleNewValidity(newValidity: String?) {
        binding.cardExpiration.let {
            it.setText(newValidity)
            it.setSelection(it.length())
        }
        // As with the number, the watcher is turned on only after the field has been written.
        expirationWatcherEnabled = true
    }

    private fun handleInitialState(initialState: InitialStateEvent) {
        when (initialState) {
            is InitialStateEvent.LoggedIn -> {
                // A user logged in at the business portal sees the logged-in text and no login
                // button.
                if (initialState.loggedInAtMyNSBusiness) {
                    binding.businessDescription.text =
                        getString(LegacyR.string.add_card_business_description_logged_in)
                    binding.businessLoginButton.visibility = View.GONE
                } else {
                    binding.businessDescription.text =
                        getString(LegacyR.string.add_card_business_description_not_logged_in)
                    binding.businessLoginButton.visibility = View.VISIBLE
                }
            }

            // Only the description is set here; the login button keeps whatever visibility it last
            // had.
            InitialStateEvent.NotLoggedIn -> {
                binding.businessDescription.text =
                    getString(LegacyR.string.add_card_business_description_not_logged_in)
            }
        }
    }

    private fun handleCardType(cardType: CardTypeEvent) {
        when (cardType) {
            // The business choice hides the name and add panels, so the only action on that path
            // is the business login.
            CardTypeEvent.SelectBusiness -> {
                binding.consumerContent.visibility = View.GONE
                binding.businessContent.visibility = View.VISIBLE
                binding.namePanel.visibility = View.GONE
                binding.addPanel.visibility = View.GONE
            }

            CardTypeEvent.SelectConsumer -> {
                binding.businessContent.visibility = View.GONE
                binding.consumerContent.visibility = View.VISIBLE
                binding.namePanel.visibility = View.VISIBLE
                binding.addPanel.visibility = View.VISIBLE
            }

        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun bindViews() {
        binding.businessLoginButton.setOnClickListener {
            // The loader is shown at once, before the view model reacts.
            binding.loader.visibility = View.VISIBLE
            vm.onBusinessLoginClicked()
        }

        binding.cardType.setOnSelectionChangeListener {
            when (it) {
                // The first option is consumer and the second is business, which is the option
                // onActivityResult selects.
                RadioPanel.SelectedValue.FIRST -> vm.onConsumerTypeSelected()
                RadioPanel.SelectedValue.SECOND -> vm.onBusinessTypeSelected()
            }
        }

        // The number field's end icon starts the same scan path as the onboarding sheet.
        binding.editNumberLayout.setEndIconOnClickListener { vm.onCardScanClicked { requestCameraPermission() } }
        binding.addCardButton.setOnClickListener {
            // Clicks are ignored while the button is disabled.
            if (binding.addCardButton.isEnabled) {
                // The raw text of all three fields is sent; the view model does the checking.
                binding.loader.visibility = View.VISIBLE
                vm.addCardClicked(
                    binding.cardNumber.text.toString(),
                    binding.cardExpiration.text.toString(),
                    binding.cardName.text.toString(),
                )
            }
        }

        // prefill with the fixed card number prefix
        handleNewNumber("3528")

        // The listener is added after the prefix has been filled in, so the prefill is never sent
        // to the view model as user input.
        binding.cardNumber.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // Only one edit is sent until the view model answers. For example, typing "1"
                // sends "35281" and turns the flag off; handleNewNumber then writes the view
                // model's version and turns it on again, and edits made in between are not sent on
                // their own.
                if (numberWatcherEnabled) {
                    numberWatcherEnabled = false
                    vm.setCardNumber(editable.toString())
                }
            }
        })
        // Leaving the field starts the view model's full number check, which can lead to
        // CardNumberNotValid or CardNumberValid.
        binding.cardNumber.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (!hasFocus) {
                    vm.onCardNumberEntered()
                }
            }
        binding.cardExpiration.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // Works with the same one-at-a-time rule as the number watcher, using
                // expirationWatcherEnabled.
                if (expirationWatcherEnabled) {
                    expirationWatcherEnabled = false
                    vm.setCardValidity(editable.toString())
                }
            }
        })

        // Leaving the expiry field starts the view model's check of the expiry date.
        binding.cardExpiration.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (!hasFocus) {
                    vm.onCardValidityEntered()
                }
            }

        binding.cardExpiration.customSelectionActionModeCallback
        // The button starts disabled until a CardValid event enables it.
        binding.addCardButton.isEnabled = false
    }

    companion object {
        /**
         * Sent with startActivityForResult so onActivityResult can tell the scanner's result
         * apart.
         */
        private const val CARD_SCAN_REQUEST_CODE = 9999
        /**
         * These keys are the extra names that onActivityResult reads the scanned number and expiry
         * date from.
         */
        private const val CARD_NUMBER_KEY = "CARD_NUMBER_KEY"
        private const val CARD_VALIDITY_KEY = "CARD_VALIDITY_KEY"

        /**
         * Builds the explicit intent that other screens use to open this activity.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, AddOVChipCardActivity::class.java)
        }

        /**
         * Sent with requestPermissions so onRequestPermissionsResult can tell this camera request
         * apart from others.
         */
        private const val CAMERA_PERMISSION_CODE = 300
    }
}
