/*
 * Holds the trip in a plain in-memory field, which starts as null.
 */
package nl.ns.lib.registerjourney.data

import nl.ns.lib.registerjourney.domain.model.Trip

class RegisterJourneyLocalDataSourceImpl : RegisterJourneyLocalDataSource {
    override var trip: Trip? = null
}
