/*
 * Builds a full-screen tab screen with four tabs, each running OneWebActivity with a "tab_tag"
 * extra of 1 to 4 and an indicator view inflated from its own layout.
 */
package cn.solrelin.entertainment.psychtest.web;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;

import cn.solrelin.entertainment.psychtest.R;

public class XinLCSWebActivity extends TabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must run before setContentView, which is why the window is configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(R.layout.tabhost);

        TabHost tabHost = getTabHost();       // The activity TabHost
        TabHost.TabSpec spec;                // Resusable TabSpec for each tab
        Intent intent;            
        // Each tab gets a new Intent, so the four tab_tag values stay separate; the tab order
        // follows the addTab calls.
        intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("tab_tag", 1);
        // Create a new TabSpec using tab host
        spec = tabHost.newTabSpec("tab1").setIndicator(LayoutInflater.from(this)
              .inflate(R.layout.tabview1, null)).setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("tab_tag", 2);
        spec = tabHost.newTabSpec("tab2").setIndicator(LayoutInflater.from(this)
                .inflate(R.layout.tabview2, null)).setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("tab_tag", 3);
        spec = tabHost.newTabSpec("tab3").setIndicator(LayoutInflater.from(this)
                .inflate(R.layout.tabview3, null)).setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("tab_tag", 4);
        spec = tabHost.newTabSpec("tab4").setIndicator(LayoutInflater.from(this)
                .inflate(R.layout.tabview4, null)).setContent(intent);
        tabHost.addTab(spec);   
    }
    
    
    /**
     * Returns null for every tag; the tabs above take their content from intents instead.
     */
    public View createTabContent(final String tag) {     
    return null;     
    }     
    
}
