/*
 * Hosts the my-promotions screen with a toolbar acting as the action bar, showing an up arrow and
 * no title. The view model comes from ViewModelProvider, so it is scoped to this activity and
 * survives configuration changes.
 */
package com.teltanix.driver.promotions.myPromotions.container

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.MyPromotionsContainerBinding
import dagger.hilt.android.AndroidEntryPoint
import app.viewmodel.ErrorHandlingViewModel

@AndroidEntryPoint
class MyPromotionsContainerActivity : Hilt_MyPromotionsContainerActivity<ErrorHandlingViewModel>() {

    //region Properties
    private val binding: MyPromotionsContainerBinding by lazy(LazyThreadSafetyMode.NONE) { MyPromotionsContainerBinding.inflate(layoutInflater) }
    override fun createViewModel(): ErrorHandlingViewModel =
        ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Cleared after setSupportActionBar, which would otherwise show the activity label.
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    //endregion
}
