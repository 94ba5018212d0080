/*
 * Drives the class-switch widget: it loads a card's class status and check-in status, then fills
 * the widget's title, info text and button from them. retrieveCardDetailsAndUpdateView is the
 * entry point. It stores the card and loading subject, zips the two backend streams, and hands the
 * pair to onCardDetailsSuccess, or reports to onCardDetailsFailure. The success path can schedule
 * a timed reload through the same entry point. The button opens either the cancel sheet or the
 * options sheet. Every subscription goes into the shared CompositeSubscription passed in by the
 * owner.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentActivity

import hirondelle.date4j.DateTime

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import nl.ns.android.activity.R
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.android.activity.mijnns.overview.widgets.MijnNsWidget
import nl.ns.android.commonandroid.modals.getModalSupport
import nl.ns.android.commonandroid.modals.onBackPressed
import nl.ns.android.commonandroid.modals.showModal
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.android.service.backendapis.classswitch.ClassSwitchHelper
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.android.service.backendapis.customer.CustomerApiException
import nl.ns.android.service.backendapis.customer.ErrorType
import nl.ns.android.util.visible
import nl.ns.android.util.datetime.Iso8601Converter
import nl.ns.android.util.extensions.minusMinutes
import nl.ns.android.util.rx.RxTransformers

import org.koin.java.KoinJavaComponent

import rx.Completable
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import unnamed.CardStatusProvider

class ClassSwitchPresenter(
    private val widget: ClassSwitchWidget,
    private val compositeSubscription: CompositeSubscription
) {
    /**
     * Resolved lazily from Koin on first use, so the provider must be registered before the first
     * card load.
     */
    private val cardStatusProvider: CardStatusProvider by KoinJavaComponent.inject(CardStatusProvider::class.java)

    private val TAG = ClassSwitchPresenter::class.java.simpleName

    private val checkInTimeInteractor = CheckInTimeInteractor()

    /**
     * Set only in retrieveCardDetailsAndUpdateView; the button handlers, getActiveClassSwitchText
     * and scheduleRecheck read it afterwards, and reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myOvChipcard: MyOvChipcard
    private lateinit var loadingState: PublishSubject<MijnNsWidget.LoadingState>

    /**
     * Business cards always get the second-class info text, whatever their validity. An empty or
     * null validUntil means no end date. Otherwise the UTC timestamp is converted to local time
     * and moved back by 241 minutes before being compared with today. A shifted date on today's
     * date gives the "valid today" text; any other date is shown as DD-MM-YYYY.
     */
    private fun getActiveClassSwitchText(myOvChipcard: MyOvChipcard, classStatus: ClassStatus): String {
        if (myOvChipcard.type_2 == MyOvChipcard.OvChipcardType.BUSINESS) {
            return widget.resources.getString(R.string.widget_class_switch_info_second_class)
        } else if (classStatus.validUntil.isNullOrEmpty()) {
            return widget.resources.getString(R.string.widget_class_valid_forever)
        } else {
            val dateTime = Iso8601Converter.fromUtcToLocalDateTime(classStatus.validUntil)
            // If the conversion returns null, the run block falls back to the second-class info
            // text instead of showing a date.
            dateTime?.minusMinutes(241)?.let { validUntil ->
                return if (validUntil.isSameDayAs(DateTime.now(TimeZone.getDefault()))) {
                    widget.resources.getString(R.string.widget_class_valid_today)
                } else {
                    widget.resources.getString(R.string.widget_class_valid_until, validUntil.format("DD-MM-YYYY"))
                }
            } ?: run {
                return widget.resources.getString(R.string.widget_class_switch_info_second_class)
            }
        }
    }

    /**
     * The retry action calls widget.onResume, which is expected to trigger a fresh load.
     */
    private fun onCardDetailsFailure(loadingState: PublishSubject<MijnNsWidget.LoadingState>) {
        loadingState.onNext(MijnNsWidget.LoadingState.ERROR)
        widget.showError(
            widget,
            R.string.widget_class_switch,
            R.string.widget_class_switch_retrieve_card
        ) {
            widget.onResume()
        }
    }

    private fun onCardDetailsSuccess(
        classStatus: ClassStatus,
        cardStatus: CardStatus,
        loadingState: PublishSubject<MijnNsWidget.LoadingState>
    ) {
        widget.binding.apply {
            classSwitchButton.visibility = View.VISIBLE

            // The active branch offers cancelling; the inactive branch offers the switch options;
            // both hand the current status to the sheet.
            if (classStatus.isClassSwitchActive) {
                title.setText(R.string.widget_class_switch_title_1)
                classSwitchButton.setText(R.string.widget_class_switch_set_2)
                infoText.text = getActiveClassSwitchText(myOvChipcard, classStatus)
                classSwitchButton.setOnClickListener { showCancelClassSwitchSheet(classStatus) }
            } else {
                title.setText(R.string.widget_class_switch_title_2)
                classSwitchButton.setText(R.string.widget_class_switch_set_1)
                infoText.setText(R.string.widget_class_switch_info_first_class)
                classSwitchButton.setOnClickListener { showClassSwitchOptions(classStatus) }
            }
        }
        // This check runs after the branch above, so a check-in at or past the interactor
        // threshold overrides the info text and hides the button. With a positive time below the
        // threshold, a reload is scheduled for the remainder. For example, with threshold T and 5
        // minutes elapsed, the recheck happens after T minus 5 minutes, when the too-long-ago
        // state applies.
        val timePastCheckIn = checkInTimeInteractor.getTimePastCheckIn(cardStatus)
        if (timePastCheckIn >= checkInTimeInteractor.FIFTEEN_MINUTES) {
            widget.binding.apply {
                infoText.setText(R.string.widget_class_switch_too_long_ago)
                classSwitchButton.visibility = View.GONE
            }
        } else if (timePastCheckIn > 0) {
            scheduleRecheck(checkInTimeInteractor.FIFTEEN_MINUTES - timePastCheckIn)
        }

        // A locally stored pending switch flag is cleared and persisted once the backend confirms
        // the switch, either by reporting it running or by returning the requested class.
        OvChipCardsPreferences.getMyOvChipCards().find {
            it.cardNumber == classStatus.cardNumber
        }?.apply {
            // if a local class switch is pending and the backend either reports a running
            // class switch or already returns the requested class, stop showing the local state
            if (classSwitchRunningLocal && (classStatus.isClassSwitchRunning ||
                        classStatus.activeClass == classSwitchRequestedClass)
            ) {
                classSwitchRunningLocal = false
                OvChipCardsPreferences.updateCard(this)
            }
        }

        widget.binding.classSwitchButton.isEnabled = true
        loadingState.onNext(MijnNsWidget.LoadingState.DONE)
    }

    /**
     * delay is only used for the log message; the timer itself uses the millisecond value. When it
     * fires on the main thread, the button is disabled and the stored card is reloaded, and a
     * successful reload re-enables the button.
     */
    private fun scheduleRecheck(recheckTimeMillis: Long) {
        val delay = recheckTimeMillis / 1000
        Log.d(
            TAG,
            "Will recheck class switch state in $recheckTimeMillis milliseconds, that's $delay seconds or \u2248 ${delay / 60} minute(s)"
        )
        compositeSubscription.add(Completable.timer(
            recheckTimeMillis,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        )
            .doOnCompleted { widget.binding.classSwitchButton.isEnabled = true }
            .subscribe {
                widget.binding.classSwitchButton.isEnabled = false
                retrieveCardDetailsAndUpdateView(myOvChipcard, loadingState)
            })
    }

    private fun showCancelClassSwitchSheet(classStatus: ClassStatus) {
        widget.context.getModalSupport().showModal(
            ClassSwitchCancelBottomSheet(
                widget, widget.context, classStatus, compositeSubscription,
                myOvChipcard.type_2
            )
        )
    }

    private fun showClassSwitchOptions(
        classStatus: ClassStatus,
    ) {
        (widget.context as? FragmentActivity)?.let {
            // The options sheet needs the activity's lifecycle, so it opens only when the context
            // is a FragmentActivity; otherwise the click does nothing.
            widget.context.getModalSupport().showModal(
                ClassSwitchBottomSheet(
                    widget,
                    widget.context,
                    it.lifecycle,
                    classStatus,
                    compositeSubscription
                )
            )
        }
    }

    /**
     * Delegates to the modal support's back handling and returns its Boolean result to the caller.
     */
    fun closeModal(): Boolean {
        return widget.context.getModalSupport().onBackPressed()
    }

    fun retrieveCardDetailsAndUpdateView(
        myOvChipcard: MyOvChipcard,
        loadingState: PublishSubject<MijnNsWidget.LoadingState>
    ) {
        // These are stored so that a timed recheck can repeat the same load without the caller.
        this.myOvChipcard = myOvChipcard
        this.loadingState = loadingState

        widget.binding.cardMenuBarView.apply {
            setInfoText(myOvChipcard.formatedNumber)
        }
        widget.binding.loadingIndicator.visibility = View.VISIBLE
        // Both requests must succeed for the zip to emit. A NO_TRANSACTIONS error on the card
        // status is turned into an UNKNOWN status, so cards without transactions still render. Any
        // other error from either stream goes to onCardDetailsFailure. The indicator is hidden
        // after success or error alike.
        compositeSubscription.add(ClassSwitchHelper.getClassStatus(myOvChipcard).zipWith(
            cardStatusProvider.getCardStatus(myOvChipcard)
                .onErrorResumeNext {
                    if (it is CustomerApiException && it.errorType == ErrorType.NO_TRANSACTIONS) {
                        Observable.just(CardStatus(CicoStatus.UNKNOWN))
                    } else {
                        Observable.error(it)
                    }
                },
            { f, s -> Pair(f, s) }).compose(RxTransformers.applyIoSchedulers())
            .doAfterTerminate { widget.binding.loadingIndicator.visibility = View.GONE }
            .subscribe({ onCardDetailsSuccess(it.first, it.second, loadingState) },
                { onCardDetailsFailure(loadingState) })
        )
    }

    /**
     * Only changes the view; nothing is fetched, and the button stays disabled until a later load
     * re-enables it.
     */
    fun setBusinessInProgressState(){
        widget.binding.loadingIndicator.visible(false)
        widget.binding.infoText.setText(R.string.widget_class_in_progress)
        widget.binding.classSwitchButton.isEnabled = false
    }
}
