/*
 * Builds analytics event bodies as JSON, randomly samples them, and posts them in the background
 * to an HTTPS endpoint. Both invoke and invokeMeta check the shared samplingRate, build a body,
 * then launch a coroutine on the main dispatcher that calls postInvocation on the IO dispatcher. A
 * sampling rate returned by the server is then stored through setSamplingRate and governs the
 * sampling of later calls.
 */
package nl.ns.framework.analytics.avo

import java.util.TimeZone
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal object AvoEventSender {
    /**
     * Starts at 1.0, so every event is sent until a server response replaces it; any value of 1.0
     * or more always passes the random check.
     */
    private var samplingRate = 1.0

    fun invoke(eventId: String, hash: String, messages: List<Any>) {
        if (samplingRate <= 0.0) {
            // Sample rate 0 -> do not log
            return
        }

        // Math.random() returns a value in [0, 1), so with a rate of 0.25 roughly one call in four
        // builds and sends a body.
        if (Math.random() < samplingRate) {
            // Decides randomly whether or not the event should be logged
            val body = JSONObject()
            body.put("ac", "YOUR_AVO_API_KEY")
            body.put("br", "master")
            body.put("en", "dev")
            body.put("ev", eventId)
            body.put("ha", hash)
            body.put("sc", "YOUR_AVO_SCHEMA_ID")
            // Send time in UTC, to the minute, from toISO8601UTC.
            body.put("se", toISO8601UTC(Date()))
            body.put("so", "YOUR_AVO_SOURCE_ID")
            body.put("va", messages.isEmpty())
            body.put("or", "event")

            val contextArray = JSONArray()
            for (message in messages) {
                // Each message is written as its JSON form: a map becomes an object, a text a string.
                contextArray.put(JSONObject.wrap(message))
            }

            body.put("me", contextArray)

            // The post runs off the caller's thread, so invoke returns before the request
            // finishes; a failed post leaves the rate unchanged.
            CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                val newSamplingRate = postInvocation(body)
                if (newSamplingRate != null) {
                    setSamplingRate(newSamplingRate)
                }
            }
        }
    }

    fun invokeMeta(type: String, messages: List<Any>) {
        if (samplingRate <= 0.0) {
            // Sample rate 0 -> do not log
            return
        }

        if (Math.random() < samplingRate) {
            // Decides randomly whether or not the event should be logged
            val body = JSONObject()
            body.put("ac", "YOUR_AVO_API_KEY")
            body.put("br", "master")
            body.put("en", "dev")
            body.put("ty", type)
            body.put("sc", "YOUR_AVO_SCHEMA_ID")
            body.put("se", toISO8601UTC(Date()))
            body.put("so", "YOUR_AVO_SOURCE_ID")
            body.put("va", messages.isEmpty())

            val contextArray = JSONArray()

            body.put("me", contextArray)

            CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                val newSamplingRate = postInvocation(body)
                if (newSamplingRate != null) {
                    setSamplingRate(newSamplingRate)
                }
            }
        }
    }

    suspend fun postInvocation(body: JSONObject): Double? {
        return withContext(Dispatchers.IO) {
            try {
                val url = "https://api.avo.app/i"
                val httpcon = (URL(url).openConnection() as HttpsURLConnection)
                httpcon.requestMethod = "POST"
                httpcon.doOutput = true
                httpcon.setRequestProperty("Content-Type", "application/json")

                val wr = OutputStreamWriter(httpcon.getOutputStream())
                wr.write(body.toString())
                wr.flush()

                // Any status other than 200 yields null, so the caller keeps the current sampling
                // rate.
                if (httpcon.getResponseCode() != 200) {
                    httpcon.disconnect()
                    return@withContext null
                }

                BufferedReader(
                    InputStreamReader(httpcon.inputStream)
                ).use { input ->
                    val response = StringBuffer()
                    var inputLine: String?
                    while ((input.readLine().also { inputLine = it }) != null) {
                        response.append(inputLine)
                    }
                    input.close()

                    val responseJson = JSONObject(response.toString())
                    // getDouble throws if the key is absent or not numeric; the catch below turns
                    // that into null.
                    val samplingRate = responseJson.getDouble("sa")

                    return@withContext samplingRate
                }
            } catch (_: Throwable) {}
            return@withContext null
        }
    }

    fun setSamplingRate(samplingRate: Double) {
        AvoEventSender.samplingRate = samplingRate
    }

    fun toISO8601UTC(date: Date): String {
        val tz = TimeZone.getTimeZone("UTC")
        // Minute precision only: a time of 14:05:37 UTC formats as ...T14:05Z with the seconds
        // dropped, and Locale.US keeps the digits ASCII.
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
        df.timeZone = tz
        return df.format(date)
    }
}
