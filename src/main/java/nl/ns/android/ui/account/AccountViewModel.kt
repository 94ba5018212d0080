/*
 * Backs an account screen: on creation it refreshes the customer profile, then exposes loading,
 * result and form states to the UI through LiveData streams. A successful refresh reads the
 * profile from preferences into currentInfo, which every edit and save handler builds on. Save
 * handlers copy currentInfo with the edited fields, post an "updating" state to their own stream
 * and send the copy through the update use case; on success the server's version replaces
 * currentInfo and is republished as customerInfoState. Phone input is checked locally, while
 * postal code and house number are looked up remotely. Any edit or save handler called before the
 * first successful fetch throws, because currentInfo is still uninitialized.
 */
package nl.ns.android.ui.account

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.content.R
import nl.ns.framework.result.Result
import nl.ns.lib.account.domain.model.Address
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.lib.account.domain.model.CustomerInfoPhoneNumber
import nl.ns.framework.account.model.PhoneType
import nl.ns.lib.account.domain.usecase.FindAddress
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.lib.account.domain.usecase.UpdateCustomerInfo

class AccountViewModel constructor(
    private val refreshConsumerProfile: RefreshConsumerProfile,
    private val mijnNsPreferences: MijnNsPreferences,
    private val updateAccountInfo: UpdateCustomerInfo,
    private val findAddress: FindAddress,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Carries the whole-profile state (loading, error or loaded data); the per-field streams below
     * carry form feedback and one-shot edit or navigation events.
     */
    val customerInfoState = MutableLiveData<CustomerInfoState>()
    val phoneState = SingleLiveEvent<PhoneNumberState>()
    val addressState = SingleLiveEvent<AddressState>()
    val nameState = SingleLiveEvent<NameState>()
    val editAddress = SingleLiveEvent<CustomerInfo>()
    val editPhoneNumber = SingleLiveEvent<CustomerInfo>()
    val editName = SingleLiveEvent<CustomerInfo>()
    val editMobilePhone = SingleLiveEvent<CustomerInfo>()
    val birthDateInfo = SingleLiveEvent<ShowBirthDateEvent>()

    /**
     * Kept private so only this class can post navigation; the UI observes the read-only view
     * below.
     */
    private val _navigate = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate> = _navigate

    /**
     * Set only by a successful fetch or update; read by every save and edit-click handler.
     */
    @VisibleForTesting
    lateinit var currentInfo: CustomerInfo

    private fun fetchAccountInfo() {
        viewModelScope.launch {
            customerInfoState.postValue(CustomerInfoState.Loading)
            when (refreshConsumerProfile.invoke()) {
                is Result.Success -> {
                    // Relies on the refresh having stored the profile in preferences; the !!
                    // throws if it did not.
                    val consumerCustomerInfo: CustomerInfo = mijnNsPreferences.consumerCustomerInfo!!
                    currentInfo = consumerCustomerInfo
                    customerInfoState.postValue(CustomerInfoState.Success(currentInfo))
                }
                is Result.Error -> customerInfoState.postValue(CustomerInfoState.Error)
            }
        }
    }

    /**
     * Placed after the LiveData fields so they are already initialized when the first fetch posts
     * Loading.
     */
    init {
        fetchAccountInfo()
    }

    /**
     * Posts the given URL unchanged as a browser navigation event.
     */
    fun getAuthenticatedAccountDeletionUrl(url: String) {
        _navigate.postValue(Navigate.BrowserUrl(url))
    }

    fun onBirthDateExplanationClicked() {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION_INFO, ANALYTICS_LABEL_BIRTHDATE)
        birthDateInfo.postValue(ShowBirthDateEvent())
    }

    fun onContactClicked() {
        _navigate.postValue(Navigate.BrowserResId(R.string.mijn_ns_support_contact_url))
    }

    /**
     * Reruns the full fetch, so the UI sees Loading again before Success or Error.
     */
    fun onErrorRetryClicked() {
        fetchAccountInfo()
    }

    /*
     * Valid when the number without whitespace matches the Dutch format and the part after the
     * country or trunk prefix has 9 digits once dashes are removed.
     */
    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        val trimmedNumber = phoneNumber.replace("\\s+".toRegex(), "")
        val match = phoneRegex.matches(trimmedNumber)
        // Group 2 is everything after the 0031, +31 or 0 prefix. Example: "+31 6-12345678" becomes
        // "+316-12345678", group 2 is "6-12345678", and without the dash "612345678" has 9 digits,
        // so it is valid; "0612345" leaves only 6 digits and fails.
        val defAreaCode = phoneRegex.find(trimmedNumber)?.groupValues?.get(2)
        return match && defAreaCode != null && defAreaCode.replace("\\-".toRegex(), "").length == 9
    }

    /**
     * Empty input gets its own state, separate from invalid input.
     */
    fun onPhoneNumberChanged(phoneNumber: String) {
        if (phoneNumber.isEmpty()) {
            phoneState.postValue(PhoneNumberState.EmptyPhoneNumber)
        } else if (isValidPhoneNumber(phoneNumber)) {
            phoneState.postValue(PhoneNumberState.ValidPhoneNumber)
        } else {
            phoneState.postValue(PhoneNumberState.InvalidPhoneNumber)
        }
    }

    fun onPostalCodeOrHouseNumberChanged(postalCode: String, houseNumber: String) {
        viewModelScope.launch {
            addressState.postValue(AddressState.AddressLoading)
            // Spaces are removed before the lookup, so "1234 AB" is sent as "1234AB".
            val address = findAddress.invoke(postalCode.replace(" ", "").trim(), houseNumber.replace(" ", "").trim())
            when (address) {
                is Result.Success -> onAddressFound(address.data)
                is Result.Error -> addressState.postValue(AddressState.AddressNotFound)
            }
        }
    }

    /**
     * A successful lookup that returns an empty street or city is still reported as not found.
     */
    private fun onAddressFound(address: Address) {
        if (address.street.isNotEmpty() && address.city.isNotEmpty()) {
            addressState.postValue(AddressState.AddressFound(address))
        } else {
            addressState.postValue(AddressState.AddressNotFound)
        }
    }

    /**
     * The error callback lets each caller post failure to its own state stream, while success
     * always goes to customerInfoState.
     */
    private fun updateCustomerInfo(customerInfo: CustomerInfo, error: () -> Unit) {
        viewModelScope.launch {
            when (val response = updateAccountInfo(customerInfo)) {
                is Result.Success -> {
                    customerInfoState.postValue(CustomerInfoState.Success(response.data))
                    // Adopts the server's returned profile rather than the locally edited copy, so
                    // later edits start from what was saved.
                    currentInfo = response.data
                }
                is Result.Error -> error()
            }
        }
    }

    fun onSaveAddressClicked(
        street: String,
        houseNumber: String,
        houseNumberAddition: String,
        postalCode: String,
        city: String
    ) {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_LABEL_ADDRESS)
        // Only the address fields change; all other fields keep their currentInfo values.
        val updatedInfo = currentInfo.copy(
            street = street,
            housenumber = houseNumber,
            housenumberAddition = houseNumberAddition,
            postalCode = postalCode,
            city = city
        )
        addressState.postValue(AddressState.UpdatingAddress)
        updateCustomerInfo(updatedInfo) { addressState.postValue(AddressState.AddressUpdateError) }
    }

    fun onSaveMobileNumberClicked(phoneNumber: String) {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_LABEL_MOBILE)
        val newPhoneNumber = CustomerInfoPhoneNumber(PhoneType.MOBILE, phoneNumber)
        // Every MOBILE entry is replaced by the new number, or one is appended when none exists.
        // Example: [PRIVATE a, MOBILE b] becomes [PRIVATE a, MOBILE new], and [PRIVATE a] becomes
        // [PRIVATE a, MOBILE new].
        val mutablePhoneNumbers = currentInfo.phoneNumbers.firstOrNull { it.type == PhoneType.MOBILE }?.let { currentInfo.phoneNumbers.toMutableList().map { if (it.type == PhoneType.MOBILE) newPhoneNumber else it } }
            ?: currentInfo.phoneNumbers.toMutableList().apply { add(newPhoneNumber) }
        val updatedInfo = currentInfo.copy(phoneNumbers = mutablePhoneNumbers)
        // Mobile and private numbers share phoneState, so both report failure as PhoneUpdateError.
        phoneState.postValue(PhoneNumberState.UpdatingMobile)
        updateCustomerInfo(updatedInfo) { phoneState.postValue(PhoneNumberState.PhoneUpdateError) }
    }

    fun onSaveNameClicked(
        initials: String,
        firstName: String,
        preposition: String,
        lastName: String
    ) {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_LABEL_NAME)
        // The preposition argument is stored in the prefix field.
        val updatedInfo = currentInfo.copy(
            firstName = firstName,
            prefix = preposition,
            initials = initials,
            lastName = lastName
        )
        nameState.postValue(NameState.UpdatingName)
        updateCustomerInfo(updatedInfo) { nameState.postValue(NameState.NameUpdateError) }
    }

    fun onSavePhoneNumberClicked(phoneNumber: String) {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_LABEL_PHONE)
        val newPhoneNumber = CustomerInfoPhoneNumber(PhoneType.PRIVATE, phoneNumber)
        // Same replace-or-append rule as the mobile save, applied to PRIVATE entries.
        val mutablePhoneNumbers =
            currentInfo.phoneNumbers.firstOrNull { it.type == PhoneType.PRIVATE }?.let { currentInfo.phoneNumbers.toMutableList().map { if (it.type == PhoneType.PRIVATE) newPhoneNumber else it } }
                ?: currentInfo.phoneNumbers.toMutableList().apply { add(newPhoneNumber) }

        val updatedInfo = currentInfo.copy(phoneNumbers = mutablePhoneNumbers)

        phoneState.postValue(PhoneNumberState.UpdatingPhone)
        updateCustomerInfo(updatedInfo) { phoneState.postValue(PhoneNumberState.PhoneUpdateError) }
    }

    /**
     * Hands the current profile to the UI so the edit form can be prefilled.
     */
    fun onUpdateAddressClicked() {
        editAddress.postValue(currentInfo)
    }

    fun onUpdateMobileClicked() {
        editMobilePhone.postValue(currentInfo)
    }

    fun onUpdateNameClicked() {
        editName.postValue(currentInfo)
    }

    fun onUpdatePhoneClicked() {
        editPhoneNumber.postValue(currentInfo)
    }

    /**
     * Loading and Error are single objects, and only Success carries data.
     */
    sealed class CustomerInfoState {
        object Loading : CustomerInfoState()
        object Error : CustomerInfoState()
        data class Success(val customerInfo: CustomerInfo) : CustomerInfoState()
    }

    /**
     * Mixes save progress (UpdatingMobile, UpdatingPhone, PhoneUpdateError) with live input
     * validation (EmptyPhoneNumber, InvalidPhoneNumber, ValidPhoneNumber) on one stream.
     */
    sealed class PhoneNumberState {
        object UpdatingMobile : PhoneNumberState()
        object UpdatingPhone : PhoneNumberState()
        object PhoneUpdateError : PhoneNumberState()
        object EmptyPhoneNumber : PhoneNumberState()
        object InvalidPhoneNumber : PhoneNumberState()
        object ValidPhoneNumber : PhoneNumberState()
    }

    sealed class AddressState {
        object UpdatingAddress : AddressState()
        object AddressUpdateError : AddressState()
        object AddressNotFound : AddressState()
        /**
         * Holds the looked-up address so the form can fill in the street and city.
         */
        data class AddressFound(val foundAddress: Address) : AddressState()
        object AddressLoading : AddressState()
    }

    sealed class NameState {
        object UpdatingName : NameState()
        object NameUpdateError : NameState()
    }

    /**
     * The UI resolves BrowserResId to a URL string before opening it, while BrowserUrl is used as
     * given.
     */
    sealed class Navigate {
        // Open a URL from a resource String ID.
        class BrowserResId(
            @StringRes val urlResId: Int
        ) : Navigate()

        // Open a URL.
        class BrowserUrl(
            val url: String
        ) : Navigate()
    }

    /**
     * Has no fields; posting an instance only signals that the birth date explanation should be
     * shown.
     */
    class ShowBirthDateEvent

    companion object {
        /**
         * Public so other code can use the same screen name; the event category below reuses it.
         */
        const val ANALYTICS_SCREEN = "Account"

        private const val ANALYTICS_CATEGORY = ANALYTICS_SCREEN
        private const val ANALYTICS_ACTION = "aanpassing"
        private const val ANALYTICS_ACTION_INFO = "info"
        private const val ANALYTICS_LABEL_ADDRESS = "adres"
        private const val ANALYTICS_LABEL_NAME = "adres"
        private const val ANALYTICS_LABEL_PHONE = "telefoon"
        private const val ANALYTICS_LABEL_MOBILE = "mobiel"
        private const val ANALYTICS_LABEL_BIRTHDATE = "geboortedatum"

        /**
         * The \$ escape keeps Kotlin from treating $ as a string template, so it acts as the end
         * anchor. Only one dash group is allowed after the first digit run, and the first digit
         * after the prefix cannot be 0.
         */
        private val phoneRegex = "^(0031|\\+31|0)([1-9]\\d*(-\\d+)?)\$".toRegex()
    }
}
