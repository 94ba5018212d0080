/*
 * Gson adapter that reads the element as a string and lets VehicleType.fromCode pick the constant.
 */
package nl.ns.lib.traindetails.data.api.virtueletrein

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import nl.ns.lib.traindetails.data.model.vehicle.VehicleType

/**
 * Reads a vehicle type from its code; an unknown code becomes UNKNOWN.
 */
internal class VehicleTypeDeserializer : JsonDeserializer<VehicleType> {

    /**
     * asString throws for objects, arrays and JSON null, so only string-like values reach
     * fromCode.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): VehicleType =
        VehicleType.fromCode(json.asString)
}
