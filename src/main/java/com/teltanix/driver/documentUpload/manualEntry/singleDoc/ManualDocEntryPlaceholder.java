/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.teltanix.driver.documentUpload.manualEntry.singleDoc;

public final class ManualDocEntryPlaceholder {
}
