/*
 * Exposes a mutable list of legacy cards that callers both read and replace.
 */
package nl.ns.lib.mijnns.legacy

interface MyOvChipCardRepository {
    var ovChipCards: List<MyOvChipcard>
}
