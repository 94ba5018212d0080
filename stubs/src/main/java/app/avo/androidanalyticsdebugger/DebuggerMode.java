// Stand-in for the Avo analytics debugger (com.github.avohq:android-analytics-debugger), not that library's code.
package app.avo.androidanalyticsdebugger;

public enum DebuggerMode {
    bubble,
    bar
}
