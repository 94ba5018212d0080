/*
 * Declares an empty marker interface with no members to implement.
 */
package nl.ns.lib.account.domain.model.feature

interface GenericCard
