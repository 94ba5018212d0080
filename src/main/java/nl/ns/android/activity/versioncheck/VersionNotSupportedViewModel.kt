/*
 * Drives the screen shown when the app or OS version is no longer supported. On creation it loads
 * a SupportedVersionResult once, passes it to the string provider, maps it to a
 * VersionNotSupportedState holding texts and URLs, publishes that through LiveData and logs a
 * screen view. The view passes the current state back into the action methods. Each action records
 * an analytics event whose category comes from the state's subtype, then navigates. A failure
 * while loading closes the screen instead of showing it.
 */
package nl.ns.android.activity.versioncheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.versioncheck.domain.VersionNotSupportedResultProvider
import nl.ns.lib.versioncheck.domain.VersionNotSupportedStringProvider
import nl.ns.lib.versioncheck.domain.model.SupportedVersionResult
import timber.log.Timber

class VersionNotSupportedViewModel(
    private val resultProvider: VersionNotSupportedResultProvider,
    private val stringProvider: VersionNotSupportedStringProvider,
    private val navigation: VersionNotSupportedNavigation,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Only the init coroutine writes this, and only on success, so after a failure it never gets a
     * value.
     */
    private val _state: MutableLiveData<VersionNotSupportedState> = MutableLiveData()
    val state: LiveData<VersionNotSupportedState> = _state

    init {
        viewModelScope.launch {
            try {
                val result = resultProvider.getResult()
                // The result goes to the string provider before mapResult reads any strings from
                // it.
                stringProvider.setResult(result)
                _state.value = mapResult(result)
                logScreenView(result)
            } catch (e: Exception) {
                // Any exception is logged as a warning and the screen is closed. This includes the
                // error mapResult throws for an unexpected result type.
                Timber.w(e)
                navigation.close()
            }
        }
    }

    /**
     * Maps a state subtype to its analytics category. Because the class is sealed, this when
     * covers every case without an else branch.
     */
    private fun getEventCategory(state: VersionNotSupportedState) =
        when (state) {
            is VersionNotSupportedState.UnsupportedAppState -> ANALYTICS_CATEGORY_APP
            is VersionNotSupportedState.UnsupportedOsState -> ANALYTICS_CATEGORY_OS
        }

    private fun logScreenView(result: SupportedVersionResult) {
        // Any result other than an unsupported app version is logged as the OS screen.
        if (result is SupportedVersionResult.UnsupportedAppVersion) {
            analyticsTracker.trackLegacyScreenView(ANALYTICS_APP_SCREEN)
        } else {
            analyticsTracker.trackLegacyScreenView(ANALYTICS_OS_SCREEN)
        }
    }

    /**
     * Suspends while reading texts from the string provider. Only the two unsupported results are
     * mapped. Any other result throws, and the init block turns that into closing the screen.
     */
    private suspend fun mapResult(result: SupportedVersionResult) = when (result) {
        is SupportedVersionResult.UnsupportedOsVersion -> {
            val title = stringProvider.getUnsupportedOsTitle()
            val description = stringProvider.getUnsupportedOsDescription()
            val ignoreText = stringProvider.getIgnoreText()
            val readMoreText = stringProvider.getReadMoreText()
            // A null or empty URL hides the read more action; for example, "" gives false.
            val showReadMore = !result.readMoreUrl.isNullOrEmpty()
            val readMoreUrl = result.readMoreUrl
            VersionNotSupportedState.UnsupportedOsState(
                title,
                description,
                ignoreText,
                readMoreText,
                showReadMore,
                readMoreUrl
            )
        }

        is SupportedVersionResult.UnsupportedAppVersion -> {
            val title = stringProvider.getUnsupportedAppTitle()
            val description = stringProvider.getUnsupportedAppDescription()
            val ignoreText = stringProvider.getIgnoreText()
            val readMoreText = stringProvider.getReadMoreText()
            val storeText = stringProvider.getStoreText()
            val showReadMore = !result.readMoreUrl.isNullOrEmpty()
            val readMoreUrl = result.readMoreUrl
            val storeUrl = result.storeUrl
            // showReadMore is derived from the same readMoreUrl stored here, so the flag and the
            // URL agree. storeUrl is passed through as given.
            VersionNotSupportedState.UnsupportedAppState(
                title,
                description,
                ignoreText,
                readMoreText,
                storeText,
                showReadMore,
                readMoreUrl,
                storeUrl
            )
        }

        else -> error("supported result in unsupported result?")
    }

    /**
     * Records the ignore event, then closes the screen. The event label is empty here, as in the
     * other two actions.
     */
    fun onIgnore(state: VersionNotSupportedState) {
        analyticsTracker.trackLegacyEvent(
            getEventCategory(state),
            ANALYTICS_IGNORE_ACTION,
            ""
        )
        navigation.close()
    }

    fun onReadMore(state: VersionNotSupportedState) {
        analyticsTracker.trackLegacyEvent(
            getEventCategory(state),
            ANALYTICS_READ_MORE_ACTION,
            ""
        )
        // The URL may be null here, since both states allow a missing read more link.
        navigation.openReadMore(state.readMoreUrl)
    }

    /**
     * Takes only the app state, because only that subtype carries a store URL.
     */
    fun onUpdateApp(state: VersionNotSupportedState.UnsupportedAppState) {
        analyticsTracker.trackLegacyEvent(
            getEventCategory(state),
            ANALYTICS_UPDATE_ACTION,
            ""
        )
        navigation.openStore(state.storeUrl)
    }

    /**
     * The shared fields let onIgnore and onReadMore read readMoreUrl and the texts without
     * checking the subtype.
     */
    sealed class VersionNotSupportedState(
        open val title: String,
        open val description: String,
        open val ignoreText: String,
        open val readMoreUrl: String?
    ) {
        data class UnsupportedOsState(
            override val title: String,
            override val description: String,
            override val ignoreText: String,
            val readMoreText: String,
            val showReadMore: Boolean,
            override val readMoreUrl: String?,
        ) : VersionNotSupportedState(title, description, ignoreText, readMoreUrl)

        data class UnsupportedAppState(
            override val title: String,
            override val description: String,
            override val ignoreText: String,
            val readMoreText: String,
            val storeText: String,
            val showReadMore: Boolean,
            override val readMoreUrl: String?,
            val storeUrl: String
        ) : VersionNotSupportedState(title, description, ignoreText, readMoreUrl)
    }

    companion object {
        /**
         * For each case, the screen name and the event category use identical strings.
         */
        private const val ANALYTICS_APP_SCREEN = "UnsupportedAppVersion"
        private const val ANALYTICS_OS_SCREEN = "UnsupportedOsVersion"
        private const val ANALYTICS_CATEGORY_APP = "UnsupportedAppVersion"
        private const val ANALYTICS_CATEGORY_OS = "UnsupportedOsVersion"
        private const val ANALYTICS_IGNORE_ACTION = "IgnoreSelected"
        private const val ANALYTICS_READ_MORE_ACTION = "ReadMoreSelected"
        private const val ANALYTICS_UPDATE_ACTION = "UpdateSelected"
    }
}
