/*
 * Loads the push messages and the configured language in coroutines on viewModelScope and
 * publishes both through one read-only StateFlow of NotificationsState. Creating the view model
 * and calling refreshNotificationList each start the same two independent launches, so the
 * language and the messages may arrive in either order. Each update copies only its own field, so
 * neither result overwrites the other.
 */
package nl.ns.plugin.notification.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.plugin.notification.list.usecase.GetPushMessages

class NotificationsViewModel(
    private val getPushMessages: GetPushMessages,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) : ViewModel() {
    private val mutableStateFlow = MutableStateFlow(
        NotificationsState(
            messages = emptyList(),
            language = null,
        ),
    )
    val stateFlow = mutableStateFlow.asStateFlow()

    init {
        updateLanguage()
        getMessages()
    }

    private fun updateLanguage() =
        viewModelScope.launch {
            val language = getConfiguredLanguage()
            // The update retries the copy against the latest state, so a message update made at
            // the same time is not lost.
            mutableStateFlow.update { currentState ->
                currentState.copy(language = language)
            }
        }

    private fun getMessages() =
        viewModelScope.launch {
            val result = getPushMessages()
            // A failed fetch is ignored, and the messages already shown stay in place.
            if (result.isSuccess) {
                // Only the ten most recently sent messages are shown
                val inboxMessages = result.getOrThrow().sortedByDescending { message -> message.sendDatetime }.take(10)
                mutableStateFlow.update { currentState ->
                    currentState.copy(messages = inboxMessages)
                }
            }
        }

    /**
     * Earlier launches are not cancelled, so overlapping refreshes can finish out of order.
     */
    fun refreshNotificationList() {
        updateLanguage()
        getMessages()
    }
}
