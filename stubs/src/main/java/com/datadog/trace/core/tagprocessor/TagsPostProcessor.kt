// Stand-in for Datadog tracing (com.datadog.android:dd-sdk-android-trace), not that library's code.
package com.datadog.trace.core.tagprocessor

/** Rewrites the tags of a span before it is written. */
abstract class TagsPostProcessor {
    abstract fun processTags(unsafeTags: Map<String, Any?>): Map<String, Any?>
}
