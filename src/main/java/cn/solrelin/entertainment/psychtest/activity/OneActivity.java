/*
 * Reads category group 1 from the database and splits it into two parallel lists: names separated
 * by '#' and numeric ids separated by ','. It shows the names in a ListView with outlined text.
 * Tapping a row opens QuestionActivity with that row's id and name. onCreate must split and fill
 * both lists before the adapter is attached, because getCount reads listview_list.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.entity.CategoryEntity;
import cn.solrelin.entertainment.psychtest.utils.MyDatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class OneActivity extends Activity implements OnItemClickListener {
	/**
	 * Set to the position of the last tapped row.
	 */
	int iBalanceIndex = 0;
	/**
	 * Parallel to sSplit_categoryId: onItemClick reads both lists at the same index, so the two
	 * splits need equal counts.
	 */
	private String[] sSplits_categoryName;
	private String[] sSplit_categoryId;
	private List<String> listview_list = new ArrayList<String>();
	private OneActivityAdapter oneActivityAdapter;
	private ListView oneactivity_lv;
	private List<Integer> list_categoryId = new ArrayList<Integer>();
	private ViewHold viewHold = null;
	private static final int TABLE_LOVE_ID = 1;
	private MyDatabaseOpenHelper myDatabaseOpenHelper;

	private void initView() {
		oneactivity_lv = (ListView) findViewById(R.id.oneactivity_lv);
	}

	private void initData() {
		for (int i = 0; i < sSplits_categoryName.length; i++) {
			listview_list.add(sSplits_categoryName[i]);
		}
		for (int i = 0; i < sSplit_categoryId.length; i++) {
			// Each piece must be a plain integer, so "3,7" gives [3, 7], while a piece such as an
			// empty string makes parseInt throw NumberFormatException.
			list_categoryId.add(Integer.parseInt(sSplit_categoryId[i]));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.oneactivity);
		initView();
		myDatabaseOpenHelper = new MyDatabaseOpenHelper(this);
		CategoryEntity entity = myDatabaseOpenHelper
				.getStringValue(TABLE_LOVE_ID);
		// String.split drops trailing empty pieces, so "Love#Work#" yields two names, not three.
		sSplits_categoryName = entity.stringBuffer.toString().split("#");
		sSplit_categoryId = entity.intButtfer.toString().split(",");
		initData();
		Log.d("onCreate_one", "oncreate");

		oneActivityAdapter = new OneActivityAdapter();
		oneactivity_lv.setAdapter(oneActivityAdapter);
		oneactivity_lv.setOnItemClickListener(this);
		oneactivity_lv.setDivider(null);

	}

	public class OneActivityAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return listview_list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the name; callers must look the name up in
			// listview_list.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final LayoutInflater inflater = LayoutInflater
					.from(OneActivity.this);
			// Only a freshly inflated row looks up its TextViews; a recycled row reuses the holder
			// stored in its tag.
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
			// The paint is restyled on every bind, turning the bian copy into a 4-pixel stroke
			// outline, while the plain copy keeps its normal fill.
			viewHold.textViewBian.getPaint().setStyle(Paint.Style.STROKE);
			viewHold.textViewBian.getPaint().setStrokeWidth(4); 

			viewHold.textView.setText(listview_list.get(position) + "");
			viewHold.textView.setTextSize(20);
			viewHold.textViewBian.setText(listview_list.get(position) + "");
			viewHold.textViewBian.setTextSize(20);
			return convertView;
		}

	}

	class ViewHold {
		public TextView textView;
		public TextView textViewBian;
		public ImageView imageview;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		iBalanceIndex = arg2;
		Intent intent = new Intent(OneActivity.this, QuestionActivity.class);
		// Stored as an Integer extra, so the receiver must read it as an int.
		intent.putExtra("categoryId", list_categoryId.get(arg2));
		intent.putExtra("categoryName", listview_list.get(arg2));
		startActivity(intent);

	}
}
