/*
 * Lists the values a transaction's flag can take, each tied to a string resource ID for its label.
 */
package nl.ns.feature.mijnns.transactions.data

import androidx.annotation.Keep
import androidx.annotation.StringRes
import nl.ns.framework.localization.content.legacy.R

@Keep
enum class TransactionFlag(@StringRes val resourceId: Int) {
    PRIVATE(R.string.zakelijk_type_prive),
    BUSINESS(R.string.zakelijk_type_zakelijk),
    COMMUTING(R.string.zakelijk_type_woonwerk)
}
