package nl.ns.android.activity.customeraccount.features.travelassistance

import android.content.res.Resources
import nl.ns.android.activity.R
import nl.ns.lib.authentication.domain.model.features.SupportTool

/**
 * Maps support tool ids to localized string resources, with a fallback to the tool's own name for
 * ids not listed here.
 */
object SupportToolHelper {

    /**
     * Returns null for any unknown id, so callers must handle the missing resource; new tool ids
     * need an entry here to be localized.
     */
    private fun getResourceId(supportTool: SupportTool): Int? = when (supportTool.id) {
        // The "none" tool is matched by its own id rather than a literal, so it follows whatever
        // id that constant holds.
        SupportTool.none.id -> R.string.travel_planner_form_equipment_none
        "3wielscootmobiel" -> R.string.travel_planner_form_equipment_three_wheel_mobility_scooter
        "4wielscootmobiel" -> R.string.travel_planner_form_equipment_four_wheel_mobility_scooter
        "aangepastefiets" -> R.string.travel_planner_form_equipment_modified_bike
        "driewielfiets" -> R.string.travel_planner_form_equipment_tricycle
        "elektrischefiets" -> R.string.travel_planner_form_equipment_electric_bike
        "elektrischerolstoel" -> R.string.travel_planner_form_equipment_electric_wheelchair
        "handbewogenrolstoel" -> R.string.travel_planner_form_equipment_regular_wheelchair
        "hulphond" -> R.string.travel_planner_form_equipment_guide_dog
        "inklapbarerolstoel" -> R.string.travel_planner_form_equipment_collapsible_wheelchair
        "krukken" -> R.string.travel_planner_form_equipment_crutches
        "ligfiets" -> R.string.travel_planner_form_equipment_recumbent_bike
        "loopfiets" -> R.string.travel_planner_form_equipment_balance_bike
        "rollator" -> R.string.travel_planner_form_equipment_rollator
        "rolstoelmethandbike" -> R.string.travel_planner_form_equipment_wheelchair_handcycle
        "segway" -> R.string.travel_planner_form_equipment_segway
        "tandem" -> R.string.travel_planner_form_equipment_tandem
        "taststok" -> R.string.travel_planner_form_equipment_white_cane
        else -> null
    }

    /**
     * Builds a string out of a given list of [SupportTool]s using commas as separator.
     *
     * When the list of [SupportTool]s is null or empty, a default string will be returned.
     * @param noneResource a string resource that is to be used as 'no equipment present' indicator.
     */
    @JvmStatic
    fun listToString(
        tools: List<SupportTool>?,
        resources: Resources,
        noneResource: Int = R.string.travel_planner_form_equipment_none
    ): String {
        // A null list and an empty list both produce the "none" text rather than an empty string.
        return if (tools.isNullOrEmpty()) {
            // none
            resources.getString(noneResource)
        } else {
            val builder = StringBuilder()
            tools.forEach {
                // Separator is added only before the second and later items, so "crutches,
                // rollator" has no trailing comma.
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(getLocalizedName(it, resources))
            }
            builder.toString()
        }
    }

    /**
     * Returns the localized name of a given [SupportTool].
     */
    fun getLocalizedName(supportTool: SupportTool, resources: Resources): String {
        // An unknown id falls back to the tool's raw name, so the result is never empty because of
        // a missing mapping.
        return getResourceId(supportTool)
            ?.let { resources.getString(it) }
            ?: supportTool.name // fallback to non-localized
    }
}
