/*
 * Moves saved trips onto backend itineraries so their trip alerts keep working.
 * updateSectionMonitoring drives the run: it deletes the backend user, creates a new one, then
 * saves an itinerary for each trip and stores the returned id on that trip. Each network call runs
 * on the io scheduler, and its results arrive on the main thread. Subscriptions are collected in
 * one CompositeDisposable. The updateStarted flag lets callers see whether a run is still in
 * progress.
 */
package nl.ns.android.domein.seintjes

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser
import nl.ns.android.domein.MijnReis
import nl.ns.android.service.SavedTripsServiceImpl
import nl.ns.android.trajectbewaking.database.TrajectenRepository
import nl.ns.android.util.Preferences
import nl.ns.framework.analytics.AnalyticsTracker
import retrofit2.HttpException
import timber.log.Timber

@StabilityInferred(parameters = 0)
class OpgeslagenReizenUpdater(
    private val itineraryRepository: ItineraryRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val trajectenRepository: TrajectenRepository,
) {

    /**
     * Set only by updateSectionMonitoring, so saveItinerary's success callback needs that method
     * to have run first.
     */
    private lateinit var opgeslagenReizenService: SavedTripsServiceImpl
    private var updateStarted = false
    private val compositeDisposable = CompositeDisposable()

    /**
     * True when retrieveTrajecten() returns null or an empty list, and false only for a non-empty
     * list.
     */
    private fun noTrajectenToUpdate() = trajectenRepository.retrieveTrajecten()?.isEmpty() != false

    private fun saveItinerary(mijnReis: MijnReis, optionalUser: Optional<AppUser>) {
        Timber.d("Zet seintjes aan voor mijnreis met id: ${mijnReis.id}")
        // Trips are skipped silently unless a user with a backend id is stored.
        if (optionalUser.isPresent && optionalUser.get().backendId.isPresent) {
            val backendId = optionalUser.get().backendId
            val makeItinerary = itineraryRepository.makeItinerary(mijnReis, null)
            // The local alert flag is set to the opposite of the itinerary's snoozed state before
            // saving.
            mijnReis.travelRequest.seintjesEnabled = !makeItinerary.snoozed
            val saveItinerarySingle = itineraryRepository.saveItinerary(backendId.get(), makeItinerary)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(
                saveItinerarySingle.subscribe(
                    { itineraryResult ->
                        Timber.d("Success! Itinerary ID is ${itineraryResult.id!!}")
                        // The trip is persisted only after the backend returns an id, so a failed
                        // save leaves it unchanged.
                        mijnReis.itenaryId = itineraryResult.id
                        opgeslagenReizenService.saveOrUpdate(mijnReis)
                    },
                    { e -> Timber.e(e) },
                ),
            )
        }
    }

    private fun updateExistingReizenWithItenaryId(mijnReizen: List<MijnReis>?) {
        // Each trip starts its own save call, and this method returns without waiting for any of
        // them to finish.
        mijnReizen?.takeIf { it.isNotEmpty() }
            ?.forEach { mijnReis -> saveItinerary(mijnReis, UserPreferences.getUser()) }
    }

    /**
     * An empty list gives false.
     */
    fun itinerariesWithoutId(mijnReizen: List<MijnReis>): Boolean = mijnReizen.any { it.itenaryId.isNullOrEmpty() }

    fun updateSectionMonitoring(context: Context, mijnReizen: List<MijnReis>?) {
        // A null list is only reported to analytics and does not end the run.
        if (mijnReizen == null) {
            analyticsTracker.trackLegacyEvent(CATEGORY_TRIP_MONITORING, ACTION_MIGRATION, "mijnReizen is null")
        }
        Timber.d("Start update section monitoring")
        analyticsTracker.trackLegacyEvent(CATEGORY_TRIP_MONITORING, ACTION_MIGRATION, "start")
        opgeslagenReizenService = SavedTripsServiceImpl(context)
        updateStarted = true
        var backendUserId: String? = null
        val optionalUser = UserPreferences.getUser()
        if (optionalUser.isPresent && optionalUser.get().backendId.isPresent) {
            backendUserId = optionalUser.get().backendId.get()
        }
        val migrationState = ALL_UPDATED
        // Migrates when there are trips or stored trajecten, e.g. null trips plus an empty
        // trajecten store takes the else branch.
        if (mijnReizen?.isNotEmpty() == true || !noTrajectenToUpdate()) {
            // backendUserId may still be null here if no user with a backend id is stored.
            val createUserCompletable = itineraryRepository.deleteUser(backendUserId)
                .onErrorResumeNext { throwable ->
                    if (throwable is HttpException && throwable.code() == 404) {
                        Timber.d("User not found, moving on")
                        analyticsTracker.trackLegacyEvent(CATEGORY_TRIP_MONITORING, ACTION_MIGRATION, "user not found")
                        Completable.complete()
                    } else {
                        Timber.d(throwable, "Error deleting user")
                        analyticsTracker.trackLegacyEvent(CATEGORY_TRIP_MONITORING, ACTION_MIGRATION, "error deleting user")
                        Completable.error(throwable)
                    }
                }
                .andThen(itineraryRepository.createUser(true))
                .doOnComplete { updateExistingReizenWithItenaryId(mijnReizen) }
                .doOnTerminate { updateStarted = false }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(
                createUserCompletable.subscribe(
                    {
                        Timber.d("Migrate complete! Setting update state to %s", migrationState)
                        if (migrationState == ALL_UPDATED) {
                            analyticsTracker.trackLegacyEvent(CATEGORY_TRIP_MONITORING, ACTION_MIGRATION, "complete all")
                        } else {
                            analyticsTracker.trackLegacyEvent(CATEGORY_TRIP_MONITORING, ACTION_MIGRATION, "complete trips")
                        }
                        // The version is recorded only on success, so a failed run does not set
                        // it.
                        Preferences.setSectionMonitoringVersion(migrationState)
                    },
                ) { e ->
                    Timber.e(e, "Migration failed")
                    analyticsTracker.trackLegacyEvent(CATEGORY_TRIP_MONITORING, ACTION_MIGRATION, "error")
                },
            )
        } else {
            Timber.d("Nothing to migrate, exiting updater and setting update state to %s", migrationState)
            analyticsTracker.trackLegacyEvent(CATEGORY_TRIP_MONITORING, ACTION_MIGRATION, "nothing to migrate")
            Preferences.setSectionMonitoringVersion(migrationState)
            updateStarted = false
        }
    }

    /**
     * True from the start of updateSectionMonitoring until its chain terminates or it finds
     * nothing to migrate.
     */
    fun updateStarted(): Boolean = updateStarted

    companion object {
        private const val CATEGORY_TRIP_MONITORING = "tripmonitoring"
        private const val ACTION_MIGRATION = "migration"

        val ALL_UPDATED: Int = 3
    }
}
