/*
 * News list screen that hosts a Compose bottom navigation bar inside its view-binding layout. It
 * opens NewsItemActivity when a news tile is chosen.
 */
package nl.ns.android.activity.news

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.getValue
import kotlin.LazyThreadSafetyMode
import nl.ns.android.activity.EventBusFragmentActivity
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.ActivityNewsListBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NewsListActivity : EventBusFragmentActivity() {
  private val binding: ActivityNewsListBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityNewsListBinding.inflate(layoutInflater)
  }
  /**
   * parametersOf(this) hands this activity to Koin when it builds the manager.
   */
  internal val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    binding.bottomNavigation.setContent {

      val state by bottomNavigationManager.observeBottomNavigationBarState()

      NesTheme {
        NewsListOnCreateContent(this, state)
      }
    }
  }

  /**
   * Only starts the item screen and ignores the event's content. NewsItemActivity reads the same
   * sticky event itself and then clears it.
   */
  fun onEvent(event: NewsItemSelectedEvent?) {
    startActivity(Intent(this, NewsItemActivity::class.java))
  }
}
