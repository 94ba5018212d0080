/*
 * A list row showing a day heading; the binding is inflated into this layout when it is
 * constructed, and update only rewrites the label text.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import hirondelle.date4j.DateTime

import java.util.Locale

import nl.ns.android.activity.databinding.ViewReismogelijkheidDatumSeparatorBinding

class DateSeparatorView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = ViewReismogelijkheidDatumSeparatorBinding.inflate(LayoutInflater.from(context), this)

    fun update(dateTime: DateTime) {
        // With the default locale's names, the full weekday, the unpadded day number and the full
        // month name give, for example, "Monday 3 March".
        binding.label.text = dateTime.format("WWWW D MMMM", Locale.getDefault())
    }
}
