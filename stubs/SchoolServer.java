/*
 * Replacement for the school's two servers (the rollbook server under /rb/ and the ps server
 * under /ps/), for tests and the start command. One small JDK HTTP server on 127.0.0.1; its data
 * comes from stubs/seed.json and it keeps what the app sends in memory. Requests and replies are
 * SEED-encrypted with the app's own kisa, as the real servers do.
 */
package stubs;

import com.mirazo.syuabook.kisa;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolServer {
	public static final int PORT = 18490;
	static final int MAX_PASSWORD_ERRORS = 5;

	private static SchoolServer running;

	/** The seed data and all that the app stored; tests may read and adjust it. */
	public JSONObject data;
	final kisa shinc = new kisa();
	public final Map<String, String> rbSessions = new HashMap<>(), psSessions = new HashMap<>();
	final Map<String, Integer> passwordErrors = new HashMap<>();
	/** Endpoint names that answer 503, as when the school's server is down; tests fill it. */
	public final java.util.Set<String> down = new java.util.HashSet<>();
	private final HttpServer http;

	/** Starts the server on PORT once per JVM, and (re)loads the seed. */
	public static synchronized SchoolServer start() throws IOException {
		if (running == null) {
			running = new SchoolServer();
		}
		running.reset();
		return running;
	}

	private SchoolServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/rb/", ex -> serve(ex, true));
		http.createContext("/ps/", ex -> serve(ex, false));
		http.start();
	}

	public synchronized void reset() throws IOException {
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "seed.json")), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		rbSessions.clear();
		psSessions.clear();
		passwordErrors.clear();
		down.clear();
	}

	private void serve(HttpExchange ex, boolean rb) throws IOException {
		String name = ex.getRequestURI().getPath().substring(4);
		String cookie = rb ? "RBSESSION" : "PSSESSION";
		Map<String, String> sessions = rb ? rbSessions : psSessions;
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (down.contains(name)) {
			ex.sendResponseHeaders(503, -1);
			ex.close();
			return;
		}
		JSONObject reply;
		try {
			JSONObject req = new JSONObject();
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals(rb ? "key" : "en_key")) {
					String plain = shinc.sdecryptutf(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					req = plain.isEmpty() ? req : new JSONObject(plain);
				}
			}
			String user = sessions.get(readCookie(ex, cookie));
			synchronized (this) {
				if (name.equals("rb_login.php") || name.equals("en_login")) {
					reply = rb ? rbLogin(req) : enLogin(req);
					if (reply.has("session")) {
						String token = UUID.randomUUID().toString();
						sessions.put(token, (String) reply.remove("session"));
						ex.getResponseHeaders().add("Set-Cookie", cookie + "=" + token + "; Path=/");
					}
				} else if (user == null) {
					reply = status(rb, "NoLogin");
				} else {
					reply = rb ? rollbook(name, req, user) : ps(name, req, user);
				}
			}
		} catch (JSONException e) {
			reply = status(rb, "ParamError");
		}
		byte[] out = reply == null ? new byte[0] : shinc.sencrypt(reply.toString()).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static String readCookie(HttpExchange ex, String name) {
		String all = ex.getRequestHeaders().getFirst("Cookie");
		if (all != null) {
			for (String c : all.split(";")) {
				String[] kv = c.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(name)) {
					return kv[1];
				}
			}
		}
		return "";
	}

	static JSONObject status(boolean rb, String xmsg) {
		try {
			return new JSONObject().put(rb ? "xidedu" : "base", new JSONObject().put("xmsg", xmsg));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public JSONObject user(String id) throws JSONException {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("id").equals(id)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** Checks id and URL-encoded password; "Ok" when they match, else the server's error word. */
	String checkPassword(String id, String encodedPw) throws IOException, JSONException {
		JSONObject u = user(id);
		if (u == null) {
			return "NoUser";
		}
		int errors = passwordErrors.getOrDefault(id, 0);
		if (errors >= MAX_PASSWORD_ERRORS) {
			return "PasswordErrorCountExceeded";
		}
		if (!u.getString("pw").equals(URLDecoder.decode(encodedPw, "UTF-8"))) {
			passwordErrors.put(id, errors + 1);
			return errors + 1 >= MAX_PASSWORD_ERRORS ? "PasswordErrorCountExceeded" : "NoIdPass";
		}
		passwordErrors.remove(id);
		return "Ok";
	}

	JSONObject rbLogin(JSONObject req) throws IOException, JSONException {
		String id = req.getString("duser_id");
		String check = checkPassword(id, req.getString("duser_pw"));
		if (!check.equals("Ok")) {
			return status(true, check);
		}
		JSONObject u = user(id);
		JSONObject sem = data.getJSONObject("semester");
		JSONObject rollbooksang = new JSONObject(sem.toString()).put("android_version", data.getString("android_version"));
		JSONObject reply = status(true, u.getString("role").equals("직원") ? "PsOk" : "Ok");
		reply.put("session", id).put("rollbooksang", rollbooksang);
		if (u.getString("role").equals("직원")) {
			return reply;
		}
		reply.put("xuser", new JSONObject().put("USER_NM", u.getString("name")).put("CLSF1_NM", u.getString("role"))
				.put("DEPT_NM", u.getString("dept")).put("USER_ID", u.getString("user_id"))
				.put("android_version", data.getString("android_version"))
				.put("device_Info", new JSONObject().put("mac_id", "Android").put("muser_num", u.getString("user_id"))));
		JSONArray rollbook = new JSONArray();
		for (JSONObject s : subjectsOf(id)) {
			JSONObject row = new JSONObject(s.toString());
			row.remove("students");
			row.put("professor_name", user(s.getString("professor_id")).getString("name"));
			rollbook.put(row);
		}
		return reply.put("rollbook", rollbook);
	}

	/** The subjects a student takes or a professor teaches. */
	java.util.List<JSONObject> subjectsOf(String id) throws JSONException {
		java.util.List<JSONObject> list = new java.util.ArrayList<>();
		JSONArray subjects = data.getJSONArray("subjects");
		for (int i = 0; i < subjects.length(); i++) {
			JSONObject s = subjects.getJSONObject(i);
			if (s.getString("professor_id").equals(id) || s.getJSONArray("students").toString().contains("\"" + id + "\"")) {
				list.add(s);
			}
		}
		return list;
	}

	boolean takes(String user, String sugangInfoNum) throws JSONException {
		for (JSONObject s : subjectsOf(user)) {
			if (s.getString("sugang_info_num").equals(sugangInfoNum)) {
				return true;
			}
		}
		return false;
	}

	JSONObject enLogin(JSONObject req) throws IOException, JSONException {
		String id = req.getString("strValue");
		String check = checkPassword(id, req.getString("strValue2"));
		return check.equals("Ok") ? status(false, "Ok").put("session", id) : status(false, check);
	}

	JSONObject rollbook(String name, JSONObject req, String user) throws JSONException {
		JSONObject reply = status(true, "Ok");
		switch (name) {
			case "e_au_new/m_weekinfo_list": {
				JSONArray list = new JSONArray();
				for (JSONObject s : subjectsOf(user)) {
					if (req.getJSONArray("sugang_info_numList").toString().contains("\"" + s.getString("sugang_info_num") + "\"")) {
						list.put(new JSONObject().put("week_infoList", weeksOf(s)));
					}
				}
				return reply.put("result", new JSONObject().put("week_info_list", list));
			}
			case "e_p_new/find_sub_professor": {
				JSONArray list = new JSONArray();
				for (JSONObject s : subjectsOf(user)) {
					list.put(new JSONObject().put("sugang_info_num", s.getString("sugang_info_num"))
							.put("idAndName", new JSONObject().put("sugang_student_id", s.getString("professor_id"))
									.put("sugang_student_name", user(s.getString("professor_id")).getString("name"))));
				}
				return reply.put("result", list);
			}
			case "e_c_new/gonggyeol_insert": {
				JSONArray done = new JSONArray();
				JSONArray drno = req.getJSONArray("drnoList");
				for (int i = 0; i < drno.length(); i++) {
					JSONObject week = week(drno.getString(i));
					if (week != null && request(drno.getString(i), user) == null && takes(user, week.getString("sugang_info_num"))) {
						requests().put(new JSONObject().put("sugang_week_info_num", drno.getString(i))
								.put("sugang_student_id", user).put("professor_id", week.getString("professor_id"))
								.put("sugang_info_num", week.getString("sugang_info_num"))
								.put("stu_log", req.getString("stu_log")).put("g_status", "0").put("is_objection", "0")
								.put("admission_time", "").put("g_gubun", "").put("pro_log", "").put("return_msg", "")
								.put("sugang_attend_kind", ""));
						done.put(new JSONObject().put("sugang_week_info_num", drno.getString(i)));
					}
				}
				return reply.put("result", done);
			}
			case "e_c_new/gonggyeol_my_list":
				return reply.put("result", requestsWhere("sugang_student_id", user));
			case "e_c_new/gonggyeol_cancel": {
				JSONArray done = new JSONArray();
				JSONArray drno = req.getJSONArray("drnoList");
				for (int i = 0; i < drno.length(); i++) {
					JSONObject r = request(drno.getString(i), user);
					if (r != null && r.getString("g_status").equals("0")) {
						for (int j = 0; j < requests().length(); j++) {
							if (requests().get(j) == r) {
								requests().remove(j);
							}
						}
						done.put(new JSONObject().put("sugang_week_info_num", drno.getString(i)));
					}
				}
				return reply.put("result", done);
			}
			case "e_d_new/gonggyeol_my_0_list":
				return reply.put("result", requestsWhere("professor_id", user));
			case "e_au_new/m_userinfo_list": {
				JSONArray list = new JSONArray();
				JSONArray ids = req.getJSONArray("dridList");
				for (int i = 0; i < ids.length(); i++) {
					JSONObject u = user(ids.getString(i));
					if (u != null) {
						list.put(new JSONObject().put("sugang_student_id", ids.getString(i)).put("sugang_student_name", u.getString("name")));
					}
				}
				return reply.put("result", new JSONObject().put("userList", list));
			}
			case "e_d_new/sendmchk_gonggyeol_admission": {
				JSONArray target = req.getJSONArray("target");
				java.util.List<JSONObject> decided = new java.util.ArrayList<>();
				for (int i = 0; i < target.length(); i++) {
					JSONObject r = request(target.getJSONObject(i).getString("sugang_week_info_num"),
							target.getJSONObject(i).getString("sugang_student_id"));
					if (r == null || !r.getString("professor_id").equals(user)) {
						return status(true, "NoAuth");
					}
					decided.add(r);
				}
				for (JSONObject r : decided) {
					r.put("g_status", req.getString("g_status"));
					if (req.getString("g_status").equals("1")) {
						r.put("pro_log", req.getString("pro_log")).put("g_gubun", req.getString("g_gubun"))
								.put("sugang_attend_kind", req.getString("sugang_attend_kind"))
								.put("admission_time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
					} else {
						r.put("return_msg", req.getString("return_msg"));
					}
				}
				return reply;
			}
			default:
				return null;
		}
	}

	JSONArray requests() throws JSONException {
		if (!data.has("requests")) {
			data.put("requests", new JSONArray());
		}
		return data.getJSONArray("requests");
	}

	/** The excused-absence requests whose key (student or professor) is the user. */
	JSONArray requestsWhere(String key, String user) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < requests().length(); i++) {
			if (requests().getJSONObject(i).getString(key).equals(user)) {
				list.put(requests().getJSONObject(i));
			}
		}
		return list;
	}

	/** The excused-absence request of this student for this class week, or null. */
	JSONObject request(String weekNum, String student) throws JSONException {
		for (int i = 0; i < requests().length(); i++) {
			JSONObject r = requests().getJSONObject(i);
			if (r.getString("sugang_week_info_num").equals(weekNum) && r.getString("sugang_student_id").equals(student)) {
				return r;
			}
		}
		return null;
	}

	/** The subject's class weeks: one a week from its start date to its end date. */
	JSONArray weeksOf(JSONObject s) throws JSONException {
		JSONArray weeks = new JSONArray();
		java.time.format.DateTimeFormatter ymd = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd");
		java.time.LocalDate end = java.time.LocalDate.parse(s.getString("sugang_enddate"), ymd);
		java.time.LocalDate d = java.time.LocalDate.parse(s.getString("sugang_startdate"), ymd);
		for (int n = 1; !d.isAfter(end); n++, d = d.plusWeeks(1)) {
			weeks.put(new JSONObject().put("sugang_week_info_num", s.getString("sugang_info_num") + String.format("%02d", n))
					.put("sugang_info_num", s.getString("sugang_info_num")).put("sugang_name", s.getString("sugang_name"))
					.put("professor_id", s.getString("professor_id"))
					.put("professor_name", user(s.getString("professor_id")).getString("name"))
					.put("sugang_year", d.format(ymd).substring(0, 4)).put("sugang_date", d.format(ymd).substring(4))
					.put("sugang_starttime", s.getString("sugang_starttime")).put("sugang_endtime", s.getString("sugang_endtime"))
					.put("sugang_modified_year", "0000").put("sugang_modified_date", "0000")
					.put("sugang_modified_starttime", "0000").put("sugang_modified_endtime", "0000"));
		}
		return weeks;
	}

	JSONObject week(String weekNum) throws JSONException {
		JSONArray subjects = data.getJSONArray("subjects");
		for (int i = 0; i < subjects.length(); i++) {
			JSONArray weeks = weeksOf(subjects.getJSONObject(i));
			for (int j = 0; j < weeks.length(); j++) {
				if (weeks.getJSONObject(j).getString("sugang_week_info_num").equals(weekNum)) {
					return weeks.getJSONObject(j);
				}
			}
		}
		return null;
	}

	JSONObject ps(String name, JSONObject req, String user) throws JSONException {
		JSONObject u = user(user);
		JSONObject reply = status(false, "Ok");
		switch (name) {
			case "en_m_my_user_info": {
				JSONObject info = new JSONObject().put("sugang_student_id", u.getString("user_id"))
						.put("sugang_student_name", u.getString("name")).put("org_gubun", u.getString("role"))
						.put("phone_num", u.getString("phone"))
						.put("organization_base_name", "수아대학교").put("organization_base_code", "1000")
						.put("organization_t_name", "NONE").put("organization_m_name", "NONE")
						.put("organization_name", "NONE").put("organization_depth5_name", "NONE")
						.put("org_status", "재학").put("org_grade", u.optString("grade")).put("org_class", u.optString("class"));
				if (!u.getString("role").equals("직원")) {
					info.put("organization_base_name", "NONE").put("organization_t_name", u.getString("dept"))
							.put("organization_t_code", "1100");
				}
				return reply.put("result", new JSONObject().put("user_info", info));
			}
			case "en_m_my_push_info":
				return reply.put("result", new JSONObject().put("push_Info_List", pushesOf(user)));
			case "en_m_modify_my_device":
				u.put("device_id", req.getString("device_id")).put("device_gubun", req.getString("device_gubun"));
				return reply;
			case "en_m_mbs_sugang_student_list": {
				JSONArray list = new JSONArray();
				for (JSONObject s : subjectsOf(user)) {
					if (s.getString("professor_id").equals(user) && s.getString("sugang_class").equals(req.getString("sugang_class"))
							&& s.getString("sugang_code").startsWith(req.getString("sugang_sub_code") + "-")) {
						JSONArray students = s.getJSONArray("students");
						for (int i = 0; i < students.length(); i++) {
							JSONObject st = user(students.getString(i));
							list.put(new JSONObject().put("sugang_student_id", st.getString("id"))
									.put("sugang_student_name", st.getString("name")).put("phone_num", st.getString("phone"))
									.put("gubun", st.has("device_id") ? "PUSH" : "SMS"));
						}
					}
				}
				return reply.put("result", new JSONObject().put("student_list", list));
			}
			case "en_m_mbs_send_message_with_schedule":
			case "en_m_mbs_send_sms_param_for_dy":
			case "en_m_mbs_send_message_and_sms_dy":
				return send(req, u);
			case "en_m_read_push_info": {
				JSONArray mine = pushesOf(user);
				for (int i = 0; i < mine.length(); i++) {
					if (mine.getJSONObject(i).getString("push_info_num").equals(req.getString("longValue"))) {
						mine.getJSONObject(i).put("read_state", "1");
					}
				}
				return reply.put("result", new JSONObject().put("push_User_Info", new JSONObject()
						.put("push_info_num", req.getString("longValue")).put("sugang_student_id", u.getString("user_id"))
						.put("device_tel_num", u.getString("phone"))));
			}
			case "en_m_kwu_lecture_all":
				return reply.put("result", new JSONObject().put("lecture_all", data.getJSONArray("lecture_all")));
			case "en_m_kwu_ae_02_list":
			case "en_m_kwu_ae_10_list": {
				String type = name.substring(9, 14);
				JSONObject sem = data.getJSONObject("semester");
				JSONArray list = new JSONArray();
				for (JSONObject s : subjectsOf(user)) {
					list.put(new JSONObject().put("SUGANG_CLASS", s.getString("sugang_class"))
							.put("ANSWER_COMPLETE", answered(type, user, s.getString("sugang_code")) ? "1" : "N")
							.put("SUGANG_YEAR", sem.getString("sugang_year")).put("SUGANG_SEMESTER", req.getString("SUGANG_SEMESTER"))
							.put("SUGANG_STUDENT_NAME", u.getString("name")).put("SUGANG_STUDENT_ID", user)
							.put("SUGANG_NAME", s.getString("sugang_name")).put("SUGANG_CODE", s.getString("sugang_code"))
							.put("PROFESSOR_NAME", user(s.getString("professor_id")).getString("name"))
							.put("PROFESSOR_ID", s.getString("professor_id")).put("LECTURE_TYPE", req.optString("LECTURE_TYPE"))
							.put("ABL_TYPE", req.optString("ABL_TYPE")).put("JUNGONG_CODE", "1100").put("JUNGONG_NAME", u.getString("dept"))
							.put("CLASS_CODE", s.getString("sugang_class")).put("CLASS_NAME", s.getString("sugang_class") + "분반")
							.put("OLD_YY", u.optString("grade")));
				}
				return reply.put("result", new JSONObject().put(type + "_list", list));
			}
			case "en_m_kwu_ae_02_question":
			case "en_m_kwu_ae_10_question": {
				String type = name.substring(9, 14);
				JSONObject eval = data.getJSONObject("evaluations").getJSONObject(type);
				JSONObject result = new JSONObject().put(type + "_question", questions(eval.getJSONArray("questions"), req, u));
				if (eval.has("self")) {
					result.put(type + "_question_self", questions(eval.getJSONArray("self"), req, u));
				}
				return reply.put("result", result);
			}
			case "en_m_kwu_ae_02_save_test":
			case "en_m_kwu_ae_10_save_test": {
				String type = name.substring(9, 14);
				JSONObject eval = data.getJSONObject("evaluations").getJSONObject(type);
				String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
				if (today.compareTo(eval.getString("start")) < 0 || today.compareTo(eval.getString("end")) > 0) {
					return status(false, "Http403");
				}
				JSONArray items = req.getJSONArray(type + "List");
				if (!data.has("answers")) {
					data.put("answers", new JSONArray());
				}
				data.getJSONArray("answers").put(new JSONObject().put("type", type).put("student", user)
						.put("code", items.getJSONObject(0).getString("GWAMOKCODE")).put("items", items));
				return reply;
			}
			default:
				return null;
		}
	}

	/** Stores the notice for each recipient (push ids, SMS phone numbers) under a new push_info_num. */
	JSONObject send(JSONObject req, JSONObject sender) throws JSONException {
		if (!req.getString("send_phone_num").matches("[0-9]+")) {
			return paramError("send_phone_num must be number");
		}
		java.util.List<JSONObject> receivers = new java.util.ArrayList<>();
		JSONArray ids = req.optJSONArray("idList"), phones = req.optJSONArray("phoneList");
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject r = users.getJSONObject(i);
			for (int j = 0; ids != null && j < ids.length(); j++) {
				if (ids.getString(j).equals(r.getString("id")) || ids.getString(j).equals(r.getString("user_id"))) {
					receivers.add(r);
				}
			}
			for (int j = 0; phones != null && j < phones.length(); j++) {
				if (phones.getString(j).equals(r.getString("phone"))) {
					receivers.add(r);
				}
			}
		}
		if (receivers.isEmpty()) {
			return paramError("check idList");
		}
		if (!data.has("pushes")) {
			data.put("pushes", new JSONArray());
		}
		String num = Integer.toString(1000 + data.getJSONArray("pushes").length());
		String stamp = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy, h:mm:ss a", java.util.Locale.US));
		JSONArray receiverList = new JSONArray();
		for (JSONObject r : receivers) {
			receiverList.put(r.getString("id"));
			data.getJSONArray("pushes").put(new JSONObject().put("push_info_num", num).put("receiver", r.getString("id"))
					.put("send_id", sender.getString("user_id")).put("send_name", req.getString("send_name"))
					.put("send_phone_num", req.getString("send_phone_num")).put("push_contents", req.getString("push_contents"))
					.put("reply", req.getString("reply")).put("SUBJECT", req.getString("SUBJECT")).put("i_stamp", stamp)
					.put("gubun", r.has("device_id") ? "PUSH" : "SMS").put("read_state", "0"));
		}
		return status(false, "Ok").put("result", new JSONObject().put("push_Info", new JSONObject().put("i_stamp", stamp)
				.put("receiver_list", receiverList.toString()).put("push_info_num", num)
				.put("push_count", Integer.toString(receivers.size()))));
	}

	static JSONObject paramError(String alpha) throws JSONException {
		JSONObject reply = status(false, "ParamError");
		reply.getJSONObject("base").put("alpha", alpha);
		return reply;
	}

	boolean answered(String type, String student, String code) throws JSONException {
		JSONArray answers = data.optJSONArray("answers");
		for (int i = 0; answers != null && i < answers.length(); i++) {
			JSONObject a = answers.getJSONObject(i);
			if (a.getString("type").equals(type) && a.getString("student").equals(student) && a.getString("code").equals(code)) {
				return true;
			}
		}
		return false;
	}

	static final String[] QUESTION_KEYS = {"ITEM_PART2", "T_BIG", "Q_GUBUN1_NAME", "ITEM_GB2", "Q_GUBUN2_NAME", "ORD1", "ORD2",
			"ORD3", "ORD", "JUNGONG_CODE", "CLASS_CODE", "ITEM_PART", "ABL_NAME", "JUNGONG_NAME", "CLASS_NAME", "ITEM_ISU"};

	/** The seeded questions, filled in for the subject and student the request names. */
	JSONArray questions(JSONArray seeded, JSONObject req, JSONObject u) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject q = new JSONObject(seeded.getJSONObject(i).toString());
			for (String key : QUESTION_KEYS) {
				if (!q.has(key)) {
					q.put(key, "");
				}
			}
			String code = req.getString("SUGANG_CODE");
			JSONArray subjects = data.getJSONArray("subjects");
			for (int j = 0; j < subjects.length(); j++) {
				if (subjects.getJSONObject(j).getString("sugang_code").equals(code)) {
					q.put("SUGANG_NAME", subjects.getJSONObject(j).getString("sugang_name"));
				}
			}
			list.put(q.put("YY", req.getString("SUGANG_YEAR")).put("HAKGI", req.getString("SUGANG_SEMESTER"))
					.put("GWAMOKCODE", code).put("BUNBAN", req.getString("SUGANG_CLASS")).put("SEQ", Integer.toString(i + 1))
					.put("HAKBUN", u.getString("id")).put("SUGANG_STUDENT_NAME", u.getString("name")));
		}
		return list;
	}

	/** The notices stored for the user, oldest first. */
	public JSONArray pushesOf(String user) throws JSONException {
		JSONArray list = new JSONArray();
		JSONArray pushes = data.optJSONArray("pushes");
		for (int i = 0; pushes != null && i < pushes.length(); i++) {
			if (pushes.getJSONObject(i).getString("receiver").equals(user)) {
				list.put(pushes.getJSONObject(i));
			}
		}
		return list;
	}
}
