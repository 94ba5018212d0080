/*
 * Two train kinds, each carrying a fixed int code (HSL is 1, GEEN_HSL is 0), with HSL as the
 * default.
 */
package nl.ns.component.planner.model;

public enum TreinsoortEnum {
    HSL(1),
    GEEN_HSL(0);

    public static final TreinsoortEnum DEFAULT = TreinsoortEnum.HSL;
    private final int value;

    TreinsoortEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
