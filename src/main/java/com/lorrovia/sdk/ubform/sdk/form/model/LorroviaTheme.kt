/*
 * Holds the font an app passes in and the mutable theme a form is drawn with, which mergeTheme
 * fills from it.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import androidx.annotation.FontRes

/**
 * @property font the font resource for the form's texts; 0 keeps the system font.
 */
data class UbFonts(@FontRes val font: Int = 0)

data class LorroviaTheme(val fonts: UbFonts = UbFonts())

/**
 * The theme a form is shown with: what the form brings, with the app's theme merged into it.
 */
class UbInternalTheme(var fonts: UbFonts = UbFonts())
