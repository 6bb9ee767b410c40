package ixlanix

/**
 * Holds the text for one row shown by PhotoDisclaimerAdapter.
 */
class PhotoDisclaimerItem(val description: String)
