/*
 * Registers the app user with trajectBewakingApiService or refreshes it there, optionally sending
 * trajecten as itineraries. startCreateUser loads the stored AppUser or makes a pending one. It
 * then chooses between a notifier token update, a plain user save and a save with itineraries.
 * Each path flags the user, and any trajecten, as pending before the request. The flag is cleared
 * only after a successful response, and every change is persisted so a failed sync stays flagged.
 */
package nl.ns.android.domein.seintjes

import de.greenrobot.event.EventBus
import java.io.IOException
import java.net.HttpURLConnection
import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Notifier
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.User
import nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary.AppUserToUserFactory
import nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary.TrajectToItineraryFactory
import nl.ns.android.activity.mytrips.itineraries.traject.events.RefreshTrajectenRequiredEvent
import nl.ns.android.commonandroid.util.functional.FArrayList
import nl.ns.android.configuration.Configuration
import nl.ns.android.trajectbewaking.database.TrajectenRepository
import nl.ns.android.util.job.NetworkException
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import timber.log.Timber

class CreateUser(private val token: String?,
                 trajecten: List<Traject>? = null,
                 private val traject: Traject? = null,
                 private val trajectenRepository: TrajectenRepository? = null) {

    /**
     * Never null after init, because a null constructor argument becomes an empty list, so the
     * trajecten!! further down cannot fail.
     */
    private val trajecten: List<Traject>?

    val configuration: Configuration by KoinJavaComponent.inject(Configuration::class.java)
    /**
     * Read once at construction, so Koin must be able to resolve Configuration when a CreateUser
     * is built.
     */
    private val trajectBewakingApiService = configuration.trajectBewakingApiService

    init {
        this.trajecten = trajecten ?: ArrayList()
    }

    @Throws(InterruptedException::class)
    fun startCreateUser(updateTrajecten: Boolean) {
        // A user not yet stored in UserPreferences is created with the given token and saved as
        // pending straight away.
        val user: AppUser = if (UserPreferences.getUser().isPresent) {
                UserPreferences.getUser().get()
            } else {
            AppUser(token)
            .also { setPending(it, true) }
        }

        // Check if the user requires a registration token refresh
        if (!user.needsTokenRefresh(token) && !updateTrajecten) {
            // Nothing to sync when needsTokenRefresh says the token is current and no trajecten
            // update was requested.
            return
        }
        val jsonAPIUser = AppUserToUserFactory.create(user)
        // A user the backend already knows only needs its notifier token replaced, unless
        // trajecten must be resent.
        if (jsonAPIUser.isExistingUser && !updateTrajecten) {
            updateUserRegistrationToken(user, jsonAPIUser,
                token
            )
        } else {
            // With no trajecten, no new traject and no repository there is nothing to attach, so a
            // plain save is enough.
            if (trajecten.isNullOrEmpty() && traject == null && trajectenRepository == null) {
                createUser(user, jsonAPIUser)
            } else {
                createUserAndAddTrajecten(user, jsonAPIUser)
            }
        }
    }

    private fun addTrajectenToUser(user: User, trajecten: FArrayList<Traject>) {
        // Each traject becomes an itinerary, and the lambda given to apply adds it to the user
        // payload before the save.
        trajecten.map { TrajectToItineraryFactory.create(it) }
            .apply {
                user.addItinerary(it)
                it
            }
    }

    private fun createUser(appUser: AppUser, user: User) {
        try {
            // Pending is set first so that any failure before the end leaves the user flagged for
            // a later retry.
            setPending(appUser, true)
            val response = trajectBewakingApiService.saveUser(user).execute()
            if (!response.isSuccessful) {
                Timber.e("Error creating user.")
                // A failed response is only logged, so the user stays pending and no exception
                // reaches the caller.
                return
            }
            val receivedUser = response.body()
            Timber.d("created/updated user with id ${receivedUser?.id}")
            // Both ids come from the backend reply, and setPending then persists them with pending
            // cleared.
            appUser.backendId = receivedUser?.id
            receivedUser?.firstNotifier?.let { appUser.notifierId = it.id }
            setPending(appUser, false)
        } catch (exception: IOException) {
            Timber.e("Error creating user.")
            // mark the user as pending again
            setPending(appUser, true)
        }
    }

    private fun createUserAndAddTrajecten(appUser: AppUser, user: User) {
        val trajectenToSync: FArrayList<Traject> =
            getTrajectenToSync(trajecten!!, traject)
        // Trajecten are stored as pending before the request and cleared only after a successful
        // response.
        setTrajectenPending(trajectenToSync, true)
        addTrajectenToUser(user, trajectenToSync)
        try {
            setPending(appUser, true)
            val response = trajectBewakingApiService.saveUser(user).execute()
            if (!response.isSuccessful) {
                throw NetworkException(response.code())
            }
            setTrajectenPending(trajectenToSync, false)
            val receivedUser = response.body()
            Timber.d("created/updated user with id ${receivedUser!!.id}")
            appUser.backendId = receivedUser.id
            receivedUser.firstNotifier?.let { appUser.notifierId = it.id }
            setPending(appUser, false)
            // Posted only on success, so listeners reload trajecten.
            EventBus.getDefault().post(RefreshTrajectenRequiredEvent())
        } catch (exception: IOException) {
            Timber.e("Error creating user.")
            // mark the user as pending again
            setPending(appUser, true)
            // Unlike createUser, this path rethrows the failure as a NetworkException, and the
            // trajecten stay pending.
            createAndThrowException(exception)
        }
    }

    private fun getTrajectenToSync(
        trajecten: List<Traject>,
        newTraject: Traject?
    ): FArrayList<Traject> {
        return FArrayList(trajecten)
            .filter {
                if (newTraject != null
                    && newTraject.backendId.get() == it.backendId.get()
                    && newTraject.trajectBewaking.isPresent
                ) {
                    it.trajectBewaking = newTraject.trajectBewaking.get()
                }
                true
            }
    }

    private fun setPending(appUser: AppUser, isPending: Boolean) {
        appUser.pending = isPending
        UserPreferences.saveUser(appUser)
    }

    private fun setTrajectenPending(
        trajectenToSync: FArrayList<Traject>,
        isPending: Boolean
    ) {
        trajectenToSync.apply {
            it.pending = isPending
            // Each pending change is written to the local store immediately, and
            // trajectenRepository must be non-null on this path.
            trajectenRepository!!.updateLocalStore(it)
            it
        }
    }

    private fun updateUserRegistrationToken(appUser: AppUser,
                                            jsonAPIUser: User,
                                            token: String?) {
        try {
            val response = trajectBewakingApiService
                .updateNotifier(jsonAPIUser.id, appUser.notifierId, Notifier(token)).execute()
            if (!response.isSuccessful) {
                setPending(appUser, true)
                throw NetworkException(response.code())
            }
            appUser.registrationId = token
            appUser.pending = false
            UserPreferences.saveUser(appUser)
        } catch (exception: IOException) {
            Timber.e("Error updating registration token.")
            setPending(appUser, true)
            createAndThrowException(exception)
        }
    }

    /**
     * Always throws: an HttpException keeps its status code, and any other error is reported as
     * 400, so a socket timeout becomes NetworkException(400, timeout).
     */
    protected fun createAndThrowException(error: Throwable) {
        if (error is HttpException) {
            throw NetworkException(error.code(), error)
        }
        throw NetworkException(HttpURLConnection.HTTP_BAD_REQUEST, error)
    }
}
