package nl.ns.feature.savedtravels.trips

// Item content type lambda used by itemsIndexed in the saved trips list
class SavedTripsItemsIndexed2(private val items: List<kotlin.Any?>) :
  Function1<kotlin.Int, kotlin.Nothing?> {
  override fun invoke(index: kotlin.Int): kotlin.Nothing? {
    // Touches the element only for its bounds check; the content type is always null.
    items[index]
    return null
  }
}
