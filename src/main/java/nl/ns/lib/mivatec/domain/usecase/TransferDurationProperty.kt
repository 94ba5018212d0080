/*
 * Exposes one mutable Int property, transferDuration, that callers can read and assign.
 */
package nl.ns.lib.mivatec.domain.usecase

interface TransferDurationProperty {
    var transferDuration: Int
}
