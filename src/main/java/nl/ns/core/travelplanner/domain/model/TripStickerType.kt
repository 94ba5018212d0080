package nl.ns.core.travelplanner.domain.model

/**
 * Sticker types
 * */
@JvmInline
value class TripStickerType(val value: String)
