/*
 * Footer variants carry Android resource ids: Order holds an icon and two button texts,
 * OrderExternal a styled button with text and a url string.
 */
package nl.ns.feature.products.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Being sealed, a when over Footer can cover both variants without an else branch.
 */
sealed interface Footer {
    enum class ButtonType {
        BRAND, PRIMARY
    }

    data class Order(
        @DrawableRes
        val icon: Int,
        @StringRes
        val orderButtonText: Int,
        @StringRes
        val readMoreButtonText: Int,
    ) : Footer

    data class OrderExternal(
        @DrawableRes
        val icon: Int,
        val buttonType: ButtonType,
        @StringRes
        val buttonText: Int,
        val url: String,
    ) : Footer
}
