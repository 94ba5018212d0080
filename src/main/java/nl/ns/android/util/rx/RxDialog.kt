/*
 * Wraps an AlertDialog in an RxJava 1 Observable, so a confirmation can be chained with other
 * streams.
 */
package nl.ns.android.util.rx

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import rx.Observable
import rx.subscriptions.Subscriptions

object RxDialog {

    /**
     * Each button carries its label, taken from Android's standard OK and Cancel strings.
     */
    enum class DialogButton(@StringRes val label: Int) {
        POSITIVE(android.R.string.ok),
        NEGATIVE(android.R.string.cancel),
    }

    /**
     * Shows the dialog on subscription and emits the button that was pressed; cancelling the dialog
     * completes without a button. Unsubscribing dismisses the dialog.
     */
    @JvmStatic
    fun createDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        positive: DialogButton,
        negative: DialogButton,
    ): Observable<DialogButton> = Observable.create { subscriber ->
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive.label) { _, _ -> subscriber.onNext(positive) }
            .setNegativeButton(negative.label) { _, _ -> subscriber.onNext(negative) }
            .setOnDismissListener { subscriber.onCompleted() }
            .create()
        // Unsubscribing dismisses the dialog, which fires the dismiss listener and completes the
        // subscriber. Each subscription shows its own dialog, so subscribing must happen on the
        // main thread.
        subscriber.add(Subscriptions.create { dialog.dismiss() })
        dialog.show()
    }
}
