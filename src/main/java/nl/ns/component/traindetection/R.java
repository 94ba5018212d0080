package nl.ns.component.traindetection;

public final class R {

}
