/*
 * Builds a full-screen tab container with three tabs. Each tab's indicator is inflated from its
 * own layout, and each tab's content is a separate embedded activity: OneActivity, TwoActivity and
 * ThreeActivity. Tab tags "tab1" to "tab3" identify the tabs.
 */
package cn.solrelin.entertainment.psychtest.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;

import cn.solrelin.entertainment.psychtest.R;

public class XinLCSActivity extends TabActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题    
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		//取消状态栏 
		getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN ,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// The title and fullscreen settings come first because requestWindowFeature must be called
		// before setContentView.
		setContentView(R.layout.tabhost);
		TabHost tabHost = getTabHost();
		// 添加选项卡1
		LayoutInflater inflaterTab1 = LayoutInflater.from(this);
		tabHost.addTab(tabHost
				.newTabSpec("tab1")
				.setIndicator(
						inflaterTab1.inflate(R.layout.tabview1, null))
				.setContent(new Intent(this,OneActivity.class)));
		
		// 添加选项卡2
		LayoutInflater inflaterTab2 = LayoutInflater.from(this);
		tabHost.addTab(tabHost
				.newTabSpec("tab2")
				.setIndicator(
						inflaterTab2.inflate(R.layout.tabview2, null))
				.setContent(new Intent(this,TwoActivity.class)));
		
		// 添加选项卡3
				LayoutInflater inflaterTab3 = LayoutInflater.from(this);
				tabHost.addTab(tabHost
						.newTabSpec("tab3")
						.setIndicator(
								inflaterTab3.inflate(R.layout.tabview3, null))
						.setContent(new Intent(this, ThreeActivity.class)));
	}

	

	public View createTabContent(String tag) {
		return null;
	}
}
