/*
 * Holds one travel assistance support tool. Gson reads each field from either its full JSON name
 * or a single-letter alternate, and writes the full name.
 */
package nl.ns.framework.account.model.feature

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass

@JsonClass
data class TravelAssistanceSupportTool(
    @SerializedName(value = "id", alternate = ["a"])
    val id: String,
    @SerializedName(value = "name", alternate = ["b"])
    val name: String,
    @SerializedName(value = "selected", alternate = ["c"])
    val selected: Boolean,
    @SerializedName(value = "code", alternate = ["d"])
    val code: String?,
) {
    companion object {
        /**
         * Shared constant: id and name NONE, not selected, code lowercase none.
         */
        val NONE = TravelAssistanceSupportTool(
            "NONE", "NONE", false, "none"
        )
    }
}
