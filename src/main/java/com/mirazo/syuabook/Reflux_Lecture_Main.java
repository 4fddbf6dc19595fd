/*
 * Shows a list of lectures or competencies waiting for evaluation, fetched from a server and
 * cached in a local SQLite table. Each onResume copies the saved login row into Xidstory_main's
 * static fields, drops and recreates Lecture_list, and then uses the "gubun" extra to call
 * getLecture_lista for "ae_02" or getLecture_listb for "ae_10". Those methods read year, semester
 * and type from Lecture_all and post them through shinc. They write each returned row into
 * Lecture_list and then call listshow. listshow turns the table into HFeed rows for FeedAdapter,
 * or into one placeholder row for NoFeedAdapter, and a tap on an open row starts
 * Reflux_Lecture_Sub2 or Reflux_Lecture_Sub. The list, the adapters, the views and gubun are
 * static, so every instance of the activity shares them.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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

public class Reflux_Lecture_Main extends Activity implements View.OnTouchListener{
	  /**
	   * These views are static and so shared by all instances; onCreate reassigns mtext, titlebar
	   * and backbutton each time the layout is inflated.
	   */
	  static LinearLayout titlebar;
	  static TextView mtext;
	  /**
	   * Set from the launch intent in onResume; it picks which server list is fetched and, in the
	   * click handler, which detail activity opens.
	   */
	  static String gubun="";
	  /**
	   * The rows currently shown; FeedAdapter is built on this same list object, so clearing it in
	   * listshow also empties what the previous adapter held.
	   */
	  static ArrayList<HFeed> m_orders = null;
	  /**
	   * Holds only the single placeholder row used when Lecture_list is empty.
	   */
	  static ArrayList<Feed> m_ordersno = null;
	  /**
	   * A single shared Toast, so a new message replaces the text of the one on screen instead of
	   * queueing behind it.
	   */
	  static Toast t = null;
	  /**
	   * gpos keeps the first visible list position from the last tap, and listshow scrolls back to
	   * it after reloading.
	   */
	  static int spos,gpos=0;
	  /**
	   * lastpos is "0" after onCreate and afterwards holds the SUGANG_NAME of the last row read by
	   * listshow.
	   */
	  static String hpos,dpos,lastpos;
	  static NoFeedAdapter m_adapterno;
	  String Lurl="list";

	  /**
	   * Uses the application context, so the toast keeps no reference to this activity.
	   */
	  public void toastshow(String message) 
	  {
		    if(t==null)
		    {
		    	t= Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		    }
		    else
		    {
		    	t.setText(message);
		    }
		    t.show();
	  }
	  
	  static  ListView mylistview;
	  static  long maintimea;
	  /**
	   * Each request payload goes through its sencrypt and each response body through its
	   * sdecryptutf.
	   */
	  kisa shinc;
	  static Button backbutton;  
	  String glnum;
	  /**
	   * Handles taps: state "1" and state "X" only show a toast, and any other state, such as "N",
	   * opens the evaluation screen for that row.
	   */
	  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		  public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			    // m_adapter is static and is only set while listshow finds rows, so clicks are
			    // ignored otherwise.
			    if (m_adapter == null) {
			        return;
			    }
			   // Saved before leaving, so the listshow call that runs on return restores the same
			   // scroll position.
			   gpos = mylistview.getFirstVisiblePosition();
			   HFeed item = m_adapter.getItem(pos);
			   
				    if(item.getstate().equals("1"))
				    {
				    	toastshow("이미 응답한 평가입니다.");
				    }
				    else if(item.getstate().equals("X"))
				    {
				    	toastshow("응답대상수업이 아닙니다..");
				    }
				    else
				    {
				    	  // The putExtra calls below run for either target activity despite their
				    	  // indentation, because the if and the else each govern only one
				    	  // assignment.
				    	  Intent passIntent = null;
						  if(gubun.equals("ae_02"))
							  passIntent = new Intent(getApplicationContext(), Reflux_Lecture_Sub2.class);
				    	  else
				    		  passIntent = new Intent(getApplicationContext(), Reflux_Lecture_Sub.class);
				    		  // sunnum is the row's Lecture_list key as a string, and p3 carries
				    		  // PROFESSOR_NAME, because listshow stores that column in the
				    		  // sugang_class field.
				    		  passIntent.putExtra("sunnum", item.getsunnum());
				    		  passIntent.putExtra("p1", item.getsugang_sub_name());
				    		  passIntent.putExtra("p2", item.getsugang_sub_code());
				    		  passIntent.putExtra("p3", item.getsugang_class());
				    		  passIntent.putExtra("gubun", gubun);
				    		  startActivity(passIntent);
				    }
			  }
		 };
	  static FeedAdapter m_adapter;
			  	
	  /**
	   * Only binds views and resets positions; loading data waits for onResume, so it also runs
	   * again on return from a detail screen.
	   */
	  @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.reflux_lecture_main);
		  // toPlatformInsets needs API 29, hence the guard; the root view is padded by the system
		  // bar insets so content stays clear of the status and navigation bars, and the insets
		  // are passed on unconsumed.
		  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
	        	ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),(v, insets)->{
		        	Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
		        	v.setPadding(inset.left, inset.top, inset.right, inset.bottom);
		        	return insets;
		        });
		  }
	  		  
		  lastpos="0";
		  hpos="0";
		  dpos="0";  
		  mtext=(TextView)findViewById(R.id.maintext);


	      mylistview  = (ListView) findViewById(R.id.mlist);
	      mylistview.setOnItemClickListener(itemClickListener);
	      // The initial capacity is 1 only; the list grows as listshow adds rows.
	      m_orders = new ArrayList<HFeed>(1); 
	      titlebar = (LinearLayout) findViewById(R.id.titlebar);
	      backbutton = (Button) findViewById(R.id.backbutton);
	      backbutton.setOnClickListener(new View.OnClickListener() {
	    	  @Override
	    	  public void onClick(View v) {
	    		  finish();
	    	  }
	      });
	      // One instance per activity, shared by both fetch methods and their response handlers.
	      shinc = new kisa();
	      gpos = 0;
	  }
	  	  
	  /**
	   * Reloads on every resume from the same launch intent, so coming back from a detail screen
	   * fetches the list again with the answers just given.
	   */
	  @Override
	  public void onResume()
	  {
		  Log.e("gubunBB","gubun");
		
		  // The first row of xid_log2, if there is one, is copied into Xidstory_main; with no row
		  // those fields keep their previous values.
		  SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		 
		  Cursor cursor = db.rawQuery("select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2", null);
		  cursor.moveToFirst (); 
		  if(cursor.getCount()>0)
		  {
			    Xidstory_main.xidid=cursor.getString(0);
				Xidstory_main.xidpass=cursor.getString(1);
				Xidstory_main.xidname=cursor.getString(2);
				Xidstory_main.did=cursor.getString(3);
		  }
		  cursor.close();
		  
		  // Dropping and recreating the table clears rows from the previous load, so listshow
		  // never mixes old and new results.
		  db.execSQL("drop table if exists Lecture_list");
		  db.execSQL("create table if not exists Lecture_list("+
	                 "sun INTEGER PRIMARY KEY AUTOINCREMENT,JUNGONG_CODE TEXT,SUGANG_CLASS TEXT,CLASS_CODE TEXT,ANSWER_COMPLETE TEXT,SUGANG_YEAR TEXT,OLD_YY TEXT,JUNGONG_NAME TEXT,SUGANG_STUDENT_NAME TEXT,SUGANG_NAME TEXT,PROFESSOR_NAME TEXT,CLASS_NAME TEXT,SUGANG_CODE TEXT,SUGANG_SEMESTER TEXT,ABL_TYPE TEXT,SUGANG_STUDENT_ID TEXT,PROFESSOR_ID TEXT"+
	                 ");");
		  db.close();
		  
		  // With extras, a gubun other than "ae_02" or "ae_10" starts no fetch and leaves the list
		  // as it was last bound. Without extras, listshow runs at once on the freshly emptied
		  // table and so shows the placeholder row.
		  Bundle bundle = getIntent().getExtras();
		  if(bundle!=null)
		  {
			  gubun=bundle.getString("gubun");
			  if(gubun.equals("ae_02"))
			  {
				  mtext.setText("강의/자가평가");
				  getLecture_lista();
			  }
			  else if(gubun.equals("ae_10"))
			  {
				  mtext.setText("역량 평가");  
				  getLecture_listb();
			  }
		  }
		  else
			  listshow(glnum);
		
		  // Lecchk is a flag in Xidstory_main; when it is 1 it is reset to 0 and the activity
		  // closes, after any fetch above has already been sent.
		  if(Xidstory_main.Lecchk==1)
		  {
			  Xidstory_main.Lecchk=0;
			  finish();
		  }
		  super.onResume();
	  }

	  /**
	   * Fetches the "ae_02" list: builds the request from Lecture_all, posts it, and on success
	   * refills Lecture_list and redraws through listshow.
	   */
	  public void getLecture_lista()
	  {
		    
		  	  JSONObject jso = new JSONObject();
		  	String SUGANG_YEAR="",SUGANG_SEMESTER="",LECTURE_TYPE="";
		  	  SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		  	  // When Lecture_all has no ae_02 row, jso stays empty and the text "{}" is still
		  	  // encoded and sent.
		  	  Cursor cursor = db.rawQuery("select SUGANG_YEAR,SUGANG_SEMESTER,LECTURE_TYPE from Lecture_all where LECTURE_GUBUN='ae_02'", null);
		  	  cursor.moveToFirst();
		  	  if(cursor.getCount()>0)
		  	  {
		  		 try {
		  			 SUGANG_YEAR=cursor.getString(0);
		  			 SUGANG_SEMESTER=cursor.getString(1);
		  			 LECTURE_TYPE=cursor.getString(2);
		  			 jso.put("SUGANG_YEAR", SUGANG_YEAR); 
		  			 jso.put("SUGANG_SEMESTER", SUGANG_SEMESTER); 
			  		 jso.put("SUGANG_STUDENT_ID",Xidstory_main.xidid);
			  		 jso.put("LECTURE_TYPE",LECTURE_TYPE);
		  		 } 
				  	catch (JSONException e) 
				  	{
						  e.printStackTrace();
				  	} 
		  	  }
		  	  cursor.close();
		  	  db.close();
		  	  String jsostr4s="";
			  try 
			  {
			                    jsostr4s = shinc.sencrypt(jso.toString());
			  } 
			  catch (UnsupportedEncodingException e) 
			  {
			 	                    e.printStackTrace();
			 }

			  Log.e("jso.toString()",jso.toString());
			  RequestParams params = new RequestParams();
	    	  
			  params.put("en_key", jsostr4s);
	 
			  // The endpoint name is appended to the base address held in the psurl string
			  // resource.
			  String url=  getResources().getString(R.string.psurl)+ "en_m_kwu_ae_02_list";
			  AsyncHttpClient client = new AsyncHttpClient();

	 	  	  // Uses Xidstory_main's cookie store, so the session cookies held there go with the
	 	  	  // request; the timeout is 25000 ms.
	 	  	  client.setCookieStore(Xidstory_main.pscookiestore);
	 	      client.setTimeout(25000);         
	          client.setUserAgent(Xidstory_main.useragentstr);
	 	         	         
	          client.post(url, params, new AsyncHttpResponseHandler() {
	    	  	  // Errors in here are only logged. An empty decoded body shows the "7 - " toast
	    	  	  // and then fails to parse as JSON, so listshow is not reached.
	    	  	  public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
	    	  		  String bstr ="";
			    	  if(responseBody!=null)
			    	  {
				  		  try 
				  		  {
				  			  bstr = shinc.sdecryptutf(new String(responseBody)); 
						  } 
				  		  catch (UnsupportedEncodingException e) 
				  		  {
				  			  e.printStackTrace();
				  		  }
			    	  }
			    	  
			    	  if(bstr.equals(""))
			    	  {
			    		  toastshow("7 - "+ getText(R.string.all_message1).toString());
			    	  }
					  Log.e("shin5",bstr);
					  try 
					  {
						  	JSONObject jso = new JSONObject(bstr);
						  	// Only an xmsg of "Ok" refreshes the timestamp and stores rows; any
						  	// other value still reaches listshow, which then shows what the table
						  	// already holds.
						  	if((jso.getJSONObject("base").getString("xmsg")).toString().equals("Ok"))
							{
						  		Xidstory_main.maintimea=System.currentTimeMillis();
						  		JSONObject tempresult = jso.getJSONObject("result");
								if (tempresult == null) 
								{
									return;
								}
								JSONArray jArray = tempresult.getJSONArray("ae_02_list");
								if(jArray.length()>0)
								{
									
									SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
									for (int i = 0; i < jArray.length(); i++) {
										// For ae_02, the JUNGONG_CODE, CLASS_CODE, OLD_YY,
										// JUNGONG_NAME and CLASS_NAME columns get "", and the
										// response's LECTURE_TYPE goes into the ABL_TYPE column. A
										// missing key in any element throws JSONException, which
										// skips listshow while rows inserted before it stay in the
										// table.
										String sqlstr2="insert into Lecture_list(JUNGONG_CODE,SUGANG_CLASS,CLASS_CODE,ANSWER_COMPLETE,SUGANG_YEAR,OLD_YY,JUNGONG_NAME,SUGANG_STUDENT_NAME,SUGANG_NAME,PROFESSOR_NAME,CLASS_NAME,SUGANG_CODE,SUGANG_SEMESTER,ABL_TYPE,SUGANG_STUDENT_ID,PROFESSOR_ID) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
									    db.execSQL(sqlstr2, new Object[] {
										                 "",
											             jArray.getJSONObject(i).getString("SUGANG_CLASS"),
														 "",
									                     jArray.getJSONObject(i).getString("ANSWER_COMPLETE"),
									                     jArray.getJSONObject(i).getString("SUGANG_YEAR"),
									                     "",
									                     "",
									                     jArray.getJSONObject(i).getString("SUGANG_STUDENT_NAME"),
									                     jArray.getJSONObject(i).getString("SUGANG_NAME"),
									                     jArray.getJSONObject(i).getString("PROFESSOR_NAME"),
									                     "",
									                     jArray.getJSONObject(i).getString("SUGANG_CODE"),
									                     jArray.getJSONObject(i).getString("SUGANG_SEMESTER"),
									                     jArray.getJSONObject(i).getString("LECTURE_TYPE"),
												         jArray.getJSONObject(i).getString("SUGANG_STUDENT_ID"),
												         jArray.getJSONObject(i).getString("PROFESSOR_ID")});
										Log.e("sqlstr2",sqlstr2);
									 }
									
									db.close();
								 }
							}
						  	
						  	// Runs even when the array is empty, so a reply with no rows shows the
						  	// placeholder.
						  	listshow("ae_02");    	  		
					  } 
					  catch (JSONException e) 
					  {
						 Log.e("shin",e.getMessage());
					  }
			      }
			    	  
			      @Override
			      public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			      }
			  });
	  }

	  /**
	   * Follows the same flow as getLecture_lista for the "ae_10" list; the request sends the
	   * Lecture_all LECTURE_TYPE value under the key ABL_TYPE.
	   */
	  public void getLecture_listb()
	  {
		    
		  	  JSONObject jso = new JSONObject();
		  	String SUGANG_YEAR="",SUGANG_SEMESTER="",LECTURE_TYPE="";
		  	  SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		  	  Cursor cursor = db.rawQuery("select SUGANG_YEAR,SUGANG_SEMESTER,LECTURE_TYPE from Lecture_all where LECTURE_GUBUN='ae_10'", null);
		  	  cursor.moveToFirst();
		  	  if(cursor.getCount()>0)
		  	  {
		  		 try {
		  			 SUGANG_YEAR=cursor.getString(0);
		  			 SUGANG_SEMESTER=cursor.getString(1);
		  			 LECTURE_TYPE=cursor.getString(2);
		  			 jso.put("SUGANG_YEAR", SUGANG_YEAR); 
		  			 jso.put("SUGANG_SEMESTER", SUGANG_SEMESTER); 
			  		 jso.put("SUGANG_STUDENT_ID",Xidstory_main.xidid);
			  		 jso.put("ABL_TYPE",LECTURE_TYPE);
		  		 } 
				  	catch (JSONException e) 
				  	{
						  e.printStackTrace();
				  	} 
		  	  }
		  	  cursor.close();
		  	  db.close();
		  	  String jsostr4s="";
			  try 
			  {
			                    jsostr4s = shinc.sencrypt(jso.toString());
			  } 
			  catch (UnsupportedEncodingException e) 
			  {
			 	                    e.printStackTrace();
			 }

			  Log.e("jso.toString()",jso.toString());
			  RequestParams params = new RequestParams();
	    	  
			  params.put("en_key", jsostr4s);
	 
			  String url=  getResources().getString(R.string.psurl)+ "en_m_kwu_ae_10_list";
			  AsyncHttpClient client = new AsyncHttpClient();

	 	  	  client.setCookieStore(Xidstory_main.pscookiestore);
	 	      client.setTimeout(25000);         
	          client.setUserAgent(Xidstory_main.useragentstr);
	 	         	         
	          client.post(url, params, new AsyncHttpResponseHandler() {
	    	  	  public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
	    	  		  String bstr ="";
			    	  if(responseBody!=null)
			    	  {
				  		  try 
				  		  {
				  			  bstr = shinc.sdecryptutf(new String(responseBody)); 
						  } 
				  		  catch (UnsupportedEncodingException e) 
				  		  {
				  			  e.printStackTrace();
				  		  }
			    	  }
			    	  
			    	  if(bstr.equals(""))
			    	  {
			    		  toastshow("7 - "+ getText(R.string.all_message1).toString());
			    	  }
					  Log.e("shin5",bstr);
					  try 
					  {
						  	JSONObject jso = new JSONObject(bstr);
						  	if((jso.getJSONObject("base").getString("xmsg")).toString().equals("Ok"))
							{
						  		Xidstory_main.maintimea=System.currentTimeMillis();
						  		JSONObject tempresult = jso.getJSONObject("result");
								if (tempresult == null) 
								{
									return;
								}
								JSONArray jArray = tempresult.getJSONArray("ae_10_list");
								if(jArray.length()>0)
								{
									
									SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
									for (int i = 0; i < jArray.length(); i++) {
										// Here all sixteen columns come from the response, so each
										// element must carry every key named below; a single
										// missing key throws JSONException, ends the loop, leaves
										// earlier rows in place and skips listshow.
										String sqlstr2="insert into Lecture_list(JUNGONG_CODE,SUGANG_CLASS,CLASS_CODE,ANSWER_COMPLETE,SUGANG_YEAR,OLD_YY,JUNGONG_NAME,SUGANG_STUDENT_NAME,SUGANG_NAME,PROFESSOR_NAME,CLASS_NAME,SUGANG_CODE,SUGANG_SEMESTER,ABL_TYPE,SUGANG_STUDENT_ID,PROFESSOR_ID) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
									    db.execSQL(sqlstr2, new Object[] {
										                 jArray.getJSONObject(i).getString("JUNGONG_CODE"),
											             jArray.getJSONObject(i).getString("SUGANG_CLASS"),
														 jArray.getJSONObject(i).getString("CLASS_CODE"),
									                     jArray.getJSONObject(i).getString("ANSWER_COMPLETE"),
									                     jArray.getJSONObject(i).getString("SUGANG_YEAR"),
									                     jArray.getJSONObject(i).getString("OLD_YY"),
									                     jArray.getJSONObject(i).getString("JUNGONG_NAME"),
									                     jArray.getJSONObject(i).getString("SUGANG_STUDENT_NAME"),
									                     jArray.getJSONObject(i).getString("SUGANG_NAME"),
									                     jArray.getJSONObject(i).getString("PROFESSOR_NAME"),
									                     jArray.getJSONObject(i).getString("CLASS_NAME"),
									                     jArray.getJSONObject(i).getString("SUGANG_CODE"),
									                     jArray.getJSONObject(i).getString("SUGANG_SEMESTER"),
									                     jArray.getJSONObject(i).getString("ABL_TYPE"),
												         jArray.getJSONObject(i).getString("SUGANG_STUDENT_ID"),
												         jArray.getJSONObject(i).getString("PROFESSOR_ID")});
										Log.e("sqlstr2",sqlstr2);
									 }
									
									db.close();
								 }
							}
						  	
						  	// As with ae_02, this runs for an empty array and for a non-"Ok" xmsg
						  	// alike.
						  	listshow("ae_10");    	  		
					  } 
					  catch (JSONException e) 
					  {
						 Log.e("shin",e.getMessage());
					  }
			      }
			    	  
			      @Override
			      public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			      }
			  });
	  }

	  	/**
	  	 * Rebuilds m_orders from every Lecture_list row and binds FeedAdapter, or binds
	  	 * NoFeedAdapter with one placeholder when the table is empty. It also publishes the
	  	 * unanswered count.
	  	 */
	  	public void listshow(String glecturegubun)
	    {
		  SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
		  HFeed feedList = null;
		  
		  if(m_orders!=null)
			  m_orders.clear();
		  
		  int lcn=0;
      	  // The column order fixes the mapping: HFeed gets SUGANG_CODE as code, SUGANG_NAME as
      	  // name, PROFESSOR_NAME as class, ANSWER_COMPLETE as state, OLD_YY as research_num and
      	  // the sun key as sunnum.
      	  Cursor cursor = db.rawQuery("select SUGANG_CODE,SUGANG_NAME,PROFESSOR_NAME,ANSWER_COMPLETE,OLD_YY,sun from Lecture_list ", null);
      	  cursor.moveToFirst ();
      	  for (int i = 0; i < cursor.getCount(); i++) 
      	  {
      		// Counts only rows whose ANSWER_COMPLETE is exactly "N". For example, rows in states
      		// N, 1 and N give lcn 2, which is stored as "2" in Xidstory_main.lecturesu.
      		if(cursor.getString(3).equals("N"))
      			lcn++;
      		feedList = new HFeed(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5));
      		lastpos=cursor.getString(1);
			m_orders.add(feedList);
			cursor.moveToNext();
      	  }if(cursor.getCount()==0)
      	  {
      		
  	    	// Setting m_adapter to null makes the click handler ignore taps on the placeholder.
  	    	m_ordersno = new ArrayList<Feed>(1);
  	    	m_ordersno.clear();
  	    	m_adapter = null;
  	        
  	    	// The ten "1" values never appear on screen, because NoFeedAdapter inflates a fixed
  	    	// layout and reads nothing from the row.
  	    	Feed list = new Feed("1","1","1","1","1","1","1","1","1","1");
  	                
  	        m_ordersno.add(list);           		           		
  			m_adapterno = new NoFeedAdapter(getApplicationContext(),R.layout.nofeeditem2, m_ordersno);
  			mylistview.setDividerHeight(0);
  			mylistview.setAdapter(m_adapterno);
  			m_adapterno.notifyDataSetChanged();      		  
      	  }
      	  else
      	  {
      		  m_adapter = new FeedAdapter(getApplicationContext(),R.layout.researchitem, m_orders);
      		  mylistview.setDividerHeight(0);
      		  mylistview.setAdapter(m_adapter);
      		  m_adapter.notifyDataSetChanged();
      	  }
      	  cursor.close();
      	 
		  Xidstory_main.lecturesu=Integer.toString(lcn);

      	  db.close();
      	  // Restores the position saved by the last tap; gpos is 0 after onCreate, so a fresh
      	  // screen starts at the top.
      	  mylistview.setSelection(gpos);
	  }  

      /**
       * Returns true only when neither mobile data nor Wi-Fi is connected, and shows the
       * chmsg_str4 toast in that case. When the device reports no mobile network info, only Wi-Fi
       * is checked. Any exception, such as a null Wi-Fi entry, gives false.
       */
      public boolean get_internet()
      {       
	  int fff=0;
	  try
	  {
	    ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    	
	    if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!=null && manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!=null)
	    {
	    	if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED || manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)
	        {
	       	  fff=0;
	        }
	        else
	    	{
	    		fff=1;
	    		toastshow(getText(R.string.chmsg_str4).toString());
	    	}
	    }
	    else
	    {
	       if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)
	       {
	       	fff=0;
	       }
	       else
	       {
	       	fff=1;
	       	toastshow(getText(R.string.chmsg_str4).toString());
	       }
	    }
	    	
	  }
	  catch(Exception e)
	  {
		 fff=0;
	  }
	  if(fff==1)
	    	return true;
	  else
		    return false;
	}
      
    /**
     * Never consumes the event, so the view's normal touch handling continues.
     */
    @Override
    public boolean onTouch (View v,MotionEvent me) 
	{
		return false; 
	}  
	
    /**
     * One row of the list as built by listshow. Every value is a string taken straight from
     * Lecture_list, and state decides both the label in FeedAdapter and whether a tap opens a
     * detail screen.
     */
    class HFeed 
    {
        private String sugang_sub_code;
        private String sugang_sub_name;
        private String sugang_class;
        private String state;
        private String research_num;
        private String sunnum;
       
        public HFeed(String sugang_sub_code, String sugang_sub_name, String sugang_class, String state, String research_num, String sunnum) 
        {
            
            this.sugang_sub_code = sugang_sub_code;
            this.sugang_sub_name = sugang_sub_name;
            this.sugang_class = sugang_class;
            this.state = state;
            this.research_num = research_num;
            this.sunnum = sunnum;
            
        }
        public String getsugang_sub_code() { return sugang_sub_code; }
        public String getsugang_sub_name() { return sugang_sub_name; }
        public String getsugang_class() { return sugang_class; }
        public String getstate() { return state; }
        public String getresearch_num() { return research_num; }
        public String getsunnum() { return sunnum; }
        
        
        public void setsugang_sub_code(String sugang_sub_code) { this.sugang_sub_code = sugang_sub_code; }
        public void setsugang_sub_name(String sugang_sub_name) { this.sugang_sub_name = sugang_sub_name; }
        public void setsugang_class(String sugang_class) { this.sugang_class = sugang_class; }
        public void setstate(String state) { this.state = state; }
        public void setresearch_num(String research_num) { this.research_num = research_num; }
        public void setsunnum(String sunnum) { this.sunnum = sunnum; }
    }
   
    /**
     * Used only for the empty-list placeholder, which listshow builds with every field set to "1".
     */
    class Feed 
    {
        private String researchnum;
        private String user_id;
        private String subject;        
        private String kind;
        private String regdate;
        private String user_name;        
        private String state;
        private String lecture_list_num;
        private String sugang_sub_code;
        private String sugang_class;
        
       
        public Feed(String researchnum, String user_id, String subject, String kind, String regdate, String user_name, String state, String lecture_list_num, String sugang_sub_code, String sugang_class) {
            
        	this.researchnum = researchnum;
            this.user_id = user_id;
            this.subject = subject;
            this.kind = kind;
            this.regdate = regdate;
            this.user_name = user_name;
            this.state = state;
            this.lecture_list_num = lecture_list_num;
            this.sugang_sub_code = sugang_sub_code;
            this.sugang_class = sugang_class;
            
        }
        public String getresearchnum() { return researchnum; }
        public String getuser_id() { return user_id; }
        public String getsubject() { return subject; }
        public String getkind() { return kind; }
        public String getregdate() { return regdate; }
        public String getuser_name() { return user_name; }
        public String getstate() { return state; }
        public String getlecture_list_num() { return lecture_list_num; }
        public String getsugang_sub_code() { return sugang_sub_code; }
        public String getsugang_class() { return sugang_class; }
        
        public void setresearchnum(String researchnum) { this.researchnum = researchnum; }
        public void setuser_id(String user_id) { this.user_id = user_id; }
        public void setsubject(String subject) { this.subject = subject; }
        public void setkind(String kind) { this.kind = kind; }
        public void setregdate(String regdate) { this.regdate = regdate; }
        public void setuser_name(String user_name) { this.user_name = user_name; }
        public void setstate(String state) { this.state = state; }
        public void setlecture_list_num(String lecture_list_num) { this.lecture_list_num = lecture_list_num; }
        public void setsugang_sub_code(String sugang_sub_code) { this.sugang_sub_code = sugang_sub_code; }
        public void setsugang_class(String sugang_class) { this.sugang_class = sugang_class; }
    }
	/**
	 * getView inflates nofeeditem whatever layout id the constructor received and reads nothing
	 * from the row, so the placeholder always looks the same.
	 */
	private class NoFeedAdapter extends ArrayAdapter<Feed> 
	{
	   private ArrayList<Feed> items;
	   
	   public NoFeedAdapter(Context context, int textViewResourceId,ArrayList<Feed> items) 
	   {
		   super(context, textViewResourceId, items);
		   this.items = items;
	   }
	      
	   @Override
	   public View getView(int position, View convertView, ViewGroup parent) 
	   {
	         View v = convertView;
	         // Reuses a recycled view when one is given; otherwise it inflates a new one without a
	         // parent.
	         if (v == null) 
	         {
	             LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	             v = vi.inflate(R.layout.nofeeditem, null);
	         }
	         return v;
	   }
	}
	
    
    /**
     * Binds HFeed rows to the reflux_lecture_main_feed layout; items is the same list object as
     * m_orders, so it always reflects the last listshow.
     */
    private class FeedAdapter extends ArrayAdapter<HFeed> {
        private ArrayList<HFeed> items;
        public FeedAdapter(Context context, int textViewResourceId, ArrayList<HFeed> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }
        		
        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
                View v = convertView;
                if (v == null) 
                {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.reflux_lecture_main_feed, null);
                }
                // The colour and label depend on state. "1" is red "응답 완료", "0" or "N" is grey
                // "미응답", and any other value, including "X", is red "대상 아님".
                final HFeed o = items.get(position);
                if (o != null) 
                {
                	TextView tt = (TextView) v.findViewById(R.id.date1);
                	TextView idtext = (TextView) v.findViewById(R.id.idtext);
                	TextView contentmtext = (TextView)v.findViewById(R.id.contentmtext);

                	if (idtext != null) 
                	{
                		// The label names the professor and shows getsugang_class, which listshow
                		// filled from PROFESSOR_NAME.
                		idtext.setText("교수명: " +o.getsugang_class());
                	}
                	if (contentmtext != null) 
                	{
                		contentmtext.setText("과목명: "+o.getsugang_sub_name() );
                	}               	
                                  	
                	if (tt != null)
                	{
                		
                		if(o.getstate().equals("1"))
                		{
                			tt.setTextColor(Color.parseColor("#ff0000"));
                			tt.setText("응답\n완료");
                		}
                		else if(o.getstate().equals("0") || o.getstate().equals("N"))
                		{
                			tt.setTextColor(Color.parseColor("#99A3B0"));
                			tt.setText("미응답");
                		}
                		else
                		{
                			tt.setTextColor(Color.parseColor("#ff0000"));
                			tt.setText("대상\n아님");
                		}
                	}
               }
               return v;
        }
        
	}
}
