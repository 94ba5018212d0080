/*
 * Supplies drawable resource ids grouped by size: each object nested in Xs passes one fixed
 * drawable to the IconSize constructor, and callers read it back through icon.
 */
package nl.ns.nessie.icons

import androidx.annotation.DrawableRes

/**
 * Open with a public constructor, so size groups such as Xs can extend it, and any drawable id can
 * also be wrapped directly.
 */
public open class IconSize(
    @DrawableRes public val icon: Int,
) {
    /**
     * The class is sealed and its constructor private, so the objects listed here are the only Xs
     * values, and a when over Xs can be exhaustive; each one points at an ic_nes_cropped_..._xs
     * drawable.
     */
    public sealed class Xs private constructor(icon: Int) : IconSize(icon) {
        public object Alert : Xs(R.drawable.ic_nes_cropped_alert_xs)
        public object AlertThickFilled : Xs(R.drawable.ic_nes_cropped_alert_thick_filled_xs)
        public object ArrowDown : Xs(R.drawable.ic_nes_cropped_arrow_down_xs)
        public object ArrowLeft : Xs(R.drawable.ic_nes_cropped_arrow_left_xs)
        public object ArrowRight : Xs(R.drawable.ic_nes_cropped_arrow_right_xs)
        public object ArrowUp : Xs(R.drawable.ic_nes_cropped_arrow_up_xs)
        public object Check : Xs(R.drawable.ic_nes_cropped_check_xs)
        public object CheckThick : Xs(R.drawable.ic_nes_cropped_check_thick_xs)
        public object Clock : Xs(R.drawable.ic_nes_cropped_clock_xs)
        public object Close : Xs(R.drawable.ic_nes_cropped_close_xs)
        public object CloseThick : Xs(R.drawable.ic_nes_cropped_close_thick_xs)
        public object Edit : Xs(R.drawable.ic_nes_cropped_edit_xs)
        public object Home : Xs(R.drawable.ic_nes_cropped_home_xs)
        public object HomeThick : Xs(R.drawable.ic_nes_cropped_home_thick_xs)
        public object InfoThickFilled : Xs(R.drawable.ic_nes_cropped_info_thick_filled_xs)
        public object Loader : Xs(R.drawable.ic_nes_cropped_loader_xs)
        public object MenuDots : Xs(R.drawable.ic_nes_cropped_menu_dots_xs)
        public object Minus : Xs(R.drawable.ic_nes_cropped_minus_xs)
        public object Plus : Xs(R.drawable.ic_nes_cropped_plus_xs)
        public object Transfer : Xs(R.drawable.ic_nes_cropped_transfer_xs)
    }
}
