package nl.ns.android.commonandroid.modals

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * The modal views that [getModalSupport] finds or adds in the content view of [activity].
 */
class ModalContainer(
    override val modalViewHolder: ViewGroup,
    override val modalTransparancyLayer: View,
    val activity: Activity,
) : ModalSupport
