/*
 * Declares a suspending, invokable use case that yields a saved-trips widget or null.
 */
package nl.ns.lib.homepage.domain.usecase

import nl.ns.lib.homepage.domain.model.SavedTripsWidget

interface GetSavedTripsWidget {
    suspend operator fun invoke(): SavedTripsWidget?
}
