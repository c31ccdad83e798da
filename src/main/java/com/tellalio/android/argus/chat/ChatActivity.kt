/*
 * Runs a chat screen: it gets a ChatViewModel, subscribes to all of that view model's LiveData and
 * Rx streams, and only then calls init. The message list adapter is built only when currentUser
 * emits, so the comment streams write into the list only after that. Typed text and picked photos
 * go back to the view model. Whatever hasReadComments last emitted becomes the boolean extra in
 * the result returned to the caller.
 */
package com.tellalio.android.argus.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tellalio.android.argus.R
import com.tellalio.android.argus.imageDisplay.FullscreenImageActivity
import com.tellalio.android.argus.settings.PictureProvider
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.InterceptTouchConstraintLayout
import com.jakewharton.rxbinding2.view.RxView
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import java.io.File
import kotlinx.android.synthetic.main.activity_chat.*
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class ChatActivity : DisposableActivity() {

    /**
     * Key of the single boolean extra that createResultOkIntent puts into the result intent.
     */
    private val HAS_READ_COMMENTS = "HAS_READ_COMMENTS"

    private lateinit var dialogUtils: DialogUtils
    /**
     * Assigned only inside the currentUser observer, so the subject handlers below check
     * isInitialized and drop comments that arrive before a user is known.
     */
    private lateinit var messagesListAdapter: CustomMessagesListAdapter<ChatCommentItem>
    private lateinit var viewModel: ChatViewModel

    /**
     * One instance is kept for the activity's life, so the same provider that opened the picker
     * also parses its result in onActivityResult.
     */
    private val pictureProvider = PictureProvider()
    /**
     * Handed to the adapter for message images; it ignores the payload and simply loads the url
     * with the shared Picasso loader.
     */
    val imageLoader = ImageLoader { imageView, url, payload ->
        PicassoImageLoader.getInstance().load(url)
                .into(imageView)
    }

    companion object {
        /**
         * Every starter builds the same explicit intent with no extras; the result variants let
         * the caller read the HAS_READ_COMMENTS extra afterwards.
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(createStartingIntent(activity), requestCode)
        }
        fun startForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(createStartingIntent(fragment.requireContext()), requestCode)
        }

        fun start(activity: Activity) {
            activity.startActivity(createStartingIntent(activity))
        }

        private fun createStartingIntent(context: Context): Intent {
            return Intent(context, ChatActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        initViewModel()

        dialogUtils = DialogUtils(this)

        toolbar_back_arrow.setOnClickListener { onBackPressed() }

        // Opens the photo source dialog; the chosen image comes back through onActivityResult, not
        // through this listener.
        attachmentButton.setOnClickListener {
            pictureProvider.showTakePhotoDialog(this, "Select Photo", 4)
        }

        // Hides the keyboard when the user taps anywhere in the layout
        val gestureDetector = GestureDetectorCompat(
                this,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Returning false leaves the tap unconsumed, so hiding the keyboard never
                    // blocks the tap's normal handling.
                    override fun onSingleTapUp(event: MotionEvent): Boolean {
                        KeyboardUtils.hideKeyboard(this@ChatActivity)
                        return false
                    }
                })
        // The container sees every touch before its children; each one is fed to the gesture
        // detector and false is returned, so children such as the message list still receive and
        // handle all events.
        val interceptListener = object : InterceptTouchConstraintLayout.OnInterceptTouchEventListener {
            override fun onTouchEvent(viewGroup: InterceptTouchConstraintLayout, event: MotionEvent) = false

            override fun onInterceptTouchEvent(viewGroup: InterceptTouchConstraintLayout, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                return false
            }
        }
        container.setOnInterceptTouchEventListener(interceptListener)

        // On each click the current input text is read, passed to the view model even when empty,
        // and then the field is cleared; the subscription is registered with disposeOnDestroy.
        RxView.clicks(messageSendButton)
                .map { messageInput.text.toString() }
                .subscribe(
                        {
                            viewModel.onNewMessage(it)
                            messageInput.setText("")
                        },
                        logOnError
                )
                .disposeOnDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result parsing is delegated to pictureProvider; only a successful pick is handled here,
        // a null file is ignored, and the file is turned into a file Uri for the view model.
        pictureProvider.onActivityResult(this, requestCode, resultCode, data,
                object : DefaultCallback() {
                    override fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource, type: Int) {
                        if (imageFile == null) return
                        val imageUri = Uri.fromFile(imageFile)
                        viewModel.onPhotoReceived(imageUri)
                    }
                })
    }

    private fun initViewModel() {
        // Observers and subscriptions are attached before init, so anything the Rx subjects emit
        // while init runs reaches this activity.
        viewModel = ViewModelProviders.of(this)[ChatViewModel::class.java]
        observeViewModel()
        viewModel.init()
    }

    private fun observeViewModel() {
        viewModel.currentCoach.observe(this, Observer { currentCoach ->
            with(currentCoach) {
                toolbar_text_view_title.text = userName
                PicassoImageLoader.getInstance().load(photo)
                        .placeholder(R.drawable.avatar_default_85x98)
                        .error(R.drawable.avatar_default_85x98)
                        .into(image)
            }

        })

        // Each emission builds a fresh adapter and replaces the list's adapter, so messages held
        // by any earlier adapter are not carried over.
        viewModel.currentUser.observe(this, Observer { user ->
            val holdersConfig = MessageHolders().apply {
                setIncomingTextLayout(R.layout.incoming_chat_comment_layout)
                setIncomingTextHolder(CustomIncomingMessageHolder::class.java)

                setOutcomingTextLayout(R.layout.outcoming_chat_comment_layout)
                setOutcomingTextHolder(CustomOutcomingMessageHolder::class.java)
            }

            with(user) {
                messagesListAdapter = CustomMessagesListAdapter(
                        userId,
                        holdersConfig,
                        imageLoader
                )
                // Only image comments react to clicks; the view model decides what happens next,
                // leading to fullscreenImageActivityNavigation.
                messagesListAdapter.setOnMessageClickListener { message ->
                    if (message.isImageComment) {
                        viewModel.onImageCommentClick(message)
                    }
                }
                messagesList.setAdapter(messagesListAdapter)
            }
        })

        viewModel.coachOffHoursBannerLiveData.observe(this, Observer { coachOffHoursBannerModel ->
            setUpBanner(coachOffHoursBannerModel)
        })

        viewModel.loading.observe(this, Observer { isLoading ->
            loader.visibility = if (isLoading) View.VISIBLE else View.GONE
        })

        // Each emission overwrites the pending result, so the caller receives whichever value came
        // last before the activity finished.
        viewModel.hasReadComments.observe(this, Observer { hasReadMessages ->
            setResult(Activity.RESULT_OK, createResultOkIntent(hasReadMessages))
        })

        viewModel.loadCommentsLiveData.observe(this, Observer {

        })

        // An empty message is treated as nothing to show.
        viewModel.displayErrorToastMessage.observe(this, Observer { errorToastMessage ->
            if (errorToastMessage.isNotEmpty()) {
                ToastUtils.makeErrorToast(this, errorToastMessage, Toast.LENGTH_LONG).show()
            }
        })

        // A dialog needs non-empty text; the title is optional and picks the two-argument or
        // one-argument alert.
        viewModel.displayErrorDialog.observe(this, Observer { errorDialog ->

            if (errorDialog.isTextNotEmpty()) {
                if (errorDialog.isTitleNotEmpty()) {
                        dialogUtils.showAlertDialog(errorDialog.title, errorDialog.text, this)
                } else {
                        dialogUtils.showAlertDialog(errorDialog.text, this)
                }
            }
        })

        // With an empty adapter the whole batch is added in one call; otherwise each item is
        // upserted only when shouldUpdate accepts it. If the count then grows, for example from 10
        // to 12, the list scrolls to position 0, where addToStart puts new comments; pure updates
        // keep the count and do not scroll.
        viewModel.multipleCommentsSubject
                .subscribe(
                        { commentItemList ->
                            if (::messagesListAdapter.isInitialized) {
                                val oldCount = messagesListAdapter.messagesCount
                                if (oldCount == 0) {
                                    messagesListAdapter.addToEnd(commentItemList, true)
                                } else {
                                    commentItemList.forEach {
                                        if (messagesListAdapter.shouldUpdate(it))
                                            messagesListAdapter.upsert(it)
                                    }
                                    if (messagesListAdapter.messagesCount > oldCount) {
                                        messagesList.layoutManager?.scrollToPosition(0)
                                    }
                                }
                            }
                        },
                        logOnError
                )
                .disposeOnDestroy()

        viewModel.commentSubject
                .subscribe(
                        {
                            if (::messagesListAdapter.isInitialized) {
                                // A single new comment is inserted at position 0, the same spot
                                // the batch handler scrolls to.
                                messagesListAdapter.addToStart(it, true)
                            }
                        },
                        logOnError
                )
                .disposeOnDestroy()

        viewModel.fullscreenImageActivityNavigation
                .subscribe(
                        {
                            // The emitted value is passed straight through as the argument of the
                            // fullscreen image starter.
                            FullscreenImageActivity.start(this, it)
                        },
                        logOnError
                )
                .disposeOnDestroy()

    }

    /**
     * Text and colours are applied even when the banner is hidden; only visibility follows
     * isVisible.
     */
    private fun setUpBanner(it: CoachOffHoursBannerModel) {
        with(it) {
            chatInfoBannerTitle.text = text
            chatInfoBannerTitle.setTextColor(textColor)
            chatInfoBanner.setBackgroundColor(backgroundColor)
            chatInfoBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

    }

    /**
     * Builds a result intent whose only extra is the boolean under HAS_READ_COMMENTS.
     */
    private fun createResultOkIntent(hasReadComments: Boolean): Intent {
        val data = Intent()
        val bundle = bundleOf(HAS_READ_COMMENTS to hasReadComments)
        data.putExtras(bundle)
        return data
    }
}
