/*
 * Checks two helpers under Robolectric. asHtml turns a small HTML snippet into an AnnotatedString,
 * and the palette looks colors up by token and by color name. Unknown names are expected to give
 * Color.Unspecified rather than throw.
 */
package nl.ns.nessie.typography

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontWeight
import nl.ns.nessie.fundamentals.NesColorPalette
import nl.ns.nessie.fundamentals.getByName
import nl.ns.nessie.fundamentals.getByToken
import nl.ns.nessie.fundamentals.NesColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NesTypographyRulesTest {

    @Test
    fun htmlBecomesAnnotatedStringWithBoldSpanAndLink() {
        val text = "Pay <b>now</b> or read the <a href=\"https://example.org/terms\">terms</a>".asHtml()

        // The tags are dropped from the plain text, and span offsets index into this stripped
        // text. For example, "now" spans 4 to 7 in "Pay now or read the terms".
        assertEquals("Pay now or read the terms", text.text)
        val bold = text.spanStyles.single()
        assertEquals(FontWeight.Bold, bold.item.fontWeight)
        assertEquals("now", text.text.substring(bold.start, bold.end))
        // single() also asserts that the anchor produced exactly one link annotation over the
        // whole text.
        val link = text.getLinkAnnotations(0, text.length).single()
        assertEquals("https://example.org/terms", (link.item as LinkAnnotation.Url).url)
        assertEquals("terms", text.text.substring(link.start, link.end))
    }

    @Test
    fun colorsAreFoundByTokenAndByName() {
        val palette = NesColorPalette(isDark = false)

        assertEquals(palette.textDefault, palette.getByToken("text-default"))
        // The token is written in mixed case here, so the lookup must match it without regard to
        // case.
        assertEquals(palette.bgTintPrimary, palette.getByToken("BG-Tint-Primary"))
        assertEquals(Color.Unspecified, palette.getByToken("text-unknown"))
        assertEquals(NesColor.lightBlue700, palette.getByName("light-blue-700"))
        assertEquals(Color.Unspecified, palette.getByName("no-such-color"))
    }
}
