/*
 * Returns the username of the stored legacy business account, or null when none is stored.
 */
package nl.ns.framework.authentication.usecase.business.legacy

class GetBusinessUserName(private val getBusinessCredentials: GetBusinessCredentials) {
    suspend operator fun invoke(): String? = getBusinessCredentials()?.username
}
