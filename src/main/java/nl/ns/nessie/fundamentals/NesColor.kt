/*
 * Defines the design system's palette as fixed Compose colors held in one singleton, and exposes
 * all of them by name through a lookup map. Each hue (yellow, blue, light blue, teal, green, red,
 * orange, purple, pink) runs from a dark 950 shade down to a pale 50 shade, followed by a gray
 * ramp, translucent white and black overlays, and three standalone colors. Every constant is built
 * once, when the object is initialized. getColorMap reads those same constants, so a name in the
 * map and the matching property always give the same Color.
 */
package nl.ns.nessie.fundamentals

import androidx.compose.ui.graphics.Color

/**
 * The [NesColor] object contains all shades of possible colors in the nessie design system.
 */
object NesColor {
	/**
	 * Each literal is read by Compose as 0xAARRGGBB: the first byte is alpha and the next three
	 * are red, green and blue. The leading FF makes every hue shade fully opaque.
	 */
	val yellow950 = Color(0xFF29250F)
	val yellow900 = Color(0xFF694504)
	val yellow800 = Color(0xFF8D6900)
	val yellow700 = Color(0xFFA37F0C)
	val yellow600 = Color(0xFFDA9D00)
	val yellow500 = Color(0xFFFFB519)
	/**
	 * The unnumbered property of a hue stands in its scale where a number would go. Here it
	 * replaces the 400 step between yellow500 and yellow300, and the map key "Yellow" keeps that
	 * same slot.
	 */
	val yellow = Color(0xFFFFC917)
	/**
	 * Kotlin accepts both the 0X and 0x hex prefixes, so the mixed spelling across this file does
	 * not change any value.
	 */
	val yellow300 = Color(0XFFFFD361)
	val yellow200 = Color(0xFFFFE384)
	val yellow100 = Color(0xFFFDF2CA)
	val yellow50 = Color(0xFFFBF5E7)

	val blue950 = Color(0xFF1D253C)
	val blue900 = Color(0xFF002159)
	/**
	 * The base blue takes the 800 slot, so this ramp has no blue800 property and no "Blue800" key.
	 */
	val blue = Color(0xFF003082)
	val blue700 = Color(0xFF17438B)
	val blue600 = Color(0xFF28549C)
	val blue500 = Color(0xFF4170BE)
	val blue400 = Color(0xFF7CA7E3)
	val blue300 = Color(0xFFABCAEF)
	val blue200 = Color(0xFFCADBF1)
	val blue100 = Color(0xFFE2ECFB)
	val blue50 = Color(0XFFEFF4FC)

	val lightBlue950 = Color(0xFF16243E)
	val lightBlue900 = Color(0XFF0F3765)
	val lightBlue800 = Color(0xFF0C488D)
	val lightBlue700 = Color(0xFF004DC5)
	/**
	 * The base light blue takes the 600 slot, between lightBlue700 and lightBlue500.
	 */
	val lightBlue = Color(0XFF0063D3)
	val lightBlue500 = Color(0xFF2885EF)
	val lightBlue400 = Color(0XFF529BED)
	val lightBlue300 = Color(0xFF96C7FA)
	val lightBlue200 = Color(0xFFC1DCFC)
	val lightBlue100 = Color(0XFFDBEBFD)
	val lightBlue50 = Color(0XFFEBF5FF)

	val teal950 = Color(0xFF16272C)
	val teal900 = Color(0xFF223C44)
	val teal800 = Color(0xFF1C4C5A)
	val teal700 = Color(0xFF085F72)
	val teal600 = Color(0XFF037088)
	val teal500 = Color(0xFF018CA8)
	val teal400 = Color(0xFF00A7BD)
	val teal300 = Color(0XFF77D8E1)
	val teal200 = Color(0xFFAAECEF)
	val teal100 = Color(0XFFD4F8F9)
	val teal50 = Color(0XFFEAF9FA)

	val green950 = Color(0xFF142A29)
	val green900 = Color(0xFF264D4A)
	val green800 = Color(0XFF2D5D59)
	val green700 = Color(0XFF007060)
	val green600 = Color(0XFF008670)
	/**
	 * The base green takes the 500 slot. Red and orange below do the same, while purple and pink
	 * put their base color in the 600 slot.
	 */
	val green = Color(0xFF00A888)
	val green400 = Color(0xFF00C690)
	val green300 = Color(0xFF7BE5B9)
	val green200 = Color(0xFFADF2D1)
	val green100 = Color(0XFFD4F9E6)
	val green50 = Color(0XFFEAFAF4)

	val red950 = Color(0xFF36181C)
	val red900 = Color(0xFF670000)
	val red800 = Color(0XFF8B0C23)
	val red700 = Color(0XFFBA223D)
	val red600 = Color(0xFFDB0040)
	val red = Color(0xFFEC0045)
	val red400 = Color(0XFFF27174)
	val red300 = Color(0xFFF8A5A6)
	val red200 = Color(0xFFFBCACB)
	val red100 = Color(0xFFFCE2E2)
	val red50 = Color(0xFFFDF2F2)

	val orange950 = Color(0xFF311E16)
	val orange900 = Color(0XFF72321E)
	val orange800 = Color(0xFF8D3B24)
	val orange700 = Color(0xFFBD4C0D)
	val orange600 = Color(0xFFEE6000)
	val orange = Color(0xFFFE6200)
	val orange400 = Color(0xFFFB8B35)
	val orange300 = Color(0XFFFFB269)
	val orange200 = Color(0XFFF7D7B2)
	val orange100 = Color(0XFFFBEDD9)
	val orange50 = Color(0xFFFEF6EE)

	val purple950 = Color(0xFF281F3B)
	val purple900 = Color(0xFF3C1E7D)
	val purple800 = Color(0XFF4F2F96)
	val purple700 = Color(0XFF5F48A9)
	val purple = Color(0XFF6C59B1)
	val purple500 = Color(0xFF956BDA)
	val purple400 = Color(0XFFB08DEF)
	val purple300 = Color(0XFFB08DEF)
	val purple200 = Color(0xFFE5D7FB)
	val purple100 = Color(0xFFF1E9FC)
	val purple50 = Color(0xFFF5EFF8)

	val pink950 = Color(0xFF3B1326)
	val pink900 = Color(0xFF821B43)
	val pink800 = Color(0xFF9B1B4E)
	val pink700 = Color(0xFFBC1E5E)
	val pink = Color(0XFFD92D77)
	val pink500 = Color(0XFFEA4C99)
	val pink400 = Color(0XFFF275B5)
	val pink300 = Color(0XFFF7A9D3)
	val pink200 = Color(0xFFFAD0E8)
	val pink100 = Color(0XFFFCE7F3)
	val pink50 = Color(0xFFFDF2F8)

	/**
	 * Pure opaque black opens the neutral ramp, ahead of the gray steps.
	 */
	val black = Color(0xFF000000)
	val gray950 = Color(0XFF0B0C0E)
	val gray900 = Color(0xFF111214)
	val gray800 = Color(0xFF252528)
	val gray700 = Color(0XFF333438)
	val gray600 = Color(0xFF404144)

	val gray500 = Color(0xFF75767C)
	val gray400 = Color(0xFF93949A)
	val gray300 = Color(0xFFC4C5CB)
	val gray200 = Color(0xFFD6D7DC)
	val gray100 = Color(0xFFE4E5E8)
	/**
	 * The gray ramp adds 75 and 25 steps that the colored ramps lack, giving finer light neutrals
	 * between 100 and 50 and beyond 50.
	 */
	val gray75 = Color(0xFFEAEBEE)
	val gray50 = Color(0xFFF0F1F3)
	val gray25 = Color(0xFFF7F7F9)

	/**
	 * Opaque white. The white properties after it differ mainly in their alpha byte, and several
	 * also carry a slight cool tint in RGB.
	 */
	val white = Color(0xFFFFFFFF)
	/**
	 * An alpha of 00 makes this color fully transparent, whatever its RGB bytes are.
	 */
	val white0 = Color(0x00FFFFFF)
	/**
	 * Alpha rises with the suffix through this group: 0x08 here is about 3% opacity (8 of 255).
	 * The later steps are 0x0F, 0x17, 0x1F, 0x26, 0x36 and 0x73.
	 */
	val white25 = Color(0X08FFFFFF)
	val white50 = Color(0X0FFFFFFF)
	val white75 = Color(0X17F5F5FF)
	val white100 = Color(0X1FFFFFFF)
	val white150 = Color(0X26F0F0FF)
	val white200 = Color(0X36F2F2FA)
	val white500 = Color(0X73F0F0FC)
	/**
	 * The densest white overlay has alpha 0x96, which is 150 of 255, or about 59% opacity.
	 */
	val white600 = Color(0X96EDEFF7)

	/**
	 * Translucent dark overlays whose RGB bytes are near-black with a blue tint. Alpha climbs from
	 * 0x08 here, about 3%, up to black500.
	 */
	val black25 = Color(0X08000029)
	val black50 = Color(0X0F00102F)
	val black75 = Color(0X1400092F)
	val black100 = Color(0X1C060F2E)
	val black200 = Color(0X29000621)
	val black300 = Color(0X3B00021B)
	val black400 = Color(0X6B00010F)
	/**
	 * Alpha 0x8A is 138 of 255, so this strongest dark overlay is about 54% opaque.
	 */
	val black500 = Color(0X8A00010D)

	/**
	 * Builds a new map on every call with mapOf, which keeps insertion order, so iterating it
	 * lists colors in palette order. The keys are capitalized property names, and a base shade's
	 * key has no number, as in "Yellow". Each key appears once, so no entry overwrites another. A
	 * property added to the object shows up here only if a Pair is added as well.
	 */
	fun getColorMap() = mapOf(
		Pair("Yellow950", NesColor.yellow950),
		Pair("Yellow900", NesColor.yellow900),
		Pair("Yellow800", NesColor.yellow800),
		Pair("Yellow700", NesColor.yellow700),
		Pair("Yellow600", NesColor.yellow600),
		Pair("Yellow500", NesColor.yellow500),
		Pair("Yellow", NesColor.yellow),
		Pair("Yellow300", NesColor.yellow300),
		Pair("Yellow200", NesColor.yellow200),
		Pair("Yellow100", NesColor.yellow100),
		Pair("Yellow50", NesColor.yellow50),

		Pair("Blue950", NesColor.blue950),
		Pair("Blue900", NesColor.blue900),
		Pair("Blue", NesColor.blue),
		Pair("Blue700", NesColor.blue700),
		Pair("Blue600", NesColor.blue600),
		Pair("Blue500", NesColor.blue500),
		Pair("Blue400", NesColor.blue400),
		Pair("Blue300", NesColor.blue300),
		Pair("Blue200", NesColor.blue200),
		Pair("Blue100", NesColor.blue100),
		Pair("Blue50", NesColor.blue50),

		Pair("LightBlue950", NesColor.lightBlue950),
		Pair("LightBlue900", NesColor.lightBlue900),
		Pair("LightBlue800", NesColor.lightBlue800),
		Pair("LightBlue700", NesColor.lightBlue700),
		Pair("LightBlue", NesColor.lightBlue),
		Pair("LightBlue500", NesColor.lightBlue500),
		Pair("LightBlue400", NesColor.lightBlue400),
		Pair("LightBlue300", NesColor.lightBlue300),
		Pair("LightBlue200", NesColor.lightBlue200),
		Pair("LightBlue100", NesColor.lightBlue100),
		Pair("LightBlue50", NesColor.lightBlue50),

		Pair("Teal950", NesColor.teal950),
		Pair("Teal900", NesColor.teal900),
		Pair("Teal800", NesColor.teal800),
		Pair("Teal700", NesColor.teal700),
		Pair("Teal600", NesColor.teal600),
		Pair("Teal500", NesColor.teal500),
		Pair("Teal400", NesColor.teal400),
		Pair("Teal300", NesColor.teal300),
		Pair("Teal200", NesColor.teal200),
		Pair("Teal100", NesColor.teal100),
		Pair("Teal50", NesColor.teal50),

		Pair("Green950", NesColor.green950),
		Pair("Green900", NesColor.green900),
		Pair("Green800", NesColor.green800),
		Pair("Green700", NesColor.green700),
		Pair("Green600", NesColor.green600),
		Pair("Green", NesColor.green),
		Pair("Green400", NesColor.green400),
		Pair("Green300", NesColor.green300),
		Pair("Green200", NesColor.green200),
		Pair("Green100", NesColor.green100),
		Pair("Green50", NesColor.green50),

		Pair("Red950", NesColor.red950),
		Pair("Red900", NesColor.red900),
		Pair("Red800", NesColor.red800),
		Pair("Red700", NesColor.red700),
		Pair("Red600", NesColor.red600),
		Pair("Red", NesColor.red),
		Pair("Red400", NesColor.red400),
		Pair("Red300", NesColor.red300),
		Pair("Red200", NesColor.red200),
		Pair("Red100", NesColor.red100),
		Pair("Red50", NesColor.red50),

		Pair("Orange950", NesColor.orange950),
		Pair("Orange900", NesColor.orange900),
		Pair("Orange800", NesColor.orange800),
		Pair("Orange700", NesColor.orange700),
		Pair("Orange600", NesColor.orange600),
		Pair("Orange", NesColor.orange),
		Pair("Orange400", NesColor.orange400),
		Pair("Orange300", NesColor.orange300),
		Pair("Orange200", NesColor.orange200),
		Pair("Orange100", NesColor.orange100),
		Pair("Orange50", NesColor.orange50),

		Pair("Purple950", NesColor.purple950),
		Pair("Purple900", NesColor.purple900),
		Pair("Purple800", NesColor.purple800),
		Pair("Purple700", NesColor.purple700),
		Pair("Purple", NesColor.purple),
		Pair("Purple500", NesColor.purple500),
		Pair("Purple400", NesColor.purple400),
		Pair("Purple300", NesColor.purple300),
		Pair("Purple200", NesColor.purple200),
		Pair("Purple100", NesColor.purple100),
		Pair("Purple50", NesColor.purple50),

		Pair("Pink950", NesColor.pink950),
		Pair("Pink900", NesColor.pink900),
		Pair("Pink800", NesColor.pink800),
		Pair("Pink700", NesColor.pink700),
		Pair("Pink", NesColor.pink),
		Pair("Pink500", NesColor.pink500),
		Pair("Pink400", NesColor.pink400),
		Pair("Pink300", NesColor.pink300),
		Pair("Pink200", NesColor.pink200),
		Pair("Pink100", NesColor.pink100),
		Pair("Pink50", NesColor.pink50),

		Pair("Black", NesColor.black),
		Pair("Gray950", NesColor.gray950),
		Pair("Gray900", NesColor.gray900),
		Pair("Gray800", NesColor.gray800),
		Pair("Gray700", NesColor.gray700),
		Pair("Gray600", NesColor.gray600),
		Pair("Gray500", NesColor.gray500),
		Pair("Gray400", NesColor.gray400),
		Pair("Gray300", NesColor.gray300),
		Pair("Gray200", NesColor.gray200),
		Pair("Gray100", NesColor.gray100),
		Pair("Gray75", NesColor.gray75),
		Pair("Gray50", NesColor.gray50),
		Pair("Gray25", NesColor.gray25),
		Pair("White", NesColor.white),
		Pair("White0", NesColor.white0),
		Pair("White25", NesColor.white25),
		Pair("White50", NesColor.white50),
		Pair("White75", NesColor.white75),
		Pair("White100", NesColor.white100),
		Pair("White150", NesColor.white150),
		Pair("White200", NesColor.white200),
		Pair("White500", NesColor.white500),
		Pair("White600", NesColor.white600),
		Pair("Black25", NesColor.black25),
		Pair("Black50", NesColor.black50),
		Pair("Black75", NesColor.black75),
		Pair("Black100", NesColor.black100),
		Pair("Black200", NesColor.black200),
		Pair("Black300", NesColor.black300),
		Pair("Black400", NesColor.black400),
		Pair("Black500", NesColor.black500),
		Pair("Check", NesColor.check),
		Pair("SharedCar", NesColor.sharedCar),
		Pair("SharedBike", NesColor.sharedBike),
	)

	/**
	 * These three colors are declared after getColorMap but are still read correctly. The function
	 * reads them only when it is called, which is after object initialization has set them, unless
	 * it is called during that initialization.
	 */
	val check = Color(0xFF8A46F0)
	val sharedCar = Color(0xFF11872F)
	val sharedBike = Color(0xFF1E7BBC)
}
