/*
 * Fixed support tool values, reachable from Java through the class TravelAssistanceSupportToolKt.
 */
@file:JvmName("TravelAssistanceSupportToolKt")

package nl.ns.framework.account.model.feature

/**
 * The only one of these three that is selected.
 */
val TEST_SUPPORT_TOOL = TravelAssistanceSupportTool("2", "4+ wiel scootmobiel", true, "4wielscootmobiel")

/**
 * Both reuse one string for id and code.
 */
val TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_1 = TravelAssistanceSupportTool("segway", "Segway", false, "segway")
val TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_2 = TravelAssistanceSupportTool("tandem", "Tandem", false, "tandem")
