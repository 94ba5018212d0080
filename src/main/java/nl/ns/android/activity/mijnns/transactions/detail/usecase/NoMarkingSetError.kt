package nl.ns.android.activity.mijnns.transactions.detail.usecase

import nl.ns.lib.domain_common.ErrorEntity

/**
 * Property [NoMarkingSetError] should be used in cases where a transaction is updated
 * while no marking (transaction flag) has been set on it.
 */
object NoMarkingSetError : ErrorEntity
