/*
 * Decodes a small products JSON with kotlinx.serialization and checks that map() keeps only the
 * OVCP product. That product's description, ovcpNumber and discount flag become an
 * EligibleCoTravelCodeCard. ignoreUnknownKeys stops decoding from failing on fields the response
 * class does not declare.
 */
package nl.ns.lib.cotraveldiscount.data.api.mapper

import kotlinx.serialization.json.Json
import nl.ns.lib.cotraveldiscount.data.api.response.EligibleProductsResponse
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard
import org.junit.Assert.assertEquals
import org.junit.Test

class EligibleProductsResponseMappersTest {

    @Test
    fun `only OV-chipkaart products become eligible cards`() {
        val response = Json { ignoreUnknownKeys = true }.decodeFromString<EligibleProductsResponse>(
            """{"products":[
                {"productDescription":"Dal Vrij","card":{"type":"OVCP","isDiscountActive":true,"ovcpNumber":"3528"}},
                {"productDescription":"Other","card":{"type":"EMV","isDiscountActive":false,"notSupportedText":"No"}}
            ]}"""
        )

        assertEquals(listOf(EligibleCoTravelCodeCard("Dal Vrij", "3528", true)), response.map())
    }
}
