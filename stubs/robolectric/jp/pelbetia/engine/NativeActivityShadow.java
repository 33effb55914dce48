// Stand-in for the native engine's host side under Robolectric (the engine is not in this
// repository): see README. NativeActivity.onCreate would look for the engine's native library;
// here it runs Activity's own onCreate and loads no native code.
package jp.pelbetia.engine;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class NativeActivityShadow extends ShadowActivity
{
	@RealObject
	private Activity realNativeActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState)
	{
		// Unlike NativeActivity.onCreate, this takes no surface or input queue from the window and
		// starts no native code.
		reflector(ActivityReflector.class, realNativeActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector
	{
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
