/*
 * Shows the customer's account details and lets them edit their name, address, phone number and
 * mobile number in one reused bottom sheet. Taps and text changes go to AccountViewModel, and its
 * observable states come back here to render the page or the editor. Each editor swaps its own
 * layout into the shared ExpandedBottomSheetDialog. Later state updates rebind that sheet's
 * current content through showingBottomSheet and are dropped while the sheet is hidden. The bottom
 * navigation is Compose content hosted inside the view layout. The sheet must exist before the
 * observers are registered in onCreate.
 */
package nl.ns.feature.mijnns.account.legacy.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.core.app.ActivityCompat
import com.google.android.material.snackbar.Snackbar
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.bottomsheet.ExpandedBottomSheetDialog
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.component.common.legacy.ui.util.KeyBoardUtil
import nl.ns.component.common.legacy.ui.util.extensions.afterTextChanged
import nl.ns.component.common.legacy.ui.util.extensions.setOnClick
import nl.ns.component.common.legacy.ui.util.extensions.setUpTopBar
import nl.ns.component.common.legacy.ui.util.extensions.validate
import nl.ns.feature.mijnns.account.R
import nl.ns.android.activity.databinding.ActivityAccountBinding
import nl.ns.android.activity.databinding.LayoutAccountEditAddressBinding
import nl.ns.feature.mijnns.account.databinding.LayoutAccountEditNameBinding
import nl.ns.feature.mijnns.account.databinding.LayoutAccountEditPhoneBinding
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.framework.account.model.CustomerInfo
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class AccountActivity : AppCompatActivity() {
    /**
     * One dialog instance is shared by every editor, and each editor replaces its content view. It
     * is created in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetDialog: ExpandedBottomSheetDialog
    /**
     * Unsynchronized lazy is enough because the binding is only touched from the main thread; the
     * first access is in onCreate through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityAccountBinding.inflate(layoutInflater) }
    /**
     * Returns the dialog only while it is on screen, otherwise null. Every editor state handler
     * starts with `?: return` on this, so updates that arrive with the sheet closed have no
     * effect.
     */
    private val showingBottomSheet get() = if (bottomSheetDialog.isShowing) bottomSheetDialog else null
    private val viewModel: AccountViewModel by viewModel()
    /**
     * The manager is resolved with this activity passed as its construction parameter.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    /**
     * Reads state.value during composition, so the bar recomposes whenever the manager publishes a
     * new state.
     */
    @Composable
    private fun renderBottomNavigation(state: State<BottomNavigationBarState>) {
        BottomNavigationBar(
            state = state.value,
            manager = bottomNavigationManager,
        )
    }

    @Composable
    private fun renderContent() {
        // Subscribes to the manager's bar state inside the composition; the result feeds
        // renderBottomNavigation.
        val state = bottomNavigationManager.observeBottomNavigationBarState()
        NesTheme {
            renderBottomNavigation(state = state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and the insets are then applied by hand
        // in applyWindowInsets.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setUpTopBar(toolbar, nl.ns.framework.localization.content.legacy.R.string.account_title, true)
        applyWindowInsets()

        // Must run before the observers at the end of onCreate are registered, because their
        // handlers read showingBottomSheet.
        bottomSheetDialog = ExpandedBottomSheetDialog(this)
        binding.body.addressContainer.setOnClickListener { viewModel.onUpdateAddressClicked() }
        binding.body.phoneContainer.setOnClickListener { viewModel.onUpdatePhoneClicked() }
        binding.body.mobileContainer.setOnClickListener { viewModel.onUpdateMobileClicked() }
        binding.body.nameContainer.setOnClickListener { viewModel.onUpdateNameClicked() }
        binding.errorContainer.setOnRetry { viewModel.onErrorRetryClicked() }
        binding.body.birthDateExplanationButton.setOnClickListener { viewModel.onBirthDateExplanationClicked() }
        // The deletion URL comes from resources and goes to the view model, which replies with an
        // authenticated URL through navigate.
        binding.body.removeAccount.setOnClickListener {
            val accountDeletionUrl = getString(nl.ns.framework.localization.content.R.string.mijn_ns_delete_account_url)
            viewModel.getAuthenticatedAccountDeletionUrl(accountDeletionUrl)
        }

        // The More tab is selected before the Compose content is set, so the bar state already
        // marks it.
        bottomNavigationManager.setSelectedTab(Tab.More)
        binding.bottomNavigation.setContent {
            renderContent()
        }
        // Keep the content clear of the bottom navigation once its height is known
        binding.bottomNavigation.post {
            // Runs after layout, when the bar height is known. The bar height is added to the
            // existing bottom padding; for example, 16 px of padding plus a 56 px bar gives 72 px.
            binding.body.mainContent.setPadding(
                binding.body.mainContent.paddingLeft,
                binding.body.mainContent.paddingTop,
                binding.body.mainContent.paddingRight,
                binding.body.mainContent.paddingBottom + binding.bottomNavigation.height,
            )
            binding.errorContainer.setPadding(
                binding.errorContainer.paddingLeft,
                binding.errorContainer.paddingTop,
                binding.errorContainer.paddingRight,
                binding.errorContainer.paddingBottom + binding.bottomNavigation.height,
            )
        }

        // Customer info switches the whole page between loading, error and populated content.
        viewModel.customerInfoState.observe(this) { updateCustomerInfoState(it!!) }
        viewModel.phoneState.observe(this) { updatePhoneState(it) }
        viewModel.addressState.observe(this) { updateAddressState(it) }
        viewModel.nameState.observe(this) { updateNameState(it) }
        // The four edit events each carry the current CustomerInfo, used to prefill the matching
        // editor.
        viewModel.editPhoneNumber.observe(this) { showPhoneDialog(it) }
        viewModel.editMobilePhone.observe(this) { showMobileDialog(it) }
        viewModel.editName.observe(this) { showEditNameDialog(it) }
        viewModel.editAddress.observe(this) { showEditAddressDialog(it) }
        viewModel.birthDateInfo.observe(this) { showBirthDateExplanation() }
        // Navigation events open a browser through navigate.
        observe(viewModel.navigate, ::navigate)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar's up arrow finishes with any shared-element transition; every other item
        // returns false so default handling applies.
        android.R.id.home -> {
            ActivityCompat.finishAfterTransition(this)
            true
        }

        else -> false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the browser tracks the screen again.
        viewModel.trackScreen()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false means no options menu is shown.
        return false
    }

    /**
     * The toolbar takes the top inset and the body only the horizontal ones; bottom clearance
     * comes from the padding posted in onCreate.
     */
    private fun applyWindowInsets() {
        TopBarInsets.apply(binding.toolbar)
        ContentInsets.applyHorizontalOnly(binding.body.root)
    }

    /**
     * Looks up R.id.layoutAccountContainer in the sheet's current content. The caller picks the
     * binding class, which assumes the sheet currently holds the matching editor layout.
     */
    private fun findEditLayoutContainer(dialog: ExpandedBottomSheetDialog): View =
        dialog.contentView!!.findViewById<View>(R.id.layoutAccountContainer)

    /**
     * On a failed save the snackbar is anchored to the sheet, and the save button is reset so the
     * user can retry.
     */
    private fun showAddressUpdateError() {
        val dialog = showingBottomSheet ?: return
        val binding = LayoutAccountEditAddressBinding.bind(findEditLayoutContainer(dialog))
        Snackbar.make(dialog.contentView!!, LegacyR.string.account_update_error, Snackbar.LENGTH_SHORT).show()
        binding.editAddressSaveButton.apply {
            setLoading(false)
            setDisabled(false)
        }
    }

    /**
     * Disables the save button and shows its loading state while the address update is in flight.
     */
    private fun showAddressUpdating() {
        val dialog = showingBottomSheet ?: return
        val binding = LayoutAccountEditAddressBinding.bind(findEditLayoutContainer(dialog))
        binding.editAddressSaveButton.apply {
            setLoading(true)
            setDisabled(true)
        }
    }

    private fun showBirthDateExplanation() {
        // Only the yes button has an action, which routes to the view model's contact handling.
        AlertDialogHelper.createSimpleYesNoDialogAndShow(
            LegacyR.string.account_birthdate_explanation,
            LegacyR.string.account_birthdate_explanation_yes,
            LegacyR.string.account_birthdate_explanation_no,
            { _, _ -> viewModel.onContactClicked() },
            this
        )
    }

    private fun showEditAddressDialog(customerInfo: CustomerInfo) {
        // Inflated against coordinatorLayout for layout params but not attached to it; the sheet
        // becomes its parent.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_account_edit_address, binding.coordinatorLayout, false)
        LayoutAccountEditAddressBinding.bind(view).apply {
            // Postal code, house number, street and city must be non-empty; the two lambdas enable
            // or disable save as validation passes or fails. The house number addition is left
            // optional.
            listOf(postalCode, houseNumber, street, city)
                .validate({ text -> text.length > 0 },
                    getString(LegacyR.string.account_field_required),
                    { editAddressSaveButton.setDisabled(false) },
                    { editAddressSaveButton.setDisabled(true) })

            // These values are set before the text listeners below are attached, so prefilling
            // does not start an address lookup.
            postalCode.setText(customerInfo.postalCode)
            houseNumber.setText(customerInfo.housenumber)

            // Each edit sends both current values so the view model can look up the address; the
            // result comes back as an AddressState.
            postalCode.afterTextChanged {
                viewModel.onPostalCodeOrHouseNumberChanged(it, houseNumber.text.toString())
            }

            houseNumber.afterTextChanged {
                viewModel.onPostalCodeOrHouseNumberChanged(postalCode.text.toString(), it)
            }

            // Street and city are prefilled but may later be overwritten by an AddressFound state.
            houseNumberAddition.setText(customerInfo.housenumberAddition)
            street.setText(customerInfo.street)
            city.setText(customerInfo.city)

            // The sheet stays open after save; a Success state closes it, while an error shows a
            // snackbar inside it.
            editAddressSaveButton.setOnClick {
                viewModel.onSaveAddressClicked(
                    street.text.toString(),
                    houseNumber.text.toString(),
                    houseNumberAddition.text.toString(),
                    postalCode.text.toString(),
                    city.text.toString()
                )
                KeyBoardUtil.hideKeyBoard(bottomSheetDialog.contentView, this@AccountActivity)
            }
            // Cancel hides the sheet without sending anything to the view model.
            editAddressCancelButton.setOnClickListener {
                KeyBoardUtil.hideKeyBoard(bottomSheetDialog.contentView, this@AccountActivity)
                bottomSheetDialog.hide()
            }
        }
        // Replaces whatever editor the shared dialog showed before.
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    private fun showMobileDialog(customerInfo: CustomerInfo) {
        // The mobile and phone editors share showPhoneNumberEditor and differ only in the number,
        // the strings and the save callback.
        showPhoneNumberEditor(
            phoneNumber = customerInfo.mobileNumber,
            title = getString(LegacyR.string.account_change_mobile_title),
            hint = getString(LegacyR.string.account_mobile),
            onPhoneUpdated = { updatedMobileNumber -> viewModel.onSaveMobileNumberClicked(updatedMobileNumber) }
        )
    }

    private fun showEditNameDialog(customerInfo: CustomerInfo) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_account_edit_name, binding.coordinatorLayout, false)
        LayoutAccountEditNameBinding.bind(view).apply {
            // Only initials and last name are required; first name and preposition may stay empty.
            listOf(initials, lastName).validate({ text -> text.length > 0 },
                getString(LegacyR.string.account_field_required),
                { editNameSaveButton.setDisabled(false) },
                { editNameSaveButton.setDisabled(true) })

            initials.setText(customerInfo.initials)
            firstName.setText(customerInfo.firstName)
            preposition.setText(customerInfo.prefix)
            lastName.setText(customerInfo.lastName)

            // Sends all four fields as typed, including empty optional ones, then hides the
            // keyboard.
            editNameSaveButton.setOnClick {
                viewModel.onSaveNameClicked(
                    initials.text.toString(),
                    firstName.text.toString(),
                    preposition.text.toString(),
                    lastName.text.toString()
                )
                KeyBoardUtil.hideKeyBoard(bottomSheetDialog.contentView, this@AccountActivity)
            }
            editNameCancelButton.setOnClickListener {
                KeyBoardUtil.hideKeyBoard(bottomSheetDialog.contentView, this@AccountActivity)
                bottomSheetDialog.hide()
            }
        }
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    private fun showPhoneDialog(customerInfo: CustomerInfo) {
        showPhoneNumberEditor(
            phoneNumber = customerInfo.phoneNumber,
            title = getString(LegacyR.string.account_change_phone_title),
            hint = getString(LegacyR.string.account_phone),
            onPhoneUpdated = { updatedPhoneNumber -> viewModel.onSavePhoneNumberClicked(updatedPhoneNumber) },
        )
    }

    private fun showPhoneNumberEditor(
        phoneNumber: String,
        title: String,
        hint: String,
        onPhoneUpdated: (String) -> Unit,
    ) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_account_edit_phone, binding.coordinatorLayout, false)
        LayoutAccountEditPhoneBinding.bind(view).apply {
            changePhoneTitle.setText(title)
            editPhoneNumberLayout.hint = hint
            editPhoneNumber.hint = hint
            // The listener is attached before setText, unlike the address editor. The prefill
            // therefore triggers onPhoneNumberChanged at once and gives the field its first
            // validation state.
            editPhoneNumber.afterTextChanged { viewModel.onPhoneNumberChanged(it) }
            editPhoneNumber.setText(phoneNumber)

            editPhoneSaveButton.setOnClick {
                // The keyboard is hidden before the save callback reaches the view model.
                KeyBoardUtil.hideKeyBoard(bottomSheetDialog.contentView, this@AccountActivity)
                onPhoneUpdated(editPhoneNumber.text.toString())
            }
            editPhoneCancelButton.setOnClickListener {
                KeyBoardUtil.hideKeyBoard(bottomSheetDialog.contentView, this@AccountActivity)
                bottomSheetDialog.hide()
            }
        }

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    /**
     * AddressFound hides the spinner and fills street and city. AddressNotFound only hides the
     * spinner, so what the user typed stays.
     */
    private fun updateAddressState(state: AccountViewModel.AddressState) {
        val dialog = showingBottomSheet ?: return
        val binding = LayoutAccountEditAddressBinding.bind(findEditLayoutContainer(dialog))

        when (state) {
            is AccountViewModel.AddressState.AddressFound -> {
                binding.findAddressLoadingIndicator.visibility = GONE
                binding.street.setText(state.foundAddress.street)
                binding.city.setText(state.foundAddress.city)
            }

            is AccountViewModel.AddressState.AddressLoading -> binding.findAddressLoadingIndicator.visibility = VISIBLE
            is AccountViewModel.AddressState.AddressNotFound -> binding.findAddressLoadingIndicator.visibility = GONE
            is AccountViewModel.AddressState.UpdatingAddress -> showAddressUpdating()
            is AccountViewModel.AddressState.AddressUpdateError -> showAddressUpdateError()
        }
    }

    /**
     * Success closes any open editor and redraws the details, which is how a finished save ends
     * editing.
     */
    private fun updateCustomerInfoState(state: AccountViewModel.CustomerInfoState) {
        when (state) {
            is AccountViewModel.CustomerInfoState.Error -> showCustomerInfoError()
            is AccountViewModel.CustomerInfoState.Loading -> showLoadingState()
            is AccountViewModel.CustomerInfoState.Success -> {
                hideBottomSheet()
                hideLoadingIndicator()
                populateCustomerInfo(state.customerInfo)
            }
        }
    }

    private fun populateCustomerInfo(customerInfo: CustomerInfo) {
        binding.body.apply {
            // The customer number is formatted as a plain decimal integer using the default
            // locale.
            customerNumber.text = String.format(Locale.getDefault(), "%d", customerInfo.nsr)
            name.text = customerInfo.displayName
            birthDate.text = customerInfo.birthday
            address.text = customerInfo.displayAddress
            phone.text = customerInfo.phoneNumber
            mobilePhone.text = customerInfo.mobileNumber
            // The main content becomes visible again here after a loading or error state hid it.
            mainContent.visibility = VISIBLE
        }
        binding.errorContainer.visibility = GONE
        showingBottomSheet?.hide()
    }

    /**
     * Only checks that a sheet is open; the called helpers rebind the name layout themselves.
     */
    private fun updateNameState(state: AccountViewModel.NameState) {
        showingBottomSheet ?: return
        when (state) {
            is AccountViewModel.NameState.NameUpdateError -> showNameUpdateError()
            is AccountViewModel.NameState.UpdatingName -> showNameUpdating()
        }
    }

    /**
     * The error container's retry calls onErrorRetryClicked, wired in onCreate.
     */
    private fun showCustomerInfoError() {
        binding.loadingIndicator.visibility = GONE
        binding.body.mainContent.visibility = GONE
        binding.errorContainer.visibility = VISIBLE
    }

    /**
     * Validation states come from onPhoneNumberChanged. Each one sets the field error and toggles
     * save, and an error of null clears the message. Mobile and phone updates share the same busy
     * and error handling.
     */
    private fun updatePhoneState(state: AccountViewModel.PhoneNumberState) {
        val dialog = showingBottomSheet ?: return
        val binding = LayoutAccountEditPhoneBinding.bind(findEditLayoutContainer(dialog))

        when (state) {
            is AccountViewModel.PhoneNumberState.ValidPhoneNumber -> {
                binding.editPhoneNumberLayout.error = null
                binding.editPhoneSaveButton.setDisabled(false)
            }

            is AccountViewModel.PhoneNumberState.InvalidPhoneNumber -> {
                binding.editPhoneNumberLayout.error = getString(LegacyR.string.account_phone_invalid)
                binding.editPhoneSaveButton.setDisabled(true)
            }

            is AccountViewModel.PhoneNumberState.EmptyPhoneNumber -> {
                binding.editPhoneNumberLayout.error = getString(LegacyR.string.account_field_required)
                binding.editPhoneSaveButton.setDisabled(true)
            }

            is AccountViewModel.PhoneNumberState.UpdatingMobile -> showPhoneUpdating()
            is AccountViewModel.PhoneNumberState.UpdatingPhone -> showPhoneUpdating()
            is AccountViewModel.PhoneNumberState.PhoneUpdateError -> showPhoneUpdateError()
        }
    }

    /**
     * Loading hides both the details and the error view, so only the indicator shows.
     */
    private fun showLoadingState() {
        binding.errorContainer.visibility = GONE
        binding.body.mainContent.visibility = GONE
        binding.loadingIndicator.visibility = VISIBLE
    }

    private fun hideBottomSheet() {
        // hide() keeps the dialog instance, so the next editor can reuse it.
        bottomSheetDialog.hide()
    }

    /**
     * Mirrors showAddressUpdateError for the name editor.
     */
    private fun showNameUpdateError() {
        val dialog = showingBottomSheet ?: return
        val binding = LayoutAccountEditNameBinding.bind(findEditLayoutContainer(dialog))
        Snackbar.make(dialog.contentView!!, LegacyR.string.account_update_error, Snackbar.LENGTH_SHORT).show()
        binding.editNameSaveButton.apply {
            setLoading(false)
            setDisabled(false)
        }
    }

    private fun hideLoadingIndicator() {
        binding.loadingIndicator.visibility = GONE
    }

    /**
     * Mirrors showAddressUpdating for the name editor.
     */
    private fun showNameUpdating() {
        val dialog = showingBottomSheet ?: return
        val binding = LayoutAccountEditNameBinding.bind(findEditLayoutContainer(dialog))
        binding.editNameSaveButton.apply {
            setLoading(true)
            setDisabled(true)
        }
    }

    private fun navigate(navigate: AccountViewModel.Navigate) {
        // A BrowserResId is resolved to a string before opening; a BrowserUrl is opened as given.
        when (navigate) {
            is AccountViewModel.Navigate.BrowserUrl -> openBrowser(navigate.url)
            is AccountViewModel.Navigate.BrowserResId -> openBrowser(getString(navigate.urlResId))
        }
    }

    /**
     * Mirrors showAddressUpdateError for the phone editor, used for both phone and mobile.
     */
    private fun showPhoneUpdateError() {
        val dialog = showingBottomSheet ?: return
        val binding = LayoutAccountEditPhoneBinding.bind(findEditLayoutContainer(dialog))
        Snackbar.make(dialog.contentView!!, LegacyR.string.account_update_error, Snackbar.LENGTH_SHORT).show()
        binding.editPhoneSaveButton.apply {
            setLoading(false)
            setDisabled(false)
        }
    }

    /**
     * Mirrors showAddressUpdating for the phone editor.
     */
    private fun showPhoneUpdating() {
        val dialog = showingBottomSheet ?: return
        val binding = LayoutAccountEditPhoneBinding.bind(findEditLayoutContainer(dialog))
        binding.editPhoneSaveButton.apply {
            setLoading(true)
            setDisabled(true)
        }
    }
}
