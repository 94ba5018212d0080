/*
 * Holds the display data for one payment option, with a selection flag backed by Compose
 * MutableState so that composables reading it recompose whenever PaymentBottomSheet changes it.
 */
package nl.ns.nessie.accompanist.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PaymentButtonInfo(
    val title: String,
    val cardImageUrl: String,
    selected: Boolean = false,
    val subTitle: String? = null,
    val cardNumberText: String? = null,
    val cardNumberColor: String? = null,
    val cardNumberVisible: Boolean = true,
) {
    private val selectedState: MutableState<Boolean> = mutableStateOf(selected)
    var selected: Boolean
        get() = selectedState.value
        set(value) {
            selectedState.value = value
        }
}
