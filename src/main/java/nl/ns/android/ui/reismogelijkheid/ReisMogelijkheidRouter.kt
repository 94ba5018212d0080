/*
 * Starts the feedback activity and passes the trip's three string arrays as extras under fixed
 * keys.
 */
package nl.ns.android.ui.reismogelijkheid

import android.content.Context
import android.content.Intent

import nl.ns.android.activity.feedbackKto.FeedbackKto3Activity

class ReisMogelijkheidRouter(private val context: Context){

    fun openFeedback(uics: Array<String>, ritNummers: Array<String>, timeStamps: Array<String>){
        val intent = FeedbackKto3Activity.getIntent(context, "mivaTec")
        intent.putExtra("UIC_CODES", uics)
        intent.putExtra("RIT_NUMMERS", ritNummers)
        intent.putExtra("TIME_STAMPS", timeStamps)
        // NEW_TASK lets startActivity work from a non-activity context; CLEAR_TOP reuses an
        // existing instance and clears activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
