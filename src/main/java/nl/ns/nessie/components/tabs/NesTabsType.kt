/*
 * Wraps an Int in a private constructor, so the companion's two instances are the only values. It
 * maps each to theme colours that are read from NesTokens during composition, and any type other
 * than Inline gets the Default colours.
 */
package nl.ns.nessie.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

@JvmInline
value class NesTabsType private constructor(private val value: Int)
{
	companion object
	{
		val Default = NesTabsType(1)

		val Inline = NesTabsType(2)
	}

	@Composable
	fun getIndicatorColor(): Color
	{
		return if (this == Inline)
		{
			NesTokens.colors.brandPrimaryDefault
		}
		else
		{
			NesTokens.colors.brandSecondaryDefault
		}
	}

	@Composable
	fun getBackgroundColor(): Color
	{
		return if (this == Inline)
		{
			NesTokens.colors.contentBackgroundDefault
		}
		else
		{
			NesTokens.colors.brandPrimaryAlt
		}
	}

	override fun toString(): String
	{
		// The last branch only applies to a value other than 1 or 2.
		return if (this == Default)
		{
			"Default"
		}
		else if (this == Inline)
		{
			"Inline"
		}
		else
		{
			"Invalid"
		}
	}
}
