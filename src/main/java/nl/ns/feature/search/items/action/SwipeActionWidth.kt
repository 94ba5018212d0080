package nl.ns.feature.search.items.action

import androidx.compose.ui.unit.dp

/**
 * Width of one swipe action revealed behind a location row.
 */
internal val SWIPE_ACTION_WIDTH = 72.dp
