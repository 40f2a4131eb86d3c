/*
 * Runs a branching question test for the category passed in the Intent. onCreate loads the first
 * question. Tapping an option marks it and enables Next. Next records the choice and posts a
 * message whose handler either loads the question that option points to or, when the option's next
 * qid is 0, looks up the result and shows the commit button. The handler, the button listener and
 * the adapter share the current option, qid and result-id arrays and two stacks: saveDianJi of
 * chosen option indexes and saveValueId of each shown question's value ids, which Back pops to
 * rebuild the earlier question.
 */
package cn.solrelin.entertainment.psychtest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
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
import android.widget.TextView;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.entity.MentalEntity;
import cn.solrelin.entertainment.psychtest.entity.ValueEntity;
import cn.solrelin.entertainment.psychtest.utils.MyDatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 回答问题的界面
 */
public class QuestionActivity extends Activity implements
		AdapterView.OnItemClickListener {
	/* 获取父亲传进来的值 */
	private int intExtra_categoryId; // 获取categoryId
	private String stringExtra_categoryName; // categoryName
	/* 测试题目 */
	private String[] split_sQuestions;
	/* testid(),用来获得valueid  */
	private String[] split2_iTestIds; 
	/* 测试选项文字 */
	private String[] split_sValueTexts; 
	/* 测试qid */
	private String[] split_iQids; 
	/* 测试resultId */
	private String[] split_sResultIds; 

	// 题目标题textView
	private TextView tital_tv;
	/**
	 * Each "_bian" TextView carries the same text as its partner, drawn as a 4-pixel stroke
	 * outline, so both must always be set together.
	 */
	private TextView tital_tv_bian;
	// 题目textView
	private TextView xianshitimu_tv;
	private TextView xianshitimu_tv_bian;
	// 题目选项ListView
	private ListView xianshixuanxiang_lv;
	// 屏幕宽度
	private int iWidth;
	// 屏幕高度
	private int iHeight;

	/**
	 * Set true by Next just before the handler message is posted and cleared again by the handler.
	 */
	private boolean bIsAbleSelect;
	// 创建DisplayMetrics对象
	private DisplayMetrics dm;
	// 创建按钮
	private Button btn_Commit, // 创建查看结果按钮
			btn_Back_Question, // 创建返回上一题按钮
			btn_Next_Question; // 创建进入下一题按钮
	/**
	 * These are the tag values given to the three buttons in onCreate; mClick parses the tag back
	 * to an int to choose its case.
	 */
	private static final int BTN_COMMIT = 1, BTN_BACK = 0, BTN_NEXT = 2;
	// 问题选项的图片数据
	private List<Integer> radio_tupian_list = new ArrayList<Integer>();
	// 整数 radio_tupian为ListView中用到的选项的圆圈图片
	private int[] radio_tupian = { R.drawable.wenti_cell, R.drawable.wenti_gou };
	// 创建XianshiWenTi_BaseAdapter对象(为ListView的适配器)
	private XianshiWenTi_BaseAdapter xianshiwenti_baseAdapter;
	// 创建复用的临时参数
	private int balanceIndex = 0;
	// 测试结果
	private ValueEntity stringResult;
	// 列表项的ViewHold缓存
	private ViewHold viewHold = null;
	// 返回问题界面是否显示左箭头
	private boolean bIsLeftVisible = false;
	// 缓存用户的选项
	private List<Integer> saveDianJi = new ArrayList<Integer>();
	// 创建保存valuId的缓存
	private List<String[]> saveValueId = new ArrayList<String[]>();
	// 创建MyDatabaseOpenHelper对象
	private MyDatabaseOpenHelper myDatabaseOpenHelper;
	// 处理结束的标记
	private static final int QUESTION_END = 0;
	public static final int HANDLE_ZERO = 0;
	public static final int HANDLE_TWO = 2;
	/**
	 * iTempDianji is the option last tapped or restored by Back; it indexes split_iQids,
	 * split_sResultIds and the value-id arrays, so all of these must follow the same option order.
	 */
	private int iDianJi, // 表示点击的哪一个选项Item
			iTempDianji; // 当前选中但尚未提交的Item
	// 是否显示提交按钮
	private boolean bIsVisi_btn_commit = false;
	
	/**
	 * 处理点击下一题后显示文字的Handler
	 */
	private Handler mHandler = new Handler() {
		// Runs on the main thread after Next returns and branches on the next qid stored for the
		// chosen option.
		public void handleMessage(Message msg) {
			if (msg.what == QUESTION_END) {
				// A nonzero qid means another question follows; the old split_iQids is read here
				// before it is replaced below.
				if (Integer.parseInt(split_iQids[iTempDianji]) != 0) {
					MentalEntity stringQuestion = myDatabaseOpenHelper
							.getStringQuestion1(Integer
									.parseInt(split_iQids[iTempDianji]));
					
					// Only the first comma-separated field is shown as the question text.
					split_sQuestions = stringQuestion.stringBuffer.toString()
							.split(",");
					Spanned fromHtml = Html.fromHtml(split_sQuestions[0]);
					xianshitimu_tv.setText(fromHtml);
					xianshitimu_tv_bian.setText(fromHtml);
					ValueEntity stringValueText = myDatabaseOpenHelper.getStringValueText(Integer.parseInt(split_iQids[iTempDianji]));
					Spanned fromHtml2 = Html.fromHtml(stringValueText.bufferValueText.toString());
					// The HTML is decoded to plain text before splitting, so "A#B#C" yields three
					// options.
					split_sValueTexts = fromHtml2.toString().split("#");
					// Appends length+1 unchecked markers to radio_tupian_list without clearing it,
					// so the list keeps at least one entry per option.
					initData();
					/*
					 * 将所有选项恢复为未选中状态，避免上一题的选中状态带到下一题
					 */
					ChangeRadioImg(-1, false);
					// 刷新适配器
					xianshiwenti_baseAdapter.notifyDataSetChanged();
					// Value ids are pushed only in this branch, so the final result step adds no
					// saveValueId entry.
					ValueEntity valueId = myDatabaseOpenHelper.getValueId(Integer.parseInt(split_iQids[iTempDianji]));
					String[] value_array = valueId.bufferValue.toString().split(",");
					// 将value_array数据添加到一个数组集合(List)中
					saveValueId.add(value_array);
					// Reads the previous question's result ids, because split_sResultIds is
					// replaced only below, and only once more than six choices are stored.
					if (!(split_sResultIds == null) && saveDianJi.size() > 6) {
						stringResult = myDatabaseOpenHelper.getStringResult(Integer.parseInt(split_sResultIds[iTempDianji]));
					}
					ValueEntity stringResultId = myDatabaseOpenHelper.getStringResultId(Integer.parseInt(split_iQids[iTempDianji]));
					// 保存本题各选项对应的结果id和下一题的qid
					split_sResultIds = stringResultId.bufferValue.toString().split(",");
					// Qids are replaced last because every lookup above still needs the old array.
					split_iQids = stringValueText.bufferQid.toString().split(",");
					// 恢复按钮的状态(一般用作于在正常的点击ListIte条目上去)
					setLeftClickable();
					setRightUnClickable();
					btn_Commit.setVisibility(View.GONE);
					bIsLeftVisible = false;
					bIsAbleSelect = false;
					bIsVisi_btn_commit = false;
				} else if (Integer.parseInt(split_iQids[iTempDianji]) == 0) {
					/*
					 * 没有下一题时查询测试结果
					 */
					// 没有结果id时，通过第一题的valueId查询结果
					if (split_sResultIds == null) {
						// A null split_sResultIds means no question has been loaded since
						// onCreate, so the first test's value id at the chosen index finds the
						// result.
						ValueEntity valueId = myDatabaseOpenHelper
								.getValueId(Integer.parseInt(split2_iTestIds[0]));
						String[] value_array = valueId.bufferValue.toString()
								.split(",");
						stringResult = myDatabaseOpenHelper
								.getResultByValue(Integer
										.parseInt(value_array[iTempDianji]));
					} else {
						// Otherwise the current question's result id at the chosen index is used.
						stringResult = myDatabaseOpenHelper.getStringResult(Integer
								.parseInt(split_sResultIds[iTempDianji]));
					}
					// 设置右按钮不可点击
					setRightUnClickable();
					// The last question stays on screen; tapping another option re-enables Next,
					// which then replaces the stored final choice.
					btn_Commit.setVisibility(View.VISIBLE);
					// Marks the result state. Next replaces the stored final choice instead of adding
					// one, and Back drops two stored choices instead of one.
					bIsLeftVisible = true;
					bIsAbleSelect = false;
					// 显示BTN_COMMIT按钮
					bIsVisi_btn_commit = true;
				}
			}
		}
	};

	/** 点击按钮的处理 */
	public View.OnClickListener mClick = new View.OnClickListener() {
		public void onClick(View v) {
			// 获取按钮的Tag值
			int intTag = Integer.parseInt(v.getTag().toString());
			switch (intTag) {
			// stringResult is set in the handler's final branch, the only place that shows this
			// button; only the first comma field of its text is passed on.
			case BTN_COMMIT:
				// 取出结果文字
				String[] split_sResults = stringResult.bufferResult
						.toString().split(",");
				Intent intent = new Intent(QuestionActivity.this,
						ResultActivity.class);
				/*
				 * 向ResultActivity传递结果和标题
				 */
				intent.putExtra("Result", split_sResults[0]);
				// The category title shown here becomes the result screen's title.
				intent.putExtra("stitle", tital_tv.getText().toString());
				// 启动
				QuestionActivity.this.startActivity(intent);
				// 关闭当前测试活动
				QuestionActivity.this.finish();
				break;
			// 点击向上一个问题的按钮状态返回
			case BTN_BACK:
				// 设置下一个问题按钮可点击和背景状态
				setRightClickable();
				// Example: after answers a then b with the commit button shown, saveDianJi is [a,
				// b], so index size-2 restores a.
				if (saveDianJi.size() > 0) {
					// Marks the earlier question's stored choice and makes it current again, so Next
					// can resend it without a new tap. In the result state the latest stored choice is
					// the final answer, so the earlier question's is the one before it.
					// 恢复上一次选中的选项
					iTempDianji = saveDianJi.get(saveDianJi.size() - (bIsVisi_btn_commit ? 2 : 1));
					ChangeRadioImg(iTempDianji, true);
				}
				// Continuing the example, both entries are removed, leaving [], and saveValueId
				// drops v2 so question 1 is rebuilt from v1.
				if (bIsVisi_btn_commit) {
					// 处于查看结果状态时需要多移除一个保存的选项
					saveDianJi.remove(saveDianJi.size() - 1);
					saveDianJi.remove(saveDianJi.size() - 1);
					bIsVisi_btn_commit = false;
				} else {
					if (saveDianJi.size() > 0) {
						saveDianJi.remove(saveDianJi.size() - 1);
					}
				}
				bIsLeftVisible = false;
				// 移除当前题目的valueId
				saveValueId.remove(saveValueId.size() - 1);
				// With one entry left the first question is showing, so Back is disabled.
				if (saveValueId.size() == 1) {
					setLeftUnClickable();
				}
				btn_Commit.setVisibility(View.GONE);
				if (saveValueId.size() > 0) {
					// 根据上一题的valueId还原题目和选项
					String[] sValue_array1 = saveValueId.get(saveValueId.size() - 1);
					// The restored question's value ids are its result ids again.
					split_sResultIds = sValue_array1;
					// Maps the question's first value id back to its test id, then repeats the
					// text and option lookups used in onCreate.
					ValueEntity testIdByValue = myDatabaseOpenHelper
							.getTestIdByValue(Integer.parseInt(sValue_array1[0]));
					String[] split_testId = testIdByValue.bufferTestId
							.toString().split(",");
					MentalEntity stringQuestion = myDatabaseOpenHelper
							.getStringQuestion1(Integer
									.parseInt(split_testId[0]));
					Spanned fromHtml = Html.fromHtml(stringQuestion.stringBuffer
							.toString().split(",")[0]);
					xianshitimu_tv.setText(fromHtml);
					xianshitimu_tv_bian.setText(fromHtml);
					ValueEntity stringValueText = myDatabaseOpenHelper
							.getStringValueText(Integer
									.parseInt(split_testId[0]));
					Spanned fromHtml2 = Html.fromHtml(stringValueText.bufferValueText
							.toString());
					split_sValueTexts = fromHtml2.toString().split("#");
					// The marker list is not rebuilt here, so the option restored above stays
					// checked.
					xianshiwenti_baseAdapter.notifyDataSetChanged();
					/** 重新赋值qid */
					split_iQids = stringValueText.bufferQid.toString().split(",");
				}
				break;
			/*
			 * 点击向下一个问题的按钮状态返回
			 */
			case BTN_NEXT:
				/*
				 * 显示提交按钮后再次点击时，不重复保存选项，而是替换最后保存的选项
				 */
				if (!bIsLeftVisible) {
					// On the normal path the choice is pushed; in the result state the last entry
					// is overwritten so the stack does not grow.
					iDianJi = iTempDianji;
					// 向下个问题之前,向存储id的缓存中添加一个
					saveDianJi.add(Integer.valueOf(iDianJi));
				} else {
					saveDianJi.set(saveDianJi.size() - 1, Integer.valueOf(iTempDianji));
				}
				// The handler runs after this click returns, so the options stay on screen checked
				// until it reloads them.
				bIsAbleSelect = true;
				// Shows the chosen option as checked before the handler loads the next question.
				ChangeRadioImg(iTempDianji, true);
				// 用来保存iTempDianji的选中状态
				balanceIndex = iTempDianji;
				// 发送处理消息
				mHandler.sendEmptyMessage(QUESTION_END);
				break;
			}
		}
	};

	/**
	 * 绑定控件并设置文字大小和描边
	 */
	private void initView() {
		// 绑定Title文字
		tital_tv = (TextView) findViewById(R.id.tital_tv);
		tital_tv_bian = (TextView) findViewById(R.id.tital_tv_bian);
		// The size is the smaller screen side divided by 20 in integer math, in sp; for 720x1280
		// that is 36.
		tital_tv.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 20);
		tital_tv_bian.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 20);
		// 实现文字描边效果
		tital_tv_bian.getPaint().setStyle(Paint.Style.STROKE);
		tital_tv_bian.getPaint().setStrokeWidth(4f);
		// 绑定问题文字
		xianshitimu_tv = (TextView) findViewById(R.id.xianshitimu_tv);
		xianshitimu_tv_bian = (TextView) findViewById(R.id.xianshitimu_tv_bian);
		xianshitimu_tv
				.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 22);
		xianshitimu_tv_bian.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 22);
		xianshitimu_tv_bian.getPaint().setStyle(Paint.Style.STROKE);
		xianshitimu_tv_bian.getPaint().setStrokeWidth(4f);
		// 绑定问题选项
		/*
		 * * @setDivider(null):去除ListView自带的分割线
		 */
		xianshixuanxiang_lv = (ListView) findViewById(R.id.xianshixuanxiang_lv);
		// Removes the list's built-in divider lines between options.
		xianshixuanxiang_lv.setDivider(null);
		// 绑定返回上一题按钮
		btn_Back_Question = (Button) findViewById(R.id.left_question_button);
		// 绑定查看下一题按钮
		btn_Next_Question = (Button) findViewById(R.id.right_question_button);
		// 绑定选择提交按钮
		btn_Commit = (Button) findViewById(R.id.commit_button);
	}

	/**
	 * 向ListVIew的适配器中添加数据
	 */
	private void initData() {
		// Called again for each new question, so this loop adds to the existing markers.
		for (int i = 0; i < split_sValueTexts.length + 1; i++) {
			radio_tupian_list.add(Integer.valueOf(R.drawable.wenti_cell));
		}
	}

	/**
	 * 程序入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, and setContentView before any
		// findViewById in initView.
		super.onCreate(savedInstanceState);
		// 去除标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.datideactivity);
		// 创建DisplayMeters对象
		dm = new DisplayMetrics();
		// 获取屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		myDatabaseOpenHelper = new MyDatabaseOpenHelper(this);
		/*
		 * 获取父亲传进来的值
		 */
		Intent intent = getIntent();
		// A missing categoryId falls back to 0.
		intExtra_categoryId = intent.getIntExtra("categoryId", 0);
		stringExtra_categoryName = intent.getStringExtra("categoryName");
		/*
		 * 获取question内容（由question--->get到--->(testid,values)）
		 */
		MentalEntity stringQuestion = myDatabaseOpenHelper
				.getStringQuestion(intExtra_categoryId);
		split_sQuestions = stringQuestion.stringBuffer.toString().split(",");
		// Question texts and test ids are parallel comma-separated lists; only index 0 is used.
		split2_iTestIds = stringQuestion.intButtfer.toString().split(",");
		/*
		 * testid所的valuleName顺便赋值qid
		 */
		ValueEntity stringValueText = myDatabaseOpenHelper.getStringValueText(Integer.parseInt(split2_iTestIds[0]));
		// 分割结果到数组中
		split_sValueTexts = stringValueText.bufferValueText.toString().split("#");
		// 各选项对应的下一题qid
		split_iQids = stringValueText.bufferQid.toString().split(",");
		/*
		 * 提前从数据库得到valueid，返回上一题时取出
		 */
		ValueEntity valueId = myDatabaseOpenHelper.getValueId(Integer
				.parseInt(split2_iTestIds[0]));
		// This first saveValueId entry is the first question; Back disables itself when only it
		// remains.
		String[] value_array = valueId.bufferValue.toString().split(",");
		// 将value_array数据添加到一个数组集合(List)中
		saveValueId.add(value_array);
		// 获取该设备的分辨率
		/** 此方法已过期 */
		iHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		/** 此方法已过期 */
		iWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		// 绑定控件
		initView();
		// 初始化数据
		initData();
		// Html.fromHtml]：将字符串转换成Spanned对象
		Spanned fromHtml = Html.fromHtml(split_sQuestions[0]);
		// The category name becomes the title in both title views.
		Spanned fromHtml2 = Html.fromHtml(stringExtra_categoryName);
		// 将spanned对象的文字绑定到控件中
		xianshitimu_tv.setText(fromHtml);
		xianshitimu_tv_bian.setText(fromHtml);
		tital_tv.setText(fromHtml2);
		tital_tv_bian.setText(fromHtml2);
		// 初始化XianshiWenTi_BaseAdapter适配器
		xianshiwenti_baseAdapter = new XianshiWenTi_BaseAdapter();
		// 设置适配器
		xianshixuanxiang_lv.setAdapter(xianshiwenti_baseAdapter);
		
		/** 绑定ListView监听事件 */
		if (!bIsAbleSelect) {
			// 添加设置ListView选项监听
			xianshixuanxiang_lv.setOnItemClickListener(this);
		}	
		/** 设置按钮监听事件 */
		btn_Back_Question.setTag(BTN_BACK);
		btn_Next_Question.setTag(BTN_NEXT);
		btn_Commit.setTag(BTN_COMMIT);
		btn_Back_Question.setOnClickListener(mClick);
		// Both arrows start disabled; the first option tap enables Next.
		btn_Next_Question.setOnClickListener(mClick);
		// 设置左按钮不可点击
		setLeftUnClickable();
		// 设置右按钮不可点击
		setRightUnClickable();
		btn_Commit.setOnClickListener(mClick);
		btn_Commit.setVisibility(View.GONE);
	}

	/**
	 * 设置左按钮可点击且设置背景状态
	 */
	private void setLeftClickable() {
		// 设置可点击状态
		btn_Back_Question.setClickable(true);
		// 设置按钮背景状态
		btn_Back_Question.setBackgroundResource(R.drawable.btn_left_selector);
	}

	/**
	 * 设置右按钮为可点击状态且设置背景状态
	 */
	private void setRightClickable() {
		btn_Next_Question.setClickable(true);
		// The clickable flag and the background drawable are always changed together so the button
		// looks as it behaves.
		btn_Next_Question.setBackgroundResource(R.drawable.btn_right_selector);
	}

	/**
	 * 设置左按钮不可点击且设置背景状态
	 */
	private void setLeftUnClickable() {
		btn_Back_Question.setClickable(false);
		btn_Back_Question.setBackgroundResource(R.drawable.btn_left_hui);
	}

	/**
	 * 设置右按钮为不可点击状态且设置背景状态
	 */
	private void setRightUnClickable() {
		btn_Next_Question.setClickable(false);
		btn_Next_Question.setBackgroundResource(R.drawable.btn_right_hui);
	}

	/**
	 * 点击选项的处理
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// item被点击之后，恢复右按钮的状态
		setRightClickable();
		// 设置被选中的Item样式(选中为true)
		ChangeRadioImg(arg2, true);
		// 用来保存arg2的选中状态
		iTempDianji = arg2;
	}

	/**
	 * 刷新item样式，选中index对应的选项，其他选项恢复为未选中状态
	 * @param index 被点击的选项位置
	 * @param isSelect 选中为true,未选中为false
	 */
	public void ChangeRadioImg(int index, boolean isSelect) {
		// With isSelect true, index must lie within radio_tupian_list; index -1 with false marks
		// every option unchecked.
		if (isSelect) {
			// 刷新当前被点击条目的图片状态(选中的图片id,选中状态)
			radio_tupian_list.set(index, radio_tupian[1]);
		}
		// 将之前点击的Item的状态变为图片id的未点中状态
		for (int j = 0; j < radio_tupian_list.size(); j++) {
			// Example: index 2 checks marker 2 and resets every other marker to the unchecked
			// image.
			if (j != index)
			// 点击某一条记录时，需要将其他所有条目进行未选中状态刷新成没状态
				radio_tupian_list.set(j, radio_tupian[0]);
		}
		// 刷新适配器
		xianshiwenti_baseAdapter.notifyDataSetChanged();
	}

	/**
	 * 列表项控件缓存
	 */
	class ViewHold {
		/**
		 * The single ViewHold field is reassigned on each getView call, holding whichever row was
		 * built last.
		 */
		private ImageView imageView_cell;
		private ImageView imageView_gou;
		private TextView textView;
		private TextView textView_bian;
	}

	/**
	 * The row count comes from the option texts and each row's mark comes from radio_tupian_list
	 * at the same position.
	 */
	public class XianshiWenTi_BaseAdapter extends BaseAdapter {
		public int getCount() {
			// 选项数量
			return split_sValueTexts.length;
		}

		public Object getItem(int position) {
			// 返回Item的位置
			return position;
		}

		public long getItemId(int position) {
			// 获取Item的id
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater
					.from(QuestionActivity.this);
			/*
			 * 定义ViewHold对象
			 */
			if (convertView == null) {
				// New rows are inflated and cached by tag; recycled rows reuse their cached views.
				convertView = inflater.inflate(R.layout.datilistview,
						null);
				viewHold = new ViewHold();
				viewHold.imageView_cell = (ImageView) convertView
						.findViewById(R.id.xianshiwentineirong_iv);
				viewHold.imageView_gou = (ImageView) convertView
						.findViewById(R.id.wenti_gou_iv);
				viewHold.textView = (TextView) convertView
						.findViewById(R.id.xianshiwentineirong_tv);
				viewHold.textView_bian = (TextView) convertView
						.findViewById(R.id.xianshiwentineirong_tv_bian);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}
			/*
			 * 设置ListView图片
			 */
			viewHold.imageView_gou.setBackgroundResource(radio_tupian_list
					.get(position));
			// 选项底图
			viewHold.imageView_cell.setBackgroundResource(radio_tupian[0]);
			// 设置测试条目文本

			Spanned fromHtml = Html.fromHtml(split_sValueTexts[position]);
			viewHold.textView.setText(fromHtml);
			viewHold.textView
					.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 25);
			viewHold.textView_bian.setText(fromHtml);
			viewHold.textView_bian
					.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 25);
			viewHold.textView_bian.getPaint().setStyle(Paint.Style.STROKE);
			viewHold.textView_bian.getPaint().setStrokeWidth(4f);
			return convertView;
		}
	}

}
