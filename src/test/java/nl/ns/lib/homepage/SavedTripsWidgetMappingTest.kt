package nl.ns.lib.homepage

import kotlinx.serialization.json.Json
import nl.ns.lib.homepage.data.model.SavedTripsWidgetResponse
import nl.ns.lib.homepage.data.model.mapper.toDomain
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SavedTripsWidgetMappingTest {

    /**
     * Unknown keys are ignored, so test bodies may hold fields the response model does not
     * declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun widget(body: String) = json.decodeFromString(SavedTripsWidgetResponse.serializer(), body).toDomain()

    @Test
    fun `a saved trip becomes widget content with its stations, tracks and disruption`() {
        // The content state fills Content, with the nested header, disruption and tripInfo objects
        // flattened into its fields.
        val content = widget(
            """{"widgetState":"content","content":{
                "header":{"title":"Your trip","button":"All trips"},
                "disruption":{"type":"MAINTENANCE","message":"Works"},
                "tripInfo":{"date":"Today","lastUpdated":"12:00","lastUpdatedDateTime":"2025-08-20T12:00:00+02:00","ctxRecon":"ctx",
                    "isCancelled":false,
                    "departureData":{"locationName":"Utrecht Centraal","time":"12:10","trackName":"5","changedTrackName":"7"},
                    "arrivalData":{"locationName":"Amsterdam Centraal","time":"12:40","delay":"+2"}}}}""",
        )?.content as SavedTripsWidgetContent.Content

        assertEquals("Utrecht Centraal", content.departureStation)
        assertEquals("Amsterdam Centraal", content.arrivalStation)
        // The changed track "7" is kept apart from the planned track "5".
        assertEquals("7", content.changedDepartureTrackName)
        assertEquals("All trips", content.headerButton)
        // The disruption's message and type come from the optional disruption object in the
        // content.
        assertEquals("Works", content.disruptionMessage)
        // The type string MAINTENANCE maps to the enum constant of the same name.
        assertEquals(SavedTripsWidgetContent.SavedTripsDisruptionType.MAINTENANCE, content.disruptionType)
    }

    @Test
    fun `promotional and unknown widget states`() {
        // Promotional takes the title, the message, then the header's title and button, in that
        // order.
        assertEquals(
            SavedTripsWidgetContent.Promotional("Save trips", "Get notified", "Trips", "Add"),
            widget("""{"widgetState":"promotional","promotional":{"title":"Save trips","message":"Get notified","header":{"title":"Trips","button":"Add"}}}""")?.content,
        )
        assertNull(widget("""{"widgetState":"something-new"}"""))
    }
}
