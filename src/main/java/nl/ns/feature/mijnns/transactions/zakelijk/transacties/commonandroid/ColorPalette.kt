/*
 * Empty open base class, extended by DLState and ShapeFactory.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

open class ColorPalette() {
}
