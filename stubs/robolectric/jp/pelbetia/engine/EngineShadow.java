// Stand-in for the native engine (not in this repository) under Robolectric: see README.
// mainActivity's native methods reach it; it keeps what onActivityResult handed it.
package jp.pelbetia.engine;

import android.app.Activity;
import android.content.Intent;

import jp.pelbetia.mistake.mainActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(mainActivity.class)
public class EngineShadow extends NativeActivityShadow
{
	public static int request;
	public static int resultCode;
	public static Intent data;

	@Implementation
	public static void nativeOnActivityResult(Activity ctx, int req, int resultCode, Intent data)
	{
		EngineShadow.request = req;
		EngineShadow.resultCode = resultCode;
		EngineShadow.data = data;
	}
}
