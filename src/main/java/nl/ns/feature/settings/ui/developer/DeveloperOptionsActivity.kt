/*
 * Hosts the developer options in an edge-to-edge activity whose layout comes from a view binding.
 * The toolbar's navigation icon goes through the back dispatcher, so registered back callbacks run
 * just as for a system back press.
 */
package nl.ns.feature.settings.ui.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import kotlin.LazyThreadSafetyMode
import nl.ns.component.common.legacy.ui.insets.applyTopBarInsets
import nl.ns.feature.settings.databinding.ActivityDeveloperOptionsBinding

class DeveloperOptionsActivity : AppCompatActivity() {

    /**
     * Inflated on first access in onCreate; NONE skips synchronisation because only the main
     * thread reads it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDeveloperOptionsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Because edge-to-edge lets content draw under the status bar, the toolbar needs the top
        // inset applied.
        binding.toolbar.applyTopBarInsets()
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {

        /**
         * Callers start the screen with this intent, which carries no extras.
         */
        fun getIntent(context: Context) = Intent(context, DeveloperOptionsActivity::class.java)
    }
}
