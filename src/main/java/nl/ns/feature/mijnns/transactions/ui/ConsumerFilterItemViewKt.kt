/*
 * Maps each ConsumerFilterType to the icon drawable and label string that ConsumerFilterItemView
 * shows. Both when blocks are used as expressions, so each must cover every enum value, and a new
 * type will not compile until it is added to both. The JvmName gives Java callers the class name
 * ConsumerFilterItemViewKt.
 */
@file:JvmName("ConsumerFilterItemViewKt")

package nl.ns.feature.mijnns.transactions.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.ns.feature.mijnns.transactions.R
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerFilterType

@DrawableRes
internal fun getIconForType(consumerFilterType: ConsumerFilterType) =
    when (consumerFilterType) {
        ConsumerFilterType.PRIVATE -> R.drawable.filter_prive_off
        ConsumerFilterType.BUSINESS -> R.drawable.filter_zakelijk_off
        ConsumerFilterType.COMMUTING -> R.drawable.filter_woonwerk_off
        // MISSING_CICO shares the commuting icon and has no icon of its own.
        ConsumerFilterType.MISSING_CICO -> R.drawable.filter_woonwerk_off
        // ONLY_JOURNEY, ONLY_TOPUP and ONLY_SALE all use the train icon and are told apart only by
        // their labels.
        ConsumerFilterType.ONLY_JOURNEY -> R.drawable.filter_trein_off
        ConsumerFilterType.ONLY_TOPUP -> R.drawable.filter_trein_off
        ConsumerFilterType.ONLY_SALE -> R.drawable.filter_trein_off
    }

@StringRes
internal fun getLabelForType(consumerFilterType: ConsumerFilterType) =
    when (consumerFilterType) {
        // Each type has its own label string, unlike the icons, several of which are shared.
        ConsumerFilterType.PRIVATE -> nl.ns.framework.localization.content.legacy.R.string.mijnsn_consumer_filter_private
        ConsumerFilterType.BUSINESS -> nl.ns.framework.localization.content.legacy.R.string.mijnsn_consumer_filter_business
        ConsumerFilterType.COMMUTING -> nl.ns.framework.localization.content.legacy.R.string.mijnsn_consumer_filter_commuting
        ConsumerFilterType.MISSING_CICO -> nl.ns.framework.localization.content.legacy.R.string.mijnsn_consumer_filter_missing_cico
        ConsumerFilterType.ONLY_JOURNEY -> nl.ns.framework.localization.content.legacy.R.string.mijnsn_consumer_filter_only_journey
        ConsumerFilterType.ONLY_TOPUP -> nl.ns.framework.localization.content.legacy.R.string.mijnsn_consumer_filter_only_topup
        ConsumerFilterType.ONLY_SALE -> nl.ns.framework.localization.content.legacy.R.string.mijnsn_consumer_filter_only_sale
    }
