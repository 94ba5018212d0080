/*
 * Persists saved trips (MijnReis) across four tables. mijnreizen holds the travel request and trip
 * as Gson JSON plus itenaryId. seintjes holds a row keyed by mijnreis_id. The WEKKER table holds
 * the trip's alarms through SQL kept in string resources. property holds the repeat days under the
 * key REISHERHALING followed by the trip id. saveOrUpdate writes the trip row first so its id
 * exists before the dependent rows that key on it. getMijnReis and getMijnReizen read the trip
 * back and attach seintjes, alarms and repeat days. Most public methods are synchronized on the
 * adapter instance.
 */
package nl.ns.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hirondelle.date4j.DateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.ns.android.commonandroid.models.Location;
import nl.ns.android.commonandroid.utils.LocationGsonAdapter;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.seintjes.SeintjesEnWekkers;
import nl.ns.android.domein.seintjes.Wekker;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.util.gson.CustomDateTypeAdapter;
import nl.ns.android.util.gson.LegacyDateTimeAdapterDeserializer;
import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.spaghetti.R;

import timber.log.Timber;

public class OpgeslagenReizenSqliteAdapter extends AbstractSqliteAdapter {
    private static final String REISHERHALING = "REISHERHALING";

    /**
     * A shared builder from which each caller creates its own Gson, so Location, Date and date4j
     * DateTime values go through the custom adapters.
     */
    static final GsonBuilder GSON_BUILDER = new GsonBuilder()
            .registerTypeAdapter(Location.class, new LocationGsonAdapter())
            .registerTypeAdapter(Date.class, new CustomDateTypeAdapter())
            .registerTypeAdapter(DateTime.class, new LegacyDateTimeAdapterDeserializer());

    public OpgeslagenReizenSqliteAdapter(Context sqlContext) {
        super(sqlContext);
    }

    /**
     * Alarms are replaced rather than merged: all rows for the trip are deleted, then each current
     * Wekker is inserted and gets a new id.
     */
    private void addOrUpdateWekkers(long mijnReisId, SeintjesEnWekkers seintjesEnWekkers) {
        deleteWekkersForMijnReis(mijnReisId);
        for (Wekker wekker : seintjesEnWekkers.getWekkers()) {
            insertWekker(mijnReisId, wekker);
        }
    }

    private void deleteWekkersForMijnReis(long mijnReisId) {
        String deleteSQL = context.getString(R.string.sql_delete_wekkers_for_reis);
        getQueryTemplate().update(deleteSQL, statement -> statement.bindLong(1, mijnReisId));
    }

    /**
     * The key is REISHERHALING plus the trip id, so trip 7 reads the key REISHERHALING7; only the
     * first matching row is used.
     */
    private OpgeslagenReisHerhaalDagen getReisHerhalingen(MijnReis reis) throws SQLException {
        Cursor c = getDatabase().query(
                true, "property", new String[]
                        {"_id", "key", "value"},
                "key='" + REISHERHALING + reis.id + "'", null,
                null, null, null, null
        );

        Long id = null;
        String value = null;
        if ((c != null) && (c.getCount() != 0)) {
            c.moveToFirst();
            id = c.getLong(0);
            value = c.getString(2);
        }
        if (c != null) {
            c.close();
        }

        OpgeslagenReisHerhaalDagen herhaalDagen;
        // When no row is stored, this yields a fresh object with a null id, which makes
        // saveOrUpdateHerhalingen insert rather than update. A found row is parsed from its stored
        // string.
        if (id == null) {
            herhaalDagen = new OpgeslagenReisHerhaalDagen();
        } else {
            herhaalDagen = new OpgeslagenReisHerhaalDagen(value);
            herhaalDagen.id = id;
        }
        return herhaalDagen;
    }

    /**
     * Only the seintjes row id is read; the other selected columns are not used. Alarms are loaded
     * from their own table whether or not a seintjes row exists.
     */
    private SeintjesEnWekkers getSeintjesEnWekkers(long mijnReisId) throws SQLException {
        SeintjesEnWekkers seintjesEnWekkers = SeintjesEnWekkers.empty();
        Cursor c = getDatabase().query(true, "seintjes", new String[]{"_id", "mijnreis_id", "vertrek", "wijzigingen", "aankomst", "uitchecken", "isDisabled", "werkzaamheden", "bijAfwijking"}, "mijnreis_id=" + mijnReisId, null, null, null, null, null);
        if ((c != null) && (c.getCount() != 0)) {
            c.moveToFirst();
            seintjesEnWekkers.id = c.getLong(0);
        }
        if (c != null) {
            c.close();
        }
        seintjesEnWekkers.addWekkers(retrieveWekkers(mijnReisId));
        return seintjesEnWekkers;
    }

    private void insertWekker(long mijnReisId, Wekker wekker) {
        String insertSQL = context.getString(R.string.sql_insert_wekker);
        // The row id returned by the insert becomes the Wekker's id, which deleteWekker can later
        // target.
        wekker.setId(getQueryTemplate().insert(insertSQL, statement -> {
            statement.bindLong(1, mijnReisId);
            statement.bindString(2, wekker.getType().getCode());
            statement.bindLong(3, wekker.getMinutesBefore());
        }));
    }

    /**
     * Delete all trips together with their seintjes and wekkers
     *
     * @return the number of deleted trips
     */
    public int deleteMijnReizen() {
        // Child tables are emptied before mijnreizen, and the returned count covers only
        // mijnreizen rows.
        getDatabase().delete("WEKKER", null, null);
        getDatabase().delete("seintjes", null, null);
        return getDatabase().delete("mijnreizen", null, null);
    }

    public synchronized void deleteWekker(long id) {
        String deleteSQL = context.getString(R.string.sql_delete_wekker_by_id);
        getQueryTemplate().update(deleteSQL, statement -> statement.bindLong(1, id));
    }

    /**
     * Returns null when no trip has this id. The seintjes and repeat days are queried while this
     * cursor is still open.
     */
    public synchronized MijnReis getMijnReis(long id) throws SQLException {
        MijnReis mijnReis = null;
        Cursor c = getDatabase().query(
                true, "mijnreizen", new String[]
                        {"_id", "reisvraag", "reismogelijkheid", "itenaryId"},
                "_id=" + id, null,
                null, null, null, null
        );
        Gson gson = GSON_BUILDER.create();
        if ((c != null) && (c.getCount() != 0)) {
            c.moveToFirst();
            mijnReis = new MijnReis();
            mijnReis.id = (long) c.getInt(0);
            mijnReis.setTravelRequest(gson.fromJson(c.getString(1), TravelRequest.class));
            mijnReis.setTrip(gson.fromJson(c.getString(2), Trip.class));
            mijnReis.seintjesEnWekkers = getSeintjesEnWekkers(mijnReis.id);
            mijnReis.herhaalDagen = getReisHerhalingen(mijnReis);
            int colNow = c.getColumnIndexOrThrow("itenaryId");
            mijnReis.itenaryId = c.getString(colNow);
        }
        if (c != null) {
            c.close();
        }
        return mijnReis;
    }

    public synchronized List<MijnReis> getMijnReizen() {
        List<MijnReis> opgeslagenreizen = new ArrayList<>();
        Cursor c = getDatabase().query(
                true, "mijnreizen", new String[]
                        {"_id", "reisvraag", "reismogelijkheid", "itenaryId"}, null, null, null,
                null, null, null
        );
        Gson gson = GSON_BUILDER.create();
        try {
            if (c != null) {
                if (c.getCount() != 0) {
                    c.moveToFirst();
                    for (int i = 0; i < c.getCount(); i++) {
                        // Each row is built in its own try, so a JSON or read failure is logged
                        // and the loop still moves to the next row. A trip is added to the list
                        // before its seintjes and repeat days are loaded, so a failure there keeps
                        // the trip with those fields unset.
                        try {
                            MijnReis tempReis = new MijnReis();
                            tempReis.id = c.getLong(0);
                            tempReis.setTravelRequest(gson.fromJson(c.getString(1), TravelRequest.class));
                            tempReis.setTrip(gson.fromJson(c.getString(2), Trip.class));
                            int colNow = c.getColumnIndexOrThrow("itenaryId");
                            tempReis.itenaryId = c.getString(colNow);
                            opgeslagenreizen.add(tempReis);
                            tempReis.seintjesEnWekkers = getSeintjesEnWekkers(tempReis.id);
                            tempReis.herhaalDagen = getReisHerhalingen(tempReis);
                        } catch (Exception e) {
                            Timber.e(e,"Error getting trip");
                        }
                        c.moveToNext();
                    }
                }
            }
        } finally{
            if(c != null) {
                c.close();
            }
        }
        return opgeslagenreizen;
    }

    /**
     * The SQL takes the trip id as its only bound argument. Rows are mapped by the column names
     * ID, TYPE and MINUTES_BEFORE and copied into a new ArrayList.
     */
    synchronized List<Wekker> retrieveWekkers(long mijnReisId) {
        String selectSQL = context.getString(R.string.sql_retrieve_wekkers_for_reis);

        return new ArrayList<>(getQueryTemplate().rawQuery(
                selectSQL,
                new String[]{String.valueOf(mijnReisId)},
                (rs, rowNum) -> Wekker.create(
                        rs.getLong(rs.getColumnIndexOrThrow("ID")),
                        rs.getString(rs.getColumnIndexOrThrow("TYPE")),
                        rs.getInt(rs.getColumnIndexOrThrow("MINUTES_BEFORE"))
                )
        ));
    }

    /**
     * A null id means a new trip: the insert's row id is stored on the trip before the dependents
     * are written, since seintjes, alarms and repeat days all key on it. An existing trip updates
     * its row by _id and rewrites the dependents. Either way, the trip id is returned.
     */
    public synchronized Long saveOrUpdate(MijnReis mijnreis) throws IOException {
        ContentValues cv = new ContentValues();
        Gson gson = GSON_BUILDER.create();
        cv.put("reisvraag", gson.toJson(mijnreis.getTravelRequest()));
        cv.put("reismogelijkheid", gson.toJson(mijnreis.trip));
        cv.put("itenaryId", mijnreis.itenaryId);

        Long id;
        if (mijnreis.id == null) {
            id = getDatabase().insert("mijnreizen", null, cv);
            mijnreis.id = id;
            saveOrUpdateSeintje(mijnreis);
            addOrUpdateWekkers(mijnreis.id, mijnreis.seintjesEnWekkers);
            saveOrUpdateHerhalingen(mijnreis);
        } else {
            String where = "_id=" + mijnreis.id;
            getDatabase().update("mijnreizen", cv, where, null);
            saveOrUpdateSeintje(mijnreis);
            saveOrUpdateHerhalingen(mijnreis);
            addOrUpdateWekkers(mijnreis.id, mijnreis.seintjesEnWekkers);
            id = mijnreis.id;
        }
        return id;
    }

    /**
     * Removes the trip row and everything keyed on it: the seintjes row, the repeat-days property
     * (key REISHERHALING plus id) and all alarms.
     */
    public synchronized void verwijderMijnReis(long id) {
        getDatabase().delete("mijnreizen", "_id=" + id, null);
        getDatabase().delete("seintjes", "mijnreis_id=" + id, null);
        String sql = context.getString(R.string.delete_property_by_key);
        getQueryTemplate().update(sql, statement -> statement.bindString(1, REISHERHALING + id));
        deleteWekkersForMijnReis(id);
    }

    /**
     * Stores dagen.toString(), the same string that getReisHerhalingen later passes to the
     * OpgeslagenReisHerhaalDagen constructor. Updates match on the key, not on dagen.id, so the id
     * only decides between insert and update.
     */
    private long saveOrUpdateHerhalingen(MijnReis mijnReis) {
        ContentValues cv = new ContentValues();
        OpgeslagenReisHerhaalDagen dagen = mijnReis.herhaalDagen;
        cv.put("key", REISHERHALING + mijnReis.id);
        cv.put("value", dagen.toString());

        Long id;
        if (dagen.id == null) {
            id = getDatabase().insert("property", null, cv);
            dagen.id = id;
        } else {
            String where = "key='" + REISHERHALING + mijnReis.id + "'";
            getDatabase().update("property", cv, where, null);
            id = dagen.id;
        }
        return id;
    }

    /**
     * Every column is written with a fixed empty or false value, so only the row's existence and
     * id carry information. A null seintjesEnWekkers.id inserts a row; otherwise the row for this
     * trip is updated.
     */
    private long saveOrUpdateSeintje(MijnReis mijnreis) {
        ContentValues cv = new ContentValues();
        SeintjesEnWekkers seintjesEnWekkers = mijnreis.seintjesEnWekkers;
        cv.put("mijnreis_id", mijnreis.id);
        cv.put("vertrek", "");
        cv.put("wijzigingen", false);
        cv.put("aankomst", "");
        cv.put("uitchecken", false);
        cv.put("isDisabled", false);
        cv.put("werkzaamheden", false);

        Long id;
        if (seintjesEnWekkers.id == null) {
            id = getDatabase().insert("seintjes", null, cv);
            seintjesEnWekkers.id = id;
        } else {
            String where = "mijnreis_id=" + mijnreis.id;
            getDatabase().update("seintjes", cv, where, null);
            id = seintjesEnWekkers.id;
        }
        return id;
    }
}
