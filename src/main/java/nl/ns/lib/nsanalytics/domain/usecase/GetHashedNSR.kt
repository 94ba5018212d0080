/*
 * Hashes the string form of a customer's NSR with HashUtils.sha256, and yields null when the
 * customer or its NSR is null.
 */
package nl.ns.lib.nsanalytics.domain.usecase

import nl.ns.framework.account.model.CustomerInfo
import nl.ns.lib.nsanalytics.domain.util.HashUtils

class GetHashedNSR(private val hashUtils: HashUtils) {
    operator fun invoke(customerInfo: CustomerInfo?): String? =
        customerInfo?.nsr?.let { hashUtils.sha256(it.toString()) }
}
