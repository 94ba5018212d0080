package com.lorrovia.sdk.ubform.sdk.form.model

/**
 * How forms look: the fonts they use.
 */
data class LorroviaTheme(val fonts: UbFonts = UbFonts())

/**
 * The font resource of a form's text; 0 keeps the default font.
 */
data class UbFonts(val font: Int = 0)
