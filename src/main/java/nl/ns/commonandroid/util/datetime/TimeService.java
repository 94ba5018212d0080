/*
 * Gives callers the current DateTime through a source that can be swapped out.
 */
package nl.ns.commonandroid.util.datetime;

import hirondelle.date4j.DateTime;

public interface TimeService {
    DateTime getCurrentTime();
}
