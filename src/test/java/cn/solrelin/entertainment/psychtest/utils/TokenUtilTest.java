/*
 * Checks that TokenUtil.saveToken stores an OAuthV1 token and secret, that getToken returns them
 * as a two-element array, and that clear leaves both entries null.
 */
package cn.solrelin.entertainment.psychtest.utils;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import com.tencent.weibo.oauthv1.OAuthV1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenUtilTest {
	@Test
	public void savedTokenIsReadBackAndClearLeavesNulls() {
		// The activity is only built, never started; it serves as the Context for storage.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		OAuthV1 token = new OAuthV1();
		token.setOauthToken("token-1");
		token.setOauthTokenSecret("secret-1");
		TokenUtil.saveToken(activity, token);
		assertArrayEquals(new String[] { "token-1", "secret-1" }, TokenUtil.getToken(activity));
		TokenUtil.clear(activity);
		assertArrayEquals(new String[] { null, null }, TokenUtil.getToken(activity));
	}
}
