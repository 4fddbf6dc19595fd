/*
 * Shows one course-evaluation questionnaire, lets the student answer it, and posts the answers
 * back to the server. onCreate reads the Lecture_list row chosen by the sunnum extra to fill the
 * header texts. LectureGet then posts that row's keys, rebuilds the q_list and exampleList tables
 * from the reply, and calls Lecturelist, which loads them into the static m_orders shown by
 * FeedAdapter. Checkbox listeners and MyWatcher store each answer on its LectureQFeed; the send
 * button checks that every question whose ITEM_GB is not "2" has a choice before LectureSend
 * encodes all items and posts them. Both network calls first go through login when
 * Xidstory_main.maintimea is zero or more than 1500000 ms old, and login re-runs the named call
 * after an "Ok" reply.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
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

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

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

/**
 * Most state lives in static fields, so it is shared by every instance of this screen and outlives
 * any one of them. Opening the screen again replaces m_orders, header, the adapter and the view
 * references, and network callbacks still running then act on the newest ones.
 */
public class Reflux_Lecture_Sub2 extends Activity {
    /**
     * Key of the chosen Lecture_list row, copied from the sunnum extra. It selects the header row
     * in onCreate, the request keys in LectureGet, the exampleList rows read in Lecturelist and
     * the row marked complete after a successful send.
     */
    static String sunnum="";
    /**
     * Rebound in every onCreate. The network callbacks re-enable sendbtn through this static
     * reference, so they reach whichever instance bound it last.
     */
    static Button homebutton,backbutton, sendbtn;
    /**
     * Question list. Lecturelist gives it a fresh header and adapter each time it runs.
     */
    static ListView mylistview;
    static TextView maintext,contenttext,contenttime,gubuntext;
    /**
     * Turns outgoing JSON text into the en_key value with sencrypt and turns reply bodies back
     * into JSON text with sdecrypt or sdecryptutf. It is created in onCreate before the first
     * request, and every request and callback in this class uses it.
     */
    kisa shinc;
    /**
     * Kept so Lecturelist can remove the previous header before adding a new one, which keeps a
     * single header on the list.
     */
    static View header;
    /**
     * Questions being answered, sorted by ITEM_NO. The adapter, the send-button check and
     * LectureSend all read this same list, and every answer the student gives is stored on its
     * items rather than on the row views.
     */
    static ArrayList<LectureQFeed> m_orders;
    /**
     * Rebuilt by Lecturelist around the current m_orders. The adapter keeps the list it was given,
     * so it must be replaced whenever m_orders is.
     */
    static FeedAdapter m_adapter;
    static String lecture_list_num="";
    /**
     * Single toast reused by toastshow. It starts null and is created on first use.
     */
    Toast t=null;
    /**
     * Filled from the p1, p2 and p3 extras in onCreate. A missing key sets the field to null.
     */
    static String sugang_sub_name="";
    static String sugang_sub_code="";
    static String sugang_class="";
    /**
     * Filled from the gubun extra. login has a parameter of the same name that shadows this field
     * inside that method.
     */
    static String gubun="";
    /**
     * One slot per q_list row, each reset to an empty string by Lecturelist.
     */
    static String[] juans;
    /**
     * Reuses one Toast, so a new message replaces the text of the one already showing instead of
     * queueing behind it. The toast is centered with a 100-pixel vertical offset.
     */
    public void toastshow(String str){
        if(t==null){
            t=Toast.makeText(this, str, Toast.LENGTH_SHORT);
        }else{
            t.setText(str);
        }
        t.setGravity(Gravity.CENTER, 0, 100);
        t.show();
    }
    /**
     * Binds views and click handlers, reads the extras, fills the header texts from Lecture_list
     * and starts loading the questions. Without extras the screen shows only the first title and
     * loads nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.researchviewmain);
        // On API 29 and above, pads the root view by the system-bar insets so content is not drawn
        // under the status or navigation bar. The insets are returned unconsumed so child views
        // still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> { Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets(); v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom); return insets; }); }

        backbutton=(Button)findViewById(R.id.backbutton);
        homebutton=(Button)findViewById(R.id.homebutton);
        mylistview=(ListView)findViewById(R.id.mlist);
        sendbtn=(Button)findViewById(R.id.sendbtn);
        maintext=(TextView)findViewById(R.id.maintext);
        contenttext=(TextView)findViewById(R.id.contenttext);
        contenttime=(TextView)findViewById(R.id.contenttime);
        gubuntext=(TextView)findViewById(R.id.gubuntext);

        // Initial title. It is replaced with the lecture-evaluation title once extras are present.
        maintext.setText("평가 상세");
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Send handler. It sends only when every choice question has an answer, and disables
        // itself to block a second tap while the request runs.
        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // senddata counts questions that still have no choice (chkanswer 0). Items whose
                // ITEM_GB is "2" are skipped, so only choice answers are required and text answers
                // may stay empty.
                int senddata=0;
                // Returns without a message when nothing has loaded yet, for example before
                // LectureGet's reply arrives, so an empty survey is never posted.
                if(m_orders==null||m_orders.isEmpty()) return;
                for(int i=0;i<m_orders.size();i++){
                    LectureQFeed lectureitem=m_orders.get(i);
                    if(lectureitem.getchkanswer()==0&& !lectureitem.getITEM_GB().equals("2")){
                        senddata=senddata+1;
                    }
                }
                // Example: 12 questions, 2 of them ITEM_GB "2", and the other 10 all chosen give
                // senddata 0. The button is then disabled until a network callback or the offline
                // branch in LectureSend enables it again.
                if(senddata==0){
                    sendbtn.setEnabled(false);
                    LectureSend();
                }else{
                    // At least one choice question is unanswered. The screen stays open with the
                    // button enabled.
                    toastshow(getText(R.string.chmsg_str32).toString());
                }
            }
        });
        // Must exist before LectureGet runs below, because every request encodes its body through
        // it.
        shinc =new kisa();
        Bundle bun = getIntent().getExtras();
        if (bun != null) {//bun이 null 이면 값을 전달 받지 못한 것
            // Bundle.getString returns null for a missing key. That null replaces whatever an
            // earlier instance left in the static field.
            sunnum=bun.getString("sunnum");
            sugang_sub_name=bun.getString("p1");
            sugang_sub_code=bun.getString("p2");
            sugang_class=bun.getString("p3");
            gubun=bun.getString("gubun");
        }
        // Header texts and question loading run only when extras were delivered.
        if(bun!=null){
            maintext.setText("강의평가 상세");
            SQLiteDatabase db = openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
            // Cursor columns by index: 0 year, 1 semester, 2 student id, 3 ABL_TYPE, 4 course
            // name, 5 class, 6 professor name. The header uses 0, 1, 3, 4 and 6.
            Cursor recntcursor = db.rawQuery("select SUGANG_YEAR,SUGANG_SEMESTER,SUGANG_STUDENT_ID,ABL_TYPE,SUGANG_NAME,SUGANG_CLASS,PROFESSOR_NAME from Lecture_list where sun=?", new String[]{String.valueOf(sunnum)});
            recntcursor.moveToFirst();
            // When no row matches sunnum, the header texts keep their layout values, but
            // LectureGet still runs with the same key.
            if (recntcursor.getCount() > 0) {
                String gubunstr=recntcursor.getString(0)+"학년도 "+recntcursor.getString(1)+"학기 ";
                String gubunstr2=gubunstr;
                // ABL_TYPE "1" picks the midterm label and any other value picks the final-term
                // label. For example, SUGANG_SEMESTER "2" with ABL_TYPE "1" ends the text with
                // "2학기 중간평가".
                if(recntcursor.getString(3).equals("1")){
                    gubunstr2=gubunstr2+"중간평가";
                }else{
                    gubunstr2=gubunstr2+"기말평가";
                }
                contenttime.setText(gubunstr2);
                contenttext.setText("과목명:"+recntcursor.getString(4));
                gubuntext.setText("교수명:"+recntcursor.getString(6));
            }
            // The cursor and database are closed before LectureGet, which opens the same database
            // again on its own.
            recntcursor.close();
            db.close();
            // Passes the key that selected the header row, so the questions loaded belong to the
            // lecture shown in the header.
            LectureGet(sunnum);
        }
    }

    /**
     * Nothing is reloaded on resume. Questions load once per onCreate, and answers kept in
     * m_orders survive pauses.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Logs in again with the stored id and password, then resumes the call named by mode. On any
     * failure it shows the generic error and re-enables sendbtn so the user can try again.
     */
    public void login(String mode,String gubun){

        SQLiteDatabase db = openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
        // Creates the credentials table if it is missing, so the select below works even on a
        // fresh database. With no rows, the id and password stay empty strings and are still sent.
        db.execSQL("create table if not exists xid_log2(sun INTEGER PRIMARY KEY AUTOINCREMENT,xid_id TEXT,xid_pass TEXT,xid_name TEXT,ss_role TEXT,e_mail TEXT,u_phone TEXT,u_info TEXT,ss_code TEXT,ss_name TEXT,ss_tag TEXT);");
        Cursor recntcursor = db.rawQuery("select * from xid_log2", null);
        recntcursor.moveToFirst();
        String xidid="";
        String xidpass="";
        // The cursor is not moved inside the loop, so every pass reads the row that moveToFirst
        // positioned. With zero rows the loop body never runs.
        for(int i=0;i<recntcursor.getCount();i++){
            xidid=recntcursor.getString(1);
            xidpass=recntcursor.getString(2);
        }recntcursor.close();
        db.close();
        // The endpoint is the psurl string resource followed by en_login. LectureSend and
        // LectureGet append their own paths to the same base.
        String surl=getResources().getString(R.string.psurl)+"en_login";
        // strValue carries the id and strValue2 the password. A JSONException here is swallowed,
        // leaving the object partly filled.
        JSONObject jj=new JSONObject();
        try {
            jj.put("strValue",xidid);
            jj.put("strValue2",xidpass);
        } catch (JSONException e) {
        }
        String enkey="";
        // If sencrypt throws, en_key is sent as an empty string.
        try {
            enkey=shinc.sencrypt(jj.toString());
        } catch (UnsupportedEncodingException e) {
        }
        RequestParams params = new RequestParams();
        params.put("en_key",enkey);
        AsyncHttpClient client = new AsyncHttpClient();
        try {
            // A new PersistentCookieStore is stored in the shared Xidstory_main field. The cookies
            // this login receives are therefore the ones the later LectureSend and LectureGet
            // clients send, since both reuse that field. A failure here is only logged.
            Xidstory_main.pscookiestore = new PersistentCookieStore(getApplicationContext());
            client.setCookieStore(Xidstory_main.pscookiestore);
        } catch (Exception e) {
            Log.e("shin4", e.getMessage());
        }
        // The same shared user agent is set on all three requests in this class.
        client.setUserAgent(Xidstory_main.useragentstr);
        client.post(surl,params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // An empty string stands for a missing or undecodable body. It goes through the
                // same parse path as a real reply.
                String enresponse="";
                if(response!=null){
                    try {
                        enresponse= shinc.sdecrypt(new String(response));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // An empty body shows the error toast here. The parse below then throws, which
                // shows the toast again and re-enables sendbtn.
                if(enresponse.equals("")){
                    toastshow(getText(R.string.all_message1).toString());
                }
                try {
                    JSONObject jObject = new JSONObject(enresponse);
                    JSONObject jsonobject = jObject.getJSONObject("base");
                    String xmsg=jsonobject.getString("xmsg").toString();
                    // Only xmsg "Ok" counts as logged in. Both session timestamps are set to now,
                    // which lets the resumed call pass its 1500000 ms check instead of coming back
                    // here.
                    if(xmsg.equals("Ok")){
                        Xidstory_main.maintimea = PS_MainView.maintime= System.currentTimeMillis();
                        // mode picks the call to resume, and any other value only refreshes the
                        // timestamps. For "LectureGet" the gubun parameter carries the
                        // Lecture_list key that LectureGet passed in.
                        if(mode.equals("LectureSend")){
                            LectureSend();
                        }else if(mode.equals("LectureGet")){
                            LectureGet(gubun);
                        }
                    }else{
                        // The server rejected the login. The button is re-enabled because a send
                        // that needed this login did not happen.
                        toastshow(getText(R.string.all_message1).toString());
                        sendbtn.setEnabled(true);
                    }
                } catch (JSONException e) {
                    // Covers unparsable replies, including the empty-string case, and a reply
                    // without base or xmsg.
                    toastshow(getText(R.string.all_message1).toString());
                    sendbtn.setEnabled(true);
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Transport-level failure. The pending call is dropped, and the user can press
                // send again.
                toastshow(getText(R.string.all_message1).toString());
                sendbtn.setEnabled(true);
            }

        });
    }
    /**
     * Posts every item in m_orders with its answers. Session check example: if the last successful
     * reply was 20 minutes ago, the gap is 1200000 ms, under 1500000, so it sends now; after 26
     * minutes (1560000 ms) it logs in first, and login calls this method again on success.
     */
    public void LectureSend(){
        if(Xidstory_main.maintimea==0||System.currentTimeMillis()-Xidstory_main.maintimea>1500000){
            login("LectureSend","");
        }else{
            // get_internet returns true when the device is offline and has already shown a notice.
            // The button is re-enabled and nothing is sent.
            if(get_internet()==true){
                sendbtn.setEnabled(true);
            }else{
                // Save endpoint on the same psurl base as login.
                String surl=getResources().getString(R.string.psurl)+"en_m_kwu_ae_02_save_test";
                JSONObject jj=new JSONObject();
                try {
                    // One JSON object per item, in list order. Each echoes every question field
                    // loaded from q_list and adds the two answers, so the server can match each
                    // answer to its question.
                    JSONArray ja=new JSONArray();
                    for(int i=0;i<m_orders.size();i++){
                        LectureQFeed lectureitem=m_orders.get(i);
                        JSONObject jo=new JSONObject();
                        jo.put("YY",lectureitem.getYY());
                        jo.put("HAKGI",lectureitem.getHAKGI());
                        jo.put("GWAMOKCODE",lectureitem.getGWAMOKCODE());
                        jo.put("SUGANG_NAME",lectureitem.getSUGANG_NAME());
                        jo.put("BUNBAN",lectureitem.getBUNBAN());
                        jo.put("SEQ",lectureitem.getSEQ());
                        jo.put("ITEM_PART2",lectureitem.getITEM_PART2());
                        jo.put("HAKBUN",lectureitem.getHAKBUN());
                        jo.put("SUGANG_STUDENT_NAME",lectureitem.getSUGANG_STUDENT_NAME());
                        jo.put("ITEM_GB",lectureitem.getITEM_GB());
                        jo.put("T_BIG",lectureitem.getT_BIG());
                        jo.put("Q_GUBUN1_NAME",lectureitem.getQ_GUBUN1_NAME());
                        jo.put("ITEM_GB2",lectureitem.getITEM_GB2());
                        jo.put("Q_GUBUN2_NAME",lectureitem.getQ_GUBUN2_NAME());
                        jo.put("ITEM_NO",lectureitem.getITEM_NO());
                        jo.put("Q_NAME",lectureitem.getQ_NAME());
                        jo.put("ORD1",lectureitem.getORD1());
                        jo.put("ORD2",lectureitem.getORD2());
                        jo.put("ORD3",lectureitem.getORD3());

                        // ITEM1_CHK is the chosen option number, 1 to 11. It can still be 0 only
                        // for ITEM_GB "2" items, because the send button refuses to call this
                        // method while any other item is 0. ITEM2_CHK is the text typed into
                        // exe11, empty if nothing was typed.
                        jo.put("ITEM1_CHK",lectureitem.getchkanswer());
                        jo.put("ITEM2_CHK",lectureitem.getjuanswer());
                        // Both id fields carry the logged-in id held in Xidstory_main.
                        jo.put("ISRT_ID",Xidstory_main.xidid);
                        jo.put("UPDT_ID",Xidstory_main.xidid);
                        ja.put(jo);
                    }
                    // If a JSONException interrupts the loop, this put is skipped, and the request
                    // then carries no ae_02List.
                    jj.put("ae_02List",ja);
                    Log.e("보낸값",jj.toString());
                } catch (JSONException e) {
                    Log.e("error12",e.getMessage());
                }
                String enkey="";
                try {
                    enkey=shinc.sencrypt(jj.toString());
                } catch (UnsupportedEncodingException e) {
                    Log.e("error13",e.getMessage());
                }
                RequestParams params = new RequestParams();
                params.put("en_key",enkey);
                AsyncHttpClient client = new AsyncHttpClient();
                client.setUserAgent(Xidstory_main.useragentstr);
                // Reuses the cookie store that login created. No new store is made here, so the
                // session cookies from the last login are sent.
                client.setCookieStore(Xidstory_main.pscookiestore);
                client.post(surl,params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        // Re-enabled first, so the user can send again after any reply, including
                        // ones that fail to parse or are rejected.
                        sendbtn.setEnabled(true);
                        String enresponse="";
                        if(response!=null){
                            try {
                                enresponse= shinc.sdecrypt(new String(response));
                            } catch (UnsupportedEncodingException e) {
                                Log.e("error13",e.getMessage());
                            }
                        }
                        // An empty body shows the generic error. The parse below then throws and
                        // is only logged.
                        if(enresponse.equals("")){
                            toastshow(getText(R.string.all_message1).toString());
                        }
                        Log.e("ps",enresponse);
                        try {
                            JSONObject jObject = new JSONObject(enresponse);
                            JSONObject jsonobject = jObject.getJSONObject("base");
                            String xmsg=jsonobject.getString("xmsg").toString();
                            // On "Ok" the timestamp is refreshed, the Lecture_list row is marked
                            // ANSWER_COMPLETE='1' so the lecture counts as evaluated, and the
                            // screen closes.
                            if(xmsg.equals("Ok")){
                                Xidstory_main.maintimea=System.currentTimeMillis();
                                SQLiteDatabase db = openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
                                db.execSQL("update Lecture_list set ANSWER_COMPLETE='1' where sun=?;", new Object[]{String.valueOf(sunnum)});
                                db.close();
                                finish();
                            }else if(xmsg.equals("Http403")){
                                toastshow("강의평가 입력 기간이 아닙니다");
                            }else{
                                toastshow(getText(R.string.all_message1).toString());
                            }
                        } catch (JSONException e) {
                            Log.e("shin",e.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        // Network failure. The answers stay in m_orders, so a retry sends the same
                        // choices.
                        toastshow(getText(R.string.all_message1).toString());
                        sendbtn.setEnabled(true);
                    }
                    @Override
                    public void onFinish() {
                        Log.e("shin", "FINISH");
                    }
                });
            }
        }
    }
    /**
     * Requests the questionnaire for Lecture_list row sun, stores it in q_list and exampleList,
     * then calls Lecturelist to show it. It uses the same 1500000 ms session check as LectureSend
     * and defers to login("LectureGet", sun) when the session is stale.
     */
    public void LectureGet(String sun){
        if(Xidstory_main.maintimea==0||System.currentTimeMillis()-Xidstory_main.maintimea>1500000){
            login("LectureGet",sun);
        }else{
            String surl=getResources().getString(R.string.psurl)+"en_m_kwu_ae_02_question";
            RequestParams params = new RequestParams();
            JSONObject jjkey=new JSONObject();
            try {
                SQLiteDatabase db = openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
                // Keys sent to the server: year, semester, student id, ABL_TYPE under the name
                // LECTURE_TYPE, course code and class. With no matching row the object stays empty
                // and is still sent.
                Cursor recntcursor = db.rawQuery("select SUGANG_YEAR,SUGANG_SEMESTER,SUGANG_STUDENT_ID,ABL_TYPE,SUGANG_CODE,SUGANG_CLASS from Lecture_list where sun=?", new String[]{String.valueOf(sun)});
                recntcursor.moveToFirst();
                if(recntcursor.getCount()>0){
                    jjkey.put("SUGANG_YEAR",recntcursor.getString(0));
                    jjkey.put("SUGANG_SEMESTER",recntcursor.getString(1));
                    jjkey.put("SUGANG_STUDENT_ID",recntcursor.getString(2));
                    jjkey.put("LECTURE_TYPE",recntcursor.getString(3));
                    jjkey.put("SUGANG_CODE",recntcursor.getString(4));
                    jjkey.put("SUGANG_CLASS",recntcursor.getString(5));
                }
                recntcursor.close();
                db.close();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String enkey="";
            try {
                // If sencrypt throws, en_key is posted as an empty string.
                enkey=shinc.sencrypt(jjkey.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("en_key",enkey);
            Log.e("보낸값",jjkey.toString());
            AsyncHttpClient client = new AsyncHttpClient();
            // Reuses the session cookies stored by the last login.
            client.setCookieStore(Xidstory_main.pscookiestore);
            // Allows 25000 ms, which is 25 seconds, before the request fails into onFailure.
            client.setTimeout(25000);
            Log.e("surl",surl);
            client.setUserAgent(Xidstory_main.useragentstr);
            client.post(surl,params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    Log.e("lecturecnt2","2");
                    String enresponse="";
                    if(response!=null){
                        try {
                            // This reply goes through sdecryptutf, while the login and save
                            // replies use sdecrypt.
                            enresponse= shinc.sdecryptutf(new String(response));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // The error text carries a "7 - " prefix. An empty body then fails to parse
                    // and is only logged, so the list stays empty.
                    if(enresponse.equals("")){
                        toastshow("7 - "+getText(R.string.all_message1).toString());
                    }
                    try{
                        Log.e("받은값zzzzz:",enresponse);
                        JSONObject jObject = new JSONObject(enresponse);
                        String xmsg=jObject.getJSONObject("base").getString("xmsg").toString();
                        // Any xmsg other than "Ok" is ignored without a message, and the list
                        // stays empty.
                        if(xmsg.equals("Ok")){
                            Xidstory_main.maintimea=System.currentTimeMillis();
                            JSONObject jobj = jObject.getJSONObject("result");
                            if(jobj==null){
                                return;
                            }
                            SQLiteDatabase db = openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
                            // Both tables are dropped and recreated, so rows from an earlier
                            // questionnaire are gone before the new ones go in. Lecturelist reads
                            // these tables right after.
                            db.execSQL("drop table if exists q_list");
                            db.execSQL("create table if not exists q_list(sun INTEGER PRIMARY KEY AUTOINCREMENT,YY TEXT,HAKGI TEXT,GWAMOKCODE TEXT,SUGANG_NAME TEXT,BUNBAN TEXT,SEQ TEXT,ITEM_PART2 TEXT,HAKBUN TEXT,SUGANG_STUDENT_NAME TEXT,ITEM_GB TEXT,T_BIG TEXT,Q_GUBUN1_NAME TEXT,ITEM_GB2 TEXT,Q_GUBUN2_NAME TEXT,ITEM_NO TEXT,Q_NAME TEXT,ORD1 TEXT,ORD2 TEXT,ORD3 TEXT);");
                            db.execSQL("drop table if exists exampleList");
                            db.execSQL("create table if not exists exampleList(sun INTEGER PRIMARY KEY AUTOINCREMENT,mresearch_num TEXT,mquestion_num TEXT,ex_num TEXT,example TEXT,ex_memo TEXT,question_num TEXT,is_stop TEXT);");
                            // All inserts for both question groups are grouped in one transaction
                            // and committed together after the second loop.
                            db.beginTransaction();
                            // Self-check questions come first. Their rows fill only the base
                            // fields and store empty strings for ITEM_PART2, T_BIG, both group
                            // names, ITEM_GB2 and ORD1 to ORD3. getString throws if a listed key
                            // is missing, which lands in the catch below.
                            JSONArray ae_02_question_self = jobj.getJSONArray("ae_02_question_self");
                            if(ae_02_question_self.length()>0){
                                for(int i=0;i<ae_02_question_self.length();i++){
                                    String addinsertsql="insert into q_list(YY,HAKGI,GWAMOKCODE,SUGANG_NAME,BUNBAN,SEQ,ITEM_PART2,HAKBUN,SUGANG_STUDENT_NAME,ITEM_GB,T_BIG,Q_GUBUN1_NAME,ITEM_GB2,Q_GUBUN2_NAME,ITEM_NO,Q_NAME,ORD1,ORD2,ORD3) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                                    db.execSQL(addinsertsql, new Object[]{
                                            ae_02_question_self.getJSONObject(i).getString("YY"),
                                            ae_02_question_self.getJSONObject(i).getString("HAKGI"),
                                            ae_02_question_self.getJSONObject(i).getString("GWAMOKCODE"),
                                            ae_02_question_self.getJSONObject(i).getString("SUGANG_NAME"),
                                            ae_02_question_self.getJSONObject(i).getString("BUNBAN"),
                                            ae_02_question_self.getJSONObject(i).getString("SEQ"),
                                            "",
                                            ae_02_question_self.getJSONObject(i).getString("HAKBUN"),
                                            ae_02_question_self.getJSONObject(i).getString("SUGANG_STUDENT_NAME"),
                                            ae_02_question_self.getJSONObject(i).getString("ITEM_GB"),
                                            "",
                                            "",
                                            "",
                                            "",
                                            ae_02_question_self.getJSONObject(i).getString("ITEM_NO"),
                                            ae_02_question_self.getJSONObject(i).getString("Q_NAME"),
                                            "",
                                            "",
                                            ""});
                                    // ITEM_GB "1" questions get five fixed scale options, ex_num 1
                                    // to 5, keyed by the row key and ITEM_NO. Other types get no
                                    // exampleList rows, so the adapter shows no numbered options
                                    // for them.
                                    if(ae_02_question_self.getJSONObject(i).getString("ITEM_GB").equals("1")){
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'1','매우 그렇지 않다(Stringly disagree)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question_self.getJSONObject(i).getString("ITEM_NO")});
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'2','그렇지 않다(Disagree)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question_self.getJSONObject(i).getString("ITEM_NO")});
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'3','보통이다(Neutral)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question_self.getJSONObject(i).getString("ITEM_NO")});
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'4','그렇다(Agree)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question_self.getJSONObject(i).getString("ITEM_NO")});
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'5','매우 그렇다(Strongly agree)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question_self.getJSONObject(i).getString("ITEM_NO")});
                                    }
                                }
                            }
                            // Regular questions carry every field from the reply, including group
                            // names and ORD values. Insertion order does not matter, because
                            // Lecturelist re-sorts by ITEM_NO.
                            JSONArray ae_02_question = jobj.getJSONArray("ae_02_question");
                            if(ae_02_question.length()>0){
                                for(int i=0;i<ae_02_question.length();i++){
                                    String addinsertsql="insert into q_list(YY,HAKGI,GWAMOKCODE,SUGANG_NAME,BUNBAN,SEQ,ITEM_PART2,HAKBUN,SUGANG_STUDENT_NAME,ITEM_GB,T_BIG,Q_GUBUN1_NAME,ITEM_GB2,Q_GUBUN2_NAME,ITEM_NO,Q_NAME,ORD1,ORD2,ORD3) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                                    db.execSQL(addinsertsql, new Object[]{
                                            ae_02_question.getJSONObject(i).getString("YY"),
                                            ae_02_question.getJSONObject(i).getString("HAKGI"),
                                            ae_02_question.getJSONObject(i).getString("GWAMOKCODE"),
                                            ae_02_question.getJSONObject(i).getString("SUGANG_NAME"),
                                            ae_02_question.getJSONObject(i).getString("BUNBAN"),
                                            ae_02_question.getJSONObject(i).getString("SEQ"),
                                            ae_02_question.getJSONObject(i).getString("ITEM_PART2"),
                                            ae_02_question.getJSONObject(i).getString("HAKBUN"),
                                            ae_02_question.getJSONObject(i).getString("SUGANG_STUDENT_NAME"),
                                            ae_02_question.getJSONObject(i).getString("ITEM_GB"),
                                            ae_02_question.getJSONObject(i).getString("T_BIG"),
                                            ae_02_question.getJSONObject(i).getString("Q_GUBUN1_NAME"),
                                            ae_02_question.getJSONObject(i).getString("ITEM_GB2"),
                                            ae_02_question.getJSONObject(i).getString("Q_GUBUN2_NAME"),
                                            ae_02_question.getJSONObject(i).getString("ITEM_NO"),
                                            ae_02_question.getJSONObject(i).getString("Q_NAME"),
                                            ae_02_question.getJSONObject(i).getString("ORD1"),
                                            ae_02_question.getJSONObject(i).getString("ORD2"),
                                            ae_02_question.getJSONObject(i).getString("ORD3")});
                                    // The same five fixed options as for self-check questions,
                                    // keyed the same way, so Lecturelist finds options for both
                                    // groups with one query.
                                    if(ae_02_question.getJSONObject(i).getString("ITEM_GB").equals("1")){
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'1','매우 그렇지 않다(Stringly disagree)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question.getJSONObject(i).getString("ITEM_NO")});
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'2','그렇지 않다(Disagree)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question.getJSONObject(i).getString("ITEM_NO")});
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'3','보통이다(Neutral)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question.getJSONObject(i).getString("ITEM_NO")});
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'4','그렇다(Agree)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question.getJSONObject(i).getString("ITEM_NO")});
                                        db.execSQL("insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?,'5','매우 그렇다(Strongly agree)','null','0','0');", new Object[]{String.valueOf(sun), ae_02_question.getJSONObject(i).getString("ITEM_NO")});
                                    }
                                }
                            }

                            // Commits, closes the database, and only then rebuilds the list from
                            // the tables just written.
                            db.setTransactionSuccessful();
                            db.endTransaction();
                            db.close();
                            Lecturelist();
                        }
                    } catch (JSONException e) {
                        Log.e("shin",e.getMessage());
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    Log.e("lecturecnterr","error");
                }
            });
        }
    }
    /**
     * Rebuilds m_orders from q_list and exampleList and rebinds the list view. Questions are
     * ordered by ITEM_NO compared as integers, so "10" follows "9" rather than "1".
     */
    public void Lecturelist(){
        SQLiteDatabase db = openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
        // A fresh list replaces the old one. Any answers held in the previous m_orders are
        // dropped, and the old adapter is swapped out below.
        m_orders = new ArrayList<LectureQFeed>(1);
        m_orders.clear();

        Cursor dcntitcursor =db.rawQuery("select * from q_list  order by CAST(ITEM_NO as INTEGER)", null);
        dcntitcursor.moveToFirst();
        Log.e("count",Integer.toString(dcntitcursor.getCount()));
        // Sized to the question count, so zero rows give an empty array.
        juans=new String[dcntitcursor.getCount()];
        if(dcntitcursor.getCount()>0)
        {
            for(int i=0;i<dcntitcursor.getCount();i++)
            {
                ArrayList<LectureAFeed> aitem = new ArrayList<LectureAFeed>(1);
                juans[i]="";
                // A question's options are the exampleList rows whose mresearch_num equals sunnum
                // and whose mquestion_num equals column 15, ITEM_NO, sorted by ex_num as integers.
                // This matches what LectureGet inserted because onCreate passes sunnum as its key.
                // For an ITEM_GB "1" question the five rows come back with ex_num 1 to 5.
                Cursor answercursor =db.rawQuery("select * from exampleList where mresearch_num=?  and  mquestion_num=? order by  CAST(ex_num as INTEGER) ", new String[]{String.valueOf(sunnum), String.valueOf(dcntitcursor.getString(15))});
                answercursor.moveToFirst();
                if(answercursor.getCount()>0) {
                    for (int s = 0; s < answercursor.getCount(); s++) {
                        // exampleList columns: 1 mresearch_num, 2 mquestion_num (passed twice), 3
                        // ex_num, 4 example text, 5 ex_memo, 6 question_num. Column 0, the row id,
                        // and column 7, is_stop, are not read.
                        aitem.add(new LectureAFeed(answercursor.getString(1),answercursor.getString(2),answercursor.getString(2),answercursor.getString(3),answercursor.getString(4),answercursor.getString(5),answercursor.getString(6)));
                        answercursor.moveToNext();
                    }
                }
                answercursor.close();
                // Logs columns 5 and 6, which are BUNBAN and SEQ.
                Log.e("chk",dcntitcursor.getString(5)+":"+dcntitcursor.getString(6));
                // Columns 1 to 19 are the q_list fields in their declared order, from YY to ORD3.
                // Column 0, the autoincrement id, is skipped.
                LectureQFeed o = new LectureQFeed(dcntitcursor.getString(1),dcntitcursor.getString(2),dcntitcursor.getString(3),dcntitcursor.getString(4),dcntitcursor.getString(5),dcntitcursor.getString(6),dcntitcursor.getString(7),dcntitcursor.getString(8),dcntitcursor.getString(9),dcntitcursor.getString(10),dcntitcursor.getString(11),dcntitcursor.getString(12),dcntitcursor.getString(13),dcntitcursor.getString(14),dcntitcursor.getString(15),dcntitcursor.getString(16),dcntitcursor.getString(17),dcntitcursor.getString(18),dcntitcursor.getString(19),aitem);
                m_orders.add(o);
                dcntitcursor.moveToNext();
            }
        }
        dcntitcursor.close();
        db.close();
        // Removes the header added by an earlier run, so repeated loads do not stack headers.
        if(mylistview.getHeaderViewsCount()!=0)
        {
            mylistview.removeHeaderView(header);
        }
        // The header must be added before setAdapter, and it counts as list position 0 ahead of
        // the questions.
        header = getLayoutInflater().inflate(R.layout.reflux_lecture_sub_header, null, false);
        mylistview.addHeaderView(header);

        // Built on the application context. Row views are inflated in getView through the
        // activity's inflater.
        m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchview, m_orders);
        mylistview.setDividerHeight(1);
        mylistview.setAdapter(m_adapter);
        m_adapter.notifyDataSetChanged();
    }
    /**
     * Binds one LectureQFeed per row. Rows are recycled, so every widget state is reset and then
     * set from the current item, and all answers are kept on the items rather than on the views.
     */
    private class FeedAdapter extends ArrayAdapter<LectureQFeed> {
        private ArrayList<LectureQFeed> items;
        public FeedAdapter(Context context, int textViewResourceId, ArrayList<LectureQFeed> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Reads from the list the adapter was given, which is the m_orders built in
            // Lecturelist.
            final LectureQFeed item = items.get(position);
            // A watcher is attached only when a row is first inflated. When the row is reused, the
            // same watcher finds its current question through the EditText's tag.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.reflux_lecture_sub_feed, null);
                EditText exe11=(EditText)v.findViewById(R.id.exe11);
                MyWatcher myTextWatcher = new MyWatcher(exe11);
                exe11.addTextChangedListener(myTextWatcher);
            }

            if (item != null) {
                TextView question = (TextView) v.findViewById(R.id.question);
                // The question text is ORD3, a dot, then Q_NAME. Self-check questions store an
                // empty ORD3, so their text starts with the dot.
                question.setText(item.getORD3()+"."+item.getQ_NAME());
                EditText exe11 = (EditText) v.findViewById(R.id.exe11);
                // The tag must be set before setText. setText fires the watcher, which writes the
                // text to the tagged item; with the old tag still set, the previous question's
                // answer would be overwritten with this one's.
                exe11.setTag(item);
                exe11.setText(item.juanswer);
                LinearLayout guline = (LinearLayout) v.findViewById(R.id.guline);
                TextView gutext=(TextView)v.findViewById(R.id.gutext);
                // The group line is hidden only when both names are null. Empty strings count as
                // present. For example, names "A" and null show "▣  A", and "A" with "B" shows "▣
                // A  B".
                if(item.getQ_GUBUN1_NAME()==null&&item.getQ_GUBUN2_NAME()==null){
                    gutext.setText("");
                    guline.setVisibility(View.GONE);
                }else{
                    if(item.getQ_GUBUN1_NAME()!=null&&item.getQ_GUBUN2_NAME()!=null){
                        gutext.setText("▣  "+item.getQ_GUBUN1_NAME()+"  "+item.getQ_GUBUN2_NAME());
                    }else if(item.getQ_GUBUN1_NAME()!=null&&item.getQ_GUBUN2_NAME()==null){
                        gutext.setText("▣  "+item.getQ_GUBUN1_NAME());
                    }else if(item.getQ_GUBUN1_NAME()==null&&item.getQ_GUBUN2_NAME()!=null){
                        gutext.setText("▣  "+item.getQ_GUBUN2_NAME());
                    }
                    guline.setVisibility(View.VISIBLE);
                }
                // Eleven option rows (exl), ten separators (sai002 to sai011), eleven checkboxes
                // and eleven labels, numbered alike. Option n uses exln, secheckn and idtextn.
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

                LinearLayout sai002 = (LinearLayout) v.findViewById(R.id.sai002);
                LinearLayout sai003 = (LinearLayout) v.findViewById(R.id.sai003);
                LinearLayout sai004 = (LinearLayout) v.findViewById(R.id.sai004);
                LinearLayout sai005 = (LinearLayout) v.findViewById(R.id.sai005);
                LinearLayout sai006 = (LinearLayout) v.findViewById(R.id.sai006);
                LinearLayout sai007 = (LinearLayout) v.findViewById(R.id.sai007);
                LinearLayout sai008 = (LinearLayout) v.findViewById(R.id.sai008);
                LinearLayout sai009 = (LinearLayout) v.findViewById(R.id.sai009);
                LinearLayout sai010 = (LinearLayout) v.findViewById(R.id.sai010);
                LinearLayout sai011 = (LinearLayout) v.findViewById(R.id.sai011);

                CheckBox secheck1=(CheckBox)v.findViewById(R.id.secheck1);
                CheckBox secheck2=(CheckBox)v.findViewById(R.id.secheck2);
                CheckBox secheck3=(CheckBox)v.findViewById(R.id.secheck3);
                CheckBox secheck4=(CheckBox)v.findViewById(R.id.secheck4);
                CheckBox secheck5=(CheckBox)v.findViewById(R.id.secheck5);
                CheckBox secheck6=(CheckBox)v.findViewById(R.id.secheck6);
                CheckBox secheck7=(CheckBox)v.findViewById(R.id.secheck7);
                CheckBox secheck8=(CheckBox)v.findViewById(R.id.secheck8);
                CheckBox secheck9=(CheckBox)v.findViewById(R.id.secheck9);
                CheckBox secheck10=(CheckBox)v.findViewById(R.id.secheck10);
                CheckBox secheck11=(CheckBox)v.findViewById(R.id.secheck11);

                TextView idtext1=(TextView)v.findViewById(R.id.idtext1);
                TextView idtext2=(TextView)v.findViewById(R.id.idtext2);
                TextView idtext3=(TextView)v.findViewById(R.id.idtext3);
                TextView idtext4=(TextView)v.findViewById(R.id.idtext4);
                TextView idtext5=(TextView)v.findViewById(R.id.idtext5);
                TextView idtext6=(TextView)v.findViewById(R.id.idtext6);
                TextView idtext7=(TextView)v.findViewById(R.id.idtext7);
                TextView idtext8=(TextView)v.findViewById(R.id.idtext8);
                TextView idtext9=(TextView)v.findViewById(R.id.idtext9);
                TextView idtext10=(TextView)v.findViewById(R.id.idtext10);
                TextView idtext11=(TextView)v.findViewById(R.id.idtext11);
                // Resets every label to black. A recycled row may still show the previous
                // question's highlight.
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
                // Resets every option background to the unselected grey.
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
                // The recycled row still has the previous item's listeners at this point. Those
                // act only on a check, so unchecking here does not change the old item's answer.
                secheck1.setChecked(false);
                secheck2.setChecked(false);
                secheck3.setChecked(false);
                secheck4.setChecked(false);
                secheck5.setChecked(false);
                secheck6.setChecked(false);
                secheck7.setChecked(false);
                secheck8.setChecked(false);
                secheck9.setChecked(false);
                secheck10.setChecked(false);
                secheck11.setChecked(false);
                // Hides every option and separator. The switch below shows only as many as this
                // question has options.
                exl1.setVisibility(View.GONE);
                exl2.setVisibility(View.GONE);
                exl3.setVisibility(View.GONE);
                exl4.setVisibility(View.GONE);
                exl5.setVisibility(View.GONE);
                exl6.setVisibility(View.GONE);
                exl7.setVisibility(View.GONE);
                exl8.setVisibility(View.GONE);
                exl9.setVisibility(View.GONE);
                exl10.setVisibility(View.GONE);
                exl11.setVisibility(View.GONE);

                sai002.setVisibility(View.GONE);
                sai003.setVisibility(View.GONE);
                sai004.setVisibility(View.GONE);
                sai005.setVisibility(View.GONE);
                sai006.setVisibility(View.GONE);
                sai007.setVisibility(View.GONE);
                sai008.setVisibility(View.GONE);
                sai009.setVisibility(View.GONE);
                sai010.setVisibility(View.GONE);
                sai011.setVisibility(View.GONE);
                // Each checkbox listener makes the eleven boxes act as a single choice. On a check
                // it unchecks the other ten, stores its own number in the current item's
                // chkanswer, and highlights only its own row. An uncheck does nothing, so
                // chkanswer keeps the last checked number. The id test holds for the box the
                // listener is registered on.
                secheck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck1) {
                            if (isChecked) {
                                // Unchecking the other boxes fires their listeners with isChecked
                                // false, and those return at once.
                                secheck2.setChecked(false);
                                secheck3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 1 is stored on the item captured for this row.
                                // LectureSend sends it as ITEM1_CHK.
                                item.setchkanswer(1);
                                // The chosen row turns blue with white text, and the other ten
                                // rows are set back to grey with black text.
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
                    }
                });
                // Same pattern as secheck1: on a check it stores 2 and highlights exl2 and
                // idtext2.
                secheck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck2) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 2 is stored on this row's item.
                                item.setchkanswer(2);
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
                                idtext2.setTextColor(Color.parseColor("#ffffff"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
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
                    }
                });
                // Same pattern: on a check it stores 3 and highlights exl3 and idtext3.
                secheck3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck3) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck2.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 3 is stored on this row's item.
                                item.setchkanswer(3);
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
                                idtext3.setTextColor(Color.parseColor("#ffffff"));
                                idtext2.setTextColor(Color.parseColor("#000000"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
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
                    }
                });
                // Same pattern: on a check it stores 4 and highlights exl4 and idtext4.
                secheck4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck4) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck2.setChecked(false);
                                secheck3.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 4 is stored on this row's item.
                                item.setchkanswer(4);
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
                                idtext4.setTextColor(Color.parseColor("#ffffff"));
                                idtext2.setTextColor(Color.parseColor("#000000"));
                                idtext3.setTextColor(Color.parseColor("#000000"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
                                idtext5.setTextColor(Color.parseColor("#000000"));
                                idtext6.setTextColor(Color.parseColor("#000000"));
                                idtext7.setTextColor(Color.parseColor("#000000"));
                                idtext8.setTextColor(Color.parseColor("#000000"));
                                idtext9.setTextColor(Color.parseColor("#000000"));
                                idtext10.setTextColor(Color.parseColor("#000000"));
                                idtext11.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // Same pattern: on a check it stores 5 and highlights exl5 and idtext5. This is
                // the last of the five options LectureGet creates for ITEM_GB "1" questions.
                secheck5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck5) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck2.setChecked(false);
                                secheck3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 5 is stored on this row's item.
                                item.setchkanswer(5);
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
                                idtext5.setTextColor(Color.parseColor("#ffffff"));
                                idtext2.setTextColor(Color.parseColor("#000000"));
                                idtext3.setTextColor(Color.parseColor("#000000"));
                                idtext4.setTextColor(Color.parseColor("#000000"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
                                idtext6.setTextColor(Color.parseColor("#000000"));
                                idtext7.setTextColor(Color.parseColor("#000000"));
                                idtext8.setTextColor(Color.parseColor("#000000"));
                                idtext9.setTextColor(Color.parseColor("#000000"));
                                idtext10.setTextColor(Color.parseColor("#000000"));
                                idtext11.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // Same pattern: on a check it stores 6 and highlights exl6 and idtext6.
                secheck6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck6) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck2.setChecked(false);
                                secheck3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 6 is stored on this row's item.
                                item.setchkanswer(6);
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
                                idtext6.setTextColor(Color.parseColor("#ffffff"));
                                idtext2.setTextColor(Color.parseColor("#000000"));
                                idtext3.setTextColor(Color.parseColor("#000000"));
                                idtext4.setTextColor(Color.parseColor("#000000"));
                                idtext5.setTextColor(Color.parseColor("#000000"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
                                idtext7.setTextColor(Color.parseColor("#000000"));
                                idtext8.setTextColor(Color.parseColor("#000000"));
                                idtext9.setTextColor(Color.parseColor("#000000"));
                                idtext10.setTextColor(Color.parseColor("#000000"));
                                idtext11.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // Same pattern: on a check it stores 7 and highlights exl7 and idtext7.
                secheck7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck7) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck2.setChecked(false);
                                secheck3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 7 is stored on this row's item.
                                item.setchkanswer(7);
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
                                idtext7.setTextColor(Color.parseColor("#ffffff"));
                                idtext2.setTextColor(Color.parseColor("#000000"));
                                idtext3.setTextColor(Color.parseColor("#000000"));
                                idtext4.setTextColor(Color.parseColor("#000000"));
                                idtext5.setTextColor(Color.parseColor("#000000"));
                                idtext6.setTextColor(Color.parseColor("#000000"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
                                idtext8.setTextColor(Color.parseColor("#000000"));
                                idtext9.setTextColor(Color.parseColor("#000000"));
                                idtext10.setTextColor(Color.parseColor("#000000"));
                                idtext11.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // Same pattern: on a check it stores 8 and highlights exl8 and idtext8.
                secheck8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck8) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck2.setChecked(false);
                                secheck3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 8 is stored on this row's item.
                                item.setchkanswer(8);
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
                                idtext8.setTextColor(Color.parseColor("#ffffff"));
                                idtext2.setTextColor(Color.parseColor("#000000"));
                                idtext3.setTextColor(Color.parseColor("#000000"));
                                idtext4.setTextColor(Color.parseColor("#000000"));
                                idtext5.setTextColor(Color.parseColor("#000000"));
                                idtext6.setTextColor(Color.parseColor("#000000"));
                                idtext7.setTextColor(Color.parseColor("#000000"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
                                idtext9.setTextColor(Color.parseColor("#000000"));
                                idtext10.setTextColor(Color.parseColor("#000000"));
                                idtext11.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // Same pattern: on a check it stores 9 and highlights exl9 and idtext9.
                secheck9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck9) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck2.setChecked(false);
                                secheck3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 9 is stored on this row's item.
                                item.setchkanswer(9);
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
                                idtext9.setTextColor(Color.parseColor("#ffffff"));
                                idtext2.setTextColor(Color.parseColor("#000000"));
                                idtext3.setTextColor(Color.parseColor("#000000"));
                                idtext4.setTextColor(Color.parseColor("#000000"));
                                idtext5.setTextColor(Color.parseColor("#000000"));
                                idtext6.setTextColor(Color.parseColor("#000000"));
                                idtext7.setTextColor(Color.parseColor("#000000"));
                                idtext8.setTextColor(Color.parseColor("#000000"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
                                idtext10.setTextColor(Color.parseColor("#000000"));
                                idtext11.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // Same pattern: on a check it stores 10 and highlights exl10 and idtext10.
                secheck10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck10) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck2.setChecked(false);
                                secheck3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck11.setChecked(false);
                                // Option 10 is stored on this row's item.
                                item.setchkanswer(10);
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
                                idtext10.setTextColor(Color.parseColor("#ffffff"));
                                idtext2.setTextColor(Color.parseColor("#000000"));
                                idtext3.setTextColor(Color.parseColor("#000000"));
                                idtext4.setTextColor(Color.parseColor("#000000"));
                                idtext5.setTextColor(Color.parseColor("#000000"));
                                idtext6.setTextColor(Color.parseColor("#000000"));
                                idtext7.setTextColor(Color.parseColor("#000000"));
                                idtext8.setTextColor(Color.parseColor("#000000"));
                                idtext9.setTextColor(Color.parseColor("#000000"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
                                idtext11.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // Same pattern for box 11: on a check it stores 11 and highlights exl11 and
                // idtext11.
                secheck11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.getId() == R.id.secheck11) {
                            if (isChecked) {
                                secheck1.setChecked(false);
                                secheck2.setChecked(false);
                                secheck3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                // Option 11 is stored on this row's item.
                                item.setchkanswer(11);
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
                                idtext11.setTextColor(Color.parseColor("#ffffff"));
                                idtext2.setTextColor(Color.parseColor("#000000"));
                                idtext3.setTextColor(Color.parseColor("#000000"));
                                idtext4.setTextColor(Color.parseColor("#000000"));
                                idtext5.setTextColor(Color.parseColor("#000000"));
                                idtext6.setTextColor(Color.parseColor("#000000"));
                                idtext7.setTextColor(Color.parseColor("#000000"));
                                idtext8.setTextColor(Color.parseColor("#000000"));
                                idtext9.setTextColor(Color.parseColor("#000000"));
                                idtext1.setTextColor(Color.parseColor("#000000"));
                                idtext10.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });
                // Shows as many option rows as the item has options, each labelled with its
                // example text, plus one fewer separator. For example, 5 options show exl1 to exl5
                // and sai002 to sai005. Sizes above 10 match no case and leave every option
                // hidden.
                ArrayList<LectureAFeed> al = item.getanswer();
                switch(al.size()){
                    // No options. The exl11 setting here is overridden by the ITEM_GB check after
                    // the switch.
                    case 0:
                        exl11.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        break;
                    case 2:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        exl2.setVisibility(View.VISIBLE);
                        idtext2.setText(al.get(1).getaanswer());
                        sai002.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        exl2.setVisibility(View.VISIBLE);
                        idtext2.setText(al.get(1).getaanswer());
                        exl3.setVisibility(View.VISIBLE);
                        idtext3.setText(al.get(2).getaanswer());
                        sai002.setVisibility(View.VISIBLE);
                        sai003.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        exl2.setVisibility(View.VISIBLE);
                        idtext2.setText(al.get(1).getaanswer());
                        exl3.setVisibility(View.VISIBLE);
                        idtext3.setText(al.get(2).getaanswer());
                        exl4.setVisibility(View.VISIBLE);
                        idtext4.setText(al.get(3).getaanswer());
                        sai002.setVisibility(View.VISIBLE);
                        sai003.setVisibility(View.VISIBLE);
                        sai004.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        exl2.setVisibility(View.VISIBLE);
                        idtext2.setText(al.get(1).getaanswer());
                        exl3.setVisibility(View.VISIBLE);
                        idtext3.setText(al.get(2).getaanswer());
                        exl4.setVisibility(View.VISIBLE);
                        idtext4.setText(al.get(3).getaanswer());
                        exl5.setVisibility(View.VISIBLE);
                        idtext5.setText(al.get(4).getaanswer());
                        sai002.setVisibility(View.VISIBLE);
                        sai003.setVisibility(View.VISIBLE);
                        sai004.setVisibility(View.VISIBLE);
                        sai005.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        exl2.setVisibility(View.VISIBLE);
                        idtext2.setText(al.get(1).getaanswer());
                        exl3.setVisibility(View.VISIBLE);
                        idtext3.setText(al.get(2).getaanswer());
                        exl4.setVisibility(View.VISIBLE);
                        idtext4.setText(al.get(3).getaanswer());
                        exl5.setVisibility(View.VISIBLE);
                        idtext5.setText(al.get(4).getaanswer());
                        exl6.setVisibility(View.VISIBLE);
                        idtext6.setText(al.get(5).getaanswer());
                        sai002.setVisibility(View.VISIBLE);
                        sai003.setVisibility(View.VISIBLE);
                        sai004.setVisibility(View.VISIBLE);
                        sai005.setVisibility(View.VISIBLE);
                        sai006.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        exl2.setVisibility(View.VISIBLE);
                        idtext2.setText(al.get(1).getaanswer());
                        exl3.setVisibility(View.VISIBLE);
                        idtext3.setText(al.get(2).getaanswer());
                        exl4.setVisibility(View.VISIBLE);
                        idtext4.setText(al.get(3).getaanswer());
                        exl5.setVisibility(View.VISIBLE);
                        idtext5.setText(al.get(4).getaanswer());
                        exl6.setVisibility(View.VISIBLE);
                        idtext6.setText(al.get(5).getaanswer());
                        exl7.setVisibility(View.VISIBLE);
                        idtext7.setText(al.get(6).getaanswer());
                        sai002.setVisibility(View.VISIBLE);
                        sai003.setVisibility(View.VISIBLE);
                        sai004.setVisibility(View.VISIBLE);
                        sai005.setVisibility(View.VISIBLE);
                        sai006.setVisibility(View.VISIBLE);
                        sai007.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        exl2.setVisibility(View.VISIBLE);
                        idtext2.setText(al.get(1).getaanswer());
                        exl3.setVisibility(View.VISIBLE);
                        idtext3.setText(al.get(2).getaanswer());
                        exl4.setVisibility(View.VISIBLE);
                        idtext4.setText(al.get(3).getaanswer());
                        exl5.setVisibility(View.VISIBLE);
                        idtext5.setText(al.get(4).getaanswer());
                        exl6.setVisibility(View.VISIBLE);
                        idtext6.setText(al.get(5).getaanswer());
                        exl7.setVisibility(View.VISIBLE);
                        idtext7.setText(al.get(6).getaanswer());
                        exl8.setVisibility(View.VISIBLE);
                        idtext8.setText(al.get(7).getaanswer());
                        sai002.setVisibility(View.VISIBLE);
                        sai003.setVisibility(View.VISIBLE);
                        sai004.setVisibility(View.VISIBLE);
                        sai005.setVisibility(View.VISIBLE);
                        sai006.setVisibility(View.VISIBLE);
                        sai007.setVisibility(View.VISIBLE);
                        sai008.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        exl2.setVisibility(View.VISIBLE);
                        idtext2.setText(al.get(1).getaanswer());
                        exl3.setVisibility(View.VISIBLE);
                        idtext3.setText(al.get(2).getaanswer());
                        exl4.setVisibility(View.VISIBLE);
                        idtext4.setText(al.get(3).getaanswer());
                        exl5.setVisibility(View.VISIBLE);
                        idtext5.setText(al.get(4).getaanswer());
                        exl6.setVisibility(View.VISIBLE);
                        idtext6.setText(al.get(5).getaanswer());
                        exl7.setVisibility(View.VISIBLE);
                        idtext7.setText(al.get(6).getaanswer());
                        exl8.setVisibility(View.VISIBLE);
                        idtext8.setText(al.get(7).getaanswer());
                        exl9.setVisibility(View.VISIBLE);
                        idtext9.setText(al.get(8).getaanswer());
                        sai002.setVisibility(View.VISIBLE);
                        sai003.setVisibility(View.VISIBLE);
                        sai004.setVisibility(View.VISIBLE);
                        sai005.setVisibility(View.VISIBLE);
                        sai006.setVisibility(View.VISIBLE);
                        sai007.setVisibility(View.VISIBLE);
                        sai008.setVisibility(View.VISIBLE);
                        sai009.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        exl1.setVisibility(View.VISIBLE);
                        idtext1.setText(al.get(0).getaanswer());
                        exl2.setVisibility(View.VISIBLE);
                        idtext2.setText(al.get(1).getaanswer());
                        exl3.setVisibility(View.VISIBLE);
                        idtext3.setText(al.get(2).getaanswer());
                        exl4.setVisibility(View.VISIBLE);
                        idtext4.setText(al.get(3).getaanswer());
                        exl5.setVisibility(View.VISIBLE);
                        idtext5.setText(al.get(4).getaanswer());
                        exl6.setVisibility(View.VISIBLE);
                        idtext6.setText(al.get(5).getaanswer());
                        exl7.setVisibility(View.VISIBLE);
                        idtext7.setText(al.get(6).getaanswer());
                        exl8.setVisibility(View.VISIBLE);
                        idtext8.setText(al.get(7).getaanswer());
                        exl9.setVisibility(View.VISIBLE);
                        idtext9.setText(al.get(8).getaanswer());
                        exl10.setVisibility(View.VISIBLE);
                        idtext10.setText(al.get(9).getaanswer());
                        sai002.setVisibility(View.VISIBLE);
                        sai003.setVisibility(View.VISIBLE);
                        sai004.setVisibility(View.VISIBLE);
                        sai005.setVisibility(View.VISIBLE);
                        sai006.setVisibility(View.VISIBLE);
                        sai007.setVisibility(View.VISIBLE);
                        sai008.setVisibility(View.VISIBLE);
                        sai009.setVisibility(View.VISIBLE);
                        sai010.setVisibility(View.VISIBLE);
                        break;
                }
                // exl11's final visibility depends only on ITEM_GB: shown for "2" and hidden
                // otherwise, whatever the switch above did.
                if(item.getITEM_GB().equals("2")){
                    exl11.setVisibility(View.VISIBLE);
                }else{
                    exl11.setVisibility(View.GONE);
                }
                // Restores a stored choice on a recycled row. setChecked(true) runs after this
                // row's listeners are attached, so it also fires the listener, which stores the
                // same number again and redoes the highlighting. Values outside 1 to 10 match no
                // case and leave every box unchecked.
                int chkcount=item.getchkanswer();
                switch(chkcount){
                    case 1:
                        exl1.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck1.setChecked(true);
                        idtext1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 2:
                        exl2.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck2.setChecked(true);
                        idtext2.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 3:
                        exl3.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck3.setChecked(true);
                        idtext3.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 4:
                        exl4.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck4.setChecked(true);
                        idtext4.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 5:
                        exl5.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck5.setChecked(true);
                        idtext5.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 6:
                        exl6.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck6.setChecked(true);
                        idtext6.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 7:
                        exl7.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck7.setChecked(true);
                        idtext7.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 8:
                        exl8.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck8.setChecked(true);
                        idtext8.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 9:
                        exl9.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck9.setChecked(true);
                        idtext9.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 10:
                        exl10.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck10.setChecked(true);
                        idtext10.setTextColor(Color.parseColor("#ffffff"));
                        break;
                }

            }
            // A null item returns the view without binding, so a recycled row would keep whatever
            // it showed before.
            return v;
        }
    }
    /**
     * Copies typed text into whichever LectureQFeed is currently the EditText's tag, so a recycled
     * row always writes to the question it now shows.
     */
    private class MyWatcher implements TextWatcher {
        private EditText edit;
        private LectureQFeed item;
        public MyWatcher(EditText edit) {
            this.edit = edit;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("TAG", "onTextChanged: "+s);
            // The tag is read on every change rather than stored once, because the adapter re-tags
            // the EditText whenever the row is reused.
            item = ((LectureQFeed) edit.getTag());
            if(item!=null){
                item.juanswer=s.toString();
                // Text over 50 characters is still stored, and only a toast is shown. Typing a
                // 51st character keeps all 51, and each further character shows the notice again.
                if(s.toString().length()>50){
                    toastshow("답은 50자이상 입력할수 없습니다.");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * One answer option. Lecturelist builds it from an exampleList row, and the adapter reads only
     * getaanswer, the option label.
     */
    class LectureAFeed {
        private String researchnum;
        private String questionnum;
        private String qcountnnum;
        private String answernum;
        private String answer;
        private String antapex;
        private String result_count;
        /**
         * Filled from exampleList columns: researchnum from mresearch_num, questionnum and
         * qcountnnum both from mquestion_num, answernum from ex_num, answer from example, antapex
         * from ex_memo and result_count from question_num.
         */
        public LectureAFeed(String researchnum, String questionnum, String qcountnnum,String answernum,String answer,String antapex,String result_count) {
            this.researchnum=researchnum;
            this.questionnum=questionnum;
            this.qcountnnum=qcountnnum;
            this.answernum=answernum;
            this.answer=answer;
            this.antapex=antapex;
            this.result_count=result_count;
        }
        public String getresearchnum() { return researchnum; }
        public String getquestionnum() {
            return questionnum;
        }
        public String getqcountnnum() {
            return qcountnnum;
        }
        public String getanswernum() {
            return answernum;
        }
        /**
         * The label the adapter puts in idtextN. Its position in the list decides the option
         * number N.
         */
        public String getaanswer() {
            return answer;
        }
        public String getantapex() {
            return antapex;
        }
        public String getresult_count() {
            return result_count;
        }
        public void setresearchnum(String researchnum) { this.researchnum = researchnum; }
        public void setquestionnum(String questionnum) { this.questionnum = questionnum; }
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
     * One question with its options and the student's answers. The q_list fields are kept
     * unchanged so LectureSend can echo them back to the server next to the answers.
     */
    class LectureQFeed {
        private String YY;
        private String HAKGI;
        private String GWAMOKCODE;
        private String SUGANG_NAME;
        private String BUNBAN;
        private String SEQ;
        private String ITEM_PART2;
        private String HAKBUN;
        private String SUGANG_STUDENT_NAME;
        private String ITEM_GB;
        private String T_BIG;
        private String Q_GUBUN1_NAME;
        private String ITEM_GB2;
        private String Q_GUBUN2_NAME;
        private String ITEM_NO;
        private String Q_NAME;
        private String ORD1;
        private String ORD2;
        private String ORD3;
        /**
         * Options in ex_num order. Index 0 is shown as option 1, so a checked box number equals
         * list index plus one.
         */
        private ArrayList<LectureAFeed> answer;
        /**
         * 0 means no choice. Otherwise it is the number of the last checked box, 1 to 11.
         */
        private int chkanswer;
        /**
         * Free text from exe11. The adapter and MyWatcher read and write this field directly
         * instead of using the getter and setter.
         */
        private String juanswer;
        public LectureQFeed(String YY, String HAKGI, String GWAMOKCODE,String SUGANG_NAME,String BUNBAN,String SEQ,String ITEM_PART2,String HAKBUN,String SUGANG_STUDENT_NAME,String ITEM_GB,String T_BIG,String Q_GUBUN1_NAME,String ITEM_GB2,String Q_GUBUN2_NAME,String ITEM_NO,String Q_NAME,String ORD1,String ORD2,String ORD3,ArrayList<LectureAFeed> answer) {
            this.YY=YY;
            this.HAKGI=HAKGI;
            this.GWAMOKCODE=GWAMOKCODE;
            this.SUGANG_NAME=SUGANG_NAME;
            this.BUNBAN=BUNBAN;
            this.SEQ=SEQ;
            this.ITEM_PART2=ITEM_PART2;
            this.HAKBUN=HAKBUN;
            this.SUGANG_STUDENT_NAME=SUGANG_STUDENT_NAME;
            this.ITEM_GB=ITEM_GB;
            this.T_BIG=T_BIG;
            this.Q_GUBUN1_NAME=Q_GUBUN1_NAME;
            this.ITEM_GB2=ITEM_GB2;
            this.Q_GUBUN2_NAME=Q_GUBUN2_NAME;
            this.ITEM_NO=ITEM_NO;
            this.Q_NAME=Q_NAME;
            this.ORD1=ORD1;
            this.ORD2=ORD2;
            this.ORD3=ORD3;
            this.answer=answer;
            // Items start unanswered, so a freshly loaded questionnaire fails the send check until
            // every item whose ITEM_GB is not "2" has a choice.
            this.chkanswer=0;
            this.juanswer="";
        }
        public String getYY() { return YY; }
        public String getHAKGI() { return HAKGI; }
        public String getGWAMOKCODE() { return GWAMOKCODE; }
        public String getSUGANG_NAME() { return SUGANG_NAME; }
        public String getBUNBAN() { return BUNBAN; }
        public String getSEQ() { return SEQ; }
        public String getITEM_PART2() { return ITEM_PART2; }
        public String getHAKBUN() { return HAKBUN; }
        public String getSUGANG_STUDENT_NAME() { return SUGANG_STUDENT_NAME; }
        /**
         * Read by the send check, by LectureSend and by the adapter to decide whether exl11 is
         * shown.
         */
        public String getITEM_GB() { return ITEM_GB; }
        public String getT_BIG() { return T_BIG; }
        public String getQ_GUBUN1_NAME() {
            return Q_GUBUN1_NAME;
        }
        public String getITEM_GB2() {
            return ITEM_GB2;
        }
        public String getQ_GUBUN2_NAME() {
            return Q_GUBUN2_NAME;
        }
        public String getITEM_NO() {
            return ITEM_NO;
        }
        public String getQ_NAME() {
            return Q_NAME;
        }
        public String getORD1() {
            return ORD1;
        }
        public String getORD2() {
            return ORD2;
        }
        /**
         * Used as the number before the dot in the question text. It is empty for self-check
         * questions.
         */
        public String getORD3() {
            return ORD3;
        }
        /**
         * The adapter's option switch reads this list's size.
         */
        public ArrayList<LectureAFeed> getanswer(){ return answer; }
        public int getchkanswer(){ return chkanswer; }
        public String getjuanswer(){ return juanswer; }
        public void setYY( String YY) { this.YY = YY; }
        public void setHAKGI(String HAKGI) {
            this.HAKGI = HAKGI;
        }
        public void setGWAMOKCODE(String GWAMOKCODE) {
            this.GWAMOKCODE = GWAMOKCODE;
        }
        public void setSUGANG_NAME(String SUGANG_NAME) {
            this.SUGANG_NAME = SUGANG_NAME;
        }
        public void setBUNBAN(String BUNBAN) {
            this.BUNBAN = BUNBAN;
        }
        public void setSEQ(String SEQ) {
            this.SEQ = SEQ;
        }
        public void setITEM_PART2(String ITEM_PART2) {
            this.ITEM_PART2 = ITEM_PART2;
        }
        public void setHAKBUN(String HAKBUN) {
            this.HAKBUN = HAKBUN;
        }
        public void setSUGANG_STUDENT_NAME(String SUGANG_STUDENT_NAME) {
            this.SUGANG_STUDENT_NAME = SUGANG_STUDENT_NAME;
        }
        public void setITEM_GB(String ITEM_GB) { this.ITEM_GB = ITEM_GB; }
        public void setT_BIG(String T_BIG) {
            this.T_BIG = T_BIG;
        }
        public void setQ_GUBUN1_NAME(String Q_GUBUN1_NAME) {
            this.Q_GUBUN1_NAME = Q_GUBUN1_NAME;
        }
        public void setITEM_GB2(String ITEM_GB2) {
            this.ITEM_GB2 = ITEM_GB2;
        }
        public void setQ_GUBUN2_NAME(String Q_GUBUN2_NAME) {
            this.Q_GUBUN2_NAME = Q_GUBUN2_NAME;
        }
        public void setITEM_NO(String ITEM_NO) {
            this.ITEM_NO = ITEM_NO;
        }
        public void setQ_NAME(String Q_NAME) {
            this.Q_NAME = Q_NAME;
        }
        public void setORD1(String ORD1) {
            this.ORD1 = ORD1;
        }
        public void setORD2(String ORD2) {
            this.ORD2 = ORD2;
        }
        public void setORD3(String ORD3) {
            this.ORD3 = ORD3;
        }
        public void setnanswer(ArrayList<LectureAFeed> answer){ this.answer=answer; }
        /**
         * Called only by the checkbox listeners, with the checked box's number.
         */
        public void setchkanswer(int chkanswer){ this.chkanswer=chkanswer; }
        /**
         * MyWatcher writes juanswer directly, so this setter is not its path.
         */
        public void setjuanswer(String juanswer){ this.juanswer=juanswer; }

    }

    // Returns true (after showing a notice) when neither mobile nor wifi is connected.
    public boolean get_internet(){
        // Whether a connection exists is decided from NetworkInfo states.
        try {
            ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            // When the device reports mobile info with a state, it counts as offline only if
            // neither mobile nor wifi is CONNECTED. For example, mobile DISCONNECTED with wifi
            // CONNECTED returns false, and the send goes ahead.
            if ((manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) && (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null)) {
                if ((manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED) && (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTED)) {
                    toastshow(getText(R.string.all_message2).toString());
                    return true;
                }
                return false;
            }
            // Without mobile info, wifi alone decides. CONNECTED returns false, and any other
            // state shows the notice and returns true.
            if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                return false;
            }
            toastshow(getText(R.string.all_message2).toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
