/*
 * Content description factory that returns an empty string for every leg, so a view given it gets
 * no spoken description.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription;

import android.content.Context;

import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.commonandroid.util.Optional;

public class EmptyContentDescriptionFactory extends ContentDescriptionAbstractFactory {

    @Override
    public String getContentDescription(Context context, Leg leg, Optional<Leg> previousLeg, TravelRequest travelRequest) {
        return "";
    }
}
