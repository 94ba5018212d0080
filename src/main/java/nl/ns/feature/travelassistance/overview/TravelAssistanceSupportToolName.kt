/*
 * Turns a TravelAssistanceSupportTool into a name for the user by mapping its id to a localized
 * string resource. getLocalizedName asks getNameResId for the resource and reads it from the given
 * Context. When the id has no mapping, it falls back to the tool's name unchanged.
 */
package nl.ns.feature.travelassistance.overview

import android.content.Context
import androidx.annotation.StringRes
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.framework.localization.content.R

fun TravelAssistanceSupportTool.getLocalizedName(context: Context): String =
    getNameResId(this)?.let { context.getString(it) } ?: name

@StringRes
private fun getNameResId(supportTool: TravelAssistanceSupportTool): Int? {
    // The match uses only the id string, so any tool with a listed id maps even if its other
    // fields differ. The comparison is exact, so an id that differs in case or spelling reaches
    // else.
    return when (supportTool.id) {
        TravelAssistanceSupportTool.NONE.id -> R.string.travel_planner_form_equipment_none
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
}
