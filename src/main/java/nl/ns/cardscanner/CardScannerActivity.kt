/*
 * Reads a card number and validity date from the camera. CameraEngine delivers recognised text
 * lines on its executor; they move to the main thread, PatternMatcher classifies them, and the
 * activity finishes with RESULT_OK once both values have been seen. Cancel and manual entry end it
 * at any time, a business card ends it unless the intent allows one, and a tutorial dialog appears
 * if it is still running after SHOW_TUTORIAL_AFTER_S seconds.
 */
package nl.ns.cardscanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import nl.ns.cardscanner.generic.LocaleContextWrapper
import nl.ns.cardscanner.generic.applyFullScreenInsets
import nl.ns.cardscanner.scanner.CameraEngine
import nl.ns.cardscanner.scanner.PatternMatcher
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CardScannerActivity : AppCompatActivity() {

    /**
     * Single thread for camera analysis, shut down in onDestroy.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val patternMatcher = PatternMatcher()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance, so removeCallbacks cancels exactly the posted tutorial.
     */
    private val showTutorial = Runnable { showTutorial() }

    private lateinit var phase: TextView
    /**
     * Number and validity may arrive in different batches of lines, so both persist across calls;
     * a later match overwrites an earlier one.
     */
    private var cardNumber: String? = null
    private var cardValidity: String? = null

    /**
     * Wraps the base context before resources load, so every text uses CardScanner.locale; without
     * one the device locale applies.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CardScanner.locale?.let { LocaleContextWrapper.wrap(newBase, it) } ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cardscanner)
        findViewById<View>(R.id.container).applyFullScreenInsets()

        phase = findViewById(R.id.phase)
        phase.setText(R.string.cardscanner_scan_front)
        findViewById<View>(R.id.cancelButton).setOnClickListener { finishWith(Activity.RESULT_CANCELED) }
        findViewById<View>(R.id.manualButton).setOnClickListener { finishWith(RESULT_MANUAL) }

        try {
            CameraEngine(this).run(cameraExecutor, findViewById<PreviewView>(R.id.viewFinder)) { lines ->
                runOnUiThread { processLines(lines) }
            }
        } catch (e: IllegalStateException) {
            // Without a camera implementation there is no preview; the card can still be entered manually.
            e.printStackTrace()
        }
        // The tutorial shows once when no card is recognized within SHOW_TUTORIAL_AFTER_S seconds.
        handler.postDelayed(showTutorial, TimeUnit.SECONDS.toMillis(SHOW_TUTORIAL_AFTER_S))
    }

    override fun onDestroy() {
        handler.removeCallbacks(showTutorial)
        cameraExecutor.shutdown()
        super.onDestroy()
    }

    /**
     * Lines that arrive after finish has been called are ignored.
     */
    private fun processLines(lines: List<String>) {
        if (isFinishing) return
        lines.forEach { line ->
            when (val pattern = patternMatcher.match(line)) {
                is PatternMatcher.Pattern.BusinessCard -> if (!intent.getBooleanExtra(ALLOW_BUSINESS_KEY, false)) {
                    // Return leaves processLines entirely, so no card result replaces the
                    // business-card result.
                    finishWith(RESULT_BUSINESS_CARD)
                    return
                }
                is PatternMatcher.Pattern.CardNumber -> cardNumber = pattern.cardNumber
                is PatternMatcher.Pattern.ValidityDate -> cardValidity = pattern.date
                PatternMatcher.Pattern.Other -> Unit
            }
        }
        // Keep waiting for more lines until both number and validity have been seen.
        val number = cardNumber ?: return
        val validity = cardValidity ?: return
        // Cancels the pending tutorial so it cannot appear over the result.
        handler.removeCallbacks(showTutorial)
        phase.setText(R.string.cardscanner_recognized_card)
        finishWith(
            Activity.RESULT_OK,
            Intent().putExtra(CARD_NUMBER_KEY, number).putExtra(CARD_VALIDITY_KEY, validity)
        )
    }

    private fun showTutorial() {
        AlertDialog.Builder(this)
            .setTitle(R.string.cardscanner_tutorial_title)
            .setMessage(R.string.cardscanner_tutorial_message)
            .setPositiveButton(R.string.cardscanner_ok, null)
            .show()
    }

    /**
     * The result is set before finish so the caller receives it.
     */
    private fun finishWith(resultCode: Int, data: Intent? = null) {
        setResult(resultCode, data)
        finish()
    }

    companion object {
        const val CARD_NUMBER_KEY = "CARD_NUMBER_KEY"
        const val CARD_VALIDITY_KEY = "CARD_VALIDITY_KEY"
        /**
         * Callers compare resultCode with these; 888 and RESULT_FIRST_USER (1) differ from
         * RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val RESULT_BUSINESS_CARD = 888
        const val RESULT_MANUAL = Activity.RESULT_FIRST_USER
        private const val ALLOW_BUSINESS_KEY = "ALLOW_BUSINESS_KEY"
        private const val SHOW_TUTORIAL_AFTER_S = 30L

        /**
         * allowBusiness true makes business card lines be ignored instead of ending the scan.
         */
        fun newInstance(context: Context, allowBusiness: Boolean): Intent =
            Intent(context, CardScannerActivity::class.java).putExtra(ALLOW_BUSINESS_KEY, allowBusiness)
    }
}
