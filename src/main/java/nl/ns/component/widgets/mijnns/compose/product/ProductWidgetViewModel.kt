/*
 * Holds the product widget's state and sends browser navigation for its links. refresh publishes
 * Loading, fetches consumer products in viewModelScope without forcing a refresh, then publishes
 * Error or a Success list. That list keeps only products of the given coupling id, sorted by
 * yearly price (highest first), mapped to ProductItem.
 */
package nl.ns.component.widgets.mijnns.compose.product

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.localization.content.R
import nl.ns.framework.result.Result
import nl.ns.lib.mijnns.product.model.Product
import nl.ns.lib.mijnns.product.usecase.GetConsumerProducts

class ProductWidgetViewModel internal constructor(
  private val getConsumerProducts: GetConsumerProducts,
  private val productItemMapper: ProductItemMapper,
  private val resources: Resources
) : ViewModel() {
  private val mutableState = MutableLiveData<State>()
  val state: LiveData<State> = mutableState

  /**
   * Each link handler resolves its URL from a string resource and emits it through navigation.
   */
  private fun openUrl(url: String) {
    navigation.value = Navigation.Browser(url)
  }

  val navigation = SingleLiveEvent<Navigation>()

  fun onEmptyStateLinkClicked() = openUrl(resources.getString(R.string.mijnns_widget_product_empty_state_link_url))
  fun onErrorStateLinkClicked() =
    openUrl(resources.getString(R.string.mijnns_widget_product_error_state_link_url))

  fun onOpenDetailsWebClicked() = openUrl(resources.getString(R.string.mijnns_widget_product_edit_link_url))

  fun refresh(couplingId: String?) {
    // A missing coupling id goes straight to Error without fetching.
    if (couplingId == null) {
      mutableState.value = State.Error
      return
    }

    mutableState.value = State.Loading
    viewModelScope.launch {
      val result = getConsumerProducts(
        forceRefresh = false
      )
      // A result that is neither Error nor Success leaves the state at Loading.
      if (result is Result.Error) {
        mutableState.value = State.Error
      }
      if (result is Result.Success) {
        mutableState.value = State.Success(
          result.data
            .filter { product: Product ->
              product.couplingId == couplingId
            }
            // products without a price sort as if their yearly price is 0
            .sortedByDescending {
              // For example, yearly prices 120, none and 40 order as 120, none (counted as 0), 40.
              it.price?.yearlyPriceForSorting() ?: 0
            }
            .map { productItemMapper.map(it) }
        )
      }
    }
  }

  sealed class State {
    data object Loading : State()

    data object Error : State()

    data class Success(val products: List<ProductItem>) : State()
  }

  sealed class Navigation {
    data class Browser(val url: String) : Navigation()
  }
}
