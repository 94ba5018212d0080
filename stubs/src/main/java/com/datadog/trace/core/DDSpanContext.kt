// Stand-in for Datadog tracing (com.datadog.android:dd-sdk-android-trace), not that library's code.
package com.datadog.trace.core

/** The context of one span. */
class DDSpanContext
