package com.velvano.eve;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvano.eve.service.BaseService;
import com.velvano.eve.service.ServiceManager;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Starts the stand-in API server once, points the app at it, and idles the main looper for results. */
public final class TestServer {

	private static ApiServer server;

	public static synchronized ApiServer start() {
		try {
			// Port 0 takes any free port. The server is made once and kept for every later test in
			// the JVM.
			if (server == null) server = ApiServer.start(0);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		// HOST is set on every call, even when the server already runs.
		BaseService.HOST = server.host();
		// Robolectric makes a new application for each test: drop the one the last test left.
		ServiceManager.sInstance = null;
		return server;
	}

	/** Idles the main looper until done holds, or ten seconds pass; returns done. */
	public static boolean idleUntil(BooleanSupplier done) {
		// Ten seconds of wall time, in nanoseconds.
		long end = System.nanoTime() + 10_000_000_000L;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return true;
			// The sleep gives the server and other threads time to post their answers to the
			// looper.
			try { Thread.sleep(10); } catch (InterruptedException e) { return false; }
		} while (System.nanoTime() < end);
		// One last check after the deadline.
		return done.getAsBoolean();
	}
}
