package com.peltelin.MDI;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webservice.WebServiceStandIn;

/** Base of the jobs' tests: the web-service stand-in in this process, and Utility.urlpath pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	protected static WebServiceStandIn server;

	@Before
	public void pointAppAtStandIn() throws Exception {
		if (server == null) {
			server = WebServiceStandIn.start(0);
		}
		Utility.urlpath = "http://127.0.0.1:" + server.port() + "/webservices_new/webservices_3/index.php?action=";
	}

	/** Lets AsyncTasks and the main looper run until the condition holds (10 s at most). */
	protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("condition not reached in 10 s");
	}
}
