/*
 * On each push broadcast, looks up the logged-in user in xid_log2 and stores the notice in
 * hnoticedbs1 as unread. It then broadcasts "getpush" on the gongstudtab action and posts a
 * notification whose tap opens hNoticeView with the push's extras. If no user is found or storing
 * fails, it returns before the broadcast and the notification.
 */
package com.mirazo.syuabook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.net.URLEncoder;

/**
 * Receives a notice from the push service (action com.mirazo.syuabook.PUSH): keeps it in
 * hnoticedbs1 for the logged-in user, tells GongStudTab to refresh its badge and posts a
 * notification that opens hNoticeView.
 */
public class XidPushReceiver extends BroadcastReceiver {
	static final String CHANNEL_ID = "xidpush";

	@Override
	public void onReceive(Context context, Intent intent) {
		String notice_num = intent.getStringExtra("notice_num");
		String subject = intent.getStringExtra("subject");
		SQLiteDatabase db = context.openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
		try {
			Cursor c = db.rawQuery("select xid_id from xid_log2", null);
			c.moveToFirst();
			// Only the first row is used; an empty table means nobody is logged in.
			String userid = c.getCount() > 0 ? c.getString(0) : null;
			c.close();
			if (userid == null) {
				return;
			}
			// read_state starts at '0' (unread), and the subject is URL-encoded with UTF-8 before
			// it is stored.
			db.execSQL("insert into hnoticedbs1(subject,gl_name,notice_num,notice_contents,read_state,userid,wuid,wutel) values(?,?,?,?,'0',?,?,?);",
					new Object[]{URLEncoder.encode(subject, "UTF-8"), intent.getStringExtra("gl_name"), notice_num,
							intent.getStringExtra("notice_content"), userid, intent.getStringExtra("wuid"), intent.getStringExtra("wutel")});
		} catch (Exception e) {
			Log.e("push", String.valueOf(e.getMessage()));
			return;
		} finally {
			// This also runs on both early returns, so the database is closed on every path.
			db.close();
		}

		Intent badge = new Intent("com.mirazo.syuabook.gongstudtab");
		badge.putExtra("gubun", "getpush");
		context.sendBroadcast(badge);

		Intent view = new Intent(context, hNoticeView.class);
		view.putExtras(intent.getExtras());
		view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The hash of notice_num serves as both this request code and the notification id below. A
		// repeat of the same notice therefore replaces its notification, and FLAG_UPDATE_CURRENT
		// refreshes the extras.
		PendingIntent pi = PendingIntent.getActivity(context, notice_num.hashCode(), view,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Android 8.0 and later require a channel; creating one with an id that already exists
		// leaves that channel as it is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getText(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.icon).setContentTitle(subject)
				.setContentText(intent.getStringExtra("notice_content"))
				.setContentIntent(pi).setAutoCancel(true);
		nm.notify(notice_num.hashCode(), builder.build());
	}
}
