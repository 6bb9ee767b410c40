// Stand-in for Android-Image-Cropper's CropImageContract and CropImageContractOptions (com.canhub.cropper,
// not served). There is no crop screen: the crop is made at once (see CropImage.crop) and handed back
// as the contract's synchronous result.
package com.canhub.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

data class CropImageContractOptions(
    val uri: Uri?,
    val cropImageOptions: CropImageOptions
)

class CropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent =
        CropImageActivity.intent(context, input.uri, input.cropImageOptions)

    override fun getSynchronousResult(
        context: Context,
        input: CropImageContractOptions
    ): SynchronousResult<CropImageView.CropResult> =
        SynchronousResult(CropImage.crop(context, input.uri, input.cropImageOptions))

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult =
        CropImage.getActivityResult(intent)
            ?: CropImageView.CropResult(null, null, Exception("The crop was cancelled"))
}
