/*
 * Stores one Settings object per card as JSON in PropertyService, under keyPrefix followed by
 * "selectedStopCode". getSettings returns a fresh Settings when nothing is stored, and
 * saveSettings overwrites the whole entry. Settings carries the stop index, how many departures to
 * show, the stop code and a first-time flag.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.stops;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.Optional;

import java.io.Serializable;

import kotlin.Lazy;

import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.framework.storage.PropertyService;

import org.koin.java.KoinJavaComponent;

public final class FavoriteStopsCardRepository {
    private static final String SELECTED_STOP_CODE = "selectedStopCode";
    private final Lazy<PropertyService> propertyService = KoinJavaComponent.inject(PropertyService.class);
    private final Lazy<Gson> gson = KoinJavaComponent.inject(Gson.class);
    /**
     * Repositories built with the same prefix read and write the same stored entry.
     */
    private final String keyPrefix;

    public FavoriteStopsCardRepository(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    @NonNull
    private String getKey() {
        // Example: prefix "card1" gives the key "card1selectedStopCode".
        return this.keyPrefix + SELECTED_STOP_CODE;
    }

    public Settings getSettings() {
        String settingsJson = propertyService.getValue().getStringProperty(getKey());

        // With nothing stored, the defaults are: no index, 2 departures, showStopSelectorFirstTime
        // true and no stop code.
        if (StringUtil.isNullOrEmpty(settingsJson)) {
            return new Settings();
        } else {
            // Settings has a no-argument constructor, so Gson runs the field initialisers and any
            // field missing from the JSON keeps its default.
            return gson.getValue().fromJson(settingsJson, Settings.class);
        }
    }

    public void saveSettings(Settings settings) {
        propertyService.getValue().createOrUpdateProperty(getKey(), gson.getValue().toJson(settings));
    }

    public static class Settings implements Serializable {

        private static final long serialVersionUID = 9201703684906370586L;
        private static final int DEFAULT_NUMBER = 2;

        /**
         * Stays null until it is set; the presenter's renderSuccess sets and saves it on first
         * render.
         */
        private DepartureTimesStopIndex index;
        private int numberDepartureTimes = DEFAULT_NUMBER;
        private boolean showStopSelectorFirstTime = true;
        private String stopCode;

        public DepartureTimesStopIndex getIndex() {
            return index;
        }

        public int getNumberOfDepartureTimesToShow() {
            return numberDepartureTimes;
        }

        public Optional<String> getStopCode() {
            return Optional.ofNullable(stopCode);
        }

        public boolean isShowStopSelectorFirstTime() {
            return showStopSelectorFirstTime;
        }

        public void setIndex(DepartureTimesStopIndex index) {
            this.index = index;
        }

        public void setNumberDepartureTimes(int numberDepartureTimes) {
            this.numberDepartureTimes = numberDepartureTimes;
        }

        public void setShowStopSelectorFirstTime(boolean showStopSelectorFirstTime) {
            this.showStopSelectorFirstTime = showStopSelectorFirstTime;
        }

        public void setStopCode(String stopCode) {
            this.stopCode = stopCode;
        }


        /**
         * Moves to the next index and keeps it, but does not save it. The index must already be
         * set, or this throws a NullPointerException.
         */
        public DepartureTimesStopIndex toggle() {
            index = index.next();
            return index;
        }
    }
}
