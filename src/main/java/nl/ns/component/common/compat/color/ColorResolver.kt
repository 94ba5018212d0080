/*
 * Suspending contract that turns a color resource id into a color int.
 */
package nl.ns.component.common.compat.color

import androidx.annotation.ColorRes

interface ColorResolver {
    suspend operator fun invoke(@ColorRes id: Int): Int
}
