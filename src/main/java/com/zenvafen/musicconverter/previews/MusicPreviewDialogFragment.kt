/*
 * Loads the file at the path argument into a MediaPlayer during onCreateDialog, preparing it on
 * the main thread, and starts it at once. A main-thread Runnable keeps the seek bar and time label
 * in step while playing. Play, pause, completion and user seeks all redraw through showProgress.
 * If loading fails, the controls are disabled and an error text is shown instead. onPause only
 * pauses, and onDestroy stops the loop and releases the player.
 */
package com.zenvafen.musicconverter.previews

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvafen.musicconverter.R
import com.zenvafen.musicconverter.util.DialogsUtils
import timber.log.Timber

/**
 * Plays a converted file with MediaPlayer: its name, play/pause, a seek bar and the elapsed and
 * total time. Playback starts when the dialog opens and stops when it closes.
 */
class MusicPreviewDialogFragment : DialogFragment() {

    /**
     * Null when loading failed or after onDestroy. showProgress and progressUpdater both check for
     * null.
     */
    private var player: MediaPlayer? = null
    /**
     * Bound to the main looper, so the runnable updates views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var playButton: ImageView
    private lateinit var seekBar: SeekBar
    private lateinit var timeText: TextView

    /**
     * Redraws, then posts itself again only while playing. The loop therefore ends on its own
     * after a pause or completion. Every 500 ms keeps a seconds label current.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            showProgress()
            if (player?.isPlaying == true) handler.postDelayed(this, 500)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.music_preview_layout, null, false)
        view.findViewById<TextView>(R.id.music_preview_name)!!.text = requireArguments().getString(ARG_NAME)
        playButton = view.findViewById<ImageView>(R.id.music_preview_play)!!
        seekBar = view.findViewById<SeekBar>(R.id.music_preview_seek_bar)!!
        timeText = view.findViewById<TextView>(R.id.music_preview_time)!!

        // prepare() runs synchronously, so a long load blocks the UI. Any exception, such as a bad
        // path or an unreadable format, is logged and leaves player null.
        player = try {
            MediaPlayer().apply {
                setDataSource(requireArguments().getString(ARG_PATH))
                prepare()
                // On completion it shows the play icon, rewinds to 0 and redraws, so the label
                // reads 0:00 again.
                setOnCompletionListener { showPlaying(false); seekTo(0); showProgress() }
            }
        } catch (e: Exception) {
            Timber.e(e, "Cannot play %s", requireArguments().getString(ARG_PATH))
            null
        }

        // A local val so the listeners can use a non-null player; Kotlin cannot smart-cast the
        // mutable property.
        val mediaPlayer = player
        if (mediaPlayer == null) {
            playButton.isEnabled = false
            seekBar.isEnabled = false
            timeText.setText(R.string.music_preview_cannot_play)
        } else {
            // Duration in milliseconds, the same unit as currentPosition, so the progress maps
            // directly onto the bar.
            seekBar.max = mediaPlayer.duration
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags seek. Progress set by showProgress has fromUser false, so it
                    // does not seek back into the player.
                    if (fromUser) { mediaPlayer.seekTo(progress); showProgress() }
                }
                override fun onStartTrackingTouch(bar: SeekBar) {}
                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
            playButton.setOnClickListener { if (mediaPlayer.isPlaying) pause() else play() }
            play()
        }
        return DialogsUtils.showMusicPreviewDialog(requireContext(), view)
    }

    private fun play() {
        player?.start()
        showPlaying(true)
        // Removes any pending run before posting, so pressing play repeatedly never starts two
        // update loops.
        handler.removeCallbacks(progressUpdater)
        handler.post(progressUpdater)
    }

    private fun pause() {
        player?.pause()
        showPlaying(false)
        // One final redraw, because the update loop stops once the player is paused.
        showProgress()
    }

    private fun showPlaying(playing: Boolean) {
        playButton.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
        playButton.contentDescription = getString(if (playing) R.string.pause else R.string.play)
    }

    private fun showProgress() {
        val mediaPlayer = player ?: return
        seekBar.progress = mediaPlayer.currentPosition
        timeText.text = getString(R.string.music_preview_time, format(mediaPlayer.currentPosition), format(mediaPlayer.duration))
    }

    /**
     * Example: 125000 ms gives 125000/60000 = 2 minutes and 125000/1000 % 60 = 5 seconds, so
     * "2:05". Minutes are not wrapped into hours, so 3725000 ms shows "62:05".
     */
    private fun format(millis: Int): String = String.format("%d:%02d", millis / 60000, millis / 1000 % 60)

    override fun onPause() {
        super.onPause()
        // Playback is not resumed when the screen comes back; the user presses play again.
        if (player?.isPlaying == true) pause()
    }

    override fun onDestroy() {
        // Removes the loop before release so the runnable never calls a released player.
        handler.removeCallbacks(progressUpdater)
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        private const val ARG_PATH = "path"
        private const val ARG_NAME = "name"

        /**
         * The path and name are stored as arguments, so they are there again when the fragment is
         * recreated.
         */
        fun newInstance(path: String, name: String): MusicPreviewDialogFragment =
            MusicPreviewDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PATH, path)
                    putString(ARG_NAME, name)
                }
            }
    }
}
