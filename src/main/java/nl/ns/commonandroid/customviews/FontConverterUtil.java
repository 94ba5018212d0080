package nl.ns.commonandroid.customviews;

import nl.ns.commonandroid.util.PrivateFonts;

/**
 * Utility class for Custom fonts.
 */
public class FontConverterUtil {

    /**
     * Returns the font filename to be used by the Font Cache.
     *
     * @param index the integer serialization of a certain font.
     * @return the file name to be used by the Font Cache
     */
    public static String convertIntegerToFontFileName(int index) {
        switch (index) {
            case 0:
                return PrivateFonts.NsLight.getFontFile();
            case 1:
                return PrivateFonts.NsLight.getFontFile();
            default:
                // Indexes other than 0 and 1 give an empty file name; 0 and 1 both map to NsLight.
                return "";
        }
    }
}
