package com.g5e;

/** A purchase's outcome; its ordinal goes to the engine. */
enum bx {
	PURCHASED, CANCELED
}
