package nl.ns.commonandroid.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class XmlUtil {
    /**
     * SimpleDateFormat is not thread-safe, so one XmlUtil instance must not be shared across
     * threads. Z expects offsets like +0100, not +01:00.
     */
    private SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Haal uit de xml date time de uren en minuten er uit. De event wordt
     * gelogd in het geval dat het parsen faalt. Geen exception, want is het
     * niet de schuld van de gebruiker dat datetime niet werkt.
     * 
     * @param dateTime xml:datetime string
     * @return Geeft datestring met informatie over de tijd.
     */
    public String parseToHoursMinutes(String dateTime) {
        Date date = null; 
        try {
            date = simpleDateFormat.parse(dateTime);
        }
        catch(ParseException pe){
            Log.e("XmlUtil", "Kan xml:datetime niet parsen", pe);
            return "hh:mm";
        }

        // Formats in the device's default time zone, so the hours may differ from those in the
        // input string.
        SimpleDateFormat internalFormat = new SimpleDateFormat("HH:mm");
        return internalFormat.format(date);
    }

    /**
     * Parseert een xml:datetime string naar een bruikbare Calendar instantie.
     * Bij foute invoeren wordt null geretourneerd. Omdat gebruiker geen
     * controle heeft over de xml wordt alleen een error gelogged.
     * 
     * @param dateTime format yyyy-MM-dd'T'HH:mm:ssZ
     * @return null bij foute invoeren
     */
    public Calendar parseXmlToCalendar(String dateTime) {
        Calendar calendar = null;
        try {
            Date date = simpleDateFormat.parse(dateTime);
            // The calendar carries the parsed instant in the device's default zone, not the offset
            // from the string.
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException pe) {
            Log.e("XmlUtil", "Kan datum niet parsen", pe);
        }
        return calendar;
    }
}
