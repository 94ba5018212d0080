/*
 * Checks that the configured language and locale follow the device language. English is kept and
 * every other language falls back to Dutch; Robolectric qualifiers set the device language for
 * each test.
 */
package nl.ns.framework.localization

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LocaleManagerImplTest {

    private val localeManager = LocaleManagerImpl()

    @Test
    @Config(qualifiers = "en")
    fun `an english device gets english`() {
        assertEquals(Language.EN, GetConfiguredLanguageImpl(localeManager)())
        assertEquals(Locale("en"), GetLocaleImpl(localeManager)())
    }

    @Test
    @Config(qualifiers = "de")
    fun `any other device language gets dutch`() {
        // German serves as an example of a language other than English.
        assertEquals(Language.NL, GetConfiguredLanguageImpl(localeManager)())
        assertEquals(Locale("nl"), GetLocaleImpl(localeManager)())
    }
}
