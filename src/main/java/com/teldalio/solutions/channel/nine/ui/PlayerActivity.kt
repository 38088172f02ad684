/*
 * Sets up a VideoView with playback controls and starts the stream named by the intent's "link"
 * extra as soon as the activity is created.
 */
package com.teldalio.solutions.channel.nine.ui

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.teldalio.solutions.channel.nine.R

/** Plays the stream of the "link" extra. */
class PlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        val videoView = findViewById<VideoView>(R.id.videoView)
        // The MediaController gives the viewer play, pause and seek controls over the VideoView.
        videoView.setMediaController(MediaController(this))
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("link")))
        videoView.start()
    }
}
