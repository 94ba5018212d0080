package nl.ns.nessie.components.scaffold

import androidx.compose.runtime.Composable

// Empty composable slot content.
internal fun FallbackBottomBarSlot(): @Composable () -> Unit = {}
