package ixlanix

/**
 * Holds the text for one row shown by IxlaNixAdapter.
 */
class IxlaNixItem(val description: String)
