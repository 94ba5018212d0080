/*
 * Enum with two constants, LOCAL and REMOTE, and no other members.
 */
package nl.ns.lib.places.data.model;

public enum Origin {

    LOCAL,
    REMOTE
}
