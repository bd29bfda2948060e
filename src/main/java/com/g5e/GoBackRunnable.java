/*
 * Runnable that tells the held native web window to go back.
 */
package com.g5e;

class GoBackRunnable implements Runnable {
	final KDNativeWebWindow window;

	GoBackRunnable(KDNativeWebWindow nativeWebWindow) {
		this.window = nativeWebWindow;
	}

	public void run() {
		window.goBack();
	}
}
