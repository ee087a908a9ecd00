/*
 * Robolectric tests of HttpRequestManager, driven through SignService's countdown call. One test
 * fixes the server clock and checks that the parsed day count reaches onSuccess. The other points
 * BaseService.HOST at a closed port and checks the no-network toast. Both restore the shared
 * static state in finally.
 */
package com.velvano.eve.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvano.eve.TestServer;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.BaseService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.SignService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.LocalDateTime;
import java.util.Map;

import server.ApiServer;

/** Posting through a service and delivering the parsed answer, or the error. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {
	final Context app = RuntimeEnvironment.getApplication();

	void countDown(HttpRequestManager.OnResponseListener<Response<Integer>> listener) {
		((SignService) ServiceManager.getInstance(app).getService(ServiceManager.SIGN_SERVICE)).countDownDay(null, listener);
	}

	@Test
	public void countdownDeliversTheDaysToTheExam() {
		TestServer.start();
		ApiServer.setNow(LocalDateTime.of(2026, 6, 1, 10, 0));
		// A one-element array lets the anonymous listener store the response that the test reads
		// afterwards.
		Response<?>[] got = new Response<?>[1];
		countDown(new HttpRequestManager.OnResponseListener<Response<Integer>>(app) {
			@Override
			public void onSuccess(int requestId, Response<Integer> response, Map<String, Object> extra) {
				got[0] = response;
			}
		});
		try {
			assertTrue(TestServer.idleUntil(() -> got[0] != null));
		} finally {
			// The clock runs again even if the wait failed, so later tests see real time.
			ApiServer.setNow(0);
		}
		// At 10:00 on 1 June 2026 the server counts 6 days to the exam.
		assertEquals(6, got[0].getData());
	}

	@Test
	public void refusedConnectionShowsNoNetwork() throws Exception {
		String host = TestServer.start().host();
		// Binds a free port and closes it at once, leaving a port that is known and has nothing
		// listening, so the connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			BaseService.HOST = "http://127.0.0.1:" + closed.getLocalPort();
		}
		try {
			// A listener with no overrides keeps the default error handling, which shows the
			// toast.
			countDown(new HttpRequestManager.OnResponseListener<Response<Integer>>(app) {});
			assertTrue(TestServer.idleUntil(() -> "无网络连接！".equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			BaseService.HOST = host;
		}
	}
}
