/*
 * Shows the groups web page, swapping toolbar state per URL through interceptors and handling the
 * page's file inputs, geolocation requests and JavaScript prompts. A file input opens the
 * PictureProvider photo dialog. The page's ValueCallback is kept in onCompleteCallback until
 * onActivityResult delivers a picked file, or until a cancel or dismissal sends null. Geolocation
 * is granted only to an origin matching the fragment's "ADDRESS_KEY" Uri, and a prompt's default
 * value is copied to the clipboard.
 */
package com.tellalio.android.argus.webintegration.groups

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.fragments.FullScreenWebViewFragment
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.settings.PictureProvider
import com.tellalio.android.argus.utils.Consumer
import com.tellalio.android.argus.webintegration.BaseWebIntegrationFragment
import com.tellalio.android.argus.webintegration.helpers.WebIntegrationHelper
import com.tellalio.android.argus.webintegration.interceptors.CreateGroupUrlInterceptor
import com.tellalio.android.argus.webintegration.interceptors.GroupPageUrlInterceptor
import com.tellalio.android.argus.webintegration.interceptors.GroupsPageUrlInterceptor
import com.tellalio.android.argus.webintegration.interceptors.MobilePopupInterceptor
import com.tellalio.android.argus.webintegration.interceptors.PendingGroupsPageUrlInterceptor
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import java.io.File

class GroupsFullScreenFragment : BaseWebIntegrationFragment() {
  /**
   * Assigned in onViewCreated; while null, onActivityResult skips picker handling.
   */
  private var pictureProvider: PictureProvider? = null

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A picked image goes on as a file Uri. A cancel sends null and resets the pending callback to
    // Consumer.NULL, so later results cannot reach the old callback.
    pictureProvider?.run {
      onActivityResult(
          activity,
          requestCode,
          resultCode, data, object : DefaultCallback() {
        override fun onImagePicked(imageFile: File,
                                   source: EasyImage.ImageSource, type: Int) {
          val uri = Uri.fromFile(imageFile)
          onCompleteCallback.consume(uri)
        }

        override fun onCanceled(source: EasyImage.ImageSource, type: Int) {
          super.onCanceled(source, type)
          onCompleteCallback.consume(null)
          onCompleteCallback = Consumer.NULL
        }
      })
    }
  }

  /**
   * The pending consumer for the current file chooser; Consumer.NULL means none is waiting.
   */
  private var onCompleteCallback = Consumer.NULL

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    pictureProvider = PictureProvider()

    setupChromeWebView()

    actionIcon.setOnClickListener {
      WebIntegrationHelper.openCreateGroupPopup(webView)
    }
  }

  override fun getActionIcon(): CharSequence =
    ArgusIconMap.getInstance().get("argus-add-challenge")

  override fun getTitle(): Int {
    return R.string.webview_title_groups
  }

  private fun showChooseDialog(
    title: CharSequence,
    callback: Consumer<Uri>
  ) {
    // Stored before the dialog opens, because the result comes back later through
    // onActivityResult.
    onCompleteCallback = callback
    pictureProvider!!.showTakePhotoDialog(
        requireActivity(),
        title,
        4
    ) {
      // Runs when the dialog is dismissed without choosing; it sends null and clears the pending
      // consumer.
      onCompleteCallback.consume(null)
      onCompleteCallback = Consumer.NULL
    }
  }


  override fun setupUrlInterceptors() {
    // Replaces the interceptor list instead of appending. The create-group page hides the toolbar,
    // and a popup disables pull-to-refresh.
    interceptors = arrayListOf(
      GroupPageUrlInterceptor {
        showActionButton = false
        updateActionButtonsVisibility()
        toolbar.visibility = View.VISIBLE
        refreshLayout.isEnabled = true
      },
      GroupsPageUrlInterceptor {
        showActionButton = true
        updateActionButtonsVisibility()
        toolbar.visibility = View.VISIBLE
        refreshLayout.isEnabled = true
      },
      PendingGroupsPageUrlInterceptor {
        showActionButton = false
        updateActionButtonsVisibility()
        toolbar.visibility = View.VISIBLE
        refreshLayout.isEnabled = true
      },
      CreateGroupUrlInterceptor {
        toolbar.visibility = View.GONE
      },
      MobilePopupInterceptor {
        refreshLayout.isEnabled = false
      }
    )
  }

  private fun setupChromeWebView() {
    val title = getText(R.string.groups_fragment_select_group_photo)
    setupGeolocation()
    webView.webChromeClient = object : WebChromeClient() {
      override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
      ): Boolean {
        // Returning true takes ownership of filePathCallback. WebView expects onReceiveValue to be
        // called, with null on cancel, before the page can open another chooser.
        showChooseDialog(title, ValueCallbackConsumer(filePathCallback))
        return true
      }

      override fun onGeolocationPermissionsShowPrompt(
        origin: String, callback: GeolocationPermissions.Callback) {
        // Passing false for retain means the decision is not remembered, so each request is
        // checked again.
        callback.invoke(origin, isAddressOrigin(origin), false)
      }

      override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String,
        result: JsPromptResult): Boolean {
        WebIntegrationHelper.copyToClipboard(
          activity,
          defaultValue
        ) {
          WebIntegrationHelper.showSuccessMessage(
            activity,
            R.string.groups_link_copied,
            view
          )
        }
        result.confirm()

        return true
      }
    }
  }

  private fun setupGeolocation() {
    webView.settings.setGeolocationEnabled(true)
  }

  /**
   * Scheme and host are compared ignoring case, and ports must be equal, with -1 when none is
   * given. An origin with the fragment's scheme and host but port 8443 is refused when the address
   * names no port. A missing address, or an address with no host, refuses every origin.
   */
  private fun isAddressOrigin(origin: String): Boolean {
    val address = arguments?.getParcelable<Uri>("ADDRESS_KEY") ?: return false
    val requested = Uri.parse(origin)
    return address.host != null &&
      requested.scheme.equals(address.scheme, ignoreCase = true) &&
      requested.host.equals(address.host, ignoreCase = true) &&
      requested.port == address.port
  }

  private inner class ValueCallbackConsumer(private val callback: ValueCallback<Array<Uri>>) :
    Consumer<Uri> {
    override fun consume(param: Uri?) {
      // A single picked Uri is wrapped in a one-element array; null is passed as null, which
      // WebView takes as a cancelled choice.
      callback?.onReceiveValue(if (param != null) arrayOf(param) else null)
    }

  }

  companion object {
    @JvmStatic
    fun newInstance(address: Uri?, isSharable: Boolean, finishOnJson: Boolean): FullScreenWebViewFragment {
      val fragment = GroupsFullScreenFragment()
      val args = Bundle()
      args.putParcelable("ADDRESS_KEY", address)
      args.putBoolean("FINISH_ON_JSON_KEY", finishOnJson)
      args.putBoolean("ARGUMENT_SHARABLE_KEY", isSharable)
      args.putBoolean("ARGUMENT_ALLOW_PULL_TO_REFRESH", true)
      fragment.arguments = args
      return fragment
    }
  }
}
