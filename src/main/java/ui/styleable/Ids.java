/*
 * Gives fixed integer identifiers to named option values, such as modes, input kinds, visibility
 * choices and alignments, so that other code can compare or store a plain int instead of a name.
 * The class holds only constants and does nothing at run time.
 */
package ui.styleable;

public final class Ids {
    /**
     * Upper-case names come first because values rise in the order the names sort by character
     * code, where capital letters precede lower-case ones.
     */
    public static final int FPE_SIX_T_FOUR = 2131361819;
    public static final int NUM_LENGTH_PRESERVING = 2131361839;
    public static final int PERSISTENT = 2131361840;
    public static final int UUID = 2131361850;
    public static final int VOLATILE = 2131361851;
    public static final int acceptUnknown = 2131361858;
    public static final int always = 2131361973;
    public static final int calendar = 2131362161;
    public static final int clear_text = 2131362267;
    public static final int custom = 2131362372;
    public static final int date = 2131362382;
    public static final int datePickerControl = 2131362384;
    public static final int disable = 2131362449;
    public static final int enable = 2131362588;
    public static final int end = 2131362591;
    public static final int filled = 2131362686;
    public static final int flexible = 2131362719;
    public static final int hasContent = 2131362775;
    public static final int ifBrandDetected = 2131362846;
    public static final int ifDetected = 2131362847;
    public static final int input = 2131362893;
    public static final int marquee = 2131363084;
    public static final int middle = 2131363132;
    public static final int never = 2131363320;
    public static final int none = 2131363353;
    public static final int number = 2131363377;
    public static final int numberPassword = 2131363384;
    public static final int outline = 2131363414;
    public static final int password_toggle = 2131363431;
    /**
     * Every value in this class is distinct, so an identifier alone is enough to tell any two
     * options apart.
     */
    public static final int spinner = 2131363988;
    public static final int start = 2131364006;
    public static final int strict = 2131364059;
    public static final int text = 2131364138;
    public static final int textCapCharacters = 2131364141;
    public static final int textCapWords = 2131364142;
    public static final int textPassword = 2131364144;
}
