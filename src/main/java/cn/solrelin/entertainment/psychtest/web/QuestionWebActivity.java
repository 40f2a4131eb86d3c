/*
 * Loads one category's quiz from a JSON endpoint on a background thread, then walks the user
 * through questions in which each chosen option names the next question by id, or ends the quiz
 * when that id is 0. getJson fills optionsList and the question id and title arrays, then posts
 * MSG_REFRESH_UI so the UI thread shows the entry at optionIndex. Tapping a row checks it and
 * stores its index in iTempDianji. Next pushes that choice onto saveDianJi and the question index
 * onto saveValueId, and Back pops both stacks. After a final answer, Commit opens
 * ResultWebActivity with the chosen option's id.
 */
package cn.solrelin.entertainment.psychtest.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.entity.OptionsItem;
import cn.solrelin.entertainment.psychtest.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionWebActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private ListView xianshixuanxiang_lv;// 选择按钮+答案的列表
	private TextView xianshitimu_tv;// 问题的文本
	private TextView xianshitimu_tv_bian;//问题描边的文本

	private Button btn_Commit;// 提交按钮
	private Button btn_Back_Question;// 查看上一题按钮
	private Button btn_Next_Question;// 答案跳转
	/**
	 * Index of the row checked on the shown question; Next, Back and Commit all read the option at
	 * this index from currentOptions.
	 */
	private int iTempDianji;
	private int iDianJi;

	private String sUrl;

	/**
	 * Holds one option list per question, in the JSON array's order, and pairs it by position with
	 * split_sQuestionsName; optionIndex picks the list that is shown.
	 */
	private ArrayList<ArrayList<OptionsItem>> optionsList;

	private ArrayList<OptionsItem> currentOptions;// 当前题目答案id及答案

	/**
	 * The adapter's getCount is this array's length, so the list shows no rows until
	 * MSG_REFRESH_UI fills it.
	 */
	private String[] split_sValueTexts;// 当前题目的答案文本

	/**
	 * Ids are kept as strings, and Next parses each one with Integer.valueOf to match an option's
	 * iQuestionId.
	 */
	private String[] split2_iQuestionsIDs;// 每道题目的id
	private String[] split_sQuestionsName;// 每道题目的问题
	private int intExtra_categoryId;// 题目的类型Id
	private String stringExtra_categoryName;// 题目的类型名称

	private DisplayMetrics dm;

	 private int iHeight;
	 private int iWidth;
	private XianshiWenTi_BaseAdapter xianshiwenti_baseAdapter;
	public static final int HANDLE_ZERO = 0;
	public static final int HANDLE_TWO = 2;
	private final int MSG_REFRESH_UI = 1000;
	private final int MSG_NET_ERR = 1001;
	private TextView tital_tv;//标题
	private TextView tital_tv_bian;//标题描边
	private static final int BTN_BACK = 0;
	private static final int BTN_COMMIT = 1;
	private static final int BTN_NEXT = 2;
	/**
	 * Indexes optionsList, split_sQuestionsName and split2_iQuestionsIDs together.
	 */
	private int optionIndex;// 当前答案index
	private ProgressBar progressBar;// 滚动条
	/**
	 * Holds one drawable id per row. Entries are only appended or overwritten, so the list stays
	 * at least as long as the current row count.
	 */
	private List<Integer> radio_tupian_list = new ArrayList<Integer>();
	/**
	 * Index 0 is the unchecked row image and index 1 is the checked one.
	 */
	private int[] radio_tupian = { R.drawable.wenti_cell, R.drawable.wenti_gou };

	private boolean bIsAbleSelect;

	/**
	 * True while the commit button is showing for a final answer; Next then overwrites the last
	 * entries instead of pushing new ones.
	 */
	private boolean bIsLeftVisible = false;//按钮是否可点击

	/**
	 * Stack of chosen row indices, one for each answered question.
	 */
	private List<Integer> saveDianJi = new ArrayList<Integer>();//保存点击
	/**
	 * Stack of visited question indices, seeded with 0 by getJson, so a size of 1 means the first
	 * question is showing.
	 */
	private List<Integer> saveValueId = new ArrayList<Integer>();

	private ViewHold viewHold = null;
	private boolean bIsVisi_btn_commit = false;


	/**
	 * Created with the activity on the UI thread, so messages posted by the loader thread run
	 * their view updates there.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLE_ZERO:// 跳转问题
				// arg1 1 means a question with the chosen option's next id was found and
				// optionIndex already points to it. An id that matches nothing leaves arg1 at 0
				// from obtainMessage, so it takes the final-answer branch.
				if (msg.arg1 == 1) {
					// The refresh is queued, so it runs after the reset below and then rebuilds
					// the rows for the new optionIndex.
					mHandler.sendEmptyMessage(MSG_REFRESH_UI);
					initData();
					// With selected false and no row at -1, every row is reset to the unchecked image.
					ChangeRadioImg(-1, false);
					setLeftClickable();
					setRightUnClickable();
					btn_Commit.setVisibility(View.GONE);
					bIsLeftVisible = false;
					bIsAbleSelect = false;
					bIsVisi_btn_commit = false;

				} else if (msg.arg1 == 0) {
					setRightUnClickable();
					btn_Commit.setVisibility(View.VISIBLE);
					bIsLeftVisible = true;
				    bIsAbleSelect = false;
				    bIsVisi_btn_commit = true;
				}
				break;
			case MSG_REFRESH_UI:
				progressBar.setVisibility(View.INVISIBLE);
				// Needs a title at optionIndex, so the title array must cover every option list.
				currentOptions = optionsList.get(optionIndex);
				split_sValueTexts = new String[currentOptions.size()];// 创建数组大小
				String[] value_array = new String[currentOptions.size()];
				for (int i = 0; i < split_sValueTexts.length; i++) {
					split_sValueTexts[i] = currentOptions.get(i).optionName;
					value_array[i] = String
							.valueOf(currentOptions.get(i).optionId);
				}
				xianshitimu_tv.setText(split_sQuestionsName[optionIndex]);
				xianshitimu_tv_bian.setText(split_sQuestionsName[optionIndex]);
				tital_tv.setText(stringExtra_categoryName);
				tital_tv_bian.setText(stringExtra_categoryName);
				// Appends unchecked entries so the image list covers the new rows; for example, 4
				// options append 5 entries.
				initData();
				xianshiwenti_baseAdapter.notifyDataSetChanged();
				break;
			case MSG_NET_ERR:
				Log.v("qq", "MSG_NET_ERR");
				progressBar.setVisibility(View.INVISIBLE);
				CommonUtilities.showTextToast(QuestionWebActivity.this,
						getString(R.string.networkstatus));
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.datideactivity);
		// Screen size is read before initView because initView derives its text sizes from it.
		dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		 iHeight = getWindowManager().getDefaultDisplay().getHeight();
		 iWidth = getWindowManager().getDefaultDisplay().getWidth();
		initView();
		Intent intent = getIntent();
		intExtra_categoryId = intent.getIntExtra("categoryId", 0);
		stringExtra_categoryName = intent.getStringExtra("categoryName");
		// Must exist before loadData starts the worker, which appends to it.
		optionsList = new ArrayList<ArrayList<OptionsItem>>();
		loadData(intExtra_categoryId);
		// Starts empty so the adapter's first getCount returns 0 before any data arrives.
		split_sValueTexts = new String[] {// 问题内容
		};

		xianshiwenti_baseAdapter = new XianshiWenTi_BaseAdapter();

		xianshixuanxiang_lv.setAdapter(xianshiwenti_baseAdapter);
		if (!bIsAbleSelect) {//设置单项选中
			xianshixuanxiang_lv.setOnItemClickListener(this);
		}

		// The tags are the switch key in mClick.
		btn_Back_Question.setTag(BTN_BACK);
		btn_Next_Question.setTag(BTN_NEXT);
		btn_Commit.setTag(BTN_COMMIT);
		btn_Back_Question.setOnClickListener(mClick);
		btn_Next_Question.setOnClickListener(mClick);
		// Both arrows start disabled; onItemClick enables Next once a row is tapped.
		setLeftUnClickable();
		setRightUnClickable();
		btn_Commit.setOnClickListener(mClick);
		btn_Commit.setVisibility(View.GONE);
	}

	private void initView() {
		tital_tv = (TextView) findViewById(R.id.tital_tv);
		tital_tv_bian = (TextView) findViewById(R.id.tital_tv_bian);
		// Text sizes scale with the shorter screen side; at 720x1280 that side is 720, giving a
		// title size of 36, a question size of 32 and a row size of 28.
		int min = iWidth > iHeight ? iHeight : iWidth;
		tital_tv.setTextSize(min / 20);
		tital_tv_bian.setTextSize(min / 20);
		// Each _bian view draws the same text as a 4-pixel stroke, giving an outline copy of the
		// fill text.
		tital_tv_bian.getPaint().setStyle(Paint.Style.STROKE);
		tital_tv_bian.getPaint().setStrokeWidth(4);
		xianshitimu_tv = (TextView) findViewById(R.id.xianshitimu_tv);
		xianshitimu_tv_bian = (TextView)findViewById(R.id.xianshitimu_tv_bian);
		xianshitimu_tv.setTextSize((  min / 22));
		xianshitimu_tv_bian.setTextSize((min / 22));
		xianshitimu_tv_bian.getPaint().setStyle(Paint.Style.STROKE);//描边设置
		xianshitimu_tv_bian.getPaint().setStrokeWidth(4);//描边设置
		xianshixuanxiang_lv = (ListView) findViewById(R.id.xianshixuanxiang_lv);
		xianshixuanxiang_lv.setDivider(null);//设置listview的分隔线为空
		btn_Back_Question = (Button) findViewById(R.id.left_question_button);
		btn_Next_Question = (Button) findViewById(R.id.right_question_button);
		btn_Commit = (Button) findViewById(R.id.commit_button);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

	}

	private void initData() {
		// Adds length + 1 unchecked entries on every call.
		for (int i = 0; i < split_sValueTexts.length + 1; i++) {//列表添加图片
			radio_tupian_list.add(radio_tupian[0]);//数据填充
		}
	}

	private void loadData(int categoryId) {
		// Checks connectivity before starting the thread; with no network, only a toast is shown.
		boolean flag = CommonUtilities.NetWorkStatus(this);
		if (flag) {
			sUrl = String.format(
					"http://quiz-server.example/api/getmentalapi.php?categoryid=%d",
					categoryId);
			// The network fetch runs off the UI thread; exceptions other than JSONException end
			// here without posting a message.
			new Thread() {
				public void run() {
					try {
						getJson(sUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
			// Either MSG_REFRESH_UI or MSG_NET_ERR hides the progress bar again.
			progressBar.setVisibility(View.VISIBLE);
		} else {
			CommonUtilities.showTextToast(this, getString(R.string.networkstatus));
		}
	}

	private void getJson(String sUrl) {
		JSONArray titleJsonArr = CommonUtilities.getJSONObjectByConn(sUrl);
		if (titleJsonArr != null) {
			try {
				int i = 0;
				int j = 0;
				// 除最后一项外，每项是一道题的答案列表；最后一项是题目列表
				for (i = 0; i < (titleJsonArr.length() - 1); i++) {
					ArrayList<OptionsItem> options = new ArrayList<OptionsItem>();
					JSONArray optionsArray = titleJsonArr.getJSONArray(i);
					for (j = 0; j < optionsArray.length(); j++) {
						JSONObject optionJsonObject = optionsArray
								.getJSONObject(j);
						OptionsItem optionsItem = new OptionsItem();
						optionsItem.optionId = optionJsonObject
								.getInt("optionid");
						optionsItem.optionName = optionJsonObject
								.getString("option");
						optionsItem.iQuestionId = optionJsonObject
								.getInt("qid");
						options.add(optionsItem);
					}
					optionsList.add(options);
				}
				JSONArray quesionArray = titleJsonArr
						.getJSONArray(titleJsonArr.length() - 1);
				split2_iQuestionsIDs = new String[quesionArray.length()];
				split_sQuestionsName = new String[quesionArray.length()];
				for (j = 0; j < quesionArray.length(); j++) {
					JSONObject questionObject = quesionArray.getJSONObject(j);
					split2_iQuestionsIDs[j] = String.valueOf(questionObject
							.getInt("id"));
					split_sQuestionsName[j] = questionObject.getString("title");
				}
				// The quiz starts at question 0, which is pushed as the first entry on the
				// question stack.
				optionIndex = 0;
				saveValueId.add(optionIndex);
				// Views are touched only in the handler, never on this worker thread.
				mHandler.sendEmptyMessage(MSG_REFRESH_UI);
			} catch (JSONException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(MSG_NET_ERR);
			}
		} else {
			mHandler.sendEmptyMessage(MSG_NET_ERR);
		}
	}

	public class XianshiWenTi_BaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return split_sValueTexts.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater layoutInflater = LayoutInflater
					.from(QuestionWebActivity.this);
			// Inflates a row and caches its views in a ViewHold tag; a recycled row reuses the
			// cached views.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.datilistview,
						null);
				viewHold = new ViewHold();
				viewHold.imageView_cell = (ImageView) convertView
						.findViewById(R.id.xianshiwentineirong_iv);
				viewHold.imageView_gou = (ImageView) convertView
						.findViewById(R.id.wenti_gou_iv);
				viewHold.textView = (TextView) convertView
						.findViewById(R.id.xianshiwentineirong_tv);
				viewHold.textView_bian = (TextView)convertView.findViewById(R.id.xianshiwentineirong_tv_bian);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}

			// Looks up the row's image by position, which relies on initData keeping the list
			// longer than the row count.
			viewHold.imageView_gou
					.setBackgroundResource(radio_tupian_list.get(position));
			viewHold.imageView_cell.setBackgroundResource(R.drawable.wenti_cell);
			// Option text is parsed as HTML and shown as styled spans.
			final Spanned span = Html.fromHtml(split_sValueTexts[position]);
			viewHold.textView.setText(span);
			viewHold.textView.setTextSize(
					(iWidth > iHeight ? iHeight : iWidth) / 25);
			viewHold.textView_bian.setText(span);
			viewHold.textView_bian.setTextSize(
					(iWidth > iHeight ? iHeight : iWidth) / 25);
			viewHold.textView_bian.getPaint().setStyle(Paint.Style.STROKE);
			viewHold.textView_bian.getPaint().setStrokeWidth(4);
			return convertView;
		}
		
	}

	class ViewHold {
		private ImageView imageView_cell;
		private ImageView imageView_gou;
		private TextView textView;
		private TextView textView_bian;
	}

	public View.OnClickListener mClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch ((Integer) v.getTag()) {
			case BTN_BACK:
				// Back restores the previous question's answer, so Next is enabled right away.
				setRightClickable();
				if (saveDianJi.size() > 0) {
					// Re-checks the previous choice; the later refresh only appends unchecked
					// entries, so this check survives it.
					ChangeRadioImg(saveDianJi.get(saveDianJi.size() - 1), true);
					iTempDianji = saveDianJi.get(saveDianJi.size() - 1);
				}
				// With commit visible, back stays on the final answer's question (its stack entry
				// is popped below), so only the final answer's choice is popped here.
				if (bIsVisi_btn_commit) {
					saveDianJi.remove(saveDianJi.size()-1);
					bIsVisi_btn_commit = false;
				} else if (saveDianJi.size() > 0) {
					saveDianJi.remove(saveDianJi.size() - 1);
				}
				bIsLeftVisible = false;
				// Pops the current question's index, leaving the previous question on top.
				saveValueId.remove(saveValueId.size() - 1);

				if (saveValueId.size() == 1) {
					setLeftUnClickable();
				}

				btn_Commit.setVisibility(View.GONE);
				// For example, the stack [0, 3] becomes [0] after Back, so optionIndex becomes 0
				// and the Back arrow is disabled.
				if (saveValueId.size() > 0) {
					optionIndex = saveValueId.get(saveValueId.size() - 1);
					mHandler.sendEmptyMessage(MSG_REFRESH_UI);
				}
				break;
			case BTN_COMMIT:

				Intent intent = new Intent(QuestionWebActivity.this,
						ResultWebActivity.class);
				// The final option's optionId is passed to the result screen as ResultID.
				intent.putExtra("ResultID",
						currentOptions.get(iTempDianji).optionId);
				intent.putExtra("stitle", stringExtra_categoryName);
				startActivity(intent);
				// Finishing the activity keeps it from showing again when the user leaves the
				// result screen.
				finish();
				break;
			case BTN_NEXT:
				// bIsLeftVisible is true after a final answer, and then Next replaces that answer's
				// choice and stack entry instead of adding new ones.
				if (!bIsLeftVisible) {// 按钮不可见的时候
					// This is the first Next on this question, so the choice is pushed as a new
					// entry.
					iDianJi = iTempDianji;
					saveDianJi.add(iDianJi);
				} else {
					saveDianJi.set(saveDianJi.size() - 1, iTempDianji);
					saveValueId.remove(saveValueId.size() - 1);
				}
				bIsAbleSelect = true;// 设置不能再选
				ChangeRadioImg(iTempDianji, true);// 改变图片
				Message msg = mHandler.obtainMessage();// 创建新消息
				msg.what = HANDLE_ZERO;

				// A next-question id of 0 marks a final answer.
				int iQid = currentOptions.get(iTempDianji).iQuestionId;

				if (iQid != 0) {
					for (int i = 0; i < split2_iQuestionsIDs.length; i++) {
						Log.v("qq", split2_iQuestionsIDs[i]
								+ "<-------split2_iQuestionsIDs[i]");
						// For example, a qid of 7 with ids ["5","7","9"] sets optionIndex to 1.
						if (iQid == Integer.valueOf(split2_iQuestionsIDs[i])) {
							optionIndex = i;
							msg.arg1 = 1;
							break;
						}
					}
				} else {
					msg.arg1 = 0;
				}
				// Pushed in both cases; for a final answer optionIndex is unchanged, so the top
				// entry repeats the current question.
				saveValueId.add(optionIndex);
				mHandler.sendMessage(msg);// 发送消息

				break;
			default:
				break;
			}
		}
	};

	/**
	 * The enable and disable helpers pair an arrow drawable with the matching clickable state.
	 */
	private void setLeftClickable() {
		btn_Back_Question.setBackgroundResource(R.drawable.btn_left_selector);
		btn_Back_Question.setClickable(true);
	}

	private void setRightClickable() {
		btn_Next_Question
				.setBackgroundResource(R.drawable.btn_right_selector);
		btn_Next_Question.setClickable(true);
	}

	private void setLeftUnClickable() {
		btn_Back_Question.setBackgroundResource(R.drawable.btn_left_hui);
		btn_Back_Question.setClickable(false);
	}

	private void setRightUnClickable() {
		btn_Next_Question.setBackgroundResource(R.drawable.btn_right_hui);
		btn_Next_Question.setClickable(false);
	}

	/**
	 * 当点击时的该变背景色
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Tapping any row enables Next.
		setRightClickable();
		ChangeRadioImg(arg2, true);// 改变图片
		iTempDianji = arg2;

		// Picking an option that leads onward while Commit is showing hides it; bIsLeftVisible
		// stays true, so Next still overwrites the last entries.
		if (currentOptions.get(iTempDianji).iQuestionId != 0) {
			if (bIsVisi_btn_commit) {
				bIsVisi_btn_commit = false;
				btn_Commit.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Checks at most one row and sets every other entry to unchecked; position must be a valid
	 * index when selected is true.
	 */
	public void ChangeRadioImg(int position, boolean selected) {
		if (selected) {
			radio_tupian_list.set(position, radio_tupian[1]);
		}
		for (int j = 0; j < radio_tupian_list.size(); j++) {
			if (j != position) {
				radio_tupian_list.set(j, radio_tupian[0]);
			}
		}
		// Redraws the rows so the list shows the updated images.
		xianshiwenti_baseAdapter.notifyDataSetChanged();
	}

}
