/*
 * Shows one notice whose subject, time and content arrive as Intent extras. The back button
 * finishes the activity, and the reply button opens PS_WriteView with the static notice_num.
 * onResume refreshes the login fields from xid_log2 and fills the views. It hides the reply button
 * when the "reply" extra is "0". If the local hnoticedbs1 row for this notice and user has
 * read_state "0", it calls NoticeResponse. NoticeResponse posts an encrypted JSON body to the
 * server. On an "Ok" reply it marks the notice read locally and stores the recounted number of
 * unread notices in Xidstory_main.pssu.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class hNoticeView extends Activity {

    /**
     * Keeps one static Toast and only changes its text, so repeated messages replace each other on
     * screen.
     */
    public void toastshow(String content) {

        if(t==null){
            t = Toast.makeText(getApplicationContext(), content,
                    Toast.LENGTH_SHORT);
        }else{
            t.setText(content);
        }
        t.show();

    }
    static Button backbutton;
    static Button okbutton;

    static Toast t;

    /**
     * shinc is created at the end of onCreate, which runs before onResume, so it is already set
     * when onResume calls NoticeResponse.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hnoticeview);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            View view = findViewById(R.id.main);

            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Insets systembars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets();
                v.setPadding(systembars.left, systembars.top, systembars.right, systembars.bottom);
                return insets;
            });

        }



        hNoticeView.backbutton = (Button) findViewById(R.id.backbutton);
        hNoticeView.okbutton = (Button) findViewById(R.id.rokbutton);
        nocontent = (TextView) findViewById(R.id.nocontent);
        nowriter= (TextView) findViewById(R.id.nowriter);
        notime= (TextView) findViewById(R.id.notime);

        hNoticeView.backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        // notice_num is the static value set in onResume from the extras, so the reply screen
        // receives the notice currently shown.
        hNoticeView.okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), PS_WriteView.class);
                intent.putExtra("notice_num", notice_num);
                startActivity(intent);
            }
        });

        shinc = new kisa();

    }

    public void onResume() {
        SQLiteDatabase mDB;
        mDB = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
        Cursor c2 = mDB.rawQuery("select xid_id ,xid_pass,xid_name,xid_reid,xid_gubun from xid_log2", null);
        c2.moveToFirst();
        int rcount = c2.getCount();
        if (rcount > 0) {
            Xidstory_main.xidid = c2.getString(0);
            Xidstory_main.xidpass = c2.getString(1);
            Xidstory_main.xidname = c2.getString(2);
            Xidstory_main.did = c2.getString(3);
        }
        c2.close();
        mDB.close();
        // Without extras the text views stay empty, the reply button keeps its layout visibility
        // and no read report is sent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            notice_num = extras.getString("notice_num");
            subject = extras.getString("subject");
            wtime = extras.getString("wtime");
            notice_content = extras.getString("notice_content");
            gl_name = extras.getString("gl_name");
            nowriter.setText(subject);
            notime.setText(wtime);
            nocontent.setText(notice_content);
            String replyv = extras.getString("reply");
            // A missing "reply" extra counts as allowing replies: the button is hidden only for
            // the exact value "0".
            if (replyv != null && replyv.equals("0")) {
                okbutton.setVisibility(View.GONE);
            } else{
                okbutton.setVisibility(View.VISIBLE);
            }

            SQLiteDatabase mDB3 = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
            Cursor cursor_type = mDB3.rawQuery("select read_state,wutel,g_num from hnoticedbs1 where notice_num=? and userid=?", new String[]{String.valueOf(notice_num), String.valueOf(Xidstory_main.xidid)});
            cursor_type.moveToFirst();
            // The server call happens only for a matching local row whose read_state is "0", so
            // reopening a notice already marked read sends nothing.
            if (cursor_type.getCount() != 0) {
                Log.e("cc", cursor_type.getString(0));
                if (cursor_type.getString(0).equals("0")) {
                    NoticeResponse(notice_num);


                }




            }
            cursor_type.close();
            mDB3.close();


        }
        super.onResume();
    }

    static String notice_num;
    static String subject;
    static String wtime;
    static String notice_content;
    static String gl_name;

    /**
     * Builds a JSON object with the notice number, encrypts its text with shinc.sencrypt and posts
     * the result as the single "en_key" parameter. The response is decrypted with shinc.sdecrypt
     * before it is parsed.
     */
    public void NoticeResponse(String gwnum){
        JSONObject jsLogin = new JSONObject();

        String postData = "";
        String geturl = getResources().getString(R.string.psurl)+"en_m_read_push_info";
        try {
            jsLogin.put("longValue", gwnum);
            jsLogin.put("strValue ", "0000000000");
            jsLogin.put("strValue2 ", "Android");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // If encryption throws UnsupportedEncodingException, postData stays "" and the request
            // is still sent with that value.
            postData = shinc.sencrypt(jsLogin.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams paramsj = new RequestParams();
        paramsj.put("en_key", postData);
        AsyncHttpClient client = new AsyncHttpClient();

        // Uses the cookie store and user agent shared through Xidstory_main, so the request
        // carries the same session as the app's other requests.
        client.setCookieStore(Xidstory_main.pscookiestore);
        client.setUserAgent(Xidstory_main.useragentstr);

        client.post(geturl, paramsj, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                String result2 = "";
                try {
                    if (response != null) {
                        result2 = new String(response);
                        result2 = shinc.sdecrypt(result2);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    result2 = "";
                }
                // An empty result shows a toast; parsing "" then throws JSONException, which the
                // catch below only logs.
                if (result2.equals("")) {
                    toastshow(getText(R.string.all_message1).toString());
                }
                try {
                    Log.e("ps3",result2);
                    JSONObject jObject = new JSONObject(result2);
                    JSONObject jObject_base = jObject.getJSONObject("base");
                    JSONObject jObject_valuel;
                    JSONObject jObject_pushinfo;
                    String xerr = jObject_base.getString("xmsg");
                    if (xerr.toString().equals("NoLogin")) {
                        // The login screen opens at most once every 10 seconds across the app. For
                        // example, if logouttime was set at T, another NoLogin at T+4000 ms opens
                        // nothing, while one at T+10001 ms opens the login screen and resets
                        // logouttime.
                        if (System.currentTimeMillis() - Xidstory_main.logouttime > 10000) {
                            Xidstory_main.logouttime = System.currentTimeMillis();
                            Intent intent = new Intent(getApplicationContext(), loginActivity.class);
                            intent.putExtra("mode", "prelogin");
                            startActivity(intent);
                        }
                    }
                    if(xerr.toString().equals("Ok")){
                        jObject_valuel = jObject.getJSONObject("result");
                        jObject_pushinfo = jObject_valuel.getJSONObject("push_User_Info");
                        String xnum = jObject_pushinfo.getString("push_info_num");
                        String sugang_student_id = jObject_pushinfo.getString("sugang_student_id");
                        String device_tel_num = jObject_pushinfo.getString("device_tel_num");

                        SQLiteDatabase mDB2 = openOrCreateDatabase("xid_menu", MODE_PRIVATE, null);
                        // The notice marked read is the push_info_num returned by the server, not
                        // the local notice_num.
                        mDB2.execSQL("update hnoticedbs1 set read_state='1' where notice_num=?  ;", new Object[]{xnum});

                        // After the update, the current user's notices with read_state '0' are
                        // counted again and stored as a string in Xidstory_main.pssu.
                        Cursor ldbcursor = mDB2.rawQuery("select * from hnoticedbs1 where userid=? and read_state='0' ", new String[]{String.valueOf(Xidstory_main.xidid)});
                        ldbcursor.moveToFirst();

                        Xidstory_main.pssu = Integer.toString(ldbcursor.getCount());
                        ldbcursor.close();
                        mDB2.close();

                    }
                } catch (JSONException e1) {
                    Log.e("shin", e1.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                toastshow(getText(R.string.all_message1).toString());
                finish();
            }

            @Override
            public void onFinish() {
                Log.e("shin","FINISH");
            }
        });

    }


    /**
     * Returns true and shows the chmsg_str4 toast when neither mobile nor Wi-Fi is CONNECTED. It
     * returns false when either is connected or when any exception is thrown, for example when
     * Wi-Fi network info is missing.
     */
    public boolean get_internet() {
        //인터넷 확인
        ConnectivityManager cm;
        try {
            cm = (ConnectivityManager) this
                    .getSystemService(CONNECTIVITY_SERVICE);

            // mobile 데이터
            if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    .getState() == null)) {
                // wi-fi 데이터
                if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        .getState() == NetworkInfo.State.CONNECTED) {
                    return false;
                } else {
                    toastshow(this.getText(R.string.chmsg_str4).toString());
                    return true;
                }
            }
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    .getState() != NetworkInfo.State.CONNECTED
                    && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    .getState() != NetworkInfo.State.CONNECTED) {
                toastshow(this.getText(R.string.chmsg_str4).toString());
                return true;
            } else {
                return false;

            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Static views bound in onCreate and filled in onResume from the Intent extras.
     */
    static TextView nowriter;
    static TextView nocontent;
    static TextView notime;
    kisa shinc;
}
