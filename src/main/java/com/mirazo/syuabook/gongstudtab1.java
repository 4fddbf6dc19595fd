/*
 * Lets the user pick a start and end day (month and day only) and lists rows stored in the local
 * SQLite database xid_menu that fall in that range, each with a checkbox. The chosen days are kept
 * in the static startdate and enddate as four-digit MMDD strings. gettime2 runs on resume and from
 * okbutton; it filters table week_list by those strings and rebuilds m_orders and checkpv
 * together, so index i of one always matches index i of the other. The row checkboxes write into
 * checkpv and toggle the bottom bar, and scbutton passes the checked rows' sugang_week_info_num
 * values to gongil. The other methods post to the server with AsyncHttpClient, use kisa to encrypt
 * and decrypt, refill local tables, and show a one-row placeholder adapter when there is nothing
 * to list.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class gongstudtab1 extends Activity  implements View.OnTouchListener{
	
	static ListView mylistview;
    /**
     * Encrypts the request payload in gettime and getprolist and decrypts the response body in all
     * three network callbacks. It is created at the end of onCreate, so no network method may run
     * before that.
     */
    kisa shinc;
    ProgressDialog dlgProgress;
    String Lurl="list";
    String glnum;
    static TextView mtext,antext,gtext2;
    static FeedAdapter m_adapter;
    /**
     * Rows shown by m_adapter. Each refresh replaces it with a new list, and scbutton reads it by
     * index, so it must stay the same length and order as checkpv.
     */
    static ArrayList<Feed> m_orders;
    /**
     * Last day of the range as zero-padded MMDD; month 3 day 31 gives "0331". gettime compares it
     * as an integer and gettime2 compares it as text.
     */
    static String enddate="";
    /**
     * First day of the range, in the same MMDD form as enddate. Both start as today in onCreate.
     */
    static String startdate="";
    /**
     * lastpos is set by listshow to column 1 of the last row it reads.
     */
    static String dpos,hpos,lastpos;

    /**
     * The placeholder adapter and its one-item list, used when a source returns no rows.
     */
    static NoFeedAdapter m_adapterno;
    static ArrayList<Feed> m_ordersno;
    static String gubun="";
    /**
     * scpos is saved on each item click as the first visible row, and recvnotice scrolls back to
     * it after rebuilding the list.
     */
    static int scpos,spos;
    static Button buttonb,okbutton,scbutton,buttonb2;
    /**
     * Holds one flag per row of m_orders. It is recreated all false every time the list is
     * rebuilt, so checks never survive a refresh.
     */
    static boolean checkpv[];
    /**
     * bottombtnline is visible only while at least one checkpv flag is set.
     */
    static LinearLayout bottombtnline,titlebar;
	/**
	 * Dialog id that onCreateDialog answers with a spinner.
	 */
	private static final int DEFAULT_PROGRESS_BAR = 1;
	static EditText stedit,ededit;
	/**
	 * Read once when the activity is created and never changed, so every date picker opens on that
	 * day rather than on the last day picked.
	 */
	final Calendar cal = Calendar.getInstance();
	/**
	 * Shared by all instances so toastshow can keep reusing the same toast.
	 */
	static Toast t;
	/**
	 * Clicking a row only records the scroll position; nothing happens until m_adapter exists.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> a, View v, int position, long id) {
			if(m_adapter==null){
				return;
			}else{
				gongstudtab1.scpos=mylistview.getFirstVisiblePosition();
			}
		}
	};

	public gongstudtab1() {
	}
	/**
	 * Creates the Toast on the first call and afterwards only changes its text, so repeated
	 * messages update one toast instead of making a new one each time.
	 */
	public void toastshow(String str){
		if(t==null){
			t=Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
		}else{
			t.setText(str);
		}
		t.show();
	}
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binds the views and starts with the list hidden and the empty-state text showing. Both
        // ends of the range are set to today, then the four date controls and two action buttons
        // are wired. m_orders, shinc and scpos are set up last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongstudgroup1);
        // Only on API 29 and later, the root view is padded by the system-bar insets so content is
        // not drawn under the status or navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
	        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
	            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
	            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
	            return insets;
	        });
	    }

		mylistview = (ListView) findViewById(R.id.mlist);
		mylistview.setOnItemClickListener(itemClickListener);
		antext = (TextView) findViewById(R.id.antext);
		gtext2=(TextView) findViewById(R.id.gtext2);
		bottombtnline=(LinearLayout) findViewById(R.id.bottombtnline);

		antext.setVisibility(View.VISIBLE);
		mylistview.setVisibility(View.GONE);

        scbutton= (Button) findViewById(R.id.scbtn);
		okbutton= (Button) findViewById(R.id.jhbtn);
		buttonb= (Button) findViewById(R.id.buttonb);
		buttonb2=(Button) findViewById(R.id.buttonb2);
		stedit= (EditText) findViewById(R.id.dateedit1);
		ededit= (EditText) findViewById(R.id.dateedit2);
		bottombtnline.setVisibility(View.GONE);

		// Calendar.MONTH counts from zero, hence the +1 here and in every date string below.
		String hidstartdate=String.format("%d 년 %d 월 %d 일",cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1,cal.get(Calendar.DATE));
		stedit.setText(hidstartdate);
		ededit.setText(hidstartdate);
		buttonb.setText("   " + hidstartdate);
		buttonb2.setText("   " + hidstartdate);

		// Zero padding keeps the key at four characters; month index 2 (March), day 5 gives
		// "0305".
		String hidstarttmp=String.format("%02d%02d",cal.get(Calendar.MONTH)+1,cal.get(Calendar.DATE));
		startdate=hidstarttmp;
		enddate=hidstarttmp;
		Log.e("start",startdate);

		// buttonb and stedit both set startdate. Whichever was picked last wins, and the other
		// control keeps its old text.
		buttonb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The picker gets the zero-based month directly, which is what DatePickerDialog
				// expects.
				DatePickerDialog dd=new DatePickerDialog(gongstudtab1.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
								String tstr=String.format("%d 년 %d 월 %d 일",year,monthOfYear+1,dayOfMonth);
								buttonb.setText("   " + tstr);
								// monthOfYear 0 with dayOfMonth 9 gives "0109".
								startdate = String.format("%02d%02d",monthOfYear+1,dayOfMonth);
							}
						}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH));
				dd.show();
			}
		});

		stedit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickerDialog dd=new DatePickerDialog(gongstudtab1.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
								String tstr=String.format("%d 년 %d 월 %d 일",year,monthOfYear+1,dayOfMonth);
								stedit.setText(tstr);
								startdate = String.format("%02d%02d",monthOfYear+1,dayOfMonth);
							}
						}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH));
				dd.show();
			}
		});

		// buttonb2 and ededit set enddate the same way that buttonb and stedit set startdate.
		buttonb2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickerDialog dd=new DatePickerDialog(gongstudtab1.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
								String tstr=String.format("%d 년 %d 월 %d 일",year,monthOfYear+1,dayOfMonth);
								buttonb2.setText("   " + tstr);
								enddate = String.format("%02d%02d",monthOfYear+1,dayOfMonth);
							}
						}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH));
				dd.show();
			}
		});

		ededit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickerDialog dd=new DatePickerDialog(gongstudtab1.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
								String tstr=String.format("%d 년 %d 월 %d 일",year,monthOfYear+1,dayOfMonth);
								ededit.setText(tstr);
								enddate = String.format("%02d%02d",monthOfYear+1,dayOfMonth);
							}
						}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH));
				dd.show();
			}
		});
		// Rebuilds the list from week_list using the current range.
		okbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				gettime2();
			}
		});
 		// Walks checkpv and, for each set flag, takes sugang_week_info_num from the same index of
 		// m_orders, keeping list order. The array is sent to gongil as extra "rnolist", and it is
 		// empty if nothing is checked.
 		scbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ArrayList<String> bookmarkList = new ArrayList<String>();
				int chhcnt=0;
				for(int i=0;i<checkpv.length;i++){
					if(checkpv[i]){
						bookmarkList.add(m_orders.get(i).getsugang_week_info_num());
						chhcnt++;
					}
				}
				Intent Intent3 = new Intent(getApplicationContext(), gongil.class);
				Intent3.putExtra("rnolist", bookmarkList.toArray(new String[chhcnt]));
				startActivity(Intent3);
			}
		});
		m_orders = new ArrayList<Feed>(1);
		shinc=new kisa();
		scpos=0;
    }

	/**
	 * Sends the distinct sno values of roll_book_subject to the server, encrypted. On an "Ok"
	 * reply it rewrites gong_week_list with the entries whose effective date lies in [startdate,
	 * enddate], reads them back sorted and shows them.
	 */
	void gettime(){

		JSONArray xamlarrkeys = new JSONArray();
		SQLiteDatabase rdb = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		Cursor resc = rdb.rawQuery("select sno from roll_book_subject  group by sno", null);
		resc.moveToFirst();

		// If the table is empty the loop runs zero times and an empty list is sent.
		for (int i=0;i<resc.getCount();i++){
			xamlarrkeys.put(resc.getString(0));
			resc.moveToNext();
		}

		resc.close();
		rdb.close();

		JSONObject jObject = new JSONObject();
		try {
			jObject.put("sugang_info_numList", xamlarrkeys);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String murl = (Xidstory_main.MainURL(getApplicationContext(), ""))+"e_au_new/m_weekinfo_list";

		RequestParams params = new RequestParams();
		String kisaenc = "";

		try {
			kisaenc = shinc.sencrypt(jObject.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("key",kisaenc);

		// Make RESTful webservice call using AsyncHttpClient object
		AsyncHttpClient client = new AsyncHttpClient();

		client.setCookieStore(Xidstory_main.myCookieStoremain);
		// Requests give up after 25 seconds.
		client.setTimeout(25000);
		client.setUserAgent(Xidstory_main.useragentstr);
		client.post(murl, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// response stays empty when the body is null or cannot be decrypted.
				String response="";
				if(responseBody!=null){
					try {
						response = new String(responseBody);
						response=shinc.sdecrypt(response);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						response="";
					}
				}
				// An empty reply also makes the JSONObject constructor below throw. The
				// JSONException shows the same message, and the list stays as it was.
				if(response.equals("")){
					toastshow(getText(R.string.all_message1).toString());
				}
				Log.e("timetable", response);
				JSONObject mainobj;
				SQLiteDatabase wdatabasem=null;
				try {
					mainobj = new JSONObject(response);
					JSONObject resobj= mainobj.getJSONObject("xidedu");
					String xmsg=resobj.getString("xmsg");
					// The login screen opens at most once per 10 seconds, because the gap is
					// measured on the shared Xidstory_main.logouttime. The return leaves the list
					// untouched.
					if(xmsg.toString().equals("NoLogin")){
						if(System.currentTimeMillis()-Xidstory_main.logouttime>10000){
							Xidstory_main.logouttime=System.currentTimeMillis();
							Intent in =new Intent(getApplicationContext(),loginActivity.class);
							in.putExtra("mode", "prelogin");
							startActivity(in);
						}
						return;
					}
					if(xmsg.toString().equals("Ok")){

						// Dropping the table first means each successful reply fully replaces the
						// previous contents.
						wdatabasem=openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
						wdatabasem.execSQL("drop table if exists gong_week_list");
						wdatabasem.execSQL("CREATE TABLE if not exists gong_week_list(sun INTEGER PRIMARY KEY AUTOINCREMENT,sugang_week_info_num TEXT, sugang_name TEXT, professor_id TEXT, professor_name TEXT, sugang_year TEXT, sugang_date TEXT, sugang_starttime TEXT, sugang_endtime TEXT,chk TEXT)");

						// Entries are nested two levels deep,
						// result.week_info_list[].week_infoList[], and both levels are flattened
						// into one table.
						JSONObject  xobj =  mainobj.getJSONObject("result");
						JSONArray xAmlarr =  xobj.getJSONArray("week_info_list");

						int xAmllen=xAmlarr.length();
						m_orders = new ArrayList<Feed>(1);
						if (m_orders != null) {
							m_orders.clear();
						}
						for(int lpa1=0;lpa1<xAmllen;lpa1++){

							JSONArray xAmlarr2=xAmlarr.getJSONObject(lpa1).getJSONArray("week_infoList");
							for(int lpa2=0;lpa2<xAmlarr2.length();lpa2++) {
								String psugang_week_info_num=xAmlarr2.getJSONObject(lpa2).getString("sugang_week_info_num");
								String psugang_name=xAmlarr2.getJSONObject(lpa2).getString("sugang_name");
								String pprofessor_id=xAmlarr2.getJSONObject(lpa2).getString("professor_id");
								String pprofessor_name=xAmlarr2.getJSONObject(lpa2).getString("professor_name");
								String psugang_year=xAmlarr2.getJSONObject(lpa2).getString("sugang_year");
								String psugang_date=xAmlarr2.getJSONObject(lpa2).getString("sugang_date");
								String psugang_starttime=xAmlarr2.getJSONObject(lpa2).getString("sugang_starttime");
								String psugang_endtime=xAmlarr2.getJSONObject(lpa2).getString("sugang_endtime");
								String psugang_modified_year=xAmlarr2.getJSONObject(lpa2).getString("sugang_modified_year");
								String psugang_modified_date=xAmlarr2.getJSONObject(lpa2).getString("sugang_modified_date");
								String psugang_modified_starttime=xAmlarr2.getJSONObject(lpa2).getString("sugang_modified_starttime");
								String psugang_modified_endtime=xAmlarr2.getJSONObject(lpa2).getString("sugang_modified_endtime");

								// "0000" means not modified: fall back to the original value
								if(psugang_modified_year.equals("0000"))psugang_modified_year=psugang_year;
								if(psugang_modified_date.equals("0000"))psugang_modified_date=psugang_date;
								if(psugang_modified_starttime.equals("0000"))psugang_modified_starttime=psugang_starttime;
								if(psugang_modified_endtime.equals("0000"))psugang_modified_endtime=psugang_endtime;


								// After the fallback above, the date can still be "0000" only if
								// the original date was also "0000". The text "null" is skipped
								// too.
								if(psugang_modified_date.equals("0000") || psugang_modified_date.equals("null")) {

								}else{
									// Compared as integers: "0315" becomes 315, and with start
									// "0301" (301) and end "0331" (331) the check 301 ≤ 315 ≤ 331
									// passes and the row is stored. The values stored are the
									// effective, possibly modified ones.
									int qlev1=Integer.parseInt(psugang_modified_date);
									int qlev2=Integer.parseInt(startdate);
									int qlev3=Integer.parseInt(enddate);
									if(qlev1>=qlev2 && qlev1<=qlev3){
										String ipquery = "insert into gong_week_list(sugang_week_info_num, sugang_name, professor_id, professor_name, sugang_year, sugang_date, sugang_starttime, sugang_endtime) values(?,?,?,?,?,?,?,?);";
										wdatabasem.execSQL(ipquery, new Object[]{psugang_week_info_num,
												psugang_name,
												pprofessor_id,
												pprofessor_name,
												psugang_modified_year,
												psugang_modified_date,
												psugang_modified_starttime,
												psugang_modified_endtime});
										Log.e("db",ipquery);
									}
								}
							}
						}

						// Column 0 is the autoincrement sun, so columns 1–8 line up with the Feed
						// constructor arguments. MMDD and HHMM are zero-padded, so text order
						// equals time order.
						Cursor sdb12 = wdatabasem.rawQuery("select * from gong_week_list order by sugang_date, sugang_starttime", null);
						sdb12.moveToFirst();
						checkpv=new boolean[sdb12.getCount()];
						for(int i=0;i<sdb12.getCount();i++){
							Feed ss2 =new Feed(sdb12.getString(1),sdb12.getString(2),sdb12.getString(3),sdb12.getString(4),sdb12.getString(5),sdb12.getString(6),sdb12.getString(7),sdb12.getString(8));
							m_orders.add(ss2);
							checkpv[i]=false;
							sdb12.moveToNext();
						}
						sdb12.close();
						wdatabasem.close();
						// The list is made visible only when rows exist; with none, the visibility
						// is left as it was.
						if(m_orders.size()>0) {
							antext.setVisibility(View.GONE);
							mylistview.setVisibility(View.VISIBLE);
						}
						m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchitem, m_orders);
						mylistview.setDividerHeight(0);
						mylistview.setAdapter(m_adapter);
						m_adapter.notifyDataSetChanged();

					}
				} catch (JSONException e) {
					// The database is closed here because the exception skips the close at the end
					// of the try block.
					if(wdatabasem!=null) wdatabasem.close();
					toastshow(getText(R.string.all_message1).toString());
				}



			}

			// A failed request leaves the table and list unchanged and shows no message.
			@Override
			public void onFailure(int statusCode, Header[] headers,	byte[] errorResponse, Throwable e) {
			}

		});

	}


    /**
     * Shows the range as "MM월 DD일 ~ MM월 DD일" and lists the rows of week_list whose sugang_date is
     * in the range and whose chk is 0. It then resets all checks and hides the bottom bar.
     */
    void gettime2(){
		// Needs four-character keys; "0305" is shown as "03월 05일".
		String smonth=startdate.substring(0,2);
		String sdate=startdate.substring(2,4);
		String emonth=enddate.substring(0,2);
		String edate=enddate.substring(2,4);
		gtext2.setText("  "+smonth+"월 "+sdate+"일  ~ "+emonth+"월 "+edate+"일");
		m_orders = new ArrayList<Feed>(1);
		m_orders.clear();
		SQLiteDatabase wdatabasem=openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		// The table is created if missing so that the select below does not fail before anything
		// has filled it.
		wdatabasem.execSQL("CREATE TABLE if not exists week_list(sun INTEGER PRIMARY KEY AUTOINCREMENT,sugang_week_info_num TEXT, sugang_name TEXT, professor_id TEXT, professor_name TEXT, sugang_year TEXT, sugang_date TEXT, sugang_starttime TEXT, sugang_endtime TEXT,chk TEXT,sugang_info_num TEXT)");

		// sugang_date is compared as text, which works because every key is zero-padded MMDD;
		// "0305" lies between "0301" and "0331".
		Cursor sdb12 = wdatabasem.rawQuery("select * from week_list where sugang_date >='"+startdate+"' and sugang_date <= '"+enddate+"' and chk=0 order by sugang_date, sugang_starttime", null);
		sdb12.moveToFirst();
		checkpv=new boolean[sdb12.getCount()];
		for(int i=0;i<sdb12.getCount();i++){
			Feed ss2 =new Feed(sdb12.getString(1),sdb12.getString(2),sdb12.getString(3),sdb12.getString(4),sdb12.getString(5),sdb12.getString(6),sdb12.getString(7),sdb12.getString(8));
			m_orders.add(ss2);
			checkpv[i]=false;
			sdb12.moveToNext();
		}
		sdb12.close();
		wdatabasem.close();
		if(m_orders.size()>0) {
			antext.setVisibility(View.GONE);
			mylistview.setVisibility(View.VISIBLE);
		}
		m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchitem, m_orders);
		mylistview.setDividerHeight(0);
		mylistview.setAdapter(m_adapter);
		m_adapter.notifyDataSetChanged();

		// checkpv was just recreated all false, so the count here is zero and the bar always ends
		// up hidden after this refresh.
		int chhcnt=0;
		for(int i=0;i<checkpv.length;i++){
			if(checkpv[i]){
				chhcnt++;
			}
		}
		if(chhcnt>0){
			bottombtnline.setVisibility(View.VISIBLE);
		}else{
			bottombtnline.setVisibility(View.GONE);
		}
    }

    /**
     * Copies the first row of xid_log2 into Xidstory_main's static login fields, if a row exists,
     * then refreshes the list so changes made in other screens show up.
     */
    @Override
	public void onResume(){
    	
    	SQLiteDatabase db1 = openOrCreateDatabase("xid_menu",MODE_PRIVATE, null);
		Cursor cd1= db1.rawQuery("select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2", null);
		cd1.moveToFirst();
		if(cd1.getCount()>0){
			Xidstory_main.xidid=cd1.getString(0);
			Xidstory_main.xidpass=cd1.getString(1);
			Xidstory_main.xidname=cd1.getString(2);
			Xidstory_main.did=cd1.getString(3);
		}
		cd1.close();
		db1.close();
		gettime2();
		super.onResume();
	}

    /**
     * Posts with no parameters to the address from the psurl resource, using the separate
     * pscookiestore. On "Ok" it replaces the list with one row per item of push_Info_List, or
     * shows the placeholder when there are none.
     */
    public void recvnotice(){
		String murl = (getResources().getString(R.string.psurl))+"en_m_my_sended_push_info";
		AsyncHttpClient client = new AsyncHttpClient();

		client.setCookieStore(Xidstory_main.pscookiestore);
		client.setUserAgent(Xidstory_main.useragentstr);
		client.post(murl, null, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				Log.e("shin", "FINISH");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {

				String response="";
				if(responseBody!=null){
					try {
						response = new String(responseBody);
						response=shinc.sdecrypt(response);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						response="";
					}
				}
				if(response.equals("")){
					toastshow(getText(R.string.all_message1).toString());
				}
				Log.e("ps3", response);
				JSONObject mainobj;
				try {
					mainobj = new JSONObject(response);
					// For this service the status object is under "base" instead of "xidedu".
					JSONObject resobj= mainobj.getJSONObject("base");
					String xmsg=resobj.getString("xmsg");
					if(xmsg.toString().equals("NoLogin")){
						if(System.currentTimeMillis()-Xidstory_main.logouttime>10000){
							Xidstory_main.logouttime=System.currentTimeMillis();
							Intent in =new Intent(getApplicationContext(),loginActivity.class);
							in.putExtra("mode", "prelogin");
							startActivity(in);
						}
						return;
					}
					if(xmsg.toString().equals("Ok")){
						JSONObject  xobj =  mainobj.getJSONObject("result");
						JSONArray xAmlarr =  xobj.getJSONArray("push_Info_List");

						int xAmllen=xAmlarr.length();
						// The list is cleared in place, so the adapter that currently holds it
						// empties as well.
						if (m_orders != null) {
							m_orders.clear();
						}
						if(xAmllen==0){
							m_ordersno = new ArrayList<Feed>(1);
							if (m_ordersno != null) {
								m_ordersno.clear();
							}
							// The dummy values only make the placeholder adapter's count one;
							// NoFeedAdapter never reads them.
							Feed ss2 =new Feed("1","1","1","1","1","1","1","1");
							m_ordersno.add(ss2);
							m_adapterno = new NoFeedAdapter(getApplicationContext(), R.layout.nofeeditem, m_ordersno);
							mylistview.setDividerHeight(0);
							mylistview.setAdapter(m_adapterno);
							m_adapterno.notifyDataSetChanged();
						}else{

							SQLiteDatabase wdatabasem=openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);

							// noticeuser is reset to an empty table on every non-empty reply.
							wdatabasem.execSQL("drop table if exists noticeuser");
							wdatabasem.execSQL("create table if not exists noticeuser(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
									+"NOTICE_NUM TEXT,"
									+"NOTICE_ID TEXT,"
									+"NOTICE_NM TEXT,"
									+"NOTICE_DATE TEXT,"
									+"NOTICE_NET TEXT,"
									+"NOTICE_RTIME TEXT,"
									+"NOTICE_RESULT TEXT,"
									+"NOTICE_GUBUN TEXT,"
									+"NOTICE_PSGUBUN TEXT"
									+");");

							for(int ii=0;ii<xAmlarr.length();ii++){
								SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								// Every ".0" is removed, then the stamp is parsed as "MMM dd, yyyy
								// h:mm:ss a" in US English and rewritten as "yyyy-MM-dd HH:mm:ss".
								// If parsing fails, the stripped text is kept as it is.
								String datestr=xAmlarr.getJSONObject(ii).getString("i_stamp").replaceAll("[.]0", "");
								SimpleDateFormat inputFormat= new SimpleDateFormat("MMM dd, yyyy h:mm:ss a", Locale.US);
								Date indate=null;
								try {
									 indate = inputFormat.parse(xAmlarr.getJSONObject(ii).getString("i_stamp").replaceAll("[.]0", ""));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								if(indate!=null)datestr=newDateFormat.format(indate);
								// Feed's slots are reused for notice fields: time, SMS count, push
								// count, the push number three times, contents and "0".
								Feed ss2 =new Feed(datestr,
										xAmlarr.getJSONObject(ii).getString("sms_count"),
										xAmlarr.getJSONObject(ii).getString("push_count"),
										xAmlarr.getJSONObject(ii).getString("push_info_num"),
										xAmlarr.getJSONObject(ii).getString("push_info_num"),
										xAmlarr.getJSONObject(ii).getString("push_info_num"),
										xAmlarr.getJSONObject(ii).getString("push_contents"),
										"0");
								m_orders.add(ss2);
							}
							wdatabasem.close();
							m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchitem, m_orders);
							mylistview.setDividerHeight(0);
							mylistview.setAdapter(m_adapter);
							m_adapter.notifyDataSetChanged();
							// Restores the scroll position saved by the item click listener.
							mylistview.setSelection(scpos);

						}
					}
				} catch (JSONException e) {
					// A malformed reply is only logged, and the list stays as it was.
					Log.e("shin",e.getMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,	byte[] errorResponse, Throwable e) {
				// On a network failure the message is shown and the activity closes.
				toastshow(getText(R.string.all_message1).toString());
				finish();
			}

		});
	}

    
    
    /**
     * Sends one subject number, encrypted, in the same request shape as gettime. A NoLogin reply
     * leads to the login screen; other replies cause no change.
     */
    public void getprolist(final String psno){

		String murl = (Xidstory_main.MainURL(getApplicationContext(), ""))+"e_p_new/find_sub_professor";
		RequestParams params = new RequestParams();
		JSONArray xamlarr = new JSONArray();
		xamlarr.put(psno);

		JSONObject jObject = new JSONObject();
		try {
			jObject.put("sugang_info_numList", xamlarr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String kisaenc = "";

		try {
			kisaenc = shinc.sencrypt(jObject.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		params.put("key",kisaenc);

		AsyncHttpClient client = new AsyncHttpClient();

		client.setCookieStore(Xidstory_main.myCookieStoremain);
		client.setTimeout(25000);
		client.setUserAgent(Xidstory_main.useragentstr);
		client.post(murl, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String response="";
				if(responseBody!=null){
					try {
						response = new String(responseBody);
						response=shinc.sdecrypt(response);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						response="";
					}
				}
				if(response.equals("")){
					toastshow(getText(R.string.all_message1).toString());
				}
				Log.e("timetable", response);
				JSONObject mainobj;
				try {
					mainobj = new JSONObject(response);
					JSONObject resobj= mainobj.getJSONObject("xidedu");
					String xmsg=resobj.getString("xmsg");
					if(xmsg.toString().equals("NoLogin")){
						if(System.currentTimeMillis()-Xidstory_main.logouttime>10000){
							Xidstory_main.logouttime=System.currentTimeMillis();
							Intent in =new Intent(getApplicationContext(),loginActivity.class);
							in.putExtra("mode", "prelogin");
							startActivity(in);
						}
						return;
					}
					if(xmsg.toString().equals("Ok")){

					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,	byte[] errorResponse, Throwable e) {
			}

		});

	}

    /**
     * Lists the current user's rows of hnoticedbs1 newest first, or the one-row placeholder when
     * there are none.
     */
    public void listshow(String pstr2){
    	
    	SQLiteDatabase wdatabasem=openOrCreateDatabase("xid_menu", MODE_PRIVATE, null); 
		
		
		if (m_orders != null) {
			m_orders.clear();
		}
		
		// The user id is bound as a parameter, and ordering by sun descending puts the newest
		// insert first.
		Cursor sdb12 = wdatabasem.rawQuery("select * from hnoticedbs1 where userid=? order by sun desc", new String[]{String.valueOf(Xidstory_main.xidid)});
		sdb12.moveToFirst();
		for(int i=0;i<sdb12.getCount();i++){
    		Feed ss2 =new Feed(sdb12.getString(1),sdb12.getString(2),sdb12.getString(3),sdb12.getString(4),
    				sdb12.getString(5),sdb12.getString(6),sdb12.getString(7),sdb12.getString(8));
    		// Because of the descending order, lastpos ends up holding the oldest row's column 1.
    		lastpos=sdb12.getString(1);
    		m_orders.add(ss2);
    		sdb12.moveToNext();
        }
		if (sdb12.getCount()==0){
			m_ordersno = new ArrayList<Feed>(1);
			m_ordersno.clear();
			Feed ss2 =new Feed("1","1","1","1","1","1","1","1");
    		m_ordersno.add(ss2);
			m_adapterno = new NoFeedAdapter(getApplicationContext(), R.layout.nofeeditem, m_ordersno);
			mylistview.setDividerHeight(0);
			mylistview.setAdapter(m_adapterno);
			m_adapterno.notifyDataSetChanged();
		}else{
			
			
			m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchitem, m_orders);
			mylistview.setDividerHeight(0);
			mylistview.setAdapter(m_adapter);
	        m_adapter.notifyDataSetChanged();
		}
		sdb12.close();
		wdatabasem.close();
		
    	
    }
    
    
    /**
     * Binds rows to R.layout.gongstudgroup1item; the checkbox of row i reads and writes
     * checkpv[i].
     */
    private class FeedAdapter extends ArrayAdapter<Feed> {
        private ArrayList<Feed> items;
        public FeedAdapter(Context context, int textViewResourceId, ArrayList<Feed> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }
        @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
			if (v == null) {
            	LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            	// A new view is inflated only when there is no recycled convertView.
            	v = vi.inflate(R.layout.gongstudgroup1item, null);
            }
            Feed o = items.get(position);
            if (o != null) {
    			TextView tt = (TextView) v.findViewById(R.id.text1);
    		    TextView bt = (TextView) v.findViewById(R.id.text2);
    		    TextView dt = (TextView) v.findViewById(R.id.text3);
    		    final TextView dt2 = (TextView) v.findViewById(R.id.text4);

    		    final CheckBox secheck = (CheckBox) v.findViewById(R.id.secheck);
				// Recycled views keep the previous row's check, so the state is reset from checkpv
				// on every bind.
				secheck.setChecked(checkpv[position]);


				// The listener is set again on every bind, so a recycled view writes to its
				// current position and not an old one.
				secheck.setOnClickListener(new View.OnClickListener(){
    				@Override
    				public void onClick(View v) {
    					if (secheck.isChecked()) {
							checkpv[position]=true;
    				    } else {
							checkpv[position]=false;
    				    }
						// show the bottom buttons only while something is checked
						int chcnt=0;
						for(int i=0;i<checkpv.length;i++){
							if(checkpv[i]){
								chcnt++;
							}
						}
						if(chcnt>0){
							bottombtnline.setVisibility(View.VISIBLE);
						}else{
							bottombtnline.setVisibility(View.GONE);
						}
    				}
    			});
    		        	         
                if (tt != null) {
                      tt.setText(o.getsugang_name());                            
                }
                if(bt != null){
                      // Date "0315", start "0900" and end "1030" give "시간 : 03월 15일  09:00 ~
                      // 10:30". Each value must be at least four characters.
                      bt.setText("시간 : "+o.getsugang_date().substring(0,2)+"월 "+o.getsugang_date().substring(2,4)+"일  "+o.getsugang_starttime().substring(0,2)+":"+o.getsugang_starttime().substring(2,4)+" ~ "+o.getsugang_endtime().substring(0,2)+":"+o.getsugang_endtime().substring(2,4));
                }
                if(dt != null){
					dt.setText("교수 : "+o.getprofessor_name());
                }
                if(dt2 != null){
					// The fourth text view is always hidden in this list.
					dt2.setVisibility(View.GONE);
               }
    		   
             }
             return v;
    }
}
    
    /**
     * Draws the nofeeditem layout for each item without reading the Feed, so it works as an
     * empty-state row.
     */
    private class NoFeedAdapter extends ArrayAdapter<Feed> {
        private ArrayList<Feed> items;
        public NoFeedAdapter(Context context, int textViewResourceId, ArrayList<Feed> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }
        @Override
		public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
	            if (v == null) {
	            	LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);                
	                v = vi.inflate(R.layout.nofeeditem, null);    			    		    
	            }
	         return v;
    }
}

	/**
	 * For DEFAULT_PROGRESS_BAR, builds a cancelable spinner whose message comes from all_message3.
	 * Other ids go to the default handling.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DEFAULT_PROGRESS_BAR:
			dlgProgress = new ProgressDialog(this);
			dlgProgress.setMessage(getText(R.string.all_message3).toString());
			dlgProgress.setIndeterminate(true);
			dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dlgProgress.setCancelable(true);

			return dlgProgress;

		default:
			return super.onCreateDialog(id);
		}
	}
	/**
	 * Returns true, after showing a message, when neither network type 0 nor type 1
	 * (ConnectivityManager's mobile and Wi-Fi types) is connected. It returns false when one of
	 * them is connected or when any exception is thrown.
	 */
	public boolean get_internet(){
		boolean res=false;
		boolean res2=false;
		try{
			ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			// If type 0 reports no info or no state, only type 1 is checked.
			if(manager.getNetworkInfo(0)!=null && manager.getNetworkInfo(0).getState()!=null){
				res=manager.getNetworkInfo(0).getState()==NetworkInfo.State.CONNECTED||manager.getNetworkInfo(1).getState()==NetworkInfo.State.CONNECTED;
			}else{
				res=manager.getNetworkInfo(1).getState()==NetworkInfo.State.CONNECTED;
			}
			if(!res){
				toastshow(getText(R.string.chmsg_str4).toString());
				res2=true;
			}
		}catch(Exception oo){

		}
		return res2;
	}
	/**
	 * Holds the eight strings of one row. The class schedule lists use the fields as named, while
	 * recvnotice fills the same slots with notice data.
	 */
	class Feed {
		private String sugang_week_info_num;
		private String sugang_name;
		private String professor_id;
		private String professor_name;
		private String sugang_year;
		private String sugang_date;
		private String sugang_starttime;
		private String sugang_endtime;
		public Feed(String psugang_week_info_num,String psugang_name,String pprofessor_id,String pprofessor_name,String psugang_year,String psugang_date,String psugang_starttime,String psugang_endtime) {
			sugang_week_info_num=psugang_week_info_num;
			sugang_name=psugang_name;
			professor_id=pprofessor_id;
			professor_name=pprofessor_name;
			sugang_year=psugang_year;
			sugang_date=psugang_date;
			sugang_starttime=psugang_starttime;
			sugang_endtime=psugang_endtime;
		}
		public String getsugang_week_info_num() {	return sugang_week_info_num;		}
		public String getsugang_name() {	return sugang_name;		}
		public String getprofessor_id() {	return professor_id;		}
		public String getprofessor_name() {	return professor_name;		}
		public String getsugang_year() {	return sugang_year;		}
		public String getsugang_date() {	return sugang_date;		}
		public String getsugang_starttime() {	return sugang_starttime;		}
		public String getsugang_endtime() {	return sugang_endtime;		}
		public void setsugang_week_info_num(String pwriter) {	sugang_week_info_num = pwriter;		}
		public void setsugang_name(String pwriter) {	sugang_name = pwriter;		}
		public void setprofessor_id(String pwriter) {	professor_id = pwriter;		}
		public void setprofessor_name(String pwriter) {	professor_name = pwriter;		}
		public void setsugang_year(String pwriter) {	sugang_year = pwriter;		}
		public void setsugang_date(String pwriter) {	sugang_date = pwriter;		}
		public void setsugang_starttime(String pwriter) {	sugang_starttime = pwriter;		}
		public void setsugang_endtime(String pwriter) {	sugang_endtime = pwriter;		}
	}

	/**
	 * Returning false leaves every touch unconsumed, so views handle it as usual.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
