/*
 * Turns a form, its answers and the app's details into the JSON object that is posted as feedback,
 * and that is stored as a string when sending fails.
 */
package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import org.json.JSONObject

/**
 * Builds the feedback sent for a filled-in form: the answers, the custom variables and the app and
 * device details.
 */
class PayloadGenerator {

    fun generatePayload(appInfo: AppInfo, form: FormModel, answers: Map<String, String>): JSONObject {
        val data = JSONObject()
        // Only answers to the form's own fields are sent; answers under any other id are left out.
        form.fields.forEach { field -> answers[field.id]?.let { data.put(field.id, it) } }
        val customVariables = JSONObject()
        // Each custom variable is sent as its toString, so the number 3 becomes the string "3".
        form.customVariables.forEach { (key, value) -> customVariables.put(key, value.toString()) }
        return JSONObject()
            .put("form_id", form.formId)
            .put("data", data)
            .put("custom_variables", customVariables)
            .put("app_id", appInfo.appId)
            .put("app_name", appInfo.appName)
            .put("app_version", appInfo.appVersion)
            .put("battery", appInfo.batteryLevel.toDouble())
            .put("connection", appInfo.connectivityType)
            .put("orientation", appInfo.orientation)
            .put("screen", appInfo.displaySize)
            .put("free_memory", appInfo.freeMemory)
            .put("total_memory", appInfo.totalMemory)
    }
}
