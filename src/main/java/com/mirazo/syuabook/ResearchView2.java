/*
 * Shows one lecture's evaluation questionnaire, lets the user pick one choice per question and
 * type free text, and posts all answers back. onCreate takes the lecture's row key from the intent
 * and calls LectureGet. LectureGet posts the lecture's identifying fields from the local
 * Lecture_list table, stores the returned questions in the q_list and exampleList tables, and then
 * calls Lecturelist. Lecturelist rebuilds the static m_orders list and binds it to the ListView
 * through FeedAdapter. The check box listeners and MyWatcher write each choice and each piece of
 * text back into those same LectureQFeed objects. The send button posts them through LectureSend,
 * which on an Ok reply marks the Lecture_list row complete and closes the screen.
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
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is held in static fields, so it outlives a single instance and is shared by every
 * ResearchView2 opened in the process. onCreate reassigns the views and intent values each time,
 * and m_orders is replaced whenever Lecturelist runs.
 */
public class ResearchView2 extends Activity {

    /**
     * Key of the Lecture_list row, taken from the intent extra sunnum. LectureGet is called with
     * it, Lecturelist filters exampleList rows by it as mresearch_num, and LectureSend marks that
     * row ANSWER_COMPLETE after a successful post.
     */
    static String sunnum = "";
    /**
     * Subject name, subject code and class come from the intent extras p1, p2 and p3 and are only
     * shown in the header text views.
     */
    static String sugang_sub_name = "";
    static String sugang_sub_code = "";
    static String sugang_class = "";
    static String lecture_list_num = "";
    /**
     * The list that FeedAdapter fills. It gets an adapter only once Lecturelist has run, so the
     * list stays blank until the question request succeeds.
     */
    static ListView mylistview;
    /**
     * Adapter over m_orders. Lecturelist replaces it with a new one on every load instead of
     * updating the old one.
     */
    static FeedAdapter m_adapter;
    /**
     * One LectureQFeed per q_list row, ordered by numeric ORD. The adapter, the check box
     * listeners, MyWatcher and LectureSend all read or write these same objects, so a choice made
     * on screen is exactly what gets sent. It stays null until the first Lecturelist call.
     */
    static ArrayList<LectureQFeed> m_orders;
    static Button backbutton, homebutton, sendbtn;
    /**
     * maintext holds the screen title, while contenttext, contenttime and gubuntext show the
     * subject name, code and class taken from the intent.
     */
    static TextView maintext;
    static TextView contenttext;
    static TextView contenttime;
    static TextView gubuntext;
    /**
     * Instance of kisa created in onCreate. Every request body and reply in this class goes
     * through its sencrypt, sdecrypt or sdecryptutf methods, so it must exist before LectureGet is
     * called.
     */
    kisa shinc;
    /**
     * Lecturelist sizes this array to the number of q_list rows and fills each slot with an empty
     * string.
     */
    static String[] juans;
    /**
     * A single Toast reused by toastshow, so a new message replaces the visible one instead of
     * queueing another toast behind it.
     */
    Toast t = null;

    /**
     * Toast 메시지
     */
    public void toastshow(String msg) {
        // The first call creates the toast and later calls only swap its text. Rapid messages,
        // such as the 50-character warning that MyWatcher raises on each keystroke, therefore do
        // not pile up.
        if (t == null) {
            t = Toast.makeText(ResearchView2.this, msg, Toast.LENGTH_SHORT);
        } else {
            t.setText(msg);
        }
        // Gravity is reapplied on every call, centring the toast with a vertical offset of 100
        // pixels.
        t.setGravity(Gravity.CENTER, 0, 100);
        t.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, since every view lookup reads from
        // it.
        setContentView(R.layout.researchviewmain);
        // 패딩 정리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
                Insets newInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
                v.setPadding(newInsets.left, newInsets.top, newInsets.right, newInsets.bottom);
                return insets;
            });
        }

        // These views are stored in static fields, so each new onCreate overwrites the references
        // left by any earlier instance.
        backbutton = (Button) findViewById(R.id.backbutton);
        homebutton = (Button) findViewById(R.id.homebutton);
        mylistview = (ListView) findViewById(R.id.mlist);
        sendbtn = (Button) findViewById(R.id.sendbtn);
        maintext = (TextView) findViewById(R.id.maintext);
        contenttext = (TextView) findViewById(R.id.contenttext);
        contenttime = (TextView) findViewById(R.id.contenttime);
        gubuntext = (TextView) findViewById(R.id.gubuntext);

        // This title is replaced by the chword_str34 string when intent extras are present.
        maintext.setText("평가 상세");


        // Back closes the screen without sending; any choices made stay only in the in-memory
        // m_orders items.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts required questions that are still unanswered, and any nonzero total
                // blocks the post. Example: three questions with ITEM_GB values 1, 1 and 2 and
                // chkanswer values 4, 0 and 0 give a count of 1. The chmsg_str32 toast is then
                // shown and nothing is sent.
                int chkcount = 0;
                // m_orders is assigned only in Lecturelist, so nothing is sent until the
                // questions have loaded.
                if (m_orders == null || m_orders.isEmpty()) return;
                for (int i = 0; i < m_orders.size(); i++) {
                    LectureQFeed localgFeed = m_orders.get(i);
                    // This counts questions that have no box chosen. Items with ITEM_GB "2" are
                    // left out, so they are the only ones that may be sent without a choice.
                    if (localgFeed.getchkanswer() == 0 && !localgFeed.getITEM_GB().equals("2")) chkcount++;
                }
                if (chkcount != 0) toastshow(getText(R.string.chmsg_str32).toString());
                else {
                    // The button is disabled before sending so repeated taps do not post twice.
                    // The offline branch of LectureSend, onSuccess and onFailure turn it back on.
                    sendbtn.setEnabled(false);
                    LectureSend();
                }
            }
        });

        // shinc must be created before LectureGet runs below, since LectureGet passes its request
        // through it.
        shinc = new kisa();
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the ListView gets no adapter in this instance, so
        // the screen shows only the header and default title.
        if (bundle != null) {
            // Bundle.getString returns null for a missing key. String concatenation then shows the
            // text null in the header lines below.
            sunnum = bundle.getString("sunnum");
            sugang_sub_name = bundle.getString("p1");
            sugang_sub_code = bundle.getString("p2");
            sugang_class = bundle.getString("p3");
            contenttext.setText("과목명:" + sugang_sub_name);
            contenttime.setText("과목코드:" + sugang_sub_code);
            gubuntext.setText("분반:" + sugang_class);
            maintext.setText(getText(R.string.chword_str34));
            // Loading starts only after sunnum is set, because the later Lecturelist call reads
            // the static sunnum rather than the argument passed here.
            LectureGet(sunnum);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts every answer in m_orders in one request and, on an "Ok" reply, marks the lecture done
     * and closes the screen.
     */
    public void LectureSend() {
        // get_internet returns true when no connection is found, so this branch is the offline
        // case. get_internet has already shown the all_message2 toast, and this branch only
        // re-enables the button that the send listener disabled.
        if (get_internet()) {
            sendbtn.setEnabled(true);
        } else {
            // The endpoint name is appended to the base URL from the psurl string resource, the
            // same base LectureGet uses with a different endpoint.
            String psurl = getResources().getString(R.string.psurl) + "en_m_kwu_ae_10_save_test";
            JSONArray rep = null;
            JSONObject innerJSON = new JSONObject();

            // Every m_orders item becomes one JSON object under ae_10List, including ITEM_GB 2
            // items with no choice, so the whole questionnaire goes to the server in a single
            // post.
            try {
                rep = new JSONArray();

                for (int i = 0; i < m_orders.size(); i++) {
                    LectureQFeed lectureq = m_orders.get(i);
                    JSONObject jo = new JSONObject();
                    // The eighteen question fields are copied back unchanged from what LectureGet
                    // stored in q_list and Lecturelist read into each LectureQFeed.
                    jo.put("YY", lectureq.getYY());
                    jo.put("ORD", lectureq.getORD());
                    jo.put("HAKGI", lectureq.getHAKGI());
                    jo.put("JUNGONG_CODE", lectureq.getJUNGONG_CODE());
                    jo.put("CLASS_CODE", lectureq.getCLASS_CODE());
                    jo.put("ITEM_NO", lectureq.getITEM_NO());
                    jo.put("BUNBAN", lectureq.getBUNBAN());
                    jo.put("ITEM_PART", lectureq.getITEM_PART());
                    jo.put("ABL_NAME", lectureq.getABL_NAME());
                    jo.put("JUNGONG_NAME", lectureq.getJUNGONG_NAME());
                    jo.put("SUGANG_NAME", lectureq.getSUGANG_NAME());
                    jo.put("ITEM_GB", lectureq.getITEM_GB());
                    jo.put("CLASS_NAME", lectureq.getCLASS_NAME());
                    jo.put("Q_NAME", lectureq.getQ_NAME());
                    jo.put("ITEM_ISU", lectureq.getITEM_ISU());
                    jo.put("HAKBUN", lectureq.getHAKBUN());
                    jo.put("GWAMOKCODE", lectureq.getGWAMOKCODE());
                    jo.put("SEQ", lectureq.getSEQ());
                    // ITEM1_CHK is the 1-based position of the checked box as set by the check box
                    // listeners, or 0 when none was checked. With the five fixed choices of an
                    // ITEM_GB 1 question, picking the fourth box sends 4. ITEM2_CHK is the free
                    // text kept by MyWatcher, empty when nothing was typed.
                    jo.put("ITEM1_CHK", lectureq.getchkanswer());
                    jo.put("ITEM2_CHK", lectureq.getjuanswer());
                    // ISRT_ID is read from the static xidid field of Xidstory_main at the moment
                    // the payload is built.
                    jo.put("ISRT_ID", Xidstory_main.xidid);

                    rep.put(jo);
                }
                innerJSON.put("ae_10List", rep);
                Log.e("보낸값", innerJSON.toString());
            } catch (JSONException e) {
                Log.e("error12", e.getMessage());
            }

            // key stays empty if sencrypt throws, and the request is then posted with an empty
            // en_key.
            String key = "";
            try {
                key = shinc.sencrypt(innerJSON.toString());
            } catch (UnsupportedEncodingException e) {
                Log.e("error13", e.getMessage());
            }

            // The whole payload travels as one form parameter, en_key, the same shape LectureGet
            // uses for its request.
            RequestParams params = new RequestParams();
            params.put("en_key", key);

            AsyncHttpClient ahc = new AsyncHttpClient();

            // The user agent and cookie store are taken from static fields of Xidstory_main, so
            // this post carries the cookies held in that shared store.
            ahc.setUserAgent(Xidstory_main.useragentstr);
            ahc.setCookieStore(Xidstory_main.pscookiestore); // ps쿠키를 강제 싱환

            // The post is asynchronous, so LectureSend returns at once and the outcome is handled
            // only in the callbacks below.
            ahc.post(psurl, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The button is re-enabled as soon as any reply arrives, before the reply is
                    // checked, so a rejected send can be retried.
                    sendbtn.setEnabled(true);
                    String result = "";

                    // A null body leaves result empty.
                    if (responseBody != null) {
                        try {
                            // This reply is decoded with sdecrypt, while LectureGet decodes its
                            // reply with the sdecryptutf variant.
                            result = shinc.sdecrypt(new String(responseBody));
                        } catch (UnsupportedEncodingException e) {
                            Log.e("error13", e.getMessage());
                        }
                    }

                    // An empty result shows all_message1. The JSON parse below then fails on the
                    // empty string and is only logged, so the screen stays open.
                    if (result.equals("")) toastshow(getText(R.string.all_message1).toString());
                    Log.e("ps", result);
                    try {
                        JSONObject json = new JSONObject(result);
                        // The reply must carry a base object with an xmsg string. A missing key
                        // throws into the catch below, which logs it without a toast.
                        JSONObject json2 = json.getJSONObject("base");
                        String cs = json2.getString("xmsg");

                        // Ok is the only xmsg value that records completion and closes the screen.
                        if (cs.equals("Ok")) {
                            // openOrCreateDatabase opens the app's xid_menu database, creating it
                            // if absent. The Lecture_list row keyed by sunnum then gets
                            // ANSWER_COMPLETE set to 1.
                            SQLiteDatabase CreateDB = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);

                            CreateDB.execSQL("update Lecture_list set ANSWER_COMPLETE='1' where sun=?;",
                                    new Object[]{String.valueOf(sunnum)});
                            CreateDB.close();
                            // finish runs only after the update and close, so the completion flag
                            // is written before the activity goes away.
                            finish();
                        } else if (cs.equals("Http403")) {
                            toastshow("강의평가 입력 기간이 아닙니다");
                        } else {
                            toastshow(getText(R.string.all_message1).toString());
                        }
                    } catch (JSONException e) {
                        Log.e("shin", e.getMessage());
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable exception) {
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

    /**
     * Fetches the question set for one Lecture_list row and caches it locally. It reads that row's
     * year, semester, student id, ABL_TYPE, subject code and class, and posts them as the en_key
     * parameter. On an Ok reply it rebuilds q_list and exampleList and then calls Lecturelist. A
     * failed request is only logged, so the list then stays empty.
     */
    public void LectureGet(String sun) {
        String surl = getResources().getString(R.string.psurl) + "en_m_kwu_ae_10_question";
        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();

        try {

            // If no row matches sun, json stays empty and the request is still sent as an empty
            // object.
            SQLiteDatabase CreateDB = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
            Cursor c = CreateDB.rawQuery("select SUGANG_YEAR,SUGANG_SEMESTER,SUGANG_STUDENT_ID,ABL_TYPE,SUGANG_CODE,SUGANG_CLASS from " +
                    "Lecture_list where sun=?", new String[]{String.valueOf(sun)});
            // moveToFirst runs before the count check, but every column read is guarded by that
            // check.
            c.moveToFirst();
            if (c.getCount() > 0) {
                // The column order in the select fixes these indices, from 0 for SUGANG_YEAR to 5
                // for SUGANG_CLASS. Adding a column to the select list means renumbering these
                // reads.
                json.put("SUGANG_YEAR", c.getString(0));
                json.put("SUGANG_SEMESTER", c.getString(1));
                json.put("SUGANG_STUDENT_ID", c.getString(2));
                json.put("ABL_TYPE", c.getString(3));
                json.put("SUGANG_CODE", c.getString(4));
                json.put("SUGANG_CLASS", c.getString(5));
            }

            // The cursor and database are closed before the network call. The reply is handled
            // later in a callback that opens the database again.
            c.close();
            CreateDB.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String str = "";

        try {
            // If sencrypt throws, str stays empty and is still posted.
            str = shinc.sencrypt(json.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put("en_key", str);
        Log.e("보낸값", json.toString());

        AsyncHttpClient ahc = new AsyncHttpClient();

        // The cookie store and user agent are shared from Xidstory_main as in LectureSend. This
        // request also waits up to 25000 ms, that is 25 seconds, before timing out.
        ahc.setCookieStore(Xidstory_main.pscookiestore); // ps쿠키를 강제 싱환
        ahc.setTimeout(25000);
        Log.e("surl", surl);
        ahc.setUserAgent(Xidstory_main.useragentstr);
        ahc.post(surl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.e("lecturecnt2", "2");
                String result = "";

                if (responseBody != null) {
                    try {
                        // The question reply is decoded with the sdecryptutf variant.
                        result = shinc.sdecryptutf(new String(responseBody));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // An empty reply shows the generic message prefixed by "7 - ". The JSON parse
                // below then fails and is only logged.
                if (result.equals("")) toastshow("7 - " + getText(R.string.all_message1).toString());
                try {
                    Log.e("받은값zzzzz:", result);
                    JSONObject json = new JSONObject(result);
                    JSONObject json2 = json.getJSONObject("base");
                    String cs = json2.getString("xmsg").toString();
                    // Only an Ok xmsg loads questions. Any other value is dropped without a
                    // message and Lecturelist is not called.
                    if (cs.equals("Ok")) {
                        JSONObject json3 = json.getJSONObject("result");
                        if (json3 == null) {
                            return;
                        }
                        // ae_10_question holds one object per question. Every key read below must
                        // exist in each object, otherwise getString throws and the catch at the
                        // end only logs it.
                        JSONArray json_array = json3.getJSONArray("ae_10_question");
                        SQLiteDatabase CreateDB = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
                        // Both tables are dropped and recreated on every load, so they only ever
                        // hold the question set of the most recently fetched lecture. These
                        // statements run before the transaction begins.
                        CreateDB.execSQL("drop table if exists q_list");
                        CreateDB.execSQL("create table if not exists q_list(sun INTEGER PRIMARY KEY AUTOINCREMENT,YY TEXT,ORD " +
                                "TEXT,HAKGI TEXT,JUNGONG_CODE TEXT,CLASS_CODE TEXT,ITEM_NO TEXT,BUNBAN TEXT,ITEM_PART TEXT," +
                                "ABL_NAME TEXT,JUNGONG_NAME TEXT,SUGANG_NAME TEXT,ITEM_GB TEXT,CLASS_NAME TEXT," +
                                "Q_NAME TEXT,ITEM_ISU TEXT,HAKBUN TEXT,GWAMOKCODE TEXT,SEQ TEXT);");

                        CreateDB.execSQL("drop table if exists exampleList");
                        // exampleList holds the answer choices that Lecturelist attaches to each
                        // question, matched on mresearch_num and mquestion_num.
                        CreateDB.execSQL("create table if not exists exampleList(sun INTEGER PRIMARY KEY AUTOINCREMENT,mresearch_num TEXT,mquestion_num TEXT,ex_num TEXT,example TEXT,ex_memo TEXT,question_num TEXT,is_stop TEXT);");
                        // The inserts run inside one transaction and are committed together by
                        // setTransactionSuccessful and endTransaction below.
                        CreateDB.beginTransaction();
                        if (json_array.length() > 0) {
                            for (int i = 0; i < json_array.length(); i++) {
                                // ITEM_GB decides whether fixed choices are added. ORD becomes
                                // mquestion_num, the key Lecturelist later uses to find this
                                // question's choices.
                                String its_yn_flag = json_array.getJSONObject(i).getString("ITEM_GB");
                                String ord = json_array.getJSONObject(i).getString("ORD");
                                // The eighteen placeholders follow the column order of the create
                                // statement. That is also the order Lecturelist reads back by
                                // index, from 1 to 18.
                                String wtquery = "insert into q_list(YY,ORD,HAKGI,JUNGONG_CODE,CLASS_CODE,ITEM_NO,BUNBAN,ITEM_PART,ABL_NAME,JUNGONG_NAME,SUGANG_NAME,ITEM_GB,CLASS_NAME,Q_NAME,ITEM_ISU,HAKBUN,GWAMOKCODE,SEQ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                                Log.e("qqqq", wtquery);
                                CreateDB.execSQL(wtquery, new Object[]{
                                        json_array.getJSONObject(i).getString("YY"),
                                        json_array.getJSONObject(i).getString("ORD"),
                                        json_array.getJSONObject(i).getString("HAKGI"),
                                        json_array.getJSONObject(i).getString("JUNGONG_CODE"),
                                        json_array.getJSONObject(i).getString("CLASS_CODE"),
                                        json_array.getJSONObject(i).getString("ITEM_NO"),
                                        json_array.getJSONObject(i).getString("BUNBAN"),
                                        json_array.getJSONObject(i).getString("ITEM_PART"),
                                        json_array.getJSONObject(i).getString("ABL_NAME"),
                                        json_array.getJSONObject(i).getString("JUNGONG_NAME"),
                                        json_array.getJSONObject(i).getString("SUGANG_NAME"),
                                        json_array.getJSONObject(i).getString("ITEM_GB"),
                                        json_array.getJSONObject(i).getString("CLASS_NAME"),
                                        json_array.getJSONObject(i).getString("Q_NAME"),
                                        json_array.getJSONObject(i).getString("ITEM_ISU"),
                                        json_array.getJSONObject(i).getString("HAKBUN"),
                                        json_array.getJSONObject(i).getString("GWAMOKCODE"),
                                        json_array.getJSONObject(i).getString("SEQ")});

                                // Only ITEM_GB 1 questions get choices: five rows with ex_num 1 to
                                // 5 and fixed bilingual labels ranging from strongly disagree to
                                // strongly agree. Any other ITEM_GB, such as 2, gets no
                                // exampleList rows, so its answer list is empty. The two bound
                                // values are the lecture key and this question's ORD, and the
                                // other columns are constants, with ex_memo set to the text null
                                // rather than SQL NULL.
                                if (its_yn_flag.equals("1")) {
                                    String wtquery2 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?"
                                            + ",'1','매우 그렇지 않다(Stringly disagree)','null','0','0');";

                                    // For example, sun 12 and ORD 3 produce five rows keyed on
                                    // mresearch_num 12 and mquestion_num 3, with ex_num 1 through
                                    // 5.
                                    CreateDB.execSQL(wtquery2, new Object[]{String.valueOf(sun), ord});

                                    String wtquery3 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?"
                                            + ",'2','그렇지 않다(Disagree)','null','0','0');";
                                    CreateDB.execSQL(wtquery3, new Object[]{String.valueOf(sun), ord});

                                    String wtquery4 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?"
                                            + ",'3','보통이다(Neutral)','null','0','0');";
                                    CreateDB.execSQL(wtquery4, new Object[]{String.valueOf(sun), ord});

                                    String wtquery5 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?"
                                            + ",'4','그렇다(Agree)','null','0','0');";
                                    CreateDB.execSQL(wtquery5, new Object[]{String.valueOf(sun), ord});

                                    String wtquery6 = "insert into exampleList(mresearch_num,mquestion_num,ex_num,example,ex_memo,question_num,is_stop) values(?,?"
                                            + ",'5','매우 그렇다(Strongly agree)','null','0','0');";
                                    CreateDB.execSQL(wtquery6, new Object[]{String.valueOf(sun), ord});
                                }
                            }
                        }
                        // Marking success before endTransaction commits the inserts. The database
                        // is then closed so Lecturelist can open its own connection.
                        CreateDB.setTransactionSuccessful();
                        CreateDB.endTransaction();
                        CreateDB.close();

                        // Lecturelist runs after the commit, so it reads the freshly written
                        // tables.
                        Lecturelist();
                    }
                } catch (JSONException e) {
                    Log.e("shin", e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable exception) {
                Log.e("lecturecnterr", "error");
            }
        });

    }

    /**
     * Rebuilds m_orders from the cached tables and binds it to the list. Each q_list row becomes a
     * LectureQFeed whose answer list holds that question's exampleList rows. A new FeedAdapter
     * replaces whatever adapter the ListView had. Because every LectureQFeed is new, any earlier
     * choices and typed text are reset.
     */
    public void Lecturelist() {
        SQLiteDatabase CreateDB = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);

        // A fresh list is created on every call, so objects held by an earlier adapter are no
        // longer the ones LectureSend reads.
        m_orders = new ArrayList<LectureQFeed>(1);
        m_orders.clear();

        // Casting ORD to integer sorts numerically. ORD values 2, 10 and 1 come out as 1, 2, 10
        // rather than the text order 1, 10, 2.
        Cursor c = CreateDB.rawQuery("select * from q_list  order by CAST(ORD as INTEGER)", null);

        c.moveToFirst();
        Log.e("count", Integer.toString(c.getCount()));
        juans = new String[c.getCount()];
        if (c.getCount() > 0) {
            // The loop advances the cursor with moveToNext and runs exactly getCount times, so it
            // stops at the last row.
            for (int i = 0; i < c.getCount(); i++) {

                ArrayList<ResearchAFeed> arf = new ArrayList<ResearchAFeed>(1);
                juans[i] = "";
                // Choices are matched on the static sunnum and on column 2 of q_list, which is
                // ORD, mirroring the pair LectureGet wrote. ex_num is cast so that ex_num 10 would
                // sort after 9.
                Cursor c2 = CreateDB.rawQuery("select * from exampleList where mresearch_num=?  and  mquestion_num=? order by  CAST(ex_num as INTEGER) ",
                        new String[]{String.valueOf(sunnum), String.valueOf(c.getString(2))});
                c2.moveToFirst();

                if (c2.getCount() > 0) {
                    for (int i2 = 0; i2 < c2.getCount(); i2++) {

                        // ResearchAFeed receives mresearch_num, mquestion_num twice, then ex_num,
                        // example, ex_memo and question_num. getaanswer therefore returns the
                        // example label that FeedAdapter shows beside each box. is_stop in column
                        // 7 is not read.
                        arf.add(new ResearchAFeed(c2.getString(1), c2.getString(2), c2.getString(2), c2.getString(3), c2.getString(4), c2.getString(5), c2.getString(6)));
                        c2.moveToNext();
                    }
                }

                Log.e("chk", c.getString(5) + ":" + c.getString(6));
                // Columns 1 to 18 map in order to YY through SEQ, and column 0, the autoincrement
                // sun, is skipped. The new item starts with chkanswer 0 and an empty juanswer.
                LectureQFeed localLectureQFeed = new LectureQFeed(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13), c.getString(14), c.getString(15), c.getString(16), c.getString(17), c.getString(18), arf);
                m_orders.add(localLectureQFeed);


                c.moveToNext();
            }
        }
        // The database closes before the adapter is built, since the feeds hold plain strings read
        // from the cursors.
        CreateDB.close();

        // The adapter gets the application context and the researchview layout id, but rows come
        // from FeedAdapter.getView, which inflates researchview3 itself.
        m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchview, m_orders);
        mylistview.setDividerHeight(1);
        mylistview.setAdapter(m_adapter);
        m_adapter.notifyDataSetChanged();
    }

    /**
     * Callers treat true as offline. It returns true, after showing all_message2, only when
     * neither mobile nor Wi-Fi reports CONNECTED, and false otherwise.
     */
    public boolean get_internet() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // The mobile NetworkInfo and its state are null-checked before use. Any exception,
            // including a missing Wi-Fi NetworkInfo, is caught below and reported as false.
            if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) && (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null)) {
                // Example: mobile DISCONNECTED and Wi-Fi CONNECTED make the second operand true,
                // so the method returns false and sending goes ahead.
                if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                    return false;
                } else {
                    toastshow(getText(R.string.all_message2).toString());
                    return true;
                }
            } else {
                // Without mobile info, only the Wi-Fi state decides.
                if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                    return false;
                } else {
                    toastshow(getText(R.string.all_message2).toString());
                    return true;
                }
            }
        } catch (Exception e) {
            // Exceptions fall back to false, so a failed check lets LectureSend attempt the post
            // anyway.
            return false;
        }
    }


    /**
     * One question as loaded from q_list, plus the user's answer state. The eighteen string fields
     * are copied unchanged into the LectureSend payload, and answer holds the choices FeedAdapter
     * shows. chkanswer is the 1-based position of the checked box, or 0 for none. juanswer is the
     * free text that MyWatcher writes into the field directly.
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
        /**
         * Question kind as this class compares it. Value 1 gets five fixed choices in LectureGet,
         * while value 2 shows the eleventh row in FeedAdapter and may be sent unanswered.
         */
        private String ITEM_GB;
        private String CLASS_NAME;
        private String Q_NAME;
        private String ITEM_ISU;
        private String HAKBUN;
        private String GWAMOKCODE;
        private String SEQ;
        private ArrayList<ResearchAFeed> answer;
        /**
         * Stays 0 until a box is checked, after which each listener in FeedAdapter writes its own
         * position from 1 to 11.
         */
        private int chkanswer;
        /**
         * Read and written directly by MyWatcher and FeedAdapter as well as through the accessors,
         * which the enclosing class allows for private fields of inner classes.
         */
        private String juanswer;

        /**
         * Arguments follow the q_list column order. chkanswer and juanswer always start empty, so
         * a rebuilt item never carries over an earlier answer.
         */
        public LectureQFeed(String YY, String ORD, String HAKGI, String JUNGONG_CODE, String CLASS_CODE, String ITEM_NO, String BUNBAN, String ITEM_PART, String ABL_NAME, String JUNGONG_NAME,
                            String SUGANG_NAME, String ITEM_GB, String CLASS_NAME, String Q_NAME, String ITEM_ISU, String HAKBUN, String GWAMOKCODE, String SEQ, ArrayList<ResearchAFeed> answer) {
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
         * Returns the list reference passed in. FeedAdapter reads its size to decide how many
         * choice rows to show.
         */
        public ArrayList<ResearchAFeed> getanswer() {
            return answer;
        }

        /**
         * The send listener counts items where this is 0 and ITEM_GB is not 2.
         */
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

        /**
         * Replaces the list reference itself.
         */
        public void setnanswer(ArrayList<ResearchAFeed> mStringArray) {
            this.answer = mStringArray;
        }

        /**
         * No range check is made here. When rebinding a row, FeedAdapter restores only values 1 to
         * 10.
         */
        public void setchkanswer(int chkanswer) {
            this.chkanswer = chkanswer;
        }

        public void setjuanswer(String juanswer) {
            this.juanswer = juanswer;
        }
    }

    /**
     * Question holder with its own answer list, a minimum and maximum choice count, a text field
     * and a time pair. Its answer state starts at 0 and empty, as in LectureQFeed.
     */
    class ResearchQFeed {
        private String researchnum;
        private String questionnum;
        private String question;
        private String etc;
        private String etc_question;
        private ArrayList<ResearchAFeed> answer;
        /**
         * chk_min and chk_max are stored as given, and nothing in this class checks chkanswer
         * against them.
         */
        private int chk_min;
        private int chk_max;
        private String gutext;
        private int chkanswer;
        private String juanswer;
        private String seq;
        private String qutime;
        private String qutime_nm;

        public ResearchQFeed(String researchnum, String questionnum, String question,
                             String etc, String etc_question, ArrayList<ResearchAFeed> answer,
                             int chk_min, int chk_max, String gutext, String seq, String qutime, String qutime_nm) {
            this.researchnum = researchnum;
            this.questionnum = questionnum;
            this.question = question;
            this.etc = etc;
            this.etc_question = etc_question;
            this.answer = answer;
            this.chk_min = chk_min;
            this.chk_max = chk_max;
            this.gutext = gutext;
            // chkanswer and juanswer are not constructor arguments and always start at 0 and
            // empty.
            this.chkanswer = 0;
            this.juanswer = "";
            this.seq = seq;
            this.qutime = qutime;
            this.qutime_nm = qutime_nm;
        }

        public String getresearchnum() {
            return researchnum;
        }

        public String getquestionnum() {
            return questionnum;
        }

        public String getquestion() {
            return question;
        }

        public String getetc() {
            return etc;
        }

        public String getetc_question() {
            return etc_question;
        }

        public ArrayList<ResearchAFeed> getanswer() {
            return answer;
        }

        public int getchk_min() {
            return chk_min;
        }

        public int getchk_max() {
            return chk_max;
        }

        public int getchkanswer() {
            return chkanswer;
        }

        public String getjuanswer() {
            return juanswer;
        }

        public String getgutext() {
            return gutext;
        }

        public String getseq() {
            return seq;
        }

        public String getqutime() {
            return qutime;
        }

        public String getqutime_nm() {
            return qutime_nm;
        }

        public void setresearchnum(String researchnum) {
            this.researchnum = researchnum;
        }

        public void setquestionnum(String questionnum) {
            this.questionnum = questionnum;
        }

        public void setquestion(String question) {
            this.question = question;
        }

        public void setetc(String etc) {
            this.etc = etc;
        }

        public void setetc_question(String etc_question) {
            this.etc_question = etc_question;
        }

        public void setnanswer(ArrayList<ResearchAFeed> mStringArray) {
            this.answer = mStringArray;
        }

        public void setchk_min(int chk_min) {
            this.chk_min = chk_min;
        }

        public void setchk_max(int chk_max) {
            this.chk_max = chk_max;
        }

        public void setchkanswer(int chkanswer) {
            this.chkanswer = chkanswer;
        }

        public void setjuanswer(String juanswer) {
            this.juanswer = juanswer;
        }

        public void setgutext(String gutext) {
            this.gutext = gutext;
        }

        public void setseq(String seq) {
            this.seq = seq;
        }

        public void setqutime(String qutime) {
            this.qutime = qutime;
        }

        public void setqutime_nm(String qutime_nm) {
            this.qutime_nm = qutime_nm;
        }
    }

    /**
     * One answer choice. Lecturelist fills it from an exampleList row: researchnum and questionnum
     * from mresearch_num and mquestion_num, qcountnnum also from mquestion_num, answernum from
     * ex_num, answer from the example label, antapex from ex_memo and result_count from
     * question_num.
     */
    class ResearchAFeed {
        private String researchnum;
        private String questionnum;
        private String qcountnnum;
        private String answernum;
        private String answer;
        private String antapex;
        private String result_count;

        public ResearchAFeed(String researchnum, String questionnum,
                             String qcountnnum, String answernum, String answer,
                             String antapex, String result_count) {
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

        /**
         * Returns the label text that FeedAdapter writes into each choice row.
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
     * Binds each LectureQFeed to a row holding up to eleven check box rows and a text field.
     * Because rows are recycled, getView resets every colour, check and visibility before applying
     * the current item. It also rebinds the check box listeners to the current item on every call,
     * so a tap writes to the item now shown rather than the one the row last held.
     */
    private class FeedAdapter extends ArrayAdapter<LectureQFeed> {
        /**
         * The same list object as m_orders at construction time.
         */
        private ArrayList<LectureQFeed> items;

        public FeedAdapter(Context context, int textViewResourceId,
                           ArrayList<LectureQFeed> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is a recycled row that may still show another question's state, which is
            // why everything below is reset.
            View v = convertView;
            TextView tt = null;
            EditText text = null;

            final LectureQFeed rqFeed = items.get(position);
            // A text watcher is attached only when a row is first inflated. Later binds reuse it,
            // and it finds the current item through the EditText tag rather than holding one.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // researchview3 is inflated with a null parent, so the inflater does not apply the
                // root's layout parameters from the XML.
                v = vi.inflate(R.layout.researchview3, null);

                text = (EditText) v.findViewById(R.id.exe11);
                MyWatcher mywatcher = new MyWatcher(text);
                text.addTextChangedListener(mywatcher);

            }
            if (rqFeed != null) {
                tt = (TextView) v.findViewById(R.id.question);
                // The question line is the ORD number, a dot and the question name; ORD 3 gives
                // "3." followed by the name.
                tt.setText(rqFeed.getORD() + "." + rqFeed.getQ_NAME());
                text = (EditText) v.findViewById(R.id.exe11);
                // The tag must be set before setText. setText fires MyWatcher, which reads the
                // tag, so setting the text first would copy it into the item the row showed
                // before.
                text.setTag(rqFeed);
                // juanswer is read directly. An empty value clears leftover text from the recycled
                // row.
                text.setText(rqFeed.juanswer);

                // The eleven choice rows exl1 to exl11, their check boxes secheck1 to secheck11
                // and their labels idtext1 to idtext11 share one position number. That number is
                // what the listeners store in chkanswer.
                LinearLayout question1 = (LinearLayout) v.findViewById(R.id.exl1);
                LinearLayout question2 = (LinearLayout) v.findViewById(R.id.exl2);
                LinearLayout layout3 = (LinearLayout) v.findViewById(R.id.exl3);
                LinearLayout layout4 = (LinearLayout) v.findViewById(R.id.exl4);
                LinearLayout question5 = (LinearLayout) v.findViewById(R.id.exl5);
                LinearLayout question6 = (LinearLayout) v.findViewById(R.id.exl6);
                LinearLayout question7 = (LinearLayout) v.findViewById(R.id.exl7);
                LinearLayout question8 = (LinearLayout) v.findViewById(R.id.exl8);
                LinearLayout question9 = (LinearLayout) v.findViewById(R.id.exl9);
                LinearLayout question10 = (LinearLayout) v.findViewById(R.id.exl10);
                LinearLayout question11 = (LinearLayout) v.findViewById(R.id.exl11);

                // sai002 to sai011 are shown in step with the choice rows: when n choices are
                // visible, so are sai2 through sain.
                LinearLayout sai2 = (LinearLayout) v.findViewById(R.id.sai002);
                LinearLayout sai3 = (LinearLayout) v.findViewById(R.id.sai003);
                LinearLayout sai4 = (LinearLayout) v.findViewById(R.id.sai004);
                LinearLayout sai5 = (LinearLayout) v.findViewById(R.id.sai005);
                LinearLayout sai6 = (LinearLayout) v.findViewById(R.id.sai006);
                LinearLayout sai7 = (LinearLayout) v.findViewById(R.id.sai007);
                LinearLayout sai8 = (LinearLayout) v.findViewById(R.id.sai008);
                LinearLayout sai9 = (LinearLayout) v.findViewById(R.id.sai009);
                LinearLayout sai10 = (LinearLayout) v.findViewById(R.id.sai010);
                LinearLayout sai11 = (LinearLayout) v.findViewById(R.id.sai011);

                CheckBox secheck1_1 = (CheckBox) v.findViewById(R.id.secheck1);
                CheckBox secheck2_2 = (CheckBox) v.findViewById(R.id.secheck2);
                CheckBox secheck3_3 = (CheckBox) v.findViewById(R.id.secheck3);
                CheckBox secheck4 = (CheckBox) v.findViewById(R.id.secheck4);
                CheckBox secheck5 = (CheckBox) v.findViewById(R.id.secheck5);
                CheckBox secheck6 = (CheckBox) v.findViewById(R.id.secheck6);
                CheckBox secheck7 = (CheckBox) v.findViewById(R.id.secheck7);
                CheckBox secheck8 = (CheckBox) v.findViewById(R.id.secheck8);
                CheckBox secheck9 = (CheckBox) v.findViewById(R.id.secheck9);
                CheckBox secheck10 = (CheckBox) v.findViewById(R.id.secheck10);
                CheckBox secheck11 = (CheckBox) v.findViewById(R.id.secheck11);

                TextView tvtext1 = (TextView) v.findViewById(R.id.idtext1);
                TextView tvtext2_1 = (TextView) v.findViewById(R.id.idtext2);
                TextView tvtext3_1 = (TextView) v.findViewById(R.id.idtext3);
                TextView tvtext4_1 = (TextView) v.findViewById(R.id.idtext4);
                TextView tvtext5_1 = (TextView) v.findViewById(R.id.idtext5);
                TextView tvtext6_1 = (TextView) v.findViewById(R.id.idtext6);
                TextView tvtext7_1 = (TextView) v.findViewById(R.id.idtext7);
                TextView tvtext8_1 = (TextView) v.findViewById(R.id.idtext8);
                TextView tvtext9_1 = (TextView) v.findViewById(R.id.idtext9);
                TextView tvtext10_1 = (TextView) v.findViewById(R.id.idtext10);
                TextView tvtext11_1_1 = (TextView) v.findViewById(R.id.idtext11);

                // Resets the row to the unselected look before the current item's state is
                // applied. All labels get black text on the F3F4F6 background, all boxes are
                // unchecked, and every row and separator is hidden.
                tvtext1.setTextColor(Color.parseColor("#000000"));
                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));
                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                // On a recycled row, unchecking a box still reaches the listener from the previous
                // bind. Those listeners act only when a box becomes checked, so this changes no
                // item's chkanswer.
                secheck1_1.setChecked(false);
                secheck2_2.setChecked(false);
                secheck3_3.setChecked(false);
                secheck4.setChecked(false);
                secheck5.setChecked(false);
                secheck6.setChecked(false);
                secheck7.setChecked(false);
                secheck8.setChecked(false);
                secheck9.setChecked(false);
                secheck10.setChecked(false);
                secheck11.setChecked(false);

                question1.setVisibility(View.GONE);
                question2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                question5.setVisibility(View.GONE);
                question6.setVisibility(View.GONE);
                question7.setVisibility(View.GONE);
                question8.setVisibility(View.GONE);
                question9.setVisibility(View.GONE);
                question10.setVisibility(View.GONE);
                question11.setVisibility(View.GONE);

                sai2.setVisibility(View.GONE);
                sai3.setVisibility(View.GONE);
                sai4.setVisibility(View.GONE);
                sai5.setVisibility(View.GONE);
                sai6.setVisibility(View.GONE);
                sai7.setVisibility(View.GONE);
                sai8.setVisibility(View.GONE);
                sai9.setVisibility(View.GONE);
                sai10.setVisibility(View.GONE);
                sai11.setVisibility(View.GONE);

                // Each of the eleven listeners follows one pattern. When its box becomes checked,
                // it unchecks the other ten, stores its own position in the captured rqFeed,
                // highlights its row with the 1DAADD background and white text, and returns the
                // other rows to the unselected look. Any other box that was checked then fires its
                // listener with false, which is ignored. A box becoming unchecked does nothing, so
                // chkanswer keeps its last value.
                secheck1_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        // The id test always matches, since this listener is attached only to
                        // secheck1.
                        if (btn.getId() == R.id.secheck1) {
                            if (ischeck) {
                                secheck2_2.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                // Stores position 1, which LectureSend sends as ITEM1_CHK.
                                rqFeed.setchkanswer(1);
                                question1.setBackgroundColor(Color.parseColor("#1DAADD"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));


                                tvtext1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });

                // Same pattern for the second box, storing 2 and highlighting question2.
                secheck2_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck2) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);

                                rqFeed.setchkanswer(2);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#1DAADD"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));
                            }
                        }
                    }
                });

                // Third box, storing 3; its row and label are layout3 and tvtext3_1.
                secheck3_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck3) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck2_2.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);

                                rqFeed.setchkanswer(3);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#1DAADD"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });
                // Fourth box, storing 4; its row and label are layout4 and tvtext4_1.
                secheck4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck4) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck2_2.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);

                                rqFeed.setchkanswer(4);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#1DAADD"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });
                // Fifth box, storing 5, the last of the fixed choices that LectureGet creates for
                // ITEM_GB 1.
                secheck5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck5) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck2_2.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                rqFeed.setchkanswer(5);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#1DAADD"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });
                // Sixth box, storing 6; its row is visible only for items with six or more
                // choices.
                secheck6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck6) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck2_2.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                rqFeed.setchkanswer(6);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#1DAADD"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });
                // Seventh box, storing 7 and highlighting question7.
                secheck7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck7) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck2_2.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                rqFeed.setchkanswer(7);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#1DAADD"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });
                // Eighth box, storing 8 and highlighting question8.
                secheck8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck8) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck2_2.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                rqFeed.setchkanswer(8);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#1DAADD"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });
                // Ninth box, storing 9 and highlighting question9.
                secheck9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck9) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck2_2.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck10.setChecked(false);
                                secheck11.setChecked(false);
                                rqFeed.setchkanswer(9);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#1DAADD"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });
                // Tenth box, storing 10, the highest position that the size switch below can show
                // and that the restore switch can recheck.
                secheck10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck10) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck2_2.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck11.setChecked(false);
                                rqFeed.setchkanswer(10);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#1DAADD"));
                                question11.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#ffffff"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });
                // Eleventh box, storing 11. Its row question11 is shown according to ITEM_GB, not
                // the size of the answer list.
                secheck11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean ischeck) {
                        if (btn.getId() == R.id.secheck11) {
                            if (ischeck) {
                                secheck1_1.setChecked(false);
                                secheck2_2.setChecked(false);
                                secheck3_3.setChecked(false);
                                secheck4.setChecked(false);
                                secheck5.setChecked(false);
                                secheck6.setChecked(false);
                                secheck7.setChecked(false);
                                secheck8.setChecked(false);
                                secheck9.setChecked(false);
                                secheck10.setChecked(false);
                                rqFeed.setchkanswer(11);

                                question1.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question2.setBackgroundColor(Color.parseColor("#F3F4F6"));

                                layout3.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                layout4.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question5.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question6.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question7.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question8.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question9.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question10.setBackgroundColor(Color.parseColor("#F3F4F6"));
                                question11.setBackgroundColor(Color.parseColor("#1DAADD"));

                                tvtext1.setTextColor(Color.parseColor("#000000"));
                                tvtext2_1.setTextColor(Color.parseColor("#000000"));
                                tvtext3_1.setTextColor(Color.parseColor("#000000"));
                                tvtext4_1.setTextColor(Color.parseColor("#000000"));
                                tvtext5_1.setTextColor(Color.parseColor("#000000"));
                                tvtext6_1.setTextColor(Color.parseColor("#000000"));
                                tvtext7_1.setTextColor(Color.parseColor("#000000"));
                                tvtext8_1.setTextColor(Color.parseColor("#000000"));
                                tvtext9_1.setTextColor(Color.parseColor("#000000"));
                                tvtext10_1.setTextColor(Color.parseColor("#000000"));
                                tvtext11_1_1.setTextColor(Color.parseColor("#ffffff"));

                            }
                        }
                    }
                });

                // The number of choices decides how many rows appear, each labelled in order from
                // the answer list. Example: an ITEM_GB 1 item has five choices, so rows 1 to 5 and
                // separators sai2 to sai5 become visible. More than ten choices match no case and
                // leave every choice row hidden.
                ArrayList<ResearchAFeed> rfFeed = rqFeed.getanswer();
                switch (rfFeed.size()) {
                    // Case 0 shows question11, but the ITEM_GB check after the switch sets that
                    // row's visibility again in every case.
                    case 0:
                        question11.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        break;
                    case 2:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        question2.setVisibility(View.VISIBLE);
                        tvtext2_1.setText(rfFeed.get(1).getaanswer());

                        sai2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        question2.setVisibility(View.VISIBLE);
                        tvtext2_1.setText(rfFeed.get(1).getaanswer());
                        layout3.setVisibility(View.VISIBLE);
                        tvtext3_1.setText(rfFeed.get(2).getaanswer());

                        sai2.setVisibility(View.VISIBLE);
                        sai3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        question2.setVisibility(View.VISIBLE);
                        tvtext2_1.setText(rfFeed.get(1).getaanswer());
                        layout3.setVisibility(View.VISIBLE);
                        tvtext3_1.setText(rfFeed.get(2).getaanswer());
                        layout4.setVisibility(View.VISIBLE);
                        tvtext4_1.setText(rfFeed.get(3).getaanswer());


                        sai2.setVisibility(View.VISIBLE);
                        sai3.setVisibility(View.VISIBLE);
                        sai4.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        question2.setVisibility(View.VISIBLE);
                        tvtext2_1.setText(rfFeed.get(1).getaanswer());
                        layout3.setVisibility(View.VISIBLE);
                        tvtext3_1.setText(rfFeed.get(2).getaanswer());
                        layout4.setVisibility(View.VISIBLE);
                        tvtext4_1.setText(rfFeed.get(3).getaanswer());
                        question5.setVisibility(View.VISIBLE);
                        tvtext5_1.setText(rfFeed.get(4).getaanswer());

                        sai2.setVisibility(View.VISIBLE);
                        sai3.setVisibility(View.VISIBLE);
                        sai4.setVisibility(View.VISIBLE);
                        sai5.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        question2.setVisibility(View.VISIBLE);
                        tvtext2_1.setText(rfFeed.get(1).getaanswer());
                        layout3.setVisibility(View.VISIBLE);
                        tvtext3_1.setText(rfFeed.get(2).getaanswer());
                        layout4.setVisibility(View.VISIBLE);
                        tvtext4_1.setText(rfFeed.get(3).getaanswer());
                        question5.setVisibility(View.VISIBLE);
                        tvtext5_1.setText(rfFeed.get(4).getaanswer());
                        question6.setVisibility(View.VISIBLE);
                        tvtext6_1.setText(rfFeed.get(5).getaanswer());
                        sai2.setVisibility(View.VISIBLE);
                        sai3.setVisibility(View.VISIBLE);
                        sai4.setVisibility(View.VISIBLE);
                        sai5.setVisibility(View.VISIBLE);
                        sai6.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        question2.setVisibility(View.VISIBLE);
                        tvtext2_1.setText(rfFeed.get(1).getaanswer());
                        layout3.setVisibility(View.VISIBLE);
                        tvtext3_1.setText(rfFeed.get(2).getaanswer());
                        layout4.setVisibility(View.VISIBLE);
                        tvtext4_1.setText(rfFeed.get(3).getaanswer());
                        question5.setVisibility(View.VISIBLE);
                        tvtext5_1.setText(rfFeed.get(4).getaanswer());
                        question6.setVisibility(View.VISIBLE);
                        tvtext6_1.setText(rfFeed.get(5).getaanswer());
                        question7.setVisibility(View.VISIBLE);
                        tvtext7_1.setText(rfFeed.get(6).getaanswer());

                        sai2.setVisibility(View.VISIBLE);
                        sai3.setVisibility(View.VISIBLE);
                        sai4.setVisibility(View.VISIBLE);
                        sai5.setVisibility(View.VISIBLE);
                        sai6.setVisibility(View.VISIBLE);
                        sai7.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        question2.setVisibility(View.VISIBLE);
                        tvtext2_1.setText(rfFeed.get(1).getaanswer());
                        layout3.setVisibility(View.VISIBLE);
                        tvtext3_1.setText(rfFeed.get(2).getaanswer());
                        layout4.setVisibility(View.VISIBLE);
                        tvtext4_1.setText(rfFeed.get(3).getaanswer());
                        question5.setVisibility(View.VISIBLE);
                        tvtext5_1.setText(rfFeed.get(4).getaanswer());
                        question6.setVisibility(View.VISIBLE);
                        tvtext6_1.setText(rfFeed.get(5).getaanswer());
                        question7.setVisibility(View.VISIBLE);
                        tvtext7_1.setText(rfFeed.get(6).getaanswer());
                        question8.setVisibility(View.VISIBLE);
                        tvtext8_1.setText(rfFeed.get(7).getaanswer());
                        sai2.setVisibility(View.VISIBLE);
                        sai3.setVisibility(View.VISIBLE);
                        sai4.setVisibility(View.VISIBLE);
                        sai5.setVisibility(View.VISIBLE);
                        sai6.setVisibility(View.VISIBLE);
                        sai7.setVisibility(View.VISIBLE);
                        sai8.setVisibility(View.VISIBLE);


                        break;
                    case 9:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        question2.setVisibility(View.VISIBLE);
                        tvtext2_1.setText(rfFeed.get(1).getaanswer());
                        layout3.setVisibility(View.VISIBLE);
                        tvtext3_1.setText(rfFeed.get(2).getaanswer());
                        layout4.setVisibility(View.VISIBLE);
                        tvtext4_1.setText(rfFeed.get(3).getaanswer());
                        question5.setVisibility(View.VISIBLE);
                        tvtext5_1.setText(rfFeed.get(4).getaanswer());
                        question6.setVisibility(View.VISIBLE);
                        tvtext6_1.setText(rfFeed.get(5).getaanswer());
                        question7.setVisibility(View.VISIBLE);
                        tvtext7_1.setText(rfFeed.get(6).getaanswer());
                        question8.setVisibility(View.VISIBLE);
                        tvtext8_1.setText(rfFeed.get(7).getaanswer());
                        question9.setVisibility(View.VISIBLE);
                        tvtext9_1.setText(rfFeed.get(8).getaanswer());


                        sai2.setVisibility(View.VISIBLE);
                        sai3.setVisibility(View.VISIBLE);
                        sai4.setVisibility(View.VISIBLE);
                        sai5.setVisibility(View.VISIBLE);
                        sai6.setVisibility(View.VISIBLE);
                        sai7.setVisibility(View.VISIBLE);
                        sai8.setVisibility(View.VISIBLE);
                        sai9.setVisibility(View.VISIBLE);

                        break;
                    case 10:
                        question1.setVisibility(View.VISIBLE);
                        tvtext1.setText(rfFeed.get(0).getaanswer());
                        question2.setVisibility(View.VISIBLE);
                        tvtext2_1.setText(rfFeed.get(1).getaanswer());
                        layout3.setVisibility(View.VISIBLE);
                        tvtext3_1.setText(rfFeed.get(2).getaanswer());
                        layout4.setVisibility(View.VISIBLE);
                        tvtext4_1.setText(rfFeed.get(3).getaanswer());
                        question5.setVisibility(View.VISIBLE);
                        tvtext5_1.setText(rfFeed.get(4).getaanswer());
                        question6.setVisibility(View.VISIBLE);
                        tvtext6_1.setText(rfFeed.get(5).getaanswer());
                        question7.setVisibility(View.VISIBLE);
                        tvtext7_1.setText(rfFeed.get(6).getaanswer());
                        question8.setVisibility(View.VISIBLE);
                        tvtext8_1.setText(rfFeed.get(7).getaanswer());
                        question9.setVisibility(View.VISIBLE);
                        tvtext9_1.setText(rfFeed.get(8).getaanswer());
                        question10.setVisibility(View.VISIBLE);
                        tvtext10_1.setText(rfFeed.get(9).getaanswer());

                        sai2.setVisibility(View.VISIBLE);
                        sai3.setVisibility(View.VISIBLE);
                        sai4.setVisibility(View.VISIBLE);
                        sai5.setVisibility(View.VISIBLE);
                        sai6.setVisibility(View.VISIBLE);
                        sai7.setVisibility(View.VISIBLE);
                        sai8.setVisibility(View.VISIBLE);
                        sai9.setVisibility(View.VISIBLE);
                        sai10.setVisibility(View.VISIBLE);
                        break;
                }

                // Only ITEM_GB 2 keeps question11 visible, and any other value hides it,
                // overriding case 0 above.
                if (rqFeed.getITEM_GB().equals("2")) {
                    question11.setVisibility(View.VISIBLE);
                } else {
                    question11.setVisibility(View.GONE);
                }
                // Restores the saved choice after the reset. setChecked(true) fires the listener
                // attached above, which stores the same value again and applies the same
                // highlight. Values 0 and 11 fall to default, so no box is rechecked for them.
                switch (rqFeed.getchkanswer()) {
                    case 1:
                        question1.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck1_1.setChecked(true);
                        tvtext1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 2:
                        question2.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck2_2.setChecked(true);
                        tvtext2_1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 3:
                        layout3.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck3_3.setChecked(true);
                        tvtext3_1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 4:
                        layout4.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck4.setChecked(true);
                        tvtext4_1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 5:
                        question5.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck5.setChecked(true);
                        tvtext5_1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 6:
                        question6.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck6.setChecked(true);
                        tvtext6_1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 7:
                        question7.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck7.setChecked(true);
                        tvtext7_1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 8:
                        question8.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck8.setChecked(true);
                        tvtext8_1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 9:
                        question9.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck9.setChecked(true);
                        tvtext9_1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 10:
                        question10.setBackgroundColor(Color.parseColor("#1DAADD"));
                        secheck10.setChecked(true);
                        tvtext10_1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    default:
                        break;
                }
            }
            // The row is returned whether or not the item was null.
            return v;
        }
    }

    /**
     * Copies text typed into a row's EditText into the LectureQFeed held in that EditText's tag,
     * so the text follows the item even after the row is recycled for another question.
     */
    private class MyWatcher implements TextWatcher {
        /**
         * edit is fixed for the watcher's life, while item is looked up again on every change.
         */
        private EditText edit;
        private LectureQFeed item;

        public MyWatcher(EditText edit) {
            this.edit = edit;
        }

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("TAG", "onTextChanged: " + s);
            // The tag is read on each change because getView retags the same EditText whenever the
            // row is rebound.
            item = (LectureQFeed) edit.getTag();
            if (item != null) {
                // Every change, including the one that setText causes in getView, overwrites
                // juanswer with the full current text.
                item.juanswer = s.toString();
                // Text over 50 characters is still stored; the toast only warns and shows again on
                // each further change beyond that length. Example: typing the 51st character
                // stores all 51 and shows the warning.
                if (s.toString().length() > 50) toastshow("답은 50자이상 입력할수 없습니다.");
            }

        }

    }
}
