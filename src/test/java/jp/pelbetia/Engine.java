/*
 * start drives mainActivity to the resumed state and then drains the main looper, so anything
 * posted during start-up, such as ad availability callbacks, has run before the test looks. idle
 * lets a test drain posts that its own calls make later.
 */
package jp.pelbetia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;

import jp.pelbetia.mistake.mainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts mainActivity as Robolectric does and calls its private methods by name, as JNI does. */
final class Engine
{
	static ActivityController<mainActivity> start()
	{
		ActivityController<mainActivity> controller = Robolectric.buildActivity(mainActivity.class).setup();
		idle();
		return controller;
	}

	static Object call(mainActivity activity, String name, Object... args) throws Exception
	{
		// Whichever method of that name getDeclaredMethods lists first is used, whatever its
		// parameters, so overloads can't be chosen between.
		for (Method method : mainActivity.class.getDeclaredMethods())
		{
			if (method.getName().equals(name))
			{
				method.setAccessible(true);
				return method.invoke(activity, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
