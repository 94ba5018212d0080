/*
 * Parses the server's form structure into fields and checks the required answers; the raw
 * structure is kept so FormFragment can rebuild the form from its arguments.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import com.lorrovia.sdk.ubform.sdk.banner.BannerPosition
import org.json.JSONObject

enum class FormType {
    PASSIVE_FEEDBACK,
    CAMPAIGN
}

/**
 * One question of a form. [type] "rating" is answered with 1 to 5 stars, "text" with free text;
 * any other type only shows its title.
 */
data class FieldModel(val id: String, val type: String, val title: String, val required: Boolean)

/**
 * A form as the server describes it in [structure]: `{"id", "title", "fields": [{"id", "type",
 * "title", "required"}]}`.
 */
data class FormModel(
    val formId: String,
    val formType: FormType,
    val title: String,
    val fields: List<FieldModel>,
    val structure: String,
    val bannerPosition: BannerPosition = BannerPosition.BOTTOM,
    val footerLogoClickability: Boolean = true,
    val theme: UbInternalTheme = UbInternalTheme(),
    val customVariables: Map<String, Any> = emptyMap()
) {

    /**
     * Takes the app's fonts into the theme. The theme object is shared with copies of this form.
     */
    fun mergeTheme(lorroviaTheme: LorroviaTheme) {
        theme.fonts = lorroviaTheme.fonts
    }

    /**
     * Whether every required field has an answer in [answers].
     */
    fun isComplete(answers: Map<String, String>): Boolean {
        // A form with no required fields is complete even with no answers, and an answer made only
        // of spaces counts as missing.
        return fields.filter { it.required }.all { !answers[it.id].isNullOrBlank() }
    }

    companion object {
        fun fromJson(structure: String, formType: FormType): FormModel {
            val json = JSONObject(structure)
            val fieldsJson = json.optJSONArray("fields")
            // A missing fields array gives no fields; fieldsJson!! is reached only when the length
            // was above zero.
            val fields = (0 until (fieldsJson?.length() ?: 0)).map { index ->
                val field = fieldsJson!!.getJSONObject(index)
                // A field without a type becomes text and one without a title gets an empty title,
                // while a missing id throws JSONException.
                FieldModel(
                    field.getString("id"),
                    field.optString("type", "text"),
                    field.optString("title"),
                    field.optBoolean("required", false)
                )
            }
            // A missing form id throws; the banner position, theme and variables keep their
            // defaults until the caller copies them over.
            return FormModel(json.getString("id"), formType, json.optString("title"), fields, structure)
        }
    }
}
