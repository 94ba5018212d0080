/*
 * Holds the account details screen's state: it loads the customer profile, checks phone input,
 * looks up addresses and saves edits. On creation it refreshes the profile, then reads the stored
 * copy into currentInfo and publishes it through customerInfoState. Each save copies currentInfo
 * with the edited fields and posts an "updating" state on its own stream. It then sends the copy
 * through updateCustomerInfo, which on success republishes the saved info and replaces
 * currentInfo. Edit and navigation requests go out as one-off events, and the edit events carry
 * the current snapshot.
 */
package nl.ns.feature.mijnns.account.legacy.info

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.result.Result
import nl.ns.framework.storage.legacy.MijnNsPreferences
import nl.ns.lib.account.domain.model.Address
import nl.ns.framework.account.model.CustomerInfo
import nl.ns.framework.account.model.CustomerInfoPhoneNumber
import nl.ns.framework.account.model.PhoneType
import nl.ns.framework.account.usecase.FindAddress
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.lib.account.domain.usecase.UpdateConsumerCustomerInfo

internal class AccountViewModel(
    private val refreshConsumerProfile: RefreshConsumerProfile,
    private val mijnNsPreferences: MijnNsPreferences,
    private val updateAccountInfo: UpdateConsumerCustomerInfo,
    private val findAddress: FindAddress,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    internal class ShowBirthDateEvent()

    companion object {
        // Dutch number with 0031, +31 or 0 prefix; group 2 holds the number without prefix
        private val phoneNumberRegex = Regex("^(0031|\\+31|0)([1-9]\\d*(-\\d+)?)\$")
    }

    /**
     * Set to Loading, then Success or Error by fetchCustomerInfo; a successful save also sets
     * Success, but a failed save leaves the previous value in place.
     */
    val customerInfoState: MutableLiveData<CustomerInfoState> = MutableLiveData()

    sealed class CustomerInfoState {
        object Loading : CustomerInfoState()
        object Error : CustomerInfoState()
        data class Success(val customerInfo: CustomerInfo) : CustomerInfoState()
    }

    /**
     * One stream for both input validation and save progress of both phone types; UpdatingPhone
     * and UpdatingMobile tell the two saves apart, but they share PhoneUpdateError.
     */
    sealed class PhoneNumberState {
        object EmptyPhoneNumber : PhoneNumberState()
        object ValidPhoneNumber : PhoneNumberState()
        object InvalidPhoneNumber : PhoneNumberState()
        object UpdatingPhone : PhoneNumberState()
        object UpdatingMobile : PhoneNumberState()
        object PhoneUpdateError : PhoneNumberState()
    }

    sealed class AddressState {
        object AddressLoading : AddressState()
        object UpdatingAddress : AddressState()
        data class AddressFound(val foundAddress: Address) : AddressState()
        object AddressNotFound : AddressState()
        object AddressUpdateError : AddressState()
    }

    sealed class NameState {
        object UpdatingName : NameState()
        object NameUpdateError : NameState()
    }

    val phoneState = SingleLiveEvent<PhoneNumberState>()
    val addressState = SingleLiveEvent<AddressState>()
    val nameState = SingleLiveEvent<NameState>()
    val editAddress = SingleLiveEvent<CustomerInfo>()
    val editPhoneNumber = SingleLiveEvent<CustomerInfo>()
    val editName = SingleLiveEvent<CustomerInfo>()
    val editMobilePhone = SingleLiveEvent<CustomerInfo>()
    val birthDateInfo = SingleLiveEvent<ShowBirthDateEvent>()

    sealed class Navigate {
        class BrowserResId(@StringRes val urlResId: Int) : Navigate()
        class BrowserUrl(val url: String) : Navigate()
    }

    private val navigateEvent = SingleLiveEvent<Navigate>()
    /**
     * Exposed as read-only LiveData so only this class can post navigation events.
     */
    val navigate: LiveData<Navigate> = navigateEvent

    /**
     * Assigned only after a successful refresh or save; the click handlers that read it throw
     * UninitializedPropertyAccessException if called before that.
     */
    @VisibleForTesting
    lateinit var currentInfo: CustomerInfo

    /**
     * Whitespace is removed first, and then the part after the prefix must hold 9 digits once its
     * single optional dash is dropped. Example: "06 1234 5678" becomes "0612345678", with group 2
     * "612345678" and 9 digits, so it is valid. "+31 20-1234567" gives "201234567", which is also
     * valid. A digit 0 right after the prefix, or a second dash, fails the regex.
     */
    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        val rawPhoneNumber = phoneNumber.replace(Regex("\\s+"), "")
        val matches = phoneNumberRegex.matches(rawPhoneNumber)
        // If matches is true, group 2 always participated, so this is only null when there is no
        // match.
        val strippedNumber = phoneNumberRegex.find(rawPhoneNumber)?.groupValues?.get(2)
        return if (matches && strippedNumber != null) {
            val numberWithoutDash = strippedNumber.replace(Regex("\\-"), "")
            numberWithoutDash.length == 9
        } else {
            false
        }
    }

    private fun showFoundAddress(foundAddress: Address) {
        // A lookup result counts as found only if both street and city are non-empty; otherwise it
        // is shown the same as a failed lookup.
        if (foundAddress.street.isNotEmpty() && foundAddress.city.isNotEmpty()) {
            addressState.postValue(AddressState.AddressFound(foundAddress))
        } else {
            addressState.postValue(AddressState.AddressNotFound)
        }
    }

    private fun fetchCustomerInfo() {
        viewModelScope.launch {
            // postValue dispatches to the main thread, so Loading is posted before the suspend
            // call starts.
            customerInfoState.postValue(CustomerInfoState.Loading)
            when (refreshConsumerProfile()) {
                is Result.Success -> {
                    // This relies on refreshConsumerProfile having written the profile into
                    // preferences; if it is null there, the !! throws inside the coroutine.
                    currentInfo = mijnNsPreferences.consumerCustomerInfo!!
                    customerInfoState.postValue(CustomerInfoState.Success(currentInfo))
                }
                is Result.Error -> {
                    customerInfoState.postValue(CustomerInfoState.Error)
                }
            }
        }
    }

    /**
     * On success the server's returned info becomes currentInfo, so later edits build on the saved
     * version. On error only the caller's callback runs.
     */
    private fun updateCustomerInfo(newInfo: CustomerInfo, updateError: () -> (Unit)) {
        viewModelScope.launch {
            when (val updateResult = updateAccountInfo(newInfo)) {
                is Result.Success -> {
                    customerInfoState.postValue(CustomerInfoState.Success(updateResult.data))
                    currentInfo = updateResult.data
                }
                is Result.Error -> {
                    updateError.invoke()
                }
            }
        }
    }

    /**
     * Posts the given URL unchanged as a browser navigation.
     */
    fun getAuthenticatedAccountDeletionUrl(url: String) {
        navigateEvent.postValue(Navigate.BrowserUrl(url))
    }

    fun onBirthDateExplanationClicked() {
        birthDateInfo.postValue(ShowBirthDateEvent())
    }

    fun onContactClicked() {
        navigateEvent.postValue(Navigate.BrowserResId(nl.ns.framework.localization.content.R.string.mijn_ns_support_contact_url))
    }

    fun onErrorRetryClicked() {
        fetchCustomerInfo()
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        when {
            // Only a truly empty string is reported as empty. Whitespace-only input goes on to
            // validation, becomes "" there and is reported invalid.
            phoneNumber.isEmpty() -> {
                phoneState.postValue(PhoneNumberState.EmptyPhoneNumber)
            }
            isValidPhoneNumber(phoneNumber) -> {
                phoneState.postValue(PhoneNumberState.ValidPhoneNumber)
            }
            else -> {
                phoneState.postValue(PhoneNumberState.InvalidPhoneNumber)
            }
        }
    }

    fun onPostalCodeOrHouseNumberChanged(postalCode: String, houseNumber: String) {
        viewModelScope.launch {
            addressState.postValue(AddressState.AddressLoading)

            // Spaces are removed everywhere, and trim also drops other whitespace at the ends. For
            // example, " 1234 AB" is sent as "1234AB".
            val result = findAddress(
                postalCode.replace(" ", "").trim(),
                houseNumber.replace(" ", "").trim()
            )

            when (result) {
                is Result.Success -> {
                    showFoundAddress(result.data)
                }
                is Result.Error -> {
                    // A lookup failure is reported the same way as an incomplete address.
                    addressState.postValue(AddressState.AddressNotFound)
                }
            }
        }
    }

    fun onSaveAddressClicked(street: String, houseNumber: String, houseNumberAddition: String, postalCode: String, city: String) {
        // copy keeps every field not listed here; the values are stored exactly as entered.
        val newCustomerInfo = currentInfo.copy(
            street = street,
            housenumber = houseNumber,
            housenumberAddition = houseNumberAddition,
            postalCode = postalCode,
            city = city
        )

        // The updating state is posted before the network call, so the UI can show progress at
        // once.
        addressState.postValue(AddressState.UpdatingAddress)
        updateCustomerInfo(newCustomerInfo) {
            addressState.postValue(AddressState.AddressUpdateError)
        }
    }

    fun onSaveMobileNumberClicked(phoneNumber: String) {
        // The number is stored as typed; isValidPhoneNumber only strips whitespace for its check
        // and does not change what gets saved.
        val phoneNumberPhone = CustomerInfoPhoneNumber(PhoneType.MOBILE, phoneNumber)
        // Every existing MOBILE entry is replaced in place and other types keep their order. With
        // no MOBILE entry, the new one is appended: [PRIVATE a] becomes [PRIVATE a, MOBILE new].
        val newPhoneNumbers = if (currentInfo.phoneNumbers.any { it.type == PhoneType.MOBILE }) {
            currentInfo.phoneNumbers.map { phone ->
                when (phone.type) {
                    PhoneType.MOBILE -> phoneNumberPhone
                    else -> phone
                }
            }
        } else {
            currentInfo.phoneNumbers.toMutableList().apply { add(phoneNumberPhone) }
        }

        val newCustomerInfo = currentInfo.copy(phoneNumbers = newPhoneNumbers)

        phoneState.postValue(PhoneNumberState.UpdatingMobile)
        updateCustomerInfo(newCustomerInfo) {
            phoneState.postValue(PhoneNumberState.PhoneUpdateError)
        }
    }

    fun onSaveNameClicked(initials: String, firstName: String, preposition: String, lastName: String) {
        // The preposition argument fills the prefix field.
        val newCustomerInfo = currentInfo.copy(
            firstName = firstName,
            prefix = preposition,
            initials = initials,
            lastName = lastName
        )
        nameState.postValue(NameState.UpdatingName)
        updateCustomerInfo(newCustomerInfo) {
            nameState.postValue(NameState.NameUpdateError)
        }
    }

    fun onSavePhoneNumberClicked(phoneNumber: String) {
        val phoneNumberPhone = CustomerInfoPhoneNumber(PhoneType.PRIVATE, phoneNumber)
        // Same replace-or-append rule as the mobile save, applied to PRIVATE entries.
        val newPhoneNumbers = if (currentInfo.phoneNumbers.any { it.type == PhoneType.PRIVATE }) {
            currentInfo.phoneNumbers.map { phone ->
                when (phone.type) {
                    PhoneType.PRIVATE -> phoneNumberPhone
                    else -> phone
                }
            }
        } else {
            currentInfo.phoneNumbers.toMutableList().apply { add(phoneNumberPhone) }
        }

        val newCustomerInfo = currentInfo.copy(phoneNumbers = newPhoneNumbers)

        phoneState.postValue(PhoneNumberState.UpdatingPhone)
        updateCustomerInfo(newCustomerInfo) {
            phoneState.postValue(PhoneNumberState.PhoneUpdateError)
        }
    }

    /**
     * The edit events carry the snapshot taken at click time; later saves replace currentInfo but
     * not what was already posted.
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

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_ACCOUNTDETAIL)
    }

    init {
        // Runs at construction, so the profile load starts before any observer attaches; observers
        // of LiveData still receive the latest state.
        fetchCustomerInfo()
    }
}
