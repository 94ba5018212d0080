/*
 * Shows a bottom sheet for switching a card to the other travel class and sends that request to
 * the backend. The user picks one of three durations, and the choice is stored in
 * selectedClassSwitch. For the end-date option, cards that allow a time use a DateTimePicker
 * fragment, whose result arrives through EventBus in onEvent. Other cards use a platform
 * DatePickerDialog that fills year/month/day. performClassSwitchClicked validates that shared
 * state, and executeClassSwitch builds and sends the request. The success handler updates the
 * stored card, reloads the widgets and replaces this modal with a success sheet.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import de.greenrobot.event.EventBus
import hirondelle.date4j.DateTime
import java.util.EnumSet
import java.util.TimeZone
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ClassSwitchBottomSheetBinding
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.mijnns.overview.widgets.ReloadMijnNsWidgetsEvent
import nl.ns.android.commonandroid.datepicker.DateTimePicker
import nl.ns.android.commonandroid.modals.getModalSupport
import nl.ns.android.commonandroid.modals.hideModalView
import nl.ns.android.commonandroid.modals.showModal
import nl.ns.android.domein.klasse.Klasse
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.android.service.backendapis.classswitch.ClassSwitchHelper
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.android.service.backendapis.customer.ClassSwitchDuration
import nl.ns.android.service.backendapis.customer.ClassSwitchRequest
import nl.ns.android.service.backendapis.customer.ClassSwitchResult
import nl.ns.android.util.Preferences
import nl.ns.commonandroid.customviews.dialog.AlertDialogHelper
import nl.ns.commonandroid.util.Optional
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * The caller owns compositeSubscription, and the pending request is added to it. widget may be
 * null; on success it only receives onResume.
 */
@SuppressLint("ViewConstructor")
class ClassSwitchBottomSheet(
    private val widget: ClassSwitchWidget?,
    context: Context,
    lifecycle: Lifecycle,
    private val card: ClassStatus,
    private val compositeSubscription: CompositeSubscription,
) : RelativeLayout(context, null), LifecycleObserver, KoinComponent {

    /**
     * Holds the date-only end date as the platform picker reports it, so month is zero-based. A
     * year of 0 is the "nothing picked yet" marker checked in performClassSwitchClicked.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Used only when the card can select a time. It is filled from the DateTimeSelectedEvent, not
     * by a callback.
     */
    private var selectedDate: DateTime? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var dateTimePickerDialog: DateTimePicker? = null
    private val binding: ClassSwitchBottomSheetBinding

    /**
     * Holds one of the companion constants. The init block clicks the end-of-day row, so in
     * practice this starts as TILL_END_OF_DAY.
     */
    private var selectedClassSwitch: Int? = null

    /**
     * Seeds the picker with the previous choice, or with now in the default zone when nothing was
     * chosen yet.
     */
    private val dateTimePickerClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val activity = context as? FragmentActivity
            if (activity != null) {
                val selectedDate = selectedDate ?: DateTime.now(TimeZone.getDefault())
                dateTimePickerDialog = DateTimePicker.newInstance(EnumSet.noneOf(DateTimePicker.Option::class.java), Optional.absent(), Optional.of(selectedDate))
                dateTimePickerDialog?.show(activity.supportFragmentManager, "picker")
            }
        }
    }

    private val datePickerClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // datePickerDialog exists only for cards that cannot select a time, so for other cards
            // these safe calls do nothing.
            datePickerDialog?.updateDate(year, month, day)
            datePickerDialog?.show()
        }
    }

    /**
     * Enables the switch button only once a real date is chosen, because the end-date row itself
     * does not enable it.
     */
    private val mDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
        this.year = year
        this.month = month
        day = dayOfMonth
        binding.classSwitchButton.isEnabled = true
        updateDate()
    }

    private val analyticsTracker: AnalyticsTracker by inject()

    private val resetDateClickListener = View.OnClickListener {
    }

    init {
        // Inflates into this layout; every later binding access depends on this running first.
        binding = ClassSwitchBottomSheetBinding.inflate(LayoutInflater.from(context), this)
        // Observing the lifecycle drives the EventBus registration in onResume and onPause.
        lifecycle.addObserver(this)
        binding.infoText.text = context.getText(R.string.widget_class_switch_modal_info_1)
        binding.terms.setOnClickListener { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.widget_class_switch_terms_url)))) }
        binding.classSwitchButton.setOnClickListener { performClassSwitchClicked() }
        // Must follow the inflate, because it wires the row listeners and preselects the
        // end-of-day row.
        initDatePickerDialog()
        binding.cancelButton.setOnClickListener { view: View? ->
            context.getModalSupport().hideModalView()
        }

        // Shows the stored copy of the card whose number matches; if none matches, the card view
        // stays unfilled.
        val card =
            OvChipCardsPreferences.myOvChipCards.find { card.cardNumber == it.cardNumber }
        if (card != null) {
            binding.cardView.update(card)
            binding.cardView.checkedIconVisible(true)
            binding.cardView.optionsVisible(false)
        }
    }

    /**
     * The requested class is the opposite of the active one: "1" gives "2", and any other value
     * gives "1". An end date is set only for WITH_END_DATE. Cards that allow a time use
     * selectedDate; others get a date-only value built from the picker fields.
     */
    private fun createKlassenWissel(checkedRadioButtonUntilId: Int, card: ClassStatus): ClassSwitchRequest {
        val requestedClass = if (card.activeClass.equals("1", ignoreCase = true)) "2" else "1"
        // An unknown id throws. The ids passed here come only from the companion constants set by
        // the row listeners.
        val switchDuration: ClassSwitchDuration = when (checkedRadioButtonUntilId) {
            TILL_END_OF_DAY -> ClassSwitchDuration.TILL_END_OF_DAY
            INDEFINITELY -> ClassSwitchDuration.INDEFINITELY
            WITH_END_DATE -> ClassSwitchDuration.WITH_END_DATE
            else -> throw IllegalArgumentException("There is no case implemented for the class switch radio button until view with id: $checkedRadioButtonUntilId")
        }
        var requestedEndDate: DateTime? = null
        if (card.canSelectTime && switchDuration == ClassSwitchDuration.WITH_END_DATE) {
            requestedEndDate = selectedDate
        } else if (!card.canSelectTime && switchDuration == ClassSwitchDuration.WITH_END_DATE) {
            // The picker month is zero-based, so a stored month of 2 becomes month 3 here.
            requestedEndDate = DateTime.forDateOnly(year, month + 1, day)
        }
        return ClassSwitchRequest(requestedClass, switchDuration, requestedEndDate)
    }

    /**
     * Clears the checkmark on all three rows so the caller can mark just one. It resets the
     * end-date label but keeps any previously picked date values.
     */
    private fun deselectIconsAndDate() {
        binding.endDay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.neverEnding.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.endDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.endDate.text = resources.getString(R.string.widget_class_switch_modal_valid_select, "")
    }

    /**
     * Looks up the stored card again because ClassSwitchHelper and the analytics step need its
     * type, which ClassStatus does not supply here.
     */
    private fun executeClassSwitch(
        checkedRadioButtonId: Int,
    ) {
        val card =
            OvChipCardsPreferences.myOvChipCards.find {
                card.cardNumber == it.cardNumber
            }
        if (card == null) return

        val klasseWissel = createKlassenWissel(checkedRadioButtonId, this.card)
        val requestedEndDate = klasseWissel.requestedEndDate
        if (requestedEndDate != null) {
            // Rejects an end date in the past before any UI is locked or any request is sent.
            if (requestedEndDate.isInThePast(TimeZone.getDefault())) {
                AlertDialogHelper.createSimpleOkDialogAndShow(R.string.widget_class_switch_past_date, R.string.ok, context as Activity)
                return
            }
        }

        // Locks both buttons while the request runs so it cannot be sent twice. doAfterTerminate
        // unlocks them after both success and error.
        binding.loader.visibility = View.VISIBLE
        binding.cancelButton.isEnabled = false
        binding.classSwitchButton.isEnabled = false

        // Used as a statement, so card types other than these two track nothing.
        when (card.type) {
            MyOvChipcard.OvChipcardType.CONSUMER -> analyticsTracker.trackLegacyEvent("Klassewissel", "click", "consumer")
            MyOvChipcard.OvChipcardType.BUSINESS -> analyticsTracker.trackLegacyEvent("Klassewissel", "click", "business")
        }

        compositeSubscription.add(
            ClassSwitchHelper.executeClassSwitch(card, klasseWissel)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    binding.cancelButton.isEnabled = true
                    binding.classSwitchButton.isEnabled = true
                }
                .subscribe(
                    {
                        // requestedClass is always "1" or "2", so the integer parse succeeds.
                        onKlasseWisselSuccess(
                            it,
                            klasseWissel.duration,
                            klasseWissel.requestedEndDate,
                            Klasse.fromCode(Integer.parseInt(klasseWissel.requestedClass)).get(),
                            this.card,
                            binding.loader,
                            context,
                            widget,
                            card.type,
                        )
                    },
                    {
                        // Passes false, so the user sees the unknown-error message rather than the
                        // cancel-error one.
                        onKlasseWisselFailure(false, context, binding.loader)
                    },
                ),
        )
    }

    /**
     * The platform dialog is built only for date-only cards. Its minimum is the start of today in
     * the default zone, so earlier days cannot be chosen.
     */
    private fun initDatePickerDialog() {
        if (!card.canSelectTime) {
            val selectedDate: DateTime = DateTime.now(TimeZone.getDefault())
            val year = selectedDate.year
            // The platform picker expects a zero-based month, while DateTime uses one-based
            // months.
            val month = selectedDate.month - 1
            val day = selectedDate.day
            datePickerDialog = DatePickerDialog(context, mDateSetListener, year, month, month)
            val minDate = DateTime.forDateOnly(year, selectedDate.month, day).getMilliseconds(TimeZone.getDefault())
            datePickerDialog!!.datePicker.minDate = minDate
        }
        // The end-of-day and indefinite rows enable the switch button at once. The end-date row
        // waits for a date to be picked.
        binding.endDay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                deselectIconsAndDate()
                binding.classSwitchButton.isEnabled = true
                selectedClassSwitch = TILL_END_OF_DAY
                binding.endDay.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_vinkje), null)
                resetDateClickListener.onClick(v)
            }
        })
        binding.neverEnding.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                deselectIconsAndDate()
                binding.classSwitchButton.isEnabled = true
                binding.neverEnding.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_vinkje), null)
                selectedClassSwitch = INDEFINITELY
                resetDateClickListener.onClick(v)
            }
        })
        binding.endDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                deselectIconsAndDate()
                binding.endDate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_vinkje), null)
                selectedClassSwitch = WITH_END_DATE
                if (card.canSelectTime) {
                    dateTimePickerClickListener.onClick(v)
                } else {
                    datePickerClickListener.onClick(v)
                }
            }
        })
        // Preselects end of day so the sheet opens with a valid choice.
        binding.endDay.callOnClick()
    }

    /**
     * Checks run in order: no duration chosen, a switch already running, then an end date
     * requested without a picked value. For the last check, time-capable cards test selectedDate
     * and others test the year-0 marker.
     */
    private fun performClassSwitchClicked() {
        if (selectedClassSwitch == null) {
            AlertDialogHelper.createSimpleOkDialogAndShow(R.string.widget_class_switch_choose_validity, R.string.ok, context as Activity)
        } else if (card.isClassSwitchRunning) {
            AlertDialogHelper.createSimpleOkDialogAndShow(R.string.widget_class_switch__running, R.string.ok, context as Activity)
        } else if (card.canSelectTime && selectedClassSwitch == WITH_END_DATE && selectedDate == null) {
            AlertDialogHelper.createSimpleOkDialogAndShow(R.string.widget_class_switch_choose_validity, R.string.ok, context as Activity)
        } else if (!card.canSelectTime && selectedClassSwitch == WITH_END_DATE && year == 0) {
            AlertDialogHelper.createSimpleOkDialogAndShow(R.string.widget_class_switch_choose_validity, R.string.ok, context as Activity)
        } else {
            executeClassSwitch(selectedClassSwitch!!)
        }
    }

    /**
     * When nothing has been picked yet, the time-capable branch returns and leaves the label as it
     * is.
     */
    private fun updateDate() {
        if (card.canSelectTime) {
            if (selectedDate == null) {
                return
            }

            val format = selectedDate!!.format("DD-MM-YYYY hh:mm")
            binding.endDate.text = resources.getString(R.string.widget_class_switch_modal_valid_select, "($format)")
        } else {
            // Adds one to the zero-based month, as createKlassenWissel does.
            val format = DateTime(year, month + 1, day, 0, 0, 0, 0).format("DD-MM-YYYY")
            binding.endDate.text = resources.getString(R.string.widget_class_switch_modal_valid_select, "($format)")
        }
    }

    /**
     * EventBus calls this for each posted DateTimeSelectedEvent while the sheet is registered. A
     * null selection leaves the label unchanged but still enables the button.
     */
    fun onEvent(event: DateTimePicker.DateTimeSelectedEvent) {
        selectedDate = event.selectedDateTime.orNull()
        updateDate()
        binding.classSwitchButton.isEnabled = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Greenrobot EventBus throws when an object registers twice, hence the isRegistered guard.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The handlers here take every view and context as parameters, so they hold no reference to a
     * sheet instance.
     */
    companion object {

        const val TILL_END_OF_DAY = 1
        const val INDEFINITELY = 2
        const val WITH_END_DATE = 3

        /**
         * With a null context it returns early, and the loader stays visible.
         */
        fun onKlasseWisselFailure(
            isCancelled: Boolean,
            context: Context?,
            loader: ProgressBar?,
        ) {
            if (context == null) {
                return
            }

            loader?.visibility = View.GONE
            val message = if (isCancelled) {
                R.string.widget_class_switch_cancel_error
            } else {
                R.string.widget_class_switch_unknown_error
            }
            AlertDialogHelper.createSimpleOkDialogAndShow(
                message,
                R.string.ok,
                context as Activity,
            )
        }

        /**
         * Hides the loader first in both paths. When the backend returns errors, only the first
         * message is shown and nothing is stored or reloaded.
         */
        fun onKlasseWisselSuccess(
            klasseWisselResult: ClassSwitchResult,
            duration: ClassSwitchDuration,
            endDate: DateTime?,
            klasse: Klasse,
            currentCard: ClassStatus,
            loader: ProgressBar?,
            context: Context,
            widget: ClassSwitchWidget?,
            type: MyOvChipcard.OvChipcardType,
        ) {
            loader?.visibility = View.GONE
            if (klasseWisselResult.errors.any()) {
                AlertDialogHelper.createSimpleOkDialogAndShow(
                    klasseWisselResult.errors.first().messageText,
                    R.string.ok,
                    context as Activity,
                )
                return
            }
            val card =
                OvChipCardsPreferences.myOvChipCards.find { currentCard.cardNumber == it.cardNumber }
            card?.apply {
                // Marks the stored card as switching locally and persists it, so the widgets show
                // the pending class when they reload.
                classSwitchRequestedClass = klasse.klasseCode.toString()
                classSwitchRunningLocal = true
                OvChipCardsPreferences.updateCard(this)
            }

            // Only business cards record a switch timestamp.
            if (type == MyOvChipcard.OvChipcardType.BUSINESS) {
                Preferences.setClassSwitchTimestamp(System.currentTimeMillis())
            }
            EventBus.getDefault().post(ReloadMijnNsWidgetsEvent())
            widget?.onResume()

            // Hides this sheet and then shows the success sheet with the class, duration and end
            // date that were requested.
            context.getModalSupport().hideModalView()
            context.getModalSupport().showModal(ClassSwitchSuccesBottomSheet(context, klasse.klasseCode, duration, endDate))
        }
    }
}
