/*
 * Declares a callback with no arguments and no result, run through execute.
 */
package nl.ns.android.util.functions;

public interface Function {

    void execute();

}
