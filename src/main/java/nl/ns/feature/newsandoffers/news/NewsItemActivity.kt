/*
 * Shows one News item by reading it from the intent extra written by newIntent and embedding a
 * ServiceFragment that receives the item's url. onCreate inflates the binding, loads the fragment
 * and then applies insets to the toolbar and the fragment container. The toolbar's back handler is
 * attached in onResume and removed in onPause, and it forwards to the back-pressed dispatcher.
 */
package nl.ns.feature.newsandoffers.news

import nl.ns.android.domein.nieuws.News
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.component.common.legacy.ui.util.extensions.LegacyActivityUtils
import nl.ns.feature.newsandoffers.service.ServiceFragment
import nl.ns.android.activity.databinding.ActivityNewsItemBinding

/**
 * Displays a single news item.
 */
class NewsItemActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNewsItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityNewsItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getNews throws IllegalArgumentException when the extra is missing, so this activity must
        // be started with an intent from newIntent.
        loadServiceFragment(url = getNews().url)
        applyInsets()
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here means toolbar back taps are handled only while resumed;
        // onResume attaches it again.
        binding.toolbar.setNavigationOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener { navigateBack(this, it) }
    }

    private fun getNews(): News {
        val news = intent.extras?.let {
            // The typed overload is used only above TIRAMISU (API 33). On 33 and below the untyped
            // call with a safe cast is used, so a value of another type becomes null and then
            // fails the check below.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_NEWS, News::class.java)
            } else {
                @Suppress("DEPRECATION") (it.getSerializable(ARG_NEWS) as? News)
            }
        }
        return requireNotNull(news) { "Missing required intent extra" }
    }

    private fun navigateBack(activity: NewsItemActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun loadServiceFragment(url: String) {
        val serviceFragment = ServiceFragment()
        serviceFragment.arguments =
            Bundle().apply { putString("ARG_NEWS_URL", url) }
        LegacyActivityUtils.loadFragment(
            activity = this,
            fragment = serviceFragment,
        )
    }

    private fun applyInsets() {
        binding.toolbar.apply { TopBarInsets.apply(this) }
        binding.fragmentContainer.apply { ContentInsets.apply(this) }
    }

    companion object {
        private const val ARG_NEWS = "NEWS"

        /**
         * Stores the News under the private ARG_NEWS key that getNews reads back.
         */
        fun newIntent(context: Context, news: News): Intent {
            return Intent(context, NewsItemActivity::class.java)
                .putExtra(ARG_NEWS, news)
        }
    }

}
