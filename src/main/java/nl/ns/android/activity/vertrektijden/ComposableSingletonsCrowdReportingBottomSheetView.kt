/*
 * Holds a fixed composable lambda that draws the crowd-reporting bottom sheet on the theme's
 * default background.
 */
package nl.ns.android.activity.vertrektijden

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.theme.NesTheme

/**
 * Built once at file level, so every use shares this same lambda instance.
 */
internal val crowdReportingBottomSheetContent: @Composable () -> Unit =  {
            CrowdReportingBottomSheet(
                modifier =
                    Modifier.background(
                        color = NesTheme.colors.bgDefault,
                    ),
                interaction =
                    object : CrowdReportingBottomSheetInteraction {
                        override fun onCloseButtonClicked() {
                        }

                        override fun onCloseClicked() {
                        }

                        override fun onLinkClicked() {
                        }
                    },
            )
        }
