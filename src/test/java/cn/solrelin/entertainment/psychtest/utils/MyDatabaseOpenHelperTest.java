/*
 * Checks the helper's query methods against the bundled database and shows that a failed first
 * copy of that database is retried on the next construction.
 */
package cn.solrelin.entertainment.psychtest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseOpenHelperTest {
	@Test
	public void queriesByQidReturnTheBundledRows() {
		MyDatabaseOpenHelper helper = new MyDatabaseOpenHelper(RuntimeEnvironment.getApplication());
		// Options 1 and 3 of question 11 lead to question 12.
		assertEquals("11,11,", helper.getTestIdByQid(12).bufferTestId.toString());
		// Results are comma-terminated lists: one matching row gives "21,".
		assertEquals("21,", helper.getTestIdBatestIdMakeQid(22).bufferTestId.toString());
		// Qid 0 marks the final answers, whose rows carry the results.
		String[] results = helper.getRidByQid(0).bufferRid.toString().split(",");
		// The bundled data holds 15 final answers, and the first is the love result the offline
		// quiz test expects.
		assertEquals(15, results.length);
		assertEquals("浪漫冒险家<br/>你在爱情里喜欢新鲜和惊喜，和你在一起的人从不觉得日子平淡。记得在热闹之外，也给对方留一点安静的陪伴。", results[0]);
	}

	@Test
	public void aFailedFirstCopyLeavesNoFileSoTheNextStartCopiesAgain() {
		Context app = RuntimeEnvironment.getApplication();
		// An asset manager with no assets: reading the first piece fails.
		new MyDatabaseOpenHelper(new ContextWrapper(app) {
			@Override
			public AssetManager getAssets() {
				// A fresh AssetManager has no assets, so the copy fails on its first read.
				return new AssetManager();
			}
		});
		// The failed copy must leave no database file behind.
		assertFalse(app.getDatabasePath(MyDatabaseOpenHelper.DATABASE_NAME).exists());
		// A helper on the real application then copies the database and answers queries again.
		assertEquals("11,11,", new MyDatabaseOpenHelper(app).getTestIdByQid(12).bufferTestId.toString());
	}
}
