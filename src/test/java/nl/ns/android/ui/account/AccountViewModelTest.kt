/*
 * Drives AccountViewModel against an in-memory AccountRepository that records every address lookup
 * and customer update and always succeeds. Real preferences sit on a private SharedPreferences
 * file. The view model runs its work on the main looper, so every action is followed by idling the
 * Robolectric main looper before results are read. The stored customer info is seeded before the
 * view model is built, because the view model starts from what the preferences hold.
 */
package nl.ns.android.ui.account

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.mockk.mockk
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.framework.account.model.CustomerType
import nl.ns.framework.account.model.PhoneType
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.framework.result.Result
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.account.domain.AccountRepository
import nl.ns.lib.account.domain.model.Address
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.lib.account.domain.model.CustomerInfoPhoneNumber
import nl.ns.lib.account.domain.usecase.FindAddress
import nl.ns.lib.account.domain.usecase.UpdateCustomerInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The file name is fixed, and consumerCustomerInfo is overwritten in viewModel() each time, so
     * nothing left behind by an earlier test changes the outcome.
     */
    private val preferences = MijnNsPreferencesImpl(
        SharedPreferencesKeyValueStore(context.getSharedPreferences("account-test", Context.MODE_PRIVATE))
    )
    private val updates = mutableListOf<CustomerInfo>()
    private val lookups = mutableListOf<Pair<String, String>>()
    /**
     * findAddress returns the same address for any input, and updateCustomerInfo returns its input
     * unchanged. The recorded lists are what the tests assert on.
     */
    private val repository = object : AccountRepository {
        override suspend fun findAddress(postalCode: String, houseNumber: String): Result<Address> {
            lookups += postalCode to houseNumber
            return Result.Success(Address(street = "Stationsplein", city = "Utrecht"))
        }

        override suspend fun updateCustomerInfo(accountInfo: CustomerInfo): Result<CustomerInfo> {
            updates += accountInfo
            return Result.Success(accountInfo)
        }
    }

    private fun viewModel(): AccountViewModel {
        preferences.consumerCustomerInfo = CustomerInfo(
            type = CustomerType.MY_NS,
            firstName = "Jan",
            phoneNumbers = listOf(
                CustomerInfoPhoneNumber(PhoneType.MOBILE, "0612345678"),
                CustomerInfoPhoneNumber(PhoneType.PRIVATE, "0301234567"),
            ),
        )
        val refresh = object : RefreshConsumerProfile {
            override suspend fun invoke(): Result<Unit> = Result.Success(Unit)
        }
        // The last constructor argument is a relaxed mock, so any call on it returns a default
        // value. Idling after construction lets the start-up refresh finish before a test acts.
        return AccountViewModel(refresh, preferences, UpdateCustomerInfo(repository), FindAddress(repository), mockk(relaxed = true))
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun `saving a mobile number replaces the stored mobile number and keeps the private one`() {
        val viewModel = viewModel()

        viewModel.onSaveMobileNumberClicked("0687654321")
        shadowOf(Looper.getMainLooper()).idle()

        // single() also asserts that exactly one update was sent.
        val saved = updates.single()
        // Only the MOBILE entry gets the new number. The PRIVATE entry and the list order stay as
        // they were, and other fields such as firstName are carried over.
        assertEquals(
            listOf(CustomerInfoPhoneNumber(PhoneType.MOBILE, "0687654321"), CustomerInfoPhoneNumber(PhoneType.PRIVATE, "0301234567")),
            saved.phoneNumbers,
        )
        assertEquals("Jan", saved.firstName)
        // The success state holds the customer info that the repository returned, not the one that
        // was sent.
        assertEquals(AccountViewModel.CustomerInfoState.Success(saved), viewModel.customerInfoState.value)
    }

    @Test
    fun `an address is looked up with the postal code in its normal form`() {
        val viewModel = viewModel()

        // For example, "1234 ab" must reach the repository upper-cased as "1234 AB", and " 12 "
        // must reach it trimmed to "12".
        viewModel.onPostalCodeOrHouseNumberChanged("1234 ab", " 12 ")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1234 AB" to "12"), lookups)
        assertEquals(
            AccountViewModel.AddressState.AddressFound(Address(street = "Stationsplein", city = "Utrecht")),
            viewModel.addressState.value,
        )
    }
}
