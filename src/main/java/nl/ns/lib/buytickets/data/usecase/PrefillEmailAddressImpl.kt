/*
 * The prefilled email address is the stored one when there is one, otherwise the value the backend
 * sent.
 */
package nl.ns.lib.buytickets.data.usecase

import nl.ns.lib.buytickets.domain.usecase.PrefillEmailAddress

internal class PrefillEmailAddressImpl(
    private val dataSource: PrefillDataLocalDataSource,
) : PrefillEmailAddress {

    override fun store(value: String) {
        dataSource.storeEmail(value)
    }

    /**
     * Returns the backend value only when getEmail() gives null.
     */
    override fun get(startValueFromBff: String): String = dataSource.getEmail() ?: startValueFromBff
}
