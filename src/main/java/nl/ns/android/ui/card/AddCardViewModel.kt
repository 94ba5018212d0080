/*
 * A view model for an add-card screen that formats typed card numbers and expiry dates as the user
 * types and validates them (prefix, length, Luhn checksum, strict date parse). It publishes the
 * form state through LiveData and single-shot events. Assigning cardNumber, cardValidity or
 * acceptedTerms runs the formatting and recomputes cardValid, so the view writes to these
 * properties and observes the results. addCardClicked builds a MyOvChipcard and checks it against
 * the current cards. It then stores the card locally or through addCardToMyNS, depending on
 * whether the user is logged in at MyNS. Both calls are tracked in compositeSubscription until
 * onCleared.
 */
package nl.ns.android.ui.card

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import nl.ns.android.domein.language.GetConfiguredLanguage
import nl.ns.android.domein.language.Language
import nl.ns.android.domein.mijnovchipcards.MyOvChipcard
import nl.ns.android.service.backendapis.customer.CustomerApiException
import nl.ns.component.common.viewmodel.SingleLiveEvent
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Lint's SimpleDateFormat warning is suppressed because both formatters below are built without an
 * explicit Locale, so the device default locale applies.
 */
@SuppressLint("SimpleDateFormat")
class AddCardViewModel(
    private val isLoggedInAtMyNS: IsLoggedInAtMyNS,
    private val addCardToMyNS: AddCardToMyNS,
    private val addLocalCard: AddLocalCard,
    private val getCurrentCards: GetCurrentCards,
    isLoggedInAtMyNSBusiness: IsLoggedInAtMyNSBusiness,
    private val getConfiguredLanguage: GetConfiguredLanguage
) : ViewModel() {

    /**
     * Holds the Rx subscriptions started by addCardClicked so that onCleared can drop them
     * together.
     */
    private val compositeSubscription = CompositeSubscription()

    val navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val message: SingleLiveEvent<MessageEvent> = SingleLiveEvent()
    /**
     * Echoes the formatted text back to the input, since the setter may insert separators or
     * restore the prefix, which leaves the stored value different from what was typed.
     */
    val cardNumberObs: SingleLiveEvent<String> = SingleLiveEvent()
    val cardValidityObs: SingleLiveEvent<String> = SingleLiveEvent()
    val initialState: MutableLiveData<InitialStateEvent> = MutableLiveData()
    val cardType: MutableLiveData<CardTypeEvent> = MutableLiveData()
    /**
     * Each validation step writes one summary value here: CardValid needs both fields and the
     * accepted terms, and CardDataValid means both fields pass but the terms are not accepted yet.
     */
    val cardValid: MutableLiveData<CardValidEvent> = MutableLiveData()

    var cardNumber = CARD_NUMBER_PREFIX
        set(value) {
            // cardNumber still returns the old text here, so the formatter compares old with new;
            // for example, old "3528" and new "35281" give "3528 1".
            val formattedNumber = formatEnteredNumber(cardNumber, value)
            field = formattedNumber
            cardNumberObs.value = formattedNumber

            // 19 characters is 16 digits plus three spaces; only a fully typed number is checked,
            // and any shorter text resets the state to CardInvalid.
            if (cardNumber.length == CARD_NUMBER_FILLED_LENGTH) {
                checkCardNumber(cardNumber)
            } else {
                cardValid.value = CardValidEvent.CardInvalid
            }
        }

    var cardValidity = ""
        set(value) {
            // Formatted against the previous text in the same way as the number; the filled length
            // of 10 matches "dd-MM-yyyy".
            val formattedValidity = formatEnteredDate(cardValidity, value)
            field = formattedValidity
            cardValidityObs.value = formattedValidity

            if (cardValidity.length == CARD_VALIDITY_FILLED_LENGTH) {
                checkCardValidity(cardValidity)
            } else {
                cardValid.value = CardValidEvent.CardInvalid
            }
        }

    var acceptedTerms = false
        set(value) {
            field = value
            // Re-validates both fields but only ever reports CardValid or CardInvalid, so toggling
            // the terms replaces a partial state such as CardNumberNotValid.
            if (value && isValidCardNumber(cardNumber) && isValidValidity(cardValidity)) {
                cardValid.value = CardValidEvent.CardValid
            } else {
                cardValid.value = CardValidEvent.CardInvalid
            }
        }

    init {
        // NotLoggedIn is chosen only when neither login is active; otherwise both flags are
        // queried again and passed on, so the view can tell which of the two logins exists.
        initialState.value = if (!isLoggedInAtMyNS() && !isLoggedInAtMyNSBusiness()) {
            InitialStateEvent.NotLoggedIn
        } else {
            InitialStateEvent.LoggedIn(isLoggedInAtMyNS(), isLoggedInAtMyNSBusiness())
        }

        message.value = MessageEvent.CardScanOnboarding
    }

    private fun addToComposite(s: Subscription, compositeSubscription: CompositeSubscription) {
        compositeSubscription.add(s)
    }

    /**
     * Reports the number's own failure first; once the number passes, the result depends on the
     * current cardValidity and acceptedTerms.
     */
    private fun checkCardNumber(cardNumber: String) {
        if (isValidCardNumber(cardNumber)) {
            if (isValidValidity(cardValidity)) {
                if (acceptedTerms) {
                    cardValid.value = CardValidEvent.CardValid
                } else {
                    cardValid.value = CardValidEvent.CardDataValid
                }
            } else {
                cardValid.value = CardValidEvent.CardNumberValid
            }
        } else {
            cardValid.value = CardValidEvent.CardNumberNotValid
        }
    }

    /**
     * Mirror of checkCardNumber with the roles swapped: the validity decides the failure case,
     * then the number and terms decide the rest.
     */
    private fun checkCardValidity(cardValidity: String) {
        if (isValidValidity(cardValidity)) {
            if (isValidCardNumber(cardNumber)) {
                if (acceptedTerms) {
                    cardValid.value = CardValidEvent.CardValid
                } else {
                    cardValid.value = CardValidEvent.CardDataValid
                }
            } else {
                cardValid.value = CardValidEvent.CardValidityValid
            }
        } else {
            cardValid.value = CardValidEvent.CardValidityNotValid
        }
    }

    /**
     * Only allows the user to enter data in a format of dd-mm-yyyy
     */
    private fun formatEnteredDate(lastValidity: String, enteredValidity: String): String {
        var currentValidity = enteredValidity
        // Only growing text is reformatted, and deletions pass through unchanged. Typing "1" and
        // then "12" gives "12-". If the user deletes that dash and types "3", old "12" and new
        // "123" become "12-3".
        if (currentValidity.length > lastValidity.length) {
            if (lastValidity.length == 2 && currentValidity.length == 3) {
                // Only add 'dash' after entering the third digit
                currentValidity =
                    currentValidity.substring(0, currentValidity.length - 1) + "-" + currentValidity.last()
            } else if (lastValidity.length == 5 && currentValidity.length == 6) {
                // Only add 'dash' after entering the fifth digit
                currentValidity =
                    currentValidity.substring(0, currentValidity.length - 1) + "-" + currentValidity.last()
            } else if (currentValidity.length == 2 || currentValidity.length == 5) {
                // Add 'dash' after the second and fourth digit
                currentValidity += "-"
            }
        }
        return currentValidity
    }

    /**
     * Only allows the user to enter data in a format of **** **** **** ****
     */
    private fun formatEnteredNumber(lastNumber: String, enteredNumber: String): String {
        var currentNumber = enteredNumber
        // Any text shorter than the prefix is replaced by "3528", so backspacing into the prefix
        // restores it.
        if (currentNumber.length < 4) {
            // Make sure the user cannot remove the prefix
            currentNumber = CARD_NUMBER_PREFIX
        } else if (currentNumber.length > lastNumber.length) {
            // Handles a digit typed after the user deleted an auto-inserted space: old "3528" and
            // new "35281" give "3528 1".
            if (lastNumber.length == 4 && currentNumber.length == 5) {
                // Only add space after entering the fifth digit
                currentNumber =
                    currentNumber.substring(0, currentNumber.length - 1) + " " + currentNumber.last()
            } else if (lastNumber.length == 9 && currentNumber.length == 10) {
                // Only add space after entering the ninth digit
                currentNumber =
                    currentNumber.substring(0, currentNumber.length - 1) + " " + currentNumber.last()
            } else if (lastNumber.length == 14 && currentNumber.length == 15) {
                // Only add space after entering the thirteenth digit
                currentNumber =
                    currentNumber.substring(0, currentNumber.length - 1) + " " + currentNumber.last()
            } else if (currentNumber.length == 4 || currentNumber.length == 9 || currentNumber.length == 14) {
                // Add space after the fourth, eighth and twelfth digit
                currentNumber += " "
            }
        }
        return currentNumber
    }

    /**
     * When logged in at MyNS, only an auto-imported card with the same number counts as a
     * duplicate; otherwise any card with that number that is not marked deleted does.
     */
    private fun isDuplicate(currentCards: List<MyOvChipcard>, card: MyOvChipcard): Boolean {
        return if (isLoggedInAtMyNS()) {
            currentCards.any { c -> c.cardNumber == card.cardNumber && c.autoImported }
        } else {
            currentCards.any { c -> c.cardNumber == card.cardNumber && !c.deleted }
        }
    }

    private fun isValidCardNumber(cardNumber: String?): Boolean {
        cardNumber?.apply {
            // Spaces are stripped, so the check needs exactly 16 characters starting with the
            // prefix and passing the Luhn test; null gives false.
            val trimmedCardNumber = replace(" ", "")
            return trimmedCardNumber.length == CARD_NUMBER_LENGTH && trimmedCardNumber.startsWith(
                CARD_NUMBER_PREFIX
            ) && luhn(trimmedCardNumber)
        } ?: return false
    }

    private fun isValidValidity(cardValidity: String?): Boolean {
        cardValidity?.apply {
            val dateFormat = SimpleDateFormat(CARD_VALIDITY_FORMAT)
            // Non-lenient parsing rejects out-of-range fields such as day 32 or month 13 instead
            // of rolling them over.
            dateFormat.isLenient = false
            try {
                dateFormat.parse(this)
                // parse can succeed without consuming the whole string, so the length check makes
                // sure the text is exactly the 10 characters of the pattern.
                return cardValidity.length == CARD_VALIDITY_FILLED_LENGTH
            } catch (pe: ParseException) {
                return false
            }
        } ?: return false
    }

    private fun luhn(cardNumber: String): Boolean {
        val digitSum: (Int) -> Int = { it / 10 + it % 10 }
        // Walks the digits from the right: even positions, starting with the check digit, are
        // added as is, and odd positions are doubled and digit-summed (7 becomes 14, then 5). "18"
        // reverses to "81", and 8 plus digitSum(2) gives 10, which passes because the total must
        // be a multiple of 10.
        return cardNumber.reversed()
            .filterIndexed { i, _ -> i % 2 == 0 }
            .fold(0, { acc, char -> acc + (char - '0') } )
            .plus(
                cardNumber.reversed()
                    .filterIndexed { i, _ -> i % 2 == 1 }
                    .map { digitSum((it - '0') * 2) }
                    .sum()
            ).mod(10) == 0
    }

    private fun onError(throwable: Throwable) {
        // A CustomerApiException maps to its error type's string resource; any other throwable
        // yields Error(null).
        message.value = MessageEvent.Error(
            if (throwable is CustomerApiException) {
                throwable.errorType.resourceId
            } else {
                null
            }
        )
    }

    /**
     * Uses the passed-in values rather than the view model's properties.
     */
    fun addCardClicked(
        cardNumber: String,
        cardValidity: String,
        cardName: String
    ) {
        message.value = MessageEvent.Loading

        // The text must parse as dd-MM-yyyy, because a ParseException is not caught here.
        val expiryDate = SimpleDateFormat(CARD_VALIDITY_FORMAT).parse(cardValidity)
        val currentCards = getCurrentCards()

        // The number is stored without spaces, a blank name becomes null, and the final argument
        // is true only when no cards exist yet.
        val card = MyOvChipcard(
            MyOvChipcard.OvChipcardType.CONSUMER,
            null,
            cardNumber.replace(" ", ""),
            null,
            expiryDate,
            false,
            if (cardName.isNotBlank()) cardName.trim() else null,
            false,
            currentCards.isEmpty()
        )

        // A duplicate is reported and the screen closes without storing anything.
        if (isDuplicate(currentCards, card)) {
            message.value = MessageEvent.DuplicateCard
            navigation.value = Navigation.Close
        } else {
            // Without a MyNS login, the card goes to local storage and a failure shows
            // PushRegistrationError. With a login, it goes to MyNS and errors go through onError.
            // Either path closes the screen on success.
            if (!isLoggedInAtMyNS()) {
                val subscriptionLocalStorage = addLocalCard(card).subscribe(
                    { navigation.value = Navigation.Close },
                    { message.value = MessageEvent.PushRegistrationError }
                )
                addToComposite(subscriptionLocalStorage, compositeSubscription)
            } else {
                val subscriptionCustomerApi = addCardToMyNS(card).subscribe(
                    { navigation.value = Navigation.Close },
                    { onError(it) }
                )
                addToComposite(subscriptionCustomerApi, compositeSubscription)
            }
        }
    }

    fun cameraPermissionGranted() {
        navigation.value = Navigation.CardScan
    }

    fun onBusinessLoginClicked() {
        navigation.value = Navigation.BusinessLogin
    }

    fun onBusinessTypeSelected() {
        cardType.value = CardTypeEvent.SelectBusiness
    }

    /**
     * Re-runs the number check on the current value, for example when the field loses focus before
     * the number is complete.
     */
    fun onCardNumberEntered() {
        checkCardNumber(cardNumber)
    }

    fun onCardRecognized(cardNumber: String, validity: String) {
        // Expects at least 12 characters, since substring throws on shorter input. The number is
        // grouped in fours so that it arrives at the full 19-character length and is checked at
        // once. The validity is set second, so the final cardValid reflects both fields.
        val firstPart = cardNumber.substring(0, 4)
        val secondPart = cardNumber.substring(4, 8)
        val thirdPart = cardNumber.substring(8, 12)
        val fourthPart = cardNumber.substring(12)
        this.cardNumber = "$firstPart $secondPart $thirdPart $fourthPart"
        this.cardValidity = validity
    }

    fun onCardScanClicked(permissionClosure: () -> Unit) {
        // The caller supplies the permission request; this view model runs it directly and reacts
        // later through cameraPermissionGranted.
        permissionClosure.invoke()
    }

    fun onCardValidityEntered() {
        checkCardValidity(cardValidity)
    }

    override fun onCleared() {
        // Clearing first stops callbacks from writing to LiveData once the view model is gone.
        compositeSubscription.clear()
        super.onCleared()
    }

    fun onConsumerTypeSelected() {
        cardType.value = CardTypeEvent.SelectConsumer
    }

    fun onPrivacyClicked() {
        // Only Dutch and English map to a privacy page; any other language emits no navigation.
        when (getConfiguredLanguage()) {
            Language.NL -> navigation.value = Navigation.Privacy(PRIVACY_URL)
            Language.EN -> navigation.value = Navigation.Privacy(PRIVACY_URL_EN)
            else -> null
        }
    }

    companion object {
        /**
         * Used as the initial number and as the value the formatter falls back to.
         */
        const val CARD_NUMBER_PREFIX = "3528"
        private const val CARD_NUMBER_FILLED_LENGTH = 19
        private const val CARD_NUMBER_LENGTH = 16
        private const val CARD_VALIDITY_FILLED_LENGTH = 10
        private const val CARD_VALIDITY_FORMAT = "dd-MM-yyyy"

        @VisibleForTesting
        const val PRIVACY_URL = "https://help.example/privacy-voorwaarden-chipkaart.html"
        @VisibleForTesting
        const val PRIVACY_URL_EN = "https://help.example/en/privacy-statement.html"
    }

    sealed class Navigation {
        object CardScan : Navigation()
        object BusinessLogin : Navigation()
        object Close : Navigation()
        data class Privacy(val url: String) : Navigation()
    }

    /**
     * The NotValid and Valid variants for a single field are only emitted by checkCardNumber and
     * checkCardValidity while the other field has not passed yet.
     */
    sealed class CardValidEvent {
        object CardValid : CardValidEvent()
        object CardDataValid : CardValidEvent()
        object CardInvalid : CardValidEvent()
        object CardNumberNotValid : CardValidEvent()
        object CardNumberValid : CardValidEvent()
        object CardValidityNotValid : CardValidEvent()
        object CardValidityValid : CardValidEvent()
    }

    sealed class MessageEvent {
        object CardScanOnboarding : MessageEvent()
        object DuplicateCard : MessageEvent()
        data class Error(@StringRes val resourceId: Int?) : MessageEvent()
        object PushRegistrationError : MessageEvent()
        object Loading : MessageEvent()
        object Success : MessageEvent()
    }

    sealed class InitialStateEvent {
        object NotLoggedIn : InitialStateEvent()
        /**
         * Both flags default to false, but init always passes both explicitly.
         */
        data class LoggedIn(val loggedInAtMyNS: Boolean = false, val loggedInAtMyNSBusiness: Boolean = false) : InitialStateEvent()
    }

    sealed class CardTypeEvent {
        object SelectConsumer : CardTypeEvent()
        object SelectBusiness : CardTypeEvent()
    }

}
