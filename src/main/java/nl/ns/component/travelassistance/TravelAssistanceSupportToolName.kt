/*
 * Turns travel-assistance support tools into display text. A tool's id is looked up to find a
 * localized string resource. If no resource matches, the tool's own name is used, and a list of
 * tools can be joined into one string with a fallback label for "none".
 */
package nl.ns.component.travelassistance

import android.content.Context
import androidx.annotation.StringRes
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.framework.localization.content.R

/**
 * This matches on id, not on name, and NONE's id is checked first. Any id that is not listed
 * yields null, so the caller has to provide a fallback.
 */
private fun TravelAssistanceSupportTool.getEquipmentNameResource(): Int? {
    return when (id) {
        TravelAssistanceSupportTool.NONE.id -> R.string.travel_planner_form_equipment_none
        "rollator" -> R.string.travel_planner_form_equipment_rollator
        "rolstoelmethandbike" -> R.string.travel_planner_form_equipment_wheelchair_handcycle
        "handbewogenrolstoel" -> R.string.travel_planner_form_equipment_regular_wheelchair
        "segway" -> R.string.travel_planner_form_equipment_segway
        "elektrischefiets" -> R.string.travel_planner_form_equipment_electric_bike
        "elektrischerolstoel" -> R.string.travel_planner_form_equipment_electric_wheelchair
        "inklapbarerolstoel" -> R.string.travel_planner_form_equipment_collapsible_wheelchair
        "loopfiets" -> R.string.travel_planner_form_equipment_balance_bike
        "krukken" -> R.string.travel_planner_form_equipment_crutches
        "taststok" -> R.string.travel_planner_form_equipment_white_cane
        "aangepastefiets" -> R.string.travel_planner_form_equipment_modified_bike
        "tandem" -> R.string.travel_planner_form_equipment_tandem
        "driewielfiets" -> R.string.travel_planner_form_equipment_tricycle
        "ligfiets" -> R.string.travel_planner_form_equipment_recumbent_bike
        "4wielscootmobiel" -> R.string.travel_planner_form_equipment_four_wheel_mobility_scooter
        "3wielscootmobiel" -> R.string.travel_planner_form_equipment_three_wheel_mobility_scooter
        "hulphond" -> R.string.travel_planner_form_equipment_guide_dog
        else -> null
    }
}

/**
 * For example, a tool with id "krukken" resolves to the crutches string, while an id that is not
 * listed returns name unchanged.
 */
fun TravelAssistanceSupportTool.getLocalizedName(context: Context): String {
    getEquipmentNameResource()?.let { equipmentNameResource ->
        return context.getString(equipmentNameResource)
    }
    return name
}

fun List<TravelAssistanceSupportTool>?.joinLocalizedNames(
    context: Context,
    @StringRes noneResource: Int = R.string.travel_planner_form_equipment_none
): String {
    // A null or empty list shows the noneResource string, which defaults to the "none" equipment
    // label.
    if (isNullOrEmpty())
        return context.getString(noneResource)
    // joinToString uses its default ", " separator, so two tools become "A, B" in list order.
    return this.joinToString { it.getLocalizedName(context) }
}
