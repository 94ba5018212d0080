/*
 * Is what application code calls on the profile client. initialize must come first; until it has
 * run, ElriFenClientImpl drops profile values, objectives and events, and createProfile and
 * updateProfile report NotEnabled.
 */
package com.elrifen;

import android.app.Activity;

import com.elrifen.impl.configuration.ElriFenConfiguration;
import com.elrifen.impl.profile.Profile;
import com.elrifen.plugin.events.ElriFenEventManager;

import java.util.Map;

/**
 * The client of the ElriFen profile server: keeps the profile of this device, and sends its
 * changes and events to the server.
 */
public interface ElriFenClient {
    /**
     * Only the first call sets the client up; later calls ignore their configuration but still
     * report through callback whether the client is enabled.
     */
    void initialize(ElriFenConfiguration configuration, Callback callback);

    /**
     * The profile of this device; throws a NullPointerException while the server has not created
     * one yet.
     */
    Profile getProfile();

    void createProfile(Callback callback);

    void updateProfile(Callback callback);

    ElriFenEventManager getEventManager();

    void addProfileValue(String property, String value);

    void setPrivacyLegislation(String privacyLegislation);

    void addConsentedObjective(String objectiveId);

    void addRefusedObjective(String objectiveId);

    void createEvent(String eventType, Map<String, ?> properties);

    void createPageViewEvent(String screenName, Activity activity);

    void createViewEvent(String interactionId);
}
