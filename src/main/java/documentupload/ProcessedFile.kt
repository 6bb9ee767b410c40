/*
 * Holds one selection's encoded upload plus its decoded bitmap for images or its file name for
 * documents.
 */
package documentupload

import android.graphics.Bitmap
import app.upload.image.EncodedUpload
import us.cylevik.common.helper.FileSelectionHelper

class ProcessedFile(
    val selection: FileSelectionHelper.SelectionResult,
    val encodedFile: EncodedUpload,
    val resultImage: Bitmap? = null,
    val fileName: String? = null,
)
