/*
 * Shows the around-me list inside a Koin Android context.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.KoinAndroidContext

@Composable
internal fun WelneTiaBottomSheetAroundMe() {
    KoinAndroidContext {
        AroundMeListContent()
    }
}
