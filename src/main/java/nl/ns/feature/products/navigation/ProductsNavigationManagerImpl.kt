/*
 * Opens the products activity from another activity when navigation to products is requested.
 */
package nl.ns.feature.products.navigation

import android.annotation.SuppressLint

import androidx.appcompat.app.AppCompatActivity

import nl.ns.component.navigation.manager.ProductsNavigationManager
import nl.ns.feature.products.ProductsActivity

class ProductsNavigationManagerImpl(private val activity: AppCompatActivity) :
    ProductsNavigationManager {
    /**
     * Silences the VisibleForTests lint check on the intent call below.
     */
    @SuppressLint("VisibleForTests")
    override fun navigate() {
        activity.startActivity(ProductsActivity.getIntent(activity))
    }
}
