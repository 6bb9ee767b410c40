/*
 * Shows a promotion's terms text and opens its terms link. setData must run before the links
 * respond, because it both fills the body and attaches the click handlers. Both clickable views
 * lead to the same URL: a click first notifies the optional linkClickListener and then hands the
 * URL to HelpLauncher.
 */
package com.teltanix.driver.promotions.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.assets.HelpLauncher
import app.binding.TermsAndDetailsBinding
import app.retry.RetryListener
import com.teltanix.driver.promotions.details.model.PromotionTermsModel

class TermsAndDetailsView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    
    private val binding = TermsAndDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Notified through onRetry on every link click, before the URL opens; when null, clicks only
     * open the link.
     */
    var linkClickListener: RetryListener? = null
    
    private fun openLink(url: String) {
        linkClickListener?.onRetry()
        HelpLauncher.openUrl(url, context)
    }
    
    private fun handleTermsClick(terms: PromotionTermsModel, view: View) {
        openLink(url = terms.url)
    }
    
    private fun handleDetailsClick(terms: PromotionTermsModel, view: View) {
        openLink(terms.url)
    }
    
    fun setData(terms: PromotionTermsModel) {
        binding.body.text = terms.description
        binding.promoTermsLink.setOnClickListener { view -> 
            handleTermsClick(terms = terms, view = view)
        }
        binding.linkImageBox.setOnClickListener { view -> 
            handleDetailsClick(terms = terms, view = view) 
        }
    }
}
