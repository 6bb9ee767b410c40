/*
 * Holds the external link and texts for a qualification dialog.
 */
package app.qualification

class QualificationDialogModel(
    val externalLink : String,
    val title: String,
    val body: String,
    val buttonText: String,
    val qualificationName: String
)
