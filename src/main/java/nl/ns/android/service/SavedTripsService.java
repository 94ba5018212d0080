/*
 * Declares the operations on stored trips: reading them all, by id or by itinerary id, or filtered
 * by repeat days; saving and deleting them; advancing repeating trips to their next day; removing
 * one-off trips; and deciding whether a notification should show.
 */
package nl.ns.android.service;

import androidx.annotation.NonNull;

import java.time.ZonedDateTime;
import java.util.Optional;

import java.util.List;

import nl.ns.android.domein.MijnReis;
import nl.ns.core.travelplanner.domain.model.Trip;

public interface SavedTripsService {

    List<MijnReis> getGecorrigeerdeMijnReizen(ZonedDateTime clock, boolean updateFromBackend);

    MijnReis getMijnReis(Long mijnReisId);

    MijnReis getMijnReisByItineraryId(@NonNull String itineraryId);

    List<MijnReis> getMijnReizen();

    List<MijnReis> getMijnReizen(boolean withoutRepeatDays);

    List<MijnReis> getMijnReizenVoorCalender();

    int deleteMijnReizen();

    Optional<Long> contains(Trip trip);

    boolean isNotMaximumMijnReizenReached();

    boolean shouldShowNotification(String itineraryId);

    void verwijderMijnReis(MijnReis mijnReis);

    void updateTripsForNextRepeatDay(List<MijnReis> mijnReizen, ZonedDateTime now, boolean removeIfOutdated);

    Long saveOrUpdate(MijnReis reis);

    void opschonenEenmaligeMeldingen();
}
