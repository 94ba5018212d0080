/*
 * Stores the trips-list customization options as one JSON string under a single property key,
 * using the inherited getProperty and createOrUpdateProperty. Gson is injected through Koin and
 * resolved on first use. When nothing is stored yet, callers get the device defaults.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

import com.google.gson.Gson;

import kotlin.Lazy;

import nl.ns.android.service.PropertyServiceImpl;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.feature.planner.trips.list.options.TripsListCustomizationOptions;

import org.koin.java.KoinJavaComponent;

public class OptionsPersistenceService extends PropertyServiceImpl {

    public static final String REISMOGELIJKHEDEN_CUSTOMIZATION_OPTIONS = "reismogelijkhedenCustomizationOptions";

    /**
     * Koin resolves Gson only when getValue is first called.
     */
    private final Lazy<Gson> gson = KoinJavaComponent.inject(Gson.class);

    public TripsListCustomizationOptions getCustomizationOptions() {
        String optionsAsJson = getProperty(REISMOGELIJKHEDEN_CUSTOMIZATION_OPTIONS);
        if (StringUtil.isNullOrEmpty(optionsAsJson)) {
            return TripsListCustomizationOptions.defaultForDevice();
        }

        return this.gson.getValue().fromJson(optionsAsJson, TripsListCustomizationOptions.class);
    }

    public void saveCustomizationOptions(TripsListCustomizationOptions options) {
        // A null argument is ignored, so the previously stored options remain.
        if (options != null) {
            String optionsAsJson = this.gson.getValue().toJson(options);
            createOrUpdateProperty(REISMOGELIJKHEDEN_CUSTOMIZATION_OPTIONS, optionsAsJson);
        }
    }
}
