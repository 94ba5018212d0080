package nl.ns.lib.domain_common

/**
 * Marker interface with no members; Result.Error carries its failure as one.
 */
interface ErrorEntity
