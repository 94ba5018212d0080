package nl.ns.android.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.commonandroid.stations.StationsProvider;
import nl.ns.android.commonandroid.util.functional.FArrayList;
import nl.ns.android.database.framework.database.ParamBinder;
import nl.ns.android.database.framework.database.RowMapper;
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.lib.autosuggest.Identifier;
import nl.ns.lib.places.data.model.MyLocationType;
import nl.ns.lib.places.data.model.Type;
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.places.data.model.autocomplete.BasicAutoCompleteLocation;
import nl.ns.spaghetti.R;

/**
 * Performs CRUD operations on the location table in the Database.
 *
 */
public final class LocationRepository extends AbstractSqliteAdapter {

    /*  Maximum number of recent locations to keep.
        Older locations will be deleted                                                             */
    public static final int MAX_RECENT_LOCATIONS = 20;

    public static final String OVFIETS = "ovfiets";

    private final MyLocationComparator myLocationComparator = new MyLocationComparator();

    private Gson gson;
    /**
     * Row Mapper to map an {@link AutoCompleteLocation} object from a {@link android.database.Cursor}.
     */
    private final RowMapper<AutoCompleteLocation> autoCompleteLocationMapper = new RowMapper<AutoCompleteLocation>() {

        // Extras are optional; an empty column adds nothing and malformed JSON is ignored, so one
        // bad row does not stop the rest from mapping.
        private void getExtra(Cursor cursor, BasicAutoCompleteLocation ac) {
            String extrasJson = cursor.getString(cursor.getColumnIndexOrThrow("EXTRA"));
            try {
                if (!StringUtil.isNullOrEmpty(extrasJson)) {
                    Map eValue = gsonFrom(LocationRepository.this).fromJson(extrasJson, Map.class);
                    // A stored "ovfiets" key restores the OV_FIETS identifier, mirroring
                    // AutoCompleteParamBinder, which writes that key when saving.
                    if (eValue.containsKey(OVFIETS)) {
                        ac.getIdentifiers().add(Identifier.OV_FIETS.getCode());
                    }
                    ac.addExtras(eValue);
                }
            } catch (Exception e) {
                // safe to ignore
            }
        }

        @Override
        public synchronized AutoCompleteLocation mapRow(final Cursor cursor, final int row) {

            final Type type = Type.fromCode(cursor.getString(cursor.getColumnIndexOrThrow("TYPE")));
            final long id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            // Flags are stored as 0/1; only exactly 1 reads as true.
            final boolean isMyLocation = decodeBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("MIJN_LOCATIE")));
            final boolean isRecentLocation = decodeBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("RECENTE_LOCATIE")));

            final String myLocationName = cursor.getString(cursor.getColumnIndexOrThrow("MIJN_LOCATIE_NAAM"));
            final MyLocationType myLocationType = MyLocationType.Companion.fromName(cursor.getString(cursor.getColumnIndexOrThrow("MY_LOCATION_TYPE")));

            if (Type.STATION == type) {
                final String stationCode = cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE"));
                // Station rows keep only the station code; the station's details come from
                // StationsProvider, not from this table.
                Station station = StationsProvider.getStationByCode(context, stationCode);

                BasicAutoCompleteLocation stationLocation = new StationAutoCompleteAdapter(station);
                stationLocation.setId(id);
                stationLocation.setType(type);
                stationLocation.setMyLocation(isMyLocation);
                stationLocation.setRecentLocation(isRecentLocation);
                stationLocation.setMyLocationName(myLocationName);
                stationLocation.setMyLocationType(myLocationType);

                return stationLocation;
            } else {
                BasicAutoCompleteLocation location = new BasicAutoCompleteLocation();
                location.setId(id);
                location.setStreet(cursor.getString(cursor.getColumnIndexOrThrow("STRAAT")));
                location.setCity(cursor.getString(cursor.getColumnIndexOrThrow("PLAATS")));
                location.setHouseNumber(cursor.getString(cursor.getColumnIndexOrThrow("HUISNUMMER")));
                location.setPostalCode(cursor.getString(cursor.getColumnIndexOrThrow("POSTCODE")));
                location.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("LAT")));
                location.setLng(cursor.getDouble(cursor.getColumnIndexOrThrow("LNG")));
                location.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
                location.setType(type);
                location.setMyLocation(isMyLocation);
                location.setRecentLocation(isRecentLocation);
                location.setMyLocationName(myLocationName);
                location.setMyLocationType(myLocationType);
                location.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("OMSCHRIJVING")));
                getExtra(cursor, location);
                return location;
            }
        }
    };

    /**
     * Creates a new instance of a {@link LocationRepository}.
     *
     * @param context the {@link Context} in which the method is called.
     */
    public LocationRepository(Context context) {
        super(context);
    }

    /**
     * Booleans are stored as 1 for true and 0 for false.
     */
    private static int booleanToInt(final boolean bool) {
        return bool ? 1 : 0;
    }

    private static boolean intToBoolean(final int intValue) {
        return intValue == 1;
    }

    private void augment(AutoCompleteLocation existing, AutoCompleteLocation newData) {
        existing.setMyLocationType(newData.getMyLocationType());
        existing.setId(newData.getId());
        existing.setRecentLocation(newData.isRecentLocation());
        existing.setMyLocationName(newData.getMyLocationName());
        existing.setMyLocation(newData.isMyLocation());
    }

    static Gson gsonFrom(LocationRepository adapter) {
        return adapter.getGson();
    }

    private List<AutoCompleteLocation> getAutoCompleteLocations(final Set<Type> includedLocations, final Set<Identifier> includedIdentifiers, final List<AutoCompleteLocation> dataSet) {

        // Do not restrict if no types are provided
        List<AutoCompleteLocation> result = dataSet;
        // An empty type set means no restriction, and the unfiltered list is returned as is.
        if (!includedLocations.isEmpty()) {
            result = new FArrayList<AutoCompleteLocation>(dataSet).filter(new FArrayList.PredicateFunction<AutoCompleteLocation>() {

                @Override
                public synchronized boolean matches(AutoCompleteLocation item) {
                    // When identifiers are given they replace the type check entirely; a row
                    // passes if any of its identifiers is among them, whatever its type.
                    if (includedIdentifiers != null && !includedIdentifiers.isEmpty()) {
                        return Identifier.Companion.contains(includedIdentifiers, item.getIdentifiers());
                    } else {
                        return includedLocations.contains(item.getType());
                    }
                }
            });
        }
        return result;
    }

    static int encodeBoolean(boolean bool) {
        return booleanToInt(bool);
    }

    private Gson getGson() {
        // Created on first use and then reused for every later read and write.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    static boolean decodeBoolean(int intValue) {
        return intToBoolean(intValue);
    }

    private void deleteLocation(final Long id) {
        try {
            getDatabase().beginTransaction();

            String sql = context.getString(R.string.deleteLocation);
            getQueryTemplate().update(sql, new ParamBinder<Object>() {

                @Override
                public synchronized void bindParams(SQLiteStatement statement) {
                    statement.bindLong(1, id);
                }
            });

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    private void insertNewLocation(AutoCompleteLocation autoCompleteLocation) {

        // Skips the insert when an equal location already exists, so duplicates are not created
        // even if called directly.
        if (!contains(autoCompleteLocation)) {
            try {
                getDatabase().beginTransaction();
                String sql = context.getString(R.string.insertLocationSql);

                long id = getQueryTemplate().insert(sql, new AutoCompleteParamBinder(autoCompleteLocation, getGson()));
                // The new row id is written back so later calls on this object refer to the stored
                // row.
                autoCompleteLocation.setId(id);

                getDatabase().setTransactionSuccessful();
            } finally {
                getDatabase().endTransaction();
            }
        }
    }

    private boolean maximumRecentLocationsReached() {
        return retrieveRecentLocations(null).size() >= MAX_RECENT_LOCATIONS;
    }

    private void removeOldestRecentLocation() {
        List<AutoCompleteLocation> locations = retrieveRecentLocations(null);

        if (!locations.isEmpty()) {
            // Takes the last entry as the oldest, which relies on the recent-locations query
            // returning newest first. A row that is also a my location is kept and only loses its
            // recent flag, so favourites are never deleted to make room.
            AutoCompleteLocation location = locations.get(locations.size() - 1);
            if (!location.isMyLocation()) {
                removeLocation(location.getId());
            } else {
                unmarkRecentLocation(location.getId());
            }
        }
    }

    private void unmarkAsFavorite(Long locatieId) {
        try {
            getDatabase().beginTransaction();

            // Reuses the markAsFavorite statement with flag 0, an empty custom name and a null
            // type, clearing all my-location data while the row stays.
            String sql = context.getString(R.string.markAsFavorite);
            getQueryTemplate().update(sql, new ParamBinder<Long>() {

                @Override
                public synchronized void bindParams(SQLiteStatement statement) {
                    statement.bindLong(1, encodeBoolean(false));
                    statement.bindString(2, "");
                    statement.bindNull(3);
                    statement.bindLong(4, locatieId);
                }
            });

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    private void unmarkLocationAsRecent(final Long id) {
        try {
            getDatabase().beginTransaction();

            String sql = context.getString(R.string.unmarkAsRecent);
            getQueryTemplate().update(sql, new ParamBinder<Object>() {

                @Override
                public synchronized void bindParams(SQLiteStatement statement) {
                    statement.bindLong(1, id);
                }
            });

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    private void unmarkRecentLocation(final Long id) {
        try {
            getDatabase().beginTransaction();

            String sql = context.getString(R.string.unmarkRecentLocation);
            getQueryTemplate().update(sql, new ParamBinder<Long>() {

                @Override
                public synchronized void bindParams(SQLiteStatement statement) {
                    statement.bindLong(1, id);
                }
            });

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    private void updateCreatedTimestamp(final AutoCompleteLocation autoCompleteLocation) {
        try {
            getDatabase().beginTransaction();

            String sql = context.getString(R.string.updateCreatedTimeStamp);
            getQueryTemplate().update(sql, new ParamBinder<AutoCompleteParamBinder>() {

                @Override
                public synchronized void bindParams(SQLiteStatement statement) {

                    statement.bindLong(1, DateTime.now(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault()));
                    statement.bindLong(2, autoCompleteLocation.getId());
                }
            });

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Enrich the given location with data found from the database
     * <p>
     * Retrieves the properties from the location in the db with the following identifiers:
     * stationcode - if the location is a station location
     * straatnaam, plaatsnaam, postcode and name - if the location is an address
     * <p>
     *
     * @param location
     */
    public synchronized AutoCompleteLocation augmentDataForLocation(final AutoCompleteLocation location) {
        try {
            getDatabase().beginTransaction();

            String sql = context.getString(R.string.getLocationByIdentifyingProperties);

            // Blank strings replace null so every placeholder is bound; a station is matched by
            // its code and other locations by street, city, postal code and name.
            AutoCompleteLocation stored = getQueryTemplate().rawQueryForObject(sql, new String[]{
                    StringUtil.nullToEmpty(location.getStationCode()),
                    StringUtil.nullToEmpty(location.getStreet()),
                    StringUtil.nullToEmpty(location.getCity()),
                    StringUtil.nullToEmpty(location.getPostalCode()),
                    StringUtil.nullToEmpty(location.getName())
            }, autoCompleteLocationMapper);

            // With no stored match the location is returned unchanged, keeping a null id, which
            // makes insertLocation insert it.
            if (stored != null) {
                augment(location, stored);
            }

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
        return location;

    }

    /**
     * Checks whether the given location exists in the database
     * <p>
     * Station locations are equal if they have the same stationcode.
     * Other locations are equal if they have the same street, zipcode, city and name
     *
     * @param autoCompleteLocation the location to compare against the locations in the database
     * @return true if the location is present in the database
     */
    public synchronized boolean contains(AutoCompleteLocation autoCompleteLocation) {

        String sql = context.getString(R.string.isLocationPresent);

        final Integer dbCount = getQueryTemplate().rawQueryForObject(sql, new String[]{
                StringUtil.nullToEmpty(autoCompleteLocation.getStationCode()),
                StringUtil.nullToEmpty(autoCompleteLocation.getStreet()),
                StringUtil.nullToEmpty(autoCompleteLocation.getCity()),
                StringUtil.nullToEmpty(autoCompleteLocation.getPostalCode()),
                StringUtil.nullToEmpty(autoCompleteLocation.getName())
        }, new RowMapper<Integer>() {

            @Override
            public synchronized Integer mapRow(final Cursor cursor, final int row) {
                return cursor.getInt(0);
            }
        });

        // A null result counts as absent.
        return dbCount != null && dbCount > 0;
    }

    /**
     * Finds the AutoCompleteLocation for the given id
     *
     * @param autoCompleteLocationId
     */
    public synchronized Optional<AutoCompleteLocation> findById(final Long autoCompleteLocationId) {
        String sql = context.getString(R.string.selectLocatieById);

        // An id with no row yields an empty Optional rather than null.
        return Optional.ofNullable(getQueryTemplate().rawQueryForObject(sql, new String[]{String.valueOf(autoCompleteLocationId)}, autoCompleteLocationMapper));
    }

    /**
     * Inserts an <code>AutoCompleteLocation</code> in the database
     *
     * @param autoCompleteLocation the location to store
     */
    public synchronized void insertLocation(AutoCompleteLocation autoCompleteLocation) {
        if (autoCompleteLocation == null) {
            return;
        }

        // At the cap, one slot is freed before this location is saved, keeping the recent list at
        // MAX_RECENT_LOCATIONS (20). The check runs before augmenting, so a location already
        // stored still frees a slot even though no new row will be added.
        if (maximumRecentLocationsReached()) {
            removeOldestRecentLocation();
        }

        // Copies id and flags from a matching stored row, so a location seen before gets its
        // existing id and is updated below instead of inserted a second time.
        augmentDataForLocation(autoCompleteLocation);
        autoCompleteLocation.setRecentLocation(true);

        // A non-null id here means augmentDataForLocation found a stored match; only its created
        // timestamp is refreshed, which moves it up among recent locations without touching its
        // other columns.
        if (autoCompleteLocation.getId() != null) {
            updateCreatedTimestamp(autoCompleteLocation);
        } else {
            insertNewLocation(autoCompleteLocation);
        }
    }

    /**
     * Set the location to favorite (My location).
     *
     * @param autoCompleteLocationId the id of the location
     * @param customName             the custom name of the location
     * @param type                   type of My location {@link MyLocationType}. Can be null
     */
    public synchronized void markAsFavorite(final Long autoCompleteLocationId, final String customName, final MyLocationType type) {
        try {
            getDatabase().beginTransaction();

            String sql = context.getString(R.string.markAsFavorite);
            getQueryTemplate().update(sql, new ParamBinder<Long>() {

                @Override
                public synchronized void bindParams(SQLiteStatement statement) {
                    statement.bindLong(1, encodeBoolean(true));
                    statement.bindString(2, customName);
                    if (type != null) {
                        statement.bindString(3, type.name());
                    } else {
                        statement.bindNull(3);
                    }
                    statement.bindLong(4, autoCompleteLocationId);
                }
            });

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Removes all locations
     */
    public synchronized void removeAllLocations() {
        try {
            getDatabase().beginTransaction();

            String sql = context.getString(R.string.deleteAllLocations);
            getQueryTemplate().update(sql, null);

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Removes all recent locations
     */
    public synchronized void removeAllRecentLocations() {
        try {
            getDatabase().beginTransaction();

            String sql = context.getString(R.string.deleteRecentLocations);
            getQueryTemplate().update(sql, null);

            // Deleting and unmarking happen in one transaction, so recent-only rows go while my
            // locations stay but stop being recent, with no half-finished state if either fails.
            sql = context.getString(R.string.unmarkAllRecentLocations);
            getQueryTemplate().update(sql, null);

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Remove a location from the favorite list or remove it from the database if now favorite/recent.
     *
     * @param id the id of the location to remove
     */
    public synchronized void removeFavorite(final Long id) {
        Optional<AutoCompleteLocation> autoCompleteLocationOptional = findById(id);
        if (autoCompleteLocationOptional.isPresent()) {
            AutoCompleteLocation location = autoCompleteLocationOptional.get();
            // A favourite that is not also recent has no other reason to stay, so the row is
            // deleted; otherwise only its favourite data is cleared.
            if (!location.isRecentLocation()) {
                deleteLocation(id);
            } else {
                unmarkAsFavorite(id);
            }
        }
    }

    /**
     * Removes a location of the given id from the database
     *
     * @param id the location id
     */
    public synchronized void removeLocation(final Long id) {
        try {
            getDatabase().beginTransaction();

            String sql = context.getString(R.string.deleteLocationFromId);
            getQueryTemplate().update(sql, new ParamBinder<Long>() {

                @Override
                public synchronized void bindParams(SQLiteStatement statement) {
                    statement.bindLong(1, id);
                }
            });

            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Removes the AutoCompleteLocation with the given id from the database
     * <p>
     * If the location is marked as my location, only the recent flag will be removed.
     *
     * @param id the id of the location to remove
     */
    public synchronized void removeRecentLocation(final Long id) {
        Optional<AutoCompleteLocation> autoCompleteLocationOptional = findById(id);
        if (autoCompleteLocationOptional.isPresent()) {
            final AutoCompleteLocation location = autoCompleteLocationOptional.get();
            // A my location keeps its row and only loses the recent flag; other locations are
            // deleted outright.
            if (location.isMyLocation()) {
                unmarkLocationAsRecent(id);
            } else {
                removeLocation(id);
            }
        }
    }

    /**
     * Retrieves the stored my locations from the database
     *
     * @return list of <code>AutoCompleteLocation</code> objects.
     */
    @WorkerThread
    public synchronized List<AutoCompleteLocation> retrieveMyLocations(Set<Type> allowedLocations) {
        Set<Type> includedLocations = allowedLocations != null ? allowedLocations : Collections.<Type>emptySet();
        String sql = context.getString(R.string.selectMijnLocaties);

        List<AutoCompleteLocation> myLocations =
                getAutoCompleteLocations(includedLocations, null,
                        getQueryTemplate().rawQuery(sql, new String[]{
                                String.valueOf(booleanToInt(true))}, autoCompleteLocationMapper));
        // Sorted after type filtering, so the comparator only sees rows that are returned.
        Collections.sort(myLocations, myLocationComparator);
        return myLocations;
    }

    /**
     * Retrieves the stored recent locations from the database
     *
     * @return list of <code>AutoCompleteLocation</code> objects.
     */
    @WorkerThread
    public synchronized List<AutoCompleteLocation> retrieveRecentLocations(Set<Type> includedTypes) {
        // Copied into a HashSet because STATION_FACILITY may be added below, which must not change
        // the caller's set.
        Set<Type> includedLocations = includedTypes != null ? new HashSet<Type>(includedTypes) : Collections.<Type>emptySet();
        Set<Identifier> identifiers = Identifier.Companion.getIdentifiers(includedTypes);
        // Identifier filtering needs station-facility rows to be fetched, so that type is added to
        // the set; getAutoCompleteLocations then matches on identifiers instead of types for every
        // row.
        if (!identifiers.isEmpty()) {
            /**
             * if we need to filter on identifiers, we should fetch all station found.
             * the stations with identifier item would be in this set. Because of this, we have to remove non-station.
             */
            includedLocations.add(Type.STATION_FACILITY);
        }

        String sql = context.getString(R.string.selectRecenteLocaties);
        return getAutoCompleteLocations(includedLocations, identifiers, getQueryTemplate().rawQuery(sql, new String[]{String.valueOf(booleanToInt(true))}, autoCompleteLocationMapper));
    }

    /**
     * Searches for locations in the database. The criteria will be compared to the following fields:
     * - Street + Housenumber (tried to compare case-insensitive)
     * - City
     * - Zipcode (tried to compare case-insensitive)
     * - Description
     * - In case of a station, also the name of the station
     * <p>
     * Only the locations of the specified types will be searched. Locations can be marked as recent
     * or as my location to be picked up when searching.
     *
     * @param searchCriteria   the search string
     * @param mustBeMyLocation true if we want to match my locations
     * @param recentLocations  true if we want to match recent locations
     * @param allowedLocations the types of locations to include in the search. Can be null or empty for no filter.
     * @return List of found AutoCompleteLocations
     */
    public synchronized List<AutoCompleteLocation> searchForLocations(String searchCriteria, final boolean mustBeMyLocation, final boolean recentLocations, Set<Type> allowedLocations) {

        Set<Type> includedLocations = allowedLocations != null ? allowedLocations : Collections.<Type>emptySet();
        /*
         *  On case insensitive queries. The " *  LIKE "  operator performs pattern matching comparisons with
         *   unicode support. Incorporated letters differing only in case compare equal when using LIKE, even when case sensitive compare is enabled
         *
         *   https://www.sqlite.org/lang_expr.html#like . So we don't need additional LOWER() call.
         *
         *   However, the comparison of uppercase with lowercase could be different and we should do it manually.
         *
         */
        String searchCriteriaStartsWithAnyWord = "%" + searchCriteria + "%";
        // Example: for "ams" the six bound values are "%ams%" four times, "ams" for an exact match
        // and "ams%" for a prefix match. Their order must follow the placeholders of the
        // searchForLocations query.
        String searchCriteriaStartsWithString = searchCriteria + "%";
        String sql = context.getString(R.string.searchForLocations);
        //noinspection unchecked
        List<AutoCompleteLocation> searchResults =
                getQueryTemplate().rawQuery(sql, new String[]{
                        searchCriteriaStartsWithAnyWord,
                        searchCriteriaStartsWithAnyWord,
                        searchCriteria,
                        searchCriteriaStartsWithAnyWord,
                        searchCriteriaStartsWithAnyWord,
                        searchCriteriaStartsWithString}, autoCompleteLocationMapper);
        // Rows found by the text match are kept only if they are a my location and
        // mustBeMyLocation is set, or recent and recentLocations is set; with both flags false the
        // result is always empty.
        searchResults = new FArrayList<>(searchResults).filter(new FArrayList.PredicateFunction<AutoCompleteLocation>() {
            @Override
            public synchronized boolean matches(AutoCompleteLocation argument) {
                return (mustBeMyLocation && argument.isMyLocation()) || (recentLocations && argument.isRecentLocation());
            }
        });
        return getAutoCompleteLocations(includedLocations, null, searchResults);
    }

    /**
     * Adapter for binding parameters to an AutoCompleteLocation.
     */
    private static class AutoCompleteParamBinder implements ParamBinder<AutoCompleteLocation> {

        private final AutoCompleteLocation autoCompleteLocation;
        private final Gson gson;

        private AutoCompleteParamBinder(AutoCompleteLocation autoCompleteLocation, final Gson gson) {
            this.autoCompleteLocation = autoCompleteLocation;
            this.gson = gson;
        }

        @Override
        public synchronized void bindParams(SQLiteStatement statement) {
            // Station rows store only the station code and leave the address columns blank and
            // lat/lng unbound, so equality checks by code or by address stay separate.
            if (autoCompleteLocation instanceof StationAutoCompleteAdapter) {
                statement.bindString(1, StringUtil.nullToEmpty(((StationAutoCompleteAdapter) autoCompleteLocation).getStationCode()));
                statement.bindString(2, "");
                statement.bindString(3, "");
                statement.bindString(4, "");
                statement.bindString(5, "");
            } else {
                statement.bindString(1, "");
                statement.bindString(2, StringUtil.nullToEmpty(autoCompleteLocation.getStreet()));
                statement.bindString(3, StringUtil.nullToEmpty(autoCompleteLocation.getHouseNumber()));
                statement.bindString(4, StringUtil.nullToEmpty(autoCompleteLocation.getCity()));
                statement.bindString(5, StringUtil.nullToEmpty(autoCompleteLocation.getPostalCode()));

                statement.bindDouble(6, autoCompleteLocation.getLat());
                statement.bindDouble(7, autoCompleteLocation.getLng());
            }
            statement.bindString(8, StringUtil.nullToEmpty(autoCompleteLocation.getName()));
            // Column 9 is always stored blank on insert.
            statement.bindString(9, "");
            statement.bindLong(10, encodeBoolean(autoCompleteLocation.isMyLocation()));
            statement.bindLong(11, encodeBoolean(autoCompleteLocation.isRecentLocation()));
            statement.bindString(12, autoCompleteLocation.getType().getCode());
            // Creation time is the current time in milliseconds; updateCreatedTimestamp writes the
            // same form, so recency order compares like with like.
            statement.bindLong(13, DateTime.now(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault()));
            if (autoCompleteLocation.getMyLocationType() == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, autoCompleteLocation.getMyLocationType().name());
            }

            statement.bindString(15, autoCompleteLocation.getDescription());
            if (autoCompleteLocation.getIdentifiers().contains(Identifier.OV_FIETS.getCode())) {
                // Adds the "ovfiets" marker to the location's own extras map before serialising,
                // so the identifier survives a round trip through the EXTRA column.
                autoCompleteLocation.getExtra().put(OVFIETS, "true");
            }
            statement.bindString(16, gson.toJson(autoCompleteLocation.getExtra()));
        }
    }
}
