/*
 * Keeps the user's trip notification registrations in memory and in step with a remote service, a
 * local saved-trips database and a preferences store. Registrations paired with their fetched
 * trips live in one state flow that stays null until it is filled from the database or the remote.
 * The save, update and remove calls change the remote first, and only then update that state and
 * the database. A second state flow holds the set of newly saved trip ids, and while its count is
 * collected each new set is written back to the preferences store. Last-used notification toggles
 * are read from and written to the same store.
 */
package nl.ns.lib.registerjourney.data

import java.io.IOException
import java.time.Clock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import nl.ns.lib.registerjourney.data.database.SavedTravelsDatabase
import nl.ns.lib.registerjourney.data.database.entities.map
import nl.ns.lib.registerjourney.data.database.entities.toEntity
import nl.ns.lib.registerjourney.data.network.mapper.TripNotificationPreferencesMapper
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.model.Registration
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption
import nl.ns.lib.mivatec.domain.usecase.FetchSavedTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Trip
import timber.log.Timber

/**
 * The ioDispatcher is used only for the scope that shares the new-trip count.
 */
class TripNotificationPreferencesRepositoryImpl internal constructor(
    private val registerJourneyRemoteDataSource: RegisterJourneyRemoteDataSource,
    private val tripNotificationPreferencesDataSource: TripNotificationPreferencesDataSource,
    private val tripNotificationPreferencesMapper: TripNotificationPreferencesMapper,
    private val savedTravelsDatabase: SavedTravelsDatabase,
    private val fetchTrip: FetchSavedTrip,
    private val clock: Clock = Clock.systemDefaultZone(),
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TripNotificationPreferencesRepository {

    /**
     * Seeded from the persisted set, so ids saved in an earlier session still count until they are
     * reset or removed.
     */
    private val newTripNotificationsState = MutableStateFlow(tripNotificationPreferencesDataSource.newTripNotifications)

    // Persists every change of the new-trip set and exposes its size
    private val newTripNotificationsCount: StateFlow<Int> =
        newTripNotificationsState.map { newTripNotifications ->
            tripNotificationPreferencesDataSource.newTripNotifications = newTripNotifications
            // The write-back runs only while the flow is active. SharingStarted.Lazily starts it
            // at the first subscriber and never stops it. Until then the count reads 0, and
            // because StateFlow conflates, a quick run of updates may persist only the last set.
            newTripNotifications.size
        }.stateIn(
            scope = CoroutineScope(ioDispatcher),
            started = SharingStarted.Lazily,
            initialValue = 0
        )

    /**
     * Null means not yet loaded, which differs from an empty list. The load, refresh and
     * refreshRegistrationTrip methods use it to decide whether to fetch.
     */
    private val registrationsTripsState: MutableStateFlow<List<RegistrationTrip>?> = MutableStateFlow(null)

    /**
     * Observers never see null: before the first load they receive an empty list.
     */
    private val registrationsTripsFlow: Flow<List<RegistrationTrip>> =
        registrationsTripsState.map { it.orEmpty() }

    override fun getNewTripNotificationsCount(): StateFlow<Int> = newTripNotificationsCount

    override fun getRegistrationsTripsFlow(): Flow<List<RegistrationTrip>> = registrationsTripsFlow

    /**
     * Set only after a full remote refresh completes. Until then refreshRegistrationsTrips ignores
     * a false forceUpdate and fetches anyway.
     */
    var isFirstFetchSuccessful = false

    /**
     * Writes each toggle and the minutes-in-advance value one by one. The trip repeat preferences
     * are not stored here.
     */
    override fun storeLastUsedPreferences(preferences: NotificationPreferences) {
        tripNotificationPreferencesDataSource.isCrowdednessEnabled = preferences.crowdedness
        tripNotificationPreferencesDataSource.isDelayEnabled = preferences.delay
        tripNotificationPreferencesDataSource.isTrackChangeEnabled = preferences.trackChange
        tripNotificationPreferencesDataSource.isJourneyCancelledEnabled = preferences.journeyCancelled
        tripNotificationPreferencesDataSource.isTransferAdviceEnabled = preferences.transferAdvice
        tripNotificationPreferencesDataSource.isArrivalEnabled = preferences.arrival
        tripNotificationPreferencesDataSource.isDepartureEnabled = preferences.departure
        tripNotificationPreferencesDataSource.timeInAdvance = preferences.minutesInAdvance
        tripNotificationPreferencesDataSource.accessibility = preferences.accessibility
    }

    /**
     * The repeat options come from the caller, not the store. A null list becomes empty and null
     * entries are dropped, so listOf(null, X) yields [X].
     */
    override fun getLastUsedPreferences(tripRepeatPreferences: List<TripRepeatOption?>?): NotificationPreferences {
        val crowdednessEnabled = tripNotificationPreferencesDataSource.isCrowdednessEnabled
        val delayEnabled = tripNotificationPreferencesDataSource.isDelayEnabled
        val trackChangeEnabled = tripNotificationPreferencesDataSource.isTrackChangeEnabled
        val journeyCancelledEnabled = tripNotificationPreferencesDataSource.isJourneyCancelledEnabled
        val transferAdviceEnabled = tripNotificationPreferencesDataSource.isTransferAdviceEnabled
        val departureEnabled = tripNotificationPreferencesDataSource.isDepartureEnabled
        val arrivalEnabled = tripNotificationPreferencesDataSource.isArrivalEnabled
        val accessibilityEnabled = tripNotificationPreferencesDataSource.accessibility
        return NotificationPreferences(
            crowdedness = crowdednessEnabled,
            delay = delayEnabled,
            trackChange = trackChangeEnabled,
            journeyCancelled = journeyCancelledEnabled,
            transferAdvice = transferAdviceEnabled,
            departure = departureEnabled,
            arrival = arrivalEnabled,
            minutesInAdvance = tripNotificationPreferencesDataSource.timeInAdvance,
            accessibility = accessibilityEnabled,
            tripRepeatPreferences = tripRepeatPreferences.orEmpty().filterNotNull()
        )
    }

    override suspend fun loadRegistrationsTripsFromDatabase() {
        try {
            // Skips the database once any list is in memory, so a remote refresh is never
            // overwritten by older stored rows.
            if (registrationsTripsState.value != null) return
            savedTravelsDatabase.savedTripsDao().getRegistrations()
                .map { it.toDomain().map(tripNotificationPreferencesMapper) }
                .also {
                    registrationsTripsState.value = it
                }
        } catch (exception: CancellationException) { // Rethrow CancellationException to ensure coroutine cancellation behaves correctly.
            throw exception
        } catch (exception: Exception) { // Log any other exception instead of propagating it
            Timber.e("Saved Trips get database error: $exception")
        }
    }

    override suspend fun storeRegistrationsTripsInDatabase() {
        try {
            // Nothing is written while the state is unloaded, so an unloaded session cannot wipe
            // the stored rows.
            val registrationsTrips = registrationsTripsState.value ?: return
            // The table is replaced wholesale: all rows are deleted and the current list is
            // inserted again.
            savedTravelsDatabase.savedTripsDao().deleteRegistrations()
            registrationsTrips
                .map { it.map(tripNotificationPreferencesMapper).toEntity() }.also {
                    savedTravelsDatabase.savedTripsDao().insertRegistrations(it)
                }
        } catch (exception: CancellationException) { // Rethrow CancellationException to ensure coroutine cancellation behaves correctly.
            throw exception
        } catch (exception: Exception) { // Log any other exception instead of propagating it
            Timber.e("Saved Trips store database error: $exception")
        }
    }

    @Throws(IOException::class)
    override suspend fun refreshRegistrationTrip(ctxRecon: String, pushId: String?) {
        // A copy is taken so the published list is replaced, not mutated in place, and collectors
        // see a new value.
        val registrationsTripsMutableList = registrationsTripsState.value?.toMutableList()
        if (registrationsTripsMutableList == null) {
            // With nothing loaded there is no entry to patch, so a forced full refresh is done
            // instead.
            refreshRegistrationsTrips(true, pushId)
            return
        }

        // The trip is fetched before the list is searched, so a failed fetch throws IOException
        // even when the id is not in the list.
        val fetchTripResult = fetchTrip(ctxRecon)
        val trip = (fetchTripResult as? FetchTripResult.Success)?.trip
            ?: throw IOException()
        val index = registrationsTripsMutableList.indexOfFirst { it.trip.ctxRecon.value == ctxRecon }
        // An unknown ctxRecon means the server may have registrations the list lacks, so
        // everything is reloaded.
        if (index == -1) {
            refreshRegistrationsTrips(true, pushId)
            return
        }
        val registrationTrip = registrationsTripsMutableList[index]
        // Keeps the existing registration and its preferences and swaps in only the freshly
        // fetched trip.
        registrationsTripsMutableList[index] = RegistrationTrip(
            registration = registrationTrip.registration,
            trip = trip,
        )
        updateRegistrationInDatabase(registrationsTripsMutableList[index])

        registrationsTripsState.value = registrationsTripsMutableList.toList()
    }

    override suspend fun refreshRegistrationsTrips(forceUpdate: Boolean, pushId: String?) {
        // Returns early only if a list exists, no force is asked for, and an earlier full fetch
        // succeeded.
        if (registrationsTripsState.value != null && !forceUpdate && isFirstFetchSuccessful) return

        // A null remote response becomes an IOException, and state and the success flag stay
        // unchanged.
        tripNotificationPreferencesMapper.map(registerJourneyRemoteDataSource.getRegistrations(pushId) ?: throw IOException())
            .map { registration ->
                coroutineScope {
                    async {
                        val fetchTripResult = fetchTrip(registration.ctxRecon.value)
                        RegistrationTrip(
                            registration = registration,
                            trip = (fetchTripResult as? FetchTripResult.Success)?.trip
                                ?: throw RuntimeException(),
                        )
                    }
                }
            }
            .awaitAll()
            .also { registrationTrips ->
                registrationsTripsState.value = registrationTrips
            }

        // Reached only when every trip was fetched and published.
        isFirstFetchSuccessful = true
    }

    /**
     * Order matters: the remote registration is created first, because its returned id is needed
     * to build the local Registration.
     */
    override suspend fun save(trip: Trip, preferences: NotificationPreferences, pushId: String?) {
        val response = registerJourneyRemoteDataSource.registerJourney(
            trip = trip,
            notificationPreferences = preferences,
            pushId = pushId,
        ) ?: throw IOException()
        // A set, so saving the same ctxRecon twice leaves the count unchanged.
        newTripNotificationsState.update { it.toMutableSet().apply { add(trip.ctxRecon) } }

        val newRegistrationTrip = RegistrationTrip(
            registration = Registration(
                id = response.registrationId,
                notificationPreferences = preferences,
                ctxRecon = trip.ctxRecon,
            ),
            trip = trip,
        )
        registrationsTripsState.update {
            val mutableList = it?.toMutableList() ?: mutableListOf()
            // Runs after the remote call and the new-trip update, so the exception below leaves
            // both of those in place.
            val isPreviouslyAddedFabricId = mutableList.any { addedTrip -> addedTrip.trip.isSameAs(trip) }

            if (isPreviouslyAddedFabricId) {
                throw IllegalStateException()
            } else {
                mutableList.apply {
                    add(newRegistrationTrip)
                    // Keeps the list in departure order. Entries leaving at 08:00 and 10:00 plus a
                    // new 09:00 trip give 08:00, 09:00, 10:00.
                    sortBy { registrationTrip -> registrationTrip.trip.departurePlannedDateTime }
                }
            }
        }

        // Rewrites the whole table so the database matches the sorted list.
        storeRegistrationsTripsInDatabase()
    }

    override fun resetNewTripNotificationsCount() {
        // Publishes a new empty set, which drives the count to 0 and persists the empty set while
        // the count is being collected.
        newTripNotificationsState.update {
            it.toMutableSet().apply {
                clear()
            }
        }
    }

    override suspend fun update(trip: Trip, preferences: NotificationPreferences, pushId: String?) {
        val registrationsTripsMutableList = registrationsTripsState.value
        val registrationTrip = registrationsTripsMutableList?.find { it.trip.isSameAs(trip) }
        // Throws IllegalStateException when nothing is loaded or the trip is not registered,
        // before any remote call.
        checkNotNull(registrationTrip)

        registerJourneyRemoteDataSource.updateRegistration(
            pushId = pushId,
            registrationId = registrationTrip.registration.id,
            notificationPreferences = preferences,
        )
            .success {
                // update is inline, so the suspending database write may run inside it. If the
                // compare-and-set loses a race, the block runs again with the newer list.
                registrationsTripsState.update {
                    val mutableList = it?.toMutableList() ?: mutableListOf()
                    // Looks the entry up by equality with the one found earlier. If the list
                    // changed meanwhile and the entry is gone, the update fails.
                    val index = mutableList.indexOf(registrationTrip)
                    if (index == -1) throw IllegalStateException()
                    mutableList[index] = mutableList[index].copy(
                        registration = Registration(
                            id = registrationTrip.registration.id,
                            notificationPreferences = preferences,
                            ctxRecon = trip.ctxRecon,
                        ),
                        trip = trip,
                    )
                    updateRegistrationInDatabase(mutableList[index])
                    mutableList
                }
            }
            .apply {
                // A failed remote update is logged and rethrown, and the state and database stay
                // unchanged.
                this.onFailure {
                    Timber.w(it)
                    throw it
                }
            }
    }

    /**
     * Non-suspending lookup that gives null both when nothing is loaded and when the trip has no
     * registration.
     */
    override fun get(trip: Trip): NotificationPreferences? {
        return registrationsTripsState.value
            ?.find { it.trip.isSameAs(trip) }
            ?.registration
            ?.notificationPreferences
    }

    override suspend fun removeTrip(
        trip: Trip,
        pushId: String?,
    ) {
        val registrationsTripsMutableList = registrationsTripsState.value
        // Matches on the registration's ctxRecon, unlike save, update and get, which compare trips
        // with isSameAs.
        val registrationTrip = registrationsTripsMutableList?.find { it.registration.ctxRecon == trip.ctxRecon }
        checkNotNull(registrationTrip)

        registerJourneyRemoteDataSource.deleteRegistration(pushId = pushId, registrationId = registrationTrip.registration.id)
            .success {
                registrationsTripsState.update {
                    it?.toMutableList()?.apply { remove(registrationTrip) }
                }
                // Removing the id from the new-trip set lowers the unseen count along with the
                // registration.
                newTripNotificationsState.update { it.toMutableSet().apply { remove(trip.ctxRecon) } }
                deleteRegistrationFromDatabase(registrationTrip)
            }
            .apply {
                // A failed delete is logged and rethrown, and the local list, the new-trip set and
                // the database keep the entry.
                this.onFailure {
                    Timber.w(it)
                    throw it
                }
            }
    }

    /**
     * Updates one row, keyed by whatever the entity conversion produces. Errors other than
     * cancellation are logged and not passed to the caller.
     */
    private suspend fun updateRegistrationInDatabase(registrationTrip: RegistrationTrip) {
        try {
            savedTravelsDatabase.savedTripsDao().updateRegistration(registrationTrip.map(tripNotificationPreferencesMapper).toEntity())
        } catch (exception: CancellationException) { // Rethrow CancellationException to ensure coroutine cancellation behaves correctly.
            throw exception
        } catch (exception: Exception) { // Log any other exception instead of propagating it
            Timber.e("Saved Trips update database error: $exception")
        }
    }

    /**
     * Removes one row. As with the update, database failures do not undo the remote deletion
     * already done by the caller.
     */
    private suspend fun deleteRegistrationFromDatabase(registrationTrip: RegistrationTrip) {
        try {
            savedTravelsDatabase.savedTripsDao().deleteRegistration(registrationTrip.map(tripNotificationPreferencesMapper).toEntity())
        } catch (exception: CancellationException) { // Rethrow CancellationException to ensure coroutine cancellation behaves correctly.
            throw exception
        } catch (exception: Exception) { // Log any other exception instead of propagating it
            Timber.e("Saved Trips delete database error: $exception")
        }
    }
}
