/*
 * Runnable that tells the held native web window to go forward.
 */
package com.g5e;

class GoForwardRunnable implements Runnable {
	final KDNativeWebWindow window;

	GoForwardRunnable(KDNativeWebWindow nativeWebWindow) {
		this.window = nativeWebWindow;
	}

	@Override
	public void run() {
		window.goForward();
	}
}
