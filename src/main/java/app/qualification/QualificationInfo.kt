/*
 * Holds earnings and body text, plus optional qualification dialog data.
 */
package app.qualification

class QualificationInfo(
    val potentialEarnings: String,
    val bodyText: String,
    val qualification: String?,
    val dialogModel: QualificationDialogModel?
)
