/*
 * Maps a numbered scale of font-size tokens onto fixed sp values. Each public token name divided
 * by 25 gives its size, so s400 is 16 sp and s2000 is 80 sp.
 */
package nl.ns.nessie.typography

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The suppression covers the literal sp values below, each written once and shared by a public
 * getter.
 */
@Suppress("MagicNumber")
object NesFontSize {
    private val sp10 = 10.sp

    private val sp12 = 12.sp

    private val sp14 = 14.sp

    private val sp16 = 16.sp

    private val sp18 = 18.sp

    private val sp20 = 20.sp

    private val sp22 = 22.sp

    private val sp24 = 24.sp

    private val sp28 = 28.sp

    private val sp32 = 32.sp

    private val sp36 = 36.sp

    private val sp40 = 40.sp

    private val sp48 = 48.sp

    private val sp64 = 64.sp

    private val sp80 = 80.sp

    /**
     * Stable tells Compose this getter returns an equal value on each read, which holds because it
     * returns a fixed private value.
     */
    @Stable
    val s250: TextUnit get() = sp10

    @Stable
    val s300: TextUnit get() = sp12

    @Stable
    val s350: TextUnit get() = sp14

    @Stable
    val s400: TextUnit get() = sp16

    @Stable
    val s450: TextUnit get() = sp18

    @Stable
    val s500: TextUnit get() = sp20

    @Stable
    val s550: TextUnit get() = sp22

    @Stable
    val s600: TextUnit get() = sp24

    @Stable
    val s700: TextUnit get() = sp28

    @Stable
    val s800: TextUnit get() = sp32

    @Stable
    val s900: TextUnit get() = sp36

    @Stable
    val s1000: TextUnit get() = sp40

    @Stable
    val s1200: TextUnit get() = sp48

    @Stable
    val s1600: TextUnit get() = sp64

    @Stable
    val s2000: TextUnit get() = sp80
}
