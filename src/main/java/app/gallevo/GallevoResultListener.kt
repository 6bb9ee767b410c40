/*
 * Callback that receives a success flag together with a Gallevo SDK operation result.
 */
package app.gallevo

import com.gallevo.sdk.GallevoOperationResult

interface GallevoResultListener {

    fun onResult(success: Boolean, result: GallevoOperationResult)

}
