/*
 * Declares a single method that maps a journey part to an int colour, leaving the choice of colour
 * to each implementation.
 */
package nl.ns.commonandroid.spoorkaart;

import nl.ns.commonandroid.reisplanner.ReisDeel;

interface TrajectColorStrategy {

    int getColor(ReisDeel reisDeel);

}
