/*
 * Wraps a list of DrukteSVG entries under the name materieelDelen.
 */
package nl.ns.android.activity.trainradar.domain

data class DrukteVoorspelling(val materieelDelen: List<DrukteSVG>)
