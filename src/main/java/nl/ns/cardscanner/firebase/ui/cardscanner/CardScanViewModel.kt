/*
 * Turns camera frames into a recognized card. Each frame goes through the text recognizer off the
 * UI thread, one frame at a time. Every returned line, stripped of spaces, is tried first as a
 * business marker, then as a card number, then as a validity date. Values found are kept in
 * mutable fields, and once both a number and a validity are held, one RecognizedCard is posted.
 * Help events are posted alongside: a tutorial after a fixed delay unless a card comes first, a
 * notice when business cards are not allowed, and a flip prompt when a business card also shows
 * its number.
 */
package nl.ns.cardscanner.firebase.ui.cardscanner

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import nl.ns.cardscanner.firebase.domain.BaseSchedulerProvider
import nl.ns.cardscanner.firebase.domain.CardScannerAnalyticsTracker
import nl.ns.cardscanner.firebase.domain.TextRecognizer
import nl.ns.cardscanner.firebase.generic.SingleLiveEvent
import nl.ns.cardscanner.firebase.generic.removeSpaces
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@SuppressLint("SimpleDateFormat")
internal class CardScanViewModel(
    private val textRecognizer: TextRecognizer,
    private val schedulerProvider: BaseSchedulerProvider,
    private val cardScannerAnalytics: CardScannerAnalyticsTracker?
) : ViewModel() {

    /**
     * Non-null and not yet disposed while a recognition is running; processFrame checks this to
     * drop frames rather than queue them.
     */
    private var recognitionDisposable: Disposable? = null
    private var cardNumber: String? = null
    private var cardValidity: String? = null
    private var businessCard = false
    /**
     * Set by the caller; when false, a business line only raises ShowBusinessNotSupported instead
     * of marking the card as business.
     */
    var allowBusiness = false

    data class RecognizedCard(val isBusinessCard: Boolean, val number: String, val validity: String)

    sealed class HelpEvent {
        object ShowTutorial : HelpEvent()
        object ShowBusinessNotSupported : HelpEvent()
        object ShowNeedToFlipCard : HelpEvent()
    }

    internal val cardRecognizedEvent = SingleLiveEvent<RecognizedCard>()
    internal val helpEvents = SingleLiveEvent<HelpEvent>()

    /**
     * Starts as soon as the view model is built. emitCard and onCleared dispose it, so the
     * tutorial shows only if no card was posted within SHOW_TUTORIAL_AFTER_S seconds.
     */
    private var tutorialDisposable: Disposable? =
        Observable.timer(SHOW_TUTORIAL_AFTER_S, TimeUnit.SECONDS, schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
            .subscribe {
                cardScannerAnalytics?.trackEvent("OCR", "chipkaart", "tutorial")
                helpEvents.value = HelpEvent.ShowTutorial
            }

    override fun onCleared() {
        disposeSubscriptions()
        super.onCleared()
    }

    fun processFrame(byteArray: ByteArray, width: Int, height: Int) {
        // Frames that arrive while the previous recognition is still running are dropped.
        if (recognitionDisposable?.isDisposed == false) return
        recognitionDisposable =
            textRecognizer.recognizeText(byteArray, width, height, TextRecognizer.Rotation.ROTATION_90)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .subscribe(::processText, Consumer<Throwable> {
                    // recognition errors are ignored
                })
    }

    /**
     * The elvis chain stops at the first handler that returns non-null. A line that mentions
     * business is therefore never searched for a number or a date, and a line holding a valid
     * number is not searched for a date.
     */
    private fun processText(lines: List<String>) = lines.forEach { line ->
        val textWithoutSpaces = line.removeSpaces()
        handleBusinessText(textWithoutSpaces)
            ?:
            findCardNumber(textWithoutSpaces) ?:
            findCardValidity(textWithoutSpaces)
    }

    fun trackScreen(screenName: String) {
        cardScannerAnalytics?.trackScreen(screenName)
    }

    /**
     * @return [lineOfText] if it mentions a business card; OR null otherwise.
     */
    private fun handleBusinessText(lineOfText: String): String? {
        return if (lineOfText.contains("business", true)) {
            if (!allowBusiness) {
                // Comparing with the latest help event keeps the analytics call and the notice
                // from repeating on every frame that shows the same line.
                if (helpEvents.value != HelpEvent.ShowBusinessNotSupported) {
                    cardScannerAnalytics?.trackEvent("OCR", "chipkaart", "businesscard")
                    helpEvents.value = HelpEvent.ShowBusinessNotSupported
                }
            } else if (!businessCard) {
                cardScannerAnalytics?.trackEvent("OCR", "chipkaart", "businesscard")
                setBusinessCard(true)
            }
            lineOfText
        } else {
            null
        }
    }

    /**
     * @return the valid card number found in [lineOfText], or null otherwise.
     */
    private fun findCardNumber(lineOfText: String): String? {
        // Only the first run of 16 digits is taken, so a 17-digit run yields its first 16 digits.
        val cardNumberMatch = """([0-9]{16})""".toRegex().find(lineOfText)?.value
        return if (cardNumberMatch != null && isValidCardNumber(cardNumberMatch)) {
            setCardNumber(cardNumberMatch)
            cardNumberMatch
        } else {
            null
        }
    }

    /**
     * @return the date found in [lineOfText], or null otherwise. Only a date in the future is stored as validity.
     */
    private fun findCardValidity(lineOfText: String): String? {
        // A past date is still returned, which ends the chain for that line, but only a future
        // date is stored.
        return """([0-9]{2})-([0-9]{2})-([0-9]{4})""".toRegex().find(lineOfText)?.value?.also {
            val cardValidity = SimpleDateFormat("dd-MM-yyyy").parse(it)
            if (cardValidity.after(Date())) {
                setCardValidity(it)
            }
        }
    }


    /** Checks whether the [cardNumber] starts with 3528 and passes the Luhn checksum. */
    private fun isValidCardNumber(cardNumber: String): Boolean =
        cardNumber.startsWith("3528") && isLuhnValid(cardNumber)

    /**
     * Validates the checksum of [cardNumber] using the Luhn formula.
     */
    private fun isLuhnValid(cardNumber: String): Boolean {
        // Folds a doubled digit into one digit; for example, 7 doubled is 14, which counts as 1 +
        // 4 = 5.
        val digitSum = { value: Int -> value / 10 + value % 10 }
        val reversedCardNumber =  cardNumber.reversed()
        // Index 0 is the rightmost digit. Digits at even indexes are added as they are, and digits
        // at odd indexes are doubled first.
        val oddDigits = reversedCardNumber.filterIndexed { index,_ -> index % 2 == 0 }
        val evenDigits = reversedCardNumber.filterIndexed { index,_ -> index % 2 == 1 }
        var sum = 0

        oddDigits.forEach { sum += it - '0' }
        evenDigits.forEach { sum += digitSum(2 * (it - '0')) }

        return sum % 10 == 0
    }

    private fun setBusinessCard(value: Boolean) {
        businessCard = value

        // Covers the case where the number was read before the business line appeared.
        if (businessCard && cardNumber != null && helpEvents.value != HelpEvent.ShowNeedToFlipCard) {
            helpEvents.value = HelpEvent.ShowNeedToFlipCard
        }
    }

    private fun setCardNumber(value: String) {
        cardNumber = value
        // For a business card, reading the number posts the flip prompt instead of the card.
        // emitIfComplete runs only when that prompt is already the latest help event.
        if (businessCard && helpEvents.value != HelpEvent.ShowNeedToFlipCard) {
            helpEvents.value = HelpEvent.ShowNeedToFlipCard
        } else {
            emitIfComplete()
        }
    }

    private fun setCardValidity(value: String) {
        cardValidity = value
        emitIfComplete()
    }

    private fun emitIfComplete() {
        cardNumber?.let { number ->
            cardValidity?.let { validity ->
                emitCard(number, validity, businessCard)
            }
        }
    }

    private fun emitCard(cardNumber: String, cardValidity: String, isBusinessCard: Boolean) {
        // A card is posted only while the event holds no value, so later complete reads are
        // ignored.
        if (cardRecognizedEvent.value == null) {
            tutorialDisposable?.dispose()

            cardScannerAnalytics?.trackEvent("OCR", "chipkaart", "succes")
            cardRecognizedEvent.value = RecognizedCard(isBusinessCard, cardNumber, cardValidity)
        }
    }

    private fun disposeSubscriptions() {
        recognitionDisposable?.dispose()
        tutorialDisposable?.dispose()
    }

    companion object {
        @VisibleForTesting
        const val SHOW_TUTORIAL_AFTER_S = 30L
    }
}
