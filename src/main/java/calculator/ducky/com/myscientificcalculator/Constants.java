/*
 * Maps the unit prefix symbols and π to their numeric values in one static map, filled once when
 * the class loads. Expr.isConstant recognizes the prefix symbols as one-character tokens, and
 * Compute.solve looks up their values here; π is stored too, though solve takes π from Math.PI.
 */
package calculator.ducky.com.myscientificcalculator;

import java.util.HashMap;

public class Constants {
    /**
     * Keyed by the symbol strings below; every symbol Expr.isConstant accepts needs an entry,
     * since solve unboxes the value it gets.
     */
    public static final HashMap<String, Double> Constants = new HashMap<>();
    public static final String SYM = "SYMBOL";
    //unit prefixes symbols
    public static final String PI_SYM = "\u03c0";
    public static final String KILO_SYM = "k";
    public static final String MEGA_SYM = "M";
    public static final String GIGA_SYM = "G";
    public static final String TERA_SYM = "T";
    /**
     * Case matters: "m" is milli and "M" is mega.
     */
    public static final String MILLI_SYM = "m";
    public static final String MICRO_SYM = "\u00b5";
    public static final String NANO_SYM = "n";
    public static final String PICO_SYM = "p";
    public static final String FEMTO_SYM = "f";

    //preference keys
    public static final String PREF_SHARE_APP_KEY = "pref_share_app";
    public static final String PREF_VIBRATE_KEY = "vibrate_switch";

    //unit prefixes values
    private static final double KILO = Math.pow(10, 3);
    private static final double MEGA = Math.pow(10, 6);
    private static final double GIGA = Math.pow(10, 9);
    private static final double TERA = Math.pow(10, 12);
    private static final double MILLI = Math.pow(10, -3);
    private static final double MICRO = Math.pow(10, -6);
    private static final double NANO = Math.pow(10, -9);
    private static final double PICO = Math.pow(10, -12);
    private static final double FEMTO = Math.pow(10, -15);
    private static final double PI = Math.PI;

    static {
        Constants.put(KILO_SYM, KILO);
        Constants.put(MEGA_SYM, MEGA);
        Constants.put(GIGA_SYM, GIGA);
        Constants.put(TERA_SYM, TERA);
        Constants.put(MILLI_SYM, MILLI);
        Constants.put(MICRO_SYM, MICRO);
        Constants.put(NANO_SYM, NANO);
        Constants.put(PICO_SYM, PICO);
        Constants.put(FEMTO_SYM, FEMTO);
        Constants.put(PI_SYM, PI);
    }
}
