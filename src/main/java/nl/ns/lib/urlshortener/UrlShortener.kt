package nl.ns.lib.urlshortener

/**
 * Shortens NS URLs.
 */
interface UrlShortener {

    /**
     * Shortens the given URL and returns the result.
     * @param url The url to shorten.
     * @return The shortened url, or the original url on failure.
     * @throws IllegalArgumentException when the provided URL is not an NS URL.
     */
    suspend operator fun invoke(url: String): String
}
