/*
 * Shows one travel assistance restriction note as a full-width, fixed-height row with a list item
 * background. The constructor inflates the row layout into this view and keeps a SuperAndroidQuery
 * over it in saq. update then writes the text in bold into meldingTekst. A known restriction key
 * maps to a string resource, which is shown only when the app language code is en; in every other
 * case the note's own value is shown.
 */
package nl.ns.android.activity.reisplanner.commonv5

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import nl.ns.android.activity.R
import nl.ns.android.service.backendapis.reisinfo.domain.Note
import nl.ns.android.util.language.LanguageHelper
import nl.ns.commonandroid.util.PrivateFonts
import nl.ns.commonandroid.util.SuperAndroidQuery

/**
 * Maakt een view bedoeld voor Pas meldingen
 */
class ReisAdviesPasMeldingView : RelativeLayout {

    /**
     * Query helper over the inflated row, assigned in the two-argument constructor that the
     * one-argument constructor delegates to.
     */
    val saq: SuperAndroidQuery

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        saq = SuperAndroidQuery(View.inflate(context, R.layout.reisadvies_row_pasmelding, this))
        // Sets the row to match the parent's width and to the height of the
        // reisadvies_pas_melding_height dimension in pixels.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.reisadvies_pas_melding_height)
        )
        ViewCompat.setBackground(
            this,
            ContextCompat.getDrawable(context, R.drawable.default_list_item_background)
        )
    }

    fun update(note: Note) {
        // Removes the travelAssistance_restriction_ prefix before matching, so
        // travelAssistance_restriction_station_blocked selects pas_melding_station_geblokkeerd. An
        // unknown key yields null and falls through to the elvis branch, which shows note.value.
        when (val key = note.key.replace("travelAssistance_restriction_", "")) {
            "minimal_time_assistance_exceeded" -> R.string.pas_melding_minimale_tijd
            "minimal_time_train_exceeded" -> R.string.pas_melding_minimale_tijd_trein
            "guaranteed_time_train_exceed" -> R.string.pas_melding_gegarandeerde_bookingsdatum_trein_verstreken
            "station_blocked" -> R.string.pas_melding_station_geblokkeerd
            "corner_bridge" -> R.string.pas_melding_hoekbrug
            "outside_opening_hours" -> R.string.pas_melding_geen_assistentie_tijdstip
            "station_capacity_reached" -> R.string.pas_melding_station_capaciteit
            "train_capacity_reached" -> R.string.pas_melding_trein_capaciteit
            "platform_blocked" -> R.string.pas_melding_platform_geblockeerd
            "too_far_in_the_future" -> R.string.pas_melding_datum_toekomst
            "overlap_existing_booking" -> R.string.pas_melding_overlap_bestaande_boeking
            "booking_disabled" -> R.string.pas_melding_boeken_uitgeschakeld
            "guaranteed_time_assistance_exceed" -> R.string.pas_melding_gegarandeerde_bookingsdatum_verstreken
            "station_without_assistance" -> R.string.pas_melding_station_geen_assistentie
            else -> null
        }?.let {
            if (LanguageHelper.getLanguageCode() == "en") {
                saq.id(R.id.meldingTekst).text(it).textStyle(PrivateFonts.NsBold)
            } else {
                saq.id(R.id.meldingTekst).text(note.value).textStyle(PrivateFonts.NsBold)
            }
        } ?: saq.id(R.id.meldingTekst).text(note.value).textStyle(PrivateFonts.NsBold)
    }
}
