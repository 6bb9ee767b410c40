/*
 * Shows a configurable dialog with an optional icon, a title, an optional body and a list of
 * buttons drawn by a RecyclerView adapter, all described by a Parcelable DialogModel passed
 * through newInstance. onViewCreated creates the adapter before populateDialog fills it, and
 * populateDialog also stores the request key that both result paths use. A button click posts the
 * clicked ButtonConfig under that key and dismisses, and buttonClicked then keeps onDismiss from
 * posting a second result. Any other dismissal, except one during a configuration change, posts
 * "dialog_dismissed" = true instead.
 */
package us.cylevik.common.dialogCommon2

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import us.cylevik.common.dialogCommon2.buttonAdapter.ButtonAdapter
import us.cylevik.common.dialogCommon2.buttonAdapter.ButtonClickListener
import us.cylevik.common.dialogCommon2.buttonAdapter.ButtonItemModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.setWidthFraction
import app.extensions2.show
import kotlinx.parcelize.Parcelize
import us.cylevik.common.R
import us.cylevik.common.databinding.FragmentGenericDialogBinding
class GenericDialogFragment : DialogFragment(R.layout.fragment_generic_dialog),
    ButtonClickListener {

    /**
     * requestKey lets several of these dialogs run side by side while their callers listen under
     * separate keys.
     */
    @Parcelize
    class DialogModel(
        @DrawableRes
        val iconResId: Int? = null,

        val title: String,

        val body: CharSequence? = null,

        val buttons: List<ButtonConfig>,

        val cancelable: Boolean = true,

        val requestKey: String = "GenericDialogFragment_request",
    ) : Parcelable

    /**
     * clickKey is any Parcelable the caller chooses and comes back inside the clicked config, so
     * callers identify a button by it rather than by its text.
     */
    @Parcelize
    class ButtonConfig(
        val text: String,
        val type: ButtonType,
        val clickKey: Parcelable,
    ) : Parcelable

    @Parcelize
    enum class ButtonType : Parcelable {
        PRIMARY, SECONDARY, DELETE, TEXT
    }

    private val binding by viewBinding(FragmentGenericDialogBinding::bind)
    private var adapter: ButtonAdapter? = null

    private var buttonClicked: Boolean = false
    /**
     * populateDialog must set this before onButtonClick or onDismiss runs, since both read it.
     */
    private lateinit var requestKey: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        setWidthFraction(0.85f)
        adapter = ButtonAdapter(listener = this)
        binding.buttonsRecyclerView.adapter = adapter
        populateDialog()
    }

    private fun populateDialog() {
        // The typed getParcelable overload only exists from API 33 on
        val model = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("dialog_model", DialogModel::class.java)
            } else {
                // On older versions, a stored value of another Parcelable type becomes null
                // through as? and ends in the same IllegalArgumentException as missing arguments.
                args.getParcelable<Parcelable>("dialog_model") as? DialogModel
            }
        } ?: throw IllegalArgumentException("Attempted to create GenericDialogFragment without passing a dialog model.")

        // The icon is revealed only when one is given; otherwise the view keeps its inflated
        // visibility.
        if (model.iconResId != null) {
            binding.headerIcon.apply {
                show()
                setImageResource(model.iconResId)
            }
        }

        requestKey = model.requestKey

        binding.titleTextView.text = model.title

        binding.bodyTextView.text = model.body

        // Applied at view creation, so it overrides any isCancelable set earlier.
        isCancelable = model.cancelable

        // Buttons keep the model's order, and clicks return through onButtonClick because this
        // fragment is the adapter's listener.
        adapter?.items = model.buttons.map { ButtonItemModel(config = it) }.toMutableList()
    }

    override fun onButtonClick(buttonConfig: ButtonConfig) {
        buttonClicked = true
        setFragmentResult(
            requestKey = requestKey,
            result = Bundle().apply { putParcelable("clicked_button_config", buttonConfig) }
        )
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // While the activity is being recreated for a configuration change, the teardown is not
        // treated as a user dismissal, so no result is posted.
        if (!buttonClicked && activity?.isChangingConfigurations != true) {
            setFragmentResult(
                requestKey = requestKey,
                result = Bundle().apply { putBoolean("dialog_dismissed", true) }
            )
        }
    }

    /**
     * The adapter is dropped together with the view and rebuilt in onViewCreated.
     */
    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(model: DialogModel): GenericDialogFragment =
            GenericDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("dialog_model", model) }
            }
    }
}
