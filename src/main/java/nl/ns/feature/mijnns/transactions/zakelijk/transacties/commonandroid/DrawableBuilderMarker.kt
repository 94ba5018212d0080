/*
 * DSL marker that keeps outer builder scopes out of nested lambdas.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

@DslMarker
annotation class DrawableBuilderMarker
