/*
 * Plays the push service (a host, not rebuilt): hands a notice that SchoolServer stored for a user
 * to the app's XidPushReceiver, as the phone's push service would.
 */
package stubs;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService {
	/** Delivers the user's newest stored notice to the app; returns it. */
	public static JSONObject deliverLatest(SchoolServer server, Context context, String user) throws JSONException {
		JSONObject p = server.pushesOf(user).getJSONObject(server.pushesOf(user).length() - 1);
		Intent push = new Intent("com.mirazo.syuabook.PUSH");
		push.setClassName(context, "com.mirazo.syuabook.XidPushReceiver");
		push.putExtra("notice_num", p.getString("push_info_num"));
		push.putExtra("subject", p.getString("send_name"));
		push.putExtra("wtime", p.getString("i_stamp"));
		push.putExtra("notice_content", p.getString("push_contents"));
		push.putExtra("gl_name", p.getString("SUBJECT"));
		push.putExtra("reply", p.getString("reply"));
		push.putExtra("wuid", p.getString("send_id"));
		push.putExtra("wutel", p.getString("send_phone_num"));
		context.sendBroadcast(push);
		return p;
	}
}
