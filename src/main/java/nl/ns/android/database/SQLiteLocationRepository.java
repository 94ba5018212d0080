/*
 * Stores saved places in one SQLite table and maps its rows back to autocomplete locations. A
 * saved place can be a favourite ("my location") or a recent location. Each row has two flags for
 * these, MIJN_LOCATIE and RECENTE_LOCATIE. removeFavorite, removeRecentLocation and the eviction
 * of the oldest recent entry delete a row only when the other flag is unset; otherwise they just
 * clear one flag. All SQL comes from string resources, and every write helper runs in its own
 * transaction. Reads share one row mapper, and the nested parameter binder writes the same columns
 * that the mapper reads back.
 */
package nl.ns.android.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import hirondelle.date4j.DateTime;

import java.util.Objects;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.framework.storage.database.AbstractSQLiteAdapter;
import nl.ns.framework.storage.database.ParamBinder;
import nl.ns.framework.storage.database.RowMapper;
import nl.ns.lib.autosuggest.Identifier;
import nl.ns.lib.locations.Station;
import nl.ns.lib.locations.stations.GetStationByCodeRx;
import nl.ns.lib.places.LocationRepository;
import nl.ns.lib.places.model.MyLocationType;
import nl.ns.lib.places.model.PlaceType;
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation;
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation;
import nl.ns.spaghetti.R;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Public methods are synchronized on this instance, so a multi-step operation such as
 * insertLocation (evict, look up, then insert or update) cannot interleave with another public
 * call on the same repository. Private helpers are not synchronized themselves and rely on being
 * called from those methods.
 */
public final class SQLiteLocationRepository extends AbstractSQLiteAdapter implements LocationRepository {

    /**
     * Upper bound on rows flagged as recent. insertLocation evicts one entry when this count is
     * already reached. Example: with 20 recents the oldest is evicted, leaving 19, and the insert
     * brings it back to 20.
     */
    public static final int MAX_RECENT_LOCATIONS = 20;
    /**
     * Key in the EXTRA JSON column that marks a place as having the OV_FIETS identifier. The
     * binder writes it and the mapper turns it back into the identifier.
     */
    public static final String OVFIETS = "ovfiets";
    /**
     * Resolves a stored station code to a full Station when a STATION row is read, so station rows
     * need only their code and not their own coordinates.
     */
    private final GetStationByCodeRx getStationByCode;
    private final MyLocationComparator myLocationComparator = new MyLocationComparator();

    /**
     * Created lazily by getGson. It is used both to decode EXTRA in the mapper and to encode it in
     * AutoCompleteParamBinder.
     */
    private Gson gson;
    /**
     * Shared mapper for every query that returns full location rows: findById, the recent,
     * favourite and search queries, and the identifying-properties lookup.
     */
    private final RowMapper<AutoCompleteLocation> autoCompleteLocationMapper = new RowMapper<AutoCompleteLocation>() {
        // Decodes the EXTRA column as JSON into a map. A null or empty column gives an empty map,
        // and so does any parse failure, because the exception is swallowed. As a result, a
        // corrupt EXTRA value never stops the row from loading.
        private Map<String, String> getExtra(Cursor rs) {
            Map<String, String> extra;
            String extraColumnValue = rs.getString(rs.getColumnIndexOrThrow("EXTRA"));
            try {
                extra = !StringUtil.isNullOrEmpty(extraColumnValue) ? getGson().fromJson(extraColumnValue, Map.class) : Collections.emptyMap();
            } catch (Exception e) {
                extra = Collections.emptyMap();
            }
            return extra;
        }

        @Override
        public synchronized AutoCompleteLocation mapRow(Cursor rs, int rowNum) {
            String placetypeValue = rs.getString(rs.getColumnIndexOrThrow("TYPE"));
            PlaceType placeType = PlaceType.fromCode(placetypeValue);
            long id = rs.getLong(rs.getColumnIndexOrThrow("ID"));
            // intToBoolean treats only 1 as true, so the flag columns must hold exactly 0 or 1.
            boolean isMyLocation = intToBoolean(rs.getInt(rs.getColumnIndexOrThrow("MIJN_LOCATIE")));
            boolean isRecentLocation = intToBoolean(rs.getInt(rs.getColumnIndexOrThrow("RECENTE_LOCATIE")));
            String myLocationName = rs.getString(rs.getColumnIndexOrThrow("MIJN_LOCATIE_NAAM"));
            String myLocationTypeName = rs.getString(rs.getColumnIndexOrThrow("MY_LOCATION_TYPE"));
            // A null MY_LOCATION_TYPE column maps to a null type rather than being passed to
            // fromName.
            MyLocationType myLocationType = myLocationTypeName != null ? MyLocationType.fromName(myLocationTypeName) : null;
            if (PlaceType.STATION == placeType) {
                String stationCode = rs.getString(rs.getColumnIndexOrThrow("STATION_CODE"));
                // blockingGet waits on the station lookup on the calling thread, while this
                // repository's lock is held, so reads can stall for as long as that lookup takes.
                Station station = getStationByCode.invoke(stationCode).blockingGet();
                if (station != null) {
                    return new StationAutoCompleteLocation(station, id, isRecentLocation, isMyLocation, myLocationType,
                            (myLocationName == null || myLocationName.isEmpty()) ? station.getName() : myLocationName);
                } else {
                    Timber.w("Could not fetch Station for code: " + stationCode + " when getting a Location from SQL.");
                }
            }
            Map<String, String> extra = getExtra(rs);
            // The identifier list is rebuilt only from the OVFIETS key in EXTRA, so it holds at
            // most one entry, the OV_FIETS code.
            List<String> identifiers = extra.containsKey(OVFIETS) ? Collections.singletonList(Identifier.OV_FIETS.getCode()) : Collections.emptyList();

            String name = rs.getString(rs.getColumnIndexOrThrow("NAME"));
            String description = rs.getString(rs.getColumnIndexOrThrow("OMSCHRIJVING"));
            double latWgs = rs.getDouble(rs.getColumnIndexOrThrow("LAT"));
            double lngWgs = rs.getDouble(rs.getColumnIndexOrThrow("LNG"));
            String street = rs.getString(rs.getColumnIndexOrThrow("STRAAT"));
            String houseNumber = rs.getString(rs.getColumnIndexOrThrow("HUISNUMMER"));
            String postalCode = rs.getString(rs.getColumnIndexOrThrow("POSTCODE"));
            String city = rs.getString(rs.getColumnIndexOrThrow("PLAATS"));
            myLocationName = (myLocationName == null || myLocationName.isEmpty()) ? name : myLocationName;
            return BasicAutoCompleteLocation.fromDatabaseValues(name, description, latWgs, lngWgs, identifiers, placeType, extra, street, houseNumber,
                    postalCode, city, id, isRecentLocation, isMyLocation, myLocationType, myLocationName);
        }
    };

    /**
     * The context is passed to the base adapter and is also used here through the inherited
     * context field to load each SQL string.
     */
    public SQLiteLocationRepository(Context context, GetStationByCodeRx getStationByCode) {
        super(context);
        this.getStationByCode = getStationByCode;
    }

    /**
     * True when the location carries either flag, i.e. when it is backed by a stored row.
     */
    public static boolean isMyOrRecentLocation(AutoCompleteLocation alc) {
        return alc.isMyLocation() || alc.isRecentLocation();
    }

    @NonNull
    @CheckResult
    private synchronized AutoCompleteLocation augmentDataForLocation(@NonNull AutoCompleteLocation location) {
        try {
            getDatabase().beginTransaction();
            String getLocatieByIdentifyingPropertiesQuery = context.getString(R.string.getLocationByIdentifyingProperties);
            AutoCompleteLocation foundLocation = getQueryTemplate().rawQueryForObject(getLocatieByIdentifyingPropertiesQuery,
                    new String[]{StringUtil.nullToEmpty(location.getStationCodeValue()),
                            StringUtil.nullToEmpty(location.getStreet()), StringUtil.nullToEmpty(location.getCity()),
                            StringUtil.nullToEmpty(location.getPostalCode()), StringUtil.nullToEmpty(location.getName())},
                    autoCompleteLocationMapper);
            AutoCompleteLocation result;
            if (foundLocation != null) {
                result = location.withStoredProperties(foundLocation);
            } else {
                result = location;
            }
            getDatabase().setTransactionSuccessful();
            return result;
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * If a non-empty identifier filter is given, only identifiers decide and the place-type filter
     * is ignored. Otherwise the type must be in placeTypeFilter, which must then be non-null.
     * Example: filter {OV_FIETS} keeps a location whose identifiers contain the OV_FIETS code,
     * whatever its type.
     */
    public static boolean matchesFilter(Set<? extends Identifier> identifierFilter, Set<? extends PlaceType> placeTypeFilter, AutoCompleteLocation al) {
        return identifierFilter != null && !identifierFilter.isEmpty()
                ? Identifier.containsAnyCode(identifierFilter, al.getIdentifiers())
                : placeTypeFilter.contains(al.getType());
    }

    private static int booleanToInt(boolean input) {
        return input ? 1 : 0;
    }

    private static boolean intToBoolean(int input) {
        return input == 1;
    }

    /**
     * Deletes a single row by ID through the deleteLocation statement. removeFavorite uses it once
     * it has confirmed that the row is not also a recent location.
     */
    private void deleteLocation(long locationId) {
        try {
            getDatabase().beginTransaction();
            String query = context.getString(R.string.deleteLocation);
            getQueryTemplate().update(query, new ParamBinder<Object>() {
                @Override
                public synchronized void bindParams(@NonNull SQLiteStatement stmt) {
                    stmt.bindLong(1, locationId);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * @param placeTypeFilter an optional set of PlaceTypes to include in the result set, if specified locations which are
     *                        not of these place types are filtered from the result set.
     */
    private List<AutoCompleteLocation> getAutoCompleteLocations(@NonNull Set<? extends PlaceType> placeTypeFilter,
                                                                @Nullable Set<? extends Identifier> idFilter,
                                                                @NonNull List<AutoCompleteLocation> albs) {
        // An empty place-type filter returns the list unfiltered, even when idFilter is non-empty.
        // retrieveRecentLocations therefore makes sure the type set is non-empty whenever it
        // filters on identifiers.
        if (!placeTypeFilter.isEmpty()) {
            return albs.stream().filter(al -> matchesFilter(idFilter, placeTypeFilter, al)).collect(Collectors.toList());
        } else {
            return albs;
        }
    }

    /**
     * Not synchronized on its own. It is reached from the mapper, which locks on its own instance,
     * and from insertNewLocation under this repository's lock.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Returns the new row ID produced by the insert. The row is written by AutoCompleteParamBinder
     * with a fresh timestamp.
     */
    private long insertNewLocation(@NonNull AutoCompleteLocation location) {
        try {
            getDatabase().beginTransaction();
            String query = context.getString(R.string.insertLocationSql);
            long id = getQueryTemplate().insert(query, new AutoCompleteParamBinder(location, getGson()));
            getDatabase().setTransactionSuccessful();
            return id;
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * @return whether or not the maximum allowed number of recent locations has been reached
     */
    private boolean maximumRecentLocationsReached() {
        // Counts every recent location without any filter, so favourites that are also recent
        // count toward the limit too.
        return retrieveRecentLocations(null).size() >= MAX_RECENT_LOCATIONS;
    }

    /**
     * Removes the oldest recent location, optionally including a location with flag MIJN_LOCATIE as recent.
     */
    private void removeOldestRecentLocation() {
        // The last element of the recent query's result is taken as the oldest. That element is
        // either deleted, or, if it is also a favourite, only loses its recent flag so that the
        // favourite survives the eviction.
        final List<AutoCompleteLocation> locations = retrieveRecentLocations(null);
        if (!locations.isEmpty()) {
            final AutoCompleteLocation oldestLocation = locations.get(locations.size() - 1);
            // A row read from the database is expected to carry an ID. The check fails fast here
            // rather than unboxing null.
            final long locationId = Objects.requireNonNull(oldestLocation.getId(), "Missing location ID after reading from the database");
            if (!oldestLocation.isMyLocation()) {
                removeLocation(locationId);
            } else {
                unmarkRecentLocation(locationId);
            }
        }
    }

    /**
     * Reuses the markAsFavorite statement with the opposite values: flag 0, an empty name and a
     * NULL type, bound in the same four positions as markAsFavorite. The row itself stays, because
     * removeFavorite only calls this for rows that are still recent.
     */
    private void unmarkAsFavorite(long id) {
        try {
            getDatabase().beginTransaction();
            String query = context.getString(R.string.markAsFavorite);
            getQueryTemplate().update(query, new ParamBinder<Long>() {
                @Override
                public synchronized void bindParams(@NonNull SQLiteStatement stmt) {
                    stmt.bindLong(1, booleanToInt(false));
                    stmt.bindString(2, "");
                    stmt.bindNull(3);
                    stmt.bindLong(4, id);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Clears only the recent flag through the unmarkAsRecent statement. removeRecentLocation uses
     * it so that a favourite keeps its row.
     */
    private void unmarkLocationAsRecent(final long id) {
        try {
            getDatabase().beginTransaction();
            String removeRecentFlagQuery = context.getString(R.string.unmarkAsRecent);
            getQueryTemplate().update(removeRecentFlagQuery, new ParamBinder<Object>() {
                @Override
                public synchronized void bindParams(@NonNull SQLiteStatement stmt) {
                    stmt.bindLong(1, id);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Clears the recent flag through the unmarkRecentLocation statement. Eviction uses it for an
     * oldest entry that is also a favourite.
     */
    private void unmarkRecentLocation(final long id) {
        try {
            getDatabase().beginTransaction();
            String markAsRecentQuery = context.getString(R.string.unmarkRecentLocation);
            getQueryTemplate().update(markAsRecentQuery, new ParamBinder<Long>() {
                @Override
                public synchronized void bindParams(@NonNull SQLiteStatement stmt) {
                    stmt.bindLong(1, id);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    private void updateCreatedTimestamp(@NonNull AutoCompleteLocation location) {
        // The ID is checked before the transaction opens, so a location without an ID throws
        // without touching the database.
        final long databaseId = Objects.requireNonNull(location.getId(), "Cannot update timestamp without database ID");
        try {
            getDatabase().beginTransaction();
            String updateCreatedTimeStampQuery = context.getString(R.string.updateCreatedTimeStamp);

            getQueryTemplate().update(updateCreatedTimeStampQuery, new ParamBinder<AutoCompleteParamBinder>() {
                @Override
                public synchronized void bindParams(@NonNull SQLiteStatement stmt) {
                    // Stores the current instant as epoch milliseconds. This is the same clock
                    // value the binder writes on insert, which refreshes the entry's recency.
                    stmt.bindLong(1, DateTime.now(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault()));
                    stmt.bindLong(2, databaseId);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override
    public synchronized boolean contains(@NonNull AutoCompleteLocation location) {
        String isLocatiePresentQuery = context.getString(R.string.isLocationPresent);

        // The query returns a count in its first column. A missing row yields null, which this
        // method reads as not present, just like a count of 0.
        final Integer rowCount = getQueryTemplate().rawQueryForObject(isLocatiePresentQuery,
                new String[]{StringUtil.nullToEmpty(location.getStationCodeValue()),
                        StringUtil.nullToEmpty(location.getStreet()), StringUtil.nullToEmpty(location.getCity()),
                        StringUtil.nullToEmpty(location.getPostalCode()), StringUtil.nullToEmpty(location.getName())},
                new RowMapper<Integer>() {
                    @Override
                    public synchronized Integer mapRow(Cursor resultSet, int rowNum) {
                        return resultSet.getInt(0);
                    }
                });
        return rowCount != null && rowCount > 0;
    }

    @Override
    @Nullable
    public synchronized AutoCompleteLocation findById(long idDatabaseLocation) {
        String selectByIDQuery = context.getString(R.string.selectLocatieById);
        // The ID is bound as its decimal string. The result is null when no row has that ID.
        return getQueryTemplate().rawQueryForObject(selectByIDQuery,
                new String[]{String.valueOf(idDatabaseLocation)}, autoCompleteLocationMapper);
    }

    @Override
    public synchronized long insertLocation(@NonNull AutoCompleteLocation location) {
        // Eviction happens before the lookup, so it counts the recents as they are now, even if
        // this location turns out to be one of them.
        if (maximumRecentLocationsReached()) {
            // Remove the oldest recent location to make space for this one
            removeOldestRecentLocation();
        }
        // The location is first merged with any stored row and then forced to be recent. The
        // insert path therefore always writes RECENTE_LOCATIE = 1, while a stored favourite flag
        // and name are kept.
        final AutoCompleteLocation locationToSave = augmentDataForLocation(location).asRecentLocation(true);

        long resultingLocationId;
        // A non-null ID means augmentDataForLocation found an existing row, so only its timestamp
        // is refreshed and the same ID is returned. Without an ID a new row is inserted and its
        // generated ID returned.
        if (locationToSave.getId() != null) {
            updateCreatedTimestamp(locationToSave);
            resultingLocationId = locationToSave.getId();
        } else {
            resultingLocationId = insertNewLocation(locationToSave);
        }
        return resultingLocationId;
    }

    @Override
    public synchronized void markAsFavorite(long id, @NonNull String name, @Nullable MyLocationType myLocationType) {
        try {
            getDatabase().beginTransaction();
            String query = context.getString(R.string.markAsFavorite);
            getQueryTemplate().update(query, new ParamBinder<Long>() {
                @Override
                public synchronized void bindParams(@NonNull SQLiteStatement stmt) {
                    // Binding order is the flag, the display name, the type name or SQL NULL, and
                    // then the row ID in position 4. unmarkAsFavorite relies on the same order.
                    stmt.bindLong(1, booleanToInt(true));
                    stmt.bindString(2, name);
                    if (myLocationType != null) {
                        stmt.bindString(3, myLocationType.toString());
                    } else {
                        stmt.bindNull(3);
                    }
                    stmt.bindLong(4, id);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override
    public synchronized void removeAllLocations() {
        try {
            getDatabase().beginTransaction();
            String deleteAllLocaties = context.getString(R.string.deleteAllLocations);
            // A null binder is passed because the statement takes no parameters.
            getQueryTemplate().update(deleteAllLocaties, null);
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override
    public synchronized void removeAllRecentLocations() {
        try {
            getDatabase().beginTransaction();
            String deleteRecentLocationsQuery = context.getString(R.string.deleteRecentLocations);
            // Both statements run in one transaction, so either both apply or neither does.
            getQueryTemplate().update(deleteRecentLocationsQuery, null);
            String unmarkRecentLocationsQuery = context.getString(R.string.unmarkAllRecentLocations);
            getQueryTemplate().update(unmarkRecentLocationsQuery, null);
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override
    public synchronized void removeFavorite(final long id) {
        // A row that no longer exists is ignored. A favourite that is also recent only loses its
        // favourite data and stays as a recent entry, while any other row is deleted.
        final AutoCompleteLocation selectedAlc = findById(id);
        if (selectedAlc != null) {
            if (!selectedAlc.isRecentLocation()) {
                deleteLocation(id);
            } else {
                unmarkAsFavorite(id);
            }
        }
    }

    @Override
    public synchronized void removeLocation(final long id) {
        try {
            getDatabase().beginTransaction();
            String deleteQuery = context.getString(R.string.deleteLocationFromId);
            getQueryTemplate().update(deleteQuery, new ParamBinder<Long>() {
                @Override
                public synchronized void bindParams(@NonNull SQLiteStatement stmt) {
                    stmt.bindLong(1, id);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override
    public synchronized void removeRecentLocation(final long id) {
        // Mirrors removeFavorite: a missing row is ignored, a favourite only loses its recent
        // flag, and any other row is deleted.
        final AutoCompleteLocation selectedAlc = findById(id);
        if (selectedAlc != null) {
            if (selectedAlc.isMyLocation()) {
                unmarkLocationAsRecent(id);
            } else {
                removeLocation(id);
            }
        }
    }

    @Override
    @NonNull
    public synchronized List<AutoCompleteLocation> retrieveMyLocations(@Nullable Set<? extends PlaceType> placeTypeFilter) {
        // A null filter becomes an empty set, which getAutoCompleteLocations treats as no
        // filtering. The query gets "1" to select flagged favourites, and the result is then
        // sorted with MyLocationComparator.
        Set<? extends PlaceType> actualPlaceTypeFilter = placeTypeFilter == null ? Collections.emptySet() : placeTypeFilter;
        String myLocationsQuery = context.getString(R.string.selectMijnLocaties);
        List<AutoCompleteLocation> result = getAutoCompleteLocations(actualPlaceTypeFilter, null,
                getQueryTemplate().rawQuery(myLocationsQuery, new String[]{String.valueOf(booleanToInt(true))},
                        autoCompleteLocationMapper));
        Collections.sort(result, myLocationComparator);
        return result;
    }

    @Override
    @NonNull
    public synchronized List<AutoCompleteLocation> retrieveRecentLocations(@Nullable Set<? extends PlaceType> placeTypeFilter) {
        Set<PlaceType> ptFilter = placeTypeFilter != null ? new HashSet<>(placeTypeFilter) : new HashSet<>();
        // Identifiers are derived from the requested place types. When any exist, STATION_FACILITY
        // is added to the type set, which makes it non-empty so that getAutoCompleteLocations
        // filters at all. matchesFilter then decides by identifiers alone.
        Set<? extends Identifier> identifierFilter = placeTypeFilter != null ? Identifier.fromPlaceTypes(placeTypeFilter) : Collections.emptySet();
        if (!identifierFilter.isEmpty()) {
            // Include station facilities when filtering on identifiers
            ptFilter.add(PlaceType.STATION_FACILITY);
        }
        String recentLocationsQuery = context.getString(R.string.selectRecenteLocaties);
        return getAutoCompleteLocations(ptFilter, identifierFilter, getQueryTemplate().rawQuery(recentLocationsQuery, new String[]{}, autoCompleteLocationMapper));
    }

    @Override
    @NonNull
    public synchronized List<AutoCompleteLocation> searchForLocations(@NotNull String query, @Nullable Set<? extends PlaceType> placeTypeFilter) {
        Set<? extends PlaceType> placeTypeFilterUnwrapped = placeTypeFilter != null ? placeTypeFilter : Collections.emptySet();
        // Two LIKE patterns are built: contains and starts-with. Example: query "Utr" gives
        // "%Utr%" and "Utr%". The six parameters are bound in the order contains, contains, the
        // raw query, contains, contains, starts-with, which must match the placeholders in
        // searchForLocations.
        String searchString = '%' + query + '%';
        String startsWithSearchString = query + '%';
        String searchForLocationsQuery = context.getString(R.string.searchForLocations);
        // Favourites are removed from the search results before filtering by place type. No
        // identifier filter is applied, so only the type set can narrow the list.
        List<AutoCompleteLocation> result = getAutoCompleteLocations(placeTypeFilterUnwrapped,
                null,
                (getQueryTemplate().rawQuery(searchForLocationsQuery,
                        new String[]{searchString, searchString, query, searchString, searchString, startsWithSearchString},
                        autoCompleteLocationMapper)).stream()
                        .filter(i -> !i.isMyLocation())
                        .collect(Collectors.toList()));
        return result;
    }

    /**
     * Binds the 16 parameters of insertLocationSql from one location. Unset address fields are
     * written as empty strings, which matches the empty strings used by the identifying-properties
     * lookup.
     */
    private static class AutoCompleteParamBinder implements ParamBinder<AutoCompleteLocation> {
        private final AutoCompleteLocation location;
        private final Gson gson;

        private AutoCompleteParamBinder(AutoCompleteLocation location, Gson gson) {
            this.location = location;
            this.gson = gson;
        }

        @Override
        public synchronized void bindParams(@NonNull SQLiteStatement stmt) {
            // For station locations only the code is written, in position 1. Positions 6 and 7
            // (coordinates) are not bound in this branch, because reading the row back resolves
            // the station through its code.
            if (this.location instanceof StationAutoCompleteLocation) {
                stmt.bindString(1, StringUtil.nullToEmpty(((StationAutoCompleteLocation) this.location).getStation().getCodeValue())); //stationcode
                stmt.bindString(2, ""); // straat
                stmt.bindString(3, ""); // huisnummer
                stmt.bindString(4, ""); // plaats
                stmt.bindString(5, ""); // postcode
            } else {
                stmt.bindString(1, ""); // stationcode
                stmt.bindString(2, StringUtil.nullToEmpty(this.location.getStreet())); // straat
                stmt.bindString(3, StringUtil.nullToEmpty(this.location.getHouseNumber())); // huisnummer
                stmt.bindString(4, StringUtil.nullToEmpty(this.location.getCity())); // plaats
                stmt.bindString(5, StringUtil.nullToEmpty(this.location.getPostalCode())); // postcode
                stmt.bindDouble(6, this.location.getLat()); // lat
                stmt.bindDouble(7, this.location.getLng()); // lng
            }
            stmt.bindString(8, StringUtil.nullToEmpty(this.location.getName())); // naam
            // Position 9 is always written as an empty string.
            stmt.bindString(9, ""); // nederlandsenaam
            stmt.bindLong(10, booleanToInt(this.location.isMyLocation())); // mijn locatie
            stmt.bindLong(11, booleanToInt(this.location.isRecentLocation())); // recente locatie
            stmt.bindString(12, this.location.getType().getCode()); // type
            stmt.bindLong(13, DateTime.now(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault())); // timestamp
            if (this.location.getMyLocationType() == null) {
                stmt.bindNull(14);
            } else {
                stmt.bindString(14, this.location.getMyLocationType().toString());
            }
            // bindString rejects null, so a location without a description stores SQL NULL.
            if (this.location.getDescription() == null) {
                stmt.bindNull(15);
            } else {
                stmt.bindString(15, this.location.getDescription());
            }
            // The location's extra map is copied before the OVFIETS key is added, so the
            // location's own map is never modified. An OV_FIETS identifier is stored as "ovfiets":
            // "true", which getExtra and mapRow turn back into the identifier.
            Map<String, String> extra = new HashMap<>(this.location.getExtra());
            if (this.location.getIdentifiers().contains(Identifier.OV_FIETS.getCode())) {
                extra.put(OVFIETS, "true");
            }
            stmt.bindString(16, gson.toJson(extra));
        }
    }

}
