/*
 * Holds a customer's account details; the top-level helpers drop null or blank strings and trim
 * the rest, so joined text never gets stray separators.
 */
package nl.ns.lib.account.domain.model.info

import java.time.LocalDate
import nl.ns.framework.account.model.info.Sex

data class AccountInfo(
    val nsr: String,
    val initials: String,
    val firstName: String? = null,
    val insertion: String? = null,
    val lastName: String,
    val emailAddress: String,
    val sex: Sex,
    val birthDate: LocalDate? = null,
    val address: Address? = null,
    val phoneNumbers: PhoneNumbers? = null
) {

    /**
     * Prefers firstName over initials, then adds insertion and lastName; e.g. firstName null,
     * initials "J.", insertion "van", lastName "Dam" gives "J. van Dam".
     */
    fun displayName() = listOfNotBlank(
        listOfNotBlank(firstName, initials).trimmed().firstOrNull(),
        insertion,
        lastName
    ).trimmed().joinToString(separator = " ")
}

fun listOfNotBlank(vararg elements: String?) = listOfNotNull(*elements).filter { it.isNotBlank() }
fun List<String>.trimmed() = map { it.trim() }
