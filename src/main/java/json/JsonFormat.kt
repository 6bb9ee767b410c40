package json

/**
 * Stores a set of json formats and names for logging purposes.
 */
enum class JsonFormat(val analyticsName: String) {
    /**
     * analyticsName is the logged value, so renaming it changes reported data.
     */
    NESTED_JSON("nested_json"),

    FLAT_JSON("flat_json"),

    NESTED_JSON_WITH_ARRAYS_MERGE("nested_json_array_merge"),
    NESTED_JSON_WITH_ARRAYS_OVERWRITE("nested_json_array_overwrite");
}
