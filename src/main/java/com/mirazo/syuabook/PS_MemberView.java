/*
 * A two-stage picker in one list. onCreate fills m_subjects from the local roll_book_subject table
 * and shows them; tapping a subject stores it in subject and calls getstudentlist. That method
 * posts the encrypted subject key to the ps server and, on "Ok", swaps in the students with a
 * matching checkpv array. sendresult turns the checked rows into column arrays and returns them
 * with RESULT_OK. The field subject doubles as a stage flag: null means the subject list is active
 * and a tap may start a request, and every failure path sets it back to null.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recipient picker for PS_WriteView: lists the user's subjects from roll_book_subject, then the
 * students of the chosen one; the checked students go back as parallel String[] extras.
 */
public class PS_MemberView extends Activity {
	ListView mylistview;
	TextView maintext;
	Button backbutton, okbtn;
	kisa shinc;
	/**
	 * Static, so one Toast is reused; setText on the existing one replaces a visible message
	 * instead of queuing another.
	 */
	static Toast t;
	ArrayList<String[]> m_subjects = new ArrayList<String[]>();
	ArrayList<String[]> m_students = new ArrayList<String[]>();
	/**
	 * One flag per row of m_students, by position; it is recreated on each student load so its
	 * length always matches the list FeedAdapter shows.
	 */
	boolean[] checkpv;
	String[] subject;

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
		setContentView(R.layout.ps_memberview);
		shinc = new kisa();
		mylistview = (ListView) findViewById(R.id.mlist);
		maintext = (TextView) findViewById(R.id.maintext);
		backbutton = (Button) findViewById(R.id.backbutton);
		okbtn = (Button) findViewById(R.id.okbtn);
		backbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		okbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendresult();
			}
		});
		mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// While a request runs or the student list is showing, subject is non-null and
				// taps are ignored, so a student row is never taken for a subject.
				if (subject == null) {
					subject = m_subjects.get(position);
					getstudentlist();
				}
			}
		});

		// sno, scode, sname, sdcode, sclass
		SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		// Each row becomes a String[5] in this column order; later code reads index 1 as scode, 2
		// as sname, 3 as sdcode and 4 as sclass.
		Cursor c = db.rawQuery("select sno,scode,sname,sdcode,sclass from roll_book_subject order by sname", null);
		c.moveToFirst();
		for (int i = 0; i < c.getCount(); i++) {
			m_subjects.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
			c.moveToNext();
		}
		c.close();
		db.close();
		maintext.setText("과목 선택");
		// Hidden until students are loaded, so sendresult cannot run before checkpv exists.
		okbtn.setVisibility(View.GONE);
		mylistview.setAdapter(new FeedAdapter(m_subjects, false));
	}

	void getstudentlist() {
		// get_internet returns true when there is no connection and has already shown its toast;
		// resetting subject lets the user tap a subject again.
		if (get_internet()) {
			subject = null;
			return;
		}
		JSONObject jo = new JSONObject();
		String enkey = "";
		try {
			jo.put("sugang_year", Xidstory_main.hyear);
			jo.put("sugang_semester", Xidstory_main.hsemester);
			jo.put("sugang_sub_code", subject[3]);
			jo.put("sugang_class", subject[4]);
			// On a JSON or encoding error enkey stays "" and the request is still sent.
			enkey = shinc.sencrypt(jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("en_key", enkey);
		AsyncHttpClient client = new AsyncHttpClient();
		// The ps server's cookie store carries the session set up at login.
		client.setCookieStore(Xidstory_main.pscookiestore);
		client.setTimeout(25000);
		client.setUserAgent(Xidstory_main.useragentstr);
		client.post(getResources().getString(R.string.psurl) + "en_m_mbs_sugang_student_list", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String decstr = "";
				if (responseBody != null) {
					try {
						decstr = shinc.sdecryptutf(new String(responseBody));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// An empty result (no body or failed decryption) shows the error toast; the JSON
				// parse below then throws and the catch resets subject.
				if (decstr.equals("")) {
					toastshow(getText(R.string.all_message1).toString());
				}
				Log.e("member", decstr);
				try {
					JSONObject json = new JSONObject(decstr);
					String xmsg = json.getJSONObject("base").getString("xmsg");
					// A lost session opens the login screen in prelogin mode; since xmsg is then
					// not "Ok", the else branch also resets subject.
					if (xmsg.equals("NoLogin")) {
						Intent intent = new Intent(getApplicationContext(), loginActivity.class);
						intent.putExtra("mode", "prelogin");
						startActivity(intent);
					}
					if (xmsg.equals("Ok")) {
						JSONArray list = json.getJSONObject("result").getJSONArray("student_list");
						// Cleared first so a repeated load replaces the earlier list instead of
						// appending to it.
						m_students.clear();
						for (int i = 0; i < list.length(); i++) {
							JSONObject s = list.getJSONObject(i);
							m_students.add(new String[]{s.getString("sugang_student_id"), s.getString("sugang_student_name"),
									s.getString("phone_num"), s.getString("gubun")});
						}
						checkpv = new boolean[m_students.size()];
						maintext.setText(subject[2]);
						okbtn.setVisibility(View.VISIBLE);
						mylistview.setAdapter(new FeedAdapter(m_students, true));
					} else {
						subject = null;
					}
				} catch (JSONException e) {
					subject = null;
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				subject = null;
				toastshow(getText(R.string.all_message1).toString());
			}
		});
	}

	void sendresult() {
		ArrayList<String[]> checked = new ArrayList<String[]>();
		// checkpv follows m_students order, so index i picks the student shown at row i.
		for (int i = 0; i < checkpv.length; i++) {
			if (checkpv[i]) {
				checked.add(m_students.get(i));
			}
		}
		if (checked.size() == 0) {
			toastshow(getText(R.string.all_message15).toString());
			return;
		}
		// Transposes the checked rows into four parallel arrays: with two students checked,
		// columns[0] is {id1, id2} and columns[1] is {name1, name2}, so index i in every extra
		// refers to the same student.
		String[][] columns = new String[4][checked.size()];
		for (int i = 0; i < checked.size(); i++) {
			for (int j = 0; j < 4; j++) {
				columns[j][i] = checked.get(i)[j];
			}
		}
		Intent data = new Intent();
		data.putExtra("suser_id", columns[0]);
		data.putExtra("suser_name", columns[1]);
		data.putExtra("tel_no", columns[2]);
		data.putExtra("gubun", columns[3]);
		data.putExtra("sugang_year", Xidstory_main.hyear);
		data.putExtra("sugang_semester", Xidstory_main.hsemester);
		data.putExtra("sugang_sub_code", subject[3]);
		data.putExtra("sugang_class", subject[4]);
		// subject[1] (scode) is returned alongside subject[3], the code that was used for the
		// student request.
		data.putExtra("sugang_sub_code2", subject[1]);
		setResult(RESULT_OK, data);
		finish();
	}

	public boolean get_internet() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Only mobile and Wi-Fi are checked; any other network type counts as no connection.
			if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
					|| (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
				return false;
			}
			toastshow(getText(R.string.chmsg_str4).toString());
			return true;
		} catch (Exception e) {
			// If the check itself throws, it reports a connection so the caller goes ahead.
			return false;
		}
	}

	/** Subject rows (name, code and class) or student rows (name, PUSH/SMS) with a check box. */
	private class FeedAdapter extends ArrayAdapter<String[]> {
		/**
		 * true renders student rows with a check box, false renders subject rows without one.
		 */
		boolean students;

		public FeedAdapter(ArrayList<String[]> items, boolean students) {
			super(PS_MemberView.this, R.layout.gongstudgroup1item, items);
			this.students = students;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Recycled row views are reused; every field is set below on each call, so values from
			// an earlier row do not remain.
			if (v == null) {
				v = LayoutInflater.from(PS_MemberView.this).inflate(R.layout.gongstudgroup1item, null);
			}
			String[] o = getItem(position);
			final CheckBox secheck = (CheckBox) v.findViewById(R.id.secheck);
			((TextView) v.findViewById(R.id.text3)).setVisibility(View.GONE);
			((TextView) v.findViewById(R.id.text4)).setVisibility(View.GONE);
			if (students) {
				((TextView) v.findViewById(R.id.text1)).setText(o[1]);
				((TextView) v.findViewById(R.id.text2)).setText(o[3]);
				secheck.setVisibility(View.VISIBLE);
				// The box state comes from checkpv, not from the view, because a recycled view may
				// have shown a different position.
				secheck.setChecked(checkpv[position]);
				secheck.setOnClickListener(new View.OnClickListener() {
					public void onClick(View cv) {
						// position is captured as final, so the listener writes the flag of the
						// row this view was last bound to.
						checkpv[position] = secheck.isChecked();
					}
				});
			} else {
				((TextView) v.findViewById(R.id.text1)).setText(o[2]);
				((TextView) v.findViewById(R.id.text2)).setText(o[1]);
				secheck.setVisibility(View.GONE);
			}
			return v;
		}
	}
}
