/*
 * Contract holding one nullable trip that callers may read or replace.
 */
package nl.ns.lib.registerjourney.data

import nl.ns.lib.registerjourney.domain.model.Trip

interface RegisterJourneyLocalDataSource {
    var trip: Trip?
}
