/*
 * Drives a simple widget that either promotes login or links an OV-chipcard to the account. setup
 * must run first: it builds a State from the mapped content, with button callbacks that emit
 * Navigation events or start addCardToMijnNs. That method runs the add use case in viewModelScope,
 * toasts any failure through Toaster, and fires refreshParent on success.
 */
package nl.ns.component.widgets.mijnns.compose.simple

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.SingleLiveEvent.Companion.invoke
import nl.ns.feature.login.usecase.GetAddAccountUrl
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.AddOvChipCardToMyNS
import nl.ns.lib.widgets.domain.WidgetType
import org.jetbrains.annotations.VisibleForTesting

class SimpleWidgetViewModel(
    private val addOvChipCardToMyNS: AddOvChipCardToMyNS,
    private val toaster: Toaster,
    private val getAddAccountUrl: GetAddAccountUrl,
    private val contentMapper: SimpleWidgetContentMapper = SimpleWidgetContentMapper(),
) : ViewModel() {

    private val refreshParentEvent = SingleLiveEvent<Unit>()
    val refreshParent get() = refreshParentEvent

    private val navigateEvent = SingleLiveEvent<Navigation>()
    val navigate get() = navigateEvent

    private val mutableState = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = mutableState

    /**
     * A CustomerApiException supplies its own message resource through errorType; every other
     * throwable falls back to the generic add-to-account error string.
     */
    private fun showErrorToast(error: Throwable) {
        if (error is CustomerApiException) {
            toaster.makeText(error.errorType.resourceId, Toaster.LENGTH_LONG)
        } else {
            toaster.makeText(nl.ns.framework.localization.content.legacy.R.string.error_adding_to_mijnns, Toaster.LENGTH_LONG)
        }
    }

    private fun openAddAccountUrl(accountType: AccountType) {
        // The URL for the given account type is wrapped in Navigation.Browser and posted as a
        // one-shot navigation event.
        navigateEvent.value = getAddAccountUrl(accountType).let(Navigation::Browser)
    }

    fun setup(
        widgetType: WidgetType,
        card: MyOvChipcard?,
    ) {
        // A null card counts as non-business, so both the content and the add-account link default
        // to consumer.
        val isBusiness = card?.type == MyOvChipcard.OvChipcardType.BUSINESS
        val content = contentMapper.map(widgetType = widgetType, isBusiness = isBusiness)
        // Any widget type other than the two handled here throws IllegalStateException via
        // error().
        mutableState.value = when (widgetType) {
            // The primary button opens login. The secondary button opens the add-account page for
            // the card type: for example, a BUSINESS card leads to AccountType.BUSINESS.
            WidgetType.PROMOTE_LOGIN -> State(
                content = content,
                primaryButtonOnClick = { navigateEvent.value = Navigation.Login },
                secondaryButtonOnClick = {
                    val accountType = if (isBusiness) AccountType.BUSINESS else AccountType.CONSUMER
                    openAddAccountUrl(accountType)
                },
            )

            // This type has no primary button, and its secondary button does nothing when card is
            // null.
            WidgetType.LINK_CARD_TO_MIJNNS -> State(
                content = content,
                primaryButtonOnClick = null,
                secondaryButtonOnClick = {
                    card?.let(::addCardToMijnNs)
                },
            )
            else -> error("Unknown widget type provided")
        }
    }

    @VisibleForTesting
    @SuppressLint("SimpleDateFormat")
    internal fun addCardToMijnNs(card: MyOvChipcard) {
        // If setup has not set a state yet, the state is null and the loading flag is not applied.
        mutableState.update { it?.copy(secondaryButtonIsLoading = true) }
        viewModelScope.launch {
            try {
                val result = addOvChipCardToMyNS.invoke(card)
                // Failures can arrive either as a failed Result or as a thrown exception, and both
                // show the same toast; only a successful Result refreshes the parent.
                result.exceptionOrNull()?.let { error ->
                    showErrorToast(error)
                }
                if (result.isSuccess) {
                    refreshParentEvent()
                }
            } catch (error: Exception) {
                showErrorToast(error)
            } finally {
                // Clears the loading flag whatever the outcome of the call.
                mutableState.update { it?.copy(secondaryButtonIsLoading = false) }
            }
        }
    }

    sealed class Navigation {
        data class Browser(val url: String) : Navigation()
        data object Login : Navigation()
    }

    data class State(
        val content: SimpleWidgetContent,
        val primaryButtonOnClick: (() -> Unit)?,
        val secondaryButtonOnClick: (() -> Unit)?,
        val primaryButtonIsLoading: Boolean = false,
        val secondaryButtonIsLoading: Boolean = false,
    )
}
