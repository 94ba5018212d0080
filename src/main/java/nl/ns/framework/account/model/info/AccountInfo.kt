/*
 * Holds an account's personal details and builds a display name from them, using the shared
 * helpers below that drop null or blank strings and then trim what remains.
 */
package nl.ns.framework.account.model.info

import java.time.LocalDate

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
    val phoneNumbers: PhoneNumbers? = null,
) {

    fun displayName(): String {
        // Uses firstName when present, else initials; e.g. firstName null, initials " J. ",
        // insertion "van", lastName "Dijk" gives "J. van Dijk".
        return listOfNotBlank(listOfNotBlank(firstName, initials).trimmed().firstOrNull(), insertion, lastName)
            .trimmed().joinToString(" ")
    }
}

/** Drops null and blank entries. */
fun listOfNotBlank(vararg elements: String?): List<String> =
    listOfNotNull(*elements).filter { !it.isBlank() }

fun List<String>.trimmed(): List<String> = map { it.trim() }
