/*
 * Builds fragments from class names through the manager's fragment factory and swaps a fragment
 * into a container in one committed transaction, with an optional fade.
 */
package app.extensions2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * If this class's loader is null, the system class loader is used instead.
 */
fun FragmentManager.instantiateFragment(className: String): Fragment = fragmentFactory
    .instantiate(javaClass.classLoader ?: ClassLoader.getSystemClassLoader(), className)

/** put [fragment] into the container, optionally with a fade animation */
fun FragmentManager.showFragment(containerId: Int, fragment: Fragment, animate: Boolean) {
    val transaction = beginTransaction()
    if (animate) {
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    // Replace removes whatever the container held, and the class-name tag lets later tag lookups
    // find this fragment.
    transaction.replace(containerId, fragment, fragment.javaClass.name).commit()
}
