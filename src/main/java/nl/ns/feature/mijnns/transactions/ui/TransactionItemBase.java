/*
 * Declares an abstract base type with no fields or methods.
 */
package nl.ns.feature.mijnns.transactions.ui;

public abstract class TransactionItemBase {
}
