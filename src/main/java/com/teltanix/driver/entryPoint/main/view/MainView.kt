/*
 * Declares a scoped view whose only extra duty is reloading its content.
 */
package com.teltanix.driver.entryPoint.main.view

import app.mvp.scoped.ScopedView

interface MainView : ScopedView {
    fun reloadContent()
}
