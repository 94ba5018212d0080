/*
 * Migrates legacy favorites, stored as one JSON ReisVraag per row of the favorieten table, into
 * Traject rows written by the insertTraject SQL resource. migreerOudeTrajectenNaarNieuwe does this
 * on a database handed in by the caller: it reads every favorite, inserts each one that converts
 * to a Traject, then empties the table. bewaarFavorieten writes favorites through the adapter's
 * own database instead. The public methods are synchronized on the repository instance.
 */
package nl.ns.android.trajectbewaking.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.database.AbstractSqliteAdapter;
import nl.ns.android.database.framework.database.ParamBinder;
import nl.ns.android.database.framework.database.QueryTemplate;
import nl.ns.android.database.framework.database.SQLiteAdapter;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequestFactory;
import nl.ns.android.util.gson.CustomDateTypeAdapter;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.ReisVraag;
import nl.ns.commonandroid.reisplanner.gson.LocatieGsonAdapter;
import nl.ns.commonandroid.util.Optional;

public class MijnTrajectenMigratieRepository extends AbstractSqliteAdapter {

    public MijnTrajectenMigratieRepository(Context context) {
        super(context);
    }

    /**
     * Its Locatie and Date adapters let ReisVraag objects round-trip through JSON; create() builds
     * a fresh Gson at each use.
     */
    private static final GsonBuilder gsonBuilder = new GsonBuilder()
            .registerTypeAdapter(Locatie.class, new LocatieGsonAdapter())
            .registerTypeAdapter(Date.class, new CustomDateTypeAdapter());

    /**
     * Wraps the caller's open database in a one-off adapter, so QueryTemplate writes into it
     * without opening or closing a connection of its own; the row id the insert returns is stored
     * back on the traject.
     */
    private void insertTraject(SQLiteDatabase database, final Traject traject) {
        String queryInsert = context.getString(R.string.insertTraject);

        QueryTemplate queryTemplate = new QueryTemplate(new SQLiteAdapter() {
            @Override
            public SQLiteDatabase open() {
                return database;
            }

            // Left empty so QueryTemplate cannot close the database the migration is still using.
            @Override
            public void close() {
                //leeg laten
            }

            @Override
            public SQLiteDatabase getDatabase() {
                return database;
            }
        });

        long id = queryTemplate.insert(queryInsert, new ParamBinder<Traject>() {
            @Override
            public void bindParams(SQLiteStatement stmt) {
                // The Traject is serialized with TrajectenRepository.GSON, not this class's
                // builder, into the first statement parameter.
                stmt.bindString(1, TrajectenRepository.GSON.toJson(traject));
            }
        });

        traject.setId(id);
    }

    private void clearFavorieten() {
        getDatabase().delete("favorieten", null, null);
    }

    private void clearFavorietenIn(SQLiteDatabase database) {
        database.delete("favorieten", null, null);
    }

    /**
     * Opens the adapter's database, deletes all favorites and writes one JSON row per ReisVraag
     * into the value column; a null list only clears the table.
     */
    @Deprecated
    public synchronized void bewaarFavorieten(List<ReisVraag> lijst) {
        open();
        clearFavorieten();
        if (lijst != null) {

            Gson gson = gsonBuilder.create();
            for (ReisVraag favoriet : lijst) {
                ContentValues values = new ContentValues();
                values.put("value", gson.toJson(favoriet));
                getDatabase().insert("favorieten", null, values);
            }
        }
        close();
    }

    @Deprecated
    public synchronized List<ReisVraag> geefFavorieten(SQLiteDatabase database) {
        List<ReisVraag> favorieten = new ArrayList<>();
        Cursor cursor = database
                .query("favorieten", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() != 0) {

            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                try {
                    String json = cursor.getString(1);
                    ReisVraag reisVraag = gsonBuilder.create().fromJson(json, ReisVraag.class);
                    favorieten.add(reisVraag);
                } catch (Exception e) {
                    //doe niks
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return favorieten;
    }

    public synchronized void migreerOudeTrajectenNaarNieuwe(final SQLiteDatabase database) {
        // Favorites must be read before clearFavorietenIn runs at the end, which deletes every
        // row, including favorites that produced no Traject.
        List<ReisVraag> favorieten = geefFavorieten(database);

        for (ReisVraag reisVraag : favorieten) {
            // An empty Optional means the favorite could not become a Traject; it is dropped
            // rather than kept.
            Optional<Traject> optionalTraject = Traject.fromTravelRequest(TravelRequestFactory.createFromReisVraag(reisVraag));
            if (optionalTraject.isPresent()) {
                insertTraject(database, optionalTraject.get());
            }

        }
        clearFavorietenIn(database);
    }
}
