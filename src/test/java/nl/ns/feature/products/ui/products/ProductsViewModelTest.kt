package nl.ns.feature.products.ui.products

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.mockk.mockk
import java.io.IOException
import nl.ns.feature.products.data.GetProductsUiSettingsImpl
import nl.ns.feature.products.data.GetPropositionsImpl
import nl.ns.feature.products.data.api.ProductsApiService
import nl.ns.feature.products.data.api.response.CatalogueItemResponse
import nl.ns.feature.products.data.api.response.CatalogueItemsResponse
import nl.ns.feature.products.data.api.response.CataloguePayloadResponse
import nl.ns.feature.products.domain.model.Price
import nl.ns.feature.products.navigation.ProductsNavigator
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductsViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun item(code: String, category: String, priceInCents: Int) = CatalogueItemResponse(
        eticketCode = code,
        category = category,
        title = code,
        subtitle = "$code subtitle",
        priceTemplate = "from %s per person",
        priceInCents = priceInCents,
    )

    private fun viewModel(service: ProductsApiService) = ProductsViewModel(
        GetPropositionsImpl(service),
        GetProductsUiSettingsImpl(
            SharedPreferencesKeyValueStore(context.getSharedPreferences("products-test", Context.MODE_PRIVATE)),
        ),
        ProductsNavigator(),
        mockk(relaxed = true),
    )

    @Test
    fun `the catalogue is shown as one section per category in the order of the response`() {
        val service = object : ProductsApiService {
            override suspend fun getCatalogue() = CataloguePayloadResponse(
                CatalogueItemsResponse(
                    listOf(
                        item("dagkaart", "Train tickets", 6240),
                        item("dagkaart-hond", "Supplements", 350),
                        item("railrunner", "Train tickets", 0),
                    ),
                ),
            )
        }

        val viewModel = viewModel(service)
        shadowOf(Looper.getMainLooper()).idle()

        val content = viewModel.state.value as ProductsViewModel.State.Content
        assertEquals(listOf("Train tickets", "Supplements"), content.categories.map { it.title })
        val trainTickets = content.categories.first().propositions
        assertEquals(listOf("dagkaart", "railrunner"), trainTickets.map { it.id.value })
        assertEquals(Price("from", "per person", 6240), trainTickets.first().price)
        assertEquals(null, trainTickets.last().price)
    }

    @Test
    fun `a failing catalogue gives the error state and trying again loads it`() {
        var fail = true
        val service = object : ProductsApiService {
            override suspend fun getCatalogue(): CataloguePayloadResponse {
                if (fail) throw IOException("offline")
                return CataloguePayloadResponse(CatalogueItemsResponse(listOf(item("dagkaart", "Train tickets", 6240))))
            }
        }

        val viewModel = viewModel(service)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProductsViewModel.State.Error, viewModel.state.value)

        fail = false
        viewModel.onTryAgainClicked()
        shadowOf(Looper.getMainLooper()).idle()

        val content = viewModel.state.value as ProductsViewModel.State.Content
        assertEquals(1, content.categories.size)
    }
}
