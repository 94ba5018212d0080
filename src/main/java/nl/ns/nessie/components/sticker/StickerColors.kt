package nl.ns.nessie.components.sticker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by a [NesSticker] and its content
 **/
interface StickerColors {

    /**
     * Represents the background color for this [NesSticker], depending on the [selected]
     *
     * @param selected whether the [NesSticker] is selected or not
     */
    @Composable
    fun backgroundColor(selected: Boolean): State<Color>

    /**
     * Represents the content color for this [NesSticker], depending on the [selected]
     *
     * @param selected whether the [NesSticker] is selected or not
     */
    @Composable
    fun contentColor(selected: Boolean): State<Color>

    /**
     * Represents the border color for this [NesSticker]'s border, depending on the [selected]
     *
     * @param selected whether the [NesSticker] is selected or not
     */
    @Composable
    fun borderColor(selected: Boolean): State<Color>
}
