/*
 * Drives a simple widget that either asks the user to log in or offers to link an OV-chipcard to
 * the Mijn NS account. setup picks the content through the mapper and publishes a State whose
 * button callbacks emit one-shot navigate events or start the add-card request. That request
 * toggles the secondary button's loading flag, then refreshes the consumer profile on IO
 * schedulers. On success it saves the card and fires refreshParent. setup must run first, because
 * the loading updates leave a null state untouched.
 */
package nl.ns.android.activity.mijnns.overview.widgets.simplewidget

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.rxCompletable
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.mijnns.data.MijnNsCardServiceProvider
import nl.ns.android.util.Toaster
import nl.ns.component.common.legacy.rxjava.Rx2Transformers
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.SingleLiveEvent.Companion.invoke
import kotlinx.coroutines.flow.update
import nl.ns.component.widgets.mijnns.compose.simple.SimpleWidgetContent
import nl.ns.component.widgets.mijnns.compose.simple.SimpleWidgetContentMapper
import nl.ns.feature.login.usecase.GetAddAccountUrl
import nl.ns.feature.mijnns.legacy.customerapi.AddCardToMyNsRequest
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.widgets.domain.WidgetType
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

class SimpleWidgetViewModel(
    private val mijnNsCardServiceProvider: MijnNsCardServiceProvider,
    private val cardsPreferences: OvChipCardsPreferences,
    private val refreshConsumerProfile: RefreshConsumerProfile,
    private val toaster: Toaster,
    private val getAddAccountUrl: GetAddAccountUrl,
    private val simpleWidgetContentMapper: SimpleWidgetContentMapper = SimpleWidgetContentMapper(),
) : ViewModel() {

    /**
     * Fired only after a card has been added and saved, so the hosting screen can reload.
     */
    val refreshParent = SingleLiveEvent<Unit>()

    private val compositeDisposable = CompositeDisposable()
    val navigate: SingleLiveEvent<Navigation> = SingleLiveEvent()

    /**
     * Stays null until setup runs, which is why every update below goes through a null-safe copy.
     */
    private val _state: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = _state

    @SuppressLint("SimpleDateFormat")
    @VisibleForTesting
    internal fun addCardToMijnNs(card: MyOvChipcard) {
        // Locale.US keeps the year-month-day digits Western whatever the device locale is.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val request = AddCardToMyNsRequest(
            card.cardNumber,
            dateFormat.format(card.cardExpirationDate),
            true,
        )

        // The loading hooks wrap only the add call, so the flag clears when that call ends or
        // fails, before the profile refresh runs.
        val completable: Completable = mijnNsCardServiceProvider.addCardToMijnNs(request)
            .doOnSubscribe {
                _state.update { oldState -> oldState?.copy(secondaryButtonIsLoading = true) }
            }
            .doAfterTerminate {
                _state.update { oldState -> oldState?.copy(secondaryButtonIsLoading = false) }
            }
            .andThen(rxCompletable { refreshConsumerProfile() })
            .compose(Rx2Transformers.applyIoSchedulersCompletable())

        // The disposable is held here so onCleared can cancel a request still in flight.
        compositeDisposable.add(
            completable
                .subscribe(
                    {
                        // Runs only after both the add call and the profile refresh succeed; the
                        // card is marked and written back to preferences.
                        card.autoImported = true
                        cardsPreferences.updateCard(card)
                        refreshParent()
                        Timber.d("Card added to Mijn NS: ${card.cardNumber}")
                    },
                    { throwable ->
                        errorAddingCard(throwable)
                    },
                ),
        )
    }

    private fun errorAddingCard(throwable: Throwable) {
        // A CustomerApiException supplies its own message resource; any other error gets the
        // generic text.
        val message = if (throwable is CustomerApiException) {
            throwable.errorType.resourceId
        } else {
            R.string.error_adding_to_mijnns
        }

        toaster.makeText(message, Toast.LENGTH_LONG)

        Timber.d(throwable, "Error adding card")
    }

    private fun onAddAccountButtonClick(accountType: AccountType) {
        navigate.value = Navigation.Browser(url = getAddAccountUrl(accountType))
    }

    fun setup(widgetType: WidgetType, card: MyOvChipcard?) {
        // A null card counts as non-business, so the content and the account type fall back to the
        // consumer variant.
        val isBusinessCard = card?.type == MyOvChipcard.OvChipcardType.BUSINESS
        val content = simpleWidgetContentMapper.map(
            widgetType = widgetType,
            isBusiness = isBusinessCard,
        )

        // Only the two widget types below are supported; any other type throws, so callers must
        // filter before calling.
        _state.value = when (widgetType) {
            WidgetType.PROMOTE_LOGIN -> State(
                content = content,
                primaryButtonOnClick = { navigate.value = Navigation.Login },
                secondaryButtonOnClick = {
                    onAddAccountButtonClick(accountType = if (isBusinessCard) AccountType.BUSINESS else AccountType.CONSUMER)
                },
            )

            // This variant has no primary button, and its secondary button does nothing when no
            // card was given.
            WidgetType.LINK_CARD_TO_MIJNNS -> State(
                content = content,
                primaryButtonOnClick = null,
                secondaryButtonOnClick = {
                    card?.let { addCardToMijnNs(card) }
                },
            )

            else -> throw IllegalStateException("Unknown widget type provided")
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing here keeps late callbacks from updating state or firing events after the
        // ViewModel is gone.
        compositeDisposable.clear()
    }

    /**
     * The UI renders content and calls the callbacks. A null callback means no action. Nothing in
     * this class sets primaryButtonIsLoading, so it keeps its default.
     */
    data class State(
        val content: SimpleWidgetContent,
        val primaryButtonOnClick: (() -> Unit)?,
        val secondaryButtonOnClick: (() -> Unit)?,
        val primaryButtonIsLoading: Boolean = false,
        val secondaryButtonIsLoading: Boolean = false,
    )

    /**
     * One-shot destinations emitted through navigate: the login flow, or an external URL for
     * adding an account.
     */
    sealed class Navigation {
        data object Login : Navigation()
        data class Browser(val url: String) : Navigation()
    }
}
