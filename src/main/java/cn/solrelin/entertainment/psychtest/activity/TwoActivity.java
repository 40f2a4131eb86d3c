/*
 * Loads one category type's test names and ids through the database helper, lists the names, and
 * opens QuestionActivity for the tapped entry. onCreate splits the entity's '#'-separated names
 * and ','-separated ids into arrays, and initData copies them into two lists that must stay
 * aligned by position. The adapter and the click handler both read those lists by row position,
 * and getTypeId decides which category type is loaded.
 */
package cn.solrelin.entertainment.psychtest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.entity.CategoryEntity;
import cn.solrelin.entertainment.psychtest.utils.MyDatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class TwoActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView oneactivity_lv;
	int iBalanceIndex = 0;
	private MyDatabaseOpenHelper myDatabaseOpenHelper;
	private static final int TABLE_XINGGE_ID = 2;
	private String[] sSplits_categoryName;
	private String[] sSplit_categoryId;
	private List<String> listview_list = new ArrayList<String>();
	private List<Integer> list_categoryId = new ArrayList<Integer>();
	private OneActivityAdapter oneActivityAdapter;
	/**
	 * A single holder field shared by every getView call, pointing at the holder of whichever row
	 * was bound last.
	 */
	private ViewHold viewHold = null;

	private void initView() {
		oneactivity_lv = (ListView) findViewById(R.id.oneactivity_lv);
	}

	private void initData() {
		// Requires both split arrays to be set first, which onCreate does before calling this.
		for (int i = 0; i < sSplits_categoryName.length; i++) {
			listview_list.add(sSplits_categoryName[i]);
		}
		for (int i = 0; i < sSplit_categoryId.length; i++) {
			// Each id piece must be numeric or parseInt throws NumberFormatException; for example
			// "12,15" becomes [12, 15].
			list_categoryId.add(Integer.parseInt(sSplit_categoryId[i]));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oneactivity);
		initView();
		myDatabaseOpenHelper = new MyDatabaseOpenHelper(TwoActivity.this);
		// Calls getTypeId() rather than the constant, so an overriding subclass loads a different
		// category.
		CategoryEntity categoryEntity = myDatabaseOpenHelper
				.getStringValue(getTypeId());
		// For example, names "A#B" split into ["A", "B"]; the name at index i pairs with the id at
		// index i.
		sSplits_categoryName = categoryEntity.stringBuffer.toString().split("#");
		sSplit_categoryId = categoryEntity.intButtfer.toString().split(",");
		System.out.println(sSplits_categoryName.length + "DDDDDDDDDDDDDDDDDDDD");
		System.out.println(sSplit_categoryId.length);
		initData();
		Log.d("onCreate_one", "oncreate");
		oneActivityAdapter = new OneActivityAdapter();
		oneactivity_lv.setAdapter(oneActivityAdapter);
		oneactivity_lv.setOnItemClickListener(this);
		// A null divider removes the separator lines between rows.
		oneactivity_lv.setDivider(null);
	}

	/**
	 * The category type this list shows; ThreeActivity shows another one the same way.
	 */
	protected int getTypeId() {
		return TABLE_XINGGE_ID;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		iBalanceIndex = position;
		Intent intent = new Intent(TwoActivity.this, QuestionActivity.class);
		// The tapped position indexes both lists, so a name list longer than the id list would
		// fail here.
		intent.putExtra("categoryId", list_categoryId.get(position));
		intent.putExtra("categoryName", listview_list.get(position));
		startActivity(intent);
	}

	public class OneActivityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listview_list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the category name.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(TwoActivity.this);
			// A recycled row already carries its holder in its tag, so findViewById runs only for
			// newly inflated rows.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.one_listview1, null);

				viewHold = new ViewHold();
				viewHold.textView = (TextView) convertView
						.findViewById(R.id.oneactivity_tv);
				viewHold.textViewBian = (TextView) convertView
						.findViewById(R.id.oneactivity_tv_bian);

				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}
			viewHold.textViewBian.getPaint().setStyle(Paint.Style.STROKE); // 定义空心的样式
			viewHold.textViewBian.getPaint().setStrokeWidth(4); // 设置空心画笔粗细
			// Both views get the same text and size so the stroked copy matches the plain one.
			viewHold.textView.setText(listview_list.get(position) + "");
			viewHold.textView.setTextSize(20);
			viewHold.textViewBian.setText(listview_list.get(position) + "");
			viewHold.textViewBian.setTextSize(20);
			return convertView;
		}

	}

	class ViewHold {
		public ImageView imageview;
		public TextView textView;
		public TextView textViewBian;
	}

}
