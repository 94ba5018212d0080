/*
 * Hosts the news list layout together with a Compose bottom navigation bar. The binding is
 * inflated on first use in onCreate. The BottomNavigationManager is resolved lazily from the Koin
 * scope with the activity as its parameter. The Compose content reads the manager's bar state and
 * draws BottomNavigationBar inside NesTheme, recomposing when that state changes.
 */
package nl.ns.feature.newsandoffers.news

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import kotlin.LazyThreadSafetyMode
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.android.activity.databinding.ActivityNewsListBinding
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

/**
 * Shows the news list together with the bottom navigation bar.
 */
class NewsListActivity : AppCompatActivity() {

    /**
     * NONE skips locking; here the binding is accessed only from onCreate, on the main thread.
     */
    private val binding: ActivityNewsListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNewsListBinding.inflate(layoutInflater)
    }

    private val bottomNavigationManager: BottomNavigationManager by lazy {
        // The activity is passed through parametersOf when the manager is first created, which
        // happens during the first composition below.
        getKoinScope().get<BottomNavigationManager> { parametersOf(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.bottomNavigation.setContent {
            // Reading the delegated state inside composition subscribes to it, so each new bar
            // state redraws the bar.
            val bottomNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()
            NesTheme { BottomNavigationBar(state = bottomNavigationBarState, manager = bottomNavigationManager) }
        }
    }
}
