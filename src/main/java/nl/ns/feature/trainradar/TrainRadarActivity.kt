/*
 * Hosts the train radar screen as a view-based activity whose layout comes from a view binding,
 * with a Compose bottom navigation bar embedded in it. onCreate enables edge-to-edge drawing, sets
 * the layout, installs the toolbar as the action bar and routes its navigation icon to the back
 * dispatcher. The bottom bar observes its state from a Koin-injected BottomNavigationManager,
 * which also receives the bar's interactions.
 */
package nl.ns.feature.trainradar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.common.legacy.ui.insets.applyTopBarInsets
import nl.ns.feature.trainradar.databinding.ActivityTrainradarBinding
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TrainRadarActivity : AppCompatActivity() {

    /**
     * Unsynchronized lazy init is enough because the binding is only touched from lifecycle
     * callbacks on the main thread. The first access in onCreate inflates the layout.
     */
    private val viewBinding: ActivityTrainradarBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTrainradarBinding.inflate(layoutInflater)
    }
    /**
     * Koin resolves the manager lazily with this activity as its parameter, on first use in
     * TrainRadarContent.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before the content is set so the window draws behind the system bars.
        // applyTopBarInsets then pads the toolbar to make room for them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        with(viewBinding.toolbar) {
            applyTopBarInsets()
            setSupportActionBar(this)
            setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        viewBinding.bottomNavigation.setContent { TrainRadarContent() }
    }

    /**
     * Returning true lets the options menu be shown even though no items are added to it here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = true

    @Composable
    private fun TrainRadarContent() {
        // The observed State is passed down unread, so only BottomNavigationContent reads its
        // value and recomposes when it changes.
        val state = bottomNavigationManager.observeBottomNavigationBarState()
        NesTheme {
            BottomNavigationContent(state = state)
        }
    }

    @Composable
    private fun BottomNavigationContent(state: State<BottomNavigationBarState>) {
        BottomNavigationBar(state.value, interaction = bottomNavigationManager)
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, TrainRadarActivity::class.java)
    }
}
