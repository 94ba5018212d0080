/*
 * Builds the rows of an autocomplete dropdown from a mixed list: Station items become station-name
 * rows, String items become header rows, and every other item is cast to AutoCompleteLocation and
 * shown with a name, a detail line and a type icon. getView picks the row kind from each item's
 * runtime type. Two setters change how location rows look. setShowStock swaps name and details for
 * a description and a bicycle stock count. setFormule replaces the per-type icon with the
 * formule's icon URL. Address names are split at their first comma into a street part and a detail
 * part.
 */
package nl.ns.android.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.androidquery.AbstractAQuery;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.stations.domein.Formule;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.functional.Tuple;

public class AutoCompleteAdapter extends ArrayAdapter {

  /**
   * Address names are split at the first occurrence of this string only, so later commas stay in
   * the detail part.
   */
  private static final String SEPARATOR = ",";
  private Formule formule;
  private boolean showStock;

  public AutoCompleteAdapter(Context context, List<? extends Object> list) {
    super(context, R.layout.row_autosuggest, list);
  }

  private View getAutocompleteLocationView(AutoCompleteLocation autoCompleteLocation, Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.row_autosuggest, null);
    AbstractAQuery<SuperAndroidQuery> rowAutoSuggestQueryObject = new SuperAndroidQuery(view);

    // In stock mode the name and details come from the description and stock fields, not from
    // getName and getDetails, so address splitting is skipped.
    if (showStock) {
      rowAutoSuggestQueryObject.id(R.id.name).text(autoCompleteLocation.getDescription());

      if (autoCompleteLocation.getStock().isEmpty()) {
        rowAutoSuggestQueryObject.id(R.id.details).text(R.string.ovfiets_voorraad_onbekend);
      } else {
        // An empty stock shows the unknown-stock text; any other value must be a decimal integer
        // string, or Integer.parseInt throws NumberFormatException.
        int beschikbareFietsen = Integer.parseInt(autoCompleteLocation.getStock());
        Resources resources = getContext().getResources();
        // The count both picks the plural form and fills the format argument, so a stock of "3"
        // gives the plural text for 3 with 3 inserted.
        String expectedBicycles = resources.getQuantityString(R.plurals.bicycles_available_bicycles, beschikbareFietsen, beschikbareFietsen);
        rowAutoSuggestQueryObject.id(R.id.details).text(expectedBicycles);
      }
    } else {
      rowAutoSuggestQueryObject.id(R.id.name).text(getName(autoCompleteLocation));

      rowAutoSuggestQueryObject.id(R.id.details).text(getDetails(autoCompleteLocation));
    }

    // When a formule is set, every location row shows that formule's icon loaded from its URL;
    // otherwise the icon is the drawable tied to the location's type.
    if (formule != null) {
      rowAutoSuggestQueryObject.id(R.id.resultType).image(formule.getIcoonUrl());
    } else {
      ((ImageView) view.findViewById(R.id.resultType)).setImageDrawable(getContext().getResources().getDrawable(autoCompleteLocation.getType().getDrawable()));
    }

    return view;
  }

  /**
   * Addresses show the part after the comma; the listed types show their type label; any other
   * type falls back to the station_ns text.
   */
  private String getDetails(AutoCompleteLocation autoCompleteLocation) {
    String text;
    switch (autoCompleteLocation.getType()) {
      case ADDRESS:
        Tuple<String, String> addressTuple = splitAddress(autoCompleteLocation);
        text = addressTuple.getValue2();
        break;
      case POI:
      case STATIONS_TAXI:
      case STATION:
      case Q_PARK:
      case GREENWHEELS:
      case OV_FIETS:
        text = getContext().getString(autoCompleteLocation.getType().getTextResource());
        break;
      default:
        text = getContext().getString(R.string.station_ns);
        break;
    }
    return text;
  }

  private View getHeaderView(String string, Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.autocomplete_row_header, null);
    AbstractAQuery<SuperAndroidQuery> query = new SuperAndroidQuery(view);

    query.id(R.id.header).text(string);

    return view;
  }

  /**
   * Only addresses are split; all other types show the raw name.
   */
  private String getName(AutoCompleteLocation autoCompleteLocation) {
    String name;
    switch (autoCompleteLocation.getType()) {
      case ADDRESS:
        Tuple<String, String> addressTuple = splitAddress(autoCompleteLocation);
        name = addressTuple.getValue1();
        break;
      default:
        name = autoCompleteLocation.getName();
        break;
    }
    return name;
  }

  private View getStationView(Station station, Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.autocomplete_row_station, null);
    AbstractAQuery<SuperAndroidQuery> rowStationQueryObject = new SuperAndroidQuery(view);
    rowStationQueryObject.id(R.id.stationName).text(station.getNamen().getLang());
    return view;
  }

  /**
   * Example: "Damrak 1, 1012 AB Amsterdam" gives ("Damrak 1", "1012 AB Amsterdam"). A trailing
   * comma gives empty details, and a name without a comma gives (name, "").
   */
  private Tuple<String, String> splitAddress(AutoCompleteLocation autoCompleteLocation) {
    String naamVermengdMetPostcodeEnWoonplaats = autoCompleteLocation.getName();
    String name, details;

    int index = naamVermengdMetPostcodeEnWoonplaats.indexOf(SEPARATOR);

    if (index != -1) {
      name = naamVermengdMetPostcodeEnWoonplaats.substring(0, index).trim();

      if (++index <= naamVermengdMetPostcodeEnWoonplaats.length()) {
        details = naamVermengdMetPostcodeEnWoonplaats.substring(index, naamVermengdMetPostcodeEnWoonplaats.length()).trim();
      } else {
        details = "";
      }

      // A name that starts with the comma leaves the street part empty, so street, postal code and
      // city are used instead.
      if (name.isEmpty()) {
        name = autoCompleteLocation.getStreet();
        details = autoCompleteLocation.getPostalCode() + ", " + autoCompleteLocation.getCity();
      }
      return new Tuple<>(name, details);
    } else {
      return new Tuple<>(autoCompleteLocation.getName(), "");
    }
  }

  public void setFormule(Formule formule) {
    this.formule = formule;
  }

  /**
   * A new row is inflated on every call and convertView is never reused. An item that is neither a
   * Station nor a String must be an AutoCompleteLocation, or the cast throws ClassCastException.
   */
  @Override
  public View getView(int position, View convertView, @NonNull ViewGroup parent) {

    Object object = getItem(position);

    if (object instanceof Station) {
      convertView = getStationView((Station) object, getContext());
    } else if (object instanceof String) {
      convertView = getHeaderView((String) object, getContext());
    } else {
      convertView = getAutocompleteLocationView((AutoCompleteLocation) object, getContext());
    }
    return convertView;
  }

  public void setShowStock(boolean showStock) {
    this.showStock = showStock;
  }
}
