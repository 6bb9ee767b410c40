/*
 * Lists the three steps a flow can take, visible only inside this module.
 */
package flow

internal enum class FlowStep {
  UPLOAD_DOCUMENTS,
  OPEN_FOUNTAIN_WEB_VIEW,
  RESTART_FLOW
}
