/*
 * Lists four filter options, each tied to a view ID from R.
 */
package nl.ns.android.activity.trainradar

import nl.ns.spaghetti.R

enum class FilterOption(val resource: Int) {

    SPRINTER(R.id.sprinter),

    INTERCITY(R.id.intercity),

    BEWEGEND(R.id.bewegend),

    STILSTAAND(R.id.stilstaand)
}
