/*
 * Shows a list of per-session records fetched from the gonggyeol_my_list service, cached in the
 * local SQLite database xid_menu, and lets the user cancel checked rows on the server. onResume
 * copies the first stored account into Xidstory_main's statics and calls getlist. Unless a refresh
 * ran within the last 20 minutes, getlist rebuilds week_list, its success calls getprolist to
 * rebuild gong_pro_list, and that success calls gettime to rebuild gong_week_list2 and the list
 * view, so the three requests run one after another from success callbacks. Every request passes a
 * JSON body through shinc.sencrypt as form field key and parses the reply from shinc.sdecrypt,
 * branching on xidedu.xmsg. The static m_orders and checkpv stay index-aligned, so list row i,
 * checkbox state i and cancel candidate i are the same entry.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * Most fields are static, so every instance of this activity shares them and they outlast a single
 * instance while the process lives. onTouch below returns false, so this listener never consumes a
 * touch.
 */
public class gongstudtab2  extends Activity implements View.OnTouchListener{
    /**
     * Rows currently shown, rebuilt from gong_week_list2 ordered by sugang_date then
     * sugang_starttime. Each reload replaces this object, which is why the adapter is recreated
     * after every reload instead of only notified.
     */
    static ArrayList<Feed> m_orders;
    static ArrayList<Feed> m_ordersno;
    /**
     * Rebuilt over the new m_orders on every reload; it keeps a reference to that same list.
     */
    static gongstudtab2.FeedAdapter m_adapter;
    static ListView mylistview;
    static TextView antext,mtext;
    static LinearLayout bottombtnline,meditline,titlebar;
    static Button backbutton,delbtn,delbtnr;
    // 기타
    static Toast t;
    static int chkvisible,gpos,spos;
    /**
     * Time in ms of the last successful week_list download; 0 means none yet and forces the full
     * request chain. Because it is static, the 20-minute window in getlist spans separate
     * instances of this activity.
     */
    public static long refreshtime;
    String Lurl = "list";
    static String dpos,hpos,lastpos,gubun="";
    static int totcnt,totcnt2;
    /**
     * One flag per list position, reallocated to the row count and cleared on every reload. The
     * cancel button reads it to pick rows, and the adapter reads and writes it per position.
     */
    static boolean[] checkpv;
    /**
     * Each request body is passed through sencrypt before sending, and each reply through sdecrypt
     * before JSON parsing.
     */
    kisa shinc;
    String glnum;

    /** 통신 때문에 만듬 - 진행창 */
    ProgressDialog dlgProgress;

    /**
     * Id for the managed progress dialog: showDialog asks onCreateDialog to build dlgProgress for
     * it, and removeDialog discards it so the next showDialog builds a fresh one.
     */
    final int DEFAULT_PROGRESS_BAR = 1;

    /**
     * Reuses one static Toast, so a quick series of messages replaces the visible text instead of
     * queueing several toasts.
     */
    public void toastshow(String msg) {
        if (t == null) {
            t = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            t.setText(msg);
        }
        t.show();
    }

    /**
     * Called when the activity is first created.
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById below, or every lookup returns null.
        setContentView(R.layout.gongstudgroup2);

        // android.graphics.Insets and toPlatformInsets need API 29, hence the version check; the
        // root view is padded by the system bar sizes so content is not drawn under them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets)-> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
        }

        // These views are static, so the network callbacks below reach them directly.
        mylistview = (ListView) findViewById(R.id.mlist);
        antext = (TextView) findViewById(R.id.antext);
        bottombtnline = (LinearLayout) findViewById(R.id.bottombtnline);
        // Until a reply arrives, only the empty-state text shows; the bottom button bar stays
        // hidden until at least one row is checked.
        antext.setVisibility(View.VISIBLE);
        mylistview.setVisibility(View.GONE);
        bottombtnline.setVisibility(View.GONE);

        // Starts empty so the cancel handler and the reload code always have a list object to work
        // on.
        m_orders = new ArrayList<gongstudtab2.Feed>(1);
        shinc = new kisa();


        // Sends the sugang_week_info_num of every checked row to the cancel service, then, on Ok,
        // removes the returned ids locally and redraws the list from the database without another
        // server fetch.
        delbtn = (Button) findViewById(R.id.delbtn);
        delbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JSONObject jObject = new JSONObject();
                JSONArray mng_cntn_codeList = new JSONArray();
                // Position i in checkpv maps to m_orders.get(i) because both are rebuilt together
                // from the same cursor.
                for (int i = 0; i < checkpv.length; i++) {
                    if (checkpv[i]) {
                        mng_cntn_codeList.put(m_orders.get(i).getsugang_week_info_num());
                    }
                }

                try {
                    // With checks at positions 0 and 2 and ids "A" and "C", the body becomes
                    // {"drnoList":["A","C"]}.
                    jObject.put("drnoList", mng_cntn_codeList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Context mc = getApplicationContext();
                // Every request URL in this class is MainURL plus a service path.
                String get_url = Xidstory_main.MainURL(mc, "") + "e_c_new/gonggyeol_cancel";
                RequestParams params = new RequestParams();
                String encstr = "";
                try {
                    encstr = shinc.sencrypt(jObject.toString());
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                // The transformed JSON goes as the single form field key; if sencrypt throws,
                // encstr stays "".
                params.put("key", encstr);

                // Sharing Xidstory_main's cookie store sends the logged-in session with the
                // request; the timeout is 25 s, and the user agent is the app-wide string.
                AsyncHttpClient client = new AsyncHttpClient();
                client.setCookieStore(Xidstory_main.myCookieStoremain);
                client.setTimeout(25000);
                client.setUserAgent(Xidstory_main.useragentstr);
                client.post(get_url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // called when response HTTP status is "200 OK" - 정상적으로 받았을 경우 - 값이 같이 넘어옴
                        String decstr = "";
                        // A null body leaves decstr as "".
                        if (responseBody != null) {
                            try {
                                decstr = shinc.sdecrypt(new String(responseBody));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        // An empty reply shows the generic message; parsing "" then throws
                        // JSONException, which the empty catch below swallows, so the list stays
                        // unchanged.
                        if (decstr.equals("")) {
                            toastshow(getText(R.string.all_message1).toString());
                        }
                        Log.e("timetable", decstr);
                        try {
                            JSONObject json = null;
                            json = new JSONObject(decstr);

                            JSONObject xidJson = json.getJSONObject("xidedu");
                            String xmsg = xidJson.getString("xmsg");

                            // Opens the login screen at most once per 10 s across all requests: if
                            // logouttime was set 4 s ago, 4000 > 10000 fails and nothing opens.
                            if (xmsg.toString().equals("NoLogin")) {
                                if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
                                    Xidstory_main.logouttime = System.currentTimeMillis();
                                    Intent intentmain = new Intent(getApplicationContext(), loginActivity.class);
                                    intentmain.putExtra("mode", "prelogin");
                                    startActivity(intentmain);
                                }
                            }
                            // Only Ok changes local data; any other xmsg leaves the tables and
                            // list alone.
                            if (xmsg.toString().equals("Ok")) {
                                SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
                                JSONArray o_sugang_infoList;
                                o_sugang_infoList = json.getJSONArray("result");
                                int length = o_sugang_infoList.length();
                                // Each returned id loses its gong_week_list2 row and has chk reset
                                // to 0 in week_list, the reverse of the chk=1 mark that gettime
                                // sets.
                                for (int i = 0; i < length; i++) {
                                    JSONObject o_sugang_info = o_sugang_infoList.getJSONObject(i);
                                    String sugang_week_info_num = o_sugang_info.getString("sugang_week_info_num");
                                    db.execSQL("delete from gong_week_list2 where sugang_week_info_num=?", new Object[]{sugang_week_info_num});
                                    db.execSQL("update week_list set chk=0 where sugang_week_info_num=?", new Object[]{sugang_week_info_num});
                                }
                                // The list is rebuilt from the remaining local rows, not from a
                                // new server reply.
                                m_orders = new ArrayList<gongstudtab2.Feed>(1);
                                if (m_orders != null) {
                                    m_orders.clear();
                                }
                                // select * puts the autoincrement sun at column 0, so columns 1 to
                                // 14 are read below in table order.
                                Cursor sc = db.rawQuery("select * from gong_week_list2 order by sugang_date, sugang_starttime", null);
                                sc.moveToFirst();
                                // Reallocation clears every earlier check, and the length matches
                                // the new row count.
                                checkpv = new boolean[sc.getCount()]; // 체크박스 초기화
                                for (int i = 0; i < sc.getCount(); i++) {
                                    gongstudtab2.Feed feed;
                                    // Argument order must match both the gong_week_list2 column
                                    // order in gettime and the Feed constructor; changing either
                                    // schema order shifts every field.
                                    feed = new gongstudtab2.Feed(
                                            sc.getString(1), sc.getString(2),
                                            sc.getString(3), sc.getString(4),
                                            sc.getString(5), sc.getString(6),
                                            sc.getString(7), sc.getString(8),
                                            sc.getString(9), sc.getString(10),
                                            sc.getString(11), sc.getString(12),
                                            sc.getString(13), sc.getString(14));

                                    m_orders.add(feed);
                                    checkpv[i] = false;
                                    sc.moveToNext();
                                }
                                sc.close();
                                db.close();

                                // With no rows left, the empty-state text replaces the list.
                                if (m_orders.size() > 0) {
                                    antext.setVisibility(View.GONE);
                                    mylistview.setVisibility(View.VISIBLE);
                                } else {
                                    antext.setVisibility(View.VISIBLE);
                                    mylistview.setVisibility(View.GONE);
                                }
                                // Passing getApplicationContext keeps the adapter off the activity
                                // context; rows are inflated in getView, not from the resource id
                                // given here.
                                m_adapter = new gongstudtab2.FeedAdapter(getApplicationContext(), R.layout.researchitem, m_orders);
                                mylistview.setDividerHeight(0);
                                mylistview.setAdapter(m_adapter);
                                m_adapter.notifyDataSetChanged();

                                // checkpv was just cleared, so this count is zero and the bottom
                                // bar hides.
                                int tempcnt = 0;
                                for (int i = 0; i < checkpv.length; i++) {
                                    if (checkpv[i]) {
                                        tempcnt++;
                                    }
                                }
                                if (tempcnt > 0) {
                                    bottombtnline.setVisibility(View.VISIBLE);
                                } else {
                                    bottombtnline.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }

                    // A failed cancel request changes nothing on screen.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // called when response HTTP status is "4XX" (eg. 401, 403, 404) - 오류가 발생했을 경우
                    }
                });
            }
        });

        gpos = 0;// 처음 클릭시 시작 엑티비티 번호 지정
    }



    //Activity가 보여질때 호출되는 함수, 처음생성될때도 호출되는 함수
    @Override
    public void onResume() {
        // Only the first row of xid_log2 is read; its id, password, name and reid fill
        // Xidstory_main's statics before the list is requested, so the requests run under that
        // account.
        SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);

        Cursor kchk = db.rawQuery("select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2", null);
        kchk.moveToFirst();

        // With no stored account the statics keep their earlier values.
        if (kchk.getCount() > 0) {// 무조건 첫번째 사용자만 로그인 하게 되어있음.
            Xidstory_main.xidid = kchk.getString(0);
            Xidstory_main.xidpass = kchk.getString(1);
            Xidstory_main.xidname = kchk.getString(2);
            Xidstory_main.did = kchk.getString(3);
        }
        kchk.close();
        db.close();
        // Runs on every resume, so returning to this screen refreshes the list, either fully or
        // only through gettime.
        getlist(); //수강신청강의 조회 - 스레드 동작
        super.onResume();
    }

    //로그인 하고 처음 실행하면 여기서 시작
    void getlist() {
        //로드한 시간이 최근로드 시간에서 20분이 지나기 전까지는 스킵
        if(refreshtime != 0 && System.currentTimeMillis() - refreshtime < 1200000){
            // Inside the window only the list itself is refetched, with no progress dialog. For
            // example, a refresh 5 min ago gives 300000 < 1200000, so only gettime runs; after 21
            // min, 1260000 fails the test and the full chain runs.
            gettime();
        }else {
            JSONArray mng_cntn_codeList = new JSONArray();
            SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
            // group by returns each sno once; these ids form the request list.
            Cursor sc = db.rawQuery("select sno from roll_book_subject  group by sno", null);
            sc.moveToFirst();
            for (int i = 0; i < sc.getCount(); i++) {
                mng_cntn_codeList.put(sc.getString(0));
                sc.moveToNext();
            }
            sc.close();
            db.close();
            JSONObject jObject = new JSONObject();
            try {
                // The ids go as sugang_info_numList; an empty table sends an empty array.
                jObject.put("sugang_info_numList", mng_cntn_codeList);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            Context mc = getApplicationContext();
            String get_url = Xidstory_main.MainURL(mc, "") + "e_au_new/m_weekinfo_list";
            Log.e("url", get_url);
            RequestParams params = new RequestParams();
            String encstr = "";
            try {
                encstr = shinc.sencrypt(jObject.toString());
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            params.put("key", encstr);
            AsyncHttpClient client = new AsyncHttpClient();
            client.setCookieStore(Xidstory_main.myCookieStoremain);
            // The progress dialog is shown only on the full-refresh path. It is closed when
            // gettime succeeds with "Ok", or on any failure or unreadable reply in the chain.
            showDialog(DEFAULT_PROGRESS_BAR); // 진행창 틀기

            // Same 25 s timeout, user agent and shared cookie store as the other requests.
            client.setTimeout(25000);
            client.setUserAgent(Xidstory_main.useragentstr);
            client.post(get_url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // called when response HTTP status is "200 OK" - 정상적으로 받았을 경우 - 값이 같이 넘어옴
                    String decstr = "";
                    if (responseBody != null) {
                        try {
                            decstr = shinc.sdecrypt(new String(responseBody));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty reply shows the generic message, then fails parsing and lands in
                    // the catch that removes the dialog.
                    if (decstr.equals("")) {
                        toastshow(getText(R.string.all_message1).toString());
                    }
                    Log.e("timetable", decstr);
                    try {
                        JSONObject json = null;
                        json = new JSONObject(decstr);

                        JSONObject xidJson = json.getJSONObject("xidedu");
                        String xmsg = xidJson.getString("xmsg");

                        if (xmsg.toString().equals("NoLogin")) {
                            if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
                                Xidstory_main.logouttime = System.currentTimeMillis();
                                Intent intentmain = new Intent(getApplicationContext(), loginActivity.class);
                                intentmain.putExtra("mode", "prelogin");
                                startActivity(intentmain);
                            }
                        }
                        // On Ok, week_list is replaced wholesale, refreshtime is set, and the
                        // chain moves to getprolist.
                        if (xmsg.toString().equals("Ok")) {
                            SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
                            // Dropping and recreating the table discards every old row, including
                            // chk marks; each new row starts with chk '0'.
                            db.execSQL("drop table if exists week_list");
                            db.execSQL("CREATE TABLE if not exists week_list(sun INTEGER PRIMARY KEY AUTOINCREMENT,sugang_week_info_num TEXT, sugang_name TEXT, professor_id TEXT, professor_name TEXT, sugang_year TEXT, sugang_date TEXT, sugang_starttime TEXT, sugang_endtime TEXT,chk TEXT,sugang_info_num TEXT)");

                            JSONObject result = json.getJSONObject("result");
                            // The reply nests rows as result.week_info_list[].week_infoList[]; the
                            // outer loop walks groups, the inner loop walks the rows of each
                            // group.
                            JSONArray ol_week_infoList = result.getJSONArray("week_info_list");
                            int length = ol_week_infoList.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject ol_week_info = ol_week_infoList.getJSONObject(i);
                                JSONArray week_infoList = ol_week_info.getJSONArray("week_infoList");
                                for(int a=0; a < week_infoList.length(); a++){
                                    JSONObject week_info = week_infoList.getJSONObject(a);
                                    String sugang_week_info_num = week_info.getString("sugang_week_info_num");
                                    String sugang_info_num = week_info.getString("sugang_info_num");
                                    String sugang_name = week_info.getString("sugang_name");
                                    String professor_id = week_info.getString("professor_id");
                                    String professor_name = week_info.getString("professor_name");
                                    String sugang_year = week_info.getString("sugang_year");
                                    String sugang_date = week_info.getString("sugang_date");
                                    String sugang_starttime = week_info.getString("sugang_starttime");
                                    String sugang_endtime = week_info.getString("sugang_endtime");
                                    String sugang_modified_year = week_info.getString("sugang_modified_year");
                                    String sugang_modified_date = week_info.getString("sugang_modified_date");
                                    String sugang_modified_starttime = week_info.getString("sugang_modified_starttime");
                                    String sugang_modified_endtime = week_info.getString("sugang_modified_endtime");

                                    // A modified value of "0000" falls back to the original. With
                                    // sugang_modified_date "0000" and sugang_date "0312", the
                                    // stored date is "0312".
                                    if (sugang_modified_year.equals("0000")) {
                                        sugang_modified_year = sugang_year;
                                    }
                                    if (sugang_modified_date.equals("0000")) {
                                        sugang_modified_date = sugang_date;
                                    }
                                    if (sugang_modified_starttime.equals("0000")) {
                                        sugang_modified_starttime = sugang_starttime;
                                    }
                                    if (sugang_modified_endtime.equals("0000")) {
                                        sugang_modified_endtime = sugang_endtime;
                                    }
                                    // After the fallback, a row is kept only if its date is
                                    // neither "0000" nor the text "null", which org.json's
                                    // getString returns for a JSON null. A row whose modified and
                                    // original dates are both "0000" is skipped.
                                    if (!sugang_modified_date.equals("0000") && !sugang_modified_date.equals("null")) {
                                        // The modified values, or their fallbacks, are what the
                                        // sugang_year, sugang_date, sugang_starttime and
                                        // sugang_endtime columns hold; gettime copies these into
                                        // gong_week_list2.
                                        db.execSQL("insert into week_list(sugang_week_info_num, sugang_name, professor_id, professor_name, sugang_year, sugang_date, sugang_starttime, sugang_endtime,chk,sugang_info_num) values(?,?,?,?,?,?,?,?,'0',?);", new Object[]{sugang_week_info_num, sugang_name, professor_id, professor_name, sugang_modified_year, sugang_modified_date, sugang_modified_starttime, sugang_modified_endtime, sugang_info_num});
                                    }
                                }
                            }
                            db.close();
                            // Set only after week_list is fully written, so a failed or non-Ok
                            // reply leaves the next resume on the full-refresh path.
                            refreshtime = System.currentTimeMillis();

                            // The next request starts only here, so gong_pro_list and the final
                            // list are never built before week_list.
                            getprolist(); //주차정보입력한 후 교수리스트 불러오기 - 스레드 동작
                        }
                    } catch (JSONException e) {
                        // Parsing failures, including an empty reply, end the chain here and close
                        // the progress dialog.
                        removeDialog(DEFAULT_PROGRESS_BAR);
                    }
                }

                // dlgProgress is checked because it exists only once onCreateDialog has run; it is
                // dismissed only while showing.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // called when response HTTP status is "4XX" (eg. 401, 403, 404) - 오류가 발생했을 경우
                    if (dlgProgress != null) { //진행창을 닫음
                        if(dlgProgress.isShowing()){
                            dlgProgress.dismiss();
                            removeDialog(DEFAULT_PROGRESS_BAR);
                        }
                    }
                }
            });
        }
    }

    //수강과목에 대한 교수 정보 불러오기 - gongstudtab2.java
    public void getprolist(){
        // Sends the same distinct sno list as getlist and replaces gong_pro_list with the reply;
        // on Ok it continues with gettime.
        JSONArray prolist = new JSONArray();
        SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
        Cursor sc = db.rawQuery("select sno from roll_book_subject  group by sno", null);
        sc.moveToFirst();
        for(int i =0; i < sc.getCount(); i++){
            prolist.put(sc.getString(0));
            sc.moveToNext();
        }
        sc.close();
        db.close();
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("sugang_info_numList", prolist);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        Context mc = getApplicationContext();
        String get_url = Xidstory_main.MainURL(mc, "") + "e_p_new/find_sub_professor";
        RequestParams params = new RequestParams();
        String encstr = "";
        try {
            encstr = shinc.sencrypt(jObject.toString());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        params.put("key", encstr);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(Xidstory_main.myCookieStoremain);
        client.setTimeout(25000);
        client.setUserAgent(Xidstory_main.useragentstr);
        client.post(get_url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[]
                    responseBody) {
                // called when response HTTP status is "200 OK" - 정상적으로 받았을 경우 - 값이 같이 넘어옴
                String decstr = "";
                if (responseBody != null) {
                    try {
                        decstr = shinc.sdecrypt(new String(responseBody));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (decstr.equals("")) {
                    toastshow(getText(R.string.all_message1).toString());
                }
                Log.e("timetable", decstr);
                try {
                    JSONObject json = null;
                    json = new JSONObject(decstr);

                    JSONObject xidJson = json.getJSONObject("xidedu");
                    String xmsg = xidJson.getString("xmsg");

                    if (xmsg.toString().equals("NoLogin")) {
                        if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
                            Xidstory_main.logouttime = System.currentTimeMillis();
                            Intent intentmain = new Intent(getApplicationContext(), loginActivity.class);
                            intentmain.putExtra("mode", "prelogin");
                            startActivity(intentmain);
                        }
                    }
                    if (xmsg.toString().equals("Ok")) {
                        SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
                        // Drop and recreate replace the table contents on every Ok reply.
                        db.execSQL("drop table if exists gong_pro_list");
                        db.execSQL("CREATE TABLE if not exists gong_pro_list(sun INTEGER PRIMARY KEY AUTOINCREMENT,sugang_info_num TEXT,professor_id TEXT,professor_name TEXT)");
                        JSONArray result = json.getJSONArray("result");
                        int length = result.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject week_info = result.getJSONObject(i);
                            String sugang_info_num = week_info.getString("sugang_info_num");
                            // Each result row holds its person under idAndName; sugang_student_id
                            // and sugang_student_name are stored in the professor_id and
                            // professor_name columns.
                            JSONObject idAndName = week_info.getJSONObject("idAndName");
                            String sugang_student_id = idAndName.getString("sugang_student_id");
                            String sugang_student_name = idAndName.getString("sugang_student_name");
                            db.execSQL("insert into gong_pro_list(sugang_info_num,professor_id,professor_name) values(?,?,?);", new Object[]{sugang_info_num, sugang_student_id, sugang_student_name});
                        }
                        db.close();
                        // Called only after the table is written and closed, keeping the chain
                        // strictly ordered.
                        gettime();
                    }
                } catch (JSONException e) {
                    // As in getlist, a parse failure ends the chain and removes the progress
                    // dialog.
                    removeDialog(DEFAULT_PROGRESS_BAR);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404) - 오류가 발생했을 경우
                if (dlgProgress != null) { //진행창을 닫음
                    if(dlgProgress.isShowing()){
                        dlgProgress.dismiss();
                        removeDialog(DEFAULT_PROGRESS_BAR);
                    }
                }
            }
        });
    }

    //수강신청 결석 불러오기 - gongstudtab2.java
    void gettime(){
        // The only input is Xidstory_main.sugang_semester_num; no local table is read to build
        // this request.
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("sugang_semester_num", Xidstory_main.sugang_semester_num);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        Context mc = getApplicationContext();
        String get_url = Xidstory_main.MainURL(mc, "") + "e_c_new/gonggyeol_my_list";
        RequestParams params = new RequestParams();
        String encstr = "";
        try {
            encstr = shinc.sencrypt(jObject.toString());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        params.put("key", encstr);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(Xidstory_main.myCookieStoremain);
        client.setTimeout(25000);
        client.setUserAgent(Xidstory_main.useragentstr);
        client.post(get_url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK" - 정상적으로 받았을 경우 - 값이 같이 넘어옴
                String decstr = "";
                if (responseBody != null) {
                    try {
                        decstr = shinc.sdecrypt(new String(responseBody));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (decstr.equals("")) {
                    toastshow(getText(R.string.all_message1).toString());
                }
                Log.e("timetable", decstr);
                try {
                    JSONObject json = null;
                    json = new JSONObject(decstr);

                    JSONObject xidJson = json.getJSONObject("xidedu");
                    String xmsg = xidJson.getString("xmsg");

                    if (xmsg.toString().equals("NoLogin")) {
                        if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
                            Xidstory_main.logouttime = System.currentTimeMillis();
                            Intent intentmain = new Intent(getApplicationContext(), loginActivity.class);
                            intentmain.putExtra("mode", "prelogin");
                            startActivity(intentmain);
                        }
                    }
                    if (xmsg.toString().equals("Ok")) {
                        // On the full-refresh path the dialog opened in getlist closes here; on
                        // the short path none was shown and isShowing is false.
                        if (dlgProgress != null) { //진행창을 닫음
                            if(dlgProgress.isShowing()){
                                dlgProgress.dismiss();
                                removeDialog(DEFAULT_PROGRESS_BAR);
                            }
                        }
                        SQLiteDatabase db = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
                        // Replaces every local row with the server's current list.
                        db.execSQL("drop table if exists gong_week_list2");
                        db.execSQL("CREATE TABLE if not exists gong_week_list2(sun INTEGER PRIMARY KEY AUTOINCREMENT,sugang_week_info_num TEXT,sugang_name TEXT,is_objection TEXT,stu_log TEXT,professor_id TEXT,professor_name TEXT,g_status TEXT,admission_time TEXT,pro_log TEXT,return_msg TEXT,sugang_year TEXT,sugang_date TEXT,sugang_starttime TEXT,sugang_endtime TEXT)");

                        JSONArray result = json.getJSONArray("result");
                        int length = result.length();
                        // A fresh list object is filled below, so the adapter must be rebuilt over
                        // it afterwards.
                        m_orders = new ArrayList<gongstudtab2.Feed>(1);
                        if (m_orders != null) {
                            m_orders.clear();
                        }
                        // Each server row is stored with name, professor and schedule looked up
                        // from week_list, so gettime depends on week_list having been built by
                        // getlist.
                        for (int i = 0; i < length; i++) {
                            JSONObject week_info = result.getJSONObject(i);
                            String sugang_week_info_num = week_info.getString("sugang_week_info_num");
                            String is_objection = week_info.getString("is_objection");
                            String stu_log = week_info.getString("stu_log");
                            String professor_id = week_info.getString("professor_id");
                            String g_status = week_info.getString("g_status");
                            String admission_time = week_info.getString("admission_time");
                            String pro_log = week_info.getString("pro_log");
                            String return_msg = week_info.getString("return_msg");
                            String sugang_year="";
                            String sugang_date="0000";
                            String sugang_starttime="0000";
                            String sugang_endtime="0000";
                            String sugang_name="";
                            String professor_name="";
                            // Name, professor and schedule come from week_list, which getlist
                            // filled. If no week_list row matches, the name fields stay "" and
                            // the date and times "0000" in gong_week_list2.
                            Cursor sc = db.rawQuery("select sugang_year,sugang_date,sugang_starttime,sugang_endtime,sugang_name,professor_name from week_list where sugang_week_info_num=?", new String[]{sugang_week_info_num});
                            // With a match, only the first week_list row for that id is used.
                            sc.moveToFirst();
                            if(sc.getCount()>0){
                                sugang_year = sc.getString(0);
                                sugang_date = sc.getString(1);
                                sugang_starttime = sc.getString(2);
                                sugang_endtime = sc.getString(3);
                                sugang_name = sc.getString(4);
                                professor_name = sc.getString(5);
                            }
                            sc.close();
                            db.execSQL("insert into gong_week_list2(sugang_week_info_num,sugang_name,is_objection,stu_log,professor_id,professor_name,g_status,admission_time,pro_log,return_msg,sugang_year,sugang_date,sugang_starttime,sugang_endtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{sugang_week_info_num, sugang_name, is_objection, stu_log, professor_id, professor_name, g_status, admission_time, pro_log, return_msg, sugang_year, sugang_date, sugang_starttime, sugang_endtime});
                            // Marks the week_list entry as present in gong_week_list2; the cancel
                            // handler resets this mark.
                            db.execSQL("update week_list set chk=1 where sugang_week_info_num=?", new Object[]{sugang_week_info_num});
                        }
                        gongstudtab2.Feed feed;
                        // Sorting by sugang_date then sugang_starttime as text works for
                        // fixed-width values such as "0312" and "0900"; rows that kept "0000" sort
                        // first.
                        Cursor sc2 = db.rawQuery("select * from gong_week_list2 order by sugang_date, sugang_starttime", null);
                        sc2.moveToFirst();
                        // Reallocation clears all checks after every reload.
                        checkpv = new boolean[sc2.getCount()]; // 체크박스 초기화
                        for (int i = 0; i < sc2.getCount(); i++) {

                            feed = new gongstudtab2.Feed(
                                    sc2.getString(1), sc2.getString(2),
                                    sc2.getString(3), sc2.getString(4),
                                    sc2.getString(5), sc2.getString(6),
                                    sc2.getString(7), sc2.getString(8),
                                    sc2.getString(9), sc2.getString(10),
                                    sc2.getString(11), sc2.getString(12),
                                    sc2.getString(13), sc2.getString(14));

                            m_orders.add(feed);
                            checkpv[i] = false;
                            sc2.moveToNext();
                        }
                        sc2.close();
                        db.close();

                        // Shows the empty-state text instead of the list when the server returned
                        // no rows.
                        if (m_orders.size() > 0) {
                            antext.setVisibility(View.GONE);
                            mylistview.setVisibility(View.VISIBLE);
                        } else {
                            antext.setVisibility(View.VISIBLE);
                            mylistview.setVisibility(View.GONE);
                        }
                        // A fresh adapter over the fresh m_orders; notifyDataSetChanged then
                        // redraws it.
                        m_adapter = new gongstudtab2.FeedAdapter(getApplicationContext(), R.layout.researchitem, m_orders);
                        mylistview.setDividerHeight(0);
                        mylistview.setAdapter(m_adapter);
                        m_adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                }
            }

            // A failed request closes the progress dialog if it is showing; the list keeps its
            // previous contents.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404) - 오류가 발생했을 경우
                if (dlgProgress != null) { //진행창을 닫음
                    if(dlgProgress.isShowing()){
                        dlgProgress.dismiss();
                        removeDialog(DEFAULT_PROGRESS_BAR);
                    }
                }
            }
        });
    }

    // 네트웍 접속 여부 판별
    public boolean get_internet() {
        // Returns true when no connection is found, after showing the chmsg_str4 toast, and false
        // when connected or when the lookup throws.
        try {
            boolean chk = false;
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);// 권한 필요
            // Network types 0 and 1 are ConnectivityManager's mobile and Wi-Fi constants; either
            // one connected counts as online.
            if (connMgr.getNetworkInfo(0) != null) {// 접속 안되있으면 null
                if (connMgr.getNetworkInfo(0).getState() != null) {
                    if (connMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED || connMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
                        chk = false;
                    } else {
                        toastshow(getText(R.string.chmsg_str4).toString());
                        chk = true;
                    }
                } else {
                    // Type 0 exists but has no state, so only type 1 decides.
                    if (connMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
                        chk = false;
                    } else {
                        toastshow(getText(R.string.chmsg_str4).toString());
                        chk = true;
                    }
                }
            } else {
                // Type 0 is absent, so type 1 alone decides.
                if (connMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
                    chk = false;
                } else {
                    toastshow(getText(R.string.chmsg_str4).toString());
                    chk = true;
                }
            }
            return chk;
        } catch (Exception e) {
            // Any exception reads as online, so no toast is shown.
            return false;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Called by the framework on the first showDialog for an id; the dialog is then cached
        // until removeDialog.
        switch (id) {
            case DEFAULT_PROGRESS_BAR:

                dlgProgress = new ProgressDialog(this);
                dlgProgress.setMessage(getText(R.string.all_message3).toString());
                dlgProgress.setIndeterminate(true);
                dlgProgress
                        .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Cancelable, so the user can dismiss the spinner with Back while a request is
                // still running.
                dlgProgress.setCancelable(true);

                break;
            default:
                return super.onCreateDialog(id);
        }
        return dlgProgress;
    }



    /**
     * Returning false lets every touch pass on to the view's normal handling.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * One row of gong_week_list2 held as strings, in the table's column order; the adapter reads
     * g_status, schedule, names and return_msg from it.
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

        /**
         * Parameter order equals gong_week_list2 columns 1 to 14, which both reload loops rely on
         * when passing cursor columns by index.
         */
        public Feed(String _sugang_week_info_num, String _sugang_name, String _is_objection, String _stu_log,
                     String _professor_id, String _professor_name, String _g_status, String _admission_time,
                     String _pro_log, String _return_msg, String _sugang_year, String _sugang_date,
                    String _sugang_starttime, String _sugang_endtime) {
            sugang_week_info_num = _sugang_week_info_num;
            sugang_name = _sugang_name;
            is_objection = _is_objection;
            stu_log = _stu_log;
            professor_id = _professor_id;
            professor_name = _professor_name;
            g_status = _g_status;
            admission_time = _admission_time;
            pro_log = _pro_log;
            return_msg = _return_msg;
            sugang_year = _sugang_year;
            sugang_date = _sugang_date;
            sugang_starttime = _sugang_starttime;
            sugang_endtime = _sugang_endtime;
        }

        /**
         * Plain getters; every value is a String exactly as read from the cursor.
         */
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
        public String getadmission_time() {
            return admission_time;
        }
        public String getpro_log() {
            return pro_log;
        }
        public String getreturn_msg() {
            return return_msg;
        }
        public String getsugang_year() {
            return sugang_year;
        }
        public String getsugang_date() { return sugang_date; }
        public String getsugang_starttime() { return sugang_starttime; }
        public String getsugang_endtime() {
            return sugang_endtime;
        }

        /**
         * Setters change only this object; nothing writes the change back to gong_week_list2.
         */
        public void setsugang_week_info_num(String _sugang_week_info_num) {
            sugang_week_info_num = _sugang_week_info_num;
        }
        public void setsugang_name(String _sugang_name) {
            sugang_name = _sugang_name;
        }
        public void setis_objection(String _is_objection) {
            is_objection = _is_objection;
        }
        public void setstu_log(String _stu_log) {
            stu_log = _stu_log;
        }
        public void setprofessor_id(String _professor_id) {
            professor_id = _professor_id;
        }
        public void setprofessor_name(String _professor_name) {
            professor_name = _professor_name;
        }
        public void setg_status(String _g_status) {
            g_status = _g_status;
        }
        public void setadmission_time(String _admission_time) {
            admission_time = _admission_time;
        }
        public void setpro_log(String _pro_log) {
            pro_log = _pro_log;
        }
        public void setreturn_msg(String _return_msg) {
            return_msg = _return_msg;
        }
        public void setsugang_year(String _sugang_year) { sugang_year = _sugang_year; }
        public void setsugang_date(String _sugang_date) { sugang_date = _sugang_date; }
        public void setsugang_starttime(String _sugang_starttime) { sugang_starttime = _sugang_starttime; }
        public void setsugang_endtime(String _sugang_endtime) {
            sugang_endtime = _sugang_endtime;
        }
    }

    /**
     * Binds each Feed to a row layout with a status image, three text lines and a checkbox wired
     * to checkpv.
     */
    private class FeedAdapter extends ArrayAdapter<gongstudtab2.Feed> {

        private ArrayList<gongstudtab2.Feed> items;

        public FeedAdapter(Context context, int textViewResourceId,
                           ArrayList<gongstudtab2.Feed> i) {
            super(context, textViewResourceId, i);
            // Keeps the same list object the activity passes in, so getView reads m_orders
            // directly by position.
            this.items = i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled views keep the previous row's checkbox state and visibility, so both are
            // set again on every call.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Rows always use gongstudgroup2item, whatever resource id the constructor was
                // given.
                v = vi.inflate(R.layout.gongstudgroup2item, null);
            }
            final gongstudtab2.Feed feed = items.get(position);
            if (feed != null) {
                ImageView statusimage = (ImageView) v.findViewById(R.id.statusimage);
                TextView tt1 = (TextView) v.findViewById(R.id.text1);
                TextView tt2 = (TextView) v.findViewById(R.id.text2);
                TextView tt3 = (TextView) v.findViewById(R.id.text3);

                final CheckBox secheck1 = (CheckBox) v.findViewById(R.id.secheck);
                // Only rows with g_status "0" can be checked, so only those can be sent to the
                // cancel service.
                if (feed.getg_status().equals("0")) {
                    secheck1.setVisibility(View.VISIBLE);
                } else {
                    secheck1.setVisibility(View.GONE);
                }
                // Restores this position's state; this fires no click, so checkpv is not rewritten
                // here.
                secheck1.setChecked(checkpv[position]);
                // The listener captures this call's position, so on a recycled view the newest
                // binding decides which flag a click updates.
                secheck1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (secheck1.isChecked()) {
                            checkpv[position] = true;
                        } else {
                            checkpv[position] = false;
                        }
                        // Shows the bottom bar when at least one flag is set and hides it when
                        // none are; for example, checking one row then unchecking it hides the bar
                        // again.
                        int tempcnt = 0;
                        for (int i = 0; i < checkpv.length; i++) {
                            if (checkpv[i]) {
                                tempcnt++;
                            }
                        }
                        if (tempcnt > 0) {
                            bottombtnline.setVisibility(View.VISIBLE);
                        } else {
                            bottombtnline.setVisibility(View.GONE);
                        }
                    }
                });
                // Picks one of three images by g_status "0", "1" or "2"; any other value leaves
                // the image as it was, which on a recycled view is the previous row's image.
                if (statusimage != null) {
                    Bitmap moneysaveimage = BitmapFactory.decodeResource(getResources(), R.drawable.gongstatus0);
                    Bitmap foodimage = BitmapFactory.decodeResource(getResources(), R.drawable.gongstatus1);
                    Bitmap fashionimage = BitmapFactory.decodeResource(getResources(), R.drawable.gongstatus2);

                    if (feed.getg_status().equals("0")) {
                        statusimage.setImageBitmap(moneysaveimage);
                        secheck1.setVisibility(View.VISIBLE);
                    }
                    if (feed.getg_status().equals("1")) {
                        statusimage.setImageBitmap(foodimage);
                        secheck1.setVisibility(View.GONE);
                    }
                    if (feed.getg_status().equals("2")) {
                        statusimage.setImageBitmap(fashionimage);
                        secheck1.setVisibility(View.GONE);
                    }
                }
                if (tt1 != null) {
                    tt1.setText(feed.getsugang_name());
                }
                if (tt2 != null) {
                    // Values need at least four characters: date "0315" with start "0900" and end
                    // "1030" shows "03월 15일  09:00 ~ 10:30", and a row that kept "0000" shows 00월
                    // 00일 00:00 ~ 00:00.
                    String date = feed.getsugang_date();
                    String start = feed.getsugang_starttime();
                    String end = feed.getsugang_endtime();
                    tt2.setText("시간 : "+date.substring(0,2)+"월 "+date.substring(2,4)+"일  "+start.substring(0,2)+":"+start.substring(2,4)+" ~ "+end.substring(0,2)+":"+end.substring(2,4));
                }
                if (tt3 != null) {
                    // Status "2" rows also show return_msg after the professor name.
                    if(feed.getg_status().equals("2")) {
                        tt3.setText("교수 : " + feed.getprofessor_name() + "  사유 : "+feed.getreturn_msg());
                    } else{
                        tt3.setText("교수 : " + feed.getprofessor_name());
                    }
                }
            }
            // Rows with a null feed return the view without rebinding its fields.
            return v;
        }
    }

}
