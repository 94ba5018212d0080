package nl.ns.feature.mijnns.onboarding;

public final class R {
}
