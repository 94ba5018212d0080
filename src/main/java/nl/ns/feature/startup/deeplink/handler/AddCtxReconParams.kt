package nl.ns.feature.startup.deeplink.handler

import java.util.regex.Pattern

private val pipePattern: Pattern = Pattern.compile("\\|")

// Add the parameters, from ctx recon param, to the other parameters
fun addCtxReconParams(paramMap: MutableMap<String, String?>) {
	if (paramMap.containsKey("ctx") && paramMap["ctx"] != null) {
		// Pipes become ampersands, so "a=1|b=2" and "a=1&b=2" both yield a=1 and b=2; parsed keys
		// overwrite existing ones, including "ctx".
		val ctxReconUrl = paramMap["ctx"]?.let { pipePattern.matcher(it).replaceAll("&") }
		ctxReconUrl?.let { ctxRecon ->
			ctxRecon.split("&").toTypedArray()
				.associate { Pair(it.substringBefore("="), it.substringAfter("=")) }
				.let(paramMap::putAll)
		}
	}
}

fun MutableMap<String, String?>.addCtxReconParams() = addCtxReconParams(this)
