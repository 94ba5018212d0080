/*
 * Holds two stored composable lambdas for the calamity detail view. One renders CalamityDetailView
 * with the test item. The other lays out a padded, top-aligned column that holds a link list of
 * two download entries. Both pass the same interaction value into what they render.
 */
package nl.ns.android.activity.storingen.calamity.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.calamity.ui.data.ClickableCalamityDetailItem
import nl.ns.android.activity.storingen.calamity.ui.data.TEST_CALAMITY_DETAIL_ITEM

// Shared composable lambdas used by the calamity detail view previews.
object `ComposableSingletons$CalamityDetailViewKt` {
    /**
     * The two positional booleans reach CalamityDetailView as false and then true, and their
     * meaning follows its parameter order.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        CalamityDetailView(data = TEST_CALAMITY_DETAIL_ITEM, false, true, interaction)
    }
    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Builds a list titled Downloads whose two entries share one target and differ only in
            // title, each passing null for two fields and zero for the last.
            LinkList(
                "Downloads",
                listOf(
                    ClickableCalamityDetailItem.CalamityDetailDownload(
                        title = "Download 1",
                        "http://downloads.example",
                        null,
                        null,
                        0
                    ),
                    ClickableCalamityDetailItem.CalamityDetailDownload(
                        title = "Download 2",
                        "http://downloads.example",
                        null,
                        null,
                        0
                    )
                ),
                interaction
            )
        }
    }
}
