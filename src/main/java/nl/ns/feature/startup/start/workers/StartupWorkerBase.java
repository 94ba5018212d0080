/*
 * Package-private abstract class with no members, usable only within this package.
 */
package nl.ns.feature.startup.start.workers;

abstract class StartupWorkerBase {
}
