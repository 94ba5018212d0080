/*
 * Lists product kinds. Gson maps each JSON string to the constant whose SerializedName matches it
 * exactly, and any other string becomes null.
 */
package nl.ns.android.service.backendapis.customer

import com.google.gson.annotations.SerializedName

enum class ProductType {
    @SerializedName("TAXI")
    TAXI,
    @SerializedName("GEEN_ABONNEMENT")
    GEEN_ABONNEMENT,
    @SerializedName("TRAJECT_VRIJ")
    TRAJECT_VRIJ,
    @SerializedName("TRAJECT_VRIJ_GESPLITST_BETALEN")
    TRAJECT_VRIJ_GESPLITST_BETALEN,
    @SerializedName("OVERIG")
    OVERIG
}
