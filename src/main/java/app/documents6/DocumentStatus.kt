package app.documents6

/**
 * Local mirror of ProfileDocumentStatus; the converters map each constant by name.
 */
enum class DocumentStatus {
    UP_TO_DATE,
    IN_REVIEW,
    EXPIRING_SOON,
    EXPIRED,
}
