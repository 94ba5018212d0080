/*
 * Empty abstract type that declares no fields or methods.
 */
package nl.ns.lib.usetickets.legacy.domain.model;

public abstract class TicketDomainBase {
}
