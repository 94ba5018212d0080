/*
 * Stores and reads past journey requests in a local SQLite table, turning each app location
 * (station, address, point of interest, stop or GPS point) into flat columns and rebuilding it on
 * the way back. On write, getLocatieData flattens each location into a LocatieData holder,
 * insertTravelRequest binds those values into the insert statement, and before that it trims the
 * history by deleting the last entry of the unique-history list once that list is longer than
 * LIMIT. On read, reisVraagMapper turns each cursor row into LocatieData and getLocatie rebuilds
 * the location objects. getAll hands the rows to other code after converting them with a lazily
 * injected mapper. Most public methods synchronize on the repository, and every write runs inside
 * its own database transaction.
 */
package nl.ns.android.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;

import hirondelle.date4j.DateTime;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.List;
import java.util.TimeZone;

import javax.annotation.Nullable;

import kotlin.Lazy;

import nl.ns.android.commonandroid.models.Address;
import nl.ns.android.commonandroid.models.GpsLocation;
import nl.ns.android.commonandroid.models.Location;
import nl.ns.android.commonandroid.models.Poi;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.commonandroid.models.Stop;
import nl.ns.android.commonandroid.stations.StationsProvider;
import nl.ns.android.database.framework.database.ParamBinder;
import nl.ns.android.database.framework.database.RowMapper;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.mivatec.mapper.TravelRequestMapper;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.lib.travelhistory.GetTravelHistoryFromOldDatabase;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

@Deprecated
public class LegacyTravelHistoryRepository extends AbstractSqliteAdapter implements GetTravelHistoryFromOldDatabase {
    /**
     * Trim threshold for the history: the insert deletes one entry when the unique list holds more
     * than 49 rows, for example 50 rows.
     */
    public static final int LIMIT = 49;
    /**
     * Resolved through Koin on the first getValue call, so the mapper is only looked up once
     * getAll converts rows.
     */
    private Lazy<TravelRequestMapper> travelRequestMapper = KoinJavaComponent.inject(TravelRequestMapper.class);

    public LegacyTravelHistoryRepository(Context context) {
        super(context);
    }

    /**
     * Shared by every query here; it reads columns by name, so the column order of the resource
     * SQL does not matter, but every listed column must exist or getColumnIndexOrThrow throws.
     */
    private final RowMapper<TravelRequest> reisVraagMapper = new RowMapper<TravelRequest>() {

        @Override
        public synchronized TravelRequest mapRow(Cursor cursor, int i) {
            TravelRequest travelRequest = new TravelRequest();

            LocatieData vanLocatie = new LocatieData(
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_CODE")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_STRAAT")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_HUISNUMMER")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_PLAATS")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_POSTCODE")),
                    cursor.getString(cursor.getColumnIndexOrThrow("VAN_NAAM"))
            );
            // fromCode never returns null; a missing or unknown type code becomes LAT_LNG, so such
            // a row comes back as a GpsLocation built from the stored coordinates.
            vanLocatie.setLocatieType(LocatieType.fromCode(cursor.getString(cursor.getColumnIndexOrThrow("VAN_TYPE"))));
            vanLocatie.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("VAN_LAT")));
            vanLocatie.setLng(cursor.getDouble(cursor.getColumnIndexOrThrow("VAN_LNG")));
            vanLocatie.setOmschrijving(cursor.getString(cursor.getColumnIndexOrThrow("VAN_OMSCHRIJVING")));
            travelRequest.setFromLocatie(getLocatie(vanLocatie));

            LocatieData naarLocatie = new LocatieData(
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_CODE")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_STRAAT")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_HUISNUMMER")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_PLAATS")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_POSTCODE")),
                    cursor.getString(cursor.getColumnIndexOrThrow("NAAR_NAAM"))
            );
            naarLocatie.setLocatieType(LocatieType.fromCode(cursor.getString(cursor.getColumnIndexOrThrow("NAAR_TYPE"))));
            naarLocatie.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("NAAR_LAT")));
            naarLocatie.setLng(cursor.getDouble(cursor.getColumnIndexOrThrow("NAAR_LNG")));
            naarLocatie.setOmschrijving(cursor.getString(cursor.getColumnIndexOrThrow("NAAR_OMSCHRIJVING")));
            travelRequest.setToLocatie(getLocatie(naarLocatie));

            // Only a station code is stored for the via point, so the holder is forced to STATION
            // and resolved through the station list; the other fields are empty strings.
            LocatieData viaLocatie = new LocatieData(cursor.getString(cursor.getColumnIndexOrThrow("VIA")), "", "", "", "", "");
            viaLocatie.setLocatieType(LocatieType.STATION);
            Location viaStation = getLocatie(viaLocatie);
            // If the code is empty or unknown, the lookup result is not a Station and the request
            // keeps no via location.
            if (viaStation instanceof Station) {
                travelRequest.setViaLocation((Station) viaStation);
            }

            // The flag is stored inverted: the insert writes 0 when high-speed trains are excluded
            // and 1 otherwise, so 0 read back means exclude.
            travelRequest.setExcludeHighSpeedTrains(cursor.getInt(cursor.getColumnIndexOrThrow("HSL")) == 0);
            String firstMile = cursor.getString(cursor.getColumnIndexOrThrow("FIRST_MILE_MODALITY"));
            String lastMile = cursor.getString(cursor.getColumnIndexOrThrow("LAST_MILE_MODALITY"));
            String entireJourney = cursor.getString(cursor.getColumnIndexOrThrow("ENTIRE_JOURNEY_MODALITY"));

            // The insert stores an absent modality as an empty string; turning it back into null
            // here restores the original absent value.
            travelRequest.setFirstMileModalityId(firstMile.isEmpty() ? null : firstMile);
            travelRequest.setLastMileModalityId(lastMile.isEmpty() ? null : lastMile);
            travelRequest.setEntireJourneyModalityId(entireJourney.isEmpty() ? null : entireJourney);

            // The row id is copied onto the request so that a later
            // deleteReisVraagWithSameProperties or history trim can refer to this row.
            travelRequest.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            return travelRequest;
        }
    };

    /**
     * Builds an Address from the holder's street, house number, city, postal code and coordinates;
     * used for plain addresses and as the address part of a point of interest.
     */
    @NonNull
    private Address createAdres(LocatieData locatie) {
        Address adres = new Address();
        adres.setStreet(LocatieData.getStraat(locatie));
        adres.setHouseNumber(LocatieData.getHuisnummer(locatie));
        adres.setCity(LocatieData.getPlaats(locatie));
        adres.setZipCode(LocatieData.getPostcode(locatie));
        adres.setLatitude(LocatieData.getLat(locatie));
        adres.setLongitude(LocatieData.getLng(locatie));
        return adres;
    }

    /**
     * Copies the address text fields into the holder; a null address leaves the holder's fields as
     * they were, which in getLocatieData are empty strings. Coordinates are not copied here.
     */
    private void getAdresData(LocatieData locatie, Address adres) {
        if (adres != null) {
            locatie.setStraat(adres.getStreet());
            locatie.setHuisnummer(adres.getHouseNumber());
            locatie.setPlaats(adres.getCity());
            locatie.setPostcode(adres.getZipCode());
        }
    }

    /**
     * Rebuilds a location object from the holder, chosen by its type. Stations come from the
     * station list by code and may be null if the code is unknown; the other types are new objects
     * built from the stored fields. Returns null only when the type matches none of the branches.
     */
    private Location getLocatie(LocatieData locatie) {
        if (LocatieType.STATION == LocatieData.getLocatieType(locatie)) {
            return StationsProvider.getStationByCode(context, LocatieData.getStationCode(locatie));
        } else if (LocatieType.ADRES == LocatieData.getLocatieType(locatie)) {
            return createAdres(locatie);
        } else if (LocatieType.POI == LocatieData.getLocatieType(locatie)) {
            Poi poi = new Poi();
            poi.setAddress(createAdres(locatie));
            poi.setName(LocatieData.getNaam(locatie));
            poi.setDescription(LocatieData.getOmschrijving(locatie));
            poi.setLatitude(LocatieData.getLat(locatie));
            poi.setLongitude(LocatieData.getLng(locatie));

            return poi;
        } else if (LocatieType.STOP == LocatieData.getLocatieType(locatie)) {
            Stop stop = new Stop();
            stop.setName(LocatieData.getNaam(locatie));
            stop.setLatitude(LocatieData.getLat(locatie));
            stop.setLongitude(LocatieData.getLng(locatie));

            return stop;
        } else if (LocatieType.LAT_LNG == LocatieData.getLocatieType(locatie)) {
            return new GpsLocation(LocatieData.getLat(locatie), LocatieData.getLng(locatie));
        }
        return null;
    }

    /**
     * Flattens a location into a holder whose strings are never null, because it starts from empty
     * strings and every setter used maps null to an empty string; the bindString calls in the
     * insert and delete rely on this. A null location gives an ADRES holder with empty fields and
     * zero coordinates that is still valid.
     */
    private LocatieData getLocatieData(final Location location) {
        LocatieData locatie = new LocatieData("", "", "", "", "", "");
        if (location != null) {
            if (location instanceof Station) {
                Station station = (Station) location;

                // A station without a code cannot be stored by code, so the holder is marked
                // invalid and its type stays ADRES; insertTravelRequest then skips the whole
                // request.
                if (StringUtil.isNullOrEmpty(station.getCode())) {
                    locatie.valid = false;
                } else {
                    locatie.setStationCode(station.getCode());
                    locatie.setLocatieType(LocatieType.STATION);
                }
            }
            // The instanceof checks are not exclusive; if a location matched more than one, the
            // last matching branch would decide the stored type.
            if (location instanceof Address) {
                getAdresData(locatie, (Address) location);
                locatie.setLocatieType(LocatieType.ADRES);
            }
            if (location instanceof Stop) {
                locatie.setNaam((((Stop) location).getName()));
                locatie.setLocatieType(LocatieType.STOP);
            }
            if (location instanceof Poi) {
                Poi poi = (Poi) location;
                locatie.setNaam((poi.getName()));
                getAdresData(locatie, poi.getAddress());
                locatie.setLocatieType(LocatieType.POI);
                locatie.setOmschrijving(poi.getDescription());
            }
            if (location instanceof GpsLocation) {
                locatie.setLocatieType(LocatieType.LAT_LNG);
            }
            // Coordinates are copied for every non-null location, stations included, although a
            // station is rebuilt from its code alone on read.
            locatie.setLat(location.getLatitude());
            locatie.setLng(location.getLongitude());
        }
        return locatie;
    }

    /**
     * Converts a stored request to the model type returned by getAll, resolving the injected
     * mapper on first use.
     */
    private nl.ns.lib.mivatec.domain.model.TravelRequest mapTravelRequest(TravelRequest travelRequest) {
        return travelRequestMapper.getValue().map(travelRequest);
    }

    /**
     * Unsynchronized helper so that insertTravelRequest can read the list while it already holds
     * the repository lock; the public retrieveUniqueReisHistorie wraps it with the lock.
     */
    private List<TravelRequest> retrieveUniqueReisHistorieIntern() {
        String sql = context.getString(R.string.retrieveUniqueReisHistorie);
        return getQueryTemplate().rawQuery(sql, reisVraagMapper);
    }

    /**
     * Clears the history with one statement from resources and no bound parameters; endTransaction
     * in finally commits only if setTransactionSuccessful was reached, otherwise the delete is
     * rolled back.
     */
    public synchronized void deleteReisHistorie() {
        try {
            getDatabase().beginTransaction();
            String sql = context.getString(R.string.deleteReisHistorie);
            getQueryTemplate().update(sql, null);
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Loads the stored request by id and, if it exists, runs the delete with that request's from,
     * to and via values rather than with the id itself. An unknown id does nothing. The values go
     * through getLocatieData so they are stored in the same form the insert used.
     */
    public synchronized void deleteReisVraagWithSameProperties(final long id) {
        Optional<TravelRequest> travelRequestOptional = selectReisVraagById(id);
        if (travelRequestOptional.isPresent()) {
            TravelRequest travelRequest = travelRequestOptional.get();
            try {
                getDatabase().beginTransaction();
                String sql = context.getString(R.string.deleteReisVragenWithProperties);
                final LocatieData van = getLocatieData(travelRequest.getFromLocation());
                final LocatieData naar = getLocatieData(travelRequest.getToLocation());
                final LocatieData via = getLocatieData(travelRequest.getViaLocation());
                // Fifteen parameters in the order the resource SQL expects: station code, city,
                // postal code, street and house number for origin then destination, the via
                // station code, both names and both type codes. The order here differs from the
                // insert, so each list must follow its own statement.
                getQueryTemplate().update(sql, new ParamBinder<Long>() {
                    @Override
                    public synchronized void bindParams(SQLiteStatement ps) {
                        ps.bindString(1, LocatieData.getStationCode(van));
                        ps.bindString(2, LocatieData.getPlaats(van));
                        ps.bindString(3, LocatieData.getPostcode(van));
                        ps.bindString(4, LocatieData.getStraat(van));
                        ps.bindString(5, LocatieData.getHuisnummer(van));
                        ps.bindString(6, LocatieData.getStationCode(naar));
                        ps.bindString(7, LocatieData.getPlaats(naar));
                        ps.bindString(8, LocatieData.getPostcode(naar));
                        ps.bindString(9, LocatieData.getStraat(naar));
                        ps.bindString(10, LocatieData.getHuisnummer(naar));
                        ps.bindString(11, LocatieData.getStationCode(via));
                        ps.bindString(12, LocatieData.getNaam(van));
                        ps.bindString(13, LocatieData.getNaam(naar));
                        ps.bindString(14, LocatieData.getLocatieType(van).getCode());
                        ps.bindString(15, LocatieData.getLocatieType(naar).getCode());
                    }
                });
                getDatabase().setTransactionSuccessful();
            } finally {
                getDatabase().endTransaction();
            }
        }
    }

    @NonNull
    @Override
    public List<nl.ns.lib.mivatec.domain.model.TravelRequest> getAll() {
        List<TravelRequest> legacyTravelRequest = retrieveUniqueReisHistorie();
        return legacyTravelRequest.stream()
            .map(this::mapTravelRequest)
            .collect(Collectors.toList());
    }

    /**
     * Requests without an origin or destination are silently ignored.
     */
    public synchronized void insertTravelRequest(final TravelRequest travelRequest) {
        boolean departureAndDestinationDefined = travelRequest.getFromLocation() != null && travelRequest.getToLocation() != null;

        if (departureAndDestinationDefined) {
            // Each trim step deletes only one entry, so a history that is already far over the
            // limit shrinks by one per insert.
            List<TravelRequest> travelRequests = retrieveUniqueReisHistorieIntern();
            if (travelRequests.size() > LIMIT) {
                TravelRequest travelRequestToDelete = travelRequests.get(travelRequests.size() - 1);
                // The trim runs in its own transaction before the validity check and before the
                // insert's transaction, so it is kept even if the insert is then skipped or fails.
                // The lock is reentrant, so calling this synchronized method here does not block.
                deleteReisVraagWithSameProperties(travelRequestToDelete.getId().get());
            }

            final LocatieData van = getLocatieData(travelRequest.getFromLocation());
            final LocatieData naar = getLocatieData(travelRequest.getToLocation());
            final LocatieData via = getLocatieData(travelRequest.getViaLocation());

            // The via holder of a request without a via location is valid, so only a station
            // without a code, at any position, causes the skip.
            if (!van.valid || !naar.valid || !via.valid) {
                Timber.i("Station zonder geldige stationscode. Deze reisvraag slaan we niet op.");
                return;
            }

            try {
                getDatabase().beginTransaction();
                String sql = context.getString(R.string.insertReisHistorie);
                // The value returned by the insert is stored as the request's id, so the caller's
                // object can be used right away for a delete by id.
                travelRequest.setId(getQueryTemplate().insert(sql, new ParamBinder<TravelRequest>() {
                    @Override
                    public synchronized void bindParams(SQLiteStatement ps) {
                        ps.bindString(1, LocatieData.getStationCode(van));
                        ps.bindString(2, LocatieData.getStraat(van));
                        ps.bindString(3, LocatieData.getPlaats(van));
                        ps.bindString(4, LocatieData.getPostcode(van));
                        ps.bindString(5, LocatieData.getStationCode(naar));
                        ps.bindString(6, LocatieData.getStraat(naar));
                        ps.bindString(7, LocatieData.getPlaats(naar));
                        ps.bindString(8, LocatieData.getPostcode(naar));
                        ps.bindString(9, LocatieData.getStationCode(via));
                        // Creation time in epoch milliseconds, computed from the current
                        // wall-clock time in the device time zone and converted back with the same
                        // zone.
                        ps.bindLong(10, DateTime.now(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault()));
                        ps.bindString(11, "");
                        // Inverse of the mapper's HSL read: excluding high-speed trains stores 0,
                        // allowing them stores 1.
                        ps.bindLong(12, travelRequest.getExcludeHighSpeedTrains() ? 0 : 1);
                        // Null modalities are written as empty strings because bindString does not
                        // take null; the mapper turns them back into null.
                        ps.bindString(13, travelRequest.getFirstMileModalityId()!=null?travelRequest.getFirstMileModalityId():"");
                        ps.bindString(14, travelRequest.getLastMileModalityId()!=null?travelRequest.getLastMileModalityId():"");
                        ps.bindString(15, LocatieData.getNaam(van));
                        ps.bindString(16, LocatieData.getNaam(naar));
                        ps.bindString(17, LocatieData.getLocatieType(van).getCode());
                        ps.bindString(18, LocatieData.getLocatieType(naar).getCode());
                        ps.bindDouble(19, LocatieData.getLat(van));
                        ps.bindDouble(20, LocatieData.getLng(van));
                        ps.bindDouble(21, LocatieData.getLat(naar));
                        ps.bindDouble(22, LocatieData.getLng(naar));
                        ps.bindString(23, LocatieData.getOmschrijving(van));
                        ps.bindString(24, LocatieData.getOmschrijving(naar));
                        // Both fixed to 0, like the empty string at position 11; the mapper never
                        // reads these columns.
                        ps.bindLong(25, 0);
                        ps.bindLong(26, 0);
                        ps.bindString(27, LocatieData.getHuisnummer(van));
                        ps.bindString(28, LocatieData.getHuisnummer(naar));
                        ps.bindString(29, travelRequest.getEntireJourneyModalityId()!=null?travelRequest.getEntireJourneyModalityId():"");
                    }
                }));
                getDatabase().setTransactionSuccessful();
            } finally {
                getDatabase().endTransaction();
            }
        }
    }

    /**
     * Marked nullable, so callers must handle the case where the query finds no row.
     */
    @Nullable
    public synchronized TravelRequest retrieveLatest() {
        String sql = context.getString(R.string.getLatestReisVraag);
        return getQueryTemplate().rawQueryForObject(sql, reisVraagMapper);
    }

    public synchronized List<TravelRequest> retrieveUniqueReisHistorie() {
        return retrieveUniqueReisHistorieIntern();
    }

    /**
     * The id is passed as a string selection argument; a missing row becomes an empty Optional,
     * which deleteReisVraagWithSameProperties checks.
     */
    public synchronized Optional<TravelRequest> selectReisVraagById(final long id) {
        String sql = context.getString(R.string.retrieveReisVraagById);
        TravelRequest t = getQueryTemplate().rawQueryForObject(sql, new String[]{String.valueOf(id)}, reisVraagMapper);
        return Optional.ofNullable(t);
    }

    /**
     * Flat, column-shaped view of one location used in both directions. The type defaults to ADRES
     * and valid defaults to true; only getLocatieData clears valid.
     */
    private static class LocatieData {
        private String stationCode;
        private String straat;
        private String huisnummer;
        private String plaats;
        private String postcode;
        private String naam;
        private String omschrijving;
        private double lng;
        private double lat;
        private LocatieType locatieType = LocatieType.ADRES;
        boolean valid = true;

        /**
         * Stores the arguments as given, so a holder built from cursor values may hold nulls; only
         * the setters map null to an empty string.
         */
        public LocatieData(String stationCode, String straat, String huisnummer, String plaats, String postcode, String naam) {
            this.stationCode = stationCode;
            this.straat = straat;
            this.huisnummer = huisnummer;
            this.plaats = plaats;
            this.postcode = postcode;
            this.naam = naam;
            this.omschrijving = "";
        }

        /**
         * The accessors are static and take the holder as an argument, so callers read fields the
         * same way for origin, destination and via.
         */
        static String getHuisnummer(LocatieData locatie) {
            return locatie.huisnummer;
        }

        static double getLat(LocatieData locatie) {
            return locatie.lat;
        }

        static double getLng(LocatieData locatie) {
            return locatie.lng;
        }

        static LocatieType getLocatieType(LocatieData locatie) {
            return locatie.locatieType;
        }

        static String getNaam(LocatieData locatie) {
            return locatie.naam;
        }

        static String getOmschrijving(LocatieData locatie) {
            return locatie.omschrijving;
        }

        static String getPlaats(LocatieData locatie) {
            return locatie.plaats;
        }

        static String getPostcode(LocatieData locatie) {
            return locatie.postcode;
        }

        static String getStationCode(LocatieData locatie) {
            return locatie.stationCode;
        }

        static String getStraat(LocatieData locatie) {
            return locatie.straat;
        }

        public synchronized void setHuisnummer(String huisnummer) {
            this.huisnummer = StringUtil.nullToEmpty(huisnummer);
        }

        public synchronized void setLat(double lat) {
            this.lat = lat;
        }

        public synchronized void setLng(double lng) {
            this.lng = lng;
        }

        /**
         * A null type falls back to ADRES, the same as the field default.
         */
        public synchronized void setLocatieType(LocatieType locatieType) {
            this.locatieType = (locatieType == null ? LocatieType.ADRES : locatieType);
        }

        public synchronized void setNaam(String naam) {
            this.naam = StringUtil.nullToEmpty(naam);
        }

        public synchronized void setOmschrijving(String description) {
            this.omschrijving = StringUtil.nullToEmpty(description);
        }

        public synchronized void setPlaats(String city) {
            this.plaats = StringUtil.nullToEmpty(city);
        }

        public synchronized void setPostcode(String postcode) {
            this.postcode = StringUtil.nullToEmpty(postcode);
        }

        public synchronized void setStationCode(String stationCode) {
            this.stationCode = StringUtil.nullToEmpty(stationCode);
        }

        public synchronized void setStraat(String straat) {
            this.straat = StringUtil.nullToEmpty(straat);
        }
    }

    /**
     * Type codes stored in the type columns; the lower-case code strings are what ends up in the
     * database, so renaming a code would break reading existing rows.
     */
    private enum LocatieType {
        ADRES("adres"),
        STATION("station"),
        POI("poi"),
        LAT_LNG("gps"),
        STOP("stop");
        private final String code;

        LocatieType(String code) {
            this.code = code;
        }

        /**
         * Case-insensitive lookup, so "Station" and "STATION" both give STATION; a null or unknown
         * code, for example "xyz", gives LAT_LNG.
         */
        public static synchronized LocatieType fromCode(String type) {
            for (LocatieType locatieType : LocatieType.values()) {
                if (locatieType.code.equalsIgnoreCase(type)) {
                    return locatieType;
                }
            }
            return LAT_LNG;
        }

        public synchronized String getCode() {
            return code;
        }
    }


}
