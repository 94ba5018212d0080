package nl.ns.lib.ticket.domain.usecase

/**
 * Provides ticket image content
 * using the specified [iconUrl], [classifier] and [height]
 */
interface ProvideTicketImageContent {
    operator fun invoke(iconUrl: String, classifier: String, height: String): String
}
