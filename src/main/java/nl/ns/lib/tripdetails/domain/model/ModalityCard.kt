package nl.ns.lib.tripdetails.domain.model

/**
 * Modality cards are being used to show the route of a trip piece by piece.
 * Example: For a trip with walk, bike and train, this will probably be 3 cards in order them
 * occurs. For example; walk first, bike second and train last.
 */
data class ModalityCard(
	val type: Type,
	val status: Status,
	val duration: String,
	val progress: Progress,
	val origin: OriginDestination,
	val destination: OriginDestination,
	val title: String,
	val subTitle: String?,
	val routeLine: RouteLine?,
	val stops: String?,
	val rush: Rush?,
	val messages: List<Message>,
) {
	/**
	 * Status of one card as a whole, separate from platform or time status.
	 */
	enum class Status {
		AFFECTED_BY_CANCELLATION_OR_DELAY,
		ALTERNATIVE_TRANSPORT,
		CANCELLED,
		NORMAL,
	}

	/**
	 * The kind of transport one card covers; a trip with walk, bike and train gives one card per
	 * part, in travel order.
	 */
	enum class Type {
		BIKE,
		BUS,
		CAR,
		FERRY,
		METRO,
		OV_FIETS,
		SHARED_BIKE,
		SHARED_CAR,
		SHARED_SCOOTER,
		TRAIN_FAST,
		TRAIN_SLOW,
		TRAM,
	}
}
