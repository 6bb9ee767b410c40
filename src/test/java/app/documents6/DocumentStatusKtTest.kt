/*
 * Round-trips each local DocumentStatus through the profile status and back, matching by constant
 * name.
 */
package app.documents6

import org.junit.Assert.assertEquals
import org.junit.Test

class DocumentStatusKtTest {

    @Test
    fun mapsEveryStatusToTheProfileStatusAndBack() {
        // Looping over values() makes a newly added constant without a namesake fail here.
        DocumentStatus.values().forEach { status ->
            val profileStatus = status.toProfileDocumentStatus()
            assertEquals(status.name, profileStatus.name)
            assertEquals(status, profileStatus.toLocalDocumentStatus())
        }
    }
}
