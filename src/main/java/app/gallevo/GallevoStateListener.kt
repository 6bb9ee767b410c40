/*
 * Callback with a single, argument-free method signalling that some state has changed.
 */
package app.gallevo

interface GallevoStateListener {

    fun onStateChanged()

}
