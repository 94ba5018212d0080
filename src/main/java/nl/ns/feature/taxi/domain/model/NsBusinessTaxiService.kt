/*
 * Holds four required display strings, including an image URL; unlike the neighbouring models it
 * is not Serializable.
 */
package nl.ns.feature.taxi.domain.model

data class NsBusinessTaxiService(
    val title: String,
    val text: String,
    val imageUrl: String,
    val buttonText: String,
)
