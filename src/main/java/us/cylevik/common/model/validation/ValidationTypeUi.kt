package us.cylevik.common.model.validation

/**
 * The kinds of rule a form field can be checked against; the same set as the API's
 * ValidationType.
 */
enum class ValidationTypeUi {
    REGEX,
    MIN_LENGTH,
    MAX_LENGTH,
    EXACT_LENGTH,
    GREATER_THAN,
    LESS_THAN,
    BEFORE_DATE,
    AFTER_DATE,
    NO_WHITESPACE_CLIENT_SIDE,
}
