package nl.ns.android.activity.zakelijk.transactions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.spaghetti.databinding.ActivityZakelijkVergetenCicuBevestigingBinding

/**
 * Neemt de gebruiker mee naar het bevestigingsscherm, waar de details van de claim worden
 * bevestigd.
 */
class VergetenCicuBevestigingActivity : AppCompatActivity() {

    /**
     * The binding is only touched from main-thread lifecycle callbacks, so unsynchronized lazy is
     * enough. The first access inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityZakelijkVergetenCicuBevestigingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The first binding access above already inflated the layout, so attaching its root
        // afterwards still shows the toolbar with its listener.
        setContentView(binding.root)
    }
}
