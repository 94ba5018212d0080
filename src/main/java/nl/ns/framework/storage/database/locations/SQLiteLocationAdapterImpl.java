/*
 * Stores autocomplete locations in a SQLite table and reads them back as favourites, recent
 * locations or search results. Each SQL statement is loaded from a string resource through the
 * context and run by the inherited query template. Parameters are bound either as string arrays or
 * by anonymous ParamBinder instances, and rows become AutoCompleteLocation objects through the
 * injected row mapper. Writes run inside a database transaction that is marked successful only
 * after its statements return. insertLocation first looks up an existing row by identifying
 * properties and either refreshes that row's timestamp or inserts a new one, while the read
 * methods narrow their rows in memory by place type and identifier code.
 */
package nl.ns.framework.storage.database.locations;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import hirondelle.date4j.DateTime;

import java.util.Objects;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.framework.storage.R;
import nl.ns.framework.storage.database.AbstractSQLiteAdapter;
import nl.ns.framework.storage.database.ParamBinder;
import nl.ns.framework.storage.database.RowMapper;
import nl.ns.framework.storage.database.locations.mapper.AutoCompleteLocationRowMapper;
import nl.ns.framework.storage.database.locations.mapper.AutoCompleteParamBinder;
import nl.ns.lib.autosuggest.Identifier;
import nl.ns.lib.places.model.MyLocationType;
import nl.ns.lib.places.model.PlaceType;
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation;

import org.jetbrains.annotations.NotNull;

import places.autocomplete.LocationPredicate;
import places.autocomplete.LocationSetPredicate;

public final class SQLiteLocationAdapterImpl extends AbstractSQLiteAdapter implements SQLiteLocationAdapter {
    public static final String OVFIETS = "ovfiets";
    /**
     * Sorts the result of retrieveMyLocations in place; recent and search results are returned in
     * query order.
     */
    private final MyLocationComparator comparator;
    private final Gson gson;
    /**
     * Shared by the identifying-property lookup, findById and every list query, so all of them
     * yield AutoCompleteLocation objects.
     */
    private final RowMapper rowMapper;

    public SQLiteLocationAdapterImpl(Context context, AutoCompleteLocationRowMapper rowMapper, Gson gson) {
        super(context);
        this.comparator = new MyLocationComparator();
        this.gson = gson;
        this.rowMapper = rowMapper;
    }

    /**
     * Finds the stored row for this location and returns the input merged with its stored
     * properties, or the input unchanged when no row matches; insertLocation then decides between
     * update and insert by whether the result has an id.
     */
    private synchronized AutoCompleteLocation loadStoredLocation(AutoCompleteLocation autoCompleteLocation) {
        try {
            getDatabase().beginTransaction();
            // Null fields become empty strings so all five arguments are non-null; their order
            // (station code, street, city, postal code, name) must match the placeholders of the
            // resource statement and is repeated in contains.
            AutoCompleteLocation storedProperties = (AutoCompleteLocation) getQueryTemplate().rawQueryForObject(this.context.getString(R.string.getLocationByIdentifyingProperties), new String[]{StringUtil.nullToEmpty(autoCompleteLocation.getStationCodeValue()), StringUtil.nullToEmpty(autoCompleteLocation.getStreet()), StringUtil.nullToEmpty(autoCompleteLocation.getCity()), StringUtil.nullToEmpty(autoCompleteLocation.getPostalCode()), StringUtil.nullToEmpty(autoCompleteLocation.getName())}, this.rowMapper);
            if (storedProperties != null) {
                autoCompleteLocation = autoCompleteLocation.withStoredProperties(storedProperties);
            }
            getDatabase().setTransactionSuccessful();
            getDatabase().endTransaction();
            return autoCompleteLocation;
        } catch (Throwable th) {
            getDatabase().endTransaction();
            throw th;
        }
    }

    // With identifier codes, matches on those codes; otherwise on the location's place type.
    public static boolean matchesFilter(Set identifierCodes, Set placeTypes, AutoCompleteLocation autoCompleteLocation) {
        // Example: with an empty code set and a place-type set holding only STATION_FACILITY, a
        // location passes only when getType() is STATION_FACILITY; with a non-empty code set the
        // place types are not consulted at all.
        return (identifierCodes == null || identifierCodes.isEmpty()) ? placeTypes.contains(autoCompleteLocation.getType()) : Identifier.containsAnyCode(identifierCodes, autoCompleteLocation.getIdentifiers());
    }

    /**
     * Null-safe: a null location counts as neither favourite nor recent.
     */
    public static boolean isMyOrRecentLocation(AutoCompleteLocation suggestible) {
        return suggestible != null && (suggestible.isMyLocation() || suggestible.isRecentLocation());
    }

    /**
     * An empty place-type set turns filtering off and returns the same list, even when identifier
     * codes are given; otherwise a new list keeps the locations the LocationSetPredicate accepts.
     */
    private List<AutoCompleteLocation> filterLocations(Set<? extends PlaceType> placeTypes, Set identifierCodes, List<AutoCompleteLocation> locations) {
        if (!placeTypes.isEmpty()) {
            return (List) locations.stream().filter(new LocationSetPredicate(identifierCodes, placeTypes)).collect(Collectors.toList());
        }
        return locations;
    }

    /**
     * Returns what the query template's insert reports, which insertLocation passes straight back
     * to its caller as the location's id.
     */
    private long insertLocationRecord(AutoCompleteLocation autoCompleteLocation) {
        try {
            getDatabase().beginTransaction();
            long insert = getQueryTemplate().insert(this.context.getString(R.string.insertLocationSql), new AutoCompleteParamBinder(autoCompleteLocation, this.gson));
            getDatabase().setTransactionSuccessful();
            getDatabase().endTransaction();
            return insert;
        } catch (Throwable th) {
            getDatabase().endTransaction();
            throw th;
        }
    }
    /**
     * Fails with a NullPointerException before any transaction starts when the location has no
     * database id.
     */
    private void updateCreatedTimeStamp(AutoCompleteLocation autoCompleteLocation) {
        Long id = autoCompleteLocation.getId();
        Objects.requireNonNull(id, "Cannot update timestamp without database ID");
        // Copied into a final primitive so the anonymous binder below can capture it.
        final long recordId = id;
        try {
            getDatabase().beginTransaction();
            getQueryTemplate().update(this.context.getString(R.string.updateCreatedTimeStamp), new ParamBinder() {
                @Override // nl.ns.framework.storage.database.ParamBinder
                public synchronized void bindParams(@NonNull SQLiteStatement statement) {
                    // Parameter 1 is the current time in the default time zone as milliseconds,
                    // parameter 2 the row id; the order must match the updateCreatedTimeStamp
                    // statement.
                    statement.bindLong(1, DateTime.now(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault()));
                    statement.bindLong(2, recordId);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    public synchronized boolean contains(@NonNull AutoCompleteLocation autoCompleteLocation) {
        Integer num;
        num = (Integer) getQueryTemplate().rawQueryForObject(this.context.getString(R.string.isLocationPresent), new String[]{StringUtil.nullToEmpty(autoCompleteLocation.getStationCodeValue()), StringUtil.nullToEmpty(autoCompleteLocation.getStreet()), StringUtil.nullToEmpty(autoCompleteLocation.getCity()), StringUtil.nullToEmpty(autoCompleteLocation.getPostalCode()), StringUtil.nullToEmpty(autoCompleteLocation.getName())}, new RowMapper() {
            @Override // nl.ns.framework.storage.database.RowMapper
            public synchronized Integer mapRow(Cursor cursor, int rowNum) {
                return Integer.valueOf(cursor.getInt(0));
            }
        });
        return num != null && num.intValue() > 0;
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    @Nullable
    public synchronized AutoCompleteLocation findById(long id) {
        // The id is passed as its decimal string because raw query arguments are strings.
        return (AutoCompleteLocation) getQueryTemplate().rawQueryForObject(this.context.getString(R.string.selectLocatieById), new String[]{String.valueOf(id)}, this.rowMapper);
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    public synchronized long insertLocation(@NonNull AutoCompleteLocation location) {
        final AutoCompleteLocation storedLocation = loadStoredLocation(location);
        if (storedLocation.getId() != null) {
            updateCreatedTimeStamp(storedLocation);
            return storedLocation.getId().longValue();
        }
        return insertLocationRecord(storedLocation);
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    public synchronized void markAsFavorite(final long id, @NonNull final String name, @Nullable final MyLocationType myLocationType) {
        try {
            getDatabase().beginTransaction();
            getQueryTemplate().update(this.context.getString(R.string.markAsFavorite), new ParamBinder() {

                @Override
                public synchronized void bindParams(@NonNull SQLiteStatement statement) {
                    statement.bindLong(1, boolToBit(true));
                    statement.bindString(2, name);
                    // A missing type is stored as SQL NULL rather than as text.
                    if (myLocationType != null) {
                         statement.bindString(3, myLocationType.toString());
                    } else {
                        statement.bindNull(3);
                    }
                    statement.bindLong(4, id);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    public synchronized void removeAllLocations() {
        try {
            getDatabase().beginTransaction();
            getQueryTemplate().update(this.context.getString(R.string.deleteAllLocations), null);
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    public synchronized void removeAllRecentLocations() {
        try {
            getDatabase().beginTransaction();
            getQueryTemplate().update(this.context.getString(R.string.deleteRecentLocations), null);
            getQueryTemplate().update(this.context.getString(R.string.unmarkAllRecentLocations), null);
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    public synchronized void removeLocation(final long id) {
        try {
            getDatabase().beginTransaction();
            getQueryTemplate().update(this.context.getString(R.string.deleteLocationFromId), new ParamBinder() {

                @Override // nl.ns.framework.storage.database.ParamBinder
                public synchronized void bindParams(@NonNull SQLiteStatement statement) {
                    statement.bindLong(1, id);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    public synchronized void removeRecentLocation(long id) {
        AutoCompleteLocation autoCompleteLocation = findById(id);
        if (autoCompleteLocation != null) {
            if (autoCompleteLocation.isMyLocation()) {
                unmarkLocationAsRecent(id);
            } else {
                removeLocation(id);
            }
        }
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    @NonNull
    public synchronized List<AutoCompleteLocation> retrieveMyLocations(@Nullable Set<? extends PlaceType> placeTypes) {
        Set<? extends PlaceType> types;
        List<AutoCompleteLocation> filterLocations;
        types = placeTypes == null ? Collections.<PlaceType>emptySet() : placeTypes;
        filterLocations = filterLocations(types, null, getQueryTemplate().rawQuery(this.context.getString(R.string.selectMijnLocaties), new String[]{String.valueOf(boolToBit(true))}, this.rowMapper));
        Collections.sort(filterLocations, this.comparator);
        return filterLocations;
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    @NonNull
    public synchronized List<AutoCompleteLocation> retrieveRecentLocations(@Nullable Set<? extends PlaceType> placeTypes) {
        Set<PlaceType> types;
        if(placeTypes!=null){
            types = new HashSet<PlaceType>(placeTypes);
        } else {
            types = new HashSet<PlaceType>();
        }
        Set codes;
        if(placeTypes!=null) {
            // Identifier codes are derived from the requested place types and are handed to the
            // predicate together with the types.
            codes = Identifier.fromPlaceTypes(placeTypes);
        } else {
            codes = Collections.emptySet();
        }
        // When codes exist, STATION_FACILITY is added so the type set is non-empty and
        // filterLocations does not skip the predicate; with null types both sets stay empty and
        // every recent row is returned.
        if(!codes.isEmpty()){
            types.add(PlaceType.STATION_FACILITY);
        }
        return filterLocations(types, codes, getQueryTemplate().rawQuery(this.context.getString(R.string.selectRecenteLocaties), new String[]{}, this.rowMapper));
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    @NonNull
    public synchronized List<AutoCompleteLocation> searchForLocations(@NotNull String input, @Nullable Set<? extends PlaceType> types) {
        final String suffixWildCard;
        Set<? extends PlaceType> placeTypes = types == null ? Collections.<PlaceType>emptySet() : types;
        final String wildCard = "%" + input + "%";
        suffixWildCard = input + "%";
        // Rows are first kept by LocationPredicate and then narrowed by place type; a null type
        // set applies only the first step.
        return filterLocations(placeTypes, null,
                (List) getQueryTemplate().rawQuery(this.context.getString(R.string.searchForLocations), new String[]{wildCard, wildCard, input, wildCard, wildCard, suffixWildCard}, this.rowMapper).stream().filter(new LocationPredicate()).collect(Collectors.toList()));
    }

    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    public void unmarkAsFavorite(final long id) {
        try {
            getDatabase().beginTransaction();
            getQueryTemplate().update(this.context.getString(R.string.markAsFavorite), new ParamBinder() {

                @Override
                public synchronized void bindParams(@NonNull SQLiteStatement statement) {
                    statement.bindLong(1, boolToBit(false));
                    statement.bindString(2, "");
                    statement.bindNull(3);
                    statement.bindLong(4, id);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }
    /**
     * Converts a flag to the 1 or 0 stored in the table, because SQLite has no boolean column
     * type.
     */
    static int boolToBit(boolean flag) {
        return flag ? 1 : 0;
    }
    @Override // nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
    public void unmarkLocationAsRecent(final long id) {
        try {
            getDatabase().beginTransaction();
            getQueryTemplate().update(this.context.getString(R.string.unmarkAsRecent), new ParamBinder() {

                @Override // nl.ns.framework.storage.database.ParamBinder
                public synchronized void bindParams(@NonNull SQLiteStatement statement) {
                    statement.bindLong(1, id);
                }
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }
}
