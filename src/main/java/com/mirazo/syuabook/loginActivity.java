/*
 * Runs the login screen: it checks the typed id and password, builds a JSON payload, passes it
 * through shinc.sencrypt and posts it as the "key" field to the rb_login.php address from
 * Xidstory_main.MainURL. onlogin handles the reply: it rebuilds tables in the private "xid_menu"
 * database, fills many Xidstory_main statics, and starts an ordered chain of posts (getpsdata,
 * getpsdata2, getpsdata3, getpsdata4). Each step starts only from the previous step's "Ok" branch,
 * and all steps share Xidstory_main.pscookiestore. Every chain end either shows the update prompt
 * or finishes the activity. onResume can log in from saved credentials once privacy consent
 * exists.
 */
package com.mirazo.syuabook;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login activity whose static fields outlive any single instance, so values such as popcnt,
 * g_idstr and oldversion persist across recreations for as long as the process lives.
 */
public class loginActivity extends Activity{
	Button loginbutton,nobtn;
	EditText idedit;
	EditText passedit;
	LinearLayout imgline;
	TextView maintext1;
	/**
	 * Helper used for both directions: sencrypt turns each outgoing JSON payload into the posted
	 * parameter, and sdecrypt turns each response body back into JSON text. One instance serves
	 * every request made by this activity.
	 */
	kisa shinc;
	/**
	 * Holds the last dialog built by CALLDialog; it is static, so all instances share it.
	 */
	static AlertDialog ad;
	/**
	 * Gate for newversion: "0" until the update prompt has been shown once, then "1" for the rest
	 * of the process. This stops later chain ends from stacking a second prompt.
	 */
	static String popcnt="0";
	/**
	 * Spinner built by onCreateDialog when showDialog(DEFAULT_PROGRESS_BAR) runs. Callbacks
	 * dismiss it and call removeDialog, so the next showDialog builds a fresh one.
	 */
	ProgressDialog dlgProgress;
	final int DEFAULT_PROGRESS_BAR = 1;
	/**
	 * Set to 1 while the privacy consent row is missing and the input views are hidden. onResume
	 * returns before any automatic login while it is 1.
	 */
	int priv=0;
	Handler handler3;
	/**
	 * Installed versionName, read in onCreate and again in onlogin. It is sent inside the
	 * "receive" field and parsed as a double when compared with newversion1.
	 */
	static String oldversion="";
	/**
	 * Version reported by the server in onlogin; the version checks treat it as "1.0" when it is
	 * null or empty.
	 */
	static String newversion1="";
	/**
	 * Package name taken in onlogin and passed to newversion to build the store link.
	 */
	static String packname="";
	private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Single shared Toast: toastshow reuses it, so a new message replaces the text of a toast
     * still on screen instead of queuing another one.
     */
    static Toast t;
    /**
     * Creates the toast with the application context on first use and afterwards only swaps its
     * text before show(). For example, two failures in quick succession show the second message at
     * once.
     */
    public void toastshow(String msgstr){
        if (t == null)
          t = Toast.makeText(getApplicationContext(), msgstr,
            Toast.LENGTH_SHORT);
        else
          t.setText(msgstr);

        t.show();
  }
	/**
	 * Builds the screen and wires every listener. At the end it persists a hardware-style mac_id
	 * and makes sure the moptions table has its autooff row. No network request starts here;
	 * requests begin from the button, onResume or prelogin.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.rn_login);
		// Pads the root view by the system bar insets so content stays clear of the status and
		// navigation bars. It is limited to API 29 and up because toPlatformInsets needs that
		// level.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),(v,insets)->{
				Insets systemBars=insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
				v.setPadding(systemBars.left,systemBars.top,systemBars.right,systemBars.bottom);
				return insets;
			});
		}
		// Any exception while binding the views is only reported as a toast; the method carries
		// on.
		try{
		loginbutton=(Button)findViewById(R.id.loginbuttonb);
		nobtn=(Button)findViewById(R.id.nobtn);
		idedit=(EditText)findViewById(R.id.idedit);
		passedit=(EditText)findViewById(R.id.passedit);
		imgline=(LinearLayout)findViewById(R.id.main);
		maintext1=(TextView)findViewById(R.id.maintext1);
		// The Q&A link text is rendered underlined through HTML markup; the click listener below
		// gives it its action.
		maintext1.setText(Html.fromHtml("<u>Q&A 바로가기</u>"));
		CookieSyncManager.createInstance(this);
		}catch(Exception e1){
			toastshow(e1.getMessage());
		}



		// Created before any listener can fire, since every request and reply in this class passes
		// through it.
		shinc=new kisa();
		// If the package info cannot be read, oldversion keeps whatever value it already held.
		try {
			oldversion = getApplicationContext().getPackageManager()
					.getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}


				// Typed input is limited to 20 characters in both fields; the login button checks
				// the same 20-character upper bound again.
				idedit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
				passedit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		

		// Keeps the id text at no more than 39 characters: a longer value gets a warning, is cut
		// to its first 39 characters, and the cursor moves to the end. setText re-enters this
		// listener, but the new length is 39, so the second pass does nothing.
		idedit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 39)
				{
					toastshow(getText(R.string.all_message17).toString());
					String str = idedit.getText().toString().substring(0, 39);
					idedit.setText(str);
					int clen=idedit.getText().toString().length();
					idedit.setSelection(clen);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Same 39-character trim for the password field, using its own warning text.
		passedit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 39)
				{
					toastshow(getText(R.string.all_message18).toString());
                    String str = passedit.getText().toString().substring(0, 39);
                    passedit.setText(str);
                    int clen=passedit.getText().toString().length();
                    passedit.setSelection(clen);
                }
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Opens the Q&A page in an external browser through an ACTION_VIEW intent.
		maintext1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://qna.vendor.example/index.html?scCode=10018"));
				startActivity(intent);
			}
		});

		// Tapping the layout background hides the soft keyboard; the password field supplies the
		// window token for the request.
		imgline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 키보드 감추기
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(passedit.getWindowToken(),0);
			} });

		// This button only opens an information page in a browser and does not touch the login
		// state.
		nobtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.college.example/etc/info_2019.php "));
				startActivity(intent);
			}
		});

		// Button login in this order: network check, length checks, stored device identifier
		// lookup, payload build, then an asynchronous post. The reply is handed to onlogin with
		// mode "loginbtnclick".
		loginbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// get_internet returns true when neither mobile data nor Wi-Fi is connected and
				// has already shown its own toast, so the click just ends.
				if (get_internet() == true) {

					return;
				}

				// Bounds are checked in this order: id at least 3, password at least 1, id at most
				// 20, password at most 20. For example, an id of "ab" stops at the first message
				// even when the password is also empty.
				if (idedit.getText().length() < 3) {
					toastshow(getText(R.string.all_message19).toString());
					return;
				} else if (passedit.getText().length() < 1) {
					toastshow(getText(R.string.all_message20).toString());
					return;
				} else if (idedit.getText().length() > 20) {
					toastshow(getText(R.string.all_message17).toString());
					return;
				} else if (passedit.getText().length() > 20) {
					toastshow(getText(R.string.all_message18).toString());
					return;
				}

				// Restores the saved device identifier: column 1 (mac_id) of the first xid_log3
				// row becomes Xidstory_main.mac_id, and mac_name is taken from
				// Xidstory_main.USER_ID. An empty table leaves both statics unchanged, and any
				// exception is only logged.
				try {
					SQLiteDatabase db2 = openOrCreateDatabase(
							"xid_menu", Context.MODE_PRIVATE,
							null);

					db2.execSQL("create table if not exists xid_log3"
							+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
							+ "mac_id TEXT,mac_nm TEXT,mac_g1 TEXT,"
							+ "mac_g2 TEXT);");

					Cursor cursor = db2
							.rawQuery("select * from xid_log3", null);
					cursor.moveToFirst();
					if (cursor.getCount() != 0) {
						Xidstory_main.mac_id = cursor.getString(1);
						Xidstory_main.mac_name = Xidstory_main.USER_ID;
					}

					cursor.close();
					db2.close();

				} catch (Exception e) {
					Log.e("error2", e.getMessage());
				}
				// A mac_id of null, "-1" or "0" means there is no usable device identifier, so
				// login is refused before any request goes out.
				if (Xidstory_main.mac_id == null || Xidstory_main.mac_id.equals("-1") || Xidstory_main.mac_id.equals("0")) {
					toastshow(getText(R.string.all_message16).toString());
					return;

				}

				if (Xidstory_main.mac_name == null) {
					Xidstory_main.mac_name = "Android";
				}
				// Spaces and double quotes are stripped from the id, so typing a b"c sends abc.
				// The cleaned id also chooses the base URL through MainURL.
				String idstr = idedit.getText().toString();
				idstr = idstr.replaceAll(" ", "");
				idstr = idstr.replaceAll("\"", "");
				String surl = Xidstory_main.MainURL(getApplicationContext(),idstr) + "rb_login.php";

				String passStr = passedit.getText().toString();
				String did = Xidstory_main.did;
				// The cleaned id and the unencoded password are kept in statics because onlogin
				// and getpsdata read them later, inside response callbacks.
				g_idstr=idstr;
				g_passstr=passStr;
				// Without Xidstory_main.did no device id can be sent, so login stops with a
				// message.
				if (did == null) {
					toastshow(getText(R.string.all_message21).toString());
					return;
				}
				// A mac_id of 02:00:00:00:00:00, "Android" or empty is normalised to "Android",
				// and the typed id becomes mac_name, so the request still names the device.
				if (Xidstory_main.mac_id.equals("02:00:00:00:00:00") || Xidstory_main.mac_id.equals("Android") || Xidstory_main.mac_id.equals(""))
				{
					Xidstory_main.mac_id="Android";
					Xidstory_main.mac_name=idstr;
				}

				// Payload fields are duser_id, duser_pw (URL-encoded), device_id, device_gubun,
				// mac_id, receive and mac_name. JSON and encoding errors are only logged, so a
				// partly filled object can still be sent.
				JSONObject jbase = new JSONObject();
				try {
					jbase.put("duser_id", idstr);
					jbase.put("duser_pw",
							URLEncoder.encode(passStr,
									"UTF-8"));

					// For the "devaccount" xidshinname, device_id is sent empty and device_gubun
					// is "pc". Every other case sends did with "Android".
					if (Xidstory_main.xidshinname != null && Xidstory_main.xidshinname.equals("devaccount")) {
						jbase.put("device_id", "");
						jbase.put("device_gubun", "pc");
					} else {
						jbase.put("device_id", did);
						jbase.put("device_gubun", "Android");
					}
					jbase.put("mac_id", Xidstory_main.mac_id);

					// receive joins three parts with hyphens: the installed versionName,
					// Build.MODEL and the Android release, for example 2.1-Pixel 7-14.
					jbase.put("receive", oldversion+"-"+Build.MODEL+"-"+Build.VERSION.RELEASE);
					// mac_name is URL-encoded first and then cut to 40 characters of encoded text,
					// so a name that encodes to 60 characters keeps only the first 40. A null name
					// is sent as an empty value.
					String str = "";
					if(Xidstory_main.mac_name!=null) {
						str = URLEncoder.encode(Xidstory_main.mac_name, "UTF-8");
					}

					if (str.length() > 40) {
						str = str.substring(0, 40);
					}

					jbase.put("mac_name", str);
				} catch (JSONException e) {
					Log.e("error3", e.getMessage());
				} catch (UnsupportedEncodingException e) {
					Log.e("error4", e.getMessage());
				}

				Log.e("주소", surl);

				// If sencrypt throws, stStr1 keeps its initial value and the post still goes out
				// with it as the key.
				String stStr1 = "";
				try {
					stStr1 = shinc.sencrypt(jbase.toString());
				} catch (UnsupportedEncodingException e1) {
					Log.e("error5", e1.getMessage());
				}

				// Four entries go to Xidstory_main.writedata before the post: the click marker,
				// did, mac_name and mac_id.
				Xidstory_main.writedata("login", "loginclick");
				Xidstory_main.writedata("login", "device_id" + did);
				Xidstory_main.writedata("login", "mac_name" + Xidstory_main.mac_name);
				Xidstory_main.writedata("login", "mac_id" + Xidstory_main.mac_id);


				// A new PersistentCookieStore is published in Xidstory_main.myCookieStoremain.
				// onlogin later copies its cookies into XidPreference, so it must be in place
				// before the reply is handled.
				RequestParams rp = new RequestParams();
				rp.put("key", stStr1);
				AsyncHttpClient client = new AsyncHttpClient();
				try {
					Xidstory_main.myCookieStoremain = new PersistentCookieStore(
							getApplicationContext());

					client.setCookieStore(Xidstory_main.myCookieStoremain);
				} catch (Exception e) {
					Log.e("shin", e.getMessage());
				}
				// The 25-second timeout is set only on this button path; the resume and prelogin
				// clients keep the library default.
				client.setTimeout(25000);
				// The spinner is shown before posting. Both callbacks call dlgProgress.dismiss and
				// removeDialog, and both rely on this showDialog having created dlgProgress.
				showDialog(DEFAULT_PROGRESS_BAR);
				client.setUserAgent(Xidstory_main.useragentstr);
				// The success body becomes a String using the platform default charset and goes to
				// onlogin; a failure only shows the generic network message.
				client.post(surl, rp, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int z, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
						dlgProgress.dismiss();
						removeDialog(DEFAULT_PROGRESS_BAR);
						Log.e("login1", "login1");
						onlogin(new String(response), "loginbtnclick");

					}

					@Override
					public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {
						dlgProgress.dismiss();
						removeDialog(DEFAULT_PROGRESS_BAR);
						toastshow(getText(R.string.all_message1).toString());
					}
				});
			}
		});

		// Persists the current mac_id when it looks like a colon-separated hardware address: at
		// least four colons and not 02:00:00:00:00:00. For example, AA:BB:CC:DD:EE:FF has five
		// colons, so xid_log3 is dropped, recreated and given that one row together with mac_name
		// as text. A value such as Android has no colons and is skipped.
		if (Xidstory_main.mac_id != null) {
			int count = 0;
			// Counts colons one character at a time by taking single-character substrings.
			for (int i = 0; i < Xidstory_main.mac_id.length(); i++) {
				if (Xidstory_main.mac_id.substring(i, i + 1).equals(":")) {
					count++;
				}
			}
			try {
				if (count >= 4) {
					if (!Xidstory_main.mac_id
							.equals("02:00:00:00:00:00")) {
						SQLiteDatabase db2 = openOrCreateDatabase(
								"xid_menu", Context.MODE_PRIVATE, null);
						db2.execSQL("drop table if exists xid_log3");
						db2.execSQL("create table if not exists xid_log3"
								+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
								+ "mac_id TEXT,mac_nm TEXT,mac_g1 TEXT,"
								+ "mac_g2 TEXT);");
						db2.execSQL("insert into xid_log3(mac_id,mac_nm) values(?,?);",
								new Object[]{Xidstory_main.mac_id,
										String.valueOf(Xidstory_main.mac_name)});
						db2.close();
					}
				}
			} catch (Exception e) {
				Log.e("error9", e.getMessage());
			}
		}

			// moptions stores option rows. On a fresh database the table is empty and receives
			// autooff=1 without setting Xidstory_main.autooff. Otherwise column 1 of the first row
			// is loaded into Xidstory_main.autooff.
			SQLiteDatabase db3 = openOrCreateDatabase("xid_menu",
				Context.MODE_PRIVATE, null);
		db3.execSQL("CREATE TABLE if not exists moptions(okey TEXT,ovalue TEXT)");

		String str3 = "select * from moptions";
		Cursor cursor = db3.rawQuery(str3, null);
		cursor.moveToFirst();

		if (cursor.getCount() == 0) {
			str3 = "insert into moptions(okey,ovalue) values(\"autooff\",\"1\");";
			db3.execSQL(str3);
		} else {
			Xidstory_main.autooff = cursor.getString(1);
		}

		cursor.close();
		db3.close();

	}
	/**
	 * Handles an rb_login reply from all three login paths; mode is only used for a log line. The
	 * body goes through sdecrypt and JSON parsing, and xidedu.xmsg then picks the branch. Only Ok
	 * and PsOk go on to the database rebuild and the getpsdata chain. A JSONException or encoding
	 * error logs and ends the method, skipping every step after the failing one.
	 */
	public void onlogin(String response,String mode) {


		String temp = "";
		try {

			// If decryption yields no text, the generic failure toast shows. The JSON parse below
			// then fails, and the method ends in the outer catch.
			if(response!=null) {
				temp = shinc.sdecrypt(new String(response));
			}
		} catch (UnsupportedEncodingException e) {
			Log.e("error6", e.getMessage());
		}

		if (temp.equals("")) {
			toastshow(getText(R.string.all_message1).toString());
		}

		Log.e("login",temp);


		final JSONObject json;
		try {
			json = new JSONObject(temp);

			JSONObject jxidedu = json.getJSONObject("xidedu");
			String xmsg = jxidedu.getString("xmsg");
			// NoUser and NoIdPass show the same message. PasswordErrorCountExceeded shows a fixed
			// text asking the user to contact an administrator. Any other value except Ok and PsOk
			// returns with no feedback.
			if(xmsg.toString().equals("NoUser")){

					toastshow(getText(R.string.all_message22).toString());
			}else if(xmsg.toString().equals("NoIdPass")){

				toastshow(getText(R.string.all_message22).toString());
			}else if(xmsg.toString().equals("PasswordErrorCountExceeded")){
				toastshow("비밀번호 오류 횟수 초과입니다. 관리자에게 문의하시기 바랍니다.");
			} else if(!xmsg.toString().equals("Ok") && !xmsg.toString().equals("PsOk")){
				return;
			}else{
				String m_name="";
				String m_deptname="";
				String USER_ID="";
				// PsOk: the user is class 0 with psokchk "1". Name, department and USER_ID stay
				// empty here and are filled later by getpsdata2. The server version comes from
				// rollbooksang.android_version when that key exists; otherwise it is "1.0".
				if(xmsg.toString().equals("PsOk")){

					Xidstory_main.studentgubun = 0;
					Xidstory_main.psokchk="1";
					newversion1="1.0";
					if (json.has("rollbooksang")) {
						JSONObject rollbooksang = json.getJSONObject("rollbooksang");
						if (rollbooksang.has("android_version")) {
							newversion1=rollbooksang.getString("android_version");
						}
					}


				}else {
					// Ok: user fields come from xuser. A missing key throws, and the outer catch
					// ends the method.
					Xidstory_main.psokchk="0";
					JSONObject jxuser = json.getJSONObject("xuser");
					m_name = jxuser.getString("USER_NM");
					String clsf = jxuser.getString("CLSF1_NM");
					m_deptname = jxuser.getString("DEPT_NM");
					USER_ID = jxuser.getString("USER_ID");
					newversion1 = jxuser.getString("android_version");

					// CLSF1_NM sets studentgubun: the staff label gives 0, the professor label
					// gives 2, and any other value gives 1. Later, every semester and course step
					// is skipped when the value is 0.
					if (clsf.equals("직원")) {
						Xidstory_main.studentgubun = 0;
					}else if(clsf.equals("교수")){
						Xidstory_main.studentgubun = 2;
					}else {
						Xidstory_main.studentgubun = 1;
					}

					// The server's device_Info.mac_id replaces a placeholder local value
					// (02:00:00:00:00:00, Android or empty) only when the server value is neither
					// 02:00:00:00:00:00 nor Android. The adopted value is saved as the only row of
					// a recreated xid_log3.
					JSONObject jdevice = jxuser.getJSONObject("device_Info");
					String mac_id_str = jdevice.getString("mac_id");
					if((Xidstory_main.mac_id.equals("02:00:00:00:00:00") || Xidstory_main.mac_id.equals("Android") || Xidstory_main.mac_id.equals("")) && !mac_id_str.equals("02:00:00:00:00:00") && !mac_id_str.equals("Android"))
					{
						Xidstory_main.mac_id =mac_id_str;

						SQLiteDatabase db2 = openOrCreateDatabase(
								"xid_menu", Context.MODE_PRIVATE, null);
						db2.execSQL("drop table if exists xid_log3");
						db2.execSQL("create table if not exists xid_log3"
								+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
								+ "mac_id TEXT,mac_nm TEXT,mac_g1 TEXT,"
								+ "mac_g2 TEXT);");
						db2.execSQL("insert into xid_log3(mac_id,mac_nm) values(?,?);",
								new Object[]{Xidstory_main.mac_id,
										String.valueOf(Xidstory_main.mac_name)});
						db2.close();
					}

					// muser_num_list is only made to exist. muser_num_info is dropped and
					// recreated on each login, so it holds exactly one row: the typed id,
					// muser_num and studentgubun.
					String muser_num = jdevice.getString("muser_num");
					SQLiteDatabase db77 = openOrCreateDatabase(
							"xid_menu", Context.MODE_PRIVATE, null);
					db77.execSQL("create table if not exists muser_num_list"
							+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
							+ "userid TEXT,usernum TEXT,"
							+ "gita TEXT);");

					db77.execSQL("drop table if exists muser_num_info;");
					db77.execSQL("create table if not exists muser_num_info"
							+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
							+ "userid TEXT,usernum TEXT,"
							+ "usergubun TEXT);");

					String numstr = "insert into muser_num_info(userid,usernum,usergubun) values(?,?,?);";
					Log.e("numstr", numstr);

					db77.execSQL(numstr, new Object[]{g_idstr, muser_num,
							String.valueOf(Xidstory_main.studentgubun)});
					db77.close();
				}

				// These tables are dropped before the create statements below, so each login
				// starts them empty; as a result, xid_log2 ends with only this login's row.
				// xid_mgroup and xid_sosok are dropped but not recreated in this method.
				SQLiteDatabase db2 = openOrCreateDatabase("xid_menu",
						Context.MODE_PRIVATE, null);
				db2.execSQL("drop table if exists xid_log2");
				db2.execSQL("drop table if exists xid_mgroup");

				db2.execSQL("drop table if exists xid_sosok");

				db2.execSQL("drop table if exists roll_book_subject");
				db2.execSQL("drop table if exists roll_book_user2");
				db2.execSQL("drop table if exists sresearch");

				db2.execSQL("create table if not exists xidoption"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "optname TEXT,optvalue TEXT,"
						+ "gita TEXT);");
				db2.execSQL("create table if not exists xid_log2"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "xid_id TEXT,xid_pass TEXT,"
						+ "xid_name TEXT,xid_reid TEXT,"
						+ "xid_gubun TEXT,xid_sgubun TEXT,"
						+ "jwaseok TEXT);");

				db2.execSQL("create table if not exists xid_push"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "gubun TEXT,val TEXT);");

				db2.execSQL("create table if not exists roll_book_subject"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "sno TEXT,scode TEXT,sname TEXT,spid TEXT,spname TEXT,sclassroom TEXT,sweek TEXT,sstarttime TEXT,sendtime TEXT,"
						+ "sstartdate TEXT,senddate TEXT,sclass TEXT,"
						+ "sgubun TEXT,sdcodesub TEXT,sdcode TEXT,sedit TEXT);");

				// iam is recreated on every login and gets its single row further down.
				db2.execSQL("drop table if exists iam");


				db2.execSQL("CREATE TABLE if not exists iam " + "("
						+ "sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "id TEXT," + "name TEXT,"
						+ "device_id TEXT," + "device_gubun TEXT"
						+ ")");


				db2.execSQL("create table if not exists roll_book_user2"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "rno TEXT,rid TEXT,rname TEXT,macid TEXT,rdate TEXT,rtime TEXT,rstatus TEXT,rsayu TEXT,did TEXT,dgubun TEXT);");

				db2.execSQL("create table if not exists roll_book_mac"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "rno TEXT,rid TEXT,rname TEXT,macid TEXT,rdate TEXT,rtime TEXT,rstatus TEXT,rsayu TEXT);");

				db2.execSQL("create table if not exists roll_book_macdel"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "rno TEXT,rid TEXT,rname TEXT,macid TEXT,rdate TEXT,rtime TEXT,rstatus TEXT,rsayu TEXT);");

				// hnoticedbs1 is kept across logins unless a different user logs in, which is
				// handled below.
				db2.execSQL("CREATE TABLE if not exists hnoticedbs1 " + "("
						+ "sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "subject TEXT," + "g_num TEXT,"
						+ "gl_num TEXT," + "gl_name TEXT,"
						+ "deadline TEXT," + "notice_num TEXT,"
						+ "notice_contents TEXT," + "read_state TEXT,"
						+ "userid TEXT," + "wuid TEXT," + "wutel TEXT"
						+ ")");
				db2.execSQL("create table if not exists classtime2"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "sugang_code TEXT,sugang_semester_num TEXT,sugang_week_info_num TEXT,rdate TEXT,rstime TEXT,retime TEXT,sugang_order TEXT,week_attend_policy TEXT,week_attend_detail TEXT);");

				db2.execSQL("CREATE TABLE if not exists moption4 " + "("
						+ "okey TEXT," + "ovalue1 TEXT,"
						+ "ovalue2 TEXT," + "ovalue3 TEXT,"
						+ "ovalue4 TEXT," + "ovalue5 TEXT,"
						+ "ovalue6 TEXT," + "ovalue7 TEXT,"
						+ "ovalue8 TEXT," + "ovalue9 TEXT,"
						+ "ovalue10 TEXT," + "ovalue11 TEXT,"
						+ "ovalue12 TEXT," + "ovalue13 TEXT,"
						+ "ovalue14 TEXT," + "ovalue15 TEXT" + ")");

				db2.execSQL("create table if not exists offline"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "date TEXT,time TEXT,"
						+ "url TEXT,param TEXT,result TEXT,"
						+ "gita TEXT);");

				db2.execSQL("CREATE TABLE if not exists sresearch " + "("
						+ "sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "response_usernum TEXT,"
						+ "lecture_list_num TEXT,"
						+ "sugang_student_id TEXT,"
						+ "sugang_department_code TEXT,"
						+ "sugang_department_name TEXT,"
						+ "sugang_grade TEXT,"
						+ "sugang_sub_code TEXT,"
						+ "sugang_sub_name TEXT,"
						+ "professor_id TEXT,"
						+ "professor_name TEXT," + "sugang_class TEXT,"
						+ "sugang_kangja_gu TEXT,"
						+ "sugang_isu TEXT," + "state TEXT,"
						+ "mid_final TEXT" + ")");

				// Copies every cookie in Xidstory_main.myCookieStoremain into XidPreference with
				// its name, value, domain and path. The list is fetched again through getCookies()
				// on each access.
				XidPreference preference = new XidPreference(
						getApplicationContext());
				for (int i = 0; i < Xidstory_main.myCookieStoremain
						.getCookies().size(); i++) {
					preference.put_cookie(Xidstory_main.myCookieStoremain
							.getCookies().get(i).getName(),
							Xidstory_main.myCookieStoremain.getCookies()
									.get(i).getValue(),
							Xidstory_main.myCookieStoremain.getCookies()
									.get(i).getDomain(),
							Xidstory_main.myCookieStoremain.getCookies()
									.get(i).getPath());
					Log.e("name", Xidstory_main.myCookieStoremain
							.getCookies().get(i).getName());
					Log.e("value", Xidstory_main.myCookieStoremain
							.getCookies().get(i).getValue());
				}

				// Saves the login to preferences with the password URL-encoded; for example, a b&c
				// is stored as a+b%26c.
				preference.put_main_value(g_idstr,
						URLEncoder.encode(g_passstr,
								"UTF-8"), m_name, Xidstory_main.did,
						Integer.toString(Xidstory_main.studentgubun),
						m_deptname, Xidstory_main.mac_id,
						Xidstory_main.mac_name);

				// When a previous user id is known and differs from the new one, the notice table
				// is recreated empty, so earlier notices are not shown to the new user.
				if (!Xidstory_main.xidid.equals("")
						&& !Xidstory_main.xidid.equals(g_idstr)) {
					db2.execSQL("drop table if exists hnoticedbs1");
					db2.execSQL("CREATE TABLE if not exists hnoticedbs1 "
							+ "("
							+ "sun INTEGER PRIMARY KEY AUTOINCREMENT,"
							+ "subject TEXT," + "g_num TEXT,"
							+ "gl_num TEXT," + "gl_name TEXT,"
							+ "deadline TEXT," + "notice_num TEXT,"
							+ "notice_contents TEXT,"
							+ "read_state TEXT," + "userid TEXT,"
							+ "wuid TEXT," + "wutel TEXT" + ")");
				}
				// Publishes the logged-in identity for other screens. xidpass is URL-encoded, the
				// same as the database copy.
				Xidstory_main.xidid=g_idstr;
				Xidstory_main.xidname = m_name;
				Log.e("chk2",m_name);
				Xidstory_main.xidpass = URLEncoder.encode(g_passstr,"UTF-8");
				Xidstory_main.xiddeptnm= m_deptname;
				Log.e("so1",Xidstory_main.xiddeptnm);
				Xidstory_main.groupmodi = 1;

				Xidstory_main.USER_ID = USER_ID;
				// Schema upgrade: if the CREATE statement for hnoticedbs1 in sqlite_master does
				// not contain the text server, a server column is added. This also covers a table
				// just recreated above, whose statement has no such column.
				final Cursor cursore = db2
						.rawQuery(
								"SELECT sql FROM sqlite_master WHERE name='hnoticedbs1' AND sql LIKE '%server%'",
								null);
				cursore.moveToFirst();
				if (cursore.getCount() == 0) {
					db2.execSQL("ALTER TABLE hnoticedbs1 ADD COLUMN server TEXT;");
				}
				cursore.close();

				db2.execSQL("create table if not exists roll_book_edit"
						+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "sugang_semester_num TEXT,current_modify_date_num TEXT,modify_start_date TEXT,modify_end_date TEXT,"
						+ "modify_sugang_start_date TEXT,modify_sugang_end_date TEXT);");
				// Saved row: id, encoded password, name, did in xid_reid, USER_ID in xid_gubun and
				// studentgubun in xid_sgubun. onResume later reads columns 1 and 2 back into the
				// fields.
				db2.execSQL("insert into xid_log2(xid_id ,xid_pass,xid_name,xid_reid,xid_gubun,xid_sgubun) values(?,?,?,?,?,?);",
						new Object[]{g_idstr,
								URLEncoder.encode(g_passstr,"UTF-8"),
								m_name,
								String.valueOf(Xidstory_main.did),
								String.valueOf(Xidstory_main.USER_ID),
								String.valueOf(Xidstory_main.studentgubun)});

				// device_gubun is written as the literal Android; the other three values are bound
				// parameters.
				db2.execSQL("insert into iam("
						+ "id " + "," + "name,"
						+ "device_id," + "device_gubun" + ")"
						+ " values(?,?,?,\"Android\");",
						new Object[]{g_idstr, m_name,
								String.valueOf(Xidstory_main.did)});

				// The three default push settings, each set to 1, are inserted only when xid_push
				// is empty, so user changes survive later logins. This cursor is closed near the
				// end of the branch.
				final Cursor cursor = db2
						.rawQuery("select * from xid_push", null);
				cursor.moveToFirst();
				if (cursor.getCount() == 0) {
					db2.execSQL("insert into xid_push(gubun,val) values(\"vave\",\"1\");");
					db2.execSQL("insert into xid_push(gubun,val) values(\"sound\",\"1\");");
					db2.execSQL("insert into xid_push(gubun,val) values(\"soundfile\",\"1\");");
				}

				// The reply must contain rollbooksang. Otherwise getJSONObject throws, and the
				// outer catch ends the method before the course data and getpsdata.
				JSONObject rollbooksang = json.getJSONObject("rollbooksang");
				if (rollbooksang != null) {

					if (Xidstory_main.studentgubun != 0) {
						// The year and the full semester number are copied straight from
						// rollbooksang into Xidstory_main.
						Xidstory_main.hyear = rollbooksang.getString("sugang_year");
						// 학기

						String hsemester2 = rollbooksang
								.getString("sugang_semester");
						String hsemester2_num = rollbooksang
								.getString("sugang_semester_num");
						Xidstory_main.sugang_semester_num = hsemester2_num;
						// When the semester number is longer than five characters, its fifth and
						// sixth characters give the semester code; for example, 202410 gives 10.
						// Codes map as follows: 1 or 10 to 1, 15 to 2, 2 or 20 to 3, 25 to 4. Any
						// other code leaves Xidstory_main.hsemester unchanged.
						if(hsemester2_num.length()>5) {
							hsemester2 = hsemester2_num.substring(4,6);
						}

						if (hsemester2 != null) {
							if (hsemester2.equals("1") || hsemester2.equals("10")) {
								Xidstory_main.hsemester = "1";
							} else if (hsemester2.equals("15")) {
								Xidstory_main.hsemester = "2";
							} else if (hsemester2.equals("2") || hsemester2.equals("20")) {
								Xidstory_main.hsemester = "3";
							} else if (hsemester2.equals("25")) {
								Xidstory_main.hsemester = "4";
							}


						} else {
							Xidstory_main.hsemester = "1";
						}


						// Builds Xidstory_main.m_edit from currentModifyDateDBList, keeping only
						// entries whose sugang_semester_num equals the current semester number.
						// Each date is cut to its first eight characters, so 20240301 0900 becomes
						// 20240301. A matching entry is inserted into roll_book_edit, or updated
						// in place when a row with the same semester and modify number already
						// exists.
						JSONArray rly = rollbooksang
								.getJSONArray("currentModifyDateDBList");
						int len1 = rly.length();
						// The list is replaced on every login, so rules from an earlier login do
						// not remain.
						Xidstory_main.m_edit = new ArrayList<EditRuleClass>(1);

						EditRuleClass iteg = null;
						for (int i3 = 0; i3 < len1; i3++) {
							String usernum = rly.getJSONObject(i3)
									.getString("sugang_semester_num");
							String sid = rly.getJSONObject(i3)
									.getString("current_modify_date_num");
							String sname = rly.getJSONObject(i3)
									.getString("modify_start_date");
							String sendname = rly.getJSONObject(i3)
									.getString("modify_end_date");
							String mssd = rly.getJSONObject(i3)
									.getString("modify_sugang_start_date");
							String mssen = rly.getJSONObject(i3)
									.getString("modify_sugang_end_date");
							if (sname.length() > 8) {
								sname = sname.substring(0, 8);
							}

							if (sendname.length() > 8) {
								sendname = sendname.substring(0, 8);
							}
							if (mssd.length() > 8) {
								mssd = mssd.substring(0, 8);
							}

							if (mssen.length() > 8) {
								mssen = mssen.substring(0, 8);
							}

							if (hsemester2_num.equals(usernum)) {
								iteg = new EditRuleClass(usernum,
										sid, sname, sendname, mssd,
										mssen);
								Xidstory_main.m_edit.add(iteg);

								final Cursor cursor1 = db2
										.rawQuery(
												"select * from roll_book_edit where sugang_semester_num=? and current_modify_date_num=?",
												new String[]{usernum, sid});
								cursor1.moveToFirst();
								if (cursor1.getCount() == 0) {
									db2.execSQL("insert into roll_book_edit (sugang_semester_num ,current_modify_date_num ,modify_start_date ,modify_end_date ,modify_sugang_start_date ,modify_sugang_end_date) values(?,?,?,?,?,?);",
											new Object[]{usernum, sid, sname,
													sendname, mssd, mssen});

								} else {
									db2.execSQL("update roll_book_edit set modify_start_date=?"
											+ " ,modify_end_date=?"
											+ " ,modify_sugang_start_date=?"
											+ " ,modify_sugang_end_date=?"
											+ " where sugang_semester_num=?"
											+ " and current_modify_date_num=? ",
											new Object[]{sname, sendname, mssd,
													mssen, usernum, sid});
								}
								cursor1.close();
							}
						}
					}
				}
				// For classes other than 0, each rollbook entry becomes a roll_book_subject row
				// with sgubun rollbook, sdcodesub 0, and sedit from is_complete (empty when
				// absent). The table was dropped above, so it holds only this reply's courses.
				if (Xidstory_main.studentgubun != 0) {
					JSONArray ja = json.getJSONArray("rollbook");
					int len = ja.length();
					for (int i = 0; i < len; i++) {
						String sugang_code = ja.getJSONObject(i).getString(
								"sugang_code");
						// sdcode is sugang_code without its last hyphen-separated part: ABC-123-01
						// gives ABC-123, and a code with no hyphen stays whole. The full code is
						// kept in scode.
						String[] temp2 = sugang_code.split("-");
						if (temp2.length > 0) {
							sugang_code = temp2[0];

							for (int j = 1; j < temp2.length - 1; j++) {
								sugang_code = sugang_code + "-" + temp2[j];
							}
						}

						String is_complete = "";
						if (ja.getJSONObject(i).has("is_complete")) {
							is_complete = ja.getJSONObject(i).getString(
									"is_complete");
						}

						db2.execSQL("insert into roll_book_subject (sno ,scode ,sname ,spid ,spname ,sclassroom ,sweek ,sstarttime ,sendtime ,sstartdate ,senddate,sclass,sgubun,sdcode,sdcodesub,sedit) values(?,?,?,?,?,?,?,?,?,?,?,?,\"rollbook\",?,?,?);",
								new Object[]{
								ja.getJSONObject(i).getString(
								"sugang_info_num"),
								ja.getJSONObject(i).getString(
								"sugang_code"),
								ja.getJSONObject(i).getString(
								"sugang_name"),
								ja.getJSONObject(i).getString(
								"professor_id"),
								ja.getJSONObject(i).getString(
								"professor_name"),
								ja.getJSONObject(i).getString(
								"class_room"),
								ja.getJSONObject(i).getString(
								"sugang_week"),
								ja.getJSONObject(i).getString(
								"sugang_starttime"),
								ja.getJSONObject(i).getString(
								"sugang_endtime"),
								ja.getJSONObject(i).getString(
								"sugang_startdate"),
								ja.getJSONObject(i).getString(
								"sugang_enddate"),
								ja.getJSONObject(i).getString(
								"sugang_class"),
								sugang_code,
								Integer.toString(0),
								is_complete});
					}

					// Second pass over the saved rows, giving each a group number in sdcodesub.
					// Rows are read sorted by week, sdcode and start time; column 8 is sstarttime,
					// 9 is sendtime and 15 is sdcode.
					final Cursor cursor1 = db2
							.rawQuery(
									"select * from roll_book_subject order by sweek,sdcode,sstarttime",
									null);
					cursor1.moveToFirst();
					String checkstr = "";
					int starttime = 0, endtime = 0, sdcode = 0, oldendtime = 0;

					// a new group starts on a new sdcode or when the gap to the previous class exceeds 20 minutes
					for (int i = 0; i < cursor1.getCount(); i++) {
						// HHMM text becomes minutes since midnight; for example, 0930 is 570 and
						// 1045 is 645. A start string of three characters or fewer leaves
						// starttime and endtime at the previous row's values.
						if (cursor1.getString(8).length() > 3) {
							starttime = Integer.parseInt(cursor1.getString(8)
									.substring(0, 2))
									* 60
									+ Integer.parseInt(cursor1.getString(8)
									.substring(2, 4));
							endtime = Integer.parseInt(cursor1.getString(9)
									.substring(0, 2))
									* 60
									+ Integer.parseInt(cursor1.getString(9)
									.substring(2, 4));

						}

						// Example within one sdcode: a class ending at 645 followed by one
						// starting at 660 has a gap of 15, so they share a group. A start at 700
						// (a gap of 55) opens a new group. The counter is never reset, so group
						// numbers stay unique across all rows.
						if (!checkstr.equals(cursor1.getString(15))) {
							sdcode++;
							checkstr = cursor1.getString(15);
						} else {
							if (Math.abs(starttime - oldendtime) > 20) {
								sdcode++;
							}
						}
						// The row to update is found by its sun key from column 0.
						String str = "update roll_book_subject set sdcodesub='"
								+ Integer.toString(sdcode) + "' where sun="
								+ cursor1.getString(0);
						Log.e("sql", str);
						db2.execSQL(str);
						cursor1.moveToNext();
						// oldendtime is taken from the current row after its update, so the next
						// row compares its start time against it.
						oldendtime = endtime;
					}

					cursor1.close();
				}
				cursor.close();
				db2.close();
				// Reads the package info again to refresh oldversion and packname. The getpsdata
				// chain starts only when this succeeds.
				PackageInfo pInfo = null;
				try {
					pInfo = getApplicationContext()
							.getPackageManager().getPackageInfo(
									getApplicationContext().getPackageName(),
									0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				if (pInfo != null) {

					oldversion = pInfo.versionName;
					packname = pInfo.packageName;

					Log.e("shin",mode);
					getpsdata();

				}
			}
		} catch (JSONException e) {
			Log.e("shin", e.getMessage());
		} catch (UnsupportedEncodingException e) {
			Log.e("error8", e.getMessage());
		}
}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_CANCELED) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT);
			}
		}

	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	/**
	 * Back leaves the app completely: the task moves to the background, the activity finishes and
	 * the process is killed, so static state here and in Xidstory_main is lost.
	 */
	@Override
	public void onBackPressed() {
		// 어플을 종료한다.
		moveTaskToBack(true);
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	/**
	 * pchk stops repeated permission dialogs: it is set to 1 when CALLDialog is shown and cleared
	 * by that dialog's settings button.
	 */
	static int pchk=0;
	static int pchk1=0;
	static int pchk2=0;
	static int pchk3=0;
	static int pchk4=0;
	static int pchk5=0;
	/**
	 * Asks for location first. Only once fine location is granted does it check background
	 * location (API 29 and up) and the three Bluetooth permissions (API 31 and up), each request
	 * using code 99. Below API 29 it finishes the activity when Bluetooth LE is not supported.
	 */
	private void checkPermission() {
		//첫번째 권한 체크
		if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED){
			Log.e("check1","권한없음");
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_COARSE_LOCATION,
					},
					99);
		}
		//권한이 있는경우. 두번째 권한 체크
		else{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION,},

                                99);
                    }
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED) {

                            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN,},

                                    99);
                        }

                        if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {

                            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT,},

                                    99);
                        }

                        if (checkSelfPermission(Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_DENIED) {

                            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_ADVERTISE,},

                                    99);
                        }
                    }
				} else {
					if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
						toastshow("비콘지원안함");
						finish();
					}

				}
	    }

}

	/* callback method SystemPermission  */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Handles request codes 95 to 99 and looks only at the first grant result. A denial shows
		// CALLDialog once; it shows again only after pchk has been cleared.
		if(requestCode >= 95 && requestCode <= 99) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.e("check", Integer.toString(requestCode)+"권한허용");
				pchk1=pchk2=pchk3=pchk4=pchk5=0;
			} else {
				Log.e("check",  Integer.toString(requestCode) +"권한거부");

				   if(pchk==0){
					   pchk=1;
					CALLDialog(requestCode);
				   }
			}
		}
	}

	/**
	 * Builds the permission explanation dialog: codes 95 and 96 ask for always-on location, and
	 * every other code asks for nearby-device access. The settings button opens this app's details
	 * page in system settings; the cancel button kills the process.
	 */
	public void CALLDialog(int rcode) {
		PackageInfo pInfo = null;
		try {
			pInfo = getApplicationContext()
					.getPackageManager().getPackageInfo(
							getApplicationContext().getPackageName(),
							0);

		} catch (PackageManager.NameNotFoundException e) {
		}
		// This local packname hides the static field. finalPackname copies it because the listener
		// can only capture effectively final locals.
		String packname="";
		if(pInfo!=null) {
			packname=pInfo.packageName;
		}
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(loginActivity.this,AlertDialog.THEME_HOLO_LIGHT);

		// Setting Dialog Title
		alertDialog.setTitle("앱 권한");
		// Setting Dialog Message
		if(rcode==95||rcode==96) {
			alertDialog.setMessage("해당 앱의 원할한 기능을 이용하시려면 " + loginActivity.this.getText(R.string.app_name).toString() + "-> 권한 -> 위치 -> 항상허용 으로 설정해주세요");
		}else{
			alertDialog.setMessage("해당 앱의 원할한 기능을 이용하시려면 " + loginActivity.this.getText(R.string.app_name).toString() + "-> 권한 -> 근처 기기 액세스권한 -> 허용 으로 설정해주세요");
		}
		String finalPackname = packname;
		alertDialog.setPositiveButton("권한설정",new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, final int which) {
				Intent appInfo = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				appInfo.setData(Uri.parse("package:"+ finalPackname));
				startActivity(appInfo);
				// Clearing every pchk flag lets a later denial show this dialog again.
				pchk=pchk1=pchk2=pchk3=pchk4=pchk5=0;
				dialog.cancel();
			}
		});
		alertDialog.setNegativeButton("취소",new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, final int which) {
				dialog.cancel();
				moveTaskToBack(true);
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		ad=alertDialog.create();
		ad.show();
	}


	/**
	 * Refills the fields from xid_log2, checks privacy consent, then acts on the intent's mode
	 * extra. "prelogin" calls prelogin(). "auto" repeats the button login without its length
	 * checks and sends the reply to onlogin with mode "loginresume".
	 */
	@Override
	public void onResume() {
		super.onResume();

		SQLiteDatabase db = openOrCreateDatabase("xid_menu",
				Context.MODE_PRIVATE, null);
		db.execSQL("create table if not exists xid_log2"
				+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "xid_id TEXT,xid_pass TEXT,"
				+ "xid_name TEXT,xid_reid TEXT,"
				+ "xid_gubun TEXT,xid_sgubun TEXT,"
				+ "jwaseok TEXT);");
		Cursor cursor = db.rawQuery("select * from xid_log2", null);
		cursor.moveToFirst();

		// Each row overwrites the fields, so the last row wins; onlogin leaves only one row. The
		// stored password is URL-encoded and is decoded here with the platform default charset.
		for (int i = 0; i < cursor.getCount(); i++) {
			idedit.setText(cursor.getString(1));
			passedit.setText(URLDecoder.decode(cursor.getString(2)));
			cursor.moveToNext();
		}

		cursor.close();
		db.close();

		// pri() sets priv from the privacy table. While consent is missing, the method returns
		// before any automatic login.
		if(priv!=1) {
			pri();
		}
		if(priv==1){
			Log.e("shin", "priv");
			return;
		}
		if(Xidstory_main.mac_name!=null){
			Log.e("mac_name",Xidstory_main.mac_name);
		}else{
			Log.e("mac_name","mac_name null");
		}
		String idstr = idedit.getText().toString();
		// Automatic login needs both restored fields to be non-empty and the intent to carry
		// extras.
		if (!idstr.equals("") && !passedit.getText().toString().equals("")) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				String mstr = extras.getString("mode");
				if (mstr.equals("prelogin")){
					prelogin();
				} else if (mstr.equals("auto")) {
					// Without a network, resume ends without sending a request.
					if (get_internet() == true) {
						super.onResume();
						return;
					}
					showDialog(DEFAULT_PROGRESS_BAR);
					idstr = idedit.getText().toString();
					idstr = idstr.replaceAll(" ", "");
					idstr = idstr.replaceAll("\"", "");
					String surl = Xidstory_main.MainURL(getApplicationContext(),idstr) + "rb_login.php";

					String passStr = passedit.getText().toString();
					String did = Xidstory_main.did;
					if (did == null) {
						toastshow(getText(R.string.all_message21).toString());
						return;
					}
					g_idstr=idstr;
					g_passstr=passStr;

					// Same xid_log3 lookup as the button path, but errors are logged under
					// error10.
					try {
						SQLiteDatabase db2 = openOrCreateDatabase(
								"xid_menu", Context.MODE_PRIVATE,
								null);

						db2.execSQL("create table if not exists xid_log3"
								+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
								+ "mac_id TEXT,mac_nm TEXT,mac_g1 TEXT,"
								+ "mac_g2 TEXT);");

						Cursor cursor2 = db2
								.rawQuery("select * from xid_log3", null);
						cursor2.moveToFirst();
						Log.e("mac_name",Integer.toString(cursor2.getCount()));
						if (cursor2.getCount() != 0) {
							Xidstory_main.mac_id = cursor2.getString(1);
							Xidstory_main.mac_name = Xidstory_main.USER_ID;
							Log.e("Xidstory_main.mac_id",Xidstory_main.mac_id);
							Log.e("Xidstory_main.mac_name",Xidstory_main.mac_name);
						}

						cursor2.close();
						db2.close();

					} catch (Exception e) {
						Log.e("error10", e.getMessage());
					}
					Log.e("Xidstory_main.mac_name",Xidstory_main.mac_name);
					Log.e("Xidstory_main.mac_id",Xidstory_main.mac_id);
					// Same payload fields as the button path, passed through sencrypt before
					// posting.
					JSONObject jbase = new JSONObject();
					try {
						jbase.put("duser_id", idstr);
						jbase.put("duser_pw", URLEncoder.encode(passStr, "UTF-8"));
						if (Xidstory_main.xidshinname != null && Xidstory_main.xidshinname.equals("devaccount")) {
							jbase.put("device_id", "");
							jbase.put("device_gubun", "pc");
						} else {
							jbase.put("device_id", did);
							jbase.put("device_gubun", "Android");
						}
						jbase.put("mac_id", Xidstory_main.mac_id);
						jbase.put("receive", oldversion+"-"+ Build.MODEL+"-"+Build.VERSION.RELEASE);
						String str = "";
						if(Xidstory_main.mac_name!=null) {
							str = URLEncoder.encode(Xidstory_main.mac_name, "UTF-8");
						}
						if (str.length() > 40) {
							str = str.substring(0, 40);
						}
						jbase.put("mac_name", str);

						if(Xidstory_main.mac_name!=null){
							Log.e("mac_name1",Xidstory_main.mac_name);
						}else{
							Log.e("mac_name1","mac_name null");
						}
					} catch (JSONException e) {
						Log.e("error11", e.getMessage());
					} catch (UnsupportedEncodingException e) {
						Log.e("error12", e.getMessage());
					}
					String stStr1 = "";
					try {
						stStr1 = shinc.sencrypt(jbase.toString());
					} catch (UnsupportedEncodingException e1) {
						Log.e("error13", e1.getMessage());
					}

					Xidstory_main.writedata("login","resume gnu");
					Xidstory_main.writedata("login","device_id"+did);
					Xidstory_main.writedata("login","mac_name"+Xidstory_main.mac_name);
					Xidstory_main.writedata("login","mac_id"+Xidstory_main.mac_id);
					Log.e("surl",surl);

					RequestParams rp = new RequestParams();
					rp.put("key", stStr1);
					Xidstory_main.writedata(this.getClass().getSimpleName(),"resume");
					AsyncHttpClient client = new AsyncHttpClient();
					try {
						Xidstory_main.myCookieStoremain = new PersistentCookieStore(
								getApplicationContext());

						client.setCookieStore(Xidstory_main.myCookieStoremain);
					} catch (Exception e) {
						Log.e("shin", e.getMessage());
					}
					client.setUserAgent(Xidstory_main.useragentstr);
					// A failure dismisses the spinner and shows the network message. Success
					// dismisses it and passes the body to onlogin.
					client.post(surl, rp, new AsyncHttpResponseHandler() {
						public void onFailure(int z, cz.msebera.android.httpclient.Header[] headers, byte[] response, Throwable e) {

							dlgProgress.dismiss();
							removeDialog(DEFAULT_PROGRESS_BAR);
							toastshow(getText(R.string.all_message1).toString());

						}

						public void onSuccess(int z, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
							dlgProgress.dismiss();
							removeDialog(DEFAULT_PROGRESS_BAR);
							Log.e("login2", "login2");
							onlogin(new String(response), "loginresume");
						}
					});
				}
			}
		}
	}

	/**
	 * Opens SignActivity when the sign table has no rows. The table is created first, so the query
	 * works on a fresh database.
	 */
	public void sign() {
		int cnt=0;

		SQLiteDatabase db = openOrCreateDatabase("xid_menu",
				Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE if not exists sign(privacy TEXT,gita TEXT)");

		String str = "select * from sign";
		Cursor cursor = db.rawQuery(str, null);
		if (cursor.getCount() == 0) {
			cnt=1;
		}
		cursor.close();
		db.close();

			if(cnt==1){
				Intent intent = new Intent(getApplicationContext(),
						SignActivity.class);
				startActivity(intent);

			}

	}

	/**
	 * Consent gate: an empty privacy table sets priv to 1, hides the id field, password field and
	 * login button, and shows the consent dialog. Accepting restores the views, stores an ok row
	 * and sets priv to 0. Declining finishes the activity. Because the row persists, later calls
	 * find consent immediately.
	 */
	public void pri() {

		int cnt=0;
		
		SQLiteDatabase db = openOrCreateDatabase("xid_menu",
				Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE if not exists privacy(privacy TEXT,gita TEXT)");

		String str = "select * from privacy";
		Cursor cursor = db.rawQuery(str, null);
		if (cursor.getCount() == 0) {
			priv=1;
			idedit.setVisibility(View.GONE);
			passedit.setVisibility(View.GONE);
			loginbutton.setVisibility(View.GONE);
			cnt=1;
		} else {
			priv=0;
		}
		cursor.close();
		db.close();

		if(cnt==1){
			String msg = getText(R.string.pstring).toString();
			AlertDialog.Builder ad = new AlertDialog.Builder(loginActivity.this,AlertDialog.THEME_HOLO_LIGHT);
			String title = getText(R.string.login_string4).toString();
			String ok = getText(R.string.login_string2).toString();
			String no = getText(R.string.login_string3).toString();
			ad.setTitle(title).setMessage(msg).setIcon(R.drawable.icon)
					.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							idedit.setVisibility(View.VISIBLE);
							passedit.setVisibility(View.VISIBLE);
							loginbutton.setVisibility(View.VISIBLE);
							SQLiteDatabase db = openOrCreateDatabase(
									"xid_menu", Context.MODE_PRIVATE, null);
							db.execSQL("CREATE TABLE if not exists privacy(privacy TEXT,gita TEXT)");
							db.execSQL("insert into privacy(privacy) values(\"ok\")");
							db.close();
							priv=0;
						}
					}).setNegativeButton(no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).show();
		}

	}
	
	/**
	 * Credentials from the last login attempt, kept static for onlogin and getpsdata, which run in
	 * callbacks after the post. g_passstr holds the password before URL-encoding.
	 */
	static String g_passstr="",g_idstr="";
	/**
	 * Compared with "prelogin" in getpsdata's Ok branch to decide whether the chain continues.
	 */
	static String gmode="";

	/**
	 * First chain step: posts the typed id and the URL-encoded password as en_key to psurl +
	 * en_login, using a new cookie store in Xidstory_main.pscookiestore. getpsdata2 to getpsdata4
	 * reuse that store, so they carry this session, and they must run after this call. A network
	 * failure finishes the activity.
	 */
	public void getpsdata() {

		String psurl = getResources().getString(R.string.psurl);
		// psurl comes from the psurl string resource, and each chain step appends its own endpoint
		// name.
		psurl = psurl + "en_login";
		JSONObject jbase3 = null;
		String stStr3 = null;

				jbase3 = new JSONObject();
				try {
					jbase3.put("strValue", g_idstr);
					jbase3.put("strValue2",
							URLEncoder.encode(g_passstr, "UTF-8"));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}


		try {
			stStr3 = shinc.sencrypt(jbase3.toString());
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			stStr3 = "";
		}

		RequestParams rp = new RequestParams();
		rp.put("en_key", stStr3);
		AsyncHttpClient client = new AsyncHttpClient();
		try {
			Xidstory_main.pscookiestore = new PersistentCookieStore(
					getApplicationContext());

			client.setCookieStore(Xidstory_main.pscookiestore);
		} catch (Exception e) {
			Log.e("shin4", e.getMessage());
		}
		client.setUserAgent(Xidstory_main.useragentstr);
		client.post(psurl, rp, new AsyncHttpResponseHandler() {
			public void onFailure(int stateCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

				toastshow(getText(R.string.all_message1).toString());
				finish();
			}

			@Override
			public void onFinish() {
				Log.e("shin5", "FINISH");
			}

            @Override
			public void onSuccess(int stateCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
				String temp = "";
				try {
					Log.e("ps1",new String(responseBody));
					if(responseBody!=null) {
						temp = shinc
								.sdecrypt(new String(responseBody));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (temp.equals("")) {
					toastshow(getText(R.string.all_message1).toString());
				}
				Log.e("ps", temp);

				JSONObject json;
				try {
					json = new JSONObject(temp);
					JSONObject jxuser = json
							.getJSONObject("base");

					String xmsg = jxuser.getString("xmsg");

					// Ok continues to getpsdata2, except when gmode is "prelogin" for a login that
					// was not PsOk; in that case the activity simply finishes.
					if (xmsg.toString().equals("Ok")) {

						if(gmode.equals("prelogin") && !Xidstory_main.psokchk.equals("1")) {
							finish();
						}else {
							getpsdata2();
						}
					}else{
								// Non-Ok for a PsOk login stops with a "no user information"
								// message and keeps the activity open.
								if(Xidstory_main.psokchk.equals("1")){
									if (dlgProgress != null
											&& dlgProgress.isShowing()) {
										dlgProgress.dismiss();
										removeDialog(DEFAULT_PROGRESS_BAR);
									}
									toastshow("사용자 정보가 없습니다");
									return;
								}else {
									if (dlgProgress != null
											&& dlgProgress.isShowing()) {
										dlgProgress.dismiss();
										removeDialog(DEFAULT_PROGRESS_BAR);
									}
									// Version check: an empty server version counts as 1.0, and
									// both strings are parsed as decimals. For example, installed
									// 1.5 against server 1.6 opens the update prompt; otherwise
									// the activity finishes.
									if (newversion1 == null || newversion1.equals("")) {
										newversion1 = "1.0";
									}
									if (Double.parseDouble(oldversion) < Double.parseDouble(newversion1)) {
										// 다운 해야 한다면
										newversion(packname);
									} else {
										finish();

									}
								}
							
						}

				} catch (JSONException e) {
					Log.e("shinps",e.getMessage());
				}

			}
		});

	}

	/**
	 * Second chain step: posts with no parameters, relying on the session cookies set by
	 * getpsdata, and reads result.user_info. It stores phone, organisation and name data in
	 * Xidstory_main and, for PsOk logins, derives studentgubun from org_gubun. It then rewrites
	 * xid_log2 and calls getpsdata3.
	 */
	public void getpsdata2() {

		String psurl = getResources().getString(R.string.psurl);
		
		psurl = psurl + "en_m_my_user_info";
		
		AsyncHttpClient client = new AsyncHttpClient();
		
		Log.e("보낸값(ps2)", "ps2 start");
		
		client.setCookieStore(Xidstory_main.pscookiestore);
		
		client.setUserAgent(Xidstory_main.useragentstr);

		client.post(psurl, null, new AsyncHttpResponseHandler() {
			public void onFailure(int stateCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

				toastshow(getText(R.string.all_message1).toString());
				finish();
			}

			@Override
			public void onFinish() {
				Log.e("shin6", "FINISH");
			}

            @Override
			public void onSuccess(int stateCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
				Log.e("보낸값(ps2)", "ps2 end");
				String temp = "";
				try {
					if(responseBody!=null) {
						temp = shinc
								.sdecrypt(new String(responseBody));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (temp.equals("")) {
					toastshow(getText(R.string.all_message1).toString());
				}
				Log.e("ps2", temp);

				JSONObject json;
				try {
					json = new JSONObject(temp);
					JSONObject jxuser = json
							.getJSONObject("base");

					String xmsg = jxuser.getString("xmsg");

					if (xmsg.toString().equals("Ok")) {
						JSONObject jxuser2 = json
								.getJSONObject("result");
						JSONObject jxuser3 = jxuser2
								.getJSONObject("user_info");

						String sugang_student_id = jxuser3.getString("sugang_student_id");
						String sugang_student_name = jxuser3.getString("sugang_student_name");
						String org_gubun = jxuser3.getString("org_gubun");
						Xidstory_main.xidtelno= jxuser3.getString("phone_num");

						// Only class 1 stores the phone number. xid_tel is emptied first, so it
						// always holds a single row.
						if(Xidstory_main.studentgubun == 1){
							String pnum=Xidstory_main.xidtelno;

							SQLiteDatabase db = openOrCreateDatabase(
									"xid_menu", Context.MODE_PRIVATE, null);
							db.execSQL("create table if not exists xid_tel"
									+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
									+ "xid_tel TEXT);");
							db.execSQL("delete from xid_tel;");


							db.execSQL("insert into xid_tel(xid_tel) values(?);",
									new Object[]{pnum});
							db.close();

						}
						

						String organization_base_name = jxuser3.getString("organization_base_name");
						String organization_t_name = jxuser3.getString("organization_t_name");
						String organization_m_name = jxuser3.getString("organization_m_name");
						String organization_name = jxuser3.getString("organization_name");
						String organization_depth5_name = jxuser3.getString("organization_depth5_name");

						 // The five organisation levels are checked from the top level down, and
						 // later matches overwrite earlier ones, so the deepest named level wins.
						 // For example, base A, t B, m NONE gives B, and a depth5 name other than
						 // NONE always wins. Department name, code, gubun, status, grade and class
						 // all come from the same level.
						 if(!organization_base_name.equals("NONE") && organization_t_name.equals("NONE"))
						{
							Xidstory_main.xiddeptnm =organization_base_name;
							Xidstory_main.organization_name = organization_base_name;
							Xidstory_main.organization_code = jxuser3.getString("organization_base_code");
							Xidstory_main.org_gubun = jxuser3.getString("org_gubun");
							Xidstory_main.org_status = jxuser3.getString("org_status");
							Xidstory_main.org_grade = jxuser3.getString("org_grade");
							Xidstory_main.org_class =jxuser3.getString("org_class");
						}

						if(!organization_t_name.equals("NONE") && organization_m_name.equals("NONE")) {
							Xidstory_main.xiddeptnm =organization_t_name;
							Xidstory_main.organization_name = organization_t_name;
							Xidstory_main.organization_code = jxuser3.getString("organization_t_code");
							Xidstory_main.org_gubun = jxuser3.getString("org_gubun");
							Xidstory_main.org_status = jxuser3.getString("org_status");
							Xidstory_main.org_grade = jxuser3.getString("org_grade");
							Xidstory_main.org_class =jxuser3.getString("org_class");
						}

						if(!organization_m_name.equals("NONE") && organization_name.equals("NONE")) {
							Xidstory_main.xiddeptnm =organization_m_name ;
							Xidstory_main.organization_name = organization_m_name;
							Xidstory_main.organization_code = jxuser3.getString("organization_m_code");
							Xidstory_main.org_gubun = jxuser3.getString("org_gubun");
							Xidstory_main.org_status = jxuser3.getString("org_status");
							Xidstory_main.org_grade = jxuser3.getString("org_grade");
							Xidstory_main.org_class =jxuser3.getString("org_class");
						}

						if(!organization_name.equals("NONE") && organization_depth5_name.equals("NONE")) {
							Xidstory_main.xiddeptnm =organization_name ;
							Xidstory_main.organization_name = organization_name;
							Xidstory_main.organization_code = jxuser3.getString("organization_code");
							Xidstory_main.org_gubun = jxuser3.getString("org_gubun");
							Xidstory_main.org_status = jxuser3.getString("org_status");
							Xidstory_main.org_grade = jxuser3.getString("org_grade");
							Xidstory_main.org_class =jxuser3.getString("org_class");
						}

						if(!organization_depth5_name.equals("NONE")) {
							Xidstory_main.xiddeptnm = organization_depth5_name;
							Xidstory_main.organization_name = organization_depth5_name;
							Xidstory_main.organization_code = jxuser3.getString("organization_depth5_code");
							Xidstory_main.org_gubun = jxuser3.getString("org_gubun");
							Xidstory_main.org_status = jxuser3.getString("org_status");
							Xidstory_main.org_grade = jxuser3.getString("org_grade");
							Xidstory_main.org_class =jxuser3.getString("org_class");
						}
						
				// Applies only to PsOk logins: an org_gubun in the staff-type list gives 0, one in
				// the teaching-type list gives 2, and any other value gives 1.
				if(Xidstory_main.psokchk.equals("1")) {
					if(!org_gubun.equals("직원") && !org_gubun.equals("조교") && !org_gubun.equals("연구원") && !org_gubun.equals("기술직") && !org_gubun.equals("계약조교") && !org_gubun.equals("일반직") && !org_gubun.equals("무급조교") && !org_gubun.equals("별정직") && !org_gubun.equals("계약직")){
							if(org_gubun.equals("교수") || org_gubun.equals("교원") || org_gubun.equals("전임교수") || org_gubun.equals("시간강사") || org_gubun.equals("강사") || org_gubun.equals("초빙교원")
									|| org_gubun.equals("외국인전임교원")|| org_gubun.equals("객원교원") || org_gubun.equals("겸임교원") || org_gubun.equals("산학협력중점교원(채용형)") 
									|| org_gubun.equals("정년교원") || org_gubun.equals("강의중점교원") || org_gubun.equals("예우교수") || org_gubun.equals("조교수") || org_gubun.equals("특임교수")
									|| org_gubun.equals("부교수") || org_gubun.equals("초빙교수") || org_gubun.equals("명예교수") || org_gubun.equals("연구교수")|| org_gubun.equals("전담교수")
									|| org_gubun.equals("총장")|| org_gubun.equals("석좌교수")|| org_gubun.equals("겸임교수"))
							{
								Xidstory_main.studentgubun = 2;	
								
					} else {
								Xidstory_main.studentgubun = 1;
							}
					}else {
						Xidstory_main.studentgubun = 0;
				}
				}
						Xidstory_main.xidname = sugang_student_name;
						Xidstory_main.USER_ID = sugang_student_id;
						Xidstory_main.groupmodi = 1;
						Log.e("name", Xidstory_main.xidname);
						String str2 = "";
						SQLiteDatabase db = openOrCreateDatabase("xid_menu",
								Context.MODE_PRIVATE, null);

						// xid_log2 is recreated with one row whose jwaseok is 0. xid_id and
						// xid_pass come from the statics set in onlogin, and xid_gubun now holds
						// sugang_student_id.
						str2 = "insert into xid_log2(xid_id ,xid_pass,xid_name,xid_reid,xid_gubun,xid_sgubun,jwaseok) values(?,?,?,?,?,?,\"0\");";

						db.execSQL("drop table if exists xid_log2");
						db.execSQL("create table if not exists xid_log2"
								+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
								+ "xid_id TEXT,xid_pass TEXT,"
								+ "xid_name TEXT,xid_reid TEXT,"
								+ "xid_gubun TEXT,xid_sgubun TEXT,"
								+ "jwaseok TEXT);");
						Log.e("sql", str2);
						db.execSQL(str2, new Object[]{
								String.valueOf(Xidstory_main.xidid),
								String.valueOf(Xidstory_main.xidpass),
								sugang_student_name,
								String.valueOf(Xidstory_main.did),
								String.valueOf(Xidstory_main.USER_ID),
								String.valueOf(Xidstory_main.studentgubun)});
						db.close();

						Log.e("namesss", Xidstory_main.xidname);

						getpsdata3();
						
					}else{
								// Non-Ok reply: the spinner is closed, then the same version check
								// runs as in getpsdata.
								if (dlgProgress != null
										&& dlgProgress.isShowing()) {
									dlgProgress.dismiss();
									removeDialog(DEFAULT_PROGRESS_BAR);
								}
								if(newversion1==null || newversion1.equals("") ){
									newversion1="1.0";
								}
								if (Double.parseDouble(oldversion) < Double
										.parseDouble(newversion1)) {
									// 다운 해야 한다면
									newversion(packname);
								} else {
									finish();

								}

				}

				} catch (JSONException e) {
					Log.e("shin7",e.getMessage());
				}

			}
		});

	}

	
	
	/**
	 * Third chain step: fetches push_Info_List with the shared session cookies and stores only its
	 * length, as text, in Xidstory_main.pssu; for example, three entries give "3". It then calls
	 * getpsdata4. A non-Ok reply goes to the version check instead.
	 */
	public void getpsdata3() {

		String psurl = getResources().getString(R.string.psurl);
		
		psurl = psurl + "en_m_my_push_info";
		
		AsyncHttpClient client = new AsyncHttpClient();
		
		Log.e("보낸값(ps3)", "ps3 start");
		
		client.setCookieStore(Xidstory_main.pscookiestore);
		
		client.setUserAgent(Xidstory_main.useragentstr);

		client.post(psurl, null, new AsyncHttpResponseHandler() {
			public void onFailure(int stateCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

				toastshow(getText(R.string.all_message1).toString());
				finish();
			}

			@Override
			public void onFinish() {
				Log.e("shin8", "FINISH");
			}

            @Override
			public void onSuccess(int stateCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
				String temp = "";
				try {
					if(responseBody!=null) {
						temp = shinc
								.sdecrypt(new String(responseBody));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				JSONObject json;
				try {
					json = new JSONObject(temp);
					JSONObject jxuser = json
							.getJSONObject("base");

					String xmsg = jxuser.getString("xmsg");

					if (xmsg.toString().equals("Ok")) {
						JSONObject jxuser2 = json
								.getJSONObject("result");
						JSONArray jxuser3 = jxuser2
								.getJSONArray("push_Info_List");
						
						Xidstory_main.pssu=Integer.toString(jxuser3.length());
						
						getpsdata4();
						
					}else{
						
							if (dlgProgress != null
									&& dlgProgress.isShowing()) {
								dlgProgress.dismiss();
								removeDialog(DEFAULT_PROGRESS_BAR);
							}
							if(newversion1==null || newversion1.equals("") ){
									newversion1="1.0";
								}
								if (Double.parseDouble(oldversion) < Double
										.parseDouble(newversion1)) {
									// 다운 해야 한다면
									newversion(packname);
								} else {
									finish();

								}
						}
				} catch (JSONException e) {
					Log.e("shin9",e.getMessage());
				}

			}
		});

	}

	/**
	 * Last chain step: registers this device as Android with Xidstory_main.did at
	 * en_m_modify_my_device. Whatever xmsg says, the reply goes to the version check, so this call
	 * ends the login either with the update prompt or by finishing the activity.
	 */
	public void getpsdata4() {

		String psurl = getResources().getString(R.string.psurl);
		
		psurl = psurl + "en_m_modify_my_device";
		JSONObject jbase3 = null;
		String stStr3 = null;

		jbase3 = new JSONObject();
		try {
			jbase3.put("device_gubun", "Android");
			jbase3.put("device_id", Xidstory_main.did);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("보낸값(ps4)", jbase3.toString());


		try {
			stStr3 = shinc.sencrypt(jbase3.toString());
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			stStr3 = "";
		}
		

		RequestParams rp = new RequestParams();
		rp.put("en_key", stStr3);
		AsyncHttpClient client = new AsyncHttpClient();

		
		client.setCookieStore(Xidstory_main.pscookiestore);

		client.setUserAgent(Xidstory_main.useragentstr);

		client.post(psurl, rp, new AsyncHttpResponseHandler() {
			public void onFailure(int stateCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

				toastshow(getText(R.string.all_message1).toString());
				finish();
			}

			@Override
			public void onFinish() {
				Log.e("shin10", "FINISH");
				// onFinish runs after either callback and closes the spinner if it is still
				// showing.
				if (dlgProgress != null
						&& dlgProgress.isShowing()) {
					dlgProgress.dismiss();
					removeDialog(DEFAULT_PROGRESS_BAR);
				}
			}

            @Override
			public void onSuccess(int stateCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
				
				String temp = "";
				try {
					if(responseBody!=null) {
						temp = shinc
								.sdecrypt(new String(responseBody));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (temp.equals("")) {
					toastshow(getText(R.string.all_message1).toString());
				}
				Log.e("ps4", temp);

				JSONObject json;
				try {
					// The spinner is closed before parsing, so it disappears even when the reply
					// is not valid JSON.
					if (dlgProgress != null
							&& dlgProgress.isShowing()) {
						dlgProgress.dismiss();
						removeDialog(DEFAULT_PROGRESS_BAR);
					}
					json = new JSONObject(temp);
					JSONObject jxuser = json
							.getJSONObject("base");

					String xmsg = jxuser.getString("xmsg");

					// Ok and non-Ok replies run the same version check.
					if (xmsg.toString().equals("Ok")) {

						Log.e("version",newversion1);
						if(newversion1==null || newversion1.equals("") ){
									newversion1="1.0";
								}
								if (Double.parseDouble(oldversion) < Double
										.parseDouble(newversion1)) {
									// 다운 해야 한다면
									newversion(packname);
								} else {
									finish();

								}
							
					}else{
									if(newversion1==null || newversion1.equals("") ){
									newversion1="1.0";
								}
								if (Double.parseDouble(oldversion) < Double
										.parseDouble(newversion1)) {
									// 다운 해야 한다면
									newversion(packname);
								} else {
									finish();

								}
							
						}

				} catch (JSONException e) {
					Log.e("shin11", e.getMessage());
				}

			}
		});

	}

	/**
	 * Login used when onResume gets mode "prelogin": the same rb_login post as the button, but
	 * without length checks, a network check or a spinner. A network failure finishes the
	 * activity, and the reply goes to onlogin with mode "loginpre".
	 */
	public void prelogin() {

		String idstr = idedit.getText().toString();
		idstr = idstr.replaceAll(" ", "");
		idstr = idstr.replaceAll("\"", "");
		String surl = Xidstory_main.MainURL(getApplicationContext(),idstr) + "rb_login.php";

		String passStr = passedit.getText().toString();
		String did = Xidstory_main.did;


		try {
			SQLiteDatabase db2 = openOrCreateDatabase(
					"xid_menu", Context.MODE_PRIVATE,
					null);

			db2.execSQL("create table if not exists xid_log3"
					+ "(sun INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "mac_id TEXT,mac_nm TEXT,mac_g1 TEXT,"
					+ "mac_g2 TEXT);");

			Cursor cursor = db2
					.rawQuery("select * from xid_log3", null);
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {

				Xidstory_main.mac_id = cursor.getString(1);
				Xidstory_main.mac_name = Xidstory_main.USER_ID;
			}

			cursor.close();
			db2.close();

		} catch (Exception e) {
			Log.e("error28", e.getMessage());
		}
		
		// A mac_id of 02:00:00:00:00:00, "Android" or empty is sent as "Android", with USER_ID as
		// the device name.
		if (Xidstory_main.mac_id.equals("02:00:00:00:00:00") || Xidstory_main.mac_id.equals("Android") || Xidstory_main.mac_id.equals(""))
		{
			Xidstory_main.mac_id="Android";
			Xidstory_main.mac_name=Xidstory_main.USER_ID;
		}

		// shinginumbercheck carries the device type sent as device_gubun; for "devaccount" it is
		// "pc", and device_id is sent empty.
		String shinginumbercheck="Android";
		if(Xidstory_main.xidshinname!=null && Xidstory_main.xidshinname.equals("devaccount")){
			shinginumbercheck="pc";
			did="";
		}
		JSONObject jbase = new JSONObject();
		try {
			jbase.put("duser_id", idstr);
			jbase.put("duser_pw", URLEncoder.encode(passStr, "UTF-8"));
			jbase.put("device_id", did);
			jbase.put("device_gubun", shinginumbercheck);
			jbase.put("mac_id", Xidstory_main.mac_id);
			String str = "";
			if(Xidstory_main.mac_name!=null) {
				str = URLEncoder.encode(Xidstory_main.mac_name, "UTF-8");
			}
			if (str.length() > 40) {
				str = str.substring(0, 40);
			}
			jbase.put("mac_name", str);
			jbase.put("receive", oldversion+"-"+ Build.MODEL+"-"+Build.VERSION.RELEASE);
		} catch (JSONException e) {
			Log.e("error29", e.getMessage());
		} catch (UnsupportedEncodingException e) {
			Log.e("error30", e.getMessage());
		}
		String stStr1 = "";
		try {
			stStr1 = shinc.sencrypt(jbase.toString());
		} catch (UnsupportedEncodingException e1) {
			Log.e("error31", e1.getMessage());
		}

		Xidstory_main.writedata("login", "prelogin");

		Xidstory_main.writedata("login", "device_id"+did);

		Xidstory_main.writedata("login", "mac_name"+Xidstory_main.mac_name);
		Xidstory_main.writedata("login", "mac_id"+Xidstory_main.mac_id);

		RequestParams rp = new RequestParams();
		rp.put("key", stStr1);
		AsyncHttpClient client = new AsyncHttpClient();
		try {
			Xidstory_main.myCookieStoremain = new PersistentCookieStore(
					getApplicationContext());

			client.setCookieStore(Xidstory_main.myCookieStoremain);
		} catch (Exception e) {
			Log.e("shin", e.getMessage());
		}
		client.setUserAgent(Xidstory_main.useragentstr);
		client.post(surl, rp, new AsyncHttpResponseHandler() {
			public void onFailure(int z, cz.msebera.android.httpclient.Header[] headers, byte[] response, Throwable e) {

						toastshow(getText(R.string.all_message1).toString());
						finish();

			}

            @Override
			public void onSuccess(int z, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
				Log.e("login3", "login3");
				onlogin(new String(response), "loginpre");

			}
		});

	}

	/**
	 * Builds the indeterminate spinner for DEFAULT_PROGRESS_BAR and keeps it in dlgProgress so
	 * callbacks can dismiss it; the user can also cancel it. Any other id goes to the default
	 * handling.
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
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Returns false when mobile data or Wi-Fi is connected, and true after a toast when neither
	 * is; callers treat true as "stop". When mobile network info or its state is missing, only
	 * Wi-Fi is checked. Any exception returns false, so the login carries on.
	 */
	public boolean get_internet() {
		// 3G lte 사용여부 확인
		boolean ret = true;
		try{
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null) {
				if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
						.getState() == NetworkInfo.State.CONNECTED)
						|| (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
						.getState() == NetworkInfo.State.CONNECTED)) {
					ret = false;
				} else {
					toastshow(getText(R.string.chmsg_str4).toString());
					ret = true;
				}
			} else {
				if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
					ret = false;
				} else {
					toastshow(getText(R.string.chmsg_str4).toString());
					ret = true;
				}
			}
		}catch(Exception e){
			ret = false;
		}
		return ret;
	}



	/**
	 * Shows the update prompt at most once per process because of popcnt, and only while the
	 * activity is not finishing. Accepting opens the market details page for packname; declining
	 * moves the task back, finishes the activity and kills the process.
	 */
	public void newversion(final String packname){

		if(!popcnt.equals("0")){
			return;
		}
		popcnt="1";

		final String msg = getText(R.string.all_message23).toString();
		final String title = getText(R.string.login_string1).toString();
		final String ok = getText(R.string.login_string2).toString();
		final String no = getText(R.string.login_string3).toString();
			if (!isFinishing()) {
				
				// 서버에서 받은 버전이 더 높아서 업데이트를 해서 받아야 하는 경우
				AlertDialog.Builder ad = new AlertDialog.Builder(loginActivity.this,AlertDialog.THEME_HOLO_LIGHT);
				ad.setTitle(title)
						.setMessage(msg)
						.setIcon(R.drawable.icon)
						.setPositiveButton(ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										Intent intent = new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("market://details?id="
														+ packname));
										startActivity(intent);

									}
								})
						.setNegativeButton(no,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										moveTaskToBack(true);
										finish();
										android.os.Process.killProcess(android.os.Process.myPid());
									}
								}).show();

			}
	}

}
