/*
 * Checks how a track section is found in a map feature collection by its from and to station
 * codes, in either direction.
 */
package nl.ns.android.commonandroid.spoorkaart

import com.google.android.gms.maps.model.LatLng
import nl.ns.android.domein.geojson.Feature
import nl.ns.android.domein.geojson.FeatureCollection
import nl.ns.android.domein.geojson.Geometry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SpoorkaartProviderTest {

    private val amsterdam = LatLng(52.379, 4.900)
    private val halfway = LatLng(52.2, 5.0)
    private val utrecht = LatLng(52.089, 5.110)
    /**
     * One line feature from ASD to UT through a midpoint, styled RELEVANT; the station codes live
     * in its properties.
     */
    private val spoorkaart = FeatureCollection(
        listOf(
            Feature(
                Geometry.lineString(listOf(amsterdam, halfway, utrecht), Geometry.GeometryStyle.RELEVANT),
                mapOf("from" to "ASD", "to" to "UT"),
            ),
        ),
    )

    @Test
    fun `finds a section in either direction and runs it from the asked station`() {
        // Lower-case codes still match the upper-case properties, so the lookup ignores case.
        val outward = SpoorkaartProvider.getTraject(spoorkaart, "asd", "ut")!!
        assertEquals(listOf(amsterdam, halfway, utrecht), outward.geometry.coordinates)

        // Asked in reverse, the same feature comes back with its coordinates reversed while its
        // style and its properties, including from = ASD, stay unchanged.
        val back = SpoorkaartProvider.getTraject(spoorkaart, "UT", "ASD")!!
        assertEquals(listOf(utrecht, halfway, amsterdam), back.geometry.coordinates)
        assertEquals(Geometry.GeometryStyle.RELEVANT, back.geometry.style)
        assertEquals("ASD", back.properties["from"])

        // A pair that no feature matches gives null.
        assertNull(SpoorkaartProvider.getTraject(spoorkaart, "ASD", "RTD"))
    }
}
