/*
 * Makes a list of MaterialButtons act as a single-choice group of location types. A click unchecks
 * every other button, and if the clicked one is checked at that point, delegateListener is told
 * with selected set to true. Each button also gets an accessibility description built from a label
 * chosen by its id. Button ids map to MyLocationType, and getSelectedLocationType reads the
 * current choice from the checked state.
 */
package nl.ns.feature.favorite.location.fragment.ui

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import nl.ns.feature.favorite.location.R
import nl.ns.lib.places.model.MyLocationType

class LocationTypeRadioGroup(
    val radios: List<MaterialButton>,
) {
    /**
     * Can be set after construction; while it is null, clicks still uncheck the other buttons but
     * nobody is notified.
     */
    var delegateListener: OnLocationTypeChangeListener? = null

    init {
        // The clicked button's own checked state is left as it is, so a click that leaves it
        // unchecked sends no notification.
        val clickListener = View.OnClickListener { view ->
            radios.forEach {
                if (it != view) {
                    it.isChecked = false
                } else {
                    if (it.isChecked) {
                        delegateListener?.onLocationTypeChanged(
                            it,
                            true
                        )
                    }
                }
            }
        }
        radios.forEach {
            it.setOnClickListener(clickListener)
            // Runs once per button at construction, so buttons added to the list later get neither
            // the listener nor a description.
            applyDescription(it)
        }
    }

    interface OnLocationTypeChangeListener {
        fun onLocationTypeChanged(view: View, selected: Boolean)
    }

    /**
     * Unknown ids fall back to DEFAULT, so any view can be passed without error.
     */
    fun getMyLocationType(button: View): MyLocationType {
        return when (button.id) {
            R.id.selectHomeImage -> MyLocationType.HOME
            R.id.selectWorkImage -> MyLocationType.WORK
            R.id.selectSchoolImage -> MyLocationType.SCHOOL
            R.id.selectStationImage -> MyLocationType.STATION
            else -> MyLocationType.DEFAULT
        }
    }

    private fun applyDescription(button: MaterialButton) {
        val description = button.context.getString(describeButton(button))
        // The type label is passed as the format argument of the shared description string.
        button.contentDescription = button.resources.getString(
            nl.ns.framework.localization.content.R.string.favorite_location_type_description,
            description
        )
    }

    @StringRes
    private fun describeButton(button: View): Int {
        return when (button.id) {
            R.id.selectHomeImage -> nl.ns.framework.localization.content.R.string.favorite_location_type_home
            R.id.selectWorkImage -> nl.ns.framework.localization.content.R.string.favorite_location_type_work
            R.id.selectSchoolImage -> nl.ns.framework.localization.content.R.string.favorite_location_type_school
            R.id.selectStationImage -> nl.ns.framework.localization.content.R.string.favorite_location_type_station
            else -> nl.ns.framework.localization.content.R.string.favorite_location_type_default
        }
    }

    fun getSelectedLocationType(): MyLocationType? {
        // Returns null when no button is checked; if several are checked, the first in list order
        // wins.
        return radios.firstOrNull { it.isChecked }?.let(::getMyLocationType)
    }
}
