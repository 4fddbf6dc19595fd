/*
 * Lists absence-excuse entries stored in the local SQLite table gong_list and lets the user
 * approve or reject the pending ones through the server. onResume copies the saved login into
 * Xidstory_main and calls listshow, which filters gong_list by date, subject or student according
 * to the intent's gubun and code. listshow fills the static lists m_orders and checkpv, which stay
 * parallel by index. FeedAdapter edits checkpv as boxes are ticked and shows the action bar while
 * at least one is ticked. sendok and sendcancel read both lists, post an encrypted request, and on
 * "Ok" update the local rows and call listshow again.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class gongprosangse extends Activity implements View.OnTouchListener{

	public static long refreshtime = 0;
	/**
	 * Rows loaded by listshow, in query order; index i here matches checkpv[i] and the adapter
	 * position.
	 */
	static ArrayList<Feed> m_orders;
	static ArrayList<Feed> m_ordersno;
	static Toast t;
	static ListView mylistview;
	static FeedAdapter m_adapter;
	static Button backbutton;
	static LinearLayout titlebar;
	static LinearLayout bottombtnline;
	static LinearLayout meditline;
	static TextView mtext, antext;
	static Button okbtn, cancelbtn;
	static int totcnt;
	static int totcnt2;
	static int spos;
	static int gpos;
	static int chkvisible;
	/**
	 * Filter value and filter mode taken from the intent; they are kept so a successful approve or
	 * reject can reload the same list.
	 */
	static String code = "";
	static String gubun = "";
	static String lastpos;
	static String dpos;
	static String hpos;
	/**
	 * One tick flag per loaded row, rebuilt all false by every listshow call; sendok and
	 * sendcancel send only the rows whose flag is true.
	 */
	static boolean checkpv[];
	/**
	 * Encrypts each request body into the single "key" parameter and decrypts each response body
	 * before it is parsed as JSON.
	 */
	kisa shinc;
    String Lurl = "list";
	String glnum;
    ProgressDialog dlgProgress;
    /**
     * Dialog id handled by onCreateDialog.
     */
    final int DEFAULT_PROGRESS_BAR = 1;

	/**
	 * Reuses one static Toast, so a new message replaces the text of the one on screen instead of
	 * queueing another toast behind it.
	 */
	public void toastshow(String t1) {
		if (t == null) {
			t = Toast.makeText(gongprosangse.this, t1, Toast.LENGTH_SHORT);
		} else {
			t.setText(t1);
		}
		t.show();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongprosangse);
		// On Android Q and above the root view is padded by the system bar insets so content is
		// not drawn under them; the insets are returned unconsumed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			final View rv = findViewById(R.id.main);
			ViewCompat.setOnApplyWindowInsetsListener(rv, (v, insets) -> {
				Insets gestureInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
				v.setPadding(gestureInsets.left, gestureInsets.top, gestureInsets.right, gestureInsets.bottom);
				return insets;
			});
		}

		backbutton = (Button) findViewById(R.id.backbutton);
		mylistview = (ListView)findViewById(R.id.mlist);
		antext = (TextView)findViewById(R.id.antext);
		// Starting state: the empty-list text is shown and the list is hidden until listshow finds
		// rows.
		antext.setVisibility(View.VISIBLE);
		mylistview.setVisibility(View.GONE);

		bottombtnline = (LinearLayout)findViewById(R.id.bottombtnline);
		// The approve/reject bar stays hidden until a row is ticked.
		bottombtnline.setVisibility(View.GONE);

		m_orders = new ArrayList<Feed>(1);

		shinc = new kisa();

		backbutton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		okbtn = (Button)findViewById(R.id.okbtn);
		// Approves every ticked row via sendok.
		okbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					sendok();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		cancelbtn = (Button)findViewById(R.id.cancelbtn);
		// Rejection asks for a reason in a dialog first; only the dialog's confirm button sends
		// anything, and its cancel button does nothing.
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				final AlertDialog.Builder alert = new AlertDialog.Builder(gongprosangse.this);
				alert.setTitle("안내");
				alert.setMessage("반려사유를 입력해 주세요");


				final EditText input = new EditText(gongprosangse.this);
				input.setHint("반려사유");
				alert.setView(input);

				alert.setNeutralButton("확인", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Double and single quotes are removed from the reason before it goes into
						// the request.
						String srcString = input.getText().toString().replaceAll("\"", "");
						srcString = srcString.replaceAll("'", "");

						try {
							sendcancel(srcString);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}).setNegativeButton("취소", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();


			}
		});

		gpos = 0;
	}

	/**
	 * Runs on every return to the screen, so the list is reread from the database and all ticks
	 * are cleared each time; only the first xid_log2 row's first four columns are copied.
	 */
	public void onResume() {
		SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		Cursor cursorT1 = db.rawQuery(
				"select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2", null);
		cursorT1.moveToFirst();

		if (cursorT1.getCount() > 0) {
			Xidstory_main.xidid = cursorT1.getString(0);
			Xidstory_main.xidpass = cursorT1.getString(1);
			Xidstory_main.xidname = cursorT1.getString(2);
			Xidstory_main.did = cursorT1.getString(3);
		}

		cursorT1.close();
		db.close();

		Bundle extras = getIntent().getExtras();
		// Without extras no query runs and the list keeps whatever it last showed.
		if (extras != null) {
			gubun = extras.getString("gubun");
			code = extras.getString("code");

			listshow(gubun, code);
		}

		super.onResume();
	}

	public boolean onTouch(View v, MotionEvent event) {

		// Returning false leaves the touch event unconsumed.
		return false;
	}

	/**
	 * Holds one gong_list row as strings. In the shown code listshow always passes "0" as
	 * is_objection and puts the student id column into professor_id; sendok and sendcancel read
	 * the private fields directly because this is an inner class.
	 */
	class Feed {
		private String sugang_week_info_num;
		private String sugang_name;
		private String is_objection;
		private String stu_log;
		private String professor_id;
		private String professor_name;
		private String g_status;
		private String admission_time;
		private String pro_log;
		private String return_msg;
		private String sugang_year;
		private String sugang_date;
		private String sugang_starttime;
		private String sugang_endtime;

		public Feed(String sugang_week_info_num, String sugang_name,
					String is_objection, String stu_log, String professor_id,
					String professor_name, String g_status, String admission_time,
					String pro_log, String return_msg, String sugang_year,
					String sugang_date, String sugang_starttime, String sugang_endtime) {

			this.sugang_week_info_num = sugang_week_info_num;
			this.sugang_name = sugang_name;
			this.is_objection = is_objection;
			this.stu_log = stu_log;
			this.professor_id = professor_id;
			this.professor_name = professor_name;
			this.g_status = g_status;
			this.admission_time = admission_time;
			this.pro_log = pro_log;
			this.return_msg = return_msg;
			this.sugang_year = sugang_year;
			this.sugang_date = sugang_date;
			this.sugang_starttime = sugang_starttime;
			this.sugang_endtime = sugang_endtime;
		}

		public String getsugang_week_info_num() {
			return sugang_week_info_num;
		}

		public String getsugang_name() {
			return sugang_name;
		}

		public String getis_objection() {
			return is_objection;
		}

		public String getstu_log() {
			return stu_log;
		}
		public String getprofessor_id() {
			return professor_id;
		}
		public String getprofessor_name() {
			return professor_name;
		}

		public String getg_status() {
			return g_status;
		}

		public String getadmission_time() {return admission_time;}
		public String getpro_log() {return pro_log;}
		public String getreturn_msg() {return return_msg;}
		public String getsugang_year() { return sugang_year;}
		public String getsugang_date() {return sugang_date;}
		public String getsugang_starttime() {return sugang_starttime;}
		public String getsugang_endtime() {return sugang_endtime;}


		public void setsugang_week_info_num(String val) {

			sugang_week_info_num = val;
		}

		public void setsugang_name(String val) {
			sugang_name = val;
		}

		public void setis_objection(String val) {
			is_objection = val;
		}

		public void setstu_log(String val) {

			stu_log = val;
		}

		public void setprofessor_id(String val) {
			professor_id = val;
		}

		public void setprofessor_name(String val) {
			professor_name = val;
		}

		public void setg_status(String val) {
			g_status = val;
		}

		public void setadmission_time(String val) {admission_time = val;}
		public void setpro_log(String val) {pro_log = val;}
		public void setreturn_msg(String val) {return_msg = val;}
		public void setsugang_year(String val) {sugang_year = val;}
		public void setsugang_date(String val) {sugang_date = val;}
		public void setsugang_starttime(String val) {sugang_starttime = val;}
		public void setsugang_endtime(String val) {sugang_endtime = val;}
	}

	private class FeedAdapter extends ArrayAdapter<Feed> {

		private ArrayList<Feed> items;

		public FeedAdapter(Context context, int textViewResourceId,
						   ArrayList<Feed> items) {

			super(context, textViewResourceId, items);
			this.items = items;
		}

		/**
		 * Row views are recycled, so each bind resets the checkbox from checkpv[position] and
		 * installs a new listener bound to this position; otherwise a reused view would carry
		 * another row's tick.
		 */
		public View getView(final int position, View convertView,
							ViewGroup parent) {

			View v = convertView;

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				v = vi.inflate(R.layout.gongstudgroup2item, null);
			}

			final Feed m = items.get(position);

			if (m != null) {

				final TextView mlview = (TextView) v.findViewById(R.id.text1);
				final TextView mlview2 = (TextView) v.findViewById(R.id.text2);
				final TextView mlview3 = (TextView) v.findViewById(R.id.text3);
				final CheckBox checkBox = (CheckBox) v.findViewById(R.id.secheck);
				final ImageView statimg = (ImageView) v.findViewById(R.id.statusimage);

				// Only status "0" rows can be ticked; the image block below applies the same rule
				// again.
				if(m.getg_status().equals("0")) {
					checkBox.setVisibility(View.VISIBLE);
				}else{
					checkBox.setVisibility(View.GONE);
				}

				checkBox.setChecked(checkpv[position]);
				// Stores the tick, then recounts every flag. Example: rows 0 and 2 ticked gives a
				// count of 2 and shows the bar; unticking both gives 0 and hides it.
				checkBox.setOnClickListener(new View.OnClickListener() {
					public void onClick(View cv) {
						if (checkBox.isChecked()) {
							checkpv[position] = true;
						} else {
							checkpv[position] = false;
						}

						int totcnt3 = 0;
						for (int lc = 0; lc < checkpv.length; lc++) {
							if (checkpv[lc]) {
								totcnt3 = totcnt3 + 1;
							}
						}

						if( totcnt3 > 0) {
							bottombtnline.setVisibility(View.VISIBLE);
						}else{
							bottombtnline.setVisibility(View.GONE);
						}
					}
				});

				if (statimg != null) {

					// All three status bitmaps are decoded on every bind; the one matching
					// g_status "0", "1" or "2" is shown.
					Bitmap bm0 = BitmapFactory.decodeResource(getResources(),R.drawable.gongstatus0);
					Bitmap bm1 = BitmapFactory.decodeResource(getResources(),R.drawable.gongstatus1);
					Bitmap bm2 = BitmapFactory.decodeResource(getResources(),R.drawable.gongstatus2);

					if(m.getg_status().equals("0")) {
						statimg.setImageBitmap(bm0);

						checkBox.setVisibility(View.VISIBLE);
					}
					if(m.getg_status().equals("1")) {
						statimg.setImageBitmap(bm1);

						checkBox.setVisibility(View.GONE);
					}
					if(m.getg_status().equals("2")) {
						statimg.setImageBitmap(bm2);

						checkBox.setVisibility(View.GONE);
					}
				}

				if (mlview != null) {
					mlview.setText(m.getsugang_name());
				}

				if (mlview2 != null) {
					// A date that is not eight characters long is used as it stands, so it is
					// expected to begin with MMdd.
					String date = m.getsugang_date();
					String startTime = m.getsugang_starttime();
					String endTime = m.getsugang_endtime();
					// gong_list holds the date as yyyyMMdd, so its last four digits give month and
					// day: "20260315" with times "0900" and "1030" gives
					// "시간 : 03월 15일  09:00 ~ 10:30".
					if (date.length() == 8) {
						date = date.substring(4);
					}
					mlview2.setText("시간 : " + date.substring(0,2)+"월 " + date.substring(2,4) + "일  " + startTime.substring(0,2) + ":" + startTime.substring(2,4) + " ~ " + endTime.substring(0,2) + ":" + endTime.substring(2,4));
				}
				if (mlview3 != null) {
					// Shows the student's reason text.
					mlview3.setText("사유 : " + m.getstu_log());
				}
			}

			return v;
		}
	}

	/**
	 * Reloads m_orders and checkpv for the given mode ("0" date, "1" subject, "2" student) and
	 * value, and redraws the list; the Feed columns are read by position from select *.
	 */
	public void listshow(String gubun, String a) {
		SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);

		if(m_orders != null) {
			m_orders.clear();
		}

		Cursor cursor = null;

		if (gubun.equals("0")) { // 날짜
			cursor = db.rawQuery("select * from gong_list where sugang_date = ? order by sugang_date", new String[]{String.valueOf(a)});
		} else if (gubun.equals("1")) { // 과목
			cursor = db.rawQuery("select * from gong_list where sugang_info_num = ? order by sugang_date", new String[]{String.valueOf(a)});
		} else if (gubun.equals("2")) { // 학생
			cursor = db.rawQuery("select * from gong_list where sugang_student_id = ? order by sugang_date", new String[]{String.valueOf(a)});
		}

		cursor.moveToFirst();
		// The array is sized to the row count, so it lines up with m_orders after the loop.
		checkpv = new boolean[cursor.getCount()];
		for (int i = 0; i < cursor.getCount(); i++) {
			// Column mapping: 3 week info num, 5 subject name, 10 reason, 1 student id, 2
			// professor name, 11 status, 12 admission time, 14 professor log, 15 return message, 6
			// to 9 year, date, start and end time.
			Feed m = new Feed(
					cursor.getString(3),
					cursor.getString(5),
					"0",
					cursor.getString(10), // stu_log
					cursor.getString(1), //sugang_student_id
					cursor.getString(2),
					cursor.getString(11), //status
					cursor.getString(12), //admission_time
					cursor.getString(14), //professor_log
					cursor.getString(15), //professor_return
					cursor.getString(6), //sugang_year
					cursor.getString(7), //sugang_date
					cursor.getString(8), //sugang_starttime
					cursor.getString(9));//sugang_endtime

			m_orders.add(m);
			checkpv[i] = false;
			cursor.moveToNext();
		}
		cursor.close();
		db.close();

		// No matching rows leaves only the empty text visible.
		if (m_orders.size() == 0) {
			mylistview.setVisibility(View.GONE);
			antext.setVisibility(View.VISIBLE);
		} else {
			mylistview.setVisibility(View.VISIBLE);
			antext.setVisibility(View.GONE);

			// A new adapter is built on each reload. Its row layout argument is passed to
			// ArrayAdapter, but getView inflates gongstudgroup2item itself.
			m_adapter = new FeedAdapter(getApplicationContext(),
					R.layout.gongprogroup1item, m_orders);
			mylistview.setDividerHeight(0);
			mylistview.setAdapter(m_adapter);

			m_adapter.notifyDataSetChanged();
		}

		// All ticks were just reset, so the bar is hidden.
		bottombtnline.setVisibility(View.GONE);
	}

	/**
	 * Returns false when the mobile or Wi-Fi network is connected, and true after showing a toast
	 * when neither is; any exception while checking also returns false.
	 */
	public boolean get_internet() {
		try {
			ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null) {
				if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED || manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
					return false;
				} else {
					toastshow(getText(R.string.chmsg_str4).toString());
					return true;
				}
			} else if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
				return false;
			} else {
				toastshow(getText(R.string.chmsg_str4).toString());
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Collects the ticked rows as student id and week info num pairs. Each reason is split on '-'
	 * and its first part is treated as the reason category; ticked rows from more than one
	 * category are refused before any request is sent. Example: "A-x" and "A-y" pass and g_gubun
	 * ends as "A"; "A-x" and "B-y" add a marker to vStr, show the toast and return.
	 */
	public void sendok() throws JSONException {
		JSONArray jarrs = new JSONArray();
		ArrayList<String> vStr = new ArrayList<String>();
		String g_gubun = "";
		for (int i = 0; i < checkpv.length; i++) {
			if (checkpv[i]) {
				Feed f = m_orders.get(i);
				JSONObject InData = new JSONObject();

				InData.put("sugang_student_id",f.professor_id);
				InData.put("sugang_week_info_num",f.sugang_week_info_num);

				String[] ff = f.getstu_log().split("-");

				// 선택 항목의 사유 구분이 서로 다르면 표시
				if(!g_gubun.equals("") && !g_gubun.equals(ff[0])){
					vStr.add("0");
				}
				g_gubun = ff[0];

				jarrs.put(InData);
			}
		}

		if(vStr.size() > 0){
			toastshow("다른사유의 유고결석을 한번에 처리 할 수 없습니다.");
			return;
		}

		// Approve and reject post to the same endpoint; g_status "1" or "2" in the body tells them
		// apart.
		String murl = Xidstory_main.MainURL(getApplicationContext(), "")	+ "e_d_new/sendmchk_gonggyeol_admission";
		Log.e("url", murl);

		RequestParams params = new RequestParams();
		JSONObject jsonparam = new JSONObject();

		// 서버에서 필요한 데이터들
		try {
			// Approval body: status 1, the shared category, the approval log text, the fixed
			// attend-kind value and the target rows.
			jsonparam.put("g_status", "1");
			jsonparam.put("g_gubun", g_gubun);
			jsonparam.put("pro_log", "승인");
			jsonparam.put("sugang_attend_kind", "92");
			jsonparam.put("target", jarrs);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.e("key", jsonparam.toString());

		String key = "";

		try {
			// The whole JSON body is encrypted and sent as the form field "key".
			key = shinc.sencrypt(jsonparam.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		params.put("key", key);

		AsyncHttpClient client = new AsyncHttpClient();
		// Uses the shared cookie store and user agent from Xidstory_main so the request runs in
		// the logged-in session.
		client.setCookieStore(Xidstory_main.myCookieStoremain);
		client.setTimeout(25000);
		client.setUserAgent(Xidstory_main.useragentstr);
		client.post(murl, params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0,
								  Header[] arg1,
								  byte[] responseBody,
								  Throwable error) {
				// A network or HTTP failure shows the generic error and closes this screen.
				toastshow(getText(R.string.all_message1).toString());
				finish();
			}

			@Override
			public void onSuccess(int arg0,
								  Header[] arg1,
								  byte[] responseBody) {

				String back_message="";

				if (responseBody != null) {
					try {
						back_message = shinc.sdecrypt(new String(responseBody));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				// An empty decrypted body shows the generic error; parsing "" as JSON then throws,
				// and the catch below logs it.
				if(back_message.equals("")) {
					toastshow(getText(R.string.all_message1).toString());
				}

				Log.e("받은값", back_message);

				try {
					JSONObject jsonobject = new JSONObject(back_message);

					JSONObject json = jsonobject.getJSONObject("xidedu");
					String xmsg = json.getString("xmsg");

					if(xmsg.toString().equals("NoLogin")){
						// Opens the login screen at most once per 10 seconds across screens
						// through the shared logouttime. Example: a second NoLogin 4 s later gives
						// 4000, not over 10000, so nothing opens.
						if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
							Xidstory_main.logouttime = System.currentTimeMillis();
							Intent it = new Intent(getApplicationContext(),
									loginActivity.class);
							it.putExtra("mode", "prelogin");
							startActivity(it);
						}
					}

					// Marks each ticked row as status 1 locally, matched on week info num and
					// student id. This has to run before listshow, because listshow rebuilds
					// checkpv all false.
					if(xmsg.toString().equals("Ok")) {
						SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
						String xidid = "";
						for (int i = 0; i < checkpv.length; i++) {
							if (checkpv[i]) {
								Feed f = m_orders.get(i);
								xidid = f.professor_id;
								db.execSQL("update gong_list set g_status=1 where sugang_week_info_num=? and sugang_student_id=?", new Object[]{f.sugang_week_info_num, xidid});
							}
						}

						db.close();
						// Reloads the same filter, so approved rows come back without a checkbox
						// and the bar is hidden.
						listshow(gubun, code);

						toastshow("유고결석이 처리되었습니다.");
					}
				} catch (JSONException e) {
					Log.e("shin",e.getMessage());
				}
			}

		});
	}

	/**
	 * Sends every ticked row with status 2 and the reason; unlike sendok, rows with different
	 * reason categories are not checked against each other.
	 */
	public void sendcancel(String a) throws JSONException {
		String return_msg = a;

		// Quotes are removed here as well, so callers other than the dialog get the same cleaning.
		return_msg = return_msg.replaceAll("\"", "");
		return_msg = return_msg.replaceAll("'", "");

		JSONArray jarrs = new JSONArray();
		for (int i = 0; i < checkpv.length; i++) {
			if (checkpv[i]) {
				Feed f = m_orders.get(i);
				JSONObject InData = new JSONObject();

				InData.put("sugang_student_id",f.professor_id);
				InData.put("sugang_week_info_num",f.sugang_week_info_num);

				jarrs.put(InData);
			}
		}

		String murl = Xidstory_main.MainURL(getApplicationContext(), "")	+ "e_d_new/sendmchk_gonggyeol_admission";
		Log.e("url", murl);

		RequestParams params = new RequestParams();
		JSONObject jsonparam = new JSONObject();

		// 서버에서 필요한 데이터들
		try {
			// Rejection body: status 2, the reason text and the target rows.
			jsonparam.put("g_status", "2");
			jsonparam.put("return_msg", return_msg);
			jsonparam.put("target", jarrs);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.e("key", jsonparam.toString());

		String key = "";

		try {
			key = shinc.sencrypt(jsonparam.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		params.put("key", key);

		AsyncHttpClient client = new AsyncHttpClient();
		client.setCookieStore(Xidstory_main.myCookieStoremain);
		client.setTimeout(25000);
		client.setUserAgent(Xidstory_main.useragentstr);
		client.post(murl, params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0,
								  Header[] arg1,
								  byte[] responseBody,
								  Throwable error) {
				// Same failure handling as approval: generic error toast, then the screen closes.
				toastshow(getText(R.string.all_message1).toString());
				finish();
			}

			@Override
			public void onSuccess(int arg0,
								  Header[] arg1,
								  byte[] responseBody) {

				String back_message="";

				if (responseBody != null) {
					try {
						back_message = shinc.sdecrypt(new String(responseBody));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				if(back_message.equals("")) {
					toastshow(getText(R.string.all_message1).toString());
				}

				Log.e("받은값", back_message);

				try {
					JSONObject jsonobject = new JSONObject(back_message);

					JSONObject json = jsonobject.getJSONObject("xidedu");
					String xmsg = json.getString("xmsg");
					// Same login throttle as in sendok, through the shared logouttime.
					if(xmsg.toString().equals("NoLogin")){
						if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
							Xidstory_main.logouttime = System.currentTimeMillis();
							Intent it = new Intent(getApplicationContext(),
									loginActivity.class);
							it.putExtra("mode", "prelogin");
							startActivity(it);
						}
					}

					// Marks the ticked rows as status 2 locally before listshow clears the ticks.
					if(xmsg.toString().equals("Ok")) {
						SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
						String xidid = "";
						for (int i = 0; i < checkpv.length; i++) {
							if (checkpv[i]) {
								Feed f = m_orders.get(i);
								xidid = f.professor_id;

								db.execSQL("update gong_list set g_status=2 where sugang_week_info_num=? and sugang_student_id=?", new Object[]{f.sugang_week_info_num, xidid});
							}
						}

						db.close();
						listshow(gubun, code);

						toastshow("유고결석이 처리되었습니다.");
					}
				} catch (JSONException e) {
					Log.e("shin",e.getMessage());
				}
			}
		});
	}

	/**
	 * For DEFAULT_PROGRESS_BAR builds a cancelable, indeterminate spinner dialog with the loading
	 * message and keeps it in dlgProgress; any other id goes to the framework default.
	 */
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

}
