/*
 * Callbacks the feature toggle screen sends for user actions: setting a Boolean or multi-value
 * flag, resetting, switching a team filter and editing the search text.
 */
package nl.ns.feature.featuretoggle

import androidx.compose.ui.text.input.TextFieldValue
import nl.ns.framework.featureflag.DevelopmentTeam
import nl.ns.framework.featureflag.FeatureFlag

interface FeatureToggleInteraction {
    fun setFeatureFlag(featureFlag: FeatureFlag.SingleValue, value: Boolean)
    fun setFeatureFlag(featureFlag: FeatureFlag.MultiValue<*>, value: FeatureFlag.MultiValue.BaseValue)
    fun onResetSelected()
    fun onFilterOnTeamCheckedChanged(team: DevelopmentTeam, checked: Boolean)
    fun onSearchTextChanged(value: TextFieldValue)
}
