/*
 * Stores each named list of widget entries as one JSON string in a property and reads it back as a
 * list sorted by position. Reads decode the JSON, add any missing built-in entries for the
 * dynamicCards list, then sort. Writes renumber each entry to its list position and replace the
 * whole stored string. Adds and removals read the stored list, change it, then write it back, so
 * each call works on a freshly decoded list.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.client.util.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import nl.ns.android.featuretoggle.FeatureTogglePreference;
import nl.ns.android.featuretoggle.RuntimeBehavior;
import nl.ns.android.service.PropertyService;
import nl.ns.commonandroid.util.Consumer;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.functional.FArrayList;
import nl.ns.lib.featuretoggle.domain.FeatureFlag;

public final class WidgetConfigurationRepository {

    @NonNull
    private final PropertyService propertyService;

    @NonNull
    private final Gson gson;

    public WidgetConfigurationRepository() {
        propertyService = new PropertyService();
        gson = new Gson();
    }

    public WidgetConfigurationRepository(@NonNull final Context context) {
        propertyService = new PropertyService(context);
        gson = new Gson();
    }

    /**
     * Removes the matched entry from the decoded list, then saves the shortened list, which also
     * renumbers the remaining entries.
     */
    private void removeFoundWidget(
        @NonNull final List<WidgetConfiguration> foundWidgetList,
        @NonNull final Optional<WidgetConfiguration> widgetToRemove,
        @NonNull final String propertyName,
        @NonNull final WidgetConfiguration widget) {

        foundWidgetList.remove(widgetToRemove.get());
        persistWidgets(foundWidgetList, propertyName);
    }

    /**
     * Returns true when no entry in the list has the given type, so an empty list gives true.
     */
    private boolean doesntContain(final @Nullable List<WidgetConfiguration> widgets, final @NonNull WidgetType widget) {
        for (final WidgetConfiguration widgetConfiguration : widgets) {
            if (widgetConfiguration.getWidgetType() == widget) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does the same remove-and-save step as removeFoundWidget, for the removal by type.
     */
    private void removeFoundWidgetType(
        @NonNull final List<WidgetConfiguration> foundWidgetList,
        @NonNull final Optional<WidgetConfiguration> widgetToRemove,
        @NonNull final String propertyName,
        @NonNull final WidgetConfiguration widget) {

        foundWidgetList.remove(widgetToRemove.get());
        persistWidgets(foundWidgetList, propertyName);
    }

    /**
     * Counts entries of the type in the given list without reading storage.
     */
    public int count(@NonNull final List<WidgetConfiguration> widgets, @NonNull final WidgetType widgetType) {
        return new FArrayList<>(widgets)
            .filter(card -> card.getWidgetType() == widgetType)
            .size();
    }

    public int getCount(@NonNull final WidgetType widgetType, @NonNull final String propertyName) {
        return count(retrieveWidgets(propertyName), widgetType);
    }

    /**
     * Reads the stored list and asks the entry's type whether one more fits; with a maximum of 1
     * and one entry already stored, the answer is false.
     */
    public boolean isNotMaximumReached(@NonNull final WidgetConfiguration widgetConfiguration, @NonNull final String propertyName) {
        final List<WidgetConfiguration> widgets = retrieveWidgets(propertyName);
        return widgetConfiguration.getWidgetType().isNotMaximumReached(count(widgets, widgetConfiguration.getWidgetType()));
    }

    /**
     * A null entry is ignored. Otherwise the count check runs against the stored list, then the
     * entry is appended at the end and the list is saved.
     */
    public void persistWidget(@Nullable final WidgetConfiguration widgetConfiguration, @NonNull final String propertyName) throws MaximumWidgetsReachedException {
        if (widgetConfiguration != null) {
            final List<WidgetConfiguration> widgets = retrieveWidgets(propertyName);
            if (!widgetConfiguration.getWidgetType().isNotMaximumReached(count(widgets, widgetConfiguration.getWidgetType()))) {
                throw new MaximumWidgetsReachedException(String.format("Maximum widgets of type %s reached.", widgetConfiguration));
            }

            widgets.add(widgetConfiguration);
            persistWidgets(widgets, propertyName);
        }
    }

    /**
     * Sets each entry's index to the position indexOf finds for it, then serializes the whole list
     * and replaces the property, so three entries are stored with indices 0, 1 and 2.
     */
    public void persistWidgets(@NonNull final List<WidgetConfiguration> dynamicWidgets, @NonNull final String propertyName) {
        for (WidgetConfiguration widget : dynamicWidgets) {
            widget.setIndex(dynamicWidgets.indexOf(widget));
        }
        final String cardsAsJson = gson.toJson(dynamicWidgets);
        propertyService.createOrUpdateProperty(propertyName, cardsAsJson);
    }

    public void removeAll(@NonNull final String propertyName)
    {
        // retrieveWidgets reads this empty string back as an empty list.
        propertyService.createOrUpdateProperty(propertyName, "");
    }

    public void removeWidget(@Nullable final WidgetConfiguration widgetConfiguration, @NonNull final String propertyName) {
        if (widgetConfiguration != null) {
            final List<WidgetConfiguration> foundWidgetList = retrieveWidgets(propertyName);
            // Matches on correlation id, so only the first stored entry with that id is removed.
            final Optional<WidgetConfiguration> widgetConfigurationOptional = new FArrayList<>(foundWidgetList)
                .find(widget -> widget.getCorrelationId().equals(widgetConfiguration.getCorrelationId()));

            widgetConfigurationOptional.ifPresent((Consumer<WidgetConfiguration>) widget -> removeFoundWidget(foundWidgetList, widgetConfigurationOptional, propertyName, widget));
        }
    }

    public void removeWidgetType(@Nullable final WidgetType widget, @NonNull final String propertyName) {
        if (widget != null) {
            final List<WidgetConfiguration> foundWidgetList = retrieveWidgets(propertyName);
            // Takes only the first entry of the given type; other entries of that type stay
            // stored.
            final Optional<WidgetConfiguration> widgetConfigurationOptional = new FArrayList<>(foundWidgetList)
                .find(widgetConfiguration -> widgetConfiguration.getWidgetType() == widget);

            widgetConfigurationOptional.ifPresent((Consumer<WidgetConfiguration>) widgetConfiguration -> removeFoundWidgetType(foundWidgetList, widgetConfigurationOptional, propertyName, widgetConfiguration));
        }
    }

    @NonNull
    public List<WidgetConfiguration> retrieveWidgets(@Nullable final String propertyName) {
        // A null property name yields a new empty list without touching storage.
        if (propertyName == null) {
            return new ArrayList<>();
        }

        final String rawCardsData = propertyService.getStringProperty(propertyName);

        // Built-in entries are added only when some data is already stored; a missing or empty
        // property returns a plain empty list.
        if (!Strings.isNullOrEmpty(rawCardsData)) {
            final Type typeOfList = new TypeToken<ArrayList<WidgetConfiguration>>() {}.getType();
            List<WidgetConfiguration> persistedWidgetConfigurations = gson.fromJson(rawCardsData, typeOfList);

            // For the dynamicCards list, each missing built-in type is appended with a random
            // correlation id and index 0. These entries exist only in the returned list until a
            // caller saves it.
            if(propertyName.equals(DYNAMIC_WIDGETS)){
                if(doesntContain(persistedWidgetConfigurations, WidgetType.PAS)){
                    persistedWidgetConfigurations.add(new WidgetConfiguration(WidgetType.PAS, UUID.randomUUID().toString(), 0));
                }

                // This entry is added only while its feature flag is on and its info text is
                // non-empty.
                if(doesntContain(persistedWidgetConfigurations, WidgetType.REGISTER_JOURNEY) && RuntimeBehavior.isFeatureEnabled(FeatureFlag.REGISTER_JOURNEY) && !FeatureTogglePreference.getWidgetRegisterJourneyInfoText().isEmpty()){
                    persistedWidgetConfigurations.add(new WidgetConfiguration(WidgetType.REGISTER_JOURNEY, UUID.randomUUID().toString(), 0));
                }

                if(doesntContain(persistedWidgetConfigurations, WidgetType.HIGHLIGHTED_FEATURES)){
                    persistedWidgetConfigurations.add(new WidgetConfiguration(WidgetType.HIGHLIGHTED_FEATURES, UUID.randomUUID().toString(), 0));
                }

                if(doesntContain(persistedWidgetConfigurations, WidgetType.TRAIN_DETECTION)){
                    persistedWidgetConfigurations.add(new WidgetConfiguration(WidgetType.TRAIN_DETECTION, UUID.randomUUID().toString(), 0));
                }
            }

            // Sorts by index ascending. Collections.sort is stable, so an added index 0 entry
            // lands after a stored index 0 entry: stored A(0), B(1) plus PAS(0) gives A, PAS, B.
            Collections.sort(persistedWidgetConfigurations, (WidgetConfiguration o1, WidgetConfiguration o2)-> o1.getIndex() - o2.getIndex());

            return persistedWidgetConfigurations;
        }

        return new ArrayList<>();
    }

    /**
     * Name of the property whose list receives the built-in entries on every read.
     */
    public final static String DYNAMIC_WIDGETS = "dynamicCards";
}
