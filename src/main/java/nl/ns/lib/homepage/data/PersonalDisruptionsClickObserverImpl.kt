/*
 * Keeps a one-way flag in the key-value store recording whether the personal disruptions button
 * was clicked; it starts false and stays true once stored.
 */
package nl.ns.lib.homepage.data

import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.homepage.domain.usecase.PersonalDisruptionsClickObserver

class PersonalDisruptionsClickObserverImpl(
    private val keyValueStore: KeyValueStore,
) : PersonalDisruptionsClickObserver {

    override fun isButtonClicked(): Boolean {
        // Reads false when the key was never written.
        return keyValueStore.getBoolean(PERSONAL_DISRUPTIONS_BUTTON_CLICK_KEY, false)
    }

    override fun storeButtonAsClicked() {
        keyValueStore.setBoolean(PERSONAL_DISRUPTIONS_BUTTON_CLICK_KEY, true)
    }

    companion object {
        private const val PERSONAL_DISRUPTIONS_BUTTON_CLICK_KEY = "personal_disruptions_widget_button_clicked"
    }
}
