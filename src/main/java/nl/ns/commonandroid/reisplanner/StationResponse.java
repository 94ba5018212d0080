/*
 * Representation whose payload is a list of stations, returned unchanged by getStations.
 */
package nl.ns.commonandroid.reisplanner;

import java.util.List;

import nl.ns.commonandroid.domain.generic.Representation;

public class StationResponse extends Representation<List<Station>> {
  public List<Station> getStations(){
      return getPayload();
  }
}
