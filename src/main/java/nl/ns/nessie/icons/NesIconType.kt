/*
 * Icon variants whose toString returns the label that Context.getNesIcon inserts into
 * ic_nes_<label>_<name> drawable names.
 */
package nl.ns.nessie.icons

public enum class NesIconType(private val label: String) {
    Cropped("cropped"),
    CroppedDetail("cropped_detail"),
    Detail("detail"),
    Logo("logo"),
    Size32x32("32x32"),
    Size16x16("16x16")
    ;

    override fun toString(): String = label
}
