package com.mirazo.syuabook;

import android.app.TabActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Screen with three tabs. It is its own tab-change listener so it can restyle the tab indicators
 * whenever the selection moves.
 */
public class GongProTab extends TabActivity implements TabHost.OnTabChangeListener{

	static Button backbutton;
	static String glnum;
	static TabHost tabHost; 
	static TabWidget tabs;
	static BadgeTabWidget tabWidget;
    kisa shinc;
	/**
	 * Static, so all instances share it; reusing one toast makes a new message replace the one
	 * showing instead of queuing behind it.
	 */
	static Toast t;

	/**
	 * The first call creates the toast on the application context; later calls only swap its text
	 * and show it again.
	 */
	public void toastshow(String msg){
	    if(t==null){
	        t= Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
	    } else{
	        t.setText(msg);
	    }
	    t.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.gongstudmain);

        // Runs on API 29 and up only. It pads the root by the system bar insets so content stays
        // clear of the status and navigation bars, and passes the insets on unconsumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // api 29
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, windowInsetsCompat) -> {
                Insets systemInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsetsCompat;
            });
        }
		
		backbutton = (Button) findViewById(R.id.backbutton);		
		backbutton.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});				
		
		Intent tab1, tab2, tab3;
		tab1 = new Intent(getApplicationContext(), gongprotab1.class);
		tab2 = new Intent(getApplicationContext(), gongprotab2.class);
		tab3 = new Intent(getApplicationContext(), gongprotab3.class);
		
		shinc = new kisa();
		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);
		tabs = new TabWidget(getApplicationContext());
		tabs.setId(android.R.id.tabs);
		// The layout's tabs view must be a BadgeTabWidget, or this cast throws.
		tabWidget = (BadgeTabWidget) findViewById(android.R.id.tabs);
		LayoutInflater inflater = getLayoutInflater();

			// The first tab uses btabg and the rest use atabg. Each layout must contain TVCaption,
			// because the loops below look it up and recolor it.
			View currentTabView = inflater.inflate(R.layout.btabg, null);
			TextView TVTab = (TextView)currentTabView.findViewById(R.id.TVCaption);
			TVTab.setText("날짜");
			
			tabHost.addTab(tabHost.newTabSpec("Tab01").setIndicator(currentTabView).setContent(tab1));

			currentTabView = inflater.inflate(R.layout.atabg, null);
			TVTab = (TextView)currentTabView.findViewById(R.id.TVCaption);
			TVTab.setText("과목");
			
			tabHost.addTab(tabHost.newTabSpec("Tab02").setIndicator(currentTabView).setContent(tab2));

			currentTabView = inflater.inflate(R.layout.atabg, null);
			TVTab = (TextView)currentTabView.findViewById(R.id.TVCaption);
			TVTab.setText("학생");
			
			tabHost.addTab(tabHost.newTabSpec("Tab03").setIndicator(currentTabView).setContent(tab3));
		
		// First set every indicator to unselected grey, then mark index 1, the "과목" tab, as
		// selected.
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++){
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_nonebgg); 
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.TVCaption);
			tv.setTextColor(Color.parseColor("#ababab"));
		}		
		tabHost.getTabWidget().setCurrentTab(1);
		tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_sbgg); 
		TextView tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(R.id.TVCaption);
		tv.setTextColor(Color.parseColor("#000000"));

		// Opens on the second tab. Since the host sits at index 0 after the first addTab, this
		// switch also calls onTabChanged.
		tabHost.setCurrentTab(1);
	}

	@Override
	public void onTabChanged(String arg0) {
		// Styling follows getCurrentTab() rather than the tag passed in.
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++){
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_nonebgg); 
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.TVCaption);
			tv.setTextColor(Color.parseColor("#ababab"));
		}		

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.tab_sbgg); 
		TextView tv = (TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(R.id.TVCaption);
		tv.setTextColor(Color.parseColor("#000000"));
	} 
	
	/**
	 * Each time the screen comes back, reload the saved login from xid_menu into Xidstory_main's
	 * static fields. Only the first row is used; with no rows the fields keep their current
	 * values.
	 */
	public void onResume()	{  
		SQLiteDatabase db=openOrCreateDatabase("xid_menu", MODE_PRIVATE, null); 
		Cursor c = db.rawQuery("select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2", null);
		c.moveToFirst();
		if(c.getCount() > 0)
		{
			Xidstory_main.xidid=c.getString(0);
			Xidstory_main.xidpass=c.getString(1);
			Xidstory_main.xidname=c.getString(2);
			Xidstory_main.did=c.getString(3);
		}
		c.close();
		db.close();

		Bundle bundle = getIntent().getExtras();
		if (bundle  != null){
			// Removed so later resumes of this same intent don't see sfnum again.
			getIntent().removeExtra("sfnum");
		}
		super.onResume();
	}		
}
