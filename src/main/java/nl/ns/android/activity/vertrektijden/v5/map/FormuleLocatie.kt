/*
 * Pairs a Formule with a Locatie; as a data class, it compares by both.
 */
package nl.ns.android.activity.vertrektijden.v5.map

import nl.ns.android.activity.stations.domein.Formule
import nl.ns.android.activity.stations.domein.Locatie

data class FormuleLocatie(val formule: Formule, val locatie: Locatie)
