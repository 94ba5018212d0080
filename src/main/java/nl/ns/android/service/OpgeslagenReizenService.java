/*
 * Contract for storing, reading, correcting and deleting the user's saved trips (MijnReis), plus
 * their wake-up alarms and notification checks.
 */
package nl.ns.android.service;

import androidx.annotation.NonNull;

import hirondelle.date4j.DateTime;

import java.util.List;

import nl.ns.android.domein.MijnReis;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.util.Optional;

public interface OpgeslagenReizenService {

    /**
     * Returns the id of a saved trip that matches the given trip, or absent.
     */
    Optional<Long> contains(Trip trip);

    void deleteWekker(long mijnReisId);

    List<MijnReis> getGecorrigeerdeMijnReizen(DateTime now, boolean toonHerhalingen);

    MijnReis getMijnReis(Long id);

    MijnReis getMijnReisByItineraryId(@NonNull String itineraryId);

    List<MijnReis> getMijnReizen();

    List<MijnReis> getMijnReizen(boolean zonderHerhalingen);

    List<MijnReis> getMijnReizenVoorCalender();

    /**
     * True while fewer trips are saved than the allowed maximum.
     */
    boolean isNotMaximumMijnReizenReached();

    void opschonenEenmaligeMeldingen();

    Long saveOrUpdate(MijnReis mijnReis);

    boolean shouldShowNotification(String itineraryId);

    void updateTripsForNextRepeatDay(List<MijnReis> mijnReisInformatieList, DateTime now, boolean tripIsOpgeslagen);

    void verwijderMijnReis(MijnReis mijnReis);

    void verwijderMijnReizen();

}
