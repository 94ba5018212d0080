/*
 * Stores planned journey requests (TravelRequest) in a SQLite history table and reads them back,
 * with every SQL text taken from string resources. On write, each from, to and via Locatie is
 * flattened by getLocatieData into a LocatieData holder whose fields are bound by position to the
 * insert or delete statement. On read, reisVraagMapper fills LocatieData from cursor columns and
 * getLocatie rebuilds the matching Locatie subtype. The public methods are synchronized on the
 * repository, most bracket their work with open() and close(), and writes run in a transaction
 * marked successful only at the end.
 */
package nl.ns.android.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import androidx.annotation.NonNull;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.TimeZone;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.stations.StationsProvider;
import nl.ns.android.database.framework.database.DbUtils;
import nl.ns.android.database.framework.database.ParamBinder;
import nl.ns.android.database.framework.database.RowMapper;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.commonandroid.reisplanner.Adres;
import nl.ns.commonandroid.reisplanner.GpsLocatie;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.Poi;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.ReisVraag;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.reisplanner.Stop;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;

/**
 * Repository (DAO wrapper) to persist in the application's Database.
 */
public class ReisHistorieRepository extends AbstractSqliteAdapter {

    /**
     * Bound on the distinct history used by insertReisVraag: at 50 or more distinct entries one is
     * removed before the new request is added.
     */
    public static final int LIMIT = 49;

    private static final String TAG = "ReisHistorieRepository";

    public ReisHistorieRepository(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Builds a new Adres from the stored street, house number, town, postcode and coordinates;
     * used for ADRES rows and as the embedded address of a POI.
     */
    @NonNull
    private Adres createAdres(LocatieData locatieData) {
        Adres adres = new Adres();
        adres.setStraatnaam(locatieData.straat);
        adres.setHuisnummer(locatieData.huisnummer);
        adres.setWoonplaats(locatieData.plaats);
        adres.setPostcode(locatieData.postcode);
        adres.setLatitude(locatieData.lat);
        adres.setLongitude(locatieData.lng);
        return adres;
    }

    /**
     * Runs the resource query deleteOldestReisVraag in its own transaction; which row counts as
     * oldest is decided entirely by that SQL.
     */
    private void deleteOldestReisVraag() {
        try {
            open();
            getDatabase().beginTransaction();

            String deleteQuery = context.getString(R.string.deleteOldestReisVraag);
            getQueryTemplate().update(deleteQuery, null);
            getDatabase().setTransactionSuccessful();
        } finally {
            endTransaction();
            close();
        }
    }

    /**
     * Copies the address text fields into locatieData, where the setters turn null into an empty
     * string; a null adres leaves the fields as they were.
     */
    private void getAdresData(LocatieData locatieData, Adres adres) {
        if (adres != null) {
            locatieData.setStraat(adres.getStraatnaam());
            locatieData.setHuisnummer(adres.getHuisnummer());
            locatieData.setPlaats(adres.getWoonplaats());
            locatieData.setPostcode(adres.getPostcode());
        }
    }

    /**
     * Inverse of getLocatieData: locatieType chooses the subtype. STATION is resolved by code
     * through StationsProvider, ADRES, POI and STOP are rebuilt from the stored text and
     * coordinates, and LAT_LNG becomes a bare GpsLocatie.
     */
    private Locatie getLocatie(LocatieData locatieData) {
        Locatie result = null;

        if (LocatieType.STATION == locatieData.locatieType) {
            result = StationsProvider.getStationByCode(context, locatieData.stationCode);
        } else if (LocatieType.ADRES == locatieData.locatieType) {
            result = createAdres(locatieData);
        } else if (LocatieType.POI == locatieData.locatieType) {
            Poi poi = new Poi();
            poi.setAdres(createAdres(locatieData));
            poi.setNaam(locatieData.naam);
            poi.setDescription(locatieData.omschrijving);
            poi.setLatitude(locatieData.lat);
            poi.setLongitude(locatieData.lng);
            result = poi;
        } else if (LocatieType.STOP == locatieData.locatieType) {
            Stop stop = new Stop();
            stop.setNaam(locatieData.naam);
            stop.setLatitude(locatieData.lat);
            stop.setLongitude(locatieData.lng);
            result = stop;
        } else if (LocatieType.LAT_LNG == locatieData.locatieType) {
            result = new GpsLocatie(locatieData.lat, locatieData.lng);
        }

        return result;
    }

    /**
     * Starts from empty strings, type ADRES, coordinates 0 and valid true, so a null locatie, such
     * as an absent via, still binds as empty values and does not block an insert. The instanceof
     * checks are separate ifs, not else-ifs, so an object matching several of them keeps the type
     * set last. A Station without a code sets valid to false, which makes insertReisVraag skip the
     * whole request.
     */
    private LocatieData getLocatieData(Locatie locatie) {
        LocatieData locatieData = new LocatieData("", "", "", "", "", "", false);
        if (locatie != null) {
            if (locatie instanceof Station) {
                Station station = (Station) locatie;
                if (Strings.isNullOrEmpty(station.getCode())) {
                    // stel dat er geen stationscode aanwezig is, dan slaan we ze niet op.
                    locatieData.valid = false;
                } else {
                    locatieData.setStationCode(station.getCode());
                    locatieData.setLocatieType(LocatieType.STATION);
                }
            }
            if (locatie instanceof Adres) {
                getAdresData(locatieData, (Adres) locatie);
                locatieData.setLocatieType(LocatieType.ADRES);
            }
            if (locatie instanceof Stop) {
                Stop stop = (Stop) locatie;
                locatieData.setNaam(stop.getNaam());
                locatieData.setLocatieType(LocatieType.STOP);
            }
            if (locatie instanceof Poi) {
                Poi poi = (Poi) locatie;
                locatieData.setNaam(poi.getNaam());
                getAdresData(locatieData, poi.getAdres());
                locatieData.setLocatieType(LocatieType.POI);
                locatieData.setOmschrijving(poi.getDescription());
            }
            if (locatie instanceof GpsLocatie) {
                locatieData.setLocatieType(LocatieType.LAT_LNG);
            }
            // Coordinates and the current-location flag are copied for every subtype, read through
            // getLocatie() on the location.
            locatieData.setLat(locatie.getLocatie().getLatitude());
            locatieData.setLng(locatie.getLocatie().getLongitude());
            locatieData.setHuidigeLocatie(locatie.huidigeLocatie);
        }

        return locatieData;
    }

    /**
     * Checks Adres, Station and Poi in that order; anything else, including a Stop or null, falls
     * through to LAT_LNG.
     */
    private LocatieType getType(Locatie locatie) {

        if (locatie instanceof Adres) {
            return LocatieType.ADRES;
        } else if (locatie instanceof Station) {
            return LocatieType.STATION;
        } else if (locatie instanceof Poi) {
            return LocatieType.POI;
        } else {
            return LocatieType.LAT_LNG;
        }

    }

    /**
     * Helper without its own lock, called from synchronized methods; it opens and closes the
     * database around the distinct-history query.
     */
    private List<TravelRequest> retrieveUniqueReisHistorieIntern() {
        try {
            open();
            String reisHistorieQuery = context.getString(R.string.retrieveUniqueReisHistorie);
            return getQueryTemplate().rawQuery(reisHistorieQuery, reisVraagMapper);
        } finally {
            close();
        }
    }

    /**
     * Reads the count from the CO column of the resource query; a null result from
     * rawQueryForObject is reported as 0.
     */
    public synchronized long countReisHistorie() {
        try {
            open();
            String countQuery = context.getString(R.string.countReisHistorieRows);
            Long count = getQueryTemplate()
                    .rawQueryForObject(countQuery, new RowMapper<Long>() {
                        @Override
                        public synchronized Long mapRow(Cursor cursor, int rowNum) {
                            return cursor.getLong(cursor.getColumnIndexOrThrow("CO"));

                        }
                    });
            return count != null ? count : 0l;
        } finally {
            close();
        }
    }

    public synchronized void deleteReisHistorie() {
        try {
            open();
            getDatabase().beginTransaction();
            String deleteQuery = context.getString(R.string.deleteReisHistorie);
            getQueryTemplate().update(deleteQuery, null);
            getDatabase().setTransactionSuccessful();
        } finally {
            endTransaction();
            close();
        }
    }

    /**
     * Deletes every row whose from and to details equal those of the request with this id, so
     * repeated copies of one journey go together. The request is first loaded through
     * selectReisVraagById, which opens and closes the database itself, before this method opens it
     * again. An unknown id does nothing.
     */
    public synchronized void deleteReisVraagWithSameProperties(final long id) {
        Optional<TravelRequest> optionalVraag = this.selectReisVraagById(id);
        if (optionalVraag.isPresent()) {
            try {
                open();
                getDatabase().beginTransaction();
                String query = context.getString(R.string.deleteReisVragenWithProperties);

                final LocatieData van = getLocatieData(optionalVraag.get().getFromLocation());
                final LocatieData naar = getLocatieData(optionalVraag.get().getToLocation());
                final LocatieData via = getLocatieData(optionalVraag.get().getViaLocation());

                // Positions 1 to 15 must match the placeholder order of
                // deleteReisVragenWithProperties: five from address fields, five to address
                // fields, the via code, then both names and both type codes.
                getQueryTemplate().update(query, new ParamBinder<Long>() {
                    @Override
                    public synchronized void bindParams(SQLiteStatement stmt) {
                        // van:
                        stmt.bindString(1, van.stationCode);
                        stmt.bindString(2, van.plaats);
                        stmt.bindString(3, van.postcode);
                        stmt.bindString(4, van.straat);
                        stmt.bindString(5, van.huisnummer);
                        // naar:
                        stmt.bindString(6, naar.stationCode);
                        stmt.bindString(7, naar.plaats);
                        stmt.bindString(8, naar.postcode);
                        stmt.bindString(9, naar.straat);
                        stmt.bindString(10, naar.huisnummer);
                        // via:
                        stmt.bindString(11, via.stationCode);
                        stmt.bindString(12, van.naam);
                        stmt.bindString(13, naar.naam);
                        stmt.bindString(14, van.locatieType.getCode());
                        stmt.bindString(15, naar.locatieType.getCode());
                    }
                });
                getDatabase().setTransactionSuccessful();
            } finally {
                endTransaction();
                close();
            }
        }
    }

    /**
     * Like countReisHistorie, reads the CO column of a single-row query and turns null into 0.
     */
    public synchronized Long getMaximumUniqueReisVragen() {
        try {
            open();
            String query = context.getString(R.string.getMaximumNumberDistinctReisVragen);
            Long result = getQueryTemplate()
                    .rawQueryForObject(query, new RowMapper<Long>() {
                        @Override
                        public synchronized Long mapRow(Cursor cursor, int rowNum) {
                            return cursor.getLong(cursor.getColumnIndexOrThrow("CO"));
                        }
                    });
            return result != null ? result : 0l;
        } finally {
            close();
        }
    }

    /**
     * Stores a request only when both from and to are set; otherwise it returns without effect.
     * Order: read the distinct history and trim it, flatten the three locations, reject the
     * request if any Station lacks a code, then insert in one transaction and write the generated
     * row id back. Trimming comes before validation, so a rejected request can still have removed
     * an old entry.
     */
    public synchronized void insertReisVraag(final TravelRequest travelRequest) {
        if (travelRequest.getFromLocation() != null && travelRequest.getToLocation() != null) {
            try {
                List<TravelRequest> ongeschrankteHistorie = retrieveUniqueReisHistorieIntern();

                // zorg dat de lijst niet langer is dan LIMIT
                if (ongeschrankteHistorie.size() > LIMIT) {
                    // Deletes the rows matching the last entry of the distinct list, so with 50
                    // distinct entries removing that one leaves 49 before the insert.
                    // getId().get() is called without a check, so each mapped row must carry an
                    // id.
                    deleteReisVraagWithSameProperties(ongeschrankteHistorie.get(ongeschrankteHistorie.size() - 1).getId().get());
                }

                final LocatieData van = getLocatieData(travelRequest.getFromLocation());
                final LocatieData naar = getLocatieData(travelRequest.getToLocation());
                final LocatieData via = getLocatieData(travelRequest.getViaLocation());

                // A null via yields a valid empty LocatieData, so only a Station without a code
                // stops the insert here.
                if (!van.valid || !naar.valid || !via.valid) {
                    Log.i(TAG, "Station zonder geldige stationscode. Deze reisvraag slaan we niet op.");
                    return;
                }

                open();
                getDatabase().beginTransaction();
                String query = context.getString(R.string.insertReisHistorie);

                // insert returns the new row id, stored on travelRequest so it can later be found
                // or deleted by id.
                travelRequest.setId(
                        getQueryTemplate().insert(query, new ParamBinder<ReisVraag>() {
                            @Override
                            public synchronized void bindParams(SQLiteStatement stmt) {

                                // van:
                                stmt.bindString(1, van.stationCode);
                                stmt.bindString(2, van.straat);
                                stmt.bindString(3, van.plaats);
                                stmt.bindString(4, van.postcode);

                                // naar:
                                stmt.bindString(5, naar.stationCode);
                                stmt.bindString(6, naar.straat);
                                stmt.bindString(7, naar.plaats);
                                stmt.bindString(8, naar.postcode);

                                // via:
                                stmt.bindString(9, via.stationCode);

                                // registration time
                                DateTime today = DateTime.now(TimeZone.getDefault());
                                // Registration time as epoch milliseconds, computed in the
                                // device's default time zone.
                                stmt.bindLong(10, today.getMilliseconds(TimeZone.getDefault()));

                                stmt.bindString(11, "");

                                // The HSL column holds the inverse of excludeHighSpeedTrains:
                                // excluding binds 0 and the mapper reads 0 back as exclude true,
                                // so the round trip agrees. The year card is stored as 1 for true.
                                stmt.bindLong(12, travelRequest.getExcludeHighSpeedTrains() ? 0 : 1);
                                stmt.bindLong(13, travelRequest.isYearCard() ? 1 : 0);
                                stmt.bindString(14, "");
                                stmt.bindString(15, "");

                                // van_naam, naar_naam
                                stmt.bindString(16, van.naam);
                                stmt.bindString(17, naar.naam);

                                // van_type, naar_type
                                stmt.bindString(18, van.locatieType.getCode());
                                stmt.bindString(19, naar.locatieType.getCode());

                                // van_lat, van_lng, naar_lat, naar_lng
                                stmt.bindDouble(20, van.lat);
                                stmt.bindDouble(21, van.lng);
                                stmt.bindDouble(22, naar.lat);
                                stmt.bindDouble(23, naar.lng);

                                //van_omschrijving, naar_omschrijving
                                stmt.bindString(24, van.omschrijving);
                                stmt.bindString(25, naar.omschrijving);

                                //van_huidige_locatie, naar_huidige_locatie
                                stmt.bindLong(26, DbUtils.convertToLong(van.huidigeLocatie));
                                stmt.bindLong(27, DbUtils.convertToLong(naar.huidigeLocatie));

                                // van_huisnummer, naar_huisnummer
                                stmt.bindString(28, van.huisnummer);
                                stmt.bindString(29, naar.huisnummer);
                            }
                        }));

                getDatabase().setTransactionSuccessful();
            } finally {
                endTransaction();
                close();
            }
        }
    }

    /**
     * Returns the single mapped row of getLatestReisVraag, or absent when the template yields
     * null; this method does not call open() or close() itself.
     */
    public synchronized Optional<TravelRequest> retrieveLatest() {
        String query = context.getString(R.string.getLatestReisVraag);
        return Optional.fromNullable(getQueryTemplate().rawQueryForObject(query, reisVraagMapper));
    }

    public synchronized List<TravelRequest> retrieveReisHistorie() {
        String reisHistorieQuery = context.getString(R.string.retrieveReisHistorie);
        return getQueryTemplate().rawQuery(reisHistorieQuery, reisVraagMapper);
    }

    /**
     * Opens the database and then calls the helper, which opens and closes it again on its own.
     */
    public synchronized List<TravelRequest> retrieveUniqueReisHistorie() {
        try {
            open();
            return retrieveUniqueReisHistorieIntern();
        } finally {
            close();
        }
    }

    /**
     * Passes the id as a string argument to the resource query; the result is absent when no row
     * maps.
     */
    public synchronized Optional<TravelRequest> selectReisVraagById(final long id) {
        try {
            open();
            String query = context.getString(R.string.retrieveReisVraagById);
            return Optional.fromNullable(getQueryTemplate().rawQueryForObject(query, new String[]{String.valueOf(id)}, reisVraagMapper));
        } finally {
            close();
        }
    }

    /**
     * Rebuilds a TravelRequest from one cursor row, so every query using it must return these
     * column names. From and to pass through LocatieData and getLocatie, letting the stored type
     * code choose the subtype. The via column holds only a station code and is resolved as a
     * STATION, set on the request only when that lookup yields a Station.
     */
    private final RowMapper<TravelRequest> reisVraagMapper = new RowMapper<TravelRequest>() {

        @Override
        public synchronized TravelRequest mapRow(Cursor cursor, int rowNum) {

            TravelRequest travelRequest = new TravelRequest();

            LocatieData v = new LocatieData(
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_CODE")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_STRAAT")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_HUISNUMMER")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_PLAATS")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_POSTCODE")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_NAAM")),
                    DbUtils.intToBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("VAN_HUIDIGE_LOCATIE"))));
            v.setLocatieType(LocatieType.fromCode(cursor.getString(cursor.getColumnIndexOrThrow("VAN_TYPE"))));
            v.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("VAN_LAT")));
            v.setLng(cursor.getDouble(cursor.getColumnIndexOrThrow("VAN_LNG")));
            v.setOmschrijving(cursor.getString(cursor.getColumnIndexOrThrow("VAN_OMSCHRIJVING")));
            travelRequest.setFromLocatie(getLocatie(v));

            LocatieData n = new LocatieData(
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_CODE")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_STRAAT")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_HUISNUMMER")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_PLAATS")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_POSTCODE")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_NAAM")),
                    DbUtils.intToBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("NAAR_HUIDIGE_LOCATIE"))));
            n.setLocatieType(LocatieType.fromCode(cursor.getString(cursor.getColumnIndexOrThrow("NAAR_TYPE"))));
            n.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("NAAR_LAT")));
            n.setLng(cursor.getDouble(cursor.getColumnIndexOrThrow("NAAR_LNG")));
            n.setOmschrijving(cursor.getString(cursor.getColumnIndexOrThrow("NAAR_OMSCHRIJVING")));
            travelRequest.setToLocatie(getLocatie(n));

            // Only the code is read for via; the other text fields are empty and the type is
            // forced to STATION next.
            LocatieData via = new LocatieData(
                    cursor.getString(cursor.getColumnIndexOrThrow("VIA")),
                    "",
                    "",
                    "",
                    "",
                    "",
                    false);

            via.setLocatieType(LocatieType.STATION);
            Locatie locatie = getLocatie(via);

            if (locatie != null && locatie instanceof Station) {
                travelRequest.setViaLocation((Station) locatie);
            }

            // HSL 0 means exclude high-speed trains, mirroring the write side. JAARABONNEMENT 1
            // means a year card; any other value gives false.
            travelRequest.setExcludeHighSpeedTrains(cursor.getInt(cursor.getColumnIndexOrThrow("HSL")) == 0);
            travelRequest.setYearCard(cursor.getInt(cursor.getColumnIndexOrThrow("JAARABONNEMENT")) == 1 ? true : false);

            travelRequest.setVanReisMethode(ReisMethode.fromCode(cursor.getString(cursor.getColumnIndexOrThrow("REIS_METHODE_VAN"))));
            travelRequest.setNaarReisMethode(ReisMethode.fromCode(cursor.getString(cursor.getColumnIndexOrThrow("REIS_METHODE_NAAR"))));

            travelRequest.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));

            return travelRequest;
        }
    };

    /**
     * Mutable holder for one location's column values. The string setters replace null with an
     * empty string, and valid is cleared only for a Station without a code.
     */
    private static class LocatieData {
        boolean valid = true;
        private String stationCode;
        private String straat;
        private String huisnummer;
        private String plaats;
        private String postcode;
        private String naam;
        private String omschrijving;
        private double lat;
        private double lng;
        private boolean huidigeLocatie;
        /**
         * Defaults to ADRES, so data built for a null location is stored with the adres type code.
         */
        private LocatieType locatieType = LocatieType.ADRES;

        public LocatieData(String stationCode, String straat, String huisnummer, String plaats, String postcode, String naam, boolean huidigeLocatie) {
            super();
            this.stationCode = stationCode;
            this.straat = straat;
            this.huisnummer = huisnummer;
            this.plaats = plaats;
            this.postcode = postcode;
            this.naam = naam;
            this.omschrijving = "";
            this.huidigeLocatie = huidigeLocatie;
        }

        public synchronized void setHuidigeLocatie(boolean huidigeLocatie) {
            this.huidigeLocatie = huidigeLocatie;
        }

        public synchronized void setHuisnummer(String huisnummer) {
            this.huisnummer = Strings.nullToEmpty(huisnummer);
        }

        public synchronized void setLat(double lat) {
            this.lat = lat;
        }

        public synchronized void setLng(double lng) {
            this.lng = lng;
        }

        public synchronized void setLocatieType(LocatieType locatieType) {
            // A null type falls back to ADRES, so getCode() can be called on it during binding.
            this.locatieType = locatieType == null ? LocatieType.ADRES : locatieType;
        }

        public synchronized void setNaam(String naam) {
            this.naam = Strings.nullToEmpty(naam);
        }

        public synchronized void setOmschrijving(String omschrijving) {
            this.omschrijving = Strings.nullToEmpty(omschrijving);
        }

        public synchronized void setPlaats(String plaats) {
            this.plaats = Strings.nullToEmpty(plaats);
        }

        public synchronized void setPostcode(String postcode) {
            this.postcode = Strings.nullToEmpty(postcode);
        }

        public synchronized void setStationCode(String stationCode) {
            this.stationCode = Strings.nullToEmpty(stationCode);
        }

        public synchronized void setStraat(String straat) {
            this.straat = Strings.nullToEmpty(straat);
        }

    }

    private enum LocatieType {
        ADRES("adres"), STATION("station"), POI("poi"), LAT_LNG("gps"), STOP("stop");
        private final String code;

        LocatieType(String code) {
            this.code = code;
        }

        /**
         * Case-insensitive match on the stored code, for example "Station" gives STATION; null or
         * an unknown code such as "tram" gives LAT_LNG.
         */
        public synchronized static LocatieType fromCode(String code) {
            for (LocatieType value : LocatieType.values()) {
                if (value.code.equalsIgnoreCase(code)) {
                    return value;
                }
            }
            return LAT_LNG;
        }

        public synchronized String getCode() {
            return code;
        }

    }

}
