package nl.ns.feature.savedtravels.trips

// Item key lambda used by itemsIndexed in the saved trips list
class SavedTripsItemsIndexed1(
  private val block: (index: kotlin.Int, item: kotlin.Any?) -> kotlin.Any?,
  private val items: List<kotlin.Any?>,
) : Function1<kotlin.Int, kotlin.Any?> {
  /**
   * Looks up the item at index and hands both to block; an index outside items throws.
   */
  override fun invoke(index: kotlin.Int) = block(index, items[index])
}
