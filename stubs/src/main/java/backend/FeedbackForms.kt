// Stand-in for the form server that the app's feedback SDK (com.lorrovia) talks to, not that server's code:
// the forms that the app opens and the feedback sent, kept for the run.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Under [PREFIX] (the SDK's `base_url`): `GET /features` (the SDK's feature switches), `GET /forms/{id}` and
 * `POST /forms/feedback`.
 * Feedback names a form that is served (else 404) and answers each of its required fields (else 400).
 */
internal object FeedbackForms {

    const val PREFIX = "/lorrovia/v1"

    private class Field(val id: String, val type: String, val title: String, val required: Boolean)

    private class Form(val id: String, val title: String, val fields: List<Field>) {
        fun toJson() = obj("id" to id, "title" to title, "fields" to fields.map {
            obj("id" to it.id, "type" to it.type, "title" to it.title, "required" to it.required)
        })
    }

    /** The forms that the app opens itself, by the ids in its strings (travel assistance: nsra_feedback). */
    private val forms = listOf(
        Form("nsra_feedback", "How was your travel assistance?", listOf(
            Field("score", "rating", "How satisfied are you with the assistance?", true),
            Field("comment", "text", "What could be better?", false)
        ))
    ).associateBy { it.id }

    private val feedback = ConcurrentHashMap<String, JsonObject>()

    fun serves(path: String) = path.startsWith("$PREFIX/")

    /** The page that the app's "How is your journey?" opens under a dynamic environment (its gateway's `/hoeisjereis/`). */
    const val JOURNEY_PAGE = "/hoeisjereis"

    /** The journey feedback page: a plain page in the app's language, naming the trains that the app asks about. */
    fun journeyPage(query: Map<String, String>): Answer {
        val dutch = query["language"] == "nl"
        val trains = query["trainnumbers"].orEmpty().filter { it.isDigit() || it == ',' }.split(',').filter { it.isNotEmpty() }
        val title = if (dutch) "Hoe is je reis?" else "How is your journey?"
        val text = when {
            trains.isNotEmpty() && dutch -> "Vertel ons hoe je reis met trein ${trains.joinToString(", ")} gaat."
            trains.isNotEmpty() -> "Tell us how your journey on train ${trains.joinToString(", ")} is going."
            dutch -> "Vertel ons hoe je reis gaat."
            else -> "Tell us how your journey is going."
        }
        return page(title, text)
    }

    fun answer(method: String, path: String, body: String): Answer {
        val parts = path.removePrefix(PREFIX).trim('/').split('/')
        return when {
            method == "GET" && parts == listOf("features") -> Answer(200, obj("telemetry" to 100))
            method == "GET" && parts.size == 2 && parts[0] == "forms" ->
                forms[parts[1]]?.let { Answer(200, it.toJson()) } ?: notFound("form", parts[1])
            method == "POST" && parts == listOf("forms", "feedback") -> {
                val payload = payload(body)
                val form = forms[payload.string("form_id")] ?: return notFound("form", payload.string("form_id"))
                keep(form, payload)
            }
            else -> if (method == "GET") notFound("path", path) else Answer(405, errors("METHOD_NOT_ALLOWED", "$method is not served at $path"))
        }
    }

    private fun keep(form: Form, payload: JsonObject): Answer {
        required(form, payload)
        val id = UUID.randomUUID().toString()
        feedback[id] = payload
        return Answer(201, obj("id" to id))
    }

    private fun required(form: Form, payload: JsonObject) {
        val data = payload.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: throw BadRequest("INVALID_REQUEST", "data is required")
        form.fields.filter { it.required && data.string(it.id).isNullOrBlank() }.takeIf { it.isNotEmpty() }?.let { missing ->
            throw BadRequest("MISSING_FIELDS", "Required fields missing: " + missing.joinToString(", ") { it.id })
        }
    }

    private fun payload(body: String): JsonObject = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
        ?: throw BadRequest("INVALID_REQUEST", "The body is not a JSON object")

    private fun notFound(what: String, id: String?) = Answer(404, errors("NOT_FOUND", "No $what ${id.orEmpty()}"))

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
