package cn.solrelin.entertainment.psychtest.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.utils.CommonUtilities;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * A broken server on port 80 in place of the stand-in: the category list answers 200 with a JSON
 * object instead of an array, the result an empty array, every other path 404.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest {
	private HttpServer server;
	/**
	 * Atomic because the server's handler runs on its own thread while the test reads the count.
	 */
	private final AtomicInteger requests = new AtomicInteger();

	@Before
	public void startBrokenServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			String path = exchange.getRequestURI().getPath();
			boolean list = path.equals("/api/getcategoryapi.php"), result = path.equals("/api/getresultapi.php");
			// The result path gets "[]", and every other path gets "{}".
			byte[] body = (result ? "[]" : "{}").getBytes(StandardCharsets.UTF_8);
			// Only the two API paths get 200; the status and the body length go out before the
			// body is written.
			exchange.sendResponseHeaders(list || result ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopBrokenServer() {
		// Stops at once so the next test can bind port 80 again.
		server.stop(0);
	}

	@Test
	public void withNoConnectedNetworkNothingIsAskedAndTheNetworkToastShows() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks every network the manager knows as disconnected.
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
		}
		Activity list = Robolectric.buildActivity(OneWebActivity.class,
				new Intent().putExtra("tab_tag", 1)).setup().get();
		assertEquals(list.getString(R.string.networkstatus), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, list.findViewById(R.id.progressbar).getVisibility());
		// Zero requests shows the connectivity check comes before any fetch.
		assertEquals(0, requests.get());
	}

	@Test
	public void anAnswerThatIsNoJsonArrayIsTriedThreeTimesThenShowsTheNetworkToast() throws Exception {
		Activity list = Robolectric.buildActivity(OneWebActivity.class,
				new Intent().putExtra("tab_tag", 1)).setup().get();
		// Polls until the progress bar is no longer visible.
		ContentServer.awaitLoad(list);
		// Three requests: the fetch is retried twice after the first bad answer.
		assertEquals(3, requests.get());
		assertEquals(list.getString(R.string.networkstatus), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyResultShowsTheNetworkToast() throws Exception {
		Activity result = Robolectric.buildActivity(ResultWebActivity.class,
				new Intent().putExtra("ResultID", 1012)).setup().get();
		ContentServer.awaitLoad(result);
		// A finished load leaves the bar INVISIBLE, unlike the GONE seen when there is no network.
		assertEquals(View.INVISIBLE, result.findViewById(R.id.progressbar).getVisibility());
		assertEquals(result.getString(R.string.networkstatus), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aStatusOtherThan200IsTriedThreeTimesThenGivesNull() {
		assertNull(CommonUtilities.getJSONObjectByConn("http://quiz-server.example/api/getmentalapi.php?categoryid=1"));
		// Each attempt got 404, and after three of them the helper returns null.
		assertEquals(3, requests.get());
	}
}
