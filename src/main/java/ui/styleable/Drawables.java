/*
 * Maps names of card-brand logo images and of card front and back preview images to fixed integer
 * identifiers. Each brand has a dark and a light variant with adjacent values. Values rise in the
 * order the names sort, so neighbouring names have neighbouring numbers.
 */
package ui.styleable;

public final class Drawables {
    /**
     * Each field is a static final int set by a constant expression, so Java copies its value into
     * any code that reads it at compile time. Changing a number here does not reach
     * already-compiled callers until they are rebuilt.
     */
    public static final int ic_amex_dark = 2131231189;
    public static final int ic_amex_light = 2131231190;
    public static final int ic_card_back_preview_dark = 2131231205;
    /**
     * The _4 suffix marks a second variant of each preview image, with its value directly after
     * the unsuffixed one.
     */
    public static final int ic_card_back_preview_dark_4 = 2131231206;
    public static final int ic_card_back_preview_light = 2131231207;
    public static final int ic_card_back_preview_light_4 = 2131231208;
    public static final int ic_card_front_preview_dark = 2131231209;
    public static final int ic_card_front_preview_dark_4 = 2131231210;
    public static final int ic_card_front_preview_light = 2131231211;
    public static final int ic_card_front_preview_light_4 = 2131231212;
    public static final int ic_dankort_dark = 2131231228;
    public static final int ic_dankort_light = 2131231229;
    public static final int ic_diners_dark = 2131231232;
    public static final int ic_diners_light = 2131231233;
    public static final int ic_discover_dark = 2131231234;
    public static final int ic_discover_light = 2131231235;
    public static final int ic_elo_dark = 2131231236;
    public static final int ic_elo_light = 2131231237;
    public static final int ic_forbrugsforeningen_dark = 2131231241;
    public static final int ic_forbrugsforeningen_light = 2131231242;
    public static final int ic_hipercard_dark = 2131231279;
    public static final int ic_hipercard_light = 2131231280;
    public static final int ic_jcb_dark = 2131231281;
    public static final int ic_jcb_light = 2131231282;
    public static final int ic_maestro_dark = 2131231347;
    public static final int ic_maestro_light = 2131231348;
    public static final int ic_mastercard_dark = 2131231351;
    public static final int ic_mastercard_light = 2131231352;
    public static final int ic_union_pay_dark = 2131231534;
    public static final int ic_union_pay_light = 2131231535;
    public static final int ic_visa_dark = 2131231536;
    public static final int ic_visa_electron_dark = 2131231537;
    public static final int ic_visa_electron_light = 2131231538;
    public static final int ic_visa_light = 2131231539;
}
