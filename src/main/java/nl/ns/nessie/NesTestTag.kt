/*
 * Builds test tag strings by appending a "-nes-" marker and a hyphen-joined type suffix to a
 * caller's base tag, so one base tag yields a distinct tag per component part. Type is a closed
 * set of singletons, and each holds ordered slugs that its toString joins. create puts the Type
 * into a string template, which calls that toString. Null tags stay null, and tags that already
 * contain the marker come back unchanged.
 */
package nl.ns.nessie

object NesTestTag {
    /**
     * Example: create("login", Type.FORM_ROW_LABEL) gives "login-nes-form-row-label", while the
     * default null tag gives null.
     */
    fun create(
        tag: String? = null,
        type: Type,
    ): String? {
        if (tag == null) return null
        // Already-marked tags pass through, so calling create on its own result does not append a
        // second suffix.
        if (tag.contains("-nes-")) return tag
        return "$tag-nes-$type"
    }

    /**
     * Slugs keep their declaration order, and the vararg lets one type carry several
     * hyphen-separated segments.
     */
    sealed class Type(private vararg val slugs: String) {
        object BADGE : Type("badge")

        object BUTTON : Type("button")

        object CHECKBOX : Type("checkbox")

        object ERROR : Type("error")

        object LABEL : Type("label")

        object TEXTFIELD : Type("textfield")

        object TOGGLE : Type("toggle")

        object FORM_ROW : Type("form", "row")

        object FORM_ROW_LABEL : Type("form", "row", "label")

        object FORM_ROW_ERROR : Type("form", "row", "error")

        object FORM_ROW_VISIBILITY_TOGGLE : Type("form", "row", "visibility", "toggle")

        object SEARCH_INPUT_CLEAR_BUTTON : Type("search", "input", "clear", "button")

        object SEARCH_INPUT_FIELD : Type("search", "input", "field")

        object CREDITCARD : Type("creditcard")

        object DATE_INPUT : Type("dateinput")

        object DATE_INPUT_DAY : Type("dateinput", "day")

        object DATE_INPUT_MONTH : Type("dateinput", "month")

        object DATE_INPUT_YEAR : Type("dateinput", "year")

        object DATE_PICKER_INPUT : Type("datepicker", "input")

        object FROM_TO_BUTTON_SWAP : Type("fromto", "button", "swap")

        object FROM_TO_BUTTON_VIA_CLEAR : Type("fromto", "button", "via", "clear")

        object FROM_TO_INPUT_FROM : Type("fromto", "input", "from")

        object FROM_TO_INPUT_TO : Type("fromto", "input", "to")

        object FROM_TO_INPUT_VIA : Type("fromto", "input", "via")

        object FROM_TO_ERROR : Type("fromto", "error")

        object OVPAS_INPUT : Type("ovpas", "input")

        object RANGE_SLIDER : Type("range", "slider")

        object RUSH : Type("rush")

        object STEPPER : Type("stepper")

        object STEPPER_INCREASE : Type("stepper", "inc", "button")

        object STEPPER_DECREASE : Type("stepper", "dec", "button")

        object TIME_PICKER_INPUT : Type("timepicker", "input")

        object SELECTABLE : Type("selectable")

        object CHIP_DISMISSIBLE : Type("chip", "dismissible")

        object CHIP_DISMISSIBLE_BUTTON : Type("chip", "dismissible", "button")

        object CHIP_ACTION : Type("chip", "action")

        object CHIP_FILTER : Type("chip", "filter")

        /**
         * Joins with hyphens, so STEPPER_INCREASE becomes "stepper-inc-button", and a single slug
         * is returned as it is.
         */
        override fun toString(): String {
            return slugs.joinToString("-")
        }
    }
}
