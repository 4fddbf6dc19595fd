/*
 * Runs one evaluation questionnaire for the Lecture_list row picked by the sunnum extra. onCreate
 * fills the header texts from that row and calls LectureGet, which fetches the questions, rewrites
 * the q_list and exampleList tables and then calls Lecturelist to build LectureQFeed objects that
 * FeedAdapter shows. Ticked option boxes store an index in each question's chkanswer, and typed
 * text reaches juanswer through MyWatcher. The send button checks that every choice question has
 * an index, then calls LectureSend, which posts all answers and marks the row ANSWER_COMPLETE.
 * Both network methods look at the session time in Xidstory_main.maintimea; when it is unset or
 * stale they call login first, and login's success handler calls the same method again. Views, the
 * question list and the row key sit in static fields shared by the click handlers, the network
 * callbacks and the adapter.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reflux_Lecture_Sub extends Activity{
	/**
	 * Used by all three network methods: sencrypt turns each request JSON into the single en_key
	 * form value, and sdecrypt or sdecryptutf turns each reply body back into JSON text. It is
	 * created in onCreate before LectureGet is first called.
	 */
	kisa shinc;
	/**
	 * The static view fields are set in onCreate and then used by the network callbacks and by
	 * Lecturelist, which run after onCreate returns.
	 */
	static TextView gubuntext;
	 static Button backbutton, homebutton;
	 static ListView mylistview;
	 /**
	  * Created fresh by every Lecturelist call. It wraps the same list object as m_orders, so
	  * choices written into the adapter's items are the values the send button checks and
	  * LectureSend serializes.
	  */
	 static FeedAdapter m_adapter;
	 /**
	  * The question list, rebuilt by Lecturelist from the q_list table. It stays null until the
	  * first successful LectureGet in this process, and the send button's guard relies on that.
	  */
	 static ArrayList<LectureQFeed> m_orders;
	 /**
	  * The single Toast that toastshow creates once and then reuses for every later message.
	  */
	 Toast t = null; 
	 /**
	  * Kept so that Lecturelist can remove the header it added last time before adding a new one.
	  */
	 static View header;
	 /**
	  * Static because the login, save and connectivity paths all turn it back on after the click
	  * handler disables it.
	  */
	 static Button sendbtn;
	 static TextView contenttext,contenttime;
	 static TextView maintext;

	 static String lecture_list_num = "";
	 /**
	  * Lecturelist sizes it to the number of questions and fills every slot with an empty string.
	  */
	 static String[] juans;
	 
	 /**
	  * These three fields are filled from the p2, p1 and p3 extras in onCreate and are only stored
	  * here.
	  */
	 static String sugang_sub_code="";
	 static String sugang_sub_name="";
	 static String sugang_class="";

	 /**
	  * The primary key (sun) of the Lecture_list row being evaluated. It is used to read the
	  * header fields, as the mresearch_num when options are looked up, and in the ANSWER_COMPLETE
	  * update after a successful save.
	  */
	 static String sunnum = "";
	 /**
	  * Reuses one Toast, so a new message replaces the text already on screen instead of queueing
	  * another toast. Each call re-applies center gravity with a vertical offset of 100 before
	  * showing it.
	  */
	 public void toastshow(String msg) {
	        if (t == null) {
	            t = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
	        } else {
	            t.setText(msg);
	        }
	        t.setGravity(Gravity.CENTER, 0, 100);
	        t.show();
	    }
	 /**
	  * Binds the views into the static fields and wires the back and send buttons. Only when the
	  * intent carries extras does it read the selected Lecture_list row for the header texts and
	  * start LectureGet; without extras no question is loaded.
	  */
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.researchviewmain);
	        backbutton = (Button) findViewById(R.id.backbutton);
	        homebutton = (Button) findViewById(R.id.homebutton);
	        mylistview = (ListView) findViewById(R.id.mlist);
	        sendbtn = (Button) findViewById(R.id.sendbtn);
	        maintext = (TextView) findViewById(R.id.maintext);

	        contenttext = (TextView) findViewById(R.id.contenttext);
	        contenttime = (TextView) findViewById(R.id.contenttime);

	        gubuntext = (TextView) findViewById(R.id.gubuntext);
	        // Default title. It is replaced a few lines below whenever extras are present.
	        maintext.setText("평가 상세");
	        backbutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
                    finish();
				}
			});
	        // Disabling the button before LectureSend stops a second tap from starting another
	        // post while one is running. The connectivity, login and save paths turn it back on
	        // when they stop, and a successful save closes the screen instead.
	        sendbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// nothing to send until the questions have loaded
					if (m_orders == null || m_orders.isEmpty()) return;
					// count unanswered choice questions (ITEM_GB "2" is free text)
					int checkresult = 0;
					// Example: eight choice questions and two free-text ones, with one choice left
					// at 0, give checkresult 1, so a toast is shown and nothing is sent.
					for (int i = 0; i < m_orders.size(); i++) {
						LectureQFeed qfeed = m_orders.get(i);
						if (qfeed.getchkanswer() == 0 
								&& !qfeed.getITEM_GB().equals("2")) {
							checkresult++;
						}
					}
					if (checkresult == 0) {
						sendbtn.setEnabled(false);
						LectureSend();
					} else {
						toastshow(getText(R.string.chmsg_str32).toString());
					}	
				}
			});
	        
            // Must exist before LectureGet below builds its request body.
            shinc = new kisa();
            Bundle extras = getIntent().getExtras();
		    if(extras !=null){
		    	 sunnum = extras.getString("sunnum");
		    	 sugang_sub_name = extras.getString("p1");
		    	 sugang_sub_code = extras.getString("p2");
		    	 sugang_class = extras.getString("p3");
		    	 maintext.setText("역량평가 상세");
		    	 // The row key is bound as a query parameter. Only the first matching row is read.
		    	 // If no row matches, the header texts keep their layout values, but LectureGet
		    	 // still runs with the same key.
		    	 SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		    	 Cursor c = db.rawQuery("select SUGANG_YEAR,SUGANG_SEMESTER,SUGANG_STUDENT_ID,ABL_TYPE,SUGANG_NAME,SUGANG_CLASS,PROFESSOR_NAME from Lecture_list where sun=?", new String[]{String.valueOf(sunnum)});
			     if(c!=null) { 
			         if(c.moveToFirst()) { 
			        	 String a1 =  c.getString(0);
			        	 String a2 =  c.getString(1);
			        	 String a4 =  c.getString(3);
			        	 // The label is SUGANG_YEAR and SUGANG_SEMESTER with their unit words,
			        	 // followed by one of two suffixes. ABL_TYPE "1" picks the first suffix
			        	 // and any other value picks the second. For example, ABL_TYPE "2" gets
			        	 // the second suffix.
			        	 String timetext = a1+"학년도 "+a2+"학기 ";
			        	 if(a4.equals("1"))
			        	 {
			        		 timetext = timetext+"사전평가";
			        	 }else{
			        		 timetext = timetext+"사후평가";
			        	 }
			        	 contenttime.setText(timetext);
			        	 // Column 4 is SUGANG_NAME and column 6 is PROFESSOR_NAME in the select
			        	 // list above. Columns 2 and 5 are fetched but not displayed.
			        	 contenttext.setText("과목명:"+c.getString(4));
			        	 gubuntext.setText("교수명:"+c.getString(6));
			         }
			     }
			     c.close();
			     db.close();
		    	 // The same key is later stored as mresearch_num on every generated option.
		    	 // Lecturelist looks options up by sunnum, so both must be the same value, as they
		    	 // are here.
		    	 LectureGet(sunnum);
		    }
	 }
	 
	 /**
	  * Does nothing beyond the super call. Questions load once, in onCreate, so returning to this
	  * screen does not refetch them.
	  */
	 @Override
	    public void onResume() {
	        super.onResume();

	  }
	 
	 
	 
	 
	 /**
	  * Logs in again with the stored credentials, then resumes the caller named by strfunc.
	  * "LectureSend" calls LectureSend and "LectureGet" calls LectureGet(gubun); any other name
	  * only refreshes the session time. Refreshing maintimea before the retry is what makes the
	  * retried call pass its session check instead of landing back here.
	  */
	 public void login(final String strfunc, final String gubun)
		{	
			SQLiteDatabase mydb3 = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
			// Creating the table if it is missing keeps the select below from failing on a new
			// database. In that case the select returns no rows and the credentials stay empty
			// strings.
			mydb3.execSQL("create table if not exists xid_log2(sun INTEGER PRIMARY KEY AUTOINCREMENT,xid_id TEXT,xid_pass TEXT,xid_name TEXT,ss_role TEXT,e_mail TEXT,u_phone TEXT,u_info TEXT,ss_code TEXT,ss_name TEXT,ss_tag TEXT);");
	   	    Cursor xidcursor=mydb3.rawQuery("select * from xid_log2",null);
	   	    String xidid = "",xidpass = "";
	    	// The loop reads the row under the cursor without moving it, so xidid and xidpass come
	    	// from the first row. With an empty table the loop never runs and both stay "".
	    	xidcursor.moveToFirst();
	    	for (int i = 0; i < xidcursor.getCount(); i++)
	 		{
	 			xidid = xidcursor.getString(1);
	 			xidpass = xidcursor.getString(2);
	 		}
	    	xidcursor.close();
	    	mydb3.close();
			// The login endpoint is the psurl string resource with "en_login" appended.
			String strurl = getResources().getString(R.string.psurl)+"en_login";
			String encryptkey = "";
			// The credentials go under the keys strValue and strValue2. The JSON text is passed
			// through sencrypt and sent as en_key. If sencrypt throws, encryptkey stays "" and the
			// post still goes out.
			JSONObject objj = new JSONObject();
			try {
				objj.put("strValue", xidid);
				objj.put("strValue2", xidpass);
			} catch (JSONException e) {
			}
			
			try {
				encryptkey = shinc.sencrypt(objj.toString());
			} catch (UnsupportedEncodingException e1) {
			}
			RequestParams params = new RequestParams();
			params.put("en_key", encryptkey);
			AsyncHttpClient client = new AsyncHttpClient();
		    try {
		        // A new PersistentCookieStore is placed in Xidstory_main.pscookiestore. Cookies
		        // set by this login reply then land in the store that LectureSend and LectureGet
		        // attach to their own clients. If construction throws, the message is logged and
		        // this client keeps its default cookie handling.
		        Xidstory_main.pscookiestore = new PersistentCookieStore(getApplicationContext());
		        client.setCookieStore(Xidstory_main.pscookiestore);
		    } catch (Exception e) {
		    	Log.e("shin4", e.getMessage());
		    }
		    // Every request in this activity sends the shared user agent string from
		    // Xidstory_main.
		    client.setUserAgent(Xidstory_main.useragentstr);
			client.post(strurl, params, new AsyncHttpResponseHandler() {
		        @Override
		        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		        	String result = "";  
		        	if(responseBody!=null){
		        		try {
							result = shinc.sdecrypt(new String(responseBody));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
		        	}
		        	// An empty result comes from a null body or a failed decrypt. It shows the
		        	// generic message. Parsing "" then throws a JSONException, so no callback runs.
		        	if(result.equals("")){toastshow(getText(R.string.all_message1).toString());}
		        	try {
						JSONObject json = new JSONObject(result);
						JSONObject hjjbase = json.getJSONObject("base");
						String checkok = hjjbase.getString("xmsg").toString();
						// The retried call only happens on "Ok". Any other reply, or a failed
						// request, shows the generic message and turns the send button back on.
						if(checkok.equals("Ok"))
						{
							// The same timestamp goes into both Xidstory_main.maintimea and
							// PS_MainView.maintime. This restarts the 1,500,000 ms window that the
							// retried method is about to check.
							Xidstory_main.maintimea = PS_MainView.maintime = System.currentTimeMillis();
							if(strfunc.equals("LectureSend")){
								LectureSend();
							}else if(strfunc.equals("LectureGet")){
								LectureGet(gubun);
							}
						}
						else {
							toastshow(getText(R.string.all_message1).toString());
							sendbtn.setEnabled(true);
						}
					} catch (JSONException e) {
						toastshow(getText(R.string.all_message1).toString());
						sendbtn.setEnabled(true);
					} 
		        }
		        // A network error or an error status shows the generic message and turns the send
		        // button back on. Nothing is retried.
		        @Override
		        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		        	toastshow(getText(R.string.all_message1).toString());
		        	sendbtn.setEnabled(true);
		        }
		    });
		}
	 
	 
	 /**
	  * Posts every question in m_orders with its chosen index and typed text, and expects m_orders
	  * to be non-null. There are three outcomes. An unset or stale session goes to login and
	  * returns. A fresh session with no connection turns the button back on and returns. A fresh,
	  * connected session builds the body and posts it.
	  */
	 public void LectureSend() {	
		 // session is reused for 25 minutes, otherwise log in again first
		 if(Xidstory_main.maintimea!=0 && System.currentTimeMillis()-Xidstory_main.maintimea<=1500000){
			 // get_internet returns true when offline and has already shown its own message, so
			 // only the button needs restoring here.
			 if (get_internet())
			 {
				sendbtn.setEnabled(true);
				return;
			 }
		 }else
	     {
			 login("LectureSend", "");
			 return;
		 }
		 
		// The save endpoint is psurl with "en_m_kwu_ae_10_save_test" appended.
		final String surl = getResources().getString(R.string.psurl)+"en_m_kwu_ae_10_save_test";
    	String encryptkey = "";
		JSONObject obj22 = new JSONObject();
		try {
			
            // Each question becomes one object. Its server fields go back as received, plus
            // ITEM1_CHK (the 1-based index of the ticked box, or 0 for none) and ITEM2_CHK (the
            // typed text, "" when none), and ISRT_ID from Xidstory_main.xidid. Example: a choice
            // question whose third box was ticked goes out with ITEM1_CHK 3 and ITEM2_CHK "".
            JSONArray ae_10List = new JSONArray();
			for (int j = 0; j < m_orders.size(); j++)
			{
				LectureQFeed rcd = m_orders.get(j);
				JSONObject listobj = new JSONObject();
				listobj.put("YY", rcd.getYY());
				listobj.put("ORD", rcd.getORD());
				listobj.put("HAKGI", rcd.getHAKGI());
				listobj.put("JUNGONG_CODE", rcd.getJUNGONG_CODE());
				listobj.put("CLASS_CODE", rcd.getCLASS_CODE());
				listobj.put("ITEM_NO", rcd.getITEM_NO());
				listobj.put("BUNBAN", rcd.getBUNBAN());
				listobj.put("ITEM_PART", rcd.getITEM_PART());
				listobj.put("ABL_NAME", rcd.getABL_NAME());
				listobj.put("JUNGONG_NAME", rcd.getJUNGONG_NAME());
				listobj.put("SUGANG_NAME", rcd.getSUGANG_NAME());
				listobj.put("ITEM_GB", rcd.getITEM_GB());
				listobj.put("CLASS_NAME", rcd.getCLASS_NAME());
				listobj.put("Q_NAME", rcd.getQ_NAME());
				listobj.put("ITEM_ISU", rcd.getITEM_ISU());
				listobj.put("HAKBUN", rcd.getHAKBUN());
				listobj.put("GWAMOKCODE", rcd.getGWAMOKCODE());
				listobj.put("SEQ", rcd.getSEQ());
				listobj.put("ITEM1_CHK", rcd.getchkanswer());
				listobj.put("ITEM2_CHK", rcd.getjuanswer());
				listobj.put("ISRT_ID", Xidstory_main.xidid);
				ae_10List.put(listobj);
			}	
            obj22.put("ae_10List", ae_10List);
            Log.e("보낸값",obj22.toString());
		} catch (JSONException e2) {
			Log.e("error12", e2.getMessage());
		}
		try {
			// If sencrypt throws, the error is logged and en_key is sent as an empty string.
			encryptkey = shinc.sencrypt(obj22.toString());
		} catch (UnsupportedEncodingException e1) {
			Log.e("error13", e1.getMessage());
		}
		RequestParams params = new RequestParams();
		params.put("en_key", encryptkey);
		AsyncHttpClient client = new AsyncHttpClient();
	    client.setUserAgent(Xidstory_main.useragentstr);
	    // Attaches the store filled by the last login, so that login's session cookies go with the
	    // save request.
	    client.setCookieStore(Xidstory_main.pscookiestore);
		client.post(surl, params, new AsyncHttpResponseHandler() {
	        @Override
	        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) 
	        {
	        	// Re-enabled first on every reply that reaches onSuccess, so the user can tap
	        	// again whatever the server answers. On "Ok" the screen closes anyway.
	        	sendbtn.setEnabled(true);
	        	String result = "";
	        	if(responseBody!=null){
	        		try {
						result = shinc.sdecrypt(new String(responseBody));
					} catch (UnsupportedEncodingException e) {
						Log.e("error13", e.getMessage());
					}
	        	}
	        	// An empty result shows the generic message. Parsing "" then throws, and the catch
	        	// below only logs it.
	        	if(result.equals("")){toastshow(getText(R.string.all_message1).toString());}
	        	Log.e("ps",result);
	        	try 
	        	{
	        		JSONObject json = new JSONObject(result);
					JSONObject hjjbase = json.getJSONObject("base");
					String checkok = hjjbase.getString("xmsg");
					
					// "Ok" refreshes the session time, marks this Lecture_list row with
					// ANSWER_COMPLETE '1' and closes the screen. "Http403" shows its own fixed
					// message. Any other xmsg shows the generic one, and the screen stays open for
					// another try.
					if(checkok.equals("Ok"))
					{
						Xidstory_main.maintimea = System.currentTimeMillis();
						SQLiteDatabase mydb5 = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
				    	// The row key is bound as a parameter, so only the row this screen was
				    	// opened for is marked.
				    	mydb5.execSQL("update Lecture_list set ANSWER_COMPLETE='1' where sun=?;", new Object[]{String.valueOf(sunnum)});
				    	mydb5.close();
				    	finish();
					}
					else if(checkok.equals("Http403")){ toastshow("강의평가 입력 기간이 아닙니다"); }
					else {toastshow(getText(R.string.all_message1).toString());}
	        	}catch(JSONException e1){
					Log.e("shin", e1.getMessage());
				}
	        }
	        // A failed post re-enables the button and shows the generic message.
	        @Override
	        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
	            sendbtn.setEnabled(true);
	            toastshow(getText(R.string.all_message1).toString());
	        }
	        // Runs after either callback and only logs.
	        @Override
	        public void onFinish() {
	            Log.e("shin", "FINISH");
	        }
	    });
	}

	 
	 /**
	  * Sends the year, semester, student id, ABL_TYPE, course code and class from the Lecture_list
	  * row keyed by gubun. On an "Ok" reply it replaces the cached question tables and rebuilds
	  * the list. Unlike LectureSend, it does no connectivity check, so a fresh session goes
	  * straight to the request.
	  */
	 public void LectureGet(final String gubun) {
		 // The empty branch is the fresh-session case and falls through to the request. An unset
		 // or stale session calls login with the same key, and login calls this method again with
		 // it.
		 if(Xidstory_main.maintimea!=0 && System.currentTimeMillis()-Xidstory_main.maintimea<=1500000){
		 }else
	     {
			 login("LectureGet", gubun);
			 return;
		 }
		 final String surl = getResources().getString(R.string.psurl)+"en_m_kwu_ae_10_question";
		 RequestParams params = new RequestParams();
		 String encryptkey = "";
		 JSONObject obj22 = new JSONObject();
		 try {
			 SQLiteDatabase mydb5 = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		     // If no row matches the key, obj22 stays an empty object and is still sent.
		     Cursor c = mydb5.rawQuery("select SUGANG_YEAR,SUGANG_SEMESTER,SUGANG_STUDENT_ID,ABL_TYPE,SUGANG_CODE,SUGANG_CLASS from Lecture_list where sun=?", new String[]{String.valueOf(gubun)});
		     if(c!=null) { 
		         if(c.moveToFirst()) {
		        	 obj22.put("SUGANG_YEAR", c.getString(0));
		        	 obj22.put("SUGANG_SEMESTER", c.getString(1));
		        	 obj22.put("SUGANG_STUDENT_ID", c.getString(2));
		        	 obj22.put("ABL_TYPE", c.getString(3));
		        	 obj22.put("SUGANG_CODE", c.getString(4));
		        	 obj22.put("SUGANG_CLASS", c.getString(5));
		         }
		     }
		     // The cursor and database are closed before the request is built, so the reply
		     // handler opens its own connection.
		     c.close();
		     mydb5.close();
		 } catch (JSONException e2) {
			 e2.printStackTrace();
		 }
		 
		 try 
		 {
			 encryptkey = shinc.sencrypt(obj22.toString());
		 } catch (UnsupportedEncodingException e1) {
			 e1.printStackTrace();
		 }
		
		 params.put("en_key", encryptkey);
		 Log.e("보낸값",obj22.toString());
		
		
		AsyncHttpClient client = new AsyncHttpClient();
	    client.setCookieStore(Xidstory_main.pscookiestore);
	    // The 25000 ms timeout is set only on this client. The login and save clients keep the
	    // library default.
	    client.setTimeout(25000);
	    Log.e("surl",surl);
	    client.setUserAgent(Xidstory_main.useragentstr);				
		client.post(surl, params, new AsyncHttpResponseHandler() {
		    
	        @Override
	        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	        	Log.e("lecturecnt2","2");
	        	String result = "";
	        	if(responseBody!=null){
	        		try {
						// This reply uses sdecryptutf, while the login and save replies use
						// sdecrypt.
						result = shinc.sdecryptutf(new String(responseBody));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
	        	}
	        	// An empty result gets the generic message prefixed with "7 - ". Parsing then
	        	// throws and is only logged. A non-"Ok" xmsg is ignored without a message, and the
	        	// list stays as it was.
	        	if(result.equals("")){toastshow("7 - "+getText(R.string.all_message1).toString());}
	        	try {
	        		
	        		Log.e("받은값zzzzz:",result);
					JSONObject json = new JSONObject(result);
					JSONObject hjjbase = json.getJSONObject("base");
					String checkok = hjjbase.getString("xmsg").toString();	
					
					if(checkok.equals("Ok"))
					{
						Xidstory_main.maintimea = System.currentTimeMillis();
						JSONObject rstlist = json.getJSONObject("result");
						if(rstlist==null){return;}
						// The questions are read from result.ae_10_question in the reply.
						JSONArray jArray = rstlist.getJSONArray("ae_10_question");
						
						SQLiteDatabase mydb5 = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
						// Dropping and recreating both tables means they hold only the questions
						// and options from this reply. Earlier rows, including options generated
						// for another row key, are removed.
						mydb5.execSQL("drop table if exists q_list");
						mydb5.execSQL("create table if not exists q_list(sun INTEGER PRIMARY KEY AUTOINCREMENT,YY TEXT,ORD TEXT,HAKGI TEXT,JUNGONG_CODE TEXT,CLASS_CODE TEXT,ITEM_NO TEXT,BUNBAN TEXT,ITEM_PART TEXT,ABL_NAME TEXT,JUNGONG_NAME TEXT,SUGANG_NAME TEXT,ITEM_GB TEXT,CLASS_NAME TEXT,Q_NAME TEXT,ITEM_ISU TEXT,HAKBUN TEXT,GWAMOKCODE TEXT,SEQ TEXT);");
						mydb5.execSQL("drop table if exists exampleList");
						mydb5.execSQL("create table if not exists exampleList(sun INTEGER PRIMARY KEY AUTOINCREMENT,mresearch_num TEXT,mquestion_num TEXT,ex_num TEXT,example TEXT,ex_memo TEXT,question_num TEXT,is_stop TEXT);");
						// All inserts for this reply run in one transaction, which is committed
						// once after the loop.
						mydb5.beginTransaction();
					    String inssql = "";
					    
						if(jArray.length()>0)
						{
							for(int i=0;i<jArray.length();i++)
							{
								// ITEM_GB decides whether a five-option scale is generated for the
								// question. ITEM_NO becomes the mquestion_num that links those
								// options to it.
								String stritemgb = jArray.getJSONObject(i).getString("ITEM_GB");
								String stritemno = jArray.getJSONObject(i).getString("ITEM_NO");
								inssql = "insert into q_list(YY,ORD,HAKGI,JUNGONG_CODE,CLASS_CODE,ITEM_NO,BUNBAN,ITEM_PART,ABL_NAME,JUNGONG_NAME,SUGANG_NAME,ITEM_GB,CLASS_NAME,Q_NAME,ITEM_ISU,HAKBUN,GWAMOKCODE,SEQ) "+
										 "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
								 Log.e("질문",inssql);
								 // Every one of the eighteen keys is read with getString. A
								 // question missing any of them throws a JSONException, the outer
								 // catch only logs it, and Lecturelist is not reached.
								 mydb5.execSQL(inssql, new Object[]{
										 jArray.getJSONObject(i).getString("YY"),
										 jArray.getJSONObject(i).getString("ORD"),
										 jArray.getJSONObject(i).getString("HAKGI"),
										 jArray.getJSONObject(i).getString("JUNGONG_CODE"),
										 jArray.getJSONObject(i).getString("CLASS_CODE"),
										 jArray.getJSONObject(i).getString("ITEM_NO"),
										 jArray.getJSONObject(i).getString("BUNBAN"),
										 jArray.getJSONObject(i).getString("ITEM_PART"),
										 jArray.getJSONObject(i).getString("ABL_NAME"),
										 jArray.getJSONObject(i).getString("JUNGONG_NAME"),
										 jArray.getJSONObject(i).getString("SUGANG_NAME"),
										 jArray.getJSONObject(i).getString("ITEM_GB"),
										 jArray.getJSONObject(i).getString("CLASS_NAME"),
										 jArray.getJSONObject(i).getString("Q_NAME"),
										 jArray.getJSONObject(i).getString("ITEM_ISU"),
										 jArray.getJSONObject(i).getString("HAKBUN"),
										 jArray.getJSONObject(i).getString("GWAMOKCODE"),
										 jArray.getJSONObject(i).getString("SEQ")});
								 // choice questions get a fixed five-point scale
								 if(stritemgb.equals("1"))
								 {
									 // mresearch_num is gubun and mquestion_num is the question's
									 // ITEM_NO. Lecturelist later matches on sunnum and column 6
									 // of q_list, which is ITEM_NO, so these two bindings are what
									 // let the options be found.
									 Object[] exargs = new Object[]{String.valueOf(gubun), stritemno};
									 // Example: a question with ITEM_NO "7" and ITEM_GB "1" gets
									 // five rows keyed (gubun, "7") with ex_num '1' to '5'.
									 // getView shows them as five option rows with four
									 // separators. Questions with any other ITEM_GB get no rows,
									 // and their options list is empty.
									 String inssql1 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,"+
										      "'1','매우 그렇지 않다(Stringly disagree)','null','0','0');";
								     mydb5.execSQL(inssql1, exargs);
								     
								     String inssql2 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,"+
								    		  "'2','그렇지 않다(Disagree)','null','0','0');";
								     mydb5.execSQL(inssql2, exargs);
								     
								     String inssql3 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,"+
								    		  "'3','보통이다(Neutral)','null','0','0');";
								     mydb5.execSQL(inssql3, exargs);
							     
								     String inssql4 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,"+
								    		  "'4','그렇다(Agree)','null','0','0');";
								     mydb5.execSQL(inssql4, exargs);
							     
								     String inssql5 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,"+
								    		  "'5','매우 그렇다(Strongly agree)','null','0','0');";
								     mydb5.execSQL(inssql5, exargs);
								     
								     Log.e("예문1",inssql1);
								     Log.e("예문2",inssql2);
								     Log.e("예문3",inssql3);
								     Log.e("예문4",inssql4);
								     Log.e("예문5",inssql5);
								     
								 }
							}
						}
				        // Commit, end and close come before Lecturelist, so it reads the rows just
				        // written.
				        mydb5.setTransactionSuccessful();
				        mydb5.endTransaction();
				        mydb5.close();	
				        // Runs only on an "Ok" reply, and only if every question parsed.
				        Lecturelist();
					}
				} catch (JSONException e) {
					Log.e("shin", e.getMessage());
				}
	        }
	        @Override
	        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
	        	Log.e("lecturecnterr","error");
	        }
	    });
	}
	/**
	 * Builds m_orders from the cached tables: one LectureQFeed per q_list row, each with its
	 * options from exampleList. It then installs a new header and a new FeedAdapter on the
	 * ListView. Every feed is newly constructed, so each chkanswer starts at 0 and each juanswer
	 * at "", and choices made before a rebuild are not carried over.
	 */
	public void Lecturelist() {
		LectureQFeed rcd;
		SQLiteDatabase mydb3 = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		m_orders = new ArrayList<LectureQFeed>(1);
		m_orders.clear();
	     // CAST(ORD as INTEGER) sorts numerically. ORD values "2" and "10" come out as 2 then 10,
	     // whereas text order would put "10" first.
	     Cursor orderscursor=mydb3.rawQuery("select * from q_list  order by CAST(ORD as INTEGER)",null);
	     
	     orderscursor.moveToFirst();
	     Log.e("count",Integer.toString(orderscursor.getCount()));
	     juans = new String[orderscursor.getCount()];
	     if(orderscursor.getCount()>0)
	     {
	    	 for (int i = 0; i < orderscursor.getCount(); i++)
	 		 {
	 			ArrayList<LectureAFeed> arraylist = new ArrayList<LectureAFeed>(1);
	 			String idd = "";
	 			juans[i] = idd;
	 			// Column 6 of q_list is ITEM_NO in the table's column order. CAST(ex_num as
	 			// INTEGER) keeps the options in 1-to-5 order.
	 			Cursor orderscursor2=mydb3.rawQuery("select * from exampleList where mresearch_num=?  and  mquestion_num=? order by  CAST(ex_num as INTEGER) ",
	 					new String[]{String.valueOf(sunnum), String.valueOf(orderscursor.getString(6))});
	 			orderscursor2.moveToFirst();
	 			
	 			// Free-text questions have no exampleList rows, so their list stays empty and
	 			// getView takes its size-0 case.
	 			if(orderscursor2.getCount()>0){
	 				for (int r = 0; r < orderscursor2.getCount(); r++)
	 				{
	 					// The exampleList columns are 0 sun, 1 mresearch_num, 2 mquestion_num, 3
	 					// ex_num, 4 example, and so on. So answernum gets ex_num and answer gets
	 					// the example text that getView shows as the option label.
	 					arraylist.add(new LectureAFeed(orderscursor2.getString(1),orderscursor2.getString(2),
		 						orderscursor2.getString(2), orderscursor2.getString(3),orderscursor2.getString(4), 
		 						orderscursor2.getString(5),orderscursor2.getString(6)));
	 					orderscursor2.moveToNext();
	 				}
	 			
	 			}
	 			orderscursor2.close();
	 			Log.e("chk",orderscursor.getString(5)+":"+orderscursor.getString(6));
	 			// Columns 1 to 18 map in table order onto the constructor's YY to SEQ parameters,
	 			// skipping sun at 0. This order must stay aligned with the create statement for
	 			// q_list in LectureGet.
	 			rcd = new LectureQFeed(orderscursor.getString(1),orderscursor.getString(2),
	   	    			orderscursor.getString(3),orderscursor.getString(4),orderscursor.getString(5),
	   	    			orderscursor.getString(6),orderscursor.getString(7),orderscursor.getString(8),
	   	    			orderscursor.getString(9),orderscursor.getString(10),orderscursor.getString(11),
	   	    			orderscursor.getString(12),orderscursor.getString(13),orderscursor.getString(14),
	   	    			orderscursor.getString(15),orderscursor.getString(16),orderscursor.getString(17),
	   	    			orderscursor.getString(18),
	   	    			arraylist);
	 			m_orders.add(rcd);
	 			orderscursor.moveToNext();
	 		}
	     }
	     orderscursor.close();
	     mydb3.close();
	    // Removes the header from an earlier call, so repeated rebuilds do not stack headers above
	    // the list.
	    if ( mylistview.getHeaderViewsCount() != 0 )
           mylistview.removeHeaderView(header);
	    // The new header is added before setAdapter, an order that older platform versions require
	    // for header views.
	    header = getLayoutInflater().inflate( R.layout.reflux_lecture_sub_header, null, false);
	    mylistview.addHeaderView(header);
        // The adapter receives m_orders itself, so edits to its items are edits to m_orders.
        m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchview, m_orders);
        mylistview.setDividerHeight(1);
        mylistview.setAdapter(m_adapter); 
        m_adapter.notifyDataSetChanged();
	}
	
	
	// returns true (and shows a message) when neither mobile nor wifi is connected
	public boolean get_internet()
	{
	   try
	   {
	       // Network types 0 and 1 are the platform's mobile and wifi types.
	       ConnectivityManager conMan = (ConnectivityManager)getSystemService("connectivity");

	      // When mobile info is absent, only wifi decides. Example: wifi connected with no mobile
	      // info returns false without a message; neither connected returns true after the
	      // message. Any exception, such as a null wifi info, returns false, so the caller goes on
	      // as if online.
	      if(conMan.getNetworkInfo(0)!=null && conMan.getNetworkInfo(0).getState() != null)
	      {
	    	  if(conMan.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED ||
	    			  conMan.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED)
	              {
	            	  return false; 
	              }
	          else
	          {
	        	  toastshow(getText(R.string.all_message2).toString());
	              return true;
	          }
	      }
	      else
	      {
	          if(conMan.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED)
	          {
	          return false;
	          }else
	          {
	        	  toastshow(getText(R.string.all_message2).toString());  
	          return true;
	          }
	      }
	   }catch(Exception e)
	   {return false;}
	}
	 
	 
	 /**
	  * One answer option of a question. It is built only in Lecturelist from an exampleList row,
	  * and getView reads only its answer text, as the option label.
	  */
	 class LectureAFeed {
		    private String researchnum;
		    private String questionnum;
		    private String qcountnnum;
		    private String answernum;
		    private String answer;
		    private String antapex;
		    private String result_count;
		    
		    public LectureAFeed(String researchnum, String questionnum, String qcountnnum,String answernum, String answer, String antapex,String result_count)
		    {
		    	this.researchnum = researchnum;
		    	this.questionnum = questionnum;
		    	this.qcountnnum = qcountnnum;
		    	this.answernum = answernum;
		    	this.answer = answer;
		    	this.antapex = antapex;
		    	this.result_count = result_count;
		    }
		    
		    public String getresearchnum() {
		    	return researchnum;
		    }
		    
		    public String getquestionnum() {
		    	return questionnum;
		    }
		    
		    public String getqcountnnum() {
		    	return qcountnnum;
		    }
		    
		    public String getanswernum() {
		    	return answernum;
		    }
		    
		    public String getaanswer() {
		    	return answer;
		    }
		    
		    public String getantapex() {
		    	return antapex;
		    }
		    
		    public String getresult_count() {
		    	return result_count;
		    }

		    
		    public void setresearchnum(String researchnum) {
		    	this.researchnum = researchnum;
		    }
		    
		    public void setquestionnum(String questionnum) {
		    	this.questionnum = questionnum;
		    }
		    
		    public void setqcountnnum(String qcountnnum) {
		    	this.qcountnnum = qcountnnum;
		    }
		    
		    public void setanswernum(String answernum) {
		    	this.answernum = answernum;
		    }
		    
		    public void setaanswer(String answer) {
		    	this.answer = answer;
		    }
		    
		    public void setantapex(String antapex) {
		    	this.antapex = antapex;
		    }
		    
		    public void setresult_count(String result_count) {
		    	this.result_count = result_count;
		    }

		}
	 
	 /**
	  * One question: the server fields as strings, its option list and the user's answers.
	  * chkanswer is 0 when nothing is chosen, otherwise the 1-based position of the ticked box.
	  * juanswer holds typed text. The checkbox listeners and MyWatcher write these values, and the
	  * send check and LectureSend read them.
	  */
	 class LectureQFeed {
		    private String YY;
		    private String ORD;
		    private String HAKGI;
		    private String JUNGONG_CODE;
		    private String CLASS_CODE;
		    private String ITEM_NO;
		    private String BUNBAN;
		    private String ITEM_PART;
		    private String ABL_NAME;
		    private String JUNGONG_NAME;
		    private String SUGANG_NAME;
		    private String ITEM_GB;
		    private String CLASS_NAME;
		    private String Q_NAME;
		    private String ITEM_ISU;
		    private String HAKBUN;
		    private String GWAMOKCODE;
		    private String SEQ;
		    /**
		     * Options in ex_num order. The list size decides how many option rows getView shows.
		     */
		    private ArrayList<LectureAFeed> answer;
		    /**
		     * Assigned only from the checkbox listeners, with 1 to 11 matching boxes secheck1 to
		     * secheck11.
		     */
		    private int chkanswer;
		    /**
		     * Written by MyWatcher on every text change. getView also reads it directly to refill
		     * the text field.
		     */
		    private String juanswer;
		    
		    public LectureQFeed(String YY, String ORD, String HAKGI,String JUNGONG_CODE, String CLASS_CODE, String ITEM_NO,
		    		            String BUNBAN, String ITEM_PART, String ABL_NAME, String JUNGONG_NAME, String SUGANG_NAME,
		    		            String ITEM_GB, String CLASS_NAME, String Q_NAME,String ITEM_ISU, String HAKBUN, String GWAMOKCODE,
		    		            String SEQ,
		    		            ArrayList<LectureAFeed> answer)
		    {
		    	this.YY = YY;
		    	this.ORD = ORD;
		    	this.HAKGI = HAKGI;
		    	this.JUNGONG_CODE = JUNGONG_CODE;
		    	this.CLASS_CODE = CLASS_CODE;
		    	this.ITEM_NO = ITEM_NO;
		    	this.BUNBAN = BUNBAN;
		    	this.ITEM_PART = ITEM_PART;
		    	this.ABL_NAME = ABL_NAME;
		    	this.JUNGONG_NAME = JUNGONG_NAME;
		    	this.SUGANG_NAME = SUGANG_NAME;
		    	this.ITEM_GB = ITEM_GB;
		    	this.CLASS_NAME = CLASS_NAME;
		    	this.Q_NAME = Q_NAME;
		    	this.ITEM_ISU = ITEM_ISU;
		    	this.HAKBUN = HAKBUN;
		    	this.GWAMOKCODE = GWAMOKCODE;
		    	this.SEQ = SEQ;
		    	this.answer = answer;
		    	// Starting at 0 means every choice question counts as unanswered until a box is
		    	// ticked.
		    	this.chkanswer = 0;
		    	this.juanswer = "";
		    }
		    
		    public String getYY() {
		    	return YY;
		    }
		    
		    public String getORD() {
		    	return ORD;
		    }
		    
		    public String getHAKGI() {
		    	return HAKGI;
		    }
		    
		    public String getJUNGONG_CODE() {
		    	return JUNGONG_CODE;
		    }
		    
		    public String getCLASS_CODE() {
		    	return CLASS_CODE;
		    }
		    
		    public String getITEM_NO() {
		    	return ITEM_NO;
		    }
		    
		    public String getBUNBAN() {
		    	return BUNBAN;
		    }
		    
		    public String getITEM_PART() {
		    	return ITEM_PART;
		    }
		    
		    public String getABL_NAME() {
		    	return ABL_NAME;
		    }
		    
		    public String getJUNGONG_NAME() {
		    	return JUNGONG_NAME;
		    }
		    
		    public String getSUGANG_NAME() {
		    	return SUGANG_NAME;
		    }
		    
		    public String getITEM_GB() {
		    	return ITEM_GB;
		    }
		    
		    public String getCLASS_NAME() {
		    	return CLASS_NAME;
		    }
		    
		    public String getQ_NAME() {
		    	return Q_NAME;
		    }
		    
		    public String getITEM_ISU() {
		    	return ITEM_ISU;
		    }
		    
		    public String getHAKBUN() {
		    	return HAKBUN;
		    }
		    
		    public String getGWAMOKCODE() {
		    	return GWAMOKCODE;
		    }
		    
		    public String getSEQ() {
		    	return SEQ;
		    }
		    
		    /**
		     * Returns the stored list itself, so getView sees the options Lecturelist attached.
		     */
		    public ArrayList<LectureAFeed> getanswer() {
		    	return answer;
		    }
		    
		    public int getchkanswer() {
		    	return chkanswer;
		    }
		    
		    public String getjuanswer() {
		    	return juanswer;
		    }
		    
		    public void setYY(String YY) {
		    	this.YY = YY;
		    }
		    
		    public void setORD(String ORD) {
		    	this.ORD = ORD;
		    }
		    
		    public void setHAKGI(String HAKGI) {
		    	this.HAKGI = HAKGI;
		    }
		    
		    public void setJUNGONG_CODE(String JUNGONG_CODE) {
		    	this.JUNGONG_CODE = JUNGONG_CODE;
		    }
		    
		    public void setCLASS_CODE(String CLASS_CODE) {
		    	this.CLASS_CODE = CLASS_CODE;
		    }
		    
		    public void setITEM_NO(String ITEM_NO) {
		    	this.ITEM_NO = ITEM_NO;
		    }
		    
		    public void setBUNBAN(String BUNBAN) {
		    	this.BUNBAN = BUNBAN;
		    }
		    
		    public void setITEM_PART(String ITEM_PART) {
		    	this.ITEM_PART = ITEM_PART;
		    }
		    
		    public void setABL_NAME(String ABL_NAME) {
		    	this.ABL_NAME = ABL_NAME;
		    }
		    
		    public void setJUNGONG_NAME(String JUNGONG_NAME) {
		    	this.JUNGONG_NAME = JUNGONG_NAME;
		    }
		    
		    public void setSUGANG_NAME(String SUGANG_NAME) {
		    	this.SUGANG_NAME = SUGANG_NAME;
		    }
		
		    public void setITEM_GB(String ITEM_GB) {
		    	this.ITEM_GB = ITEM_GB;
		    }
		    
		    public void setCLASS_NAME(String CLASS_NAME) {
		    	this.CLASS_NAME = CLASS_NAME;
		    }
		    
		    public void setQ_NAME(String Q_NAME) {
		    	this.Q_NAME = Q_NAME;
		    }
		    
		    public void setITEM_ISU(String ITEM_ISU) {
		    	this.ITEM_ISU = ITEM_ISU;
		    }
		    
		    public void setHAKBUN(String HAKBUN) {
		    	this.HAKBUN = HAKBUN;
		    }
		    
		    public void setGWAMOKCODE(String GWAMOKCODE) {
		    	this.GWAMOKCODE = GWAMOKCODE;
		    }
		    
		    public void setSEQ(String SEQ) {
		    	this.SEQ = SEQ;
		    }
		    
		    public void setnanswer(ArrayList<LectureAFeed> answer) {
		    	this.answer = answer;
		    }
		    
		    /**
		     * Called from the checkbox listeners with the box number. The value is sent as
		     * ITEM1_CHK.
		     */
		    public void setchkanswer(int chkanswer) {
		    	this.chkanswer = chkanswer;
		    }
		    
		    public void setjuanswer(String juanswer) {
		    	this.juanswer = juanswer;
		    }

		}

	 
	 
	 	/**
	 	 * Binds each LectureQFeed to a reflux_lecture_sub_feed row with option rows exl1 to exl10,
	 	 * separators between them and a further row exl11 for free-text questions. Recycled rows
	 	 * are reset to unchecked, grey and hidden before the bound question's options and saved
	 	 * choice are applied.
	 	 */
	 	private class FeedAdapter extends ArrayAdapter<LectureQFeed> {

		    private ArrayList<LectureQFeed> items;

			/**
			 * items is the same list passed in, which in this activity is m_orders.
			 */
			public FeedAdapter(Context context, int textViewResourceId, ArrayList<LectureQFeed> items) {
		        super(context, textViewResourceId, items);
		        this.items = items;
		    }

			@Override
		    public View getView(final int position, View convertView, ViewGroup parent) {
		        // A recycled convertView keeps its text watcher and checkbox listeners from the
		        // last binding, which is why the reset and rebinding below are needed.
		        View v = convertView;
		        final LectureQFeed p = items.get(position);
		        // The watcher is added only when a view is inflated, so each row view carries
		        // exactly one. It finds its question through the field's tag instead of holding
		        // one.
		        if (v == null) {
		            LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            v = vi.inflate(R.layout.reflux_lecture_sub_feed, null);
		            EditText edit = (EditText) v.findViewById(R.id.exe11);
		            MyWatcher watcher = new MyWatcher(edit);
		            edit.addTextChangedListener(watcher);
		        }
		         
		        if (p != null) 
		        {
		        	// Example: ORD "3" gives the title "3." followed by Q_NAME.
		        	String question = p.getORD()+"."+p.getQ_NAME();
		        	
		        	TextView qtext = (TextView) v.findViewById(R.id.question);
		        	qtext.setText(question);
		        	
		        	EditText exe11 = (EditText) v.findViewById(R.id.exe11);
		        	// The tag is set before setText because setText fires the watcher, which
		        	// writes into the tagged question. With this order, the question's own text is
		        	// written back into itself rather than into the question the recycled row
		        	// showed before.
		        	exe11.setTag(p);
		        	exe11.setText(p.juanswer);
		        	
		        	LinearLayout gutin = (LinearLayout) v.findViewById(R.id.guline);
		        	TextView gutext = (TextView) v.findViewById(R.id.gutext);
		        	// The ABL_NAME line is hidden when that field is null or empty, and otherwise
		        	// shown with a marker in front of the name.
		        	if(p.getABL_NAME()==null || p.getABL_NAME().equals(""))
		        	{
		        		gutext.setText("");
		        		gutin.setVisibility(View.GONE);
		        	}else{
		        		gutext.setText("▣  "+p.getABL_NAME());
		        		gutin.setVisibility(View.VISIBLE);
		        	}
		        	
		            LinearLayout exl1 = (LinearLayout) v.findViewById(R.id.exl1);
		        	LinearLayout exl2 = (LinearLayout) v.findViewById(R.id.exl2);
		        	LinearLayout exl3 = (LinearLayout) v.findViewById(R.id.exl3);
		        	LinearLayout exl4 = (LinearLayout) v.findViewById(R.id.exl4);
		        	LinearLayout exl5 = (LinearLayout) v.findViewById(R.id.exl5);
		        	LinearLayout exl6 = (LinearLayout) v.findViewById(R.id.exl6);
		        	LinearLayout exl7 = (LinearLayout) v.findViewById(R.id.exl7);
		        	LinearLayout exl8 = (LinearLayout) v.findViewById(R.id.exl8);
		        	LinearLayout exl9 = (LinearLayout) v.findViewById(R.id.exl9);
		        	LinearLayout exl10 = (LinearLayout) v.findViewById(R.id.exl10);
		        	LinearLayout exl11 = (LinearLayout) v.findViewById(R.id.exl11);
		        	
		        	
		        	LinearLayout exla1 = (LinearLayout) v.findViewById(R.id.sai002);
		        	LinearLayout exla2 = (LinearLayout) v.findViewById(R.id.sai003);
		        	LinearLayout exla3 = (LinearLayout) v.findViewById(R.id.sai004);
		        	LinearLayout exla4 = (LinearLayout) v.findViewById(R.id.sai005);
		        	LinearLayout exla5 = (LinearLayout) v.findViewById(R.id.sai006);
		        	LinearLayout exla6 = (LinearLayout) v.findViewById(R.id.sai007);
		        	LinearLayout exla7 = (LinearLayout) v.findViewById(R.id.sai008);
		        	LinearLayout exla8 = (LinearLayout) v.findViewById(R.id.sai009);
		        	LinearLayout exla9 = (LinearLayout) v.findViewById(R.id.sai010);
		        	LinearLayout exla10 = (LinearLayout) v.findViewById(R.id.sai011);
		        	CheckBox chk1 = (CheckBox) v.findViewById(R.id.secheck1);
		        	CheckBox chk2 = (CheckBox) v.findViewById(R.id.secheck2);
		        	CheckBox chk3 = (CheckBox) v.findViewById(R.id.secheck3);
		        	CheckBox chk4 = (CheckBox) v.findViewById(R.id.secheck4);
		        	CheckBox chk5 = (CheckBox) v.findViewById(R.id.secheck5);
		        	CheckBox chk6 = (CheckBox) v.findViewById(R.id.secheck6);
		        	CheckBox chk7 = (CheckBox) v.findViewById(R.id.secheck7);
		        	CheckBox chk8 = (CheckBox) v.findViewById(R.id.secheck8);
		        	CheckBox chk9 = (CheckBox) v.findViewById(R.id.secheck9);
		        	CheckBox chk10 = (CheckBox) v.findViewById(R.id.secheck10);
		        	CheckBox chk11 = (CheckBox) v.findViewById(R.id.secheck11);
		        	TextView idtext1 = (TextView) v.findViewById(R.id.idtext1);
		        	TextView idtext2 = (TextView) v.findViewById(R.id.idtext2);
		        	TextView idtext3 = (TextView) v.findViewById(R.id.idtext3);
		        	TextView idtext4 = (TextView) v.findViewById(R.id.idtext4);
		        	TextView idtext5 = (TextView) v.findViewById(R.id.idtext5);
		        	TextView idtext6 = (TextView) v.findViewById(R.id.idtext6);
		        	TextView idtext7 = (TextView) v.findViewById(R.id.idtext7);
		        	TextView idtext8 = (TextView) v.findViewById(R.id.idtext8);
		        	TextView idtext9 = (TextView) v.findViewById(R.id.idtext9);
		        	TextView idtext10 = (TextView) v.findViewById(R.id.idtext10);
		        	TextView idtext11 = (TextView) v.findViewById(R.id.idtext11);
		        	
		        	// Resets the row to black text, grey backgrounds, unchecked boxes and hidden
		        	// rows. These setChecked(false) calls reach the listeners from the previous
		        	// binding, which ignore false, so the previous question's chkanswer is not
		        	// changed.
		        	idtext1.setTextColor(Color.parseColor("#000000"));
		        	idtext2.setTextColor(Color.parseColor("#000000"));
		        	idtext3.setTextColor(Color.parseColor("#000000"));
		        	idtext4.setTextColor(Color.parseColor("#000000"));
		        	idtext5.setTextColor(Color.parseColor("#000000"));
		        	idtext6.setTextColor(Color.parseColor("#000000"));
		        	idtext7.setTextColor(Color.parseColor("#000000"));
		        	idtext8.setTextColor(Color.parseColor("#000000"));
		        	idtext9.setTextColor(Color.parseColor("#000000"));
		        	idtext10.setTextColor(Color.parseColor("#000000"));
		        	idtext11.setTextColor(Color.parseColor("#000000"));
		        	exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6"));
		        	chk1.setChecked(false);
		        	chk2.setChecked(false);
		        	chk3.setChecked(false);
		        	chk4.setChecked(false);
		        	chk5.setChecked(false);
		        	chk6.setChecked(false);
		        	chk7.setChecked(false);
		        	chk8.setChecked(false);
		        	chk9.setChecked(false);
		        	chk10.setChecked(false);
		        	chk11.setChecked(false);
		        	exl1.setVisibility(LinearLayout.GONE);
		        	exl2.setVisibility(LinearLayout.GONE);
		        	exl3.setVisibility(LinearLayout.GONE);
		        	exl4.setVisibility(LinearLayout.GONE);
		        	exl5.setVisibility(LinearLayout.GONE);
		        	exl6.setVisibility(LinearLayout.GONE);
		        	exl7.setVisibility(LinearLayout.GONE);
		        	exl8.setVisibility(LinearLayout.GONE);
		        	exl9.setVisibility(LinearLayout.GONE);
		        	exl10.setVisibility(LinearLayout.GONE);
		        	exl11.setVisibility(LinearLayout.GONE);
		        	
		        	exla1.setVisibility(LinearLayout.GONE);
		        	exla2.setVisibility(LinearLayout.GONE);
		        	exla3.setVisibility(LinearLayout.GONE);
		        	exla4.setVisibility(LinearLayout.GONE);
		        	exla5.setVisibility(LinearLayout.GONE);
		        	exla6.setVisibility(LinearLayout.GONE);
		        	exla7.setVisibility(LinearLayout.GONE);
		        	exla8.setVisibility(LinearLayout.GONE);
		        	exla9.setVisibility(LinearLayout.GONE);
		        	exla10.setVisibility(LinearLayout.GONE);
		        
		        	
		        	
		        	// Ticking box 1 unchecks the other ten, stores 1 in p and highlights row 1
		        	// with a blue background and white text, greying the rest. The cascaded
		        	// setChecked(false) calls reach the other listeners with isChecked false,
		        	// which they ignore. Unticking box 1 by tapping it again also arrives as
		        	// false, so p keeps 1 and the highlight stays.
		        	chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck1 && isChecked)
				        	{
				        		chk2.setChecked(false);
					        	chk3.setChecked(false);
					        	chk4.setChecked(false);
					        	chk5.setChecked(false);
					        	chk6.setChecked(false);
					        	chk7.setChecked(false);
					        	chk8.setChecked(false);
					        	chk9.setChecked(false);
					        	chk10.setChecked(false);
					        	chk11.setChecked(false);
					        	p.setchkanswer(1);
					        	exl1.setBackgroundColor(Color.parseColor("#1DAADD"));
					        	exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	idtext1.setTextColor(Color.parseColor("#ffffff"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));
					        	idtext11.setTextColor(Color.parseColor("#000000"));
				        	}
						}
			        });
		        	// Same scheme for box 2: stores 2 and highlights only row 2. p is the question
		        	// bound when this listener was set, and the next binding replaces the
		        	// listener.
		        	chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck2 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk3.setChecked(false);
					        	chk4.setChecked(false);
					        	chk5.setChecked(false);
					        	chk6.setChecked(false);
					        	chk7.setChecked(false);
					        	chk8.setChecked(false);
					        	chk9.setChecked(false);
					        	chk10.setChecked(false);
					        	chk11.setChecked(false);
					        	p.setchkanswer(2);
					        	
					        	exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl2.setBackgroundColor(Color.parseColor("#1DAADD"));
					        	exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#ffffff"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));  
					        	idtext11.setTextColor(Color.parseColor("#000000"));  
				        	}
						}
			        });
		        	// Box 3 stores 3. It reaches the server as ITEM1_CHK 3, which for a generated
		        	// five-point question is the option with ex_num '3'.
		        	chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck3 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk2.setChecked(false);
					        	chk4.setChecked(false);
					        	chk5.setChecked(false);
					        	chk6.setChecked(false);
					        	chk7.setChecked(false);
					        	chk8.setChecked(false);
					        	chk9.setChecked(false);
					        	chk10.setChecked(false);
					        	chk11.setChecked(false);
					        	p.setchkanswer(3);
					        	
					        	exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl3.setBackgroundColor(Color.parseColor("#1DAADD"));
					        	exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6"));
					             
					        	idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#ffffff"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));
					        	idtext11.setTextColor(Color.parseColor("#000000"));
				        	}
						}
			        });
		        	// Box 4 stores 4 and highlights only row 4.
		        	chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck4 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk2.setChecked(false);
					        	chk3.setChecked(false);
					        	chk5.setChecked(false);
					        	chk6.setChecked(false);
					        	chk7.setChecked(false);
					        	chk8.setChecked(false);
					        	chk9.setChecked(false);
					        	chk10.setChecked(false);
					        	chk11.setChecked(false);
					        	p.setchkanswer(4);
					        	
					        	exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl4.setBackgroundColor(Color.parseColor("#1DAADD"));
					        	exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6"));
					         
					        	idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#ffffff"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));
					        	idtext11.setTextColor(Color.parseColor("#000000"));
				        	}
						}
			        });
		        	// Box 5 stores 5, the last option of the generated five-point scale.
		        	chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck5 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk2.setChecked(false);
					        	chk3.setChecked(false);
					        	chk4.setChecked(false);
					        	chk6.setChecked(false);
					        	chk7.setChecked(false);
					        	chk8.setChecked(false);
					        	chk9.setChecked(false);
					        	chk10.setChecked(false);
					        	chk11.setChecked(false);
					        	p.setchkanswer(5);
					        	
					        	exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl5.setBackgroundColor(Color.parseColor("#1DAADD"));
					        	exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	
					        	idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#ffffff"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));
					        	idtext11.setTextColor(Color.parseColor("#000000")); 
				        	}
						}
			        });
		        	// Boxes 6 to 10 follow the same pattern and are visible only when a question
		        	// has six or more options.
		        	chk6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck6 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk2.setChecked(false);
					        	chk3.setChecked(false);
					        	chk4.setChecked(false);
					        	chk5.setChecked(false);
					        	chk7.setChecked(false);
					        	chk8.setChecked(false);
					        	chk9.setChecked(false);
					        	chk10.setChecked(false);
					        	chk11.setChecked(false);
					        	p.setchkanswer(6);
					        	
					        	exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl6.setBackgroundColor(Color.parseColor("#1DAADD"));
					        	exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#ffffff"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));
					        	idtext11.setTextColor(Color.parseColor("#000000"));
				        	}
						}
			        });
		        	// Box 7 stores 7 and highlights only row 7.
		        	chk7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck7 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk2.setChecked(false);
					        	chk3.setChecked(false);
					        	chk4.setChecked(false);
					        	chk5.setChecked(false);
					        	chk6.setChecked(false);
					        	chk8.setChecked(false);
					        	chk9.setChecked(false);
					        	chk10.setChecked(false);
					        	chk11.setChecked(false);
					        	p.setchkanswer(7);
					        	
					        	exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl7.setBackgroundColor(Color.parseColor("#1DAADD"));
					        	exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6")); 
					        	idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#ffffff"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));
					        	idtext11.setTextColor(Color.parseColor("#000000"));
				        	}
						}
			        });
		        	// Box 8 stores 8 and highlights only row 8.
		        	chk8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck8 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk2.setChecked(false);
					        	chk3.setChecked(false);
					        	chk4.setChecked(false);
					        	chk5.setChecked(false);
					        	chk6.setChecked(false);
					        	chk7.setChecked(false);
					        	chk9.setChecked(false);
					        	chk10.setChecked(false);
					        	chk11.setChecked(false);
					        	p.setchkanswer(8);
					        	
					        	exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl8.setBackgroundColor(Color.parseColor("#1DAADD"));
					        	exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#ffffff"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));
					        	idtext11.setTextColor(Color.parseColor("#000000"));
				        	}
						}
			        });
		        	// Box 9 stores 9 and highlights only row 9.
		        	chk9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck9 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk2.setChecked(false);
					        	chk3.setChecked(false);
					        	chk4.setChecked(false);
					        	chk5.setChecked(false);
					        	chk6.setChecked(false);
					        	chk7.setChecked(false);
					        	chk8.setChecked(false);
					        	chk10.setChecked(false);
					        	chk11.setChecked(false);
					        	p.setchkanswer(9);
					        	
					        	exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl9.setBackgroundColor(Color.parseColor("#1DAADD"));
					        	exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
					        	exl11.setBackgroundColor(Color.parseColor("#F3F4F6")); 
					        	idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#ffffff"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));
					        	idtext11.setTextColor(Color.parseColor("#000000"));
				        	}
						}
			        });
		        	// Box 10 stores 10, the highest index the option switch below can display.
		        	chk10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck10 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk2.setChecked(false);
					        	chk3.setChecked(false);
					        	chk4.setChecked(false);
					        	chk5.setChecked(false);
					        	chk6.setChecked(false);
					        	chk7.setChecked(false);
					        	chk8.setChecked(false);
				        	    chk9.setChecked(false);
				        	    chk11.setChecked(false);
				        	    p.setchkanswer(10);
				        	    
				        	    exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
							    exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
							    exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
							    exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
							    exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
							    exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
							    exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
							    exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
							    exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
							    exl10.setBackgroundColor(Color.parseColor("#1DAADD"));
							    exl11.setBackgroundColor(Color.parseColor("#F3F4F6")); 
							    idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#ffffff"));
					        	idtext11.setTextColor(Color.parseColor("#000000"));
				        	}
						}
			        });
		        	// Box 11 sits in the exl11 row and stores 11 when ticked.
		        	chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				        	if( buttonView.getId() == R.id.secheck11 && isChecked)
				        	{
				        		chk1.setChecked(false);
					        	chk2.setChecked(false);
					        	chk3.setChecked(false);
					        	chk4.setChecked(false);
					        	chk5.setChecked(false);
					        	chk6.setChecked(false);
					        	chk7.setChecked(false);
					        	chk8.setChecked(false);
				        	    chk9.setChecked(false);
				        	    chk10.setChecked(false);
				        	    p.setchkanswer(11);
					        	
								exl1.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl2.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl3.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl4.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl5.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl6.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl7.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl8.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl9.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl10.setBackgroundColor(Color.parseColor("#F3F4F6"));
								exl11.setBackgroundColor(Color.parseColor("#1DAADD")); 
								idtext1.setTextColor(Color.parseColor("#000000"));
					        	idtext2.setTextColor(Color.parseColor("#000000"));
					        	idtext3.setTextColor(Color.parseColor("#000000"));
					        	idtext4.setTextColor(Color.parseColor("#000000"));
					        	idtext5.setTextColor(Color.parseColor("#000000"));
					        	idtext6.setTextColor(Color.parseColor("#000000"));
					        	idtext7.setTextColor(Color.parseColor("#000000"));
					        	idtext8.setTextColor(Color.parseColor("#000000"));
					        	idtext9.setTextColor(Color.parseColor("#000000"));
					        	idtext10.setTextColor(Color.parseColor("#000000"));
					        	idtext11.setTextColor(Color.parseColor("#ffffff"));
				        	}
						}
			        });
		        	
		        	
		        	// n options show rows exl1 to exln labelled with the option texts and n-1
		        	// separators between them. Example: a generated question with five options
		        	// shows exl1 to exl5 and separators exla1 to exla4. Size 0 shows exl11. Sizes
		        	// above 10 match no case and leave every option row hidden.
		        	ArrayList<LectureAFeed> answers = p.getanswer();
		        	
		        	switch(answers.size())
		        	{
		        	case 0:
		        		exl11.setVisibility(LinearLayout.VISIBLE);
		        		break;
		        	case 1:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		break;
		        	case 2:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		exl2.setVisibility(LinearLayout.VISIBLE);
		        		idtext2.setText(answers.get(1).getaanswer());
		        		
		        		exla1.setVisibility(LinearLayout.VISIBLE);
		        		break;
		        	case 3:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		exl2.setVisibility(LinearLayout.VISIBLE);
		        		idtext2.setText(answers.get(1).getaanswer());
		        		exl3.setVisibility(LinearLayout.VISIBLE);
		        		idtext3.setText(answers.get(2).getaanswer());
		        		
		        		
		        		exla1.setVisibility(LinearLayout.VISIBLE);
		        		exla2.setVisibility(LinearLayout.VISIBLE);
		        		break;
		        	case 4:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		exl2.setVisibility(LinearLayout.VISIBLE);
		        		idtext2.setText(answers.get(1).getaanswer());
		        		exl3.setVisibility(LinearLayout.VISIBLE);
		        		idtext3.setText(answers.get(2).getaanswer());
		        		exl4.setVisibility(LinearLayout.VISIBLE);
		        		idtext4.setText(answers.get(3).getaanswer());
		        		
		        		
		        		exla1.setVisibility(LinearLayout.VISIBLE);
		        		exla2.setVisibility(LinearLayout.VISIBLE);
		        		exla3.setVisibility(LinearLayout.VISIBLE);
		        		break; 
		        	case 5:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		exl2.setVisibility(LinearLayout.VISIBLE);
		        		idtext2.setText(answers.get(1).getaanswer());
		        		exl3.setVisibility(LinearLayout.VISIBLE);
		        		idtext3.setText(answers.get(2).getaanswer());
		        		exl4.setVisibility(LinearLayout.VISIBLE);
		        		idtext4.setText(answers.get(3).getaanswer());
		        		exl5.setVisibility(LinearLayout.VISIBLE);
		        		idtext5.setText(answers.get(4).getaanswer());
		        		
		        		exla1.setVisibility(LinearLayout.VISIBLE);
		        		exla2.setVisibility(LinearLayout.VISIBLE);
		        		exla3.setVisibility(LinearLayout.VISIBLE);
		        		exla4.setVisibility(LinearLayout.VISIBLE);
		        		break;
		        	case 6:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		exl2.setVisibility(LinearLayout.VISIBLE);
		        		idtext2.setText(answers.get(1).getaanswer());
		        		exl3.setVisibility(LinearLayout.VISIBLE);
		        		idtext3.setText(answers.get(2).getaanswer());
		        		exl4.setVisibility(LinearLayout.VISIBLE);
		        		idtext4.setText(answers.get(3).getaanswer());
		        		exl5.setVisibility(LinearLayout.VISIBLE);
		        		idtext5.setText(answers.get(4).getaanswer());
		        		exl6.setVisibility(LinearLayout.VISIBLE);
		        		idtext6.setText(answers.get(5).getaanswer());
		        		
		        		exla1.setVisibility(LinearLayout.VISIBLE);
		        		exla2.setVisibility(LinearLayout.VISIBLE);
		        		exla3.setVisibility(LinearLayout.VISIBLE);
		        		exla4.setVisibility(LinearLayout.VISIBLE);
		        		exla5.setVisibility(LinearLayout.VISIBLE);
		        		break;
		        	case 7:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		exl2.setVisibility(LinearLayout.VISIBLE);
		        		idtext2.setText(answers.get(1).getaanswer());
		        		exl3.setVisibility(LinearLayout.VISIBLE);
		        		idtext3.setText(answers.get(2).getaanswer());
		        		exl4.setVisibility(LinearLayout.VISIBLE);
		        		idtext4.setText(answers.get(3).getaanswer());
		        		exl5.setVisibility(LinearLayout.VISIBLE);
		        		idtext5.setText(answers.get(4).getaanswer());
		        		exl6.setVisibility(LinearLayout.VISIBLE);
		        		idtext6.setText(answers.get(5).getaanswer());
		        		exl7.setVisibility(LinearLayout.VISIBLE);
		        		idtext7.setText(answers.get(6).getaanswer());
		        		
		        		exla1.setVisibility(LinearLayout.VISIBLE);
		        		exla2.setVisibility(LinearLayout.VISIBLE);
		        		exla3.setVisibility(LinearLayout.VISIBLE);
		        		exla4.setVisibility(LinearLayout.VISIBLE);
		        		exla5.setVisibility(LinearLayout.VISIBLE);
		        		exla6.setVisibility(LinearLayout.VISIBLE);
		        		break;
		        	case 8:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		exl2.setVisibility(LinearLayout.VISIBLE);
		        		idtext2.setText(answers.get(1).getaanswer());
		        		exl3.setVisibility(LinearLayout.VISIBLE);
		        		idtext3.setText(answers.get(2).getaanswer());
		        		exl4.setVisibility(LinearLayout.VISIBLE);
		        		idtext4.setText(answers.get(3).getaanswer());
		        		exl5.setVisibility(LinearLayout.VISIBLE);
		        		idtext5.setText(answers.get(4).getaanswer());
		        		exl6.setVisibility(LinearLayout.VISIBLE);
		        		idtext6.setText(answers.get(5).getaanswer());
		        		exl7.setVisibility(LinearLayout.VISIBLE);
		        		idtext7.setText(answers.get(6).getaanswer());
		        		exl8.setVisibility(LinearLayout.VISIBLE);
		        		idtext8.setText(answers.get(7).getaanswer());
		        		
		        		exla1.setVisibility(LinearLayout.VISIBLE);
		        		exla2.setVisibility(LinearLayout.VISIBLE);
		        		exla3.setVisibility(LinearLayout.VISIBLE);
		        		exla4.setVisibility(LinearLayout.VISIBLE);
		        		exla5.setVisibility(LinearLayout.VISIBLE);
		        		exla6.setVisibility(LinearLayout.VISIBLE);
		        		exla7.setVisibility(LinearLayout.VISIBLE);
		        		break;
		        	case 9:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		exl2.setVisibility(LinearLayout.VISIBLE);
		        		idtext2.setText(answers.get(1).getaanswer());
		        		exl3.setVisibility(LinearLayout.VISIBLE);
		        		idtext3.setText(answers.get(2).getaanswer());
		        		exl4.setVisibility(LinearLayout.VISIBLE);
		        		idtext4.setText(answers.get(3).getaanswer());
		        		exl5.setVisibility(LinearLayout.VISIBLE);
		        		idtext5.setText(answers.get(4).getaanswer());
		        		exl6.setVisibility(LinearLayout.VISIBLE);
		        		idtext6.setText(answers.get(5).getaanswer());
		        		exl7.setVisibility(LinearLayout.VISIBLE);
		        		idtext7.setText(answers.get(6).getaanswer());
		        		exl8.setVisibility(LinearLayout.VISIBLE);
		        		idtext8.setText(answers.get(7).getaanswer());
		        		exl9.setVisibility(LinearLayout.VISIBLE);
		        		idtext9.setText(answers.get(8).getaanswer());
		        		
		        		exla1.setVisibility(LinearLayout.VISIBLE);
		        		exla2.setVisibility(LinearLayout.VISIBLE);
		        		exla3.setVisibility(LinearLayout.VISIBLE);
		        		exla4.setVisibility(LinearLayout.VISIBLE);
		        		exla5.setVisibility(LinearLayout.VISIBLE);
		        		exla6.setVisibility(LinearLayout.VISIBLE);
		        		exla7.setVisibility(LinearLayout.VISIBLE);
		        		exla8.setVisibility(LinearLayout.VISIBLE);
		        		break; 
		        	case 10:
		        		exl1.setVisibility(LinearLayout.VISIBLE);
		        		idtext1.setText(answers.get(0).getaanswer());
		        		exl2.setVisibility(LinearLayout.VISIBLE);
		        		idtext2.setText(answers.get(1).getaanswer());
		        		exl3.setVisibility(LinearLayout.VISIBLE);
		        		idtext3.setText(answers.get(2).getaanswer());
		        		exl4.setVisibility(LinearLayout.VISIBLE);
		        		idtext4.setText(answers.get(3).getaanswer());
		        		exl5.setVisibility(LinearLayout.VISIBLE);
		        		idtext5.setText(answers.get(4).getaanswer());
		        		exl6.setVisibility(LinearLayout.VISIBLE);
		        		idtext6.setText(answers.get(5).getaanswer());
		        		exl7.setVisibility(LinearLayout.VISIBLE);
		        		idtext7.setText(answers.get(6).getaanswer());
		        		exl8.setVisibility(LinearLayout.VISIBLE);
		        		idtext8.setText(answers.get(7).getaanswer());
		        		exl9.setVisibility(LinearLayout.VISIBLE);
		        		idtext9.setText(answers.get(8).getaanswer());
		        		exl10.setVisibility(LinearLayout.VISIBLE);
		        		idtext10.setText(answers.get(9).getaanswer());
		        		
		        		exla1.setVisibility(LinearLayout.VISIBLE);
		        		exla2.setVisibility(LinearLayout.VISIBLE);
		        		exla3.setVisibility(LinearLayout.VISIBLE);
		        		exla4.setVisibility(LinearLayout.VISIBLE);
		        		exla5.setVisibility(LinearLayout.VISIBLE);
		        		exla6.setVisibility(LinearLayout.VISIBLE);
		        		exla7.setVisibility(LinearLayout.VISIBLE);
		        		exla8.setVisibility(LinearLayout.VISIBLE);
		        		exla9.setVisibility(LinearLayout.VISIBLE);
		        		break;
		        	}
		        	
		        	// free-text questions show the text input row
		        	if(p.getITEM_GB().equals("2"))
		        	{
		        		exl11.setVisibility(LinearLayout.VISIBLE);
		        	}else{
		        		// This overrides the size-0 case above. A question with no options and an
		        		// ITEM_GB other than "2" ends with no visible answer row.
		        		exl11.setVisibility(LinearLayout.GONE);
		        	}
                    
		        	// Replays the saved choice after the new listeners are attached.
		        	// setChecked(true) fires the new listener, which stores the same index again
		        	// and applies the same highlight. chkanswer 0 matches no case, so every row
		        	// stays grey.
		        	switch(p.getchkanswer())
		        	{
		        	case 1:
		        		exl1.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk1.setChecked(true);
		        		idtext1.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	case 2:
		        		exl2.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk2.setChecked(true);
		        		idtext2.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	case 3:
		        		exl3.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk3.setChecked(true);
		        		idtext3.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	case 4:
		        		exl4.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk4.setChecked(true);
		        		idtext4.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	case 5:
		        		exl5.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk5.setChecked(true);
		        		idtext5.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	case 6:
		        		exl6.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk6.setChecked(true);
		        		idtext6.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	case 7:
		        		exl7.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk7.setChecked(true);
		        		idtext7.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	case 8:
		        		exl8.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk8.setChecked(true);
		        		idtext8.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	case 9:
		        		exl9.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk9.setChecked(true);
		        		idtext9.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	case 10:
		        		exl10.setBackgroundColor(Color.parseColor("#1DAADD"));
		        		chk10.setChecked(true);
		        		idtext10.setTextColor(Color.parseColor("#ffffff"));
		        		break;
		        	}
		        	
		        }
		        return v;
		    }
		    
		}

	 	/**
	 	 * Text watcher attached once per inflated row. It reads the field's tag on every change,
	 	 * so after recycling it writes into whichever question the row currently shows.
	 	 */
	 	private class MyWatcher implements TextWatcher {
	         private EditText edit;
	         private LectureQFeed item;
	         public MyWatcher(EditText edit) {
	             super();
	             this.edit = edit;
	         }
	         @Override
	         public void onTextChanged(CharSequence s, int start, int before, int count) {
	             Log.d("TAG", "onTextChanged: " + s);
	             // A null tag, from a change made before getView first sets it, is skipped.
	             item = (LectureQFeed) edit.getTag();
	             if (item  != null){
	            	 item.juanswer = s.toString();
	            	 
	            	 // Over 50 characters only shows a warning. The text is kept and stored
	            	 // anyway: a 51-character answer still goes into juanswer and is sent as
	            	 // ITEM2_CHK. The warning repeats on every further change while the text stays
	            	 // that long.
	            	 if(s.toString().length()>50)
	            	 {
	            		 toastshow("답은 50자이상 입력할수 없습니다.");
	            	 }
	             }
	         }
	         @Override
	         public void beforeTextChanged(CharSequence s, int start, int count,
	                 int after) {
	         }
	         @Override
	         public void afterTextChanged(Editable s) {
	         }
	     }
	 	
}
