/*
 * Main menu activity and holder of the static session state other screens read, such as IDs, the
 * current year and semester, cookie stores and flags. onCreate wires the five menu buttons, reads
 * the device id and immediately starts loginActivity in "auto" mode. When a resume finds groupmodi
 * set, it rebuilds the local Lecture_all table from the ps server. For studentgubun 2 it also
 * rebuilds classtime2 from the main server. Both refreshes run in the background, and their
 * failures are only logged.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the menu of the app's screens, and the state the screens share.
 */
public class Xidstory_main extends Activity {
	/**
	 * These are static, so they live as long as the process and are shared by every screen.
	 */
	static String xidid = "", xidpass, xidname, xiddeptnm, xidtelno, did, mac_id = "", mac_name, USER_ID = "", xidshinname, psokchk = "0";
	static String hyear, hsemester, organization_name, organization_code, org_gubun, org_status, org_grade, org_class, autooff, lecturesu, pssu, sugang_semester_num, useragentstr;
	static int studentgubun, groupmodi, Lecchk;
	static long logouttime, maintimea;
	static ArrayList<EditRuleClass> m_edit;
	static PersistentCookieStore myCookieStoremain, pscookiestore;
	kisa shinc = new kisa();

	/**
	 * The id argument is unused, so every caller gets the same mainurl string.
	 */
	public static String MainURL(Context context, String id) {
		return context.getResources().getString(R.string.mainurl);
	}

	public static void writedata(String tag, String msg) {
		Log.d(tag, msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xidstory_main);
		menu(R.id.gongstudbtn, new Intent(getApplicationContext(), GongStudTab.class));
		menu(R.id.gongprobtn, new Intent(getApplicationContext(), GongProTab.class));
		menu(R.id.lecturebtn, new Intent(getApplicationContext(), Reflux_Lecture_Main.class).putExtra("gubun", "ae_02"));
		menu(R.id.ablbtn, new Intent(getApplicationContext(), Reflux_Lecture_Main.class).putExtra("gubun", "ae_10"));
		menu(R.id.psbtn, new Intent(getApplicationContext(), PS_WriteView.class));
		// ANDROID_ID is stored in did before login starts, so the login screen can read it.
		did = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Intent intent = new Intent(getApplicationContext(), loginActivity.class);
		intent.putExtra("mode", "auto");
		startActivity(intent);
	}

	/** The menu button id opens the screen of intent. */
	void menu(int id, final Intent intent) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before fetching, so later resumes do not repeat the refresh until
		// another screen sets it to 1 again.
		if (groupmodi == 1) {
			groupmodi = 0;
			getlectureall();
			if (studentgubun == 2) {
				getclasstime();
			}
		}
	}

	/** Rebuilds Lecture_all, the evaluations (LECTURE_GUBUN ae_02, ae_10) open this semester. */
	void getlectureall() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setCookieStore(pscookiestore);
		client.setTimeout(25000);
		client.setUserAgent(useragentstr);
		// No parameters are posted; the session cookie in pscookiestore is what the request
		// carries.
		client.post(getResources().getString(R.string.psurl) + "en_m_kwu_lecture_all", null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String decstr = "";
				try {
					// A null body throws here, and the catch only logs, leaving the table
					// untouched.
					decstr = shinc.sdecryptutf(new String(responseBody));
					JSONObject json = new JSONObject(decstr);
					if (!json.getJSONObject("base").getString("xmsg").equals("Ok")) {
						return;
					}
					JSONArray lectureAll = json.getJSONObject("result").getJSONArray("lecture_all");
					SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
					// The table is dropped and recreated so the new list fully replaces the old
					// one instead of adding to it.
					db.execSQL("drop table if exists Lecture_all");
					db.execSQL("create table if not exists Lecture_all(sun INTEGER PRIMARY KEY AUTOINCREMENT,LECTURE_GUBUN TEXT,SUGANG_YEAR TEXT,SUGANG_SEMESTER TEXT,LECTURE_TYPE TEXT);");
					for (int i = 0; i < lectureAll.length(); i++) {
						JSONObject l = lectureAll.getJSONObject(i);
						db.execSQL("insert into Lecture_all(LECTURE_GUBUN,SUGANG_YEAR,SUGANG_SEMESTER,LECTURE_TYPE) values(?,?,?,?);",
								new Object[]{l.getString("LECTURE_GUBUN"), l.getString("SUGANG_YEAR"), l.getString("SUGANG_SEMESTER"), l.getString("LECTURE_TYPE")});
					}
					db.close();
				} catch (Exception e) {
					Log.e("lecture_all", decstr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/** Rebuilds classtime2 from the class weeks of the professor's subjects. */
	void getclasstime() {
		JSONArray snoList = new JSONArray();
		final HashMap<String, String> scodes = new HashMap<String, String>();
		SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		// group by sno yields one row per subject number; scodes maps each sno to its scode for
		// use on the response.
		Cursor sc = db.rawQuery("select sno,scode from roll_book_subject group by sno", null);
		sc.moveToFirst();
		for (int i = 0; i < sc.getCount(); i++) {
			snoList.put(sc.getString(0));
			scodes.put(sc.getString(0), sc.getString(1));
			sc.moveToNext();
		}
		sc.close();
		db.close();
		JSONObject jObject = new JSONObject();
		String encstr = "";
		try {
			jObject.put("sugang_info_numList", snoList);
			encstr = shinc.sencrypt(jObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("key", encstr);
		AsyncHttpClient client = new AsyncHttpClient();
		// Unlike getlectureall, this request uses the main server's cookie store and URL, and its
		// response is read under "xidedu" instead of "base".
		client.setCookieStore(myCookieStoremain);
		client.setTimeout(25000);
		client.setUserAgent(useragentstr);
		client.post(MainURL(getApplicationContext(), "") + "e_au_new/m_weekinfo_list", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String decstr = "";
				try {
					// The reply is decoded with the platform default charset, unlike the UTF-8
					// decoding in getlectureall.
					decstr = shinc.sdecrypt(new String(responseBody));
					JSONObject json = new JSONObject(decstr);
					if (!json.getJSONObject("xidedu").getString("xmsg").equals("Ok")) {
						return;
					}
					JSONArray weekInfoList = json.getJSONObject("result").getJSONArray("week_info_list");
					SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
					// Rows are deleted before inserting. If a week lacks a key, the exception
					// stops the loop, and classtime2 keeps only the rows inserted so far.
					db.execSQL("delete from classtime2");
					for (int i = 0; i < weekInfoList.length(); i++) {
						JSONArray weeks = weekInfoList.getJSONObject(i).getJSONArray("week_infoList");
						for (int a = 0; a < weeks.length(); a++) {
							JSONObject w = weeks.getJSONObject(a);
							String year = modified(w, "sugang_year");
							String date = modified(w, "sugang_date");
							// A week whose sugang_info_num was not among those sent maps to an
							// empty code.
							String scode = scodes.containsKey(w.getString("sugang_info_num")) ? scodes.get(w.getString("sugang_info_num")) : "";
							// rdate joins year and date with no separator, so the stored value is
							// the two strings back to back.
							db.execSQL("insert into classtime2(sugang_code,sugang_semester_num,sugang_week_info_num,rdate,rstime,retime) values(?,?,?,?,?,?);",
									new Object[]{scode, sugang_semester_num, w.getString("sugang_week_info_num"), year + date,
											modified(w, "sugang_starttime"), modified(w, "sugang_endtime")});
						}
					}
					db.close();
				} catch (Exception e) {
					Log.e("classtime", decstr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/** The week's sugang_modified_ value of the key, or its own value where that is "0000". */
	static String modified(JSONObject week, String key) throws JSONException {
		// For key sugang_date this reads sugang_modified_date; if that holds "0000" the plain
		// sugang_date is returned, otherwise the modified value. A missing key throws
		// JSONException to the caller.
		String value = week.getString(key.replace("sugang_", "sugang_modified_"));
		return value.equals("0000") ? week.getString(key) : value;
	}
}
