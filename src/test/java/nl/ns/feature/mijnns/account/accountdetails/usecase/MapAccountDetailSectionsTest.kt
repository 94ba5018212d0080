package nl.ns.feature.mijnns.account.accountdetails.usecase

import android.app.Application
import java.time.LocalDate
import java.util.Locale
import nl.ns.feature.mijnns.account.accountdetails.DetailSectionType
import nl.ns.feature.mijnns.account.accountdetails.DetailType
import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.account.model.info.Address
import nl.ns.framework.account.model.info.PhoneNumbers
import nl.ns.framework.account.model.info.Sex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapAccountDetailSectionsTest {

    private val accountInfo = AccountInfo(
        nsr = "123456",
        initials = "J.",
        firstName = " ",
        insertion = "van",
        lastName = "Dijk",
        emailAddress = "j@example.org",
        sex = Sex.MALE,
        birthDate = LocalDate.of(1990, 2, 1),
        address = Address(city = "Utrecht", postalCode = "1234 AB", street = "Laan", houseNumber = 12, houseNumberAddition = "B"),
        phoneNumbers = PhoneNumbers(mobile = "0612345678", `private` = " 0612345678 "),
    )

    @Test
    fun `personal data comes first with name, address and one entry per phone number`() {
        val sections = MapAccountDetailSections(Locale.UK)(accountInfo)

        assertEquals(listOf(DetailSectionType.PersonalData, DetailSectionType.AccountSecurity), sections.map { it.type })
        val items = sections.first().items.associateBy { it.type }
        assertEquals(
            listOf(DetailType.Name, DetailType.CustomerNumber, DetailType.DateOfBirth, DetailType.Address, DetailType.PhoneNumbers),
            sections.first().items.map { it.type },
        )
        assertEquals("J. van Dijk", items.getValue(DetailType.Name).content?.text)
        assertEquals("Laan 12-B, 1234 AB Utrecht", items.getValue(DetailType.Address).content?.text)
        assertEquals("01/02/1990", items.getValue(DetailType.DateOfBirth).content?.text)
        assertEquals(1, items.getValue(DetailType.PhoneNumbers).content?.text?.split(", ")?.size)
    }

    @Test
    fun `account security holds the email and the browser actions without content`() {
        val security = MapAccountDetailSections(Locale.UK)(accountInfo.copy(phoneNumbers = null)).last()

        assertEquals(listOf(DetailType.Email, DetailType.ChangePassword, DetailType.DeleteAccount), security.items.map { it.type })
        assertEquals("j@example.org", security.items[0].content?.text)
        assertNull(security.items[1].content)
        assertNull(security.items[2].content)
    }
}
