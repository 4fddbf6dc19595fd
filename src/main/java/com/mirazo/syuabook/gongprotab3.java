/*
 * Shows a list built from the local SQLite database "xid_menu", with one row for each distinct
 * sugang_student_id in gong_list. Each row holds the name, the total number of rows for that id
 * and separate counts for g_status '0', '1' and '2'. onResume copies the stored login fields from
 * xid_log2 into static fields of Xidstory_main and then calls listshow, so the list is rebuilt
 * whenever the activity comes back to the foreground. Tapping a row saves the first visible
 * position in gpos and opens gongprosangse with the row's id as "code" and gubun "2". When no rows
 * are found, the list is hidden and antext is shown.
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

import java.util.ArrayList;

/**
 * onTouch always returns false, so a view with this listener attached still handles its own
 * touches normally.
 */
public class gongprotab3 extends Activity implements View.OnTouchListener{
    static ListView mylistview;  // 리스트뷰에 대한 선언을 한다.

    /**
     * Static and rebuilt on every listshow that finds rows; it stays null until rows have been
     * loaded once, and the click listener checks for that.
     */
    static FeedAdapter m_adapter;
    static Toast t;
    static LinearLayout titlebar;
    static LinearLayout meditline;
    /**
     * Holds the list's first visible position at the moment of the last tap; onCreate resets it to
     * 0.
     */
    static int gpos;
    String glnum;
    static int totcnt;
    static int totcnt2;
    static boolean[] checkpv;
    static int spos;

    static String dpos;
    static String hpos;
    static int chkvisible;
    static String lastpos;
    String Lurl ="list";
    static String gubun="";
    static TextView antext;
    static TextView mtext;
    static Button backbutton;
    static Button delbtn;
    static Button delbtnr;
    /**
     * Shared row list: listshow clears it and refills it in place, and the adapter is built over
     * this same list object.
     */
    static ArrayList<Feed> m_orders;
    static ArrayList<Feed> m_ordersno;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongstudgroup2);

        // On API 29 and above, the root view is padded by the system-bar insets so content does
        // not sit under the status or navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            View view = findViewById(R.id.main);

            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Insets systembars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
                v.setPadding(systembars.left, systembars.top, systembars.right, systembars.bottom);
                return insets;
            });

        }

        lastpos ="0";


        hpos="0";
        dpos ="0";
        mylistview = (ListView) findViewById(R.id.mlist);
        mylistview.setOnItemClickListener(itemClickListener);
        antext = (TextView) findViewById(R.id.antext);

        // Starting state shows the empty-state text with the list hidden; listshow swaps the two
        // once it finds rows.
        antext.setVisibility(View.VISIBLE);
        mylistview.setVisibility(View.GONE);
        m_orders = new ArrayList<Feed>(1);
        shinc = new kisa();
        gpos =0;
    }
    /**
     * Reuses one static Toast, so a new message replaces the text of the one already shown instead
     * of queuing another toast.
     */
    public void toastshow(String content) {

        if (t == null) {
            t = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            t.setText(content);
        }
        t.show();

    }
    /**
     * Only the first row of xid_log2 is read, and only when the table has at least one row; the
     * four fields keep their earlier values otherwise. listshow runs afterwards, so the list
     * reflects database changes made while another screen was open.
     */
    public void onResume() {
        SQLiteDatabase mDB2;
        mDB2 = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
        Cursor c2 = mDB2.rawQuery("select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2", null);
        c2.moveToFirst();
        int rcount = c2.getCount();
        if (rcount > 0) {
            Xidstory_main.xidid = c2.getString(0);
            Xidstory_main.xidpass = c2.getString(1);
            Xidstory_main.xidname = c2.getString(2);
            Xidstory_main.did = c2.getString(3);
        }
        c2.close();
        mDB2.close();
        listshow();
        super.onResume();
    }
    public void listshow() {
        SQLiteDatabase mDB;
        mDB = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
        if (gongprotab3.m_orders != null) {
            gongprotab3.m_orders.clear();
        }
// Grouping by sugang_student_id gives one cursor row per distinct id, so each id produces exactly
// one list entry.
Cursor  c = mDB.rawQuery("select sugang_student_id,sugang_student_name from gong_list group by sugang_student_id",null);
        c.moveToFirst();
        String tname;
        String tcode;
        String total_cnt;
        String cnt0;
        String cnt1;
        String cnt2;

        // For each id, four more queries count all of its rows and its rows with status '0', '1'
        // and '2'. For example, 5 rows of which 2 are '0', 3 are '1' and none are '2' give
        // Feed(name, id, "5", "2", "3", "0").
        for(int i=0;i<c.getCount();i++) {
            tcode = c.getString(0);
            tname = c.getString(1);
            Cursor f1c = mDB.rawQuery("select * from gong_list where sugang_student_id=?",new String[]{String.valueOf(tcode)});
            f1c.moveToFirst();
            total_cnt=Integer.toString(f1c.getCount());
            f1c.close();

            Cursor f2c = mDB.rawQuery("select * from gong_list where sugang_student_id=? and g_status='0' ",new String[]{String.valueOf(tcode)});
            f2c.moveToFirst();

            cnt0 =Integer.toString(f2c.getCount());
            f2c.close();

            Cursor f3c = mDB.rawQuery("select * from gong_list where sugang_student_id=? and g_status='1' ",new String[]{String.valueOf(tcode)});
            f3c.moveToFirst();
            cnt1 =Integer.toString(f3c.getCount());
            f3c.close();

            Cursor f4c = mDB.rawQuery("select * from gong_list where sugang_student_id=? and g_status='2' ",new String[]{String.valueOf(tcode)});
            f4c.moveToFirst();
            cnt2 =Integer.toString(f4c.getCount());
            f4c.close();


            Feed fitem = new Feed(tname,tcode,total_cnt,cnt0,cnt1,cnt2);
            gongprotab3.m_orders.add(fitem);


            c.moveToNext();
        }
        c.close();
        mDB.close();
        // With no groups the list is hidden and the empty text shown; the old adapter is left in
        // place but its list was cleared above.
        if (gongprotab3.m_orders.size() == 0) {
            mylistview.setVisibility(View.GONE);
            antext.setVisibility(View.VISIBLE);
        } else {
            mylistview.setVisibility(View.VISIBLE);
            antext.setVisibility(View.GONE);
                // A new adapter is created on each refresh and set on the list, so rows always
                // come from the freshly filled m_orders.
                m_adapter = new FeedAdapter(getApplicationContext(), R.layout.gongprogroup1item, m_orders);
            mylistview.setDividerHeight(0);
            mylistview.setAdapter(m_adapter);
            m_adapter.notifyDataSetChanged();
        }


    }
    /**
     * Plain holder for one list row. All counts are stored as decimal strings ready for display,
     * so nothing numeric is done with them afterwards.
     */
    class Feed {
        private  String subject;
        private  String sugject_code;
        private  String total_count;
        private  String count0;
        private  String count1;
        private  String count2;

        public Feed(String subj,String code,String total_count,String count0, String count1, String count2) {
            subject = subj;
            sugject_code = code;
            this.total_count = total_count;
            this.count0 = count0;
            this.count1 = count1;
            this.count2 = count2;
        }
        public String getsubject(){
            return this.subject;
        }
        public String getsugject_code(){
            return this.sugject_code;
        }
        public String gettotal_count(){
            return this.total_count;
        }
        public String getcount0(){
            return this.count0;
        }
        public String getcount1(){
            return this.count1;
        }
        public String getcount2(){
            return this.count2;
        }

        public void setsubject(String sub) {
            this.subject=sub;
        }
        public void setsugject_code(String code) {
            this.sugject_code=code;
        }
        public void settotal_count(String cnt) {
            this.total_count=cnt;
        }
        public void setcount0(String cnt0) {
            this.count0=cnt0;
        }
        public void setcount1(String cnt1) {
            this.count1=cnt1;
        }
        public void setcount2(String cnt2) {
            this.count2=cnt2;
        }

    }
    /**
     * Reads the tapped Feed back through the adapter, so the position maps onto m_orders as it was
     * filled by the last listshow.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (gongprotab3.m_adapter == null) {
                return;
            }
            gongprotab3.gpos = mylistview.getFirstVisiblePosition();
            Feed item = gongprotab3.m_adapter.getItem(position);
            Intent intent = new Intent(getApplicationContext(), gongprosangse.class);
            intent.putExtra("gubun","2");
            intent.putExtra("code",item.getsugject_code());
            startActivity(intent);


        }
    };

    /**
     * Fills the gongprogroup1item layout from m_orders, reusing convertView when the list supplies
     * one and inflating a new view only when it is null.
     */
    private class FeedAdapter extends ArrayAdapter<Feed> {
        private ArrayList<Feed> items;

        public FeedAdapter(Context context, int textViewResourceId, ArrayList<Feed> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;

        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.gongprogroup1item, null);
            }
            Feed c = items.get(position);
            if (c != null) {
                TextView nametext = v.findViewById(R.id.nametext);
                TextView tottext= v.findViewById(R.id.tottext);
                TextView cstext = v.findViewById(R.id.cstext);
                TextView gstext = v.findViewById(R.id.gstext);
                TextView tstext = v.findViewById(R.id.tstext);
                // Each TextView is null-checked, so a layout that lacks one of these ids still
                // renders the others.
                if (nametext != null) {
                    String subject = c.getsubject();
                    nametext.setText(subject);
                }
                if (tottext != null) {
                    String total = c.gettotal_count();

                    // The total is shown with a count suffix and no leading spaces; the three
                    // status counts below get two leading spaces.
                    tottext.setText(total + "건");
                }
                if (cstext != null) {
                    String count0 = c.getcount0();
                    cstext.setText("  " + count0 + "건");
                }
                if (gstext != null) {
                    String count1 = c.getcount1();
                    gstext.setText("  " + count1 + "건");
                }
                if (tstext != null) {
                    String count2 = c.getcount2();
                    tstext.setText("  " + count2 + "건");
                }
            }
            return v;
        }
    }

    kisa shinc;

    /**
     * Returns true when there is no usable connection, after showing the chmsg_str4 toast. It
     * returns false when mobile or Wi-Fi is connected, and also when any exception is thrown.
     */
    public boolean get_internet() {
        //인터넷 확인
        ConnectivityManager cm;
        try {
            cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // When the device reports no mobile network info or no mobile state, the result
            // depends on Wi-Fi alone; for example, missing mobile info with Wi-Fi CONNECTED
            // returns false.
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == null) {
                if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                    return false;
                } else {
                    toastshow(this.getText(R.string.chmsg_str4).toString());
                    return true;
                }
            }

            // Reports no connection only when neither mobile nor Wi-Fi is in the CONNECTED state.
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTED) {
                toastshow(this.getText(R.string.chmsg_str4).toString());
                return true;
            } else {
                return false;

            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
