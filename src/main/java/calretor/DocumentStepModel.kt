/*
 * Immutable step entry holding an icon resource, header text, optional body and connector display
 * flags.
 */
package calretor

data class DocumentStepModel(val stateIcon: Int,
                              val header: String,
                              val body: String? = null,
                              val showConnector: Boolean = true,
                              val showDashedConnector: Boolean = false)
