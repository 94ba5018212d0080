package nl.ns.feature.mijnns.mijnns.forgottencheckout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Actions slot of the onboarding forgotten-checkout top app bar; it shows nothing.
internal val emptyTopAppBarActions: @Composable RowScope.() -> Unit = {}
