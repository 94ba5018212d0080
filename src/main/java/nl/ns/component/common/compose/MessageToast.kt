/*
 * Holds a toast's text, type, optional drawable icon and optional call-to-action, and can be
 * stored in a Parcel through the generated Parcelable code.
 */
package nl.ns.component.common.compose

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import nl.ns.framework.localization.ResString

@Parcelize
data class MessageToast(
    val message: ResString,
    val type: MessageToastType = MessageToastType.DEFAULT,
    @DrawableRes val leadingIcon: Int? = null,
    val ctaLabel: ResString? = null,
    val ctaAction: (() -> Unit)? = null
) : Parcelable
