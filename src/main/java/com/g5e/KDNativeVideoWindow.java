/*
 * Plays a file path or URL in the activity's container and reports the end of playback to the
 * engine. The constructor may run off the UI thread because adding the view and starting playback
 * are posted there. stop() posts a VideoCompletionTask. onCompletion stops playback, removes the
 * view and calls kdHandleVideoCompletion with the handle.
 */
package com.g5e;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

/** A video over the game; the engine calls it from its own thread. */
public class KDNativeVideoWindow extends VideoView implements MediaPlayer.OnCompletionListener {
	final long m_NativeHandle;

	public KDNativeVideoWindow(Activity activity, long nativeHandle, String path) {
		super(activity);
		m_NativeHandle = nativeHandle;
		setOnCompletionListener(this);
		setVideoPath(path);
		activity.runOnUiThread(() -> {
			((KDActivity) activity).m_Container.addView(this);
			start();
		});
	}

	public void stop() {
		post(new VideoCompletionTask(this));
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		stopPlayback();
		((KDActivity) getContext()).m_Container.removeView(this);
		kdHandleVideoCompletion(m_NativeHandle);
	}

	static native void kdHandleVideoCompletion(long nativeHandle);
}
