package cn.solrelin.entertainment.psychtest.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import cn.solrelin.entertainment.psychtest.R;

import java.net.Socket;

/**
 * Runs the content server stand-in (stubs/server) for the online tests, and waits for an online
 * page to finish loading.
 */
final class ContentServer {
	private static Process process;

	static void start() throws Exception {
		process = new ProcessBuilder("python3", "stubs/server/content_server.py")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		for (int i = 0; i < 100 && process.isAlive(); i++) {
			try (Socket socket = new Socket("127.0.0.1", 80)) {
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the content server did not start on port 80");
	}

	static void stop() throws InterruptedException {
		process.destroy();
		process.waitFor();
	}

	/** Lets the page's worker thread finish and its message reach the main thread. */
	static void awaitLoad(Activity activity) throws InterruptedException {
		View progress = activity.findViewById(R.id.progressbar);
		for (int i = 0; i < 400 && progress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
