/*
 * Holds the design system's fixed color and opacity values as read-only properties of one
 * singleton, so callers read them as NesColor.name with no setup. Brand and neutral colors and the
 * numbered hue scales come first. The translucent AlphaWhite and AlphaBlack steps and the opacity
 * fractions follow. Deprecated names at the end hold values read from the current scale
 * properties, so they follow those scales, except the few that keep their own literals. Kotlin
 * initializes an object's properties once, in declaration order, so each alias must stay below the
 * property it reads.
 */
package nl.ns.nessie.fundamentals.tokens

import androidx.compose.ui.graphics.Color

/**
 * Contains colors design token
 */
object NesColor {
    /**
     * Opacities are fractions from 0 to 1, not percentages. The name suffix divided by 100 gives
     * the value, so opacity35 is 0.35f.
     */
    val opacity0: Float = 0f

    /**
     * Each literal is laid out as 0xAARRGGBB, with alpha in the top byte, so 0xFF makes these
     * fully opaque. Literals above the Int range pick Compose's Long constructor and smaller ones
     * its Int constructor, and both read the same layout.
     */
    val brandYellow: Color = Color(0xFFFFC917)
    val brandBlue: Color = Color(0xFF003082)
    val brandLightBlue: Color = Color(0xFF0063D3)
    val brandGreen: Color = Color(0xFF00C690)
    val neutralBlack: Color = Color(0xFF000000)
    val neutralWhite: Color = Color(0xFFFFFFFF)
    /**
     * With alpha byte 00 nothing shows, whatever the RGB bytes hold.
     */
    val neutralTransparent: Color = Color(0x00000000)
    /**
     * Each hue scale runs from 950, the darkest, down to 50, the lightest, so a smaller number
     * means a lighter shade. For example, yellow950 is 0xFF29250F and yellow50 is 0xFFFCF6E8.
     */
    val yellow950: Color = Color(0xFF29250F)
    val yellow900: Color = Color(0xFF483913)
    val yellow800: Color = Color(0xFF644A07)
    val yellow700: Color = Color(0xFF8A6000)
    val yellow600: Color = Color(0xFFB67500)
    val yellow500: Color = Color(0xFFD69500)
    val yellow400: Color = Color(0xFFEEB408)
    val yellow300: Color = Color(0xFFF4CD56)
    val yellow200: Color = Color(0xFFF7E092)
    val yellow100: Color = Color(0xFFFAEFC7)
    val yellow50: Color = Color(0xFFFCF6E8)
    val blue950: Color = Color(0xFF18223F)
    val blue900: Color = Color(0xFF193370)
    val blue800: Color = Color(0xFF1E448D)
    val blue700: Color = Color(0xFF1F55B2)
    val blue600: Color = Color(0xFF186DDC)
    val blue500: Color = Color(0xFF348AF4)
    val blue400: Color = Color(0xFF61A6FB)
    val blue300: Color = Color(0xFF93C5FD)
    val blue200: Color = Color(0xFFBFDBFE)
    val blue100: Color = Color(0xFFDEEDFF)
    val blue50: Color = Color(0xFFEFF6FF)
    val teal950: Color = Color(0xFF15282D)
    val teal900: Color = Color(0xFF1E3E48)
    val teal800: Color = Color(0xFF1E4F5D)
    val teal700: Color = Color(0xFF006781)
    val teal600: Color = Color(0xFF00819E)
    val teal500: Color = Color(0xFF00A3B8)
    val teal400: Color = Color(0xFF29C5D6)
    val teal300: Color = Color(0xFF6CDFEC)
    val teal200: Color = Color(0xFFA7ECF2)
    val teal100: Color = Color(0xFFD4F8F9)
    val teal50: Color = Color(0xFFEEFBFD)
    val green950: Color = Color(0xFF142A27)
    val green900: Color = Color(0xFF214440)
    val green800: Color = Color(0xFF295854)
    val green700: Color = Color(0xFF107263)
    val green600: Color = Color(0xFF008672)
    val green500: Color = Color(0xFF00A888)
    val green400: Color = Color(0xFF35C899)
    val green300: Color = Color(0xFF77E1B5)
    val green200: Color = Color(0xFFAFECCF)
    val green100: Color = Color(0xFFD4F9E6)
    val green50: Color = Color(0xFFEAFAF4)
    val red950: Color = Color(0xFF36181C)
    val red900: Color = Color(0xFF691722)
    val red800: Color = Color(0xFF7F1A22)
    val red700: Color = Color(0xFFBD1133)
    val red600: Color = Color(0xFFE2103D)
    val red500: Color = Color(0xFFF8374B)
    val red400: Color = Color(0xFFFF6B70)
    val red300: Color = Color(0xFFFF9EAA)
    val red200: Color = Color(0xFFFECDD3)
    val red100: Color = Color(0xFFFFE4E6)
    val red50: Color = Color(0xFFFFF1F2)
    val orange950: Color = Color(0xFF311E16)
    val orange900: Color = Color(0xFF662A16)
    val orange800: Color = Color(0xFF7F3319)
    val orange700: Color = Color(0xFFAE3F0F)
    val orange600: Color = Color(0xFFD44504)
    val orange500: Color = Color(0xFFF2660F)
    val orange400: Color = Color(0xFFFB8B35)
    val orange300: Color = Color(0xFFFFB269)
    val orange200: Color = Color(0xFFF8D8B3)
    val orange100: Color = Color(0xFFFBEDD9)
    val orange50: Color = Color(0xFFFEF6EE)
    val purple950: Color = Color(0xFF281F3B)
    val purple900: Color = Color(0xFF46208F)
    val purple800: Color = Color(0xFF51319B)
    val purple700: Color = Color(0xFF6542B7)
    val purple600: Color = Color(0xFF7B55CD)
    val purple500: Color = Color(0xFF926EE4)
    val purple400: Color = Color(0xFFA68CF3)
    val purple300: Color = Color(0xFFC0B0F8)
    val purple200: Color = Color(0xFFDCD6FB)
    val purple100: Color = Color(0xFFECE9FC)
    val purple50: Color = Color(0xFFF5F3FE)
    val pink950: Color = Color(0xFF381023)
    val pink900: Color = Color(0xFF6B0F38)
    val pink800: Color = Color(0xFF7F1642)
    val pink700: Color = Color(0xFFB50E54)
    val pink600: Color = Color(0xFFD62270)
    val pink500: Color = Color(0xFFEA4294)
    val pink400: Color = Color(0xFFF275B5)
    val pink300: Color = Color(0xFFF7A1CF)
    val pink200: Color = Color(0xFFFAD0E8)
    val pink100: Color = Color(0xFFFCE7F3)
    val pink50: Color = Color(0xFFFDF2F8)
    /**
     * The gray scale adds steps 75 and 25 that the hue scales lack, so gray has thirteen steps
     * against eleven for each hue.
     */
    val gray950: Color = Color(0xFF111214)
    val gray900: Color = Color(0xFF1A1B1D)
    val gray800: Color = Color(0xFF252528)
    val gray700: Color = Color(0xFF333438)
    val gray600: Color = Color(0xFF404144)
    val gray500: Color = Color(0xFF75767C)
    val gray400: Color = Color(0xFF93949A)
    val gray300: Color = Color(0xFFC4C5CB)
    val gray200: Color = Color(0xFFD6D7DC)
    val gray100: Color = Color(0xFFE4E5E8)
    val gray75: Color = Color(0xFFEAEBEE)
    val gray50: Color = Color(0xFFF0F1F3)
    val gray25: Color = Color(0xFFF7F7F9)
    /**
     * AlphaWhite numbers run opposite to opacity. Alpha falls from 0x96 at 400 through 0x69, 0x36,
     * 0x26, 0x17 and 0x0F to 0x08 at 950, so a higher number is more see-through. The RGB bytes
     * are not pure FFFFFF.
     */
    val alphaWhite400: Color = Color(0x96EDEFF7)
    val alphaWhite500: Color = Color(0x69F0F0FC)
    val alphaWhite600: Color = Color(0x36F2F2FA)
    val alphaWhite700: Color = Color(0x26F0F0FF)
    val alphaWhite800: Color = Color(0x17F5F5FF)
    val alphaWhite900: Color = Color(0x0FFAFAFF)
    val alphaWhite950: Color = Color(0x08FFFFFF)
    /**
     * AlphaBlack numbers run with opacity. Alpha rises from 0x08 at 25 to 0x94 at 500, so a higher
     * number is darker over a background. The RGB bytes are not pure 000000.
     */
    val alphaBlack25: Color = Color(0x08000029)
    val alphaBlack50: Color = Color(0x0F00102F)
    val alphaBlack75: Color = Color(0x1400092F)
    val alphaBlack100: Color = Color(0x1C060F2E)
    val alphaBlack200: Color = Color(0x29000621)
    val alphaBlack300: Color = Color(0x3B00021B)
    val alphaBlack400: Color = Color(0x6B00010F)
    val alphaBlack500: Color = Color(0x9400010D)
    /**
     * These continue the opacity0 scale in steps of 0.05, up to opacity100 = 1f.
     */
    val opacity5: Float = 0.05f
    val opacity10: Float = 0.10f
    val opacity15: Float = 0.15f
    val opacity20: Float = 0.20f
    val opacity25: Float = 0.25f
    val opacity30: Float = 0.30f
    val opacity35: Float = 0.35f
    val opacity40: Float = 0.40f
    val opacity45: Float = 0.45f
    val opacity50: Float = 0.50f
    val opacity55: Float = 0.55f
    val opacity60: Float = 0.60f
    val opacity65: Float = 0.65f
    val opacity70: Float = 0.70f
    val opacity75: Float = 0.75f
    val opacity80: Float = 0.80f
    val opacity85: Float = 0.85f
    val opacity90: Float = 0.90f
    val opacity95: Float = 0.95f
    val opacity100: Float = 1f

    /**
     * Each alias with ReplaceWith holds the value of the property it names, read during object
     * initialization, so it shows the same color. ReplaceWith lets the IDE rewrite call sites to
     * that name.
     */
    @Deprecated("Use yellow400 instead", ReplaceWith("yellow400"))
    val yellow: Color = yellow400
    /**
     * The old unnumbered hue names do not all map to one step. blue points at 800, purple and pink
     * at 600, yellow at 400, and green, red and orange at 500.
     */
    @Deprecated("Use blue800 instead", ReplaceWith("blue800"))
    val blue: Color = blue800
    @Deprecated("Use green500 instead", ReplaceWith("green500"))
    val green: Color = green500
    @Deprecated("Use red500 instead", ReplaceWith("red500"))
    val red: Color = red500
    @Deprecated("Use orange500 instead", ReplaceWith("orange500"))
    val orange: Color = orange500
    @Deprecated("Use purple600 instead", ReplaceWith("purple600"))
    val purple: Color = purple600
    @Deprecated("Use pink600 instead", ReplaceWith("pink600"))
    val pink: Color = pink600

    /**
     * These only rename the neutral tokens; the values are the same as neutralWhite and
     * neutralBlack.
     */
    @Deprecated("Use neutralWhite instead", ReplaceWith("neutralWhite"))
    val white: Color = neutralWhite
    @Deprecated("Use neutralBlack instead", ReplaceWith("neutralBlack"))
    val black: Color = neutralBlack

    /**
     * In this group only the names match the blue scale; the values do not always follow the same
     * number. lightBlue maps to blue600 and lightBlue700 to blue700, and 900 and 800 keep their
     * own literals.
     */
    @Deprecated("Use blue950 instead", ReplaceWith("blue950"))
    val lightBlue950: Color = blue950
    /**
     * This one and lightBlue800 hold their own literals rather than aliases, so they will not
     * track any blue scale change.
     */
    @Deprecated("Will be removed in a later update")
    val lightBlue900: Color = Color(0xFF0F3765)
    /**
     * An alias deprecated without ReplaceWith gets no automatic rewrite from the IDE, so its
     * callers must choose a replacement themselves.
     */
    @Deprecated("Will be removed in a later update")
    val lightBlue800: Color = Color(0xFF0C488D)
    @Deprecated("Use blue700 instead", ReplaceWith("blue700"))
    val lightBlue700: Color = blue700
    @Deprecated("Use blue600 instead", ReplaceWith("blue600"))
    val lightBlue: Color = blue600
    /**
     * From 500 down to 50, each lightBlue name maps to the blue step with the same number. Only
     * lightBlue, 900 and 800 break that pattern.
     */
    @Deprecated("Use blue500 instead", ReplaceWith("blue500"))
    val lightBlue500: Color = blue500
    @Deprecated("Use blue400 instead", ReplaceWith("blue400"))
    val lightBlue400: Color = blue400
    @Deprecated("Use blue300 instead", ReplaceWith("blue300"))
    val lightBlue300: Color = blue300
    @Deprecated("Use blue200 instead", ReplaceWith("blue200"))
    val lightBlue200: Color = blue200
    @Deprecated("Use blue100 instead", ReplaceWith("blue100"))
    val lightBlue100: Color = blue100
    @Deprecated("Use blue50 instead", ReplaceWith("blue50"))
    val lightBlue50: Color = blue50

    /**
     * Alpha 0 makes this visually the same as neutralTransparent, whatever its RGB bytes.
     */
    @Deprecated("Will be removed in a later update")
    val white0: Color = Color(0x00FFFFFF)
    /**
     * The old white numbers do not match the AlphaWhite numbers. white25 maps to alphaWhite950,
     * and larger white numbers map to smaller AlphaWhite numbers as opacity rises.
     */
    @Deprecated("Use alphaWhite950 instead", ReplaceWith("alphaWhite950"))
    val white25: Color = alphaWhite950
    /**
     * An example of the inverted mapping: white50 reads alphaWhite900, whose alpha byte is 0x0F,
     * the second faintest AlphaWhite step.
     */
    @Deprecated("Use alphaWhite900 instead", ReplaceWith("alphaWhite900"))
    val white50: Color = alphaWhite900
    @Deprecated("Use alphaWhite800 instead", ReplaceWith("alphaWhite800"))
    val white75: Color = alphaWhite800
    /**
     * white100 keeps its own literal, with alpha 0x1F, because no AlphaWhite step replaces it.
     */
    @Deprecated("Will be removed in a later update")
    val white100: Color = Color(0x1FFFFFFF)
    /**
     * After white100, the chain continues with white150 at alphaWhite700, alpha 0x26. So
     * white100's 0x1F sits between alphaWhite800's 0x17 and this step.
     */
    @Deprecated("Use alphaWhite700 instead", ReplaceWith("alphaWhite700"))
    val white150: Color = alphaWhite700
    @Deprecated("Use alphaWhite600 instead", ReplaceWith("alphaWhite600"))
    val white200: Color = alphaWhite600
    /**
     * The numbers jump from white200 to white500, with no white300 or white400. white500 and
     * white600 take the two most opaque AlphaWhite steps, alpha 0x69 and 0x96.
     */
    @Deprecated("Use alphaWhite500 instead", ReplaceWith("alphaWhite500"))
    val white500: Color = alphaWhite500
    @Deprecated("Use alphaWhite400 instead", ReplaceWith("alphaWhite400"))
    val white600: Color = alphaWhite400

    /**
     * The black aliases map one-to-one onto AlphaBlack steps with the same number.
     */
    @Deprecated("Use alphaBlack25 instead", ReplaceWith("alphaBlack25"))
    val black25: Color = alphaBlack25
    @Deprecated("Use alphaBlack50 instead", ReplaceWith("alphaBlack50"))
    val black50: Color = alphaBlack50
    @Deprecated("Use alphaBlack75 instead", ReplaceWith("alphaBlack75"))
    val black75: Color = alphaBlack75
    @Deprecated("Use alphaBlack100 instead", ReplaceWith("alphaBlack100"))
    val black100: Color = alphaBlack100
    @Deprecated("Use alphaBlack200 instead", ReplaceWith("alphaBlack200"))
    val black200: Color = alphaBlack200
    @Deprecated("Use alphaBlack300 instead", ReplaceWith("alphaBlack300"))
    val black300: Color = alphaBlack300
    @Deprecated("Use alphaBlack400 instead", ReplaceWith("alphaBlack400"))
    val black400: Color = alphaBlack400
    /**
     * black500 reads alphaBlack500, the most opaque black step at alpha 0x94. Unlike the white
     * group, every black alias here points at an AlphaBlack property and none keeps its own
     * literal.
     */
    @Deprecated("Use alphaBlack500 instead", ReplaceWith("alphaBlack500"))
    val black500: Color = alphaBlack500
}
