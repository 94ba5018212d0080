/*
 * Error result returned when a transaction update has no flag set.
 */
package nl.ns.feature.mijnns.transactions.ui.detail.usecase

import nl.ns.framework.result.ErrorEntity

object NoMarkingSetError : ErrorEntity
