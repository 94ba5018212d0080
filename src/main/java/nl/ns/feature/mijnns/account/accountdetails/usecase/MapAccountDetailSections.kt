/*
 * Turns an AccountInfo into two display sections, personal data followed by account security, each
 * holding a fixed-order list of DetailItem rows. Values are formatted along the way: the birth
 * date with a locale-specific short pattern, and the phone numbers into a deduplicated,
 * comma-separated string. The customer number and the address are wrapped for verbatim
 * text-to-speech.
 */
package nl.ns.feature.mijnns.account.accountdetails.usecase

import android.telephony.PhoneNumberUtils
import java.time.chrono.Chronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import nl.ns.component.common.compose.tts.ttsVerbatim
import nl.ns.feature.mijnns.account.accountdetails.DetailItem
import nl.ns.feature.mijnns.account.accountdetails.DetailSection
import nl.ns.feature.mijnns.account.accountdetails.DetailSectionType
import nl.ns.feature.mijnns.account.accountdetails.DetailType
import nl.ns.framework.account.model.info.AccountInfo

/**
 * Usecase that maps [AccountInfo] data to a list of [DetailSection].
 */
@Suppress(
    "MaxLineLength",
)
/**
 * The default locale is read once, when the instance is constructed, so a later change of the
 * system locale does not reach an existing instance.
 */
internal class MapAccountDetailSections(
    private val locale: Locale = Locale.getDefault(),
) {

    operator fun invoke(accountInfo: AccountInfo): List<DetailSection> =
        listOf(
            personalDataSection(accountInfo, locale),
            accountSecuritySection(accountInfo),
        )

    private fun personalDataSection(accountInfo: AccountInfo, locale: Locale): DetailSection {
        // Builds the SHORT date-style pattern for the locale's own chronology, and rebuilds it on
        // every call. A null birth date skips formatting and leaves the item value null.
        val dateFormatter = DateTimeFormatter.ofPattern(DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, Chronology.ofLocale(locale), locale))
        val name = DetailItem(DetailType.Name, accountInfo.displayName())
        val customerId = DetailItem(DetailType.CustomerNumber, accountInfo.nsr.ttsVerbatim())
        val dateOfBirth = DetailItem(DetailType.DateOfBirth, accountInfo.birthDate?.let(dateFormatter::format))
        val address = DetailItem(
            DetailType.Address,
            accountInfo.address?.displayAddress().ttsVerbatim(
                verbatimTargets = listOfNotNull(accountInfo.address?.postalCode), // TTS shouldn't read the postal code
            ),
        )
        // Takes the mobile number, then the private one, and drops any that are null or blank.
        // toSet then collapses identical formatted numbers into one entry while keeping first-seen
        // order.
        val phoneNumbers = DetailItem(DetailType.PhoneNumbers, accountInfo.collectPhoneNumbers().mapNotNull { it.formatPhoneNumber() }.toSet().joinToString(", "))

        return DetailSection(
            type = DetailSectionType.PersonalData,
            items = listOf(name, customerId, dateOfBirth, address, phoneNumbers),
        )
    }

    @Suppress("MagicNumber")
    private fun String.formatPhoneNumber(): String? {
        if (this.isBlank()) return null
        val trimmed = this.trim()
        // Inserts a space after a leading 06 so the formatter sees a separated prefix; numbers
        // that do not start with 06 pass through unchanged.
        val withLeadingZero = trimmed.replace("^06".toRegex(), "06 ")
        val formattedPhoneNumber = PhoneNumberUtils.formatNumber(withLeadingZero, "NL")
        // If the formatter returns, say, "06 1234 5678", the first space becomes a hyphen and the
        // other spaces are removed, giving "06-12345678". A null result falls back to the spaced
        // input, for example "06 12345678".
        return formattedPhoneNumber?.replaceFirst(" ", "-")?.replace(" ", "") ?: withLeadingZero
    }

    private fun AccountInfo.collectPhoneNumbers(): List<String> {
        return listOfNotNull(phoneNumbers?.mobile, phoneNumbers?.`private`)
    }

    /**
     * The email row shows the account's address, while the password and delete rows are built
     * without a value.
     */
    private fun accountSecuritySection(accountInfo: AccountInfo): DetailSection {
        return DetailSection(
            type = DetailSectionType.AccountSecurity,
            items = listOf(
                DetailItem(DetailType.Email, accountInfo.emailAddress),
                DetailItem(DetailType.ChangePassword),
                DetailItem(DetailType.DeleteAccount),
            ),
        )
    }
}
