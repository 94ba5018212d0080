package nl.ns.nessie.fundamentals.tokens

import androidx.compose.ui.graphics.Color

/**
 * Contains colors design token
 */
object NesColor {
    /**
     * Opacities are fractions from 0 to 1, not percentages. The name suffix divided by 100 gives
     * the value, so Opacity35 is 0.35f.
     */
    val Opacity0: Float = 0f

    /**
     * Brand colors are standalone values. They are not aliases of the numbered scales, so changing
     * a scale step does not change them.
     */
    val BrandYellow: Color = Color(0xFFFFC917)
    val BrandBlue: Color = Color(0xFF003082)
    val BrandLightBlue: Color = Color(0xFF0063D3)
    val BrandGreen: Color = Color(0xFF00C690)
    val NeutralBlack: Color = Color(0xFF000000)
    val NeutralWhite: Color = Color(0xFFFFFFFF)
    /**
     * With alpha 0 the RGB bytes have no visible effect when composited.
     */
    val NeutralTransparent: Color = Color(0x00000000)
    /**
     * In each hue scale, a higher number is darker: 950 is the darkest step and 50 the lightest.
     */
    val Yellow950: Color = Color(0xFF29250F)
    val Yellow900: Color = Color(0xFF483913)
    val Yellow800: Color = Color(0xFF644A07)
    val Yellow700: Color = Color(0xFF8A6000)
    val Yellow600: Color = Color(0xFFB67500)
    val Yellow500: Color = Color(0xFFD69500)
    val Yellow400: Color = Color(0xFFEEB408)
    val Yellow300: Color = Color(0xFFF4CD56)
    val Yellow200: Color = Color(0xFFF7E092)
    val Yellow100: Color = Color(0xFFFAEFC7)
    val Yellow50: Color = Color(0xFFFCF6E8)
    val Blue950: Color = Color(0xFF18223F)
    val Blue900: Color = Color(0xFF193370)
    val Blue800: Color = Color(0xFF1E448D)
    val Blue700: Color = Color(0xFF1F55B2)
    val Blue600: Color = Color(0xFF186DDC)
    val Blue500: Color = Color(0xFF348AF4)
    val Blue400: Color = Color(0xFF61A6FB)
    val Blue300: Color = Color(0xFF93C5FD)
    val Blue200: Color = Color(0xFFBFDBFE)
    val Blue100: Color = Color(0xFFDEEDFF)
    val Blue50: Color = Color(0xFFEFF6FF)
    val Teal950: Color = Color(0xFF15282D)
    val Teal900: Color = Color(0xFF1E3E48)
    val Teal800: Color = Color(0xFF1E4F5D)
    val Teal700: Color = Color(0xFF006781)
    val Teal600: Color = Color(0xFF00819E)
    val Teal500: Color = Color(0xFF00A3B8)
    val Teal400: Color = Color(0xFF29C5D6)
    val Teal300: Color = Color(0xFF6CDFEC)
    val Teal200: Color = Color(0xFFA7ECF2)
    val Teal100: Color = Color(0xFFD4F8F9)
    val Teal50: Color = Color(0xFFEEFBFD)
    val Green950: Color = Color(0xFF142A27)
    val Green900: Color = Color(0xFF214440)
    val Green800: Color = Color(0xFF295854)
    val Green700: Color = Color(0xFF107263)
    val Green600: Color = Color(0xFF008672)
    val Green500: Color = Color(0xFF00A888)
    val Green400: Color = Color(0xFF35C899)
    val Green300: Color = Color(0xFF77E1B5)
    val Green200: Color = Color(0xFFAFECCF)
    val Green100: Color = Color(0xFFD4F9E6)
    val Green50: Color = Color(0xFFEAFAF4)
    val Red950: Color = Color(0xFF36181C)
    val Red900: Color = Color(0xFF691722)
    val Red800: Color = Color(0xFF7F1A22)
    val Red700: Color = Color(0xFFBD1133)
    val Red600: Color = Color(0xFFE2103D)
    val Red500: Color = Color(0xFFF8374B)
    val Red400: Color = Color(0xFFFF6B70)
    val Red300: Color = Color(0xFFFF9EAA)
    val Red200: Color = Color(0xFFFECDD3)
    val Red100: Color = Color(0xFFFFE4E6)
    val Red50: Color = Color(0xFFFFF1F2)
    val Orange950: Color = Color(0xFF311E16)
    val Orange900: Color = Color(0xFF662A16)
    val Orange800: Color = Color(0xFF7F3319)
    val Orange700: Color = Color(0xFFAE3F0F)
    val Orange600: Color = Color(0xFFD44504)
    val Orange500: Color = Color(0xFFF2660F)
    val Orange400: Color = Color(0xFFFB8B35)
    val Orange300: Color = Color(0xFFFFB269)
    val Orange200: Color = Color(0xFFF8D8B3)
    val Orange100: Color = Color(0xFFFBEDD9)
    val Orange50: Color = Color(0xFFFEF6EE)
    val Purple950: Color = Color(0xFF281F3B)
    val Purple900: Color = Color(0xFF46208F)
    val Purple800: Color = Color(0xFF51319B)
    val Purple700: Color = Color(0xFF6542B7)
    val Purple600: Color = Color(0xFF7B55CD)
    val Purple500: Color = Color(0xFF926EE4)
    val Purple400: Color = Color(0xFFA68CF3)
    val Purple300: Color = Color(0xFFC0B0F8)
    val Purple200: Color = Color(0xFFDCD6FB)
    val Purple100: Color = Color(0xFFECE9FC)
    val Purple50: Color = Color(0xFFF5F3FE)
    val Pink950: Color = Color(0xFF381023)
    val Pink900: Color = Color(0xFF6B0F38)
    val Pink800: Color = Color(0xFF7F1642)
    val Pink700: Color = Color(0xFFB50E54)
    val Pink600: Color = Color(0xFFD62270)
    val Pink500: Color = Color(0xFFEA4294)
    val Pink400: Color = Color(0xFFF275B5)
    val Pink300: Color = Color(0xFFF7A1CF)
    val Pink200: Color = Color(0xFFFAD0E8)
    val Pink100: Color = Color(0xFFFCE7F3)
    val Pink50: Color = Color(0xFFFDF2F8)
    /**
     * Gray has extra 75 and 25 steps that the hue scales do not have.
     */
    val Gray950: Color = Color(0xFF111214)
    val Gray900: Color = Color(0xFF1A1B1D)
    val Gray800: Color = Color(0xFF252528)
    val Gray700: Color = Color(0xFF333438)
    val Gray600: Color = Color(0xFF404144)
    val Gray500: Color = Color(0xFF75767C)
    val Gray400: Color = Color(0xFF93949A)
    val Gray300: Color = Color(0xFFC4C5CB)
    val Gray200: Color = Color(0xFFD6D7DC)
    val Gray100: Color = Color(0xFFE4E5E8)
    val Gray75: Color = Color(0xFFEAEBEE)
    val Gray50: Color = Color(0xFFF0F1F3)
    val Gray25: Color = Color(0xFFF7F7F9)
    /**
     * These tokens carry their translucency in the alpha byte. The opacity here runs opposite to
     * the number: 400 has alpha 0x96 (about 0.59) and 950 has alpha 0x08 (about 0.03).
     */
    val AlphaWhite400: Color = Color(0x96EDEFF7)
    val AlphaWhite500: Color = Color(0x69F0F0FC)
    val AlphaWhite600: Color = Color(0x36F2F2FA)
    val AlphaWhite700: Color = Color(0x26F0F0FF)
    val AlphaWhite800: Color = Color(0x17F5F5FF)
    val AlphaWhite900: Color = Color(0x0FFAFAFF)
    val AlphaWhite950: Color = Color(0x08FFFFFF)
    /**
     * Here opacity rises with the number: 25 has alpha 0x08 (8/255 ≈ 0.03) and 500 has alpha 0x94
     * (148/255 ≈ 0.58). The RGB bytes are not pure black.
     */
    val AlphaBlack25: Color = Color(0x08000029)
    val AlphaBlack50: Color = Color(0x0F00102F)
    val AlphaBlack75: Color = Color(0x1400092F)
    val AlphaBlack100: Color = Color(0x1C060F2E)
    val AlphaBlack200: Color = Color(0x29000621)
    val AlphaBlack300: Color = Color(0x3B00021B)
    val AlphaBlack400: Color = Color(0x6B00010F)
    val AlphaBlack500: Color = Color(0x9400010D)
    /**
     * These continue the Opacity0 scale in steps of 0.05, up to Opacity100 = 1f.
     */
    val Opacity5: Float = 0.05f
    val Opacity10: Float = 0.10f
    val Opacity15: Float = 0.15f
    val Opacity20: Float = 0.20f
    val Opacity25: Float = 0.25f
    val Opacity30: Float = 0.30f
    val Opacity35: Float = 0.35f
    val Opacity40: Float = 0.40f
    val Opacity45: Float = 0.45f
    val Opacity50: Float = 0.50f
    val Opacity55: Float = 0.55f
    val Opacity60: Float = 0.60f
    val Opacity65: Float = 0.65f
    val Opacity70: Float = 0.70f
    val Opacity75: Float = 0.75f
    val Opacity80: Float = 0.80f
    val Opacity85: Float = 0.85f
    val Opacity90: Float = 0.90f
    val Opacity95: Float = 0.95f
    val Opacity100: Float = 1f

    /**
     * Deprecated aliases point at the replacement token itself, so each one always equals its
     * ReplaceWith target and follows any change to it.
     */
    @Deprecated("Use Yellow400 instead", ReplaceWith("Yellow400"))
    val Yellow: Color = Yellow400
    @Deprecated("Use Blue800 instead", ReplaceWith("Blue800"))
    val Blue: Color = Blue800
    @Deprecated("Use Green500 instead", ReplaceWith("Green500"))
    val Green: Color = Green500
    @Deprecated("Use Red500 instead", ReplaceWith("Red500"))
    val Red: Color = Red500
    @Deprecated("Use Orange500 instead", ReplaceWith("Orange500"))
    val Orange: Color = Orange500
    @Deprecated("Use Purple600 instead", ReplaceWith("Purple600"))
    val Purple: Color = Purple600
    @Deprecated("Use Pink600 instead", ReplaceWith("Pink600"))
    val Pink: Color = Pink600

    @Deprecated("Use NeutralWhite instead", ReplaceWith("NeutralWhite"))
    val White: Color = NeutralWhite
    @Deprecated("Use NeutralBlack instead", ReplaceWith("NeutralBlack"))
    val Black: Color = NeutralBlack

    /**
     * In this group only the names match the Blue scale; the values do not always follow the same
     * number. LightBlue maps to Blue600 and LightBlue700 to Blue700, and 900 and 800 keep their
     * own literals.
     */
    @Deprecated("Use Blue950 instead", ReplaceWith("Blue950"))
    val LightBlue950: Color = Blue950
    /**
     * This one and LightBlue800 hold their own literals rather than aliases, so they will not
     * track any Blue scale change.
     */
    @Deprecated("Will be removed in a later update")
    val LightBlue900: Color = Color(0xFF0F3765)
    @Deprecated("Will be removed in a later update")
    val LightBlue800: Color = Color(0xFF0C488D)
    @Deprecated("Use Blue700 instead", ReplaceWith("Blue700"))
    val LightBlue700: Color = Blue700
    @Deprecated("Use Blue600 instead", ReplaceWith("Blue600"))
    val LightBlue: Color = Blue600
    @Deprecated("Use Blue500 instead", ReplaceWith("Blue500"))
    val LightBlue500: Color = Blue500
    @Deprecated("Use Blue400 instead", ReplaceWith("Blue400"))
    val LightBlue400: Color = Blue400
    @Deprecated("Use Blue300 instead", ReplaceWith("Blue300"))
    val LightBlue300: Color = Blue300
    @Deprecated("Use Blue200 instead", ReplaceWith("Blue200"))
    val LightBlue200: Color = Blue200
    @Deprecated("Use Blue100 instead", ReplaceWith("Blue100"))
    val LightBlue100: Color = Blue100
    @Deprecated("Use Blue50 instead", ReplaceWith("Blue50"))
    val LightBlue50: Color = Blue50

    /**
     * Alpha 0 makes this visually the same as NeutralTransparent, whatever its RGB bytes.
     */
    @Deprecated("Will be removed in a later update")
    val White0: Color = Color(0x00FFFFFF)
    /**
     * The old White numbers do not match the AlphaWhite numbers. White25 maps to AlphaWhite950,
     * and larger White numbers map to smaller AlphaWhite numbers as opacity rises.
     */
    @Deprecated("Use AlphaWhite950 instead", ReplaceWith("AlphaWhite950"))
    val White25: Color = AlphaWhite950
    @Deprecated("Use AlphaWhite900 instead", ReplaceWith("AlphaWhite900"))
    val White50: Color = AlphaWhite900
    @Deprecated("Use AlphaWhite800 instead", ReplaceWith("AlphaWhite800"))
    val White75: Color = AlphaWhite800
    /**
     * White100 keeps its own literal, with alpha 0x1F, because no AlphaWhite step replaces it.
     */
    @Deprecated("Will be removed in a later update")
    val White100: Color = Color(0x1FFFFFFF)
    @Deprecated("Use AlphaWhite700 instead", ReplaceWith("AlphaWhite700"))
    val White150: Color = AlphaWhite700
    @Deprecated("Use AlphaWhite600 instead", ReplaceWith("AlphaWhite600"))
    val White200: Color = AlphaWhite600
    @Deprecated("Use AlphaWhite500 instead", ReplaceWith("AlphaWhite500"))
    val White500: Color = AlphaWhite500
    @Deprecated("Use AlphaWhite400 instead", ReplaceWith("AlphaWhite400"))
    val White600: Color = AlphaWhite400

    /**
     * The Black aliases map one-to-one onto AlphaBlack steps with the same number.
     */
    @Deprecated("Use AlphaBlack25 instead", ReplaceWith("AlphaBlack25"))
    val Black25: Color = AlphaBlack25
    @Deprecated("Use AlphaBlack50 instead", ReplaceWith("AlphaBlack50"))
    val Black50: Color = AlphaBlack50
    @Deprecated("Use AlphaBlack75 instead", ReplaceWith("AlphaBlack75"))
    val Black75: Color = AlphaBlack75
    @Deprecated("Use AlphaBlack100 instead", ReplaceWith("AlphaBlack100"))
    val Black100: Color = AlphaBlack100
    @Deprecated("Use AlphaBlack200 instead", ReplaceWith("AlphaBlack200"))
    val Black200: Color = AlphaBlack200
    @Deprecated("Use AlphaBlack300 instead", ReplaceWith("AlphaBlack300"))
    val Black300: Color = AlphaBlack300
    @Deprecated("Use AlphaBlack400 instead", ReplaceWith("AlphaBlack400"))
    val Black400: Color = AlphaBlack400
    @Deprecated("Use AlphaBlack500 instead", ReplaceWith("AlphaBlack500"))
    val Black500: Color = AlphaBlack500
}
