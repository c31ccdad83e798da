/*
 * Shows the challenges web page in a full-screen web view and switches the toolbar's add and text
 * buttons as the page moves between the challenge list, a single challenge and the invite-friends
 * page. URL interceptors registered in setupUrlInterceptors choose the button state, and each
 * state ends with updateActionButtonsVisibility. A JavaScript prompt from the page is used to copy
 * text: its default value goes to the clipboard and a success message follows. While profile sync
 * work tagged "instant" is running, a blocking dialog is shown.
 */
package com.tellalio.android.argus.webintegration.challenges

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.RelativeLayout
import com.tellalio.android.argus.R
import com.tellalio.android.argus.authentication.UserProfileSyncService
import com.tellalio.android.argus.fragments.FullScreenWebViewFragment
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.webintegration.BaseWebIntegrationFragment
import com.tellalio.android.argus.webintegration.helpers.WebIntegrationHelper
import com.tellalio.android.argus.webintegration.interceptors.ChallengesInviteFriendsUrlInterceptor
import com.tellalio.android.argus.webintegration.interceptors.ChallengesListUrlInterceptor
import com.tellalio.android.argus.webintegration.interceptors.MobilePopupInterceptor
import com.tellalio.android.argus.webintegration.interceptors.SimpleChallengePageUrlInterceptor

class ChallengesFullScreenFragment : BaseWebIntegrationFragment() {

  private lateinit var mTintDrawableHelper: TintDrawableHelper

  private lateinit var dialogUtils: DialogUtils

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Bound to viewLifecycleOwner, so updates stop once this fragment's view is destroyed.
    setUpListeningForUserSync()

    // Starts in the challenge-list state, which shows the add button, until an interceptor picks a
    // state for the loaded URL.
    showActionButton = true
    updateActionButtonsVisibility()
    dialogUtils = DialogUtils(activity)

    actionIcon.setOnClickListener {
      WebIntegrationHelper.openNewChallenge(webView)
    }

    textButton.setOnClickListener {
      WebIntegrationHelper.finishInvitingFriends(webView)
    }

    // Returning true tells the WebView the prompt is handled, so no native prompt dialog appears,
    // and confirm() releases the page's blocked prompt call.
    webView.webChromeClient = object : WebChromeClient() {
      override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String,
          result: JsPromptResult): Boolean {
        WebIntegrationHelper.copyToClipboard(
          activity!!,
          defaultValue
        ) {
          WebIntegrationHelper.showSuccessMessage(
            activity!!,
            R.string.challenges_link_copied,
            view
          )
        }
        result.confirm()

        return true
      }
    }

    val mainMenuToolbar = requireView().findViewById<RelativeLayout>(R.id.main_menu_toolbar)
    mainMenuToolbar.visibility = View.VISIBLE
  }

  private fun setUpListeningForUserSync() {
    // The dialog stays up while any "instant" work is unfinished: one RUNNING plus one SUCCEEDED
    // keeps it shown, and all finished or none tagged clears it.
    UserProfileSyncService.listenForWork(viewLifecycleOwner) { workInfos ->
      val instantWorkInfos = workInfos.filter { it.tags.contains("instant") }
      if (instantWorkInfos.any { !it.state.isFinished }) {
        dialogUtils.showDialog(requireContext(),R.string.updating_user_profile_please_wait)
      } else dialogUtils.clearDialog()
    }
  }

  /**
   * Each block sets the buttons for one page kind: a single challenge shows neither, the list
   * shows the add button, and invite-friends shows the text button that finishes inviting. A popup
   * turns pull-to-refresh off until another page kind turns it back on.
   */
  override fun setupUrlInterceptors() {

    interceptors.add(SimpleChallengePageUrlInterceptor {
      showActionButton = false
      showTextButton = false
      refreshLayout.isEnabled = true
      updateActionButtonsVisibility()
    })

    interceptors.add(ChallengesListUrlInterceptor {
      showActionButton = true
      showTextButton = false
      refreshLayout.isEnabled = true
      updateActionButtonsVisibility()
    })

    interceptors.add(ChallengesInviteFriendsUrlInterceptor {
      showActionButton = false
      showTextButton = true
      updateActionButtonsVisibility()
      refreshLayout.isEnabled = true
    })

    interceptors.add(MobilePopupInterceptor {
      refreshLayout.isEnabled = false
    })

  }

  override fun getTitle(): Int {
    return R.string.menu_challenges
  }

  override fun getActionIcon(): CharSequence =
    ArgusIconMap.getInstance().get("argus-add-challenge")


  companion object {
    // Pull-to-refresh is always allowed here, and interceptors switch it off later for popups.
    fun newInstance(address: Uri, isSharable: Boolean, finishOnJson: Boolean): FullScreenWebViewFragment {
      val fragment = ChallengesFullScreenFragment()
      val args = Bundle()
      args.putParcelable("ADDRESS_KEY", address)
      args.putBoolean("FINISH_ON_JSON_KEY", finishOnJson)
      args.putBoolean("ARGUMENT_SHARABLE_KEY", isSharable)
      args.putBoolean("ARGUMENT_ALLOW_PULL_TO_REFRESH",true)
      fragment.arguments = args
      return fragment
    }
  }
}
