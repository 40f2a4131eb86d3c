/*
 * Robolectric tests drive the online flow against a content server process that runs for the whole
 * class. They cover four tabs that all open OneWebActivity with a "tab_tag", category loading, a
 * type with no categories, and the quiz walk with its back rules. They also cover the fetched
 * result page and the ping and version helpers. Loads run off the main thread, so each screen is
 * given awaitLoad before its checks, and back clicks are idled as well as next clicks.
 */
package cn.solrelin.entertainment.psychtest.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.utils.CommonUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineQuizTest {
	/**
	 * Started once before all tests, because awaitLoad needs a live server.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		ContentServer.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		ContentServer.stop();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fourTabsOpenTheCategoryListOfTheirType() {
		XinLCSWebActivity host = Robolectric.setupActivity(XinLCSWebActivity.class);
		ShadowTabHost tabs = shadowOf(host.getTabHost());
		String[] words = { "爱情", "性格", "能力", "趣味" };
		// Tabs "tab1" to "tab4" open the same activity and differ only in "tab_tag", which equals
		// the tab number.
		for (int t = 1; t <= 4; t++) {
			TabHost.TabSpec spec = tabs.getSpecByTag("tab" + t);
			assertEquals(words[t - 1], ((TextView) shadowOf(spec).getIndicatorAsView()).getText());
			Intent intent = shadowOf(spec).getContentAsIntent();
			assertEquals(OneWebActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(t, intent.getIntExtra("tab_tag", 0));
		}
	}

	@Test
	public void listShowsTheServersCategoriesAndOpensTheTappedOne() throws Exception {
		XinLCSWebActivity host = Robolectric.setupActivity(XinLCSWebActivity.class);
		Intent tab1 = shadowOf(shadowOf(host.getTabHost()).getSpecByTag("tab1")).getContentAsIntent();
		Activity list = Robolectric.buildActivity(OneWebActivity.class, tab1).setup().get();
		ContentServer.awaitLoad(list);
		// The progress bar ends INVISIBLE after a successful load.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.progressbar).getVisibility());
		ListView lv = (ListView) list.findViewById(R.id.oneactivity_lv);
		assertEquals(2, lv.getAdapter().getCount());
		// Row 1 is the second category; tapping it sends category id 2 and its name.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("你的初恋会是什么样", ((TextView) row.findViewById(R.id.oneactivity_tv)).getText());
		lv.performItemClick(row, 1, 1);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(QuestionWebActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("categoryId", 0));
		assertEquals("你的初恋会是什么样", started.getStringExtra("categoryName"));
	}

	@Test
	public void aTypeWithNoCategoriesShowsTheDataError() throws Exception {
		Activity list = Robolectric.buildActivity(OneWebActivity.class,
				new Intent().putExtra("tab_tag", 9)).setup().get();
		ContentServer.awaitLoad(list);
		assertEquals(list.getString(R.string.dataerr), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quizWalksToAFinalAnswerAndOpensItsResult() throws Exception {
		Intent intent = new Intent().putExtra("categoryId", 1).putExtra("categoryName", "你是哪种恋人");
		Activity quiz = Robolectric.buildActivity(QuestionWebActivity.class, intent).setup().get();
		ContentServer.awaitLoad(quiz);
		ListView options = (ListView) quiz.findViewById(R.id.xianshixuanxiang_lv);
		View commit = quiz.findViewById(R.id.commit_button);
		assertEquals("你是哪种恋人", text(quiz, R.id.tital_tv));
		assertEquals("约会迟到了半小时，你会？", text(quiz, R.id.xianshitimu_tv));
		assertEquals(3, options.getAdapter().getCount());

		// Option 0 leads to the second question, which has two options.
		options.performItemClick(null, 0, 0);
		quiz.findViewById(R.id.right_question_button).performClick();
		idle();
		assertEquals("恋人送你一份不喜欢的礼物，你会？", text(quiz, R.id.xianshitimu_tv));
		assertEquals(2, options.getAdapter().getCount());

		// Back is idled too, so work it posts to the main looper runs before the check.
		quiz.findViewById(R.id.left_question_button).performClick();
		idle();
		assertEquals("约会迟到了半小时，你会？", text(quiz, R.id.xianshitimu_tv));
		// Option 1 is final; commit then opens ResultWebActivity with the result id 1012 instead
		// of result text.
		options.performItemClick(null, 1, 1);
		quiz.findViewById(R.id.right_question_button).performClick();
		idle();
		assertEquals(View.VISIBLE, commit.getVisibility());
		commit.performClick();
		Intent result = shadowOf(quiz).getNextStartedActivity();
		assertEquals(ResultWebActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(1012, result.getIntExtra("ResultID", 0));
		assertEquals("你是哪种恋人", result.getStringExtra("stitle"));
	}

	@Test
	public void backFromAResultOrAChangedFinalAnswerKeepsTheChoiceThatLedOn() throws Exception {
		Intent intent = new Intent().putExtra("categoryId", 1).putExtra("categoryName", "你是哪种恋人");
		Activity quiz = Robolectric.buildActivity(QuestionWebActivity.class, intent).setup().get();
		ContentServer.awaitLoad(quiz);
		ListView options = (ListView) quiz.findViewById(R.id.xianshixuanxiang_lv);
		View next = quiz.findViewById(R.id.right_question_button);
		View back = quiz.findViewById(R.id.left_question_button);
		View commit = quiz.findViewById(R.id.commit_button);
		String first = "约会迟到了半小时，你会？";
		String second = "恋人送你一份不喜欢的礼物，你会？";

		// Back from a final answer stays on its question, and a second back still has the first choice.
		options.performItemClick(null, 0, 0);
		next.performClick();
		idle();
		options.performItemClick(null, 1, 1);
		next.performClick();
		idle();
		assertEquals(View.VISIBLE, commit.getVisibility());
		// Unlike the offline quiz, back from a final answer stays on the second question.
		back.performClick();
		idle();
		assertEquals(second, text(quiz, R.id.xianshitimu_tv));
		// A second back returns to the first question, and next follows its kept option 0.
		back.performClick();
		idle();
		assertEquals(first, text(quiz, R.id.xianshitimu_tv));
		next.performClick();
		idle();
		assertEquals(second, text(quiz, R.id.xianshitimu_tv));

		// A final answer swapped for one that goes on: one back returns to the first question.
		back.performClick();
		idle();
		// Option 1 of the first question is final and shows commit; option 0 then leads on to the
		// second question.
		options.performItemClick(null, 1, 1);
		next.performClick();
		idle();
		assertEquals(View.VISIBLE, commit.getVisibility());
		options.performItemClick(null, 0, 0);
		next.performClick();
		idle();
		assertEquals(second, text(quiz, R.id.xianshitimu_tv));
		// A single back returns to the first question, where back cannot be clicked.
		back.performClick();
		idle();
		assertEquals(first, text(quiz, R.id.xianshitimu_tv));
		assertFalse(back.isClickable());
		// Next still follows option 0, not the final option 1 chosen before it.
		next.performClick();
		idle();
		assertEquals(second, text(quiz, R.id.xianshitimu_tv));
	}

	@Test
	public void resultShowsTheFetchedTitleAndBody() throws Exception {
		Activity result = Robolectric.buildActivity(ResultWebActivity.class,
				new Intent().putExtra("ResultID", 1012).putExtra("stitle", "你是哪种恋人")).setup().get();
		ContentServer.awaitLoad(result);
		// The title and the six-space-indented body come from the server for result 1012.
		assertEquals("火焰型恋人", text(result, R.id.tv_ResultTital));
		assertEquals("      爱憎分明，感情来得快也去得快。学着多给对方一点解释的时间。", text(result, R.id.tv_Result));
	}

	@Test
	public void pingGivesTheServersStatusOrZeroAndVersionComesFromTheManifest() {
		// pingHost gives the server's HTTP status, 404 here, and 0 for a host that gives no
		// answer.
		assertEquals(404, CommonUtilities.pingHost("content.example"));
		assertEquals(0, CommonUtilities.pingHost("nowhere.example"));
		// getVersion returns the version declared in the manifest, 1.
		assertEquals(1, CommonUtilities.getVersion(Robolectric.setupActivity(XinLCSWebActivity.class)));
	}
}
