/*
 * Names the app's intercept locations and holds each one's Qualtrics intercept identifier string.
 * The raw value is private and readable only through `id`.
 */
package nl.ns.framework.feedback

enum class QualtricsIntercept(private val surveyId: String) {
    DOTT_RIDE_SESSION_ENDED("SI_9HbTdzEt3VUNJYy"),
    JOURNEY_CES_TRAVEL_PLANNER("SI_9Wwzei1x247eZgy"),
    MORE_MENU("SI_9FAfl520OktGQ0C"),
    PARKING_SESSION_ENDED("SI_5pdyafQlckFt5jw"),
    SAVED_TRIPS_WIDGET("SI_cHF5wqWiLK3ueZU"),
    MAINTENANCE_DETAIL_FAQ("SI_5cqsVlsSfcFZw4m"),
    CALAMITIES_DISRUPTIONS_MAINTENANCE_DETAIL("SI_5cCmfO8zGVcqq9g"),
    NAW_CES("SI_6huEbcp4NWoM0XI"),
    OV_FIETS_AVAILABILITY_FORECAST("SI_effwMRWjiHXJeGG"),
    NEW_TRAVEL_PLANNER("SI_25X0HWHdXCFWKmW"),
    PERSONAL_DISRUPTIONS_WIDGET("SI_eeLUthOeXaljYKW"),
    ;

    val id: String
        get() = surveyId
}
