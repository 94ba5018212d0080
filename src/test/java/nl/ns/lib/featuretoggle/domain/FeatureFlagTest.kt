package nl.ns.lib.featuretoggle.domain

import java.net.URLClassLoader
import java.util.function.Supplier
import org.junit.Assert.assertEquals
import org.junit.Test

class FeatureFlagTest {

    /** Loads the co-travel discount flag before any other flag, then reads its companion alias. */
    class CoTravelDiscountFirst : Supplier<List<Any?>> {
        override fun get(): List<Any?> = listOf(FeatureFlag.SingleValue.CoTravelDiscount, FeatureFlag.TRAVEL_TOGETHER_DISCOUNT)
    }

    @Test
    fun `travel together discount is the co-travel discount when that flag is loaded first`() {
        // A fresh class loader, so no earlier test has loaded the flags yet.
        val urls = listOf(CoTravelDiscountFirst::class.java, FeatureFlag::class.java, Unit::class.java)
            .map { it.protectionDomain.codeSource.location }.distinct().toTypedArray()
        val loader = URLClassLoader(urls, ClassLoader.getPlatformClassLoader())
        val flags = (loader.loadClass(CoTravelDiscountFirst::class.java.name).getDeclaredConstructor().newInstance() as Supplier<*>).get() as List<*>

        assertEquals(flags[0], flags[1])
    }
}
