/*
 * Fixes Representation's type to Weather, so the weather call has a concrete response class.
 */
package nl.ns.android.service.common.domain;

import nl.ns.commonandroid.domain.generic.Representation;

public class WeatherResponse extends Representation<Weather> {
    private static final long serialVersionUID = 949567771570717334L;
}
