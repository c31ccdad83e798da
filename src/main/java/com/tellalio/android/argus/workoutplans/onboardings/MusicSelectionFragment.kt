/*
 * Lists the audio tracks known to the repository, lets the user tick tracks and preview one, and
 * returns the ticked names through Listener. newInstance stores the root flag, the listener and
 * the preselected names. onViewCreated fills the list and wires the adapter, whose play and stop
 * callbacks come back here. Playback uses the local file when it exists and otherwise downloads
 * it, playing once a CompletableSubject completes. onPause clears the dialog, subscriptions,
 * player and tracked download, so it relies on dialogUtils having been set in onViewCreated.
 */
package com.tellalio.android.argus.workoutplans.onboardings

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutplansMusicSelectionBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.new_workoutplayer.multimedia.AudioPlayer
import com.tellalio.android.argus.new_workoutplayer.multimedia.AudioPlayerImpl
import com.tellalio.android.argus.new_workoutplayer.repository.AudioRepository
import com.tellalio.android.argus.new_workoutplayer.repository.AudioRepositoryImpl
import com.tellalio.android.argus.permissions.IfNotGrantedThen
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.sleeptime.util.DownloadAudioTask
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.CompletableSubject
import java.io.File

class MusicSelectionFragment : Fragment() {
    private var _binding: FragmentWorkoutplansMusicSelectionBinding? = null
    /**
     * Throws if read before onCreateView has inflated the view or after onDestroy has set _binding
     * back to null.
     */
    private val binding get() = _binding!!
    lateinit var dialogUtils: DialogUtils
    var isRoot: Boolean = false
    /**
     * Set only by newInstance and not stored in arguments, so it is null if the framework
     * recreates the fragment; the ?. calls then do nothing.
     */
    private var listener: Listener? = null
    private val trackList = ArrayList<String>()
    private val audioRepository: AudioRepository = AudioRepositoryImpl()
    /**
     * Lazy because requireContext only works once the fragment is attached; the player is built on
     * first play, stop or pause.
     */
    private val audioPlayer: AudioPlayer by lazy { AudioPlayerImpl(requireContext()) }
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Kept so onPause can cancel the download that is in progress.
     */
    private var currentDownloadTask: DownloadAudioTask? = null
    private val REQUEST_CODE_WRITE_STORAGE = 1005

    interface Listener {
        fun onMusicSelected(audioSelected: List<String>)
    }

    companion object {
        private const val PRELOADED_MUSIC = "preloadedMusic"

        fun newInstance(rootFragment: Boolean, listener: Listener, preselectedAudio: List<String>): MusicSelectionFragment {
            val fragment = MusicSelectionFragment()
            fragment.isRoot = rootFragment
            fragment.listener = listener;

            val args = Bundle()
            // Copied into an ArrayList because putStringArrayList accepts only that type.
            args.putStringArrayList(PRELOADED_MUSIC, ArrayList(preselectedAudio))
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkoutplansMusicSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the list is empty, so no track starts ticked.
        val savedAudio = arguments?.getStringArrayList(PRELOADED_MUSIC) ?: emptyList()
        trackList.addAll(audioRepository.getAudioFileNames())

        // TODO: Consider using DiffUtil instead of calling 'notifyDataSetChanged' at the adapter.
        val mAdapter = MusicTrackAdapter(requireActivity(), trackList, savedAudio, object : AdapterListener {
            override fun onPlay(trackName: String) {
                checkPermissions(trackName)
            }
            override fun onStop(trackName: String) {
                // Disposing the pending download subscription stops a download that finishes later
                // from starting playback after the user pressed stop.
                compositeDisposable.clear()
                audioPlayer.release()
            }
        })

        initBackArrow(mAdapter)

        dialogUtils = DialogUtils(activity)

        binding.let {
            it.musicTrackRecyclerView.layoutManager = LinearLayoutManager(activity)
            it.musicTrackRecyclerView.adapter = mAdapter
            it.MusicSelectionDoneButton.setOnClickListener {
                // toList copies the selection, so later changes in the adapter do not reach the
                // list given to the listener.
                listener?.onMusicSelected(mAdapter.selectedItems.toList())
                onClose()
            }

        }
    }

    private fun checkPermissions(trackName: String) {
        // From API 33 (TIRAMISU) the storage permission request is skipped and the
        // play-or-download step runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localFile = audioRepository.getFileForAudio(trackName)
            if (localFile.exists()) {
                audioPlayer.playFile(localFile)
            } else {
                downloadAndPlayFile(trackName, localFile)
            }
           return
        }

        val permissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val manager = PermissionsHandler.withContextOf(requireActivity())

        // The first lambda repeats the play-or-download step. The second returns
        // IfNotGrantedThen.DO_NOTHING for the not-granted case.
        manager.tryToObtain(permissions, REQUEST_CODE_WRITE_STORAGE, {
            val localFile = audioRepository.getFileForAudio(trackName)
            if (localFile.exists()) {
                audioPlayer.playFile(localFile)
            } else {
                downloadAndPlayFile(trackName, localFile)
            }
        }, {
            IfNotGrantedThen.DO_NOTHING
        })

    }

    private fun downloadAndPlayFile(trackName: String, localFile: File) {
        val url = audioRepository.getRemoteUrlForAudio(trackName)

        val completable : CompletableSubject = CompletableSubject.create()
        // On completion the dialog is cleared and the file is played only if it now exists. Errors
        // are only logged.
        val disposable = completable.subscribe(Action {
            dialogUtils.clearDialog();

            if (localFile.exists()) {
                audioPlayer.playFile(localFile)
            }

        }, Consumer { logOnError(it) })
        // clear() in onStop and onPause disposes this subscription but leaves the composite usable
        // for later downloads.
        compositeDisposable.add(disposable)

        // The subject goes to the task, which is what signals completion. The fragment is passed
        // as well.
        val task = DownloadAndPlayFileTask(trackName, url, completable, this)
        task.execute()

        // Only the most recent task is tracked, so onPause cancels just that one.
        currentDownloadTask = task;
    }

    private fun initBackArrow(mAdapter: MusicTrackAdapter) {
        binding.toolbarBackArrow.text =
            MaterialDesignIconMap.getInstance().get("arrow_left")
        binding.toolbarBackArrow.setOnClickListener() {
            listener?.onMusicSelected(mAdapter.selectedItems.toList())
            onClose()
        }
    }

    private fun onClose() {
        // A root fragment closes its whole activity; otherwise only this entry is popped from the
        // back stack.
        if (isRoot) {
            activity?.finish()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onPause() {
        super.onPause()

        // dialogUtils is lateinit, so this line relies on onViewCreated having run first.
        dialogUtils.clearDialog()
        compositeDisposable.clear()
        audioPlayer.release()

        currentDownloadTask?.cancel(false);
        currentDownloadTask = null;
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any access to binding after this line throws.
        _binding = null
    }
}
