package com.mirazo.syuabook;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
 * Two-tab screen that also listens for a broadcast to refresh the unread badge on its second tab.
 */
public class GongStudTab extends TabActivity implements TabHost.OnTabChangeListener{

	static TabHost tabHost; 
	static TabWidget tabs;
	static BadgeTabWidget tabWidget;
	static String glnum;
    static Button backbutton;
    kisa shinc;
	static Toast t;
    /**
     * Only a "gubun" string extra of "getpush" triggers a refresh; any other intent is ignored.
     */
    private BroadcastReceiver XidCallReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String gubun=intent.getStringExtra("gubun");
			if ("getpush".equals(gubun)){
				int unread_count=0;
				SQLiteDatabase db=openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null); 
				// String.valueOf turns a null xidid into the text "null", so the query binds a
				// string instead of a null argument.
				Cursor HCursor = db.rawQuery("select * from hnoticedbs1 where read_state = '0' and userid=?", new String[]{String.valueOf(Xidstory_main.xidid)});				
				HCursor.moveToFirst();
				// Number of unread rows for this user; 0 when there are none.
				unread_count=HCursor.getCount();
				HCursor.close();
				db.close();
				// The manager is re-initialised with this screen's widget before each update so
				// the badge lands on this tab bar.
				BadgeTabManager.init(tabWidget);
				BadgeTabManager.getInstance().setBadgeAtIndex(unread_count, 1);
			}
		}						
	};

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
        Intent tab1, tab2;
        tab1 = new Intent(getApplicationContext(), gongstudtab1.class);
        // Both tabs start with gubun "0".
        tab1.putExtra("gubun", "0");
        tab2 = new Intent(getApplicationContext(), gongstudtab2.class);
        tab2.putExtra("gubun", "0");

        shinc = new kisa();
        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);
        tabs = new TabWidget(getApplicationContext());
        tabs.setId(android.R.id.tabs);
        tabWidget = (BadgeTabWidget) findViewById(android.R.id.tabs);
        LayoutInflater inflater = getLayoutInflater();

        View currentTabView = inflater.inflate(R.layout.btabg, null);
        TextView TVTab = (TextView)currentTabView.findViewById(R.id.TVCaption);
        TVTab.setText("유고결석신청");

        tabHost.addTab(tabHost.newTabSpec("Tab01").setIndicator(currentTabView).setContent(tab1));

        currentTabView = inflater.inflate(R.layout.atabg, null);
        TVTab = (TextView)currentTabView.findViewById(R.id.TVCaption);
        TVTab.setText("신청내역");

        tabHost.addTab(tabHost.newTabSpec("Tab02").setIndicator(currentTabView).setContent(tab2));

        for(int i=0;i<tabHost.getTabWidget().getChildCount();i++){
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_nonebgg);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.TVCaption);
            tv.setTextColor(Color.parseColor("#ababab"));
        }
        // Reset both indicators to grey, then mark index 1, "신청내역", as selected.
        tabHost.getTabWidget().setCurrentTab(1);
        tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_sbgg);
        TextView tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(R.id.TVCaption);
        tv.setTextColor(Color.parseColor("#000000"));

        // Opens on the second tab; switching away from index 0 also calls onTabChanged.
        tabHost.setCurrentTab(1);
        // The action must match the one senders broadcast. The receiver is registered only on API
        // 26 or later, so below that no badge updates arrive. RECEIVER_EXPORTED lets broadcasts
        // from outside this app reach it.
        IntentFilter intentFilter = new IntentFilter("com.mirazo.syuabook.gongstudtab");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            this.registerReceiver(XidCallReceiver, intentFilter,Context.RECEIVER_EXPORTED);
        }
    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            unregisterReceiver(XidCallReceiver);
        }
        super.onDestroy();
    }

	@Override
	public void onTabChanged(String arg0) {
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
	 * Reload the first saved login row into Xidstory_main's statics on every resume. If the table
	 * is empty, the old values stay.
	 */
	public void onResume()	{  
		SQLiteDatabase db=openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null); 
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
			// Removed so later resumes of this intent don't see sfnum again.
			getIntent().removeExtra("sfnum");
		}
		super.onResume();
	}		
}
