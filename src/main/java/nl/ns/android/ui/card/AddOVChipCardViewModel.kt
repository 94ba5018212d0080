/*
 * Backs the screen for adding an OV-chipkaart: it formats the card number and validity date as
 * they are typed or scanned, validates them, and reports the result through observable fields. The
 * `cardNumber` and `cardValidity` setters are the main path: each reformats the input, publishes
 * it, and runs a check that also reads the other field, so `CardValid` appears only once both are
 * valid. `addCardClicked` checks consumer login and the custom name, builds a `MyOvChipcard`,
 * rejects duplicates among the current cards and then subscribes to the add call. Its subscription
 * lives in `compositeDisposable` until `onCleared`.
 */
package nl.ns.android.ui.card

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.ParseException
import java.text.SimpleDateFormat
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.validation.resolveErrorMessageResId
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.authentication.domain.CheckUserLoggedIn
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Both `SimpleDateFormat` instances here are built without an explicit Locale, so they use the
 * device default.
 */
@SuppressLint("SimpleDateFormat")
class AddOVChipCardViewModel(
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val addOvChipCardToMyNS: AddOvChipCardToMyNS,
    private val getCurrentCards: GetCurrentCards
) : ViewModel() {

    /**
     * RxJava's `add` returns false and disposes the disposable if the composite is already
     * disposed; the caller ignores the return value.
     */
    private fun addToComposite(
        disposable: Disposable,
        compositeDisposable: CompositeDisposable
    ): Boolean {
        return compositeDisposable.add(disposable)
    }

    companion object {
        const val CARD_NUMBER_PREFIX = "3528"
        private const val CARD_NUMBER_LENGTH = 16
        private const val CARD_VALIDITY_FORMAT = "dd-MM-yyyy"
        private const val CARD_VALIDITY_FILLED_LENGTH = 10
        /**
         * Sixteen digits plus the three separating spaces, e.g. "3528 1234 5678 9012".
         */
        private const val CARD_NUMBER_FILLED_LENGTH = 19
    }

    /**
     * The setter passes the old `field` as the previous value, so formatting can tell typing from
     * deleting. Any length other than 19 publishes `CardInvalid` without validating.
     */
    var cardNumber: String = CARD_NUMBER_PREFIX
        set(value) {
            field = formatEnteredNumber(field, value)
            cardNumberObs.value = field

            if (field.length == CARD_NUMBER_FILLED_LENGTH) {
                checkCardNumber(field)
            } else {
                cardValid.value = CardValidEvent.CardInvalid
            }
        }

    /**
     * Starts empty; as with `cardNumber`, only a full 10-character value such as "01-02-2030" is
     * validated, and any other length publishes `CardInvalid`.
     */
    var cardValidity: String = ""
        set(value) {
            field = formatEnteredDate(field, value)
            cardValidityObs.value = field

            if (field.length == CARD_VALIDITY_FILLED_LENGTH) {
                checkCardValidity(field)
            } else {
                cardValid.value = CardValidEvent.CardInvalid
            }
        }
    val navigation = SingleLiveEvent<Navigation>()
    val message = SingleLiveEvent<MessageEvent>()
    val cardNumberObs = SingleLiveEvent<String>()
    val cardValidityObs = SingleLiveEvent<String>()
    val initialState: MutableLiveData<InitialStateEvent> = MutableLiveData()
    val cardType: MutableLiveData<CardTypeEvent> = MutableLiveData()
    val cardValid: MutableLiveData<CardValidEvent> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Checks the number, then reads the current `cardValidity` to pick the combined state: valid
     * number with a valid date gives `CardValid`, with an invalid date `CardNumberValid`.
     */
    private fun checkCardNumber(cardNumber: String) {
        if (isValidCardNumber(cardNumber)) {
            if (isValidValidity(cardValidity)) {
                cardValid.value = CardValidEvent.CardValid
            } else {
                cardValid.value = CardValidEvent.CardNumberValid
            }
        } else {
            cardValid.value = CardValidEvent.CardNumberNotValid
        }
    }

    fun cameraPermissionGranted() {
        navigation.value = Navigation.CardScan
    }

    /**
     * Mirror of `checkCardNumber`: a valid date gives `CardValid` only if the stored number also
     * passes, otherwise `CardValidityValid`.
     */
    private fun checkCardValidity(cardValidity: String) {
        if (isValidValidity(cardValidity)) {
            if (isValidCardNumber(cardNumber)) {
                cardValid.value = CardValidEvent.CardValid
            } else {
                cardValid.value = CardValidEvent.CardValidityValid
            }
        } else {
            cardValid.value = CardValidEvent.CardValidityNotValid
        }
    }

    init {
        // `LoggedIn` is used if either consumer or business login applies, and it records which of
        // the two are true.
        initialState.value = if (checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures ||
            checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures
        ) {
            InitialStateEvent.LoggedIn(
                loggedInAtMyNS = checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures,
                loggedInAtMyNSBusiness = checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures
            )
        } else {
            InitialStateEvent.NotLoggedIn
        }

        // The onboarding message is emitted once, when the ViewModel is created.
        message.value = MessageEvent.CardScanOnboarding
    }

    // Inserts the dashes of the dd-MM-yyyy format while the user types
    private fun formatEnteredDate(lastValidity: String, currentValidity: String): String {
        var currentValidity = currentValidity

        // Only growth is reformatted, so deleting a dash leaves "12" as it is instead of adding
        // the dash again.
        if (currentValidity.length > lastValidity.length) {
            // Covers a digit typed right after two digits without the dash: "12" to "123" becomes
            // "12-3".
            if (lastValidity.length == 2 && currentValidity.length == 3) {
                currentValidity =
                    currentValidity.substring(0, currentValidity.length - 1) + "-${currentValidity.last()}"
            } else if (lastValidity.length == 5 && currentValidity.length == 6) {
                currentValidity =
                    currentValidity.substring(0, currentValidity.length - 1) + "-${currentValidity.last()}"
            } else if (currentValidity.length == 2 || currentValidity.length == 5) {
                currentValidity += "-"
            }
        }

        return currentValidity
    }

    // Keeps the card prefix and groups the digits in blocks of four while the user types
    private fun formatEnteredNumber(lastNumber: String, currentNumber: String): String {
        var currentNumber = currentNumber

        // Anything shorter than four characters resets to the prefix, so the user cannot delete
        // "3528".
        if (currentNumber.length < 4) {
            currentNumber = CARD_NUMBER_PREFIX
        } else if (currentNumber.length > lastNumber.length) {
            // At each group boundary, a digit typed without a space gets a space inserted before
            // it: "3528" to "35281" becomes "3528 1".
            if (lastNumber.length == 4 && currentNumber.length == 5) {
                currentNumber =
                    currentNumber.substring(0, currentNumber.length - 1) + " ${currentNumber.last()}"
            } else if (lastNumber.length == 9 && currentNumber.length == 10) {
                currentNumber =
                    currentNumber.substring(0, currentNumber.length - 1) + " ${currentNumber.last()}"
            } else if (lastNumber.length == 14 && currentNumber.length == 15) {
                currentNumber =
                    currentNumber.substring(0, currentNumber.length - 1) + " ${currentNumber.last()}"
            } else if (currentNumber.length == 4 || currentNumber.length == 9 || currentNumber.length == 14) {
                currentNumber += ' '
            }
        }

        return currentNumber
    }

    private fun isDuplicate(currentCards: List<MyOvChipcard>, card: MyOvChipcard): Boolean {
        // For a consumer, a number counts as a duplicate only if an auto-imported card has it.
        // Otherwise any non-deleted card with that number counts. `addCardClicked` returns earlier
        // for non-consumers, so only the first branch is reached from there.
        if (checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures) {
            for (c in currentCards) {
                if (c.cardNumber == card.cardNumber && c.autoImported) {
                    return true
                }
            }
        } else {
            for (c in currentCards) {
                if (c.cardNumber == card.cardNumber && !c.deleted) {
                    return true
                }
            }
        }
        return false
    }

    private fun isValidCardNumber(cardNumber: String?): Boolean {
        if (cardNumber == null) {
            return false
        }

        // The number must be 16 digits once the display spaces are removed, must start with the
        // prefix and must pass the Luhn check.
        val cleanedCardNumber = cardNumber.replace(" ", "")

        return cleanedCardNumber.length == CARD_NUMBER_LENGTH &&
                cleanedCardNumber.startsWith(CARD_NUMBER_PREFIX) &&
                cleanedCardNumber.luhn()
    }

    private fun isValidValidity(cardValidity: String?): Boolean {
        if (cardValidity == null) {
            return false
        }

        // Non-lenient parsing rejects dates that do not exist, such as "31-02-2030", instead of
        // rolling them into the next month.
        val formatter = SimpleDateFormat(CARD_VALIDITY_FORMAT).apply {
            isLenient = false
        }

        val parsedDate = try {
            formatter.parse(cardValidity)
            true
        } catch (e: ParseException) {
            false
        }

        // The length check rejects input the parser still accepts, such as single-digit "1-2-2030"
        // (8 characters) or text after the year.
        return parsedDate && cardValidity.length == CARD_VALIDITY_FILLED_LENGTH
    }

    // Luhn checksum over the card digits
    private fun String.luhn() = run {
        reversed()
            .filterIndexed { i, _ ->
                i % 2 == 0
            }
            .map {
                it - '0'
            }
            .sum() +
            reversed()
                .filterIndexed { i, _ ->
                    i % 2 == 1
                }
                .map {
                    (it - '0') * 2
                }
                .map {
                    sumDigits(it)
                }
                .sum()
    }.rem(10) == 0

    /**
     * A doubled digit is at most 18, so two decimal digits suffice: 14 gives 1+4=5.
     */
    private fun sumDigits(i: Int): Int = i / 10 + i % 10

    /**
     * Only `CustomerApiException` carries a message resource; any other error emits `Error(null)`.
     */
    internal fun onError(error: Throwable) {
        message.value = MessageEvent.Error(
            when (error) {
                is CustomerApiException -> ResString.ResId((error).errorType.resourceId)
                else -> null
            }
        )
    }

    fun addCardClicked(
        cardNumber: String,
        cardValidity: String,
        cardName: String
    ) {
        // `Loading` is emitted first and is replaced by the error, duplicate or result of the add
        // call that follows.
        message.value = MessageEvent.Loading

        if (!checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures) {
            message.value = MessageEvent.Error(ResString.ResId(R.string.mijn_ns_add_card_notloggedin_consumer_body))
            return
        }

        // An empty name is passed to validation as it is, and blank names are stored as null
        // further down.
        val customNameResult = CardCustomName(cardName).validate(CardType.OV_CHIPCARD_CONSUMER)

        if (customNameResult.isError) {
            message.value = MessageEvent.Error(
                customNameResult.resolveErrorMessageResId()?.let {
                    ResString.ResIdWithParams(
                        R.string.mijn_ns_add_ovcp_name_error,
                        arrayOf(ResString.ResId(it))
                    )
                }
            )
            return
        }

        // This formatter is lenient and has no length check, and a `ParseException` is not caught
        // here, so callers are expected to pass a validity date that `isValidValidity` has already
        // accepted.
        val validityDate = SimpleDateFormat(CARD_VALIDITY_FORMAT).parse(cardValidity)

        // The current cards are fetched synchronously and serve both the duplicate check and
        // `isFirstCard`.
        val currentCards = getCurrentCards.invoke()

        val chipcard =
            MyOvChipcard(
                ovChipcardType = MyOvChipcard.OvChipcardType.CONSUMER,
                cardNumber = cardNumber.replace(" ", ""),
                expiryDate = validityDate,
                deleted = false,
                customName = if (cardName.isNotBlank()) cardName.trim() else null,
                autoImported = false,
                isFirstCard = currentCards.isEmpty()
            )

        // A duplicate emits a message and cancels the screen without calling the add use case.
        if (isDuplicate(currentCards, chipcard)) {
            message.value = MessageEvent.DuplicateCard
            navigation.value = Navigation.Cancel
        } else {
            addToComposite(
                addOvChipCardToMyNS.invoke(chipcard)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { navigation.value = Navigation.Done },
                        { t: Throwable -> onError(t) }
                    ),
                compositeDisposable
            )
        }
    }

    fun onBusinessLoginClicked() {
        navigation.value = Navigation.BusinessLogin
    }

    fun onBusinessTypeSelected() {
        cardType.value = CardTypeEvent.SelectBusiness
    }

    /**
     * Unlike the setter, this validates the number at any length, so an incomplete number gives
     * `CardNumberNotValid` instead of `CardInvalid`.
     */
    fun onCardNumberEntered() {
        checkCardNumber(cardNumber)
    }

    fun onCardRecognized(cardNumber: String, validity: String) {
        // Expects 16 digits without spaces; fewer than 12 characters make `substring` throw. The
        // spaced 19-character value skips every formatting branch and goes straight to validation.
        this.cardNumber = cardNumber.substring(0, 4) + " " +
                cardNumber.substring(4, 8) + " " +
                cardNumber.substring(8, 12) + " " +
                cardNumber.substring(12)

        // Set after the number, so the date check already sees the scanned number and can emit
        // `CardValid`.
        this.cardValidity = validity
    }

    fun onCardScanClicked(permissionClosure: () -> Unit) {
        // The caller's closure handles the permission request; once permission is granted,
        // `cameraPermissionGranted` moves on to the scanner.
        permissionClosure.invoke()
    }

    fun onCardValidityEntered() {
        checkCardValidity(cardValidity)
    }

    override fun onCleared() {
        // Disposes the pending add subscription so its callbacks no longer set values after the
        // ViewModel is gone.
        compositeDisposable.clear()

        super.onCleared()
    }

    fun onConsumerTypeSelected() {
        cardType.value = CardTypeEvent.SelectConsumer
    }

    sealed interface Navigation {
        data object Cancel : Navigation
        data object Done : Navigation
        data object BusinessLogin : Navigation
        data object CardScan : Navigation
    }

    interface MessageEvent {
        data object Loading : MessageEvent
        data object Success : MessageEvent
        data class Error(val message: ResString?) : MessageEvent
        data object PushRegistrationError : MessageEvent
        data object CardScanOnboarding : MessageEvent
        data object DuplicateCard : MessageEvent
    }

    sealed class InitialStateEvent {
        object NotLoggedIn : InitialStateEvent()
        data class LoggedIn(
            val loggedInAtMyNS: Boolean = false,
            val loggedInAtMyNSBusiness: Boolean = false
        ) : InitialStateEvent()
    }

    sealed class CardTypeEvent {
        object SelectBusiness : CardTypeEvent()
        object SelectConsumer : CardTypeEvent()
    }

    /**
     * States emitted on `cardValid` by the setters and the two check methods.
     */
    interface CardValidEvent {
        data object CardInvalid : CardValidEvent
        data object CardNumberValid : CardValidEvent
        data object CardNumberNotValid : CardValidEvent
        data object CardValidityValid : CardValidEvent
        data object CardValidityNotValid : CardValidEvent
        data object CardValid : CardValidEvent
    }
}
