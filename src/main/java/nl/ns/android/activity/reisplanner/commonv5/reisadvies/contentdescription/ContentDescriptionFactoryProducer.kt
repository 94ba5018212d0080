package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription

/**
 * Picks the factory that builds the accessibility text for a stop, based on the stop's role in the
 * journey (departure, arrival or transfer) and the kind of leg it belongs to. Each call creates a
 * new factory instance.
 */
object ContentDescriptionFactoryProducer {

    @JvmStatic
    fun create(stopType: StopType, stopKind: StopKind): ContentDescriptionAbstractFactory {
        // Of the twelve type/kind pairs, eight have their own factory; the other four, such as
        // VERTREK with NATRAJECT or AANKOMST with MULTIMODAL, fall through to
        // EmptyContentDescriptionFactory. No two branches match the same pair, so their order does
        // not matter.
        return when {
            stopType == StopType.VERTREK && stopKind == StopKind.TREIN ->
                TreinReisDeelVertekContentDescriptionFactory()
            stopType == StopType.VERTREK && stopKind == StopKind.VOORTRAJECT ->
                VoorTrajectContentDescriptionFactory()
            stopType == StopType.AANKOMST && stopKind == StopKind.TREIN ->
                TreinReisDeelAankomstContentDescriptionFactory()
            stopType == StopType.AANKOMST && stopKind == StopKind.NATRAJECT ->
                NaTrajectContentDescriptionFactory()
            stopType == StopType.OVERSTAP && stopKind == StopKind.TREIN ->
                TravelPartChangeTrainContentDescriptionFactory()
            stopType == StopType.OVERSTAP && stopKind == StopKind.MULTIMODAL ->
                MultiModalReisDeelOverstapContentDescriptionFactory()
            stopType == StopType.OVERSTAP && stopKind == StopKind.VOORTRAJECT ->
                VoorTrajectOverstapContentDescriptionFactory()
            stopType == StopType.OVERSTAP && stopKind == StopKind.NATRAJECT ->
                NaTrajectOverstapContentDescriptionFactory()
            else -> EmptyContentDescriptionFactory()
        }
    }

    enum class StopKind {
        VOORTRAJECT,
        NATRAJECT,
        MULTIMODAL,
        TREIN
    }

    enum class StopType {
        VERTREK,
        AANKOMST,
        OVERSTAP
    }
}
