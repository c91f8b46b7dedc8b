package com.velvivio.android.leafii;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.evernote.client.android.AsyncNoteStoreClient;
import com.evernote.client.android.ClientFactory;
import com.evernote.client.android.EvernoteSession;
import com.evernote.client.android.LoginActivity;
import com.evernote.client.android.OnClientCallback;
import com.velvivio.android.leafii.activity.top.ActivityTop;
import com.velvivio.android.leafii.common.BinderManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The host's part for the tests: a mounted storage, a fresh account per test, and a main looper
 * that is run until the note store's answers have all arrived.
 */
public final class TestSupport {
	private TestSupport() {
	}

	/**
	 * Robolectric keeps static fields between the tests of one run: the note store, the session and
	 * the app's setup flag start afresh here, and storage is mounted as on a phone.
	 */
	public static void reset() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		setStatic(ClientFactory.class, "noteStore", null);
		setStatic(EvernoteSession.class, "instance", null);
		BinderManager.isSetup = false;
	}

	static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Runs the main looper until the note store's thread has answered every call and nothing else
	 * has arrived for a while.
	 */
	public static void settle() {
		int quiet = 0;
		for (int i = 0; i < 1000 && quiet < 10; i++) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				quiet = storeDrained() ? quiet + 1 : 0;
			} else {
				quiet = 0;
				shadowOf(Looper.getMainLooper()).idle();
			}
			sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean storeDrained() {
		try {
			Field field = ClientFactory.class.getDeclaredField("noteStore");
			field.setAccessible(true);
			Object store = field.get(null);
			if (store == null) return true;
			Field workerField = store.getClass().getDeclaredField("worker");
			workerField.setAccessible(true);
			ThreadPoolExecutor worker = (ThreadPoolExecutor) workerField.get(store);
			return worker.getCompletedTaskCount() == worker.getTaskCount();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The in-process note store that the app's session talks to. */
	public static AsyncNoteStoreClient store() {
		try {
			return EvernoteSession.getInstance(RuntimeEnvironment.getApplication(), "", "",
					EvernoteSession.EvernoteService.PRODUCTION).getClientFactory().createNoteStoreClient();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Calls the note store directly (as another device of the same account would) and waits for its answer. */
	public static <T> T call(java.util.function.Consumer<OnClientCallback<T>> operation) {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		operation.accept(new OnClientCallback<T>() {
			@Override
			public void onSuccess(T data) {
				result.set(data);
			}

			@Override
			public void onException(Exception exception) {
				failure.set(exception);
			}
		});
		settle();
		if (failure.get() != null) throw new AssertionError(failure.get());
		return result.get();
	}

	/** A note's content as the note service keeps it (ENML) around the given body. */
	public static String enml(String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM "
				+ "\"http://xml.evernote.com/pub/enml2.dtd\"><en-note>" + body + "</en-note>";
	}

	/** Starts the launcher activity as the phone does and lets it settle. */
	public static ActivityController<ActivityTop> startTop() {
		ActivityController<ActivityTop> controller = Robolectric.buildActivity(ActivityTop.class).setup();
		settle();
		return controller;
	}

	/**
	 * Signs in through the login screen's button: the sign-in stand-in runs and its result goes back
	 * to the activity that asked for it, as the phone hands it on.
	 */
	public static void logIn(Activity activity) {
		activity.findViewById(com.velvivio.leafii.R.id.btn_login).performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		Robolectric.buildActivity(LoginActivity.class, request).setup();
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		settle();
	}
}
