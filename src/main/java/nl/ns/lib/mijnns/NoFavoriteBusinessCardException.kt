package nl.ns.lib.mijnns

/**
 * Thrown when business data is requested but no favorite business card is available.
 */
class NoFavoriteBusinessCardException : Exception()
