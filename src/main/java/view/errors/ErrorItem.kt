package view.errors

/**
 * Represents the minimal data needed for showing an error
 */
class ErrorItem(val title: String, val message: String)
