/*
 * Gives fixed integer identifiers to message texts, mostly error messages about configuration,
 * input validation, files and network access, plus a few labels. The text itself is not stored in
 * this class.
 */
package ui.styleable;

public final class Strings {
    public static final int card_number_digits = 2132017708;
    public static final int error_custom_brand_mask_length = 2132018101;
    public static final int error_custom_host_wrong = 2132018102;
    public static final int error_custom_host_wrong_short = 2132018103;
    public static final int error_custom_ip_is_not_allowed = 2132018104;
    public static final int error_custom_port_is_not_allowed = 2132018105;
    public static final int error_divider_count_number_field = 2132018106;
    public static final int error_divider_mask = 2132018107;
    public static final int error_divider_number_field = 2132018108;
    public static final int error_env_incorrect = 2132018111;
    public static final int error_field_name_not_set = 2132018112;
    public static final int error_field_validation = 2132018113;
    public static final int error_file_not_fount = 2132018114;
    public static final int error_file_not_support = 2132018115;
    public static final int error_file_size_validation = 2132018116;
    public static final int error_internet_connection = 2132018119;
    public static final int error_internet_permission = 2132018120;
    public static final int error_not_activity_context = 2132018129;
    /**
     * The output divider messages mirror the three divider messages above them, each paired by
     * name.
     */
    public static final int error_output_divider_count_number_field = 2132018130;
    public static final int error_output_divider_mask = 2132018131;
    public static final int error_output_divider_number_field = 2132018132;
    /**
     * Values are not contiguous: no constant here uses the numbers between neighbours, such as
     * those from 2132018133 to 2132018136.
     */
    public static final int error_time_out = 2132018137;
    public static final int error_url_validation = 2132018139;
    public static final int sdk_name = 2132019212;
    public static final int validation_regex_person = 2132019612;
}
