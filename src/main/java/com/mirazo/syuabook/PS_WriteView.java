/*
 * Lets a signed-in user write a message of up to 200 characters and send it to chosen recipients
 * by push, by SMS or both. onResume first opens PS_MemberView for picking recipients, and
 * onActivityResult splits the returned lists into push and SMS arrays. Starting with a notice_num
 * extra instead turns the screen into a reply to one stored notice through noticejung. sendnotice
 * validates input, calls login when the session time is missing or stale and resumes itself
 * afterwards, posts one JSON request to an endpoint chosen by recipient type, and on success
 * stores a row in the local chatps table and closes the screen.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PS_WriteView extends Activity {
	/**
	 * Reuses the single static Toast so that a new message replaces the text of the one showing
	 * instead of queueing another toast.
	 */
	public void toastshow(String msg) {
		if (t == null)
		{
			t = Toast.makeText(PS_WriteView.this, msg, Toast.LENGTH_SHORT);
		}
		else
		{
			t.setText(msg);
		}
		t.show();
	}
	/**
	 * View references are static, so they are shared by every instance of this screen and point at
	 * whichever instance ran onCreate last.
	 */
	static Toast t;
	static Button backbutton;
	static Button sendbtn;
	static EditText netext;
	static Button memberbtn;
	static TextView memtext;
	static Button homebutton;
	static LinearLayout pspanel;
	static TextView pushtext;
	static TextView smstext;
	static CheckBox pushchk;
	static CheckBox smschk;
	static Button telbtn;
	/**
	 * Set to 0 in onCreate and to 1 on the first onResume; onResume uses it to tell the first
	 * appearance, which opens the recipient picker, from later ones.
	 */
	static int startcnt;

	/**
	 * Full recipient lists as returned by the picker, or the single reply target set by
	 * noticejung; sendnotice only checks rsuserids for null or empty before sending.
	 */
	String[] rsuserids=null;
	/**
	 * Push recipients (ids and names) and SMS recipients (names and phone numbers) are split out
	 * in matching order, so index i of each pair refers to the same person.
	 */
	String[] rsuseridspush=null;
	String[] rsuseridspushname=null;
	String[] rsuseridssms=null;
	String[] rsuseridssmstel=null;
	String[] rsusernames=null;
	String[] rstelnos=null;
	String[] rsgbnnos=null;

	String msugang_year="";
	String msugang_semester="";
	String msugang_sub_code="";
	String msugang_class="";
	String msugang_sub_code2="";

	kisa shinc;
	/**
	 * Sender number: it is loaded from the first row of the xid_tel table on resume and changed
	 * through the telbtn dialog. An empty value is replaced by a fixed number only when no SMS is
	 * being sent.
	 */
	String ntelno="";

	static String datestr;
	static String timestr;

	Calendar calDateTime = Calendar.getInstance();
	/**
	 * Builds datestr as yyyyMMdd with zero padding. The picker's month is zero-based, so month
	 * index 2 becomes "03".
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			calDateTime.set(Calendar.YEAR, year);
			calDateTime.set(Calendar.MONTH, monthOfYear);
			calDateTime.set(Calendar.DATE, dayOfMonth);
			datestr = Integer.toString(year);
			if (monthOfYear + 1 < 10) {
				datestr = datestr + "0" + Integer.toString(monthOfYear + 1);
			} else {
				datestr = datestr + Integer.toString(monthOfYear + 1);
			}
			if (dayOfMonth < 10) {
				datestr = datestr + "0" + Integer.toString(dayOfMonth);
			} else {
				datestr = datestr + Integer.toString(dayOfMonth);
			}
		}
	};

	/**
	 * Only the hour goes into timestr, padded to two digits, so 9:30 gives "09".
	 */
	TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			calDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calDateTime.set(Calendar.MINUTE, minute);
			if (hourOfDay < 10) {
				timestr = "0" + Integer.toString(hourOfDay);
			} else {
				timestr = Integer.toString(hourOfDay);
			}
		}
	};

	/**
	 * Comma-joined recipient strings built by sendnotice and written to the chatps row after a
	 * successful send. The p prefix holds push ids and names, the s prefix holds SMS phone numbers
	 * and names, and the ps prefix holds both, push first.
	 */
	static String pidarray="";
	static String pnamearray="";
	static String sidarray="";
	static String snamearray="";
	static String psidarray="";
	static String psnamearray="";

	final int DEFAULT_PROGRESS_BAR = 1;
	ProgressDialog dlgProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ps_writeview);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// On Android Q and later, pads the root view by the system bar insets so content is
			// not drawn under the status and navigation bars.
			ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, windowInsets) -> {
				Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
				v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
				return windowInsets;
			});
		}

		backbutton = (Button) findViewById(R.id.backbutton);
		homebutton = (Button) findViewById(R.id.homebutton);
		memberbtn = (Button) findViewById(R.id.memberbtn);
		sendbtn = (Button) findViewById(R.id.sendbtn);
		netext = (EditText) findViewById(R.id.exe1);
		memtext = (TextView) findViewById(R.id.memtext);
		pspanel = (LinearLayout) findViewById(R.id.pspanel);
		pushtext = (TextView) findViewById(R.id.pushtext);
		smstext = (TextView) findViewById(R.id.smstext);
		pushchk = (CheckBox) findViewById(R.id.pushchk);
		smschk = (CheckBox) findViewById(R.id.smschk);
		telbtn = (Button) findViewById(R.id.telbtn);
		startcnt = 0;
		shinc = new kisa();

		// The length filter caps input at 200 characters, and the watcher below trims any text
		// over 1000 characters back to its first 199.
		netext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
		netext.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 1000) {
					toastshow(getText(R.string.all_message24).toString());
					netext.setText(netext.getText().toString()
							.substring(0, 199));
					int keyindex = netext.getText().toString().length();
					// Moves the cursor to the end of the shortened text, because setText would
					// otherwise leave it at the start.
					netext.setSelection(keyindex);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		telbtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PS_WriteView.this);
				builder.setTitle("발송번호변경");
				builder.setMessage("발송번호를 입력하세요");
				// The hint shows the current sender number. Confirming replaces ntelno, updates
				// the button label and adds the number as a new row in xid_tel.
				final EditText input = new EditText(PS_WriteView.this);
				input.setHint(ntelno);
				builder.setView(input);
				builder.setNeutralButton("확인",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								String suserphone = input.getText().toString();
								ntelno = suserphone;
								telbtn.setText(ntelno);
								SQLiteDatabase newDB = openOrCreateDatabase(
										"xid_menu", MODE_PRIVATE, null);
								newDB.execSQL("insert into xid_tel(xid_tel) values(?);",
										new Object[] { ntelno });
								newDB.close();
							}
						});
				builder.setNegativeButton("취소",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				builder.show();
			}
		});
		backbutton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		memberbtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						PS_MemberView.class);
				startActivityForResult(intent, 0);
			}
		});
		homebutton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike sendbtn, this path sends without first disabling sendbtn.
				sendnotice();
			}
		});

		sendbtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays disabled until a validation failure or a server reply turns it
				// back on, which blocks double sends while a request is in flight.
				sendbtn.setEnabled(false);
				sendnotice();
			}
		});

		// Defaults datestr and timestr to the current date and hour so they have values even if no
		// picker is used.
		SimpleDateFormat startdate = new SimpleDateFormat("yyyyMMdd",
				Locale.KOREA);
		SimpleDateFormat startdate2 = new SimpleDateFormat("HH", Locale.KOREA);
		long now = System.currentTimeMillis();
		java.sql.Date date2 = new java.sql.Date(now);
		datestr = startdate.format(date2);
		timestr = startdate2.format(date2);
	}

	/**
	 * Handles the recipient picker's result. With data it reads the parallel arrays and course
	 * fields, then splits recipients by the gubun value. With no data it shows a message and
	 * clears the full lists.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			String[] suserids=null;
			String[] susernames=null;
			String[] stelnos=null;
			String[] sgbns=null;
			if (data != null) {
				suserids = data.getExtras().getStringArray("suser_id");
				susernames = data.getExtras().getStringArray("suser_name");
				stelnos = data.getExtras().getStringArray("tel_no");
				sgbns = data.getExtras().getStringArray("gubun");

				msugang_year = data.getExtras().getString("sugang_year");
				msugang_semester = data.getExtras().getString("sugang_semester");
				msugang_sub_code = data.getExtras().getString("sugang_sub_code");
				msugang_class = data.getExtras().getString("sugang_class");
				msugang_sub_code2 = data.getExtras().getString("sugang_sub_code2");

				String toastmsg="";
				// Builds the summary text: one recipient gives just the name; three give the first
				// name, then "외 " and 2, then a resource suffix.
				if(suserids.length==1)
				{
					toastmsg=susernames[0];
				}
				else
				{
					toastmsg=susernames[0]+"외 "+Integer.toString(suserids.length-1)+getText(R.string.sub3_string14).toString();
				}

				// The first pass counts SMS entries (flag1) and all others (flag2) to size the
				// arrays, and the second pass fills them. For example, gubun [SMS, PUSH, SMS]
				// gives two SMS slots and one push slot.
				int flag1=0;
				int flag2=0;
				for(int i=0;i<sgbns.length;i++)
				{
					if(sgbns[i].equals("SMS"))
					{
						flag1++;
					}
					else
					{
						flag2++;
					}
				}

				rsuseridspush=new String[flag2];
				rsuseridspushname=new String[flag2];
				rsuseridssms=new String[flag1];
				rsuseridssmstel=new String[flag1];

				flag1=0;
				flag2=0;
				for(int i=0;i<sgbns.length;i++)
				{
					if(sgbns[i].equals("SMS"))
					{
						rsuseridssms[flag1]=susernames[i];
						rsuseridssmstel[flag1]=stelnos[i];
						flag1++;
					}
					else
					{
						rsuseridspush[flag2]=suserids[i];
						rsuseridspushname[flag2]=susernames[i];
						flag2++;
					}
				}

				Log.e("push",Integer.toString(rsuseridspush.length));
				Log.e("sms",Integer.toString(rsuseridssms.length));
				Log.e("tel",Integer.toString(rsuseridssmstel.length));

				pushtext.setText("PUSH-"+Integer.toString(rsuseridspush.length)+getText(R.string.sub3_string14).toString());
				smstext.setText("SMS-"+Integer.toString(rsuseridssms.length)+getText(R.string.sub3_string14).toString());
				memtext.setText("   "+getText(R.string.nwrite_string1).toString() + " : "+toastmsg+" (PUSH:"+Integer.toString(rsuseridspush.length)+" SMS:"+Integer.toString(rsuseridssms.length)+")");
			} else {
				toastshow(getText(R.string.all_message11).toString());
				suserids=null;
				susernames=null;
				stelnos=null;
				sgbns=null;
			}

			// The full arrays are always replaced here. They become null when the picker returned
			// no data, and that makes sendnotice refuse to send.
			rsuserids=suserids;
			rsusernames=susernames;
			rstelnos=stelnos;
			rsgbnnos=sgbns;
		}
	}

	/**
	 * Refreshes the server session with the stored credentials. When the reply is "Ok" it records
	 * the time in PS_MainView.maintime, and if idstr is "sendnotice" it calls sendnotice again.
	 * The atime argument is not read.
	 */
	public void login(final String idstr,String atime)
	{
		SQLiteDatabase newDB = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		newDB.execSQL("create table if not exists xid_log2(sun INTEGER PRIMARY KEY AUTOINCREMENT,xid_id TEXT,xid_pass TEXT,xid_name TEXT,ss_role TEXT,e_mail TEXT,u_phone TEXT,u_info TEXT,ss_code TEXT,ss_name TEXT,ss_tag TEXT);");
		Cursor results2 = newDB.rawQuery("select * from xid_log2", null);
		results2.moveToFirst();

		String uid="";
		String upass="";


		// The cursor is never advanced, so uid and upass come from columns 1 and 2 of the first
		// row. They stay empty when the table has no rows.
		for(int i=0;i<results2.getCount();i++)
		{
			uid=results2.getString(1);
			upass=results2.getString(2);
		}

		results2.close();
		newDB.close();


		String tag="en_login";

		String url= getResources().getString(R.string.psurl)+tag;
		JSONObject jo = new JSONObject();
		try {
			jo.put("strValue", uid);
			jo.put("strValue2", upass);
		} catch (JSONException e) {
		}

		String postrr="";

		try {
			// The JSON credentials go through shinc.sencrypt, and only the result is posted, as
			// the en_key parameter.
			postrr=shinc.sencrypt(jo.toString());
		} catch (UnsupportedEncodingException e1) {
		}

		RequestParams params = new RequestParams();
		params.put("en_key",postrr);
		AsyncHttpClient client = new AsyncHttpClient();

		try{
			// Puts a new PersistentCookieStore in the shared Xidstory_main field, so sendnotice's
			// later client uses the same cookie store as this login.
			Xidstory_main.pscookiestore = new PersistentCookieStore(getApplicationContext());
			client.setCookieStore(Xidstory_main.pscookiestore);

		} catch (Exception e) {
			Log.e("shin4", e.getMessage());
		}
		client.setUserAgent(Xidstory_main.useragentstr);

		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				// called when response HTTP status is "200 OK" 
				String sss="";
				if (body != null){
					try {
						sss=shinc.sdecrypt(new String(body));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// An empty decrypted body shows an error toast, but parsing still runs and then
				// fails into the JSONException branch, which also shows a toast and re-enables
				// sendbtn.
				if(sss.equals(""))
				{
					toastshow(getText(R.string.all_message1).toString());
				}

				try {
					JSONObject jo;
					jo = new JSONObject(sss);
					JSONObject resultjo = jo.getJSONObject("base");
					String xmsg = resultjo.getString("xmsg");
					if (xmsg.toString().equals("Ok")) {
						PS_MainView.maintime=System.currentTimeMillis();
						if(idstr.equals("sendnotice"))
						{
							sendnotice();
						}
					}
					else {
						toastshow("전송이 실패 하였습니다.");
						sendbtn.setEnabled(true);
					}
				} catch (JSONException e) {
					toastshow("전송이 실패 하였습니다.");
					sendbtn.setEnabled(true);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body,
								  Throwable error) {
				toastshow(getText(R.string.all_message1).toString());
				sendbtn.setEnabled(true);
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// On the first appearance this only opens the recipient picker, even when the intent
		// carries notice_num. The setup in the else branch runs on a later resume, such as when
		// the picker returns.
		if (startcnt == 0) 
		{
			startcnt = 1;
				Intent intent2 = new Intent(getApplicationContext(),
						PS_MemberView.class);
				startActivityForResult(intent2, 0);


		}
		else
		{

			SQLiteDatabase newDB = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
			// Copies the first stored login row into PS_MainView's static fields. noticejung uses
			// ps_xidid to look up notices, and the success handler records it as the sender.
			Cursor results = newDB.rawQuery("select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2", null);
			results.moveToFirst();
			if (results.getCount() > 0)
			{
				PS_MainView.ps_xidid = results.getString(0);
				PS_MainView.ps_xidpass = results.getString(1);
				PS_MainView.ps_xidname = results.getString(2);
				PS_MainView.ps_did = results.getString(3);
			}
			results.close();

			// Creates xid_tel if needed before reading it. Only the first row's number is loaded
			// into ntelno.
			newDB.execSQL("create table if not exists xid_tel(sun INTEGER PRIMARY KEY AUTOINCREMENT,xid_tel TEXT);");

			Cursor results2 = newDB.rawQuery("select xid_tel from xid_tel", null);
						results2.moveToFirst();

			if(results2.getCount()>0)
			{
				ntelno=results2.getString(0);
				telbtn.setText(ntelno);
			}
			results2.close();

			newDB.close();

			Bundle bundle = this.getIntent().getExtras();
			// A notice_num extra switches to reply mode: the push and SMS controls and the panel
			// are hidden, and noticejung loads the reply target.
			if(bundle != null )
			{
				String pushmsg = bundle.getString("notice_num");

				if(pushmsg != null )
				{
					pushtext.setVisibility(View.GONE);
					smstext.setVisibility(View.GONE);
					pushchk.setVisibility(View.GONE);
					smschk.setVisibility(View.GONE);
					pspanel.setVisibility(View.GONE);
					sendbtn.setEnabled(true);
					homebutton.setEnabled(true);
					try {
						noticejung(pushmsg);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Looks up the stored notice for this number and the current user. If a row is found, it
	 * becomes the only recipient and goes to push. Column 10 gives the id, column 1 the
	 * URL-decoded name and column 11 the phone number. If no row is found, the recipient arrays
	 * and views are left as they were.
	 */
	public void noticejung(String A) throws UnsupportedEncodingException
	{
		String lastnum = A;
		SQLiteDatabase newDB = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		Cursor results2 = newDB.rawQuery("select * from hnoticedbs1 where notice_num=? and userid=?",
				new String[] { lastnum, String.valueOf(PS_MainView.ps_xidid) });
		results2.moveToFirst();
		Log.e("nnum",A);

		if(results2.getCount()!=0)
		{
			String nuid=results2.getString(10);
			String nuname=URLDecoder.decode(results2.getString(1),"UTF-8");
			String nutelno=results2.getString(11);

			Log.e("rid",nuid);

			rsuserids=new String[1];
			rsusernames=new String[1];
			rstelnos=new String[1];
			rsgbnnos=new String[1];

			rsuserids[0]=nuid;
			rsusernames[0]=nuname;
			rstelnos[0]=nutelno;
			// The "return" gubun marks a reply recipient rather than a push or SMS pick; the reply
			// goes to the sender by push, so sendnotice finds the push arrays set and no SMS.
			rsgbnnos[0]="return";
			rsuseridspush=new String[]{nuid};
			rsuseridspushname=new String[]{nuname};
			rsuseridssms=new String[0];
			rsuseridssmstel=new String[0];

			// The member picker button is hidden so the reply target cannot be swapped for other
			// recipients.
			memberbtn.setVisibility(View.GONE);

			memtext.setText("   "+getText(R.string.nwrite_string2).toString() + " : "+rsusernames[0]);
			pushtext.setVisibility(View.GONE);
			smstext.setVisibility(View.GONE);
			pushchk.setVisibility(View.GONE);
			smschk.setVisibility(View.GONE);
			pspanel.setVisibility(View.GONE);
			sendbtn.setEnabled(true);
			homebutton.setEnabled(true);
		}
		results2.close();
		newDB.close();
	}

	/**
	 * Runs checks in a fixed order, each of which re-enables sendbtn and returns on failure: the
	 * message is not empty, it is at most 1000 characters, recipients are present, and the network
	 * is connected. get_internet returns true when offline.
	 */
	public void sendnotice()
	{
		if(netext.getText().length()<1)
		{
			toastshow(getText(R.string.all_message25).toString());
			sendbtn.setEnabled(true);
			return;
		}
		else if(netext.getText().length()>1000)
		{
			toastshow(getText(R.string.all_message24).toString());
			sendbtn.setEnabled(true);
			return;
		}
		else if(rsuserids==null || rsuserids.length==0)
		{
			toastshow(getText(R.string.all_message15).toString());
			sendbtn.setEnabled(true);
			return;
		}
		else if(get_internet()==true)
		{
			toastshow(getText(R.string.all_message2).toString());
			sendbtn.setEnabled(true);
			return;
		}
		else
		{
			// session older than 25 minutes: log in again first
			if(PS_MainView.maintime==0l||System.currentTimeMillis()-PS_MainView.maintime>25*60*1000l)
			{
				// Returns now; login calls sendnotice again after a successful re-login, so
				// sendbtn stays disabled until that second pass finishes.
				login("sendnotice","");
				return;
			}

	
		// Only digits are kept, so "010-1234-5678" becomes "01012345678".
		String phtno=ntelno.replaceAll("[^0-9]","");
		
		// the sender number must match one of the known area/mobile prefixes with a valid length
		if(rsuseridssms.length>0&&(phtno.length()<=7||
		(!phtno.substring(0,2).equals("02")||phtno.length()<9||phtno.length()>10)&&
		(!phtno.substring(0,3).equals("031")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("032")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("033")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("041")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("042")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("043")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("044")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("051")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("052")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("053")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("054")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("055")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("061")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("062")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("063")||phtno.length()<9||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("064")||phtno.length()<9||phtno.length()>11)&&
		(!phtno.substring(0,3).equals("010")||phtno.length()<10||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("011")||phtno.length()<10||phtno.length()>11)&&
		(!phtno.substring(0,3).equals("016")||phtno.length()<10||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("017")||phtno.length()<10||phtno.length()>11)&&
			  (!phtno.substring(0,3).equals("018")||phtno.length()<10||phtno.length()>11)))
		{
			 toastshow("발송번호가 올바르지 않습니다.");
					sendbtn.setEnabled(true);
			return;
		}
		else if(ntelno.equals(""))
				ntelno = "0100000000";

		// obj1 holds push ids and obj2 push names; obj3 holds SMS phone numbers and obj4 SMS
		// names. obj2 is built but never put into the request.
		JSONArray obj1 = new JSONArray();
		JSONArray obj2 = new JSONArray();
		
		JSONArray obj3 = new JSONArray();
		JSONArray obj4 = new JSONArray();

		pidarray="";
		pnamearray="";
		sidarray="";
		snamearray="";
		psidarray="";
		psnamearray="";

		if(rsuseridspush.length>0)
		{
			for(int i=0;i<rsuseridspush.length;i++)
			{
				obj1.put(rsuseridspush[i]);
				obj2.put(rsuseridspushname[i]);

				if(pidarray.length()==0)
				{
					pidarray=rsuseridspush[i];
					pnamearray=rsuseridspushname[i];
				}
				else
				{
					pidarray=pidarray+","+rsuseridspush[i];
					pnamearray=pnamearray+","+rsuseridspushname[i];
				}
			}
		}

		if(rsuseridssms.length>0)
		{
			for(int i=0;i<rsuseridssms.length;i++)
			{
				obj3.put(rsuseridssmstel[i]);
				obj4.put(rsuseridssms[i]);

				if(sidarray.length()==0)
				{
					sidarray=rsuseridssmstel[i];
					snamearray=rsuseridssms[i];
				}
				else
				{
					sidarray=sidarray+","+rsuseridssmstel[i];
					snamearray=snamearray+","+rsuseridssms[i];
				}
			}
		}

		JSONObject jo = new JSONObject();
		String tag="en_m_mbs_send_message_and_sms_dy";
		String url= getResources().getString(R.string.psurl)+tag;
		try {
			// The endpoint depends on the recipient mix: both kinds use the combined
			// message-and-SMS call, push only uses the scheduled message call, and SMS only uses
			// the SMS call. The combined case joins push and SMS lists into psidarray and
			// psnamearray, push first.
			if(obj1.length()>0&&obj3.length()>0)
			{
				tag = "en_m_mbs_send_message_and_sms_dy";
				url= getResources().getString(R.string.psurl)+tag;
				jo.put("strList", obj4);
				jo.put("phoneList", obj3);
				jo.put("idList", obj1);

				psidarray=pidarray+","+sidarray;
				psnamearray=pnamearray+","+snamearray;
			}
			//푸시만보내는 경우//
			else if(obj1.length()>0)
			{
				tag = "en_m_mbs_send_message_with_schedule";
				url= getResources().getString(R.string.psurl)+tag;
				jo.put("idList", obj1);

				psidarray=pidarray;
				psnamearray=pnamearray;
			}
			//sms만 보내는경우//
			else if(obj3.length()>0)
			{
				tag = "en_m_mbs_send_sms_param_for_dy";
				url= getResources().getString(R.string.psurl)+tag;
				jo.put("strList", obj4);
				jo.put("phoneList", obj3);

				psidarray=sidarray;
				psnamearray=snamearray;
			}

			// These fields are common to every endpoint. The same text is sent as both
			// push_contents and sms_contents.
			jo.put("send_id", Xidstory_main.USER_ID);
			jo.put("send_name", Xidstory_main.xidname);
			jo.put("send_phone_num", ntelno);
			jo.put("kind", "2");
			jo.put("isMMS", "0");
			jo.put("reply", "1");
			jo.put("SUBJECT", "Sample School");
			jo.put("push_contents", netext.getText().toString());
			jo.put("sms_contents", netext.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.e("jso",jo.toString());
		String postrr="";

			try {
				postrr=shinc.sencrypt(jo.toString());
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			RequestParams params = new RequestParams();
			params.put("en_key",postrr);
			AsyncHttpClient client = new AsyncHttpClient();


			client.setCookieStore(Xidstory_main.pscookiestore);
			client.setUserAgent(Xidstory_main.useragentstr);

			client.post(url,params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] body) {
					// called when response HTTP status is "200 OK" 
					String sss="";
					if (body != null){
						try {
							sss=shinc.sdecrypt(new String(body));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					if(sss.equals(""))
					{
						toastshow(getText(R.string.all_message1).toString());
					}

					Log.e("ps3",sss);

					try
					{
						JSONObject jo = new JSONObject(sss);
						JSONObject resultjo = jo.getJSONObject("base");
						String xmsg = resultjo.getString("xmsg");
						// "NoLogin" opens loginActivity in prelogin mode. It is not followed by
						// else, so the chain below still runs and ends in the generic failure
						// toast.
						if(xmsg.toString().equals("NoLogin"))
						{
							Intent intent = new Intent(getApplicationContext(),loginActivity.class);
							intent.putExtra("mode", "prelogin");
							startActivity(intent);
						}
						// On "Ok" the session time is refreshed and the send is recorded locally
						// from result.push_Info.
						if (xmsg.toString().equals("Ok")) {

							PS_MainView.maintime = System.currentTimeMillis();
							JSONObject resultjo2 = jo.getJSONObject("result");
							resultjo2 = resultjo2.getJSONObject("push_Info");
							
							SimpleDateFormat dateformmat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							
							java.util.Date date=null;
							SimpleDateFormat formatter22 = new SimpleDateFormat("MMM dd, yyyy, h:mm:ss a",Locale.US);
							try {
								
								// Every ".0" is stripped from i_stamp before it is parsed with the
								// US "MMM dd, yyyy, h:mm:ss a" pattern and reformatted as
								// yyyy-MM-dd HH:mm:ss. If parsing fails, the stripped raw string
								// is stored as it is.
								date = formatter22.parse(resultjo2.getString("i_stamp").replaceAll("[.]0",""));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							
							String i_stamp=resultjo2.getString("i_stamp").replaceAll("[.]0","");
							if(date!=null)
							{
								i_stamp=dateformmat.format(date);
							}
							
							String receiver_list=resultjo2.getString("receiver_list");
							
							// Joins the receiver_list array with commas; for example ["a","b","c"]
							// gives "a,b,c".
							JSONArray arr2 =new JSONArray(receiver_list);
							String vfsuserids="";
							if(arr2.length()==1)
							{
								vfsuserids=arr2.get(0).toString();
							}
							else
							{
								vfsuserids=arr2.get(0).toString();
								for(int i=1;i<arr2.length();i++)
								{
									vfsuserids=vfsuserids+","+arr2.get(i).toString();	
								}	
							}	
							
							SQLiteDatabase newDB2 = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
							newDB2.execSQL("CREATE TABLE if not exists chatps(sun INTEGER PRIMARY KEY AUTOINCREMENT,roomno TEXT,suserid TEXT,susername TEXT,msg TEXT,dtime TEXT,readcnt TEXT,notice_num TEXT,totcnt TEXT,reply TEXT,psid TEXT,psname TEXT,smsid TEXT,smsname TEXT,srgubun TEXT)");// 없다면 생성한다.
							
							String sql22="insert into chatps(roomno,suserid,susername,msg,dtime,readcnt,notice_num,totcnt,reply,psid,psname,smsid,smsname,srgubun) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
							Object[] sqlargs=new Object[0];
							
							try {

								// The row is marked "send", with readcnt "0" and reply "1". The
								// combined recipient name list and the message text are
								// URL-encoded as UTF-8, while the ids, the phone numbers and the
								// split name lists are stored unencoded. If encoding throws,
								// sqlargs stays empty.
								sqlargs=new Object[] { psidarray, String.valueOf(PS_MainView.ps_xidid), URLEncoder.encode(psnamearray,"UTF-8"), URLEncoder.encode(netext.getText().toString(),"UTF-8"), i_stamp, "0", resultjo2.getString("push_info_num"), resultjo2.getString("push_count"), "1", pidarray, pnamearray, sidarray, snamearray, "send" };
								Log.e("sql2",sql22);
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						    newDB2.execSQL(sql22, sqlargs);
							newDB2.close();
							
							
							// The screen closes only on a successful send, so every other path
							// re-enables sendbtn for a retry.
							toastshow(getText(R.string.all_message26).toString());
							finish();
								
						}
						else if (xmsg.toString().equals("ParamError")) {
							String ss=resultjo.getString("alpha");
							
							if(ss.equals("send_phone_num must be number"))
							{
								toastshow("발송번호가 올바르지 않습니다.");
							}
							else if(ss.equals("RequestBody is null"))
							{
								toastshow("파라미터가 없습니다.");
							}
							else if(ss.equals("check param fail"))
							{
								toastshow("파라미터 검증이 실패 하였습니다.");
							}
							else if(ss.equals("SCHEDULE check Error"))
							{
								toastshow("정보 검증이 실패 하였습니다.");
							}
							else if(ss.equals("check idList"))
							{
								toastshow("수신자가 없습니다.");
							}
							else
							{
								toastshow("전송이 실패 하였습니다.");
							}
							sendbtn.setEnabled(true);
						}
						else {
								toastshow("전송이 실패 하였습니다.");
								sendbtn.setEnabled(true);
						}
					} catch (JSONException e) {
						Log.e("shin",e.getMessage());
						sendbtn.setEnabled(true);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] body,
									  Throwable error) {
					// Logs the error body when there is one, then re-enables sending.
					if (body != null) {
						Log.e("shin",new  String(body));
					}
					toastshow(getText(R.string.all_message1).toString());
					sendbtn.setEnabled(true);
				}
				
				@Override
				public void onFinish() {
					Log.e("shin","FINISH");
				}
			});
		}
	}

	/**
	 * Returns true when neither mobile nor Wi-Fi is connected, after showing a toast. When there
	 * is no mobile network info, only Wi-Fi is checked. Any exception, such as missing Wi-Fi info,
	 * counts as connected and returns false.
	 */
	public boolean get_internet() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null&&cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null) 
			{
					if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) 
					{
						return false;

					} else {
						toastshow(getText(R.string.chmsg_str4).toString());
						return true;
					}
			} else {
				if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) 
				{
					return false;

				} else {
					toastshow(getText(R.string.chmsg_str4).toString());
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Dialog id 1 (DEFAULT_PROGRESS_BAR) builds an indeterminate, cancelable spinner and keeps it
	 * in dlgProgress. Other ids go to the default handling.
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
}
