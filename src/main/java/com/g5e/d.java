package com.g5e;

import android.content.Intent;

/** Takes the activity results that KDActivity passes on. */
interface d {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
