package nl.ns.feature.planner.notifications;

public final class R {

}
