/*
 * Declares a DSL marker that stops nested builder lambdas from implicitly using outer receivers.
 */
package nl.ns.android.commonandroid.drawables

@DslMarker
annotation class DrawableBuilderMarker
