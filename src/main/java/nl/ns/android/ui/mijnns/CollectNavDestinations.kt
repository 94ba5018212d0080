package nl.ns.android.ui.mijnns

/**
 * Forwards navigation destinations from the transactions widget to the navigation manager.
 */
suspend fun MijnNsActivity.collectNavDestinations() = transactionsWidgetViewModel.navDestination.collect(navigationManager::navigateTo)
