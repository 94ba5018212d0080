/*
 * Stores trips as JSON rows in SQLite, with at most MAX_TRAJECTEN active trips, and reads them
 * back through TrajectRowMapper. Rows marked for deletion are split from the others by filtering
 * in memory. insertOrUpdate inserts a new trip, rewrites its row, and then queues a background
 * job: an itinerary job for a known user, or otherwise a create-user job. Every read first blocks
 * on the location repository to load the saved stations that the mapper swaps in.
 */
package nl.ns.android.trajectbewaking.database;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.CancelResult;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import functions.UserIdExtractor;

import io.reactivex.Single;

import java.util.Optional;
import java.util.stream.Collectors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.rx2.RxSingleKt;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.database.AbstractSqliteAdapter;
import nl.ns.android.database.framework.database.ParamBinder;
import nl.ns.android.trajectbewaking.jobs.CreateOrUpdateItineraryJob;
import nl.ns.android.trajectbewaking.jobs.CreateUserJob;
import nl.ns.android.trajectbewaking.jobs.RemoveItineraryJob;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.common.util.ListUtils;
import nl.ns.lib.locations.stations.GetStationByCodeRx;
import nl.ns.lib.places.LocationRepository;
import nl.ns.lib.places.model.PlaceType;
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TrajectenRepository extends AbstractSqliteAdapter {

    /**
     * The same Gson writes rows here and reads them in TrajectRowMapper, so a field named in this
     * list is neither stored nor restored.
     */
    public static final Gson GSON = new GsonBuilder().setExclusionStrategies(new FieldListingExclusionStrategy("openingstijden", "infoImages", "link", "city", "houseNumber", "street", "postalCode")).create();
    /**
     * Only trips not marked for deletion count toward this cap.
     */
    public static final int MAX_TRAJECTEN = 6;

    private final GetStationByCodeRx stationByCodeRx;
    private final LocationRepository locationRepository;
    private final CloudMessagingRepository cloudMessagingRepository;
    /**
     * When this is null, local storage still works but no backend job is ever queued.
     */
    private final JobManager jobManager;

    public TrajectenRepository(@NonNull Context context, @Nullable JobManager jobManager, @NonNull CloudMessagingRepository cloudMessagingRepository, @NonNull LocationRepository locationRepository, @NonNull GetStationByCodeRx stationByCodeRx) {
        super(context);

        this.jobManager = jobManager;
        this.cloudMessagingRepository = cloudMessagingRepository;
        this.locationRepository = locationRepository;
        this.stationByCodeRx = stationByCodeRx;
    }

    /**
     * Takes the other collaborators from Koin, for the views and services that only hold a
     * context.
     */
    public TrajectenRepository(@NonNull Context context, @Nullable JobManager jobManager) {
        this(context, jobManager, KoinJavaComponent.get(CloudMessagingRepository.class),
                KoinJavaComponent.get(LocationRepository.class), KoinJavaComponent.get(GetStationByCodeRx.class));
    }

    public synchronized void insertLocalStore(Traject traject) {
        // The count reads and maps every row. Once the cap is reached, the insert does nothing and
        // the traject gets no new id.
        if (countTrajecten() < MAX_TRAJECTEN) {
            // The backend id is set before the DTO is built so that it is saved in the stored
            // JSON.
            if (!traject.getBackendId().isPresent()) {
                String backUuid = UUID.randomUUID().toString();
                traject.setBackendId(backUuid);
            }
            try {
                getDatabase().beginTransaction();
                String insertTrajectQuery = context.getString(R.string.insertTraject);
                // The value returned by insert is stored as the traject's id, which later updates
                // and removals bind.
                traject.setId(getQueryTemplate().insert(insertTrajectQuery, new ParamBinder() {
                    @Override
                    public synchronized void bindParams(SQLiteStatement statement) {
                        TrajectDTO trajectDTO = TrajectDTO.create(traject);
                        statement.bindString(1, GSON.toJson(trajectDTO));
                    }
                }));
                getDatabase().setTransactionSuccessful();
            } finally {
                // If an exception skips setTransactionSuccessful, endTransaction rolls the
                // transaction back.
                getDatabase().endTransaction();
            }
        }
    }

    /**
     * Replaces the whole JSON of the row whose id matches the traject's id.
     */
    public synchronized void updateLocalStore(Traject traject) {
        try {
            getDatabase().beginTransaction();
            String updateTrajectQuery = context.getString(R.string.updateTraject);
            getQueryTemplate().update(updateTrajectQuery, new ParamBinder() {
                @Override
                public synchronized void bindParams(SQLiteStatement statement) {
                    TrajectDTO trajectDTO = TrajectDTO.create(traject);
                    statement.bindString(1, GSON.toJson(trajectDTO));
                    statement.bindLong(2, traject.getId());
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    public synchronized void removeFromLocalStore(Traject traject) {
        try {
            getDatabase().beginTransaction();
            String removeQuery = context.getString(R.string.removeTraject);
            getQueryTemplate().update(removeQuery, new ParamBinder() {
                @Override
                public synchronized void bindParams(SQLiteStatement statement) {
                    statement.bindLong(1, traject.getId());
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * A null traject is ignored. If the cap stopped the insert, the sync below still runs the
     * update and may queue jobs.
     */
    public synchronized void insertOrUpdate(Traject traject) {
        if (traject == null) {
            return;
        }

        if (traject.isNotAddedToLocalDb()) {
            insertLocalStore(traject);
        }

        syncWithBackend(traject);
    }

    private void syncWithBackend(Traject traject) {
        // The row is written before the return schedule is reset below, so only the in-memory
        // traject handed to the jobs gets the fresh schedule.
        updateLocalStore(traject);

        Optional maybeUser = UserPreferences.getUser();

        // A monitored trip that is not a return trip gets an empty RepeatSchedule as its return
        // schedule.
        if (traject.getTrajectBewaking().isPresent() && !traject.getTrajectBewaking().get().isRetour()) {
            traject.getTrajectBewaking().get().setReturnSchedule(new RepeatSchedule());
        }

        if (jobManager == null) {
            return;
        }

        // Known user: create or update the itinerary; otherwise create the user first
        if (traject.getTrajectBewaking().isPresent()) {
            // With an extractable user id, an itinerary job is queued. Without one, a create-user
            // job is queued, and that job carries this trip.
            maybeUser.flatMap(new UserIdExtractor())
                    .ifPresentOrElse(
                            userId -> createOrUpdateItinerary(traject, (String) userId),
                            () -> createUser(traject));
        }
    }

    private void createOrUpdateItinerary(Traject traject, String userId) {
        // Pending jobs tagged with the user id are cancelled before the new job is added. The
        // cancel runs in the background, and a failure is only logged.
        jobManager.cancelJobsInBackground(cancelResult -> logCancelFailure(userId, cancelResult), TagConstraint.ANY, userId);
        jobManager.addJobInBackground(new CreateOrUpdateItineraryJob(traject, userId, this));
    }

    private static void logCancelFailure(String tag, CancelResult cancelResult) {
        Timber.w("Failed to cancel job: %s", tag);
    }

    private void createUser(Traject traject) {
        jobManager.cancelJobsInBackground(cancelResult -> logCreateUserCancelFailure(cancelResult), TagConstraint.ANY, "create_user");

        // The push token comes from a coroutine wrapped in a Single. An IOException is logged and
        // gives an empty token instead of failing.
        Single<String> tokenSingle = RxSingleKt.rxSingle(EmptyCoroutineContext.INSTANCE,
                (coroutineScope, continuation) -> {
                    try {
                        return cloudMessagingRepository.getToken(continuation);
                    } catch (IOException exception) {
                        Timber.w(exception, "Failed to get push token for saved trip notifications");
                        return "";
                    }
                });

        // blockingGet holds the calling thread, which also holds the repository lock, until the
        // token arrives. The job gets all active trips read at this moment.
        jobManager.addJobInBackground(new CreateUserJob(tokenSingle.blockingGet(), retrieveTrajecten(), traject, this));
    }

    private static void logCreateUserCancelFailure(CancelResult cancelResult) {
        Timber.w("Failed to cancel job: %s", "create_user");
    }

    public synchronized void removeAll() {
        try {
            getDatabase().beginTransaction();
            String deleteAllTrajectenQuery = context.getString(R.string.deleteAllTrajecten);
            // The delete statement has no parameters, so no binder is passed.
            getQueryTemplate().update(deleteAllTrajectenQuery, null);
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Rows marked for deletion come first, then the active ones. The table and the stations are
     * read twice.
     */
    public synchronized List<Traject> retrieveTrajectenIncludingMarkedForDeletion() {
        List<Traject> trajecten = new ArrayList<>();
        trajecten.addAll(queryTrajecten(true));
        trajecten.addAll(queryTrajecten(false));
        return trajecten;
    }

    public synchronized List<Traject> retrieveTrajecten() {
        return queryTrajecten(false);
    }

    public synchronized List<Traject> retrieveTrajectMarkedForDeletion() {
        return queryTrajecten(true);
    }

    /**
     * Every row is read and mapped, and only then is it filtered on the deletion mark.
     */
    private List queryTrajecten(final boolean markedForDeletionOnly) {
        List<AutoCompleteLocation> locations = retrieveMyStations();
        String retrieveAllTrajecten = context.getString(R.string.retrieveTrajecten);
        // A fresh mapper is built on each call so it uses the stations that were just loaded.
        return (getQueryTemplate().rawQuery(retrieveAllTrajecten, new TrajectRowMapper(locations, stationByCodeRx))).stream()
                .filter(traject -> markedForDeletionOnly ? traject.isMarkedForDeletion() : !traject.isMarkedForDeletion())
                .collect(
                        Collectors.toList());
    }

    /**
     * Blocks the calling thread until the repository answers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<AutoCompleteLocation> retrieveMyStations() {
        Single<List<AutoCompleteLocation>> locations = RxSingleKt.rxSingle(EmptyCoroutineContext.INSTANCE,
                (coroutineScope, continuation) -> locationRepository.retrieveMyLocations(EnumSet.of(PlaceType.STATION), (Continuation) continuation));
        return locations.blockingGet();
    }

    /**
     * The saved stations are loaded before the single-row query so the mapper can swap in stored
     * stations, as it does for lists.
     */
    public synchronized Traject retrieveTrajectByid(Long trajId) {
        List<AutoCompleteLocation> locations = retrieveMyStations();
        String findTrajectById = context.getString(R.string.retrieveTrajectById);
        return getQueryTemplate().rawQueryForObject(findTrajectById, new String[]{String.valueOf(trajId)}, new TrajectRowMapper(locations, stationByCodeRx));
    }

    /**
     * Only queues the backend removal job, and does so only when a job manager exists. The local
     * row is not touched here.
     */
    public synchronized void removeTraject(Traject traject) {
        if (jobManager != null) {
            jobManager.addJobInBackground(new RemoveItineraryJob(traject));
        }
    }

    /**
     * The count is found by loading and mapping every active row.
     */
    public synchronized int countTrajecten() {
        return queryTrajecten(false).size();
    }

    /**
     * A null or empty backend id returns empty without touching the database. Otherwise the result
     * is the first active trip whose backend id is equal.
     */
    public synchronized Optional<Traject> findByBackendId(String backendId) {
        if (StringUtil.isNullOrEmpty(backendId)) {
            return Optional.empty();
        }
        return ListUtils.firstOrEmpty(retrieveTrajecten(),
                traject -> traject.getBackendId().isPresent() && traject.getBackendId().get().equals(backendId));
    }

}
