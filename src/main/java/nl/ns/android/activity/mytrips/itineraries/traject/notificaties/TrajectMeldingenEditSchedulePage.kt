/*
 * Edits how a saved trip is monitored: setTraject must be called first, because it loads the
 * trip's monitoring settings (or defaults) into the switches, schedule pickers and delay gauge,
 * and the next button relies on the fields it sets. On save, the widget state is copied back into
 * the monitoring object, validated, written to the repository, and the hosting activity is
 * finished. A validation error instead shows its message in a dialog. While an interval gauge is
 * being dragged, the surrounding scroll view is locked so the drag is not read as a scroll.
 */
package nl.ns.android.activity.mytrips.itineraries.traject.notificaties

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Alert
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AlertType
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.TrajectBewaking
import nl.ns.android.activity.mytrips.trajecten.traject.notificaties.validator.TrajectBewakingScheduleValidator
import nl.ns.android.commonandroid.intervalpicker.IntervalGauge
import nl.ns.android.commonandroid.validation.ValidationError
import nl.ns.android.trajectbewaking.database.TrajectenRepository
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.content.R
import nl.ns.spaghetti.databinding.ViewTrajectMeldingenEditScheduleBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrajectMeldingenEditSchedulePage constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IntervalGauge.OnInteractionFeedbackListener, KoinComponent {

    private val binding = ViewTrajectMeldingenEditScheduleBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both lateinit fields are set only by setTraject, so pressing next before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var traject: Traject
    private lateinit var trajectBewaking: TrajectBewaking
    private var validator = TrajectBewakingScheduleValidator()

    private val trajectenRepository: TrajectenRepository by inject()

    private val analyticsTracker: AnalyticsTracker by inject()

    init {
        with(binding) {
            wekkerConfiguration.apply {
                setWekkerLabel(R.string.itinerary_notifications_delay_notification_label)
                // Bounds the delay gauge to MIN..MAX; its minutes value becomes the threshold of
                // the delay alert built on save.
                setMin(MIN)
                setMax(MAX)
            }
        }
        bindOnClickListeners()
    }

    private fun bindOnClickListeners() {
        with(binding) {
            outboundSchedulePicker.intervalGauge.apply {
                setOnInteractionFeedbackListener(this@TrajectMeldingenEditSchedulePage)
            }
            returnSchedulePicker.intervalGauge.apply {
                setOnInteractionFeedbackListener(this@TrajectMeldingenEditSchedulePage)
            }
            // The scroll is posted so it runs after layout, letting the bottom of the scroll view
            // include the newly shown gauge.
            returnSchedulePicker.setOnGaugeVisibilityChangedListener {
                if (it) {
                    clickThroughScrollView.post {
                        clickThroughScrollView.fullScroll(ScrollView.FOCUS_DOWN)
                    }
                }
            }
            bewakenRetour.setOnCheckedChangeListener { _, isChecked ->
                returnSchedulePicker.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (isChecked) {
                    analyticsTracker.trackSelectContent(
                        "button",
                        "my_trajectory_return_trip_notifications_enabled"
                    )
                    // The 300 ms delay lets the return picker, just made visible, take its place
                    // before scrolling to the bottom.
                    clickThroughScrollView.postDelayed({
                        binding.clickThroughScrollView.fullScroll(ScrollView.FOCUS_DOWN)
                    }, 300)
                } else {
                    analyticsTracker.trackSelectContent(
                        "button",
                        "my_trajectory_return_trip_notifications_disabled"
                    )
                }
            }
            next.setOnClickListener {
                nextClicked()
            }
        }
    }

    private fun nextClicked() {

        analyticsTracker.trackSelectContent(
            "button",
            "my_trajectory_save"
        )

        populateTrajectBewaking()
        // Validation runs on the object just filled from the widgets, so it checks what the user
        // sees.
        val result = validator.validate(trajectBewaking)
        if (!result.hasErrors()) {
            populateTrajectBewaking()
            trajectenRepository.insertOrUpdate(traject)
            (context as? Activity)?.finish()
        } else {
            // Only the first error is shown, and it is cast to ValidationError to read its string
            // resource.
            val message = result.first.get() as ValidationError
            MaterialAlertDialogBuilder(context)
                .setMessage(message.resourceId)
                .setPositiveButton(R.string.global_ok, null)
                .show()
        }
    }

    private fun populateTrajectBewaking() {
        trajectBewaking.apply {
            isRetour = binding.bewakenRetour.isChecked
            if (binding.bewakenRetour.isChecked) {
                returnSchedule = binding.returnSchedulePicker.repeatSchedule
            } else {
                // Unchecking return monitoring drops any return schedule instead of keeping a
                // hidden one.
                returnSchedule = null
            }
            setRepeatSchedule(binding.outboundSchedulePicker.repeatSchedule)
            // Alerts are rebuilt from scratch on each save. For example, a gauge at 15 with the
            // toggle off yields three alerts: works, disruptions, and a 15-minute delay alert.
            clearAlerts()
            addAlert(TrajectBewaking.WERKZAAMHEDEN_ALERT)
            addAlert(TrajectBewaking.STORINGEN_ALERT)
            addAlert(Alert.createDelayAlert(binding.wekkerConfiguration.minutes))
            if (binding.toggleNotificationForOtherMaterial.isChecked) {
                addAlert(TrajectBewaking.ACCESSIBILITY_CHANGE_ALERT)
            }
            // Attaching the object to the trip is what lets insertOrUpdate(traject) persist these
            // settings.
            traject.setTrajectBewaking(this)
        }
    }

    /**
     * Locks scrolling on touch-down; onActionUp unlocks it, so the two calls must stay paired.
     */
    override fun onActionDown(grabbed: Boolean) {
        binding.clickThroughScrollView.setScrollable(false)
    }

    override fun onActionUp() {
        binding.clickThroughScrollView.setScrollable(true)
    }

    fun setTraject(traject: Traject) {
        this.traject = traject
        // A trip without saved monitoring starts from TrajectBewaking.createDefault(), which is
        // saved only when the user presses next.
        this.trajectBewaking = if (traject.trajectBewaking.isPresent) {
            traject.trajectBewaking.get()
        } else {
            TrajectBewaking.createDefault()
        }
        with(binding.bewakenRetour) {
            isChecked = trajectBewaking.isRetour
        }
        with(binding.toggleNotificationForOtherMaterial) {
            isChecked = trajectBewaking.hasAlert(AlertType.ACCESSIBILITY_CHANGE)
        }

        with(binding.returnSchedulePicker) {
            visibility = (if (trajectBewaking.isRetour) View.VISIBLE else View.GONE)
        }
        binding.outboundSchedulePicker.update(
            trajectBewaking.outboundSchedule
        )
        binding.returnSchedulePicker.update(trajectBewaking.returnSchedule)
        // The return gauge is opened for a new trip, or for a saved one without return monitoring;
        // otherwise it keeps its default state.
        if (traject.trajectBewaking.isPresent) {
            if (!trajectBewaking.isRetour) {
                binding.returnSchedulePicker.setGaugeVisibility(true)
            }
        } else {
            binding.returnSchedulePicker.setGaugeVisibility(true)
        }
        // Without a delay alert, the gauge keeps the value it already has.
        if (trajectBewaking.delayAlert.isPresent) {
            binding.wekkerConfiguration.update(trajectBewaking.delayAlert.get().getDelayBeforeDelayNotification())
        }
    }

    companion object {

        private const val MIN = 5
        private const val MAX = 60
    }
}
