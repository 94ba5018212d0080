/*
 * Drives the class switch widget for one card. updateWidget first asks whether a switch is
 * pending; if not, it loads the card's class status and check-in age into widgetState and may
 * schedule a later reload. The user picks a duration and, for WITH_END_DATE, an end date through
 * the date picker event. executeClassSwitch and cancelClassSwitch act only once widgetState holds
 * GetCardDetailsSuccess, so a load must have finished first. Both run ExecuteClassSwitch off the
 * main thread, report on their own status streams and call updateWidget again after success.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.ClassType
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception.ClassSwitchErrorException
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception.ClassSwitchInProgressException
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception.EndDateInThePastException
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception.EndDateNotSelectedException
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.ExecuteClassSwitch
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.GetTimePastCheckIn
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.IsClassSwitchInProgress
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.LegacyGetClassStatus
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.widgets.mijnns.legacy.checkedin.CardStatusProvider
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType

/**
 * Class status and card status both come from the use cases and provider; this class only
 * sequences them, derives the UI state and maps failures to messages.
 */
@Suppress("TooManyFunctions")
class ClassSwitchViewModel(
    private val myOvChipcard: MyOvChipcard,
    private val cardStatusProvider: CardStatusProvider,
    private val legacyGetClassStatus: LegacyGetClassStatus,
    private val isClassSwitchInProgress: IsClassSwitchInProgress,
    private val executeClassSwitch: ExecuteClassSwitch,
    private val getTimePastCheckIn: GetTimePastCheckIn,
    private val mijnNsPreferences: MijnNsPreferences,
    private val analyticsTracker: AnalyticsTracker,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val _widgetState = MutableLiveData<WidgetState>()
    val widgetState: LiveData<WidgetState>
        get() = _widgetState

    /**
     * Exposes the card given at construction; nothing in this class writes to it afterwards.
     */
    val card = MutableLiveData(this.myOvChipcard)

    /**
     * Turned off while retrieveCardDetails runs and turned back on in its finally block, whatever
     * the outcome.
     */
    private val _classSwitchEnabled = MutableLiveData(true)
    val classSwitchEnabled: LiveData<Boolean>
        get() = _classSwitchEnabled

    private val _selectedClassSwitchDuration = MutableLiveData(ClassSwitchDuration.TILL_END_OF_DAY)
    val selectedClassSwitchDuration: LiveData<ClassSwitchDuration>
        get() = _selectedClassSwitchDuration

    /**
     * Holds a date only while WITH_END_DATE is selected; choosing any other duration resets it to
     * null.
     */
    private val _selectedEndDate = MutableLiveData<Date?>()

    /**
     * The nested switchMaps re-evaluate whenever the state, the duration or the date changes. Text
     * is produced only for a loaded card with WITH_END_DATE and a chosen date, otherwise null.
     */
    val formattedEndDate = widgetState.switchMap { widgetState ->
        selectedClassSwitchDuration.switchMap { classSwitchDuration ->
            _selectedEndDate.map { time ->
                if (widgetState is WidgetState.GetCardDetailsSuccess &&
                    classSwitchDuration == ClassSwitchDuration.WITH_END_DATE &&
                    time != null
                ) {
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(time)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Receives Loading, then Success or Error, for switches started by executeClassSwitch.
     */
    private val _executeClassSwitchStatus = SingleLiveEvent<ClassSwitchStatus>()
    val executeClassSwitchStatus: LiveData<ClassSwitchStatus>
        get() = _executeClassSwitchStatus

    /**
     * Same sequence of statuses as above, but only for cancelClassSwitch.
     */
    private val _cancelClassSwitchStatus = SingleLiveEvent<ClassSwitchStatus>()
    val cancelClassSwitchStatus: LiveData<ClassSwitchStatus>
        get() = _cancelClassSwitchStatus

    /**
     * Carries the date the picker should open on.
     */
    private val _showDatePicker = SingleLiveEvent<Date>()
    val showDatePicker: LiveData<Date>
        get() = _showDatePicker

    /**
     * Loading covers a running load, ClassSwitchInProgress means a switch is already pending, and
     * GetCardDetailsFailure means the load threw.
     */
    sealed class WidgetState {
        object Loading : WidgetState()
        data class GetCardDetailsSuccess(
            val classStatus: ClassStatus,
            val checkedInTooLongAgo: Boolean
        ) : WidgetState()
        object ClassSwitchInProgress : WidgetState()
        object GetCardDetailsFailure : WidgetState()
    }

    /**
     * A null status and a CustomerApiException of type NO_TRANSACTIONS both become UNKNOWN, so a
     * card without transactions still loads. Any other exception propagates into
     * retrieveCardDetails, which turns it into GetCardDetailsFailure.
     */
    private suspend fun getCardStatus(): CardStatus {
        return try {
            cardStatusProvider.getCardStatus(myOvChipcard) ?: CardStatus(CicoStatus.UNKNOWN)
        } catch (e: Exception) {
            if (e is CustomerApiException && e.errorType == ErrorType.NO_TRANSACTIONS) {
                CardStatus(CicoStatus.UNKNOWN)
            } else {
                throw e
            }
        }
    }

    /**
     * Shared by execute and cancel. The liveData argument chooses which status stream hears the
     * outcome.
     */
    private fun performClassSwitch(
        liveData: MutableLiveData<ClassSwitchStatus>,
        newClass: ClassType,
        duration: ClassSwitchDuration,
        endDate: Date?
    ) {
        // Without loaded card details there is no class status to send, so the call returns
        // without emitting anything.
        val state = widgetState.value as? WidgetState.GetCardDetailsSuccess ?: return
        // Set before the coroutine starts, so observers see Loading right away.
        liveData.value = ClassSwitchStatus.Loading
        viewModelScope.launch {
            // Only the use case runs on backgroundDispatcher; the result is handled back in
            // viewModelScope, where LiveData values can be set directly.
            withContext(backgroundDispatcher) {
                executeClassSwitch(
                    myOvChipcard = myOvChipcard,
                    classStatus = state.classStatus,
                    newClassType = newClass,
                    duration = duration,
                    endDate = endDate
                )
            }.onSuccess {
                liveData.value = ClassSwitchStatus.Success(
                    classSwitchResult = it,
                    classSwitchDuration = duration,
                    formattedEndDate = formattedEndDate.value
                )
                // updateWidget() is called to immediately reflect the
                // fact that Class Switch is in progress.
                updateWidget()
            }.onFailure { exception: Throwable ->
                val resString: ResString = when (exception) {
                    is ClassSwitchInProgressException ->
                        ResString.ResId(R.string.widget_class_switch__running)
                    is EndDateNotSelectedException ->
                        ResString.ResId(R.string.widget_class_switch_choose_validity)
                    is EndDateInThePastException ->
                        ResString.ResId(R.string.widget_class_switch_past_date)
                    is ClassSwitchErrorException -> {
                        // The server's message is shown verbatim when present; otherwise the
                        // generic unknown error text is used, as it is for unrecognised exception
                        // types.
                        if (exception.message != null) ResString.String(exception.message.orEmpty())
                        else ResString.ResId(R.string.widget_class_switch_unknown_error)
                    }
                    else -> ResString.ResId(R.string.widget_class_switch_unknown_error)
                }
                liveData.value = ClassSwitchStatus.Error(resString)
            }
        }
    }

    private fun retrieveCardDetails() {
        _widgetState.value = WidgetState.Loading
        _classSwitchEnabled.value = false

        viewModelScope.launch {
            try {
                // If no class status comes back, widgetState stays Loading and no recheck is
                // scheduled, though the finally block still re-enables switching.
                val classStatus = legacyGetClassStatus(myOvChipcard)
                if (classStatus != null) {
                    val cardStatus = getCardStatus()
                    val timePastCheckIn = getTimePastCheckIn(cardStatus)
                    // Worked example: 20 minutes (1,200,000 ms) since check-in meets the 900,000
                    // ms limit, so checkedInTooLongAgo is true. At 5 minutes it is false.
                    _widgetState.value = WidgetState.GetCardDetailsSuccess(
                        classStatus,
                        checkedInTooLongAgo = timePastCheckIn >= TUGGED_IN_TOO_LONG_DURATION
                    )
                    // A positive check-in age schedules a reload for when the 15 minutes run out.
                    // At 5 minutes, the reload comes 600,000 ms later; at 0, no reload is
                    // scheduled.
                    if (timePastCheckIn > 0) {
                        // A separate coroutine lets the finally block run now instead of waiting
                        // out the delay.
                        viewModelScope.launch {
                            scheduleRecheck(
                                milliseconds = TUGGED_IN_TOO_LONG_DURATION - timePastCheckIn
                            )
                        }
                    }
                }
            } catch (exception: Exception) {
                _widgetState.value = WidgetState.GetCardDetailsFailure
            } finally {
                _classSwitchEnabled.value = true
            }
        }
    }

    /**
     * A non-positive wait becomes one minute. For example, 20 minutes after check-in gives 900,000
     * - 1,200,000 < 0, so the wait is 60 s. Each reload can schedule another, so a card past the
     * limit keeps refreshing every minute while its check-in age stays positive.
     */
    @Suppress("MagicNumber")
    private suspend fun scheduleRecheck(milliseconds: Long) {
        var delay = milliseconds
        if (delay <= 0) {
            delay = 60 * 1000L
        }
        delay(delay)
        updateWidget()
    }

    /**
     * Only the two known codes map to a ClassType. Any other code throws IllegalArgumentException,
     * and cancelClassSwitch does not catch it.
     */
    private fun toClassType(code: String): ClassType {
        return when (code) {
            ClassType.FIRST_CLASS.code -> ClassType.FIRST_CLASS
            ClassType.SECOND_CLASS.code -> ClassType.SECOND_CLASS
            else -> throw IllegalArgumentException("$code cannot be converted to a ClassType.")
        }
    }

    /**
     * The category is fixed. The card kind is passed as the event type and the action (click or
     * cancel) as the label.
     */
    private fun trackClassSwitchEvent(type: String, label: String) =
        analyticsTracker.trackLegacyEvent(
            OVERVIEW_CLASS_SWITCH_CATEGORY,
            label,
            type,
            null
        )

    /**
     * Only CONSUMER and BUSINESS cards send analytics; the other card types send nothing.
     */
    private fun trackExecuteClassSwitch(type: String) {
        when (myOvChipcard.type) {
            OvChipcardType.CONSUMER -> trackClassSwitchEvent(
                OVERVIEW_CLASS_SWITCH_CONSUMER,
                type
            )
            OvChipcardType.BUSINESS -> trackClassSwitchEvent(
                OVERVIEW_CLASS_SWITCH_BUSINESS,
                type
            )
            OvChipcardType.OVPAY,
            OvChipcardType.OV_PAS_CONSUMER,
            OvChipcardType.OV_PAS_BUSINESS -> Unit
        }
    }

    /**
     * Cancelling switches back to the card's main class with INDEFINITELY and no end date,
     * ignoring the user's selected duration and date.
     */
    fun cancelClassSwitch() {
        val state = widgetState.value as? WidgetState.GetCardDetailsSuccess ?: return

        trackExecuteClassSwitch(OVERVIEW_CLASS_SWITCH_CANCEL)

        val newClass = toClassType(state.classStatus.mainClass)
        performClassSwitch(
            _cancelClassSwitchStatus,
            newClass = newClass,
            duration = ClassSwitchDuration.INDEFINITELY,
            endDate = null
        )
    }

    fun executeClassSwitch() {
        val state = widgetState.value as? WidgetState.GetCardDetailsSuccess ?: return
        // The value is never null here, because it starts at TILL_END_OF_DAY and
        // selectClassSwitchDuration only stores non-null durations.
        val duration = selectedClassSwitchDuration.value!!
        val endDate = _selectedEndDate.value

        trackExecuteClassSwitch(OVERVIEW_CLASS_SWITCH_CLICK)

        // Any activeClass other than the first-class code, including an unrecognised one, leads to
        // FIRST_CLASS.
        val newClass = // Switch to the other class type
            if (ClassType.FIRST_CLASS.code == state.classStatus.activeClass) {
                ClassType.SECOND_CLASS
            } else {
                ClassType.FIRST_CLASS
            }

        performClassSwitch(_executeClassSwitchStatus, newClass, duration, endDate)
    }

    /**
     * The permission is read from the consumer or business customer info, depending on the card
     * type. Missing customer info counts as not allowed.
     */
    fun isLongTermClassSwitchAllowed(): Boolean {
        return when (myOvChipcard.type) {
            OvChipcardType.CONSUMER,
            OvChipcardType.OVPAY,
            OvChipcardType.OV_PAS_CONSUMER ->
                mijnNsPreferences.consumerCustomerInfo?.isLongTermClassChangeAllowed ?: false
            OvChipcardType.BUSINESS,
            OvChipcardType.OV_PAS_BUSINESS ->
                mijnNsPreferences.businessCustomerInfo?.isLongTermClassChangeAllowed ?: false
        }
    }

    /**
     * Choosing WITH_END_DATE keeps any earlier date and opens the picker on it, or on the current
     * time if there is none.
     */
    fun selectClassSwitchDuration(classSwitchDuration: ClassSwitchDuration) {
        _selectedClassSwitchDuration.value = classSwitchDuration
        if (classSwitchDuration == ClassSwitchDuration.WITH_END_DATE) {
            val currentEndDate = _selectedEndDate.value ?: Calendar.getInstance().time
            _showDatePicker.value = currentEndDate
        } else {
            _selectedEndDate.value = null
        }
    }

    /**
     * A date that arrives while a different duration is selected is dropped, so _selectedEndDate
     * never holds a date without WITH_END_DATE.
     */
    fun selectEndDate(date: Date) {
        if (_selectedClassSwitchDuration.value == ClassSwitchDuration.WITH_END_DATE) {
            _selectedEndDate.value = date
        }
    }

    /**
     * While a switch is pending, card details are not loaded. Because widgetState then isn't
     * GetCardDetailsSuccess, execute and cancel return without doing anything.
     */
    fun updateWidget() {
        viewModelScope.launch {
            if (isClassSwitchInProgress(myOvChipcard)) {
                _widgetState.value = WidgetState.ClassSwitchInProgress
            } else {
                retrieveCardDetails()
            }
        }
    }

    companion object {
        /**
         * All durations are in milliseconds: 15 * 60,000 gives 900,000 ms for both the checkout
         * window and the too-long threshold.
         */
        private const val MINUTE = 60_000L
        private const val DURATION_OF_CHECKOUT = 15 * MINUTE
        private const val TUGGED_IN_TOO_LONG_DURATION = DURATION_OF_CHECKOUT

        /**
         * Fixed analytics strings, combined in trackClassSwitchEvent as category, label and type.
         */
        private const val OVERVIEW_CLASS_SWITCH_CATEGORY = "Klassewissel"
        private const val OVERVIEW_CLASS_SWITCH_CONSUMER = "consumer"
        private const val OVERVIEW_CLASS_SWITCH_BUSINESS = "business"
        private const val OVERVIEW_CLASS_SWITCH_CANCEL = "cancel"
        private const val OVERVIEW_CLASS_SWITCH_CLICK = "click"
    }
}
