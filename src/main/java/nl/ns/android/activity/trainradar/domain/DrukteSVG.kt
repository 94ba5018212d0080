/*
 * Pairs one svg string with the encoding value given for it.
 */
package nl.ns.android.activity.trainradar.domain

data class DrukteSVG(val svg: String, val encoding: String)
