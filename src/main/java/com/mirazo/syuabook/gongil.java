/*
 * The excused-absence request screen. onCreate reads the week numbers from extra "rnolist", and
 * the send button calls sendgong. sendgong needs a non-blank reason and a connection; it encrypts
 * a JSON of the weeks, the "kind-reason" text and the current semester, then posts it to the main
 * server. On "Ok" each returned week is marked chk=1 in week_list and the screen closes. The
 * button is disabled while the request runs and re-enabled in both callbacks.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The excused-absence request form for the class weeks checked in gongstudtab1 (extra "rnolist").
 * Sends the kind and reason as stu_log "kind-reason".
 */
public class gongil extends Activity {
	Spinner kindspin;
	EditText reasonedit;
	Button sendbtn, backbutton;
	String[] rnolist;
	kisa shinc;
	/**
	 * Static, so one Toast is reused, and a new message replaces the one showing instead of
	 * queuing.
	 */
	static Toast t;

	public void toastshow(String msg) {
		if (t == null) {
			t = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			t.setText(msg);
		}
		t.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongil);
		shinc = new kisa();
		rnolist = getIntent().getStringArrayExtra("rnolist");
		kindspin = (Spinner) findViewById(R.id.kindspin);
		reasonedit = (EditText) findViewById(R.id.reasonedit);
		sendbtn = (Button) findViewById(R.id.sendbtn);
		backbutton = (Button) findViewById(R.id.backbutton);
		backbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		sendbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendgong();
			}
		});
	}

	void sendgong() {
		// The reason is trimmed, so one made only of spaces counts as empty.
		String reason = reasonedit.getText().toString().trim();
		if (reason.length() < 1) {
			toastshow("사유를 입력해 주세요.");
			return;
		}
		// true means there is no connection; get_internet has already shown its message.
		if (get_internet()) {
			return;
		}
		JSONObject jObject = new JSONObject();
		JSONArray drnoList = new JSONArray();
		for (String rno : rnolist) {
			drnoList.put(rno);
		}
		try {
			jObject.put("drnoList", drnoList);
			// With spinner item "A" and reason "B", the server receives "A-B".
			jObject.put("stu_log", kindspin.getSelectedItem().toString() + "-" + reason);
			jObject.put("sugang_semester_num", Xidstory_main.sugang_semester_num);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String get_url = Xidstory_main.MainURL(getApplicationContext(), "") + "e_c_new/gonggyeol_insert";
		RequestParams params = new RequestParams();
		String encstr = "";
		try {
			encstr = shinc.sencrypt(jObject.toString());
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// If encryption failed, encstr stays "" and the request is still sent.
		params.put("key", encstr);

		AsyncHttpClient client = new AsyncHttpClient();
		client.setCookieStore(Xidstory_main.myCookieStoremain);
		client.setTimeout(25000);
		client.setUserAgent(Xidstory_main.useragentstr);
		// Disabled so a second tap cannot post the same request while this one is running.
		sendbtn.setEnabled(false);
		client.post(get_url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				sendbtn.setEnabled(true);
				String decstr = "";
				if (responseBody != null) {
					try {
						decstr = shinc.sdecrypt(new String(responseBody));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// With no body or failed decryption, the toast is shown, then the JSON parse below
				// throws and the empty catch ends the handler.
				if (decstr.equals("")) {
					toastshow(getText(R.string.all_message1).toString());
				}
				Log.e("gongil", decstr);
				try {
					JSONObject json = new JSONObject(decstr);
					String xmsg = json.getJSONObject("xidedu").getString("xmsg");
					if (xmsg.equals("NoLogin")) {
						// logouttime is shared with other screens, so no new login prompt opens
						// within 10000 ms of the last one; with logouttime 0, the first NoLogin
						// always opens it.
						if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
							Xidstory_main.logouttime = System.currentTimeMillis();
							Intent intentmain = new Intent(getApplicationContext(), loginActivity.class);
							intentmain.putExtra("mode", "prelogin");
							startActivity(intentmain);
						}
					}
					if (xmsg.equals("Ok")) {
						SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
						JSONArray result = json.getJSONArray("result");
						// Only the weeks the server returns are marked, which need not be all of
						// rnolist.
						for (int i = 0; i < result.length(); i++) {
							db.execSQL("update week_list set chk=1 where sugang_week_info_num=?",
									new Object[]{result.getJSONObject(i).getString("sugang_week_info_num")});
						}
						db.close();
						toastshow("유고결석이 신청되었습니다.");
						finish();
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				sendbtn.setEnabled(true);
				toastshow(getText(R.string.all_message1).toString());
			}
		});
	}

	public boolean get_internet() {
		try {
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Only mobile and Wi-Fi count; any other connected network leads to the toast and a
			// return of true.
			if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
					|| (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
				return false;
			}
			toastshow(getText(R.string.chmsg_str4).toString());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
