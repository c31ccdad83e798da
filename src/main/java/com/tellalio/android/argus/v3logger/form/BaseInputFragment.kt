/*
 * Provides an abstract form screen that subclasses fill with numeric rows, action rows and header
 * views, while the base keeps notes, an optional photo, the timestamp and tags in step with the
 * category model. Every edit writes a field shared with the parent class (notes, imageFile,
 * timestamp, selectedTags) and then calls updateModel, so the model is rebuilt from those fields
 * after each change. Subclasses decide whether the log button shows and what it reads, and its
 * click goes to onSave. View-scoped subscriptions collect in viewDisposables and are cleared in
 * onDestroyView. The binding is only usable between onCreateView and the end of onDestroyView.
 */
package com.tellalio.android.argus.v3logger.form

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProviders

import com.tellalio.android.argus.R
import com.tellalio.android.argus.addmulticheckin.fragment.TimeAndTagsFragment
import com.tellalio.android.argus.addmulticheckin.ui.RowViewHolder
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.databinding.BaseInputFragmentBinding
import com.tellalio.android.argus.dateTimePicker.DatePickerViewModel
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.settings.PictureProvider
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment
import com.tellalio.android.argus.v3logger.CategoryModel
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

import pl.aprilapps.easyphotopicker.EasyImage

abstract class BaseInputFragment<T : CategoryModel> : BaseCategoryModelFragment<T>() {
    private var _binding: BaseInputFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has set the backing field to null.
     */
    private val binding get() = _binding!!
    /**
     * Applied to the log button in onViewCreated; the default leaves the button without text.
     */
    open fun logButtonText(): String? = ""
    lateinit var rootView: View
    private val pictureProvider = PictureProvider()
    /**
     * Holds subscriptions bound to the current view; onDestroyView clears them, which disposes
     * them but keeps the composite usable for a later view.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = BaseInputFragmentBinding.inflate(inflater, container, false)

        rootView = binding.root
        return rootView
    }

    protected open fun initLogButtonVisibility() {
        if (isLogButtonShown()) {
            binding.logButton.visibility = View.VISIBLE
        } else {
            binding.logButton.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.logButton.text = logButtonText()
        initLogButtonVisibility()

        rootView.findViewById<CenteredCustomFontView>(R.id.camera_icon)
            .text = ArgusIconMap.getInstance().get("argus_camera")
        KeyboardUtils.hideKeyboard(activity)
        setupSocialFieldsListeners()
        binding.logButton.setOnClickListener { onSave() }

        // Passed to disposeOnDetach rather than viewDisposables, so onDestroyView does not clear
        // this subscription.
        val disposable = TestProfileRepositoryImpl.user
            .subscribe({ user -> onUserReady(user) }, { logOnError(it) })
        disposeOnDetach(disposable)
    }

    /**
     * Hook for subclasses; the base does nothing with the profile.
     */
    open fun onUserReady(user: UserProfile) {

    }

    abstract fun isLogButtonShown(): Boolean

    private fun setupSocialFieldsListeners() {
        // Restores a previously chosen photo from the path stored in the model, so the preview
        // reappears when the view is rebuilt.
        if (model.socialModel.imageUrl != null) {
            imageFile = File(model.socialModel.imageUrl!!)
            showPreview()
        }

        // A null note becomes empty text; this runs before setupNotesText subscribes.
        binding.notesTextArea.setText(model.socialModel.notes ?: "")
        val fieldsTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The hint is cleared on the first change and is not restored if the text is
                // emptied again.
                binding.notesTextArea.hint = ""
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        binding.notesTextArea.addTextChangedListener(fieldsTextWatcher)
        binding.notesTextArea.setOnEditorActionListener(DoneOnEditorActionListener())

        setupNotesText()
        setupPhotoPicker()
    }

    private fun setupNotesText() {
        // RxBinding emits the current text on subscribe, so restored notes are written back once.
        // Typing "abc" quickly yields one emission 300 ms after the last key. Emissions arrive on
        // the computation scheduler and are moved to the main thread before touching notes and
        // updateModel.
        val disposable = RxTextView.textChangeEvents(binding.notesTextArea)
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation()) // default Scheduler is Computation
            .map { v -> v.text().toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                notes = it
                updateModel()
            }, { logOnError(it) })
        viewDisposables.add(disposable)
    }

    private fun setupPhotoPicker() {
        binding.photoPicker.setOnClickListener { openPhotoPickerAfterPermissionGranted() }
        binding.selectedPhoto.setOnClickListener { openPhotoPickerAfterPermissionGranted() }
        binding.removePhoto.setOnClickListener {
            showPhotoDeletionDialog()
        }
    }

    /**
     * Asks for confirmation; "no" cancels with nothing changed, "ok" drops the photo, undoes
     * showPreview's visibility changes and updates the model.
     */
    private fun showPhotoDeletionDialog() {
        val alertDialog = AlertDialog.Builder(activity)

        alertDialog.setTitle(requireActivity().getString(com.tellalio.android.argus.core.R.string.alert_title))
        alertDialog.setMessage(requireActivity().getString(com.tellalio.android.argus.core.R.string.alert_message))

        alertDialog.setNegativeButton(
            requireActivity().getString(com.tellalio.android.argus.core.R.string.action_no)
        ) { dialog, _ -> dialog.cancel() }
        alertDialog.setPositiveButton(requireActivity().getString(com.tellalio.android.argus.core.R.string.action_ok)) { dialog, _ ->
            dialog.dismiss()
            imageFile = null
            binding.selectedPhoto.visibility = View.GONE
            binding.removePhoto.visibility = View.GONE
            binding.removePhotoHelper.visibility = View.GONE
            binding.photoPicker.visibility = View.VISIBLE
            binding.cameraIcon.visibility = View.VISIBLE
            updateModel()
        }

        val alert = alertDialog.create()
        alert.show()
    }

    private fun openPhotoPickerAfterPermissionGranted() {
        // The chosen image comes back through onActivityResult, where EasyImage resolves it.
        pictureProvider.showTakePhotoDialog(
            this,
            "Select Photo",
            456, {})
    }

    /**
     * Tags the row's root view so a caller can find it again by tag.
     */
    protected fun addFormField(label: String, unit: String?, tag: String): RowViewHolder {
        val viewHolder = addFormField(label, unit)
        viewHolder.itemView.tag = tag
        return viewHolder
    }

    /**
     * Appends a row to inputsContainer. With unit "kg" the unit text shows and the input hint is
     * "---"; with a null or empty unit the action label is shown instead.
     */
    protected fun addFormField(label: String, unit: String?): RowViewHolder {
        val viewHolder = addFormRow()
        viewHolder.itemName.text = label

        //Without a unit, the action label is shown next to the input field
        if (unit != null && unit.isNotEmpty()) {
            viewHolder.unitType.text = unit
            viewHolder.itemValue.hint = "---"
        } else {
            viewHolder.actionLabel.visibility = View.VISIBLE
        }
        // Installed even without a unit: tapping the unit text focuses the input and opens the
        // soft keyboard.
        viewHolder.unitType.setOnClickListener {
            viewHolder.itemValue.requestFocus()
            KeyboardUtils.showSoftKeyboard(viewHolder.itemValue)
        }

        return viewHolder
    }

    protected fun emptyForm() {
        // Only the rows are removed; header views in extraContainer stay.
        binding.inputsContainer.removeAllViews()
    }

    /**
     * A null holder is ignored.
     */
    protected fun removeFormField(viewHolder: RowViewHolder?) {
        if (viewHolder != null) {
            binding.inputsContainer.removeView(viewHolder.view)
        }
    }

    protected fun observeValueChanges(
        row: RowViewHolder,
        consumer: (holder: RowViewHolder, value: Number?) -> Unit
    ) {
        val disposable = RxTextView.textChangeEvents(row.itemValue)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                val strValue = event.text().toString()
                val result = when {
                    strValue.isEmpty() -> null
                    strValue.startsWith(".") -> ("0" + strValue).toDouble()
                    else -> strValue.toDouble()
                }
    
                consumer.invoke(row, result)
                updateModel()
            }, { logOnError(it) })
    
        viewDisposables.add(disposable)
    }

    /**
     * The JVM name is needed because this extension compiles to the same parameter types as the
     * member overload above.
     */
    @JvmName("observeRowValueChanges")
    protected fun RowViewHolder.observeValueChanges(consumer: (holder: RowViewHolder, value: Number?) -> Unit) =
        observeValueChanges(this, consumer)

    /**
     * EasyImage reads the result: a picked file goes to this fragment's onImagePicked, errors are
     * logged and cancels are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EasyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(),
            object : EasyImage.Callbacks {
                override fun onImagePickerError(
                    e: Exception,
                    source: EasyImage.ImageSource,
                    type: Int
                ) {
                    Log.e(BaseInputFragment::class.java.simpleName, "Failed to fetch image", e)
                }

                override fun onImagePicked(
                    imageFile: File,
                    source: EasyImage.ImageSource,
                    type: Int
                ) {
                    // The qualified this is required, because the unqualified name would resolve
                    // to the enclosing callback's own method.
                    this@BaseInputFragment.onImagePicked(imageFile)
                }

                override fun onCanceled(source: EasyImage.ImageSource, type: Int) {
                }
            })
    }

    /**
     * The file is stored before updateModel so the rebuilt model includes it.
     */
    fun onImagePicked(imageFile: File) {
        this.imageFile = imageFile
        showPreview()
        updateModel()
    }

    private fun showPreview() {
        if (imageFile == null) return
        // INVISIBLE, unlike GONE, keeps the picker's space in the layout while the preview shows.
        binding.cameraIcon.visibility = View.INVISIBLE
        binding.photoPicker.visibility = View.INVISIBLE
        binding.selectedPhoto.visibility = View.VISIBLE
        binding.removePhoto.visibility = View.VISIBLE
        binding.removePhotoHelper.visibility = View.VISIBLE

        PicassoImageLoader.getInstance().load(imageFile)
            .centerCrop().fit()
            .into(binding.selectedPhoto)
    }

    /**
     * Makes a row with no text input; its action label runs the given action when tapped.
     */
    protected fun addFormActionField(
        label: String,
        actionLabel: String,
        action: Runnable
    ): RowViewHolder {
        val viewHolder = addFormRow()
        viewHolder.itemName.text = label
        viewHolder.itemValue.visibility = View.GONE
        viewHolder.actionLabel.visibility = View.VISIBLE
        viewHolder.actionLabel.text = actionLabel
        viewHolder.actionLabel.setOnClickListener { action.run() }
        return viewHolder
    }

    /**
     * Headers go into extraContainer, separate from the rows, so emptyForm leaves them in place.
     */
    protected fun addExtraHeaderView(@LayoutRes layoutRes: Int): View {
        val extraView = LayoutInflater.from(requireContext())
            .inflate(layoutRes, binding.extraContainer, false)
        binding.extraContainer.addView(extraView)
        return extraView!!
    }

    private fun addFormRow(): RowViewHolder {
        // Inflating with the container gives correct layout params; attaching is done by addView,
        // so rows appear in call order.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_checkin_form, binding.inputsContainer, false)
        binding.inputsContainer.addView(view)
        return RowViewHolder(view)
    }

    /**
     * True adds a new TimeAndTagsFragment to inputFragmentContainer; false configures the one
     * already in the layout, with its date hidden.
     */
    fun initialize(type: String, subtype: String?, hasBothTimeAndTags: Boolean) {
        if (hasBothTimeAndTags) {
            initializeTimeAndTagsFragment(type, subtype)
        } else {
            initializeTagsFragment(type, subtype)
        }
    }

    private fun initializeTagsFragment(fieldKey: String?, featureKey: String?) {
        // The nullable cast means that when no such child fragment exists every call below is
        // skipped.
        val timeAndTagsFragment = childFragmentManager
            .findFragmentById(R.id.timeAndTagsFragment) as TimeAndTagsFragment?
        timeAndTagsFragment?.hideDate()
        timeAndTagsFragment?.initialize(fieldKey, featureKey, true, true,
            object : TimeAndTagsFragment.TimeAndTagsListener {
                override fun onDateChanged(date: Date?) {
                    date?.let {
                        timestamp = it.time
                        updateModel()
                    }
                }

                override fun onTagsChanged(tags: List<String>?) {
                    // List equality compares contents, so a callback with the same tags does not
                    // trigger updateModel.
                    if (selectedTags == tags) return
                    selectedTags = tags
                    updateModel()
                }
            })
        timeAndTagsFragment?.updateDate(Date(model.socialModel.timestamp))
        // This local shadows the selectedTags property; it only seeds the child fragment from the
        // model.
        val selectedTags = model.socialModel.tags
        if (selectedTags != null) {
            timeAndTagsFragment?.updateSelectedTags(selectedTags)
        }
    }

    private fun listenForDateChanges() {
        // The view model is scoped to the activity, so the date is shared with other fragments
        // there. Each emitted date is copied into timestamp without calling updateModel.
        val viewModel =
            ViewModelProviders.of(requireActivity()).get(DatePickerViewModel::class.java)
        viewModel.selectedDate.observe(this) { savedDate: Date? -> timestamp = savedDate!!.time }
    }

    private fun initializeTimeAndTagsFragment(fieldKey: String?, featureKey: String?) {
        val timeAndTagsFragment = TimeAndTagsFragment.newInstance()
        // The commit runs asynchronously, so initialize below is called before the child fragment
        // is attached.
        childFragmentManager.beginTransaction()
            .add(R.id.inputFragmentContainer, timeAndTagsFragment)
            .commitAllowingStateLoss()
        timeAndTagsFragment.initialize(
            fieldKey,
            featureKey,
            object : TimeAndTagsFragment.TimeAndTagsListener {
                override fun onDateChanged(date: Date?) {
                    date?.let {
                        timestamp = it.time
                        updateModel()
                    }
                }

                override fun onTagsChanged(tags: List<String>?) {
                    if (selectedTags == tags) return
                    selectedTags = tags
                    updateModel()
                }
            })
        timeAndTagsFragment.updateDate(Date(model.socialModel.timestamp))
        val selectedTags = model.socialModel.tags
        if (selectedTags != null) {
            timeAndTagsFragment.updateSelectedTags(selectedTags)
        }
    }

    override fun onDestroyView() {
        // The listener is dropped and view subscriptions are cleared before super runs; the
        // binding is nulled last, so it is still valid during super.onDestroyView.
        modelListener = null
        viewDisposables.clear()
        super.onDestroyView()
        _binding = null
    }

    class DoneOnEditorActionListener : TextView.OnEditorActionListener {
        /**
         * Done hides the soft keyboard and consumes the event; any other action returns false so
         * default handling goes on.
         */
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else {
                false
            }
        }
    }
}
