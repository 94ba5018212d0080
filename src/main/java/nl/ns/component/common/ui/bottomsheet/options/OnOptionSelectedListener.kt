/*
 * Callback for a picked option, with an optional fallback option.
 */
package nl.ns.component.common.ui.bottomsheet.options

import nl.ns.component.common.ui.bottomsheet.options.model.Option

fun interface OnOptionSelectedListener {

    operator fun invoke(option: Option, fallbackOption: Option?)
}
