/*
 * Robolectric tests walk the offline flow end to end. The tab host opens three list activities
 * filled from the bundled database, and a tapped row starts QuestionActivity. Its next, back and
 * commit buttons lead to ResultActivity, which splits its text. Taking a photo saves the screen
 * and opens ShareActivity, whose chooser stream must decode through PhotoProvider. Each next click
 * is followed by idle() so that work posted to the main looper runs before the asserts.
 */
package cn.solrelin.entertainment.psychtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.solrelin.entertainment.psychtest.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class OfflineQuizTest {
	/**
	 * Expected result for option 1 of the first love question, a final answer. Title and body are
	 * joined by "<br/>", which ResultActivity splits.
	 */
	private static final String LOVE_RESULT = "浪漫冒险家<br/>你在爱情里喜欢新鲜和惊喜，和你在一起的人从不觉得日子平淡。记得在热闹之外，也给对方留一点安静的陪伴。";

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Runs every task queued on the main looper.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsOpenTheThreeListsAndEachListsItsTypeFromTheBundledDatabase() {
		XinLCSActivity host = Robolectric.setupActivity(XinLCSActivity.class);
		ShadowTabHost tabs = shadowOf(host.getTabHost());
		// Parallel arrays per tab: the list activity, the tab's word, the category names in list
		// order, and the id the first row sends.
		Class<?>[] lists = { OneActivity.class, TwoActivity.class, ThreeActivity.class };
		String[] words = { "爱情", "性格", "能力" };
		String[][] names = { { "你在爱情里是哪种人", "你的桃花运什么时候来" },
				{ "你的性格是外向还是内向", "你是理性派还是感性派" }, { "你的抗压能力有多强" } };
		int[] firstIds = { 1, 3, 5 };
		for (int t = 0; t < 3; t++) {
			// Tabs are tagged "tab1" to "tab3".
			TabHost.TabSpec spec = tabs.getSpecByTag("tab" + (t + 1));
			assertEquals(words[t], ((TextView) shadowOf(spec).getIndicatorAsView()).getText());
			Intent intent = shadowOf(spec).getContentAsIntent();
			assertEquals(lists[t].getName(), intent.getComponent().getClassName());

			// The list is built from the tab's own intent, so any extras the tab sets reach it.
			Activity list = Robolectric.buildActivity(lists[t].asSubclass(Activity.class), intent)
					.setup().get();
			ListView lv = (ListView) list.findViewById(R.id.oneactivity_lv);
			assertEquals(names[t].length, lv.getAdapter().getCount());
			for (int i = 0; i < names[t].length; i++) {
				// Each row shows the name twice, in the text view and in its "_bian" twin.
				View row = lv.getAdapter().getView(i, null, lv);
				assertEquals(names[t][i], ((TextView) row.findViewById(R.id.oneactivity_tv)).getText());
				assertEquals(names[t][i], ((TextView) row.findViewById(R.id.oneactivity_tv_bian)).getText());
			}
			// Tapping row 0 must start QuestionActivity with that category's id and name.
			shadowOf(lv).performItemClick(0);
			Intent started = shadowOf(list).getNextStartedActivity();
			assertEquals(QuestionActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(firstIds[t], started.getIntExtra("categoryId", 0));
			assertEquals(names[t][0], started.getStringExtra("categoryName"));
		}
	}

	@Test
	public void backThenAFinalAnswerShowsTheRestoredQuestionsResult() {
		Intent intent = new Intent().putExtra("categoryId", 1).putExtra("categoryName", "你在爱情里是哪种人");
		QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
		ListView options = (ListView) quiz.findViewById(R.id.xianshixuanxiang_lv);
		View next = quiz.findViewById(R.id.right_question_button);
		View back = quiz.findViewById(R.id.left_question_button);
		View commit = quiz.findViewById(R.id.commit_button);
		assertEquals("你在爱情里是哪种人", text(quiz, R.id.tital_tv));
		assertEquals("周末的下午，恋人突然约你出门，你最想去哪里？", text(quiz, R.id.xianshitimu_tv));
		assertEquals(3, options.getAdapter().getCount());

		// Option 0 of the first question leads on to the second question, which has two options
		// and is not final, so commit stays hidden.
		shadowOf(options).performItemClick(0);
		next.performClick();
		idle();
		assertEquals("吵架之后，你通常会怎么做？", text(quiz, R.id.xianshitimu_tv));
		assertEquals(2, options.getAdapter().getCount());
		assertEquals(View.GONE, commit.getVisibility());

		// Back needs no idle here: the previous question and its three options are restored at
		// once.
		back.performClick();
		assertEquals("周末的下午，恋人突然约你出门，你最想去哪里？", text(quiz, R.id.xianshitimu_tv));
		assertEquals(3, options.getAdapter().getCount());

		// Option 1 is a final answer, so next reveals commit instead of showing a new question.
		shadowOf(options).performItemClick(1);
		next.performClick();
		idle();
		assertEquals(View.VISIBLE, commit.getVisibility());
		commit.performClick();
		Intent result = shadowOf(quiz).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		// The whole result text, "<br/>" included, is passed on.
		assertEquals(LOVE_RESULT, result.getStringExtra("Result"));
		assertEquals("你在爱情里是哪种人", result.getStringExtra("stitle"));
	}

	@Test
	public void backFromAResultOrAChangedFinalAnswerKeepsTheChoiceThatLedOn() {
		Intent intent = new Intent().putExtra("categoryId", 1).putExtra("categoryName", "你在爱情里是哪种人");
		QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
		ListView options = (ListView) quiz.findViewById(R.id.xianshixuanxiang_lv);
		View next = quiz.findViewById(R.id.right_question_button);
		View back = quiz.findViewById(R.id.left_question_button);
		View commit = quiz.findViewById(R.id.commit_button);
		String first = "周末的下午，恋人突然约你出门，你最想去哪里？";
		String second = "吵架之后，你通常会怎么做？";

		// A final answer on the second question, then back: the first question's own choice leads on.
		shadowOf(options).performItemClick(0);
		// Option 0 reaches the second question, where option 1 is final and shows commit.
		next.performClick();
		idle();
		shadowOf(options).performItemClick(1);
		next.performClick();
		idle();
		assertEquals(View.VISIBLE, commit.getVisibility());
		// Back from that final answer goes straight to the first question, and next follows its
		// kept option 0 to the second question with commit hidden again.
		back.performClick();
		assertEquals(first, text(quiz, R.id.xianshitimu_tv));
		next.performClick();
		idle();
		assertEquals(second, text(quiz, R.id.xianshitimu_tv));
		assertEquals(View.GONE, commit.getVisibility());

		// A final answer swapped for one that goes on: back returns to that choice, not the final one.
		back.performClick();
		// Back is on the first question again. Option 1 there is final, so next shows commit
		// without moving.
		shadowOf(options).performItemClick(1);
		next.performClick();
		idle();
		assertEquals(View.VISIBLE, commit.getVisibility());
		// Option 2 of the first question leads on, like option 0.
		shadowOf(options).performItemClick(2);
		next.performClick();
		idle();
		assertEquals(second, text(quiz, R.id.xianshitimu_tv));
		// Back then next must follow the kept option 2, not the earlier final option 1.
		back.performClick();
		next.performClick();
		idle();
		assertEquals(second, text(quiz, R.id.xianshitimu_tv));
		assertEquals(View.GONE, commit.getVisibility());
	}

	@Test
	public void resultSplitsTitleAndBodyAtTheBreak() {
		Activity both = Robolectric.buildActivity(ResultActivity.class,
				new Intent().putExtra("Result", "标题<br/>正文").putExtra("stitle", "t")).setup().get();
		assertEquals("标题", text(both, R.id.tv_ResultTital));
		// The body is indented by six spaces and shown in both body views.
		assertEquals("      正文", text(both, R.id.tv_Result));
		assertEquals("      正文", text(both, R.id.tv_Result_bian));

		Activity titleOnly = Robolectric.buildActivity(ResultActivity.class,
				new Intent().putExtra("Result", "只有标题").putExtra("stitle", "t")).setup().get();
		// With no break, the whole text becomes the title in the "_bian" title view and the body
		// stays empty.
		assertEquals("只有标题", text(titleOnly, R.id.tv_ResultTital_bian));
		assertEquals("", text(titleOnly, R.id.tv_Result));
	}

	@Test
	public void photoSavesTheScreenAndShareHandsItToTheShareSheet() throws Exception {
		Activity result = Robolectric.buildActivity(ResultActivity.class,
				new Intent().putExtra("Result", LOVE_RESULT).putExtra("stitle", "你在爱情里是哪种人")).setup().get();
		result.findViewById(R.id.btnPhoto).performClick();
		// Advances the main looper clock by 800 ms so work the photo click delays gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		// The iv_bai view is hidden once the capture is done.
		assertEquals(View.GONE, result.findViewById(R.id.iv_bai).getVisibility());
		Intent share = shadowOf(result).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("你在爱情里是哪种人", share.getStringExtra("stitle"));
		String path = share.getStringExtra("photoPath");
		// The saved path must hold a decodable image.
		assertNotNull(BitmapFactory.decodeFile(path));

		Activity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		assertEquals("你在爱情里是哪种人", text(shareActivity, R.id.textView1));
		assertTrue(((ImageView) shareActivity.findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable);
		shareActivity.findViewById(R.id.button1).performClick();
		Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent built by ShareActivity.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("你在爱情里是哪种人", send.getStringExtra(Intent.EXTRA_TEXT));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Opening the stream goes through PhotoProvider, so a decoded bitmap proves the cache file
		// is served.
		assertNotNull(BitmapFactory.decodeStream(shareActivity.getContentResolver().openInputStream(stream)));
	}
}
