/*
 * Shows a list of test categories for the tab type given in the launching intent and opens the
 * question screen for the tapped one. onCreate reads the type, starts a background fetch of a JSON
 * category array and binds the adapter. The fetch parses ids and names, swaps them into two
 * parallel lists on the main thread and then signals mHandler. mHandler hides the progress bar and
 * either refreshes the list or shows an error toast. The two lists share indexes, so a row's
 * position picks both its displayed name and the id passed to the next screen.
 */
package cn.solrelin.entertainment.psychtest.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneWebActivity extends Activity implements
		AdapterView.OnItemClickListener
{

	/**
	 * Two distinct what codes that mHandler tells apart: a finished load versus a failed fetch or
	 * parse.
	 */
	private final int MSG_REFRESH_UI = 1000;
	private final int MSG_NET_ERR = 1001;

	/**
	 * Sent as itemsperpage with startindex fixed at 1, so a single request asks for up to 500
	 * categories and no later page is requested.
	 */
	private final int PAGE_NUM = 500;

	private String sUrl;
	private ListView oneactivity_lv;
	private ProgressBar progressBar;
	private OneActivityAdapter oneActivityAdapter;
	int iBalanceIndex = 0;
	/**
	 * Parallel to list_categoryId: index i in both holds the same category's name and id, and both
	 * are replaced together on the main thread.
	 */
	private List<String> listview_list = new ArrayList();
	private List<Integer> list_categoryId = new ArrayList();
	private ViewHold viewHold = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oneactivity);

		initView();

		Intent intent = getIntent();
		// The category type to load, which is 1 when the launcher supplies no tab_tag.
		int tagflag = intent.getIntExtra("tab_tag", 1);

		loadData(tagflag);

		oneActivityAdapter = new OneActivityAdapter();
		oneactivity_lv.setAdapter(oneActivityAdapter);

		oneactivity_lv.setOnItemClickListener(this);
		oneactivity_lv.setDivider(null);
	}

	private void initView()
	{
		oneactivity_lv = (ListView) findViewById(R.id.oneactivity_lv);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
	}

	private void loadData(int tagflag)
	{
		// When offline, no thread starts and the progress bar stays hidden; only a toast is shown.
		boolean flag = CommonUtilities.NetWorkStatus(this);
		if (flag)
		{
			// For example, tagflag 3 gives typeid=3&startindex=1&itemsperpage=500.
			sUrl = String
					.format("http://content.example/api/getcategoryapi.php?typeid=%d&startindex=1&itemsperpage=%d",
							tagflag, PAGE_NUM);
			new Thread()
			{
				public void run()
				{
					try
					{
						// Runs the blocking request off the main thread; getJson reports its
						// outcome through mHandler, but an exception reaching this catch sends no
						// message.
						getJson(sUrl);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				};
			}.start();
			// Shown once the thread has started; mHandler hides it again on either outcome.
			progressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			CommonUtilities.showTextToast(OneWebActivity.this,
					getString(R.string.networkstatus));
		}
	}

	// Updates the UI on the main thread once the category list has been loaded
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.what == MSG_REFRESH_UI)
			{
				progressBar.setVisibility(View.INVISIBLE);
				oneActivityAdapter.notifyDataSetChanged();
				// A fetch that parsed zero entries still refreshes the list and then reports the
				// data error.
				if (listview_list.size() == 0)
				{
					CommonUtilities.showTextToast(OneWebActivity.this,
							getString(R.string.dataerr));
				}
			}
			else if (msg.what == MSG_NET_ERR)
			{
				Log.v("qq", "MSG_NET_ERR");
				progressBar.setVisibility(View.INVISIBLE);
				CommonUtilities.showTextToast(OneWebActivity.this,
						getString(R.string.networkstatus));
			}
		};
	};

	private void getJson(String sUrl)
	{
		// A null array takes the MSG_NET_ERR branch, the same as a parse failure.
		JSONArray titleJsonArr = CommonUtilities.getJSONObjectByConn(sUrl);

		if (titleJsonArr != null)
		{
			try
			{
				// Filled here off the main thread and handed to the adapter's lists on the main
				// thread, so the list view never sees them change without a notification.
				final List<Integer> ids = new ArrayList<Integer>();
				final List<String> names = new ArrayList<String>();
				// Any entry that lacks either key, or holds a value of the wrong type, throws and
				// abandons the whole batch.
				for (int i = 0; i < titleJsonArr.length(); i++)
				{
					JSONObject titleJsonArryObj = titleJsonArr
							.getJSONObject(i);

					int categoryId = titleJsonArryObj
							.getInt(CommonUtilities.JSON_TOTAL_CATEGORYID);
					String categoryName = titleJsonArryObj
							.getString(CommonUtilities.JSON_TOTAL_CATEGORYNAME);
					ids.add(categoryId);
					names.add(categoryName);
				}
				// The runnable and the later message both go to the main thread's queue, so the
				// lists are swapped before MSG_REFRESH_UI calls notifyDataSetChanged.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (list_categoryId.size() != 0)
						{
							list_categoryId.clear();
						}

						if (listview_list.size() != 0)
						{
							listview_list.clear();
						}
						list_categoryId.addAll(ids);
						listview_list.addAll(names);
					}
				});
				// The refresh is sent only after every entry has parsed. On a JSONException the
				// lists are left as they were and the network error is shown.
				mHandler.sendEmptyMessage(MSG_REFRESH_UI);

			}
			catch (JSONException e)
			{
				e.printStackTrace();
				mHandler.sendEmptyMessage(MSG_NET_ERR);
			}
		}
		else
		{
			mHandler.sendEmptyMessage(MSG_NET_ERR);
		}

	}

	public class OneActivityAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return listview_list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = LayoutInflater.from(OneWebActivity.this);
			// Inflates the row and caches its two TextViews in a tag only for a new row; a
			// recycled row reuses its stored ViewHold.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.one_listview1, null);
				viewHold = new ViewHold();

				viewHold.textView = (TextView) convertView
						.findViewById(R.id.oneactivity_tv);
				viewHold.textViewBian = (TextView) convertView
						.findViewById(R.id.oneactivity_tv_bian);
				convertView.setTag(viewHold);
			}
			else
			{
				viewHold = (ViewHold) convertView.getTag();
			}

			// textViewBian shows the same name drawn as a 4-pixel stroke rather than filled, and
			// this paint setting is applied on every bind, whether the row is new or recycled.
			viewHold.textViewBian.getPaint().setStyle(Paint.Style.STROKE);
			viewHold.textViewBian.getPaint().setStrokeWidth(4);

			viewHold.textView.setText(listview_list.get(position) + "");
			viewHold.textView.setTextSize(20);
			viewHold.textViewBian.setText(listview_list.get(position) + "");
			viewHold.textViewBian.setTextSize(20);
			return convertView;
		}
	}

	class ViewHold
	{
		public ImageView imageview;
		public TextView textView;
		public TextView textViewBian;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		iBalanceIndex = position;

		Intent intent = new Intent(OneWebActivity.this,
				QuestionWebActivity.class);

		// The position indexes both parallel lists, which stay the same length because they are
		// always filled together.
		intent.putExtra("categoryId", list_categoryId.get(position));
		intent.putExtra("categoryName", listview_list.get(position));
		startActivity(intent);
	}

}
