/*
 * Shows a list of news items: when the view is created it binds its views, asks the view model to
 * load news and observes its state, and updateUI redraws on each change. On success the first item
 * becomes a parallax header and the full list, that first item included, goes to a new
 * NewsRowAdapter. Error shows a message in the empty view, and Loading changes nothing. Each
 * resume records the screen view and refreshes the adapter.
 */
package nl.ns.android.activity.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.nirhart.parallaxscroll.views.ParallaxListView
import nl.ns.android.activity.AbstractFragment
import nl.ns.android.activity.news.NewsListViewModel.State
import nl.ns.android.activity.news.NewsListViewModel.State.Error
import nl.ns.android.activity.news.NewsListViewModel.State.Loading
import nl.ns.android.activity.news.NewsListViewModel.State.Success
import nl.ns.android.commonandroid.EmptyView
import nl.ns.android.commonandroid.customviews.LoaderView
import nl.ns.component.common.extensions.observe
import nl.ns.framework.localization.content.legacy.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class NewsListFragment : AbstractFragment(), KoinComponent {
    private var adapter: NewsRowAdapter? = null
    private lateinit var nieuwsListView: ParallaxListView
    private lateinit var loaderView: LoaderView
    private lateinit var emptyView: EmptyView
    private var nieuwsItemHeroView: View? = null
    private val viewModel by viewModel<NewsListViewModel>()

    private fun updateUI(state: State) {
        // The loader is hidden on every Success or Error, while Loading leaves it in whatever
        // state it already has.
        if (state != Loading) {
            loaderView.hide()
        }
        when (state) {
            is Success -> {
                // The empty view is shown only for an empty result, and it is hidden again when a
                // later load returns items.
                emptyView.isVisible = state.news.isEmpty()

                if (state.news.isNotEmpty()) {
                    // The previous hero header is removed first, so repeated Success states
                    // replace the header instead of stacking extra ones.
                    nieuwsItemHeroView?.let { nieuwsListView.removeHeaderView(it) }
                    nieuwsItemHeroView = NewsItemHeroView(requireContext(), state.news[0])
                        .also { nieuwsListView.addParallaxedHeaderView(it) }
                    adapter = NewsRowAdapter(requireActivity(), state.news)
                    nieuwsListView.adapter = adapter
                    nieuwsListView.dividerHeight = 0
                }
            }
            is Error -> {
                // The list and header from an earlier Success stay in place, and the message is
                // shown over them.
                emptyView.setText(R.string.nieuws_error)
                emptyView.isVisible = true
            }
            is Loading -> {
                // Nothing to do here
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = onCreateView(inflater, container, savedInstanceState, nl.ns.spaghetti.R.layout.fragment_news_list)

        // These lateinit views must be assigned here, because updateUI reads them once observation
        // starts in onViewCreated.
        nieuwsListView = view.findViewById(nl.ns.spaghetti.R.id.nsinformatielist)
        loaderView = view.findViewById(nl.ns.spaghetti.R.id.loader)
        emptyView = view.findViewById(nl.ns.spaghetti.R.id.messageView)

        return view
    }

    override fun onResume() {
        super.onResume()

        viewModel.trackScreen()
        // The adapter overrides notifyDataSetChanged to empty its view cache, so every row is
        // rebuilt when the screen resumes.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts each time a view is created, so recreating the view fetches the news
        // again.
        viewModel.loadNews()

        // The `!!` holds because the state LiveData starts at Loading and is only ever set to
        // non-null states.
        observe(viewModel.state) { updateUI(it!!) }
    }
}
