/*
 * Shows a list of subjects, each with how many rows the server returned for it in total and per
 * g_status value 0, 1 and 2, and opens a detail screen when a subject is tapped. Each onResume
 * reloads stored login values from the local xid_menu database, then getlist posts an encoded
 * request and rebuilds the gong_list table from the reply, joined with the local classtime2 and
 * roll_book_subject tables. When that table is full, getstudentlist posts the collected student
 * IDs and writes the returned names into it. listshow then groups gong_list into Feed objects that
 * FeedAdapter draws. Each step starts only from the success callback of the one before, and the
 * steps share state through static fields and the xid_menu database.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

/**
 * Activity for the subject summary list; the touch listener it implements never consumes events.
 */
public class gongprotab2 extends Activity implements View.OnTouchListener {

    /**
     * Static view and list fields are reassigned in onCreate and listshow, so a new instance of
     * this screen takes them over from an older one.
     */
    static ListView mylistview;
    static FeedAdapter m_adapter;
    /**
     * Backing list for the adapter; listshow clears and refills it in place, so the adapter and
     * this field keep pointing at the same list.
     */
    static ArrayList<Feed> m_orders;
    static ArrayList<Feed> m_ordersno;
    kisa shinc;
    static Button backbutton, delbtn, delbtnr;

    String Lurl = "list";
    static TextView mtext, antext;
    static String lastpos;
    static String hpos;
    static String dpos;
    /**
     * First visible list position, saved when a row is tapped.
     */
    static int gpos;
    static int spos;

    static String gubun = "";
    static boolean[] checkpv;
    static Toast t;

    static LinearLayout titlebar;

    static int chkvisible;
    static LinearLayout meditline;


    static int totcnt, totcnt2;
    String glnum;


    /**
     * Reuses one static Toast, so messages that arrive quickly replace the shown text instead of
     * queueing more toasts.
     */
    public void toastshow(String str) {

        if (t == null) {
            t = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
        } else {
            t.setText(str);
        }
        t.show();
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongstudgroup2);

        // The listener is set only from Android Q, because toPlatformInsets returns the platform
        // Insets class that earlier versions lack.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final View rootView = findViewById(R.id.main);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, windowInsets) -> {
                Insets statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();

                // Apply the insets paddings to the view.
                view.setPadding(statusBarInsets.left,
                        statusBarInsets.top,
                        statusBarInsets.right,
                        statusBarInsets.bottom);

                // Returning the insets unconsumed lets child views still receive them.
                return windowInsets;
            });
        }

        lastpos = "0";
        hpos = "0";
        dpos = "0";
        mylistview = (ListView) findViewById(R.id.mlist);
        mylistview.setOnItemClickListener(itemClickListener);
        antext=(TextView)findViewById(R.id.antext);
        // The empty-state text is shown and the list hidden until listshow finds at least one
        // subject.
        antext.setVisibility(View.VISIBLE);
        mylistview.setVisibility(View.GONE);
        m_orders = new ArrayList<Feed>(1);

        // shinc encodes every request payload and decodes every reply body in this screen, so it
        // must exist before the first getlist call.
        shinc=new kisa();
        gpos = 0;

    }


    /**
     * Runs on every return to this screen, so the list is fetched again each time it is shown.
     */
    public void onResume() {
        SQLiteDatabase mydb = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
        Cursor cursor = mydb.rawQuery("select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2", null);
        cursor.moveToFirst();

        // When xid_log2 has no row, the Xidstory_main login fields keep whatever values they
        // already held.
        if (cursor.getCount()> 0) {
            Xidstory_main.xidid=cursor.getString(0);
            Xidstory_main.xidpass=cursor.getString(1);
            Xidstory_main.xidname=cursor.getString(2);
            Xidstory_main.did=cursor.getString(3);
        }
        cursor.close();

        mydb.close();

        // getlist only starts an asynchronous request and returns at once, so super.onResume runs
        // before any reply arrives.
        getlist();

        super.onResume();
    }

    /**
     * First step of the refresh chain: posts the semester number and two fixed mac_ fields, then
     * on an Ok reply rebuilds gong_list and calls getstudentlist.
     */
    void getlist() {
        JSONObject jsonparam = new JSONObject();
        try {
            jsonparam.put("sugang_semester_num", Xidstory_main.sugang_semester_num);
            jsonparam.put("mac_id", "20001120000000");

            jsonparam.put("mac_name", "20401122235959");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The endpoint path is appended to the base URL that Xidstory_main.MainURL returns.
        String urls = Xidstory_main.MainURL(getApplicationContext(), "") + "e_d_new/gonggyeol_my_0_list";
        Log.e("url", urls);
        RequestParams rparams = new RequestParams();

        String strawData = "";
        try {
            // The whole JSON payload goes out as one encoded form field named key; if encoding
            // throws, an empty key is sent.
            strawData = shinc.sencrypt(jsonparam.toString());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        rparams.put("key", strawData);

        AsyncHttpClient client = new AsyncHttpClient();

        // The shared cookie store carries the login session, and the timeout is 25000 ms.
        client.setCookieStore(Xidstory_main.myCookieStoremain);
        client.setTimeout(25000);
        client.setUserAgent(Xidstory_main.useragentstr);

        client.post(urls, rparams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] headers, byte[] bResponse) {
                String result = "";
                // A null body leaves result as an empty string.
                if (bResponse != null) {
                    try {
                        result = shinc.sdecrypt(new String(bResponse));
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                }

                // An empty result shows the error toast, and parsing it then throws a
                // JSONException that the catch below turns into a log line, so nothing else runs.
                if (result.equals("")) {
                    toastshow(getText(R.string.all_message1).toString());
                }
                Log.e("timetable", result);
                try {

                    JSONObject json = new JSONObject(result);

                    String st = json.getJSONObject("xidedu").getString("xmsg");

                    // The login screen opens at most once per 10 seconds across screens through
                    // the shared logouttime; for example, if it was last opened 4000 ms ago, this
                    // reply opens nothing.
                    if (st.toString().equals("NoLogin")) {
                        if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
                            Xidstory_main.logouttime = System.currentTimeMillis();
                            Intent myintent = new Intent(getApplicationContext(), loginActivity.class);
                            myintent.putExtra("mode", "prelogin");
                            startActivity(myintent);
                        }
                    }

                    if (st.toString().equals("Ok")) {

                        String sname, sdate, sstarttime, sendtime, sugang_student_id, sugang_code,
                                sugang_week_info_num, sugang_info_num;
                        String stu_log, g_status, admission_time, g_gubun, pro_log, return_msg, sugang_attend_kind;

                        SQLiteDatabase mydb = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
                        // The table is dropped and recreated on each Ok reply, so it holds only
                        // rows from the latest reply and none from earlier fetches.
                        mydb.execSQL("drop table if exists gong_list");
                        mydb.execSQL("CREATE TABLE if not exists gong_list(" +
                                "sun INTEGER PRIMARY KEY AUTOINCREMENT," +
                                "sugang_student_id TEXT, " +
                                "sugang_student_name TEXT, " +
                                "sugang_week_info_num TEXT, " +
                                "sugang_info_num TEXT, " +
                                "sugang_name TEXT," +
                                "sugang_year TEXT," +
                                "sugang_date TEXT, " +
                                "sugang_starttime TEXT, " +
                                "sugang_endtime TEXT," +
                                "stu_log TEXT," +
                                "g_status TEXT," +
                                "admission_time TEXT," +
                                "g_gubun TEXT," +
                                "pro_log TEXT," +
                                "return_msg TEXT," +
                                "sugang_attend_kind TEXT" +
                                ")");
                        JSONArray jsonarr =
                                json.getJSONArray("result");
                        // Each result element becomes one gong_list row; a missing key makes
                        // getString throw, which ends the loop and skips getstudentlist.
                        for (int i = 0, size = jsonarr.length(); i < size; i++) {

                            sugang_student_id = jsonarr.getJSONObject(i).getString("sugang_student_id");
                            sugang_week_info_num = jsonarr.getJSONObject(i).getString("sugang_week_info_num");
                            stu_log = jsonarr.getJSONObject(i).getString("stu_log");
                            g_status = jsonarr.getJSONObject(i).getString("g_status");
                            admission_time = jsonarr.getJSONObject(i).getString("admission_time");
                            g_gubun = jsonarr.getJSONObject(i).getString("g_gubun");
                            pro_log = jsonarr.getJSONObject(i).getString("pro_log");
                            return_msg = jsonarr.getJSONObject(i).getString("return_msg");
                            sugang_attend_kind = jsonarr.getJSONObject(i).getString("sugang_attend_kind");


                            // Class date and times come from the local classtime2 table by week
                            // info number, and the subject name and number come from
                            // roll_book_subject through the class code found there.
                            Cursor cursor = mydb.rawQuery("select sugang_code,rdate,rstime,retime from classtime2 where sugang_week_info_num=?", new String[]{sugang_week_info_num});
                            cursor.moveToFirst();
                            if (cursor.getCount() != 0) {
                                sugang_code = cursor.getString(0);
                                sdate = cursor.getString(1);
                                sstarttime = cursor.getString(2);
                                sendtime = cursor.getString(3);
                                Cursor cursor1 = mydb.rawQuery("select sname,sno from roll_book_subject where scode=?", new String[]{String.valueOf(sugang_code)});
                                cursor1.moveToFirst();
                                if (cursor1.getCount() != 0) {
                                    sname = cursor1.getString(0);
                                    sugang_info_num = cursor1.getString(1);
                                } else {
                                    sname = "";
                                    sugang_info_num = "";
                                }
                                cursor1.close();
                            } else {
                                sname = "";
                                sugang_info_num = "";
                                sdate = "0000";
                                sstarttime = "0000";
                                sendtime = "0000";
                            }

                            cursor.close();

                            // the student id doubles as the name until getstudentlist() fills it in
                            mydb.execSQL("insert into gong_list(sugang_student_id,sugang_student_name,sugang_week_info_num,sugang_info_num,sugang_name,sugang_date,sugang_starttime,sugang_endtime,stu_log,g_status,admission_time,g_gubun,pro_log,return_msg,sugang_attend_kind) " +
                                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                    new Object[]{sugang_student_id, sugang_student_id, sugang_week_info_num, sugang_info_num, sname, sdate, sstarttime, sendtime,
                                            stu_log, g_status, admission_time, g_gubun, pro_log, return_msg, sugang_attend_kind});
                        }

                        mydb.close();

                        // Called only after every row is inserted and the database is closed, so
                        // the ID list it reads is complete.
                        getstudentlist();
                    }
                } catch (JSONException e) {
                    Log.e("error", e.getMessage().toString());
                    return;
                }
            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
                toastshow(getText(R.string.all_message1).toString());
            }
        });

    }

    /**
     * Second step: sends every sugang_student_id in gong_list, repeating an ID once per row it
     * appears in, and on an Ok reply stores the returned names and calls listshow.
     */
    void getstudentlist() {
        JSONArray dridarr = new JSONArray();
        int i = 0;
        SQLiteDatabase mydb = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
        Cursor cursor = mydb.rawQuery("select sugang_student_id from gong_list", null);
        cursor.moveToFirst();

        // Reads one column per row; moveToFirst above puts the cursor on row 0 before the first
        // read.
        for (i = 0; i < cursor.getCount(); i++) {
            dridarr.put(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        mydb.close();

        JSONObject jsonparam = new JSONObject();
        try {
            jsonparam.put("dridList", dridarr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String urls = Xidstory_main.MainURL(getApplicationContext(), "") + "e_au_new/m_userinfo_list";
        Log.e("jso", jsonparam.toString());
        RequestParams rparams = new RequestParams();

        String strawData = "";
        try {
            strawData = shinc.sencrypt(jsonparam.toString());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        rparams.put("key", strawData);

        AsyncHttpClient client = new AsyncHttpClient();

        client.setCookieStore(Xidstory_main.myCookieStoremain);
        client.setTimeout(25000);
        client.setUserAgent(Xidstory_main.useragentstr);

        client.post(urls, rparams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] headers, byte[] bResponse) {
                String result = "";
                if (bResponse != null) {
                    try {
                        result = shinc.sdecrypt(new String(bResponse));
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                }

                // Same empty-reply handling as in getlist: toast, then a JSONException that ends
                // the callback.
                if (result.equals("")) {
                    toastshow(getText(R.string.all_message1).toString());
                }
                Log.e("timetable", result);
                try {

                    JSONObject json = new JSONObject(result);

                    String st = json.getJSONObject("xidedu").getString("xmsg");

                    if (st.toString().equals("NoLogin")) {
                        if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
                            Xidstory_main.logouttime = System.currentTimeMillis();
                            Intent myintent = new Intent(getApplicationContext(), loginActivity.class);
                            myintent.putExtra("mode", "prelogin");
                            startActivity(myintent);
                        }
                    }

                    if (st.toString().equals("Ok")) {

                        String sname, sugang_student_id;
                        SQLiteDatabase mydb = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
                        // The names sit under result.userList here, unlike the flat result array
                        // that getlist reads.
                        JSONArray jsonarr =
                                json.getJSONObject("result").getJSONArray(
                                        "userList");
                        for (int i = 0, size = jsonarr.length(); i < size; i++) {
                            sugang_student_id = jsonarr.getJSONObject(i).getString("sugang_student_id");
                            sname = jsonarr.getJSONObject(i).getString("sugang_student_name");
                            // Updates every row with that ID; IDs missing from the reply keep the
                            // ID itself as their name.
                            mydb.execSQL("update gong_list set sugang_student_name=? where sugang_student_id=?", new Object[]{sname, sugang_student_id});
                        }

                        mydb.close();

                        // The list is rebuilt only on an Ok reply, so after NoLogin or any other
                        // message the old list stays on screen.
                        listshow();
                    }
                } catch (JSONException e) {
                    // A parse error ends the callback without a log line or a list update.
                    return;
                }
            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
                toastshow(getText(R.string.all_message1).toString());
            }
        });

    }


    /**
     * Final step: builds one Feed per distinct sugang_info_num in gong_list, with counts found by
     * separate queries, and shows either the list or the empty-state text.
     */
    public void listshow() {


        SQLiteDatabase mydb = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
        if (m_orders != null) m_orders.clear();
        Cursor cursor;
        String sugang_info_num, sugang_name, total_count, count0, count1, count2;

        // With group by, SQLite takes sugang_name from one row of each group, so rows sharing a
        // number are assumed to share a name.
        cursor = mydb.rawQuery("select sugang_info_num,sugang_name from gong_list group by sugang_info_num", null);
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            sugang_info_num = cursor.getString(0);
            sugang_name = cursor.getString(1);
            String[] infoArgs = new String[]{String.valueOf(sugang_info_num)};

            Cursor cursor1;
            // The total counts every row of the group, whatever its g_status.
            cursor1 = mydb.rawQuery("select * from gong_list where sugang_info_num=?", infoArgs);
            cursor1.moveToFirst();
            total_count = Integer.toString(cursor1.getCount());
            cursor1.close();


            Cursor cursor2;
            // The three status queries count only g_status 0, 1 and 2; for rows with statuses 0,
            // 0, 1, 2 and 3 the Feed gets total 5, count0 2, count1 1 and count2 1, so the
            // status-3 row shows only in the total.
            cursor2 = mydb.rawQuery("select * from gong_list where sugang_info_num=? and g_status='0' ", infoArgs);
            cursor2.moveToFirst();
            count0 = Integer.toString(cursor2.getCount());
            cursor2.close();

            Cursor cursor3;
            cursor3 = mydb.rawQuery("select * from gong_list where sugang_info_num=? and g_status='1' ", infoArgs);
            cursor3.moveToFirst();
            count1 = Integer.toString(cursor3.getCount());
            cursor3.close();

            Cursor cursor4;
            cursor4 = mydb.rawQuery("select * from gong_list where sugang_info_num=? and g_status='2' ", infoArgs);
            cursor4.moveToFirst();
            count2 = Integer.toString(cursor4.getCount());
            cursor4.close();

            // Counts are turned into strings before the Feed is built, and the adapter prints them
            // as they are.
            Feed order = new Feed(sugang_name, sugang_info_num, total_count, count0, count1, count2);

            gongprotab2.m_orders.add(order);

            cursor.moveToNext();
        }


        cursor.close();


        mydb.close();

        // No groups hides the list and shows the empty-state text again.
        if (gongprotab2.m_orders.size() == 0) {

            mylistview.setVisibility(View.GONE);
            antext.setVisibility(View.VISIBLE);

        } else {

            mylistview.setVisibility(View.VISIBLE);
            antext.setVisibility(View.GONE);
            // A new adapter wraps the same m_orders list on each rebuild, so the ListView always
            // draws the latest groups.
            this.m_adapter = new FeedAdapter(getApplicationContext(), R.layout.gongprogroup1item, gongprotab2.m_orders);
            mylistview.setDividerHeight(0);
            mylistview.setAdapter(this.m_adapter);
            this.m_adapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns true and shows a toast when neither network type 0 (mobile) nor type 1 (Wi-Fi) is
     * connected; returns false when one of them is, or when any exception is thrown during the
     * check.
     */
    public boolean get_internet() {
        try {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager.getNetworkInfo(0) != null && manager.getNetworkInfo(0).getState() != null) {
                NetworkInfo.State state = manager.getNetworkInfo(0).getState();
                NetworkInfo.State state2 = manager.getNetworkInfo(1).getState();
                if (state != NetworkInfo.State.CONNECTED && state2 != NetworkInfo.State.CONNECTED) {
                    toastshow(getText(R.string.chmsg_str4).toString());
                    return true;
                }
            } else if (manager.getNetworkInfo(1).getState() != NetworkInfo.State.CONNECTED) {
                toastshow(getText(R.string.chmsg_str4).toString());
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * One list row: a subject name, its sugang_info_num kept in sugject_code, and its total and
     * per-status counts, all stored as strings.
     */
    class Feed {
        private String subject;
        private String sugject_code;
        private String total_count;
        private String count0;
        private String count1;
        private String count2;

        /**
         * Argument order matches the call in listshow: name, number, total, then counts for status
         * 0, 1 and 2.
         */
        public Feed(String subject, String sugject_code, String total_count, String count0, String count1, String count2) {

            this.subject = subject;
            this.sugject_code = sugject_code;
            this.total_count = total_count;
            this.count0 = count0;
            this.count1 = count1;
            this.count2 = count2;

        }

        public String getsubject() {
            return subject;
        }

        public String getsugject_code() {
            return sugject_code;
        }

        public String gettotal_count() {
            return total_count;
        }

        public String getcount0() {
            return count0;
        }

        public String getcount1() {
            return count1;
        }

        public String getcount2() {
            return count2;
        }

        public void setsubject(String subject) {
            this.subject = subject;
        }

        public void setsugject_code(String sugject_code) {
            this.sugject_code = sugject_code;
        }

        public void settotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setcount0(String count0) {
            this.count0 = count0;
        }

        public void setcount1(String count1){this.count1=count1;}

        public void setcount2(String count2){this.count2=count2;}
    }

    /**
     * Opens the detail screen for the tapped subject, passing gubun "1" and that subject's
     * sugang_info_num as code.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Before listshow has built an adapter there is nothing to look up, so the tap is
            // ignored.
            if (m_adapter == null) return;
            // The first visible position is saved in the static gpos before the detail screen
            // starts.
            gpos=mylistview.getFirstVisiblePosition();
            // The position indexes m_orders through the adapter, so it points at the Feed drawn in
            // the tapped row.
            final Feed order = m_adapter.getItem(position);

            Intent tappage;
            tappage = new Intent(getApplicationContext(), gongprosangse.class);
            tappage.putExtra("gubun","1");
            tappage.putExtra("code",order.getsugject_code());
            startActivity(tappage);


        }
    };

    /**
     * Draws each Feed into the gongprogroup1item layout; items is the same list that listshow
     * fills.
     */
    private class FeedAdapter extends ArrayAdapter<Feed> {

        private ArrayList<Feed> items;

        public FeedAdapter(Context context, int textViewResourceId, ArrayList<Feed> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused and only inflated when the ListView has none to offer.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.gongprogroup1item, null);
            }

            Feed o = items.get(position);
            // Each text view is checked for null, so a layout without one of these ids simply
            // leaves that value out.
            if (o != null) {
                TextView nametext = (TextView) v.findViewById(R.id.nametext);
                TextView tottext = (TextView) v.findViewById(R.id.tottext);
                TextView cstext = (TextView) v.findViewById(R.id.cstext);
                TextView gstext = (TextView) v.findViewById(R.id.gstext);
                TextView tstext = (TextView) v.findViewById(R.id.tstext);

                if (nametext != null) {
                    nametext.setText((o.getsubject()));

                }
                if (tottext != null) {
                    // The total is shown with the 건 unit suffix and no padding, while the three
                    // status counts below get two leading spaces.
                    tottext.setText(o.gettotal_count() + "건");

                }
                if (cstext != null) {
                    cstext.setText("  " + o.getcount0() + "건");
                }
                if (gstext != null) {
                    gstext.setText("  " + o.getcount1() + "건");
                }
                if (tstext != null) {
                    tstext.setText("  " + o.getcount2() + "건");
                }
            }
            return v;
        }
    }
}
