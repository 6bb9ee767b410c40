/*
 * Shows a screen explaining that an uploaded document could not be processed. It reads a
 * CannotProcessModel from the "model" extra, puts its docName in the toolbar title and reports its
 * documentType and confidence to the view model. It then lists three fixed instruction strings in
 * a RecyclerView, and the action button closes the screen.
 */
package com.teltanix.driver.signUp.documents.documentUpload.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.CannotProcessBinding
import signup.documents.adapter.BulletPointAdapter
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.documentUpload.adapter.BulletPointView
import com.teltanix.driver.signUp.documents.documentUpload.model.CannotProcessModel
import com.teltanix.driver.signUp.documents.documentUpload.viewModel.CannotProcessViewModel
import dagger.hilt.android.AndroidEntryPoint
import decoration.BottomSpaceDecoration
import app.extensions2.lazyDimen
import app.extensions2.setupToolbar
import app.adapter.BaseRecyclerAdapter

@AndroidEntryPoint
class CannotProcessActivity : Hilt_CannotProcessActivity<CannotProcessViewModel>() {
    companion object {
        /**
         * The extra key "model" must match the key read in setupViews, so callers should build the
         * Intent through this method.
         */
        fun newIntent(context: Context, model: CannotProcessModel): Intent =
            Intent(context, CannotProcessActivity::class.java).apply {
                putExtra("model", model)
            }
    }

    private val binding: CannotProcessBinding by lazy(LazyThreadSafetyMode.NONE) {
        CannotProcessBinding.inflate(layoutInflater)
    }

    /**
     * Resolved lazily, so the dimension is only read once the activity has resources; it becomes
     * the bottom spacing between bullet rows.
     */
    private val standardMargin by lazyDimen(R.dimen.standard_margin_XL)

    /**
     * These are string resource ids rather than text, and the adapter receives them as Int items.
     */
    private val bulletPoints = listOf(
        R.string.cannot_process_bullet_point_one,
        R.string.cannot_process_bullet_point_two,
        R.string.cannot_process_bullet_point_three
    )

    override fun createViewModel(): CannotProcessViewModel =
        ViewModelProvider(this)[CannotProcessViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before setupViews, because setupViews reads and writes views
        // through binding.
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar(binding.toolbar.root, true, true)

        val model = intent.getParcelableExtra<CannotProcessModel>("model")
        if (model == null) {
            finish()
        }

        binding.toolbar.toolbarTitle.text = model!!.docName
        viewModel.trackCannotProcess(model.documentType, model.confidence)

        setupBulletPoints()
        binding.actionButton.setOnClickListener { finish() }
    }

    private fun setupBulletPoints() {
        // The adapter is attached to the list before items are set, so the list is populated
        // through the adapter's own setItems path.
        val adapter: BaseRecyclerAdapter<Int, BulletPointView> = BulletPointAdapter()
        binding.instructions.adapter = adapter
        binding.instructions.addItemDecoration(BottomSpaceDecoration(standardMargin))
        adapter.setItems(bulletPoints.toMutableList())
    }
}
