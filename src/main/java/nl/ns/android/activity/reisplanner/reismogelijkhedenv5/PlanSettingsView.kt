/*
 * Shows a planner settings bar whose two buttons are filled from a TravelRequest. The init block
 * inflates the layout into this view, and the constructor fails if that inflation fails.
 * setRequest sets both button texts and click handlers. Each click first logs an analytics event
 * and then calls the given listener. Calling setRequest again replaces the earlier text and
 * listeners.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.text.HtmlCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import hirondelle.date4j.DateTime

import java.util.TimeZone

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ViewPlanSettingsBinding
import nl.ns.android.exception.NSInflateException
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.util.DateUtil
import nl.ns.android.util.extensions.getString
import nl.ns.android.util.extensions.isXSConfiguration
import nl.ns.component.legacy.commonandroid.util.Preconditions
import nl.ns.framework.analytics.AnalyticsTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlanSettingsView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
        RelativeLayout(context, attrs), KoinComponent {

    /**
     * Resolved lazily through Koin on first use, which is the first button click.
     */
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Assigned once in init, which runs after this declaration, so it is always set before
     * setRequest can be called.
     */
    private val binding: ViewPlanSettingsBinding

    /**
     * Receives the two button clicks wired in setRequest.
     */
    interface OnPlanActionsClickedListener {
        fun onOptionsClicked()
        fun onTimeClicked()
    }

    /**
     * Throws through Preconditions when the listener is null, before any view is changed.
     */
    fun setRequest(travelRequest: TravelRequest, onPlanActionsClickedListener: OnPlanActionsClickedListener) {
        Preconditions.checkNotNull(onPlanActionsClickedListener)
        // Uses the "now" string when DateUtil.isNow matches the request date against the current
        // default-zone time. Otherwise it formats the date with localized month, weekday and am/pm
        // arrays. Both results are then lowercased.
        val dateString = if (DateUtil.isNow(
                        DateTime.now(TimeZone.getDefault()), DateUtil.dateToDateTime(travelRequest.date))) {
            getString(R.string.travel_planner_form_date_now)
        }
        else {
            DateUtil.formatUsingCustomTranslations(context, DateUtil.dateToDateTime(travelRequest.date), TIME_FORMAT,
                    R.array.monthsShort, R.array.weekDaysCapital, R.array.am_pm)
        }.toLowerCase()
        // Picks the abbreviated label on XS screens, and the departure or arrival label from
        // isDepartureDate.
        val timeDateText =
                if (isXSConfiguration(resources.configuration)) {
                    if (travelRequest.isDepartureDate) {
                        getString(R.string.travel_planner_form_date_button_departure_abbreviated)
                    }
                    else {
                        getString(R.string.travel_planner_form_date_button_arrival_abbreviated)
                    }
                }
                else {
                    if (travelRequest.isDepartureDate) {
                        getString(R.string.travel_planner_form_date_button_departure)
                    }
                    else {
                        getString(R.string.travel_planner_form_date_button_arrival)
                    }
                }

        // The label is bold and the lowercased date follows a space. Flag 0 is HtmlCompat's legacy
        // parse mode.
        binding.timeDateButton.text = HtmlCompat.fromHtml("<b>$timeDateText</b> $dateString", 0)


        binding.optionsButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analyticsTracker.trackLegacyEvent("ReisMogelijkheid", "Click", "OpenExtraOpties", 0L)
                onPlanActionsClickedListener.onOptionsClicked()
            }
        })

        binding.timeDateButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analyticsTracker.trackLegacyEvent("ReisMogelijkheid", "Click", "OpenDatePicker", 0L)
                onPlanActionsClickedListener.onTimeClicked()
            }
        })
        val optionsTitle = getString(R.string.travel_planner_form_button_options)
        // Count of selected extra options, separated by a thin-spaced middle dot
        val optionsCount =
                if (travelRequest.extraOptionsCount > 0)
                    "\u2009\u00b7\u2009" + travelRequest.extraOptionsCount else getString(R.string.empty)
        // With extraOptionsCount 3, the options title gets a thin space, a middle dot, a thin
        // space and 3 appended. With 0 or less, only the empty string resource is appended.
        binding.optionsButton.text = optionsTitle + optionsCount
    }

    companion object {
        private const val TIME_FORMAT = "hh:mm WWWW DD MMMM"
    }

    init {
        binding = try {
            ViewPlanSettingsBinding.inflate(LayoutInflater.from(context), this, true)
        }
        catch (e: Exception) {
            // Records the failure wrapped in NSInflateException, then rethrows the original, so
            // construction still fails.
            FirebaseCrashlytics.getInstance().recordException(NSInflateException(e))
            throw e
        }
    }
}
