/*
 * Abstract base type with no members, so subclasses inherit nothing from it.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions;

public abstract class TransactionBase {
}
