/*
 * Writes a real file into the app's cache directory and reads it back through CommonRepository by
 * its file Uri, checking extension, name and bytes. A second test covers a file that does not
 * exist and a null Uri.
 */
package app.repository

import android.app.Application
import android.net.Uri
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val repo = CommonRepository(app)

    @Test
    fun aPickedDocumentIsReadWithItsNameAndExtension() {
        // The upper-case name checks that getFileExtension lowers the case ("PDF" gives "pdf")
        // while getFileName keeps the name as written.
        val file = File(app.cacheDir, "Licence.PDF").apply { writeBytes(byteArrayOf(37, 80, 68, 70)) }
        val uri = Uri.fromFile(file)

        assertEquals("pdf", repo.getFileExtension(uri))
        assertEquals("Licence.PDF", repo.getFileName(uri))
        assertArrayEquals(byteArrayOf(37, 80, 68, 70), repo.readBytes(uri))
    }

    @Test
    fun aFileThatCannotBeOpenedGivesNoBytesAndNoExtensionWithoutUri() {
        // readBytes gives null for a file that cannot be opened instead of throwing, and a null
        // Uri gives an empty extension.
        assertNull(repo.readBytes(Uri.fromFile(File(app.cacheDir, "missing.jpg"))))
        assertEquals("", repo.getFileExtension(null))
    }
}
