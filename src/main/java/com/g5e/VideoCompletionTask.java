/*
 * Runnable that calls the video window's onCompletion handler with a null argument.
 */
package com.g5e;

class VideoCompletionTask implements Runnable {
	final KDNativeVideoWindow window;

	VideoCompletionTask(KDNativeVideoWindow nativeVideoWindow) {
		this.window = nativeVideoWindow;
	}

	public void run() {
		window.onCompletion(null);
	}
}
