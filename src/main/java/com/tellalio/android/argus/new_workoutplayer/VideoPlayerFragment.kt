/*
 * Plays a workout's exercise videos with ExoPlayer and its background music, driven by a
 * VideoPlayerViewModel through observable properties. onViewCreated creates the player and
 * registers callbacks on the view model's currentVideoInfo, isBreak, paused, showSettings and
 * selectedTrackFiles. It then either starts the workout from the fragment arguments or restores it
 * from saved state, and onDestroyView removes the same callbacks and releases both players. A
 * one-segment video is clipped and looped, while a multi-segment video seeks to its first segment
 * and a timer pauses and seeks back each time the second segment ends. A finished workout is
 * handed to workoutFinishedListener, and orientation changes swap between portrait and landscape
 * controls.
 */
package com.tellalio.android.argus.new_workoutplayer

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentVideoPlayerBinding
import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar
import com.tellalio.android.argus.new_workoutplayer.multimedia.AudioPlayer
import com.tellalio.android.argus.new_workoutplayer.multimedia.AudioPlayerImpl
import com.tellalio.android.argus.utils.getLogOnError
import com.tellalio.android.argus.workoutplans.onboardings.MusicSelectionActivity
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.TimeUnit

class VideoPlayerFragment : Fragment() {
    /**
     * Reads the player that setupPlayer put on the video view, so it can only be used after
     * onViewCreated has run; before that, the cast of a missing player throws.
     */
    val player: SimpleExoPlayer get() = binding.videoView.player as SimpleExoPlayer
    lateinit var binding: FragmentVideoPlayerBinding
    /**
     * Set only by the video view's tap handler, so it stays null until the first tap and the pause
     * event then logs 0.
     */
    var videoPlayerModel: VideoPlayerViewModel? = null

    /**
     * Implemented by the host to receive the check-in of a finished workout; the check-in may be
     * null.
     */
    interface WorkoutFinishedListener {
        fun workoutFinished(checkin: CheckIn?)
    }

    var workoutFinishedListener: WorkoutFinishedListener? = null


    /**
     * Holds the state its Player listener shares: disposables for the pending end-of-segment
     * timer, whether the current source loops by itself, and the start and looped segments.
     * videoPauseCallback also clears these disposables.
     */
    private val videoUrlChangedCallback = object : Observable.OnPropertyChangedCallback() {
        val disposables = CompositeDisposable()
        var justLooping = false
        var start: VideoSegment? = null
        var looped: VideoSegment? = null

        private val listener = object : Player.EventListener{
            // Fires after both the initial seek to the first segment and the timer's seek back to
            // the looped segment, and restarts playback from there.
            override fun onPositionDiscontinuity(reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    Log.d("Tag", "Seek finished, position is: " + player.currentPosition)
                    player.playWhenReady = true
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Any pause, including the one the timer itself makes before seeking, cancels the
                // pending timer so it cannot fire while playback is stopped.
                if (playWhenReady.not()) {
                    disposables.clear()
                    return
                }
                // A LoopingMediaSource repeats the clip on its own, so no timer is scheduled.
                if (justLooping) {
                    return
                }
                when (playbackState) {
                    Player.STATE_READY -> {
                        Log.d("Tag", "Player State Ready")

                        disposables.clear()
                        // The delay runs from the current position to the looped segment's end,
                        // e.g. end 20000 ms at position 12500 ms gives a 7500 ms timer. With no
                        // looped segment the delay is zero.
                        val endTime: Long = looped?.end ?: player.currentPosition
                        val logOnError = getLogOnError()

                        // When the looped segment reaches its end, pause and seek back to its start
                        disposables.add(io.reactivex.Observable.timer(endTime - player.currentPosition,
                                TimeUnit.MILLISECONDS)
                                .compose(SchedulersHelper.computingObservable())
                                .subscribe({
                                    // Pausing first clears the disposables through
                                    // onPlayerStateChanged. The seek's discontinuity then sets
                                    // playWhenReady back to true, which calls onPlayerStateChanged
                                    // again and schedules the next timer once the player is ready.
                                    player.playWhenReady = false
                                    Log.d("Tag", "Requesting seek")
                                    looped?.let { player.seekTo(it.start) }
                                }, { t -> logOnError(t) }))
                    }
                    else -> Unit
                }
            }
        }

        // Runs whenever currentVideoInfo changes. It builds a media source from the video URL and
        // picks looping or segment-timer playback by the number of segments.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val viewModel = binding.viewModel
            val info = viewModel?.currentVideoInfo?.get()
            // Drops a timer left from the previous video so it cannot seek inside the new one.
            disposables.clear()
            if (info != null) {
                val context = requireContext()
                val dataSourceFactory = DefaultDataSourceFactory(context,
                        Util.getUserAgent(requireContext(), requireActivity().packageName))


                val source = ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(info.videoUrl))
                Log.d("videoUrl", "videoUrl: ${info.videoUrl}")
                // Keeps the last frame on screen while the player is re-prepared with the new
                // source.
                binding.videoView.setKeepContentOnPlayerReset(true)

                // Segment bounds are in milliseconds, the unit seekTo takes; ClippingMediaSource
                // takes microseconds, hence the times 1000. For example, a segment of 3000 to 8000
                // ms clips 3000000 to 8000000 µs and repeats those 5 seconds.
                if (info.segments.size == 1) {
                    Log.d("Tag", "Now Playing Looped Part")
                    val part = info.segments[0]
                    val clipped = ClippingMediaSource(
                            source,
                            part.start * 1000L,
                            part.end * 1000L)
                    val looping = LoopingMediaSource(clipped)
                    player.prepare(looping)
                    // Detaches the segment-timer listener so a previous multi-segment video's
                    // logic does not act on this source.
                    player.removeListener(listener)
                    player.playWhenReady = true
                    justLooping = true
                } else {
                    player.prepare(source)
                    justLooping = false
                    start = info.segments[0]
                    looped = info.segments[1]
                    // Kept paused until the seek below completes, when onPositionDiscontinuity
                    // starts playback.
                    player.playWhenReady = false
                    player.addListener(listener)

                    start?.also {
                        player.seekTo(it.start)
                    }
                }
            }
        }
    }

    /**
     * Reacts only to insertions and removals in the selected music files; moves and changes are
     * ignored.
     */
    private val audioChangedCallback = object : ObservableList.OnListChangedCallback<ObservableList<File>>() {
        override fun onItemRangeRemoved(sender: ObservableList<File>?, positionStart: Int, itemCount: Int) {
            // Any removal stops the music by releasing the audio player.
            audioPlayer.release()
        }

        override fun onItemRangeMoved(sender: ObservableList<File>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        }

        override fun onItemRangeInserted(sender: ObservableList<File>?, positionStart: Int, itemCount: Int) {
            sender?.also {
                // Plays the whole current list, not just the inserted range, and then matches the
                // view model's paused state.
                audioPlayer.playFiles(it.toList())
                binding.viewModel?.also { viewModel ->
                    if (viewModel.paused.get()) {
                        audioPlayer.pause()
                    } else {
                        audioPlayer.resume()
                    }
                }
            }
        }

        override fun onItemRangeChanged(sender: ObservableList<File>?, positionStart: Int, itemCount: Int) {

        }

        override fun onChanged(sender: ObservableList<File>?) {
        }

    }

    /**
     * Stops the video when a break begins. The !! requires the binding's view model to be set, and
     * ending a break does nothing here.
     */
    private val breakChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val isBreak = binding.viewModel?.isBreak?.get()!!

            if (isBreak) {
                player.stop()
            }
        }
    }

    /**
     * Created on first use with requireContext, so that first use must happen while the fragment
     * is attached.
     */
    private val audioPlayer:AudioPlayer by lazy {
         AudioPlayerImpl(requireContext())
    }

    /**
     * On every change of paused, this cancels the segment timer and plays the video only when
     * neither paused nor in a break. Music follows the paused flag alone.
     */
    private val videoPauseCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val viewModel = binding.viewModel
            if (viewModel != null) {
                videoUrlChangedCallback.disposables.clear()

                val paused = viewModel.paused.get()
                val isBreak = viewModel.isBreak.get()

                player.playWhenReady = !paused && !isBreak

                if (paused) {
                    audioPlayer.pause()

                    // The logged value is the tapped view model's workoutTimeLeft minus
                    // totalTimeInSeconds, e.g. 600 and 450 give 150, or 0 before any tap.
                    CleverTapEventsLogger().logWorkoutPauseEvent("Workout - Paused",
                            videoPlayerModel?.let { it.workoutTimeLeft - it.totalTimeInSeconds } ?: 0L,0.0)

                } else {
                    audioPlayer.resume()
                }

            }
        }
    }

    /**
     * Any change of showSettings opens music selection with a copy of the current tracks; the
     * chosen list comes back through onActivityResult.
     */
    private val showSettingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MusicSelectionActivity
                    .startForResult(requireActivity(),
                            ArrayList(binding.viewModel!!.selectedTracks))
        }
    }

    /**
     * Acts only on RESULT_OK for SELECT_MUSIC_CODE, passing the returned track list to the view
     * model. Other results, or a missing list, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode) {
            Activity.RESULT_OK -> {
                when(requestCode) {
                    MusicSelectionActivity.SELECT_MUSIC_CODE -> {
                        data?.getStringArrayListExtra(MusicSelectionActivity.SELECTED_MUSIC)
                                ?.also {
                                    binding.viewModel?.onMusicChanged(it.toList())
                                }
                    }
                }

            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_player, container, false)
        return binding.root
    }

    /**
     * Keys shared by the fragment arguments and the saved instance state bundle.
     */
    companion object {
        const val WORKOUT = "workout"
        const val TRACKS = "tracks"
        const val LOG_TAG = "VideoPlayerFragment"
        const val CURRENT_INDEX = "current_index"
        const val SEGMENTS = "segments"
        const val WORKOUT_TIME_LEFT = "workout_time_left"
        const val CURRENT_SEGMENT = "current_segment"
        const val IS_BREAK = "is_break"
        const val START = "start"
        /**
         * Passes the workout and a copy of the selected tracks as arguments, which onViewCreated
         * reads only when there is no saved state.
         */
        fun newInstance(workout: VideoWorkout, selectedTracks: List<String>): VideoPlayerFragment {
            return VideoPlayerFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable(WORKOUT, workout)
                    putStringArrayList(TRACKS, ArrayList(selectedTracks))
                }
                arguments = bundle
            }
        }
    }

    /**
     * The player is created before the callbacks are registered so they find it, and the callbacks
     * are registered before the workout starts so its first video change is seen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("VideoPlayer", "onViewCreated, savedInstance is null: "+(savedInstanceState==null))
        val viewModel = ViewModelProviders
                .of(this)
                .get(VideoPlayerViewModel::class.java)

        binding.viewModel = viewModel
        setupPlayer()
        viewModel.currentVideoInfo.addOnPropertyChangedCallback(videoUrlChangedCallback)
        viewModel.isBreak.addOnPropertyChangedCallback(breakChangedCallback)
        viewModel.paused.addOnPropertyChangedCallback(videoPauseCallback)
        viewModel.showSettings.addOnPropertyChangedCallback(showSettingCallback)
        viewModel.selectedTrackFiles.addOnListChangedCallback(audioChangedCallback)

        if (savedInstanceState == null) {
            val workout = arguments?.getSerializable(WORKOUT) as VideoWorkout
            viewModel.onStartWorkout(workout)
            arguments?.getStringArrayList(TRACKS)?.also {
                viewModel.onMusicChanged(it.toList())
            }
        } else {
            restoreWorkoutState(savedInstanceState, viewModel)
        }

        // Applies the layout for the orientation the fragment starts in; later changes arrive
        // through onConfigurationChanged.
        setupConfiguration(resources.configuration)

        observeWorkoutFinishedEvent()
    }

    /**
     * Writes the saved values straight into the view model with paused set first, so the resumed
     * workout starts paused. WORKOUT_TIME_LEFT holds what onSaveInstanceState took from
     * totalTimeInSeconds.
     */
    private fun restoreWorkoutState(savedInstanceState: Bundle, viewModel: VideoPlayerViewModel) {
        val workout = savedInstanceState.getSerializable(WORKOUT) as VideoWorkout
        val currentExerciseIndex = savedInstanceState.getInt(CURRENT_INDEX)
        val segments = savedInstanceState.getInt(SEGMENTS)
        val workoutTimeLeft = savedInstanceState.getLong(WORKOUT_TIME_LEFT)
        val currentSegment = savedInstanceState.getInt(CURRENT_SEGMENT)
        val isBreak = savedInstanceState.getBoolean(IS_BREAK)
        val start = savedInstanceState.getLong(START)
        viewModel.apply {
            paused.set(true)
            this.workoutTimeLeft = workoutTimeLeft
            this.currentExerciseIndex = currentExerciseIndex
            segmentsCount.set(segments)
            this.currentSegment.set(currentSegment)
            this.isBreak.set(isBreak)
            workoutStart = start

            onResumeWorkout(workout)
            savedInstanceState.getStringArrayList(TRACKS)?.also {
                onMusicChanged(it.toList())
                audioPlayer.resume()
            }
        }
    }

    /**
     * Saves the workout, tracks and progress counters that restoreWorkoutState reads back; nothing
     * is written if the binding has no view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val viewModel = binding.viewModel
        if (viewModel != null) {
            outState.putSerializable(WORKOUT, viewModel.data)
            outState.putStringArrayList(TRACKS, ArrayList(viewModel.selectedTracks))
            outState.putInt(CURRENT_INDEX, viewModel.currentExerciseIndex)
            outState.putInt(SEGMENTS, viewModel.segmentsCount.get())
            outState.putLong(WORKOUT_TIME_LEFT, viewModel.totalTimeInSeconds)
            outState.putInt(CURRENT_SEGMENT, viewModel.currentSegment.get())
            outState.putBoolean(IS_BREAK, viewModel.isBreak.get())
            outState.putLong(START, viewModel.workoutStart)
        }
    }

    private fun observeWorkoutFinishedEvent() {
        // Observed with the fragment as lifecycle owner, and null events are ignored.
        binding.viewModel?.workoutFinished?.observe(this, Observer {
            if(it != null) {
                startWorkoutSummary(it)
            }
        })
    }

    private fun startWorkoutSummary(event: WorkoutFinished) {
        workoutFinishedListener?.workoutFinished(event.checkin)
    }

    private fun setupPlayer() {
        // Exact seeking makes seekTo land on a segment's start rather than a nearby keyframe,
        // which the segment loop depends on.
        val singlePlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        singlePlayer.setSeekParameters(SeekParameters.EXACT)
        binding.videoView.player = singlePlayer
        singlePlayer.playWhenReady = true

        // A tap toggles pause and remembers the view model for pause logging; a left swipe moves
        // on to the next exercise.
        binding.videoView.setOnTouchListener(object: OnSwipeTouchListener(requireContext()) {
            override fun onClick() {
                binding.viewModel?.also {
                    videoPlayerModel = it
                    it.onPauseToggle()
                }

            }

            override fun onSwipeLeft() {
                binding.viewModel?.onNext()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Setting paused reaches videoPauseCallback, which stops the video and music and logs a
        // pause event.
        binding.viewModel?.paused?.set(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupConfiguration(newConfig)
    }

    /**
     * Landscape shows the landscape controls with a full-height zoomed video; portrait shows the
     * portrait controls with the video at 42 percent of the height. Other orientations leave the
     * views as they are.
     */
    private fun setupConfiguration(newConfig: Configuration) {
        val params = binding.videoView.layoutParams as ConstraintLayout.LayoutParams
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.controlsPortrait.root.visibility = View.GONE
            binding.controlsPortrait.root.visibility = View.GONE
            binding.controlsLandscape.root.visibility = View.VISIBLE
            params.matchConstraintPercentHeight = 1f
            binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.controlsPortrait.root.visibility = View.VISIBLE
            binding.controlsLandscape.root.visibility = View.GONE
            params.matchConstraintPercentHeight = .42f
            binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        }
        binding.videoView.layoutParams = params

    }

    override fun onDestroyView() {
        val viewModel = binding.viewModel
        if (viewModel != null) {
            // Callbacks are removed before the players are released so no property change reaches
            // a released player.
            viewModel.currentVideoInfo.removeOnPropertyChangedCallback(videoUrlChangedCallback)
            viewModel.isBreak.removeOnPropertyChangedCallback(breakChangedCallback)
            viewModel.paused.removeOnPropertyChangedCallback(videoPauseCallback)
            viewModel.showSettings.removeOnPropertyChangedCallback(showSettingCallback)
            viewModel.selectedTrackFiles.removeOnListChangedCallback(audioChangedCallback)
        }

        binding.videoView.player?.release()

        audioPlayer.release()
        super.onDestroyView()
    }
}

/** Fills in the workout progress bar up to the segment playing now. */
fun segmentCompletedAction(bar: SegmentedProgressBar, completedSegments: Int) {
    bar.setCompletedSegments(completedSegments)
}
