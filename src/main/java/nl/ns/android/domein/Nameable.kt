/*
 * Lets a type expose a string resource id through a getter.
 */
package nl.ns.android.domein

import androidx.annotation.StringRes

interface Nameable {
    @get:StringRes
    val stringResource: Int
}
