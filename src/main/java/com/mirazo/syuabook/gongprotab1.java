/*
 * Shows the rows of the local SQLite table gong_list grouped by sugang_date, one list row per date
 * with its total row count and its counts for g_status '0', '1' and '2'. onCreate wires the views
 * and starts with the empty-state text visible. onResume copies the stored login fields from
 * xid_log2 into Xidstory_main statics and then calls listshow, which rebuilds m_orders and a fresh
 * FeedAdapter. Tapping a row saves the scroll position in gpos and opens gongprosangse for that
 * row's date. Most fields are static, so their values are shared by every instance of this
 * activity.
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

public class gongprotab1 extends Activity implements View.OnTouchListener
{

    static LinearLayout titlebar;
    static LinearLayout meditline;
    static ListView mylistview;
    static FeedAdapter m_adapter;
    static ArrayList<Feed> m_orders;
    static ArrayList<Feed> m_ordersno;
    static boolean[] checkpv;
    static int chkvisible;
    static int totcnt;
    static int totcnt2;
    static Toast t;
    kisa shinc;
    String glnum;
    static TextView mtext;
    static TextView antext;
    String Lurl="list";

    private AdapterView.OnItemClickListener itemClickListener= new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView parent,View v,int position,long id)
        {

            // m_adapter stays null until listshow finds at least one date, so taps that come
            // earlier do nothing.
            if (m_adapter == null)
                return;

            // Stores the first visible row in the static gpos before leaving this screen; onCreate
            // resets it to 0.
            gongprotab1.gpos=mylistview.getFirstVisiblePosition();

            Feed entry = m_adapter.getItem(position);
            Intent i = new Intent(getApplicationContext(),gongprosangse.class);
            i.putExtra("gubun","0");
            // The value sent as "code" is the raw sugang_date string kept in sugject_code, not the
            // formatted month/day label.
            i.putExtra("code",entry.getsugject_code());
            startActivity(i);

        }
    };

static   String lastpos;
static    String hpos;
static    String dpos;
static int gpos;    //최초 접속시 리스트 메뉴 상단 위치정지
static int spos;    //상세보기 화면  관련

    /**
     * Reuses one static Toast so a new message replaces the text of the shown toast instead of
     * queueing another toast.
     */
    public void toastshow(String msg)
    {
        if (t == null)
        {
            t = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        else
        {
            t.setText(msg);
        }

        t.show();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gongstudgroup2);

        // The inset listener is installed only on Android Q and later; it pads the root view by
        // the system bar insets so content is not drawn under them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // 시스템 바 영역만큼 최상단 레이아웃에 여백을 줌
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) ->
            {
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return insets;
            });
        }

        lastpos="0";
        hpos="0";
        dpos="0";

        mylistview = (ListView) findViewById(R.id.mlist);
        mylistview.setOnItemClickListener(itemClickListener);

        antext=(TextView)findViewById(R.id.antext);

        // The list stays hidden behind the empty-state text until listshow has at least one row to
        // show.
        antext.setVisibility(View.VISIBLE);
        mylistview.setVisibility(View.GONE);

        m_orders = new ArrayList<Feed>(1);

        shinc=new kisa();

        gpos=0;

    }

    public void onResume()
    {
        // Only the first row of xid_log2 is read; when the table is empty, the Xidstory_main
        // fields keep their earlier values.
        SQLiteDatabase db=openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2",null);
        c.moveToFirst();

        if(c.getCount()>0)
        {
            Xidstory_main.xidid=c.getString(0);
            Xidstory_main.xidpass=c.getString(1);
            Xidstory_main.xidname=c.getString(2);
            Xidstory_main.did=c.getString(3);

        }
        c.close();
        db.close();

        // The list is rebuilt on every resume, so the counts are recomputed each time this screen
        // returns to the front.
        listshow();

        super.onResume();
    }

static String gubun="";
/**
 * Rebuilds m_orders from gong_list, one Feed per distinct sugang_date, and then switches between
 * the list and the empty-state text.
 */
public void listshow()
{
    SQLiteDatabase db=openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
  // m_orders is cleared in place, so any older adapter that still holds this same list sees it
  // empty.
  if(m_orders!= null)
    m_orders.clear();

    // Both selected columns are sugang_date and only column 0 is read. The GROUP BY gives one row
    // per distinct date, and the rows are sorted as text.
    Cursor c = db.rawQuery("select sugang_date,sugang_date from gong_list group by sugang_date order by sugang_date",null);
    c.moveToFirst();
    for(int i=0; i <c .getCount();i++)
    {
        String id=c.getString(0);

        String tmpd="";

        // The label needs at least 8 characters: 'xxxx0315' becomes "03월 15일". A shorter value
        // leaves the label as an empty string.
        if(id.length()>=8)
            tmpd=id.substring(4,6)+"월 " + id.substring(6,8)+"일" ;

        // Four separate queries count all rows for the date and then the rows with g_status 0, 1
        // and 2. A row with any other status adds only to the total, so the total can be larger
        // than the sum of the three.
        Cursor ig = db.rawQuery("select * from gong_list where sugang_date=?",new String[]{id});
        ig.moveToFirst();
        int wid=ig.getCount();
        ig.close();

        ig = db.rawQuery("select * from gong_list where sugang_date=? and g_status='0' ",new String[]{id});
        ig.moveToFirst();
        int wid0=ig.getCount();
        ig.close();

        ig = db.rawQuery("select * from gong_list where sugang_date=? and g_status='1' ",new String[]{id});
        ig.moveToFirst();
        int wid1=ig.getCount();
        ig.close();

        ig = db.rawQuery("select * from gong_list where sugang_date=? and g_status='2' ",new String[]{id});
        ig.moveToFirst();
        int wid2=ig.getCount();
        ig.close();

        Feed entry1=null;

        // The argument order is label, raw date as the code, total, then the counts for status 0,
        // 1 and 2, all converted to strings.
        entry1 = new Feed(tmpd

                ,id,Integer.toString(wid)
                ,Integer.toString(wid0)
                ,Integer.toString(wid1)
                ,Integer.toString(wid2));

        m_orders.add(entry1);

        c.moveToNext();
    }
    c.close();

   db.close();

    if(m_orders.size()==0)
    {
        mylistview.setVisibility(View.GONE);
        antext.setVisibility(View.VISIBLE);
    }
    else
    {
        mylistview.setVisibility(View.VISIBLE);
        antext.setVisibility(View.GONE);
        // A new adapter over the same m_orders list is created on each call with rows, which
        // replaces the previous adapter.
        m_adapter = new FeedAdapter(getApplicationContext(), R.layout.gongprogroup1item, m_orders);
        mylistview.setDividerHeight(0);
        mylistview.setAdapter(m_adapter);
        m_adapter.notifyDataSetChanged();
    }
}


static Button backbutton;
static Button delbtn,delbtnr;

    /**
     * Returns true only when it finds no connection, and in that case it also shows the chmsg_str4
     * toast. It returns false when mobile or Wi-Fi is connected, and also when any exception is
     * thrown.
     */
    public boolean get_internet()
    {
        try
        {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // When no mobile network info exists, the else branch decides on the Wi-Fi state
            // alone.
            if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null))
            {
                if ((manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED) && (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTED))
                {
                    toastshow(gongprotab1.this.getText(R.string.chmsg_str4).toString());
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                if ((manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED))
                {
                    return false;
                }
                else
                {
                    toastshow(gongprotab1.this.getText(R.string.chmsg_str4).toString());
                    return true;
                }
            }
        }
        catch (Exception gg)
        {
            return false;
        }

    }

    /**
     * Binds each Feed to a row built from gongprogroup1item and reuses convertView when the list
     * passes one in.
     */
    private class FeedAdapter extends ArrayAdapter<Feed>
    {
        private ArrayList<Feed> items;

        public FeedAdapter(Context context, int textViewResourceId, ArrayList<Feed> items)
        {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            View v = convertView;

            if (v == null)
            {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.gongprogroup1item, null);
            }

            // items is the same list object as m_orders, so positions match the order produced by
            // the date query.
            Feed p = items.get(position);

            // Each TextView is null-checked, so a row layout that lacks any of these ids still
            // shows the fields it does have.
            if (p != null)
            {
                TextView tt3 = (TextView) v.findViewById(R.id.nametext);
                TextView bt3 = (TextView) v.findViewById(R.id.tottext);
                TextView bt4 = (TextView) v.findViewById(R.id.cstext);
                TextView bt5 = (TextView) v.findViewById(R.id.gstext);
                TextView bt6 = (TextView) v.findViewById(R.id.tstext);

                if (tt3 != null)
                    tt3.setText(p.getsubject());

                if (bt3 != null)
                    bt3.setText(p.gettotal_count()+"건");
                if (bt4 != null)
                    bt4.setText("  "+p.getcount0()+"건");
                if (bt5 != null)
                    bt5.setText("  "+p.getcount1()+"건");

                if (bt6 != null)
                    bt6.setText("  "+p.getcount2()+"건");
            }

            return v;
        }

    }

    /**
     * Holds one date group for display: the formatted label, the raw date and four counts, all
     * stored as strings.
     */
    class Feed
    {
        private String subject;
        private String sugject_code;
        private String total_count;
        private String count0;
        private String count1;
        private String count2;

        public Feed(String s1,String s2, String s3,String s4, String s5,String s6)
        {
            subject = s1;
            sugject_code = s2;
            total_count = s3;
            count0 = s4;
            count1 = s5;
            count2 = s6;
        }

        public String getsubject()
        {
            return subject;
        }

        public String getsugject_code()
        {
            return sugject_code;
        }
        public String gettotal_count()
        {
            return total_count;
        }
        public String getcount0() { return count0; }
        public String getcount1()
        {
            return count1;
        }
        public String getcount2()
        {
            return count2;
        }

        public void setsubject(String s)
        {
            subject = s;
        }
        public void setsugject_code(String s)
        {
            sugject_code = s;
        }
        public void settotal_count(String s)
        {
            total_count = s;
        }
        public void setcount0(String s)
        {
            count0 = s;
        }
        public void setcount1(String s)
        {
            count1 = s;
        }
        public void setcount2(String s)
        {
            count2 = s;
        }

    }


/**
 * Returning false means this listener never consumes the touch, so the event goes on to normal
 * handling.
 */
public boolean onTouch(View v, MotionEvent e)
{
    return false;
}

}
