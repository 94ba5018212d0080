// Stand-in for Avo Inspector (com.github.avohq.android-avo-inspector), not that library's code.
package app.avo.inspector

/** Present on the classpath so callers can tell that an inspector is available. */
class AvoInspector {
    companion object {
        /** The inspector's version. */
        @JvmField
        val a: Int = 1
    }
}
