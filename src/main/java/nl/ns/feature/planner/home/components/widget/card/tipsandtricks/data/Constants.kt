package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data

/**
 * Key used in the keyvaluestore to store the hidden tips.
 */
const val HIDDEN_TIPS_KEYVALUESTORE_KEY = "hidden_tips"
