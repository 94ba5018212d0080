package nl.ns.feature.planner.home.components.widget.card.favoritelocations

/**
 * The action runs on selection; destructive defaults to false.
 */
private data class MenuItem(
  val name: String,
  val destructive: Boolean = false,
  val action: () -> Unit,
)
