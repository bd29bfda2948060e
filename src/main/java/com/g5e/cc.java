package com.g5e;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

final class cc {
	/** The store's developer (test-mode) flag: true for a debuggable build. */
	static boolean a;
	static Context m_Context;

	static void a(Context context) {
		m_Context = context;
		a = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	static String a(String name) {
		return a(m_Context, name);
	}

	/** The text of the string resource of that name, in the application's package. */
	static String a(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name,
				"string", context.getApplicationInfo().packageName));
	}

	static Intent b(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}
}
