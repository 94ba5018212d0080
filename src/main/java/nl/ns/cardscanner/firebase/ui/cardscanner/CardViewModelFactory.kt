/*
 * Creates a CardScanViewModel from the recognizer, scheduler provider and optional analytics
 * tracker given to the factory, whatever class is requested.
 */
package nl.ns.cardscanner.firebase.ui.cardscanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nl.ns.cardscanner.firebase.domain.BaseSchedulerProvider
import nl.ns.cardscanner.firebase.domain.CardScannerAnalyticsTracker
import nl.ns.cardscanner.firebase.domain.TextRecognizer

class CardViewModelFactory(private val textRecognizer: TextRecognizer, private val schedulerProvider: BaseSchedulerProvider, private val cardScannerAnalyticsTracker: CardScannerAnalyticsTracker?) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The modelClass argument is not consulted; the view model is cast to whatever T the
        // caller asks for.
        @Suppress("UNCHECKED_CAST")
        return CardScanViewModel(textRecognizer, schedulerProvider, cardScannerAnalyticsTracker) as T
    }
}
