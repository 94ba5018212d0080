package nl.ns.component.planner.model.train

import nl.ns.component.planner.R
import nl.ns.framework.localization.content.legacy.R as translationsR

/**
 * Facilities that can be available in a train.
 *
 * @param imageResource the image resource which will be shown in the UI
 * @param textResource the text resource which will be shown in the UI
 * @param url the path of the page with more information about the facility
 */
enum class TrainFacilityType(val imageResource: Int, val textResource: Int, val url: String) {
    /**
     * Each entry ties an icon, a label and a relative info page path together; adding an entry
     * needs all three.
     */
    WIFI(R.drawable.ic_traininfo_wifi, translationsR.string.treinfaciliteit_wifi, "/klantenservice/treinen/wifi"),
    TOILET(R.drawable.ic_traininfo_wc, translationsR.string.treinfaciliteit_toilet, "/klantenservice/treinen/toilet"),
    STILTE(R.drawable.ic_traininfo_silence, translationsR.string.treinfaciliteit_stilte, "/klantenservice/treinen/stiltecoupe"),
    STROOM(R.drawable.ic_traininfo_power, translationsR.string.treinfaciliteit_stroom, "/klantenservice/treinen/stopcontact"),
    TOEGANKELIJK(R.drawable.ic_traininfo_access, translationsR.string.treinfaciliteit_toegankelijk, "/klantenservice/treinen/toegankelijkheid"),
    FIETS(R.drawable.ic_traininfo_bicycle, translationsR.string.treinfaciliteit_fiets, "/klantenservice/treinen/fiets"),
}
