// Stand-in for an obfuscated third-party game-ads helper's option type (not served by any
// registry here): see README. Names kept as the code uses them.
package com.google.android.gms.ads.game;

public enum a
{
	b1
}
