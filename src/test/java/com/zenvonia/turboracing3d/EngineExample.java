package com.zenvonia.turboracing3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the host's part for the engine's scripts: starts TurboRacingActivityTV under Robolectric
 * and calls its methods by name, as Unity's AndroidJavaObject.Call does. Each entry of the system
 * property "calls" is a method name with its int arguments after colons
 * (internalSaveGoldAmounts:500); the entry "relaunch" closes the game and starts it again.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {

	@Test
	public void run() throws Exception {
		ActivityController<TurboRacingActivityTV> game = launch();
		for (String entry : System.getProperty("calls", "").split(",")) {
			if (entry.equals("relaunch")) {
				game.pause().stop().destroy();
				game = launch();
				System.out.println("relaunch");
			} else if (!entry.isEmpty()) {
				String[] parts = entry.split(":");
				int[] args = new int[parts.length - 1];
				for (int i = 0; i < args.length; i++) {
					args[i] = Integer.parseInt(parts[i + 1]);
				}
				Object result = call(game.get(), parts[0], args);
				Intent started = shadowOf(game.get()).getNextStartedActivity();
				System.out.println(entry + " -> " + result
						+ (started == null ? "" : ", started " + started.getAction() + " "
								+ started.getData() + " " + started.getComponent())
						+ (game.get().isFinishing() ? ", finishing" : ""));
			}
		}
	}

	static ActivityController<TurboRacingActivityTV> launch() {
		return Robolectric.buildActivity(TurboRacingActivityTV.class).setup();
	}

	/**
	 * Calls the method of that name with int arguments, then lets the main looper run what it
	 * posted.
	 */
	static Object call(Object target, String name, int... args) throws Exception {
		for (Method method : target.getClass().getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				Object[] boxed = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					boxed[i] = args[i];
				}
				method.setAccessible(true);
				Object result = method.invoke(target, boxed);
				shadowOf(Looper.getMainLooper()).idle();
				return result;
			}
		}
		throw new NoSuchMethodException(name);
	}
}
