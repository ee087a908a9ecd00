/*
 * Stand-in for the app's API server (the backend behind BaseService.HOST), which cannot be had.
 * A small working server on 127.0.0.1 (JDK com.sun.net.httpserver) speaking the contract the app's
 * service classes use: POST to /api/v20/mobile/... (one call on /api/v30/mobile), form-encoded or
 * multipart (uploads in "files" parts) with the fields ver, userNumber, jsessionid, channelid and a
 * JSON "data" field; every answer is {success, info, data, pager}, HTTP 200 also for business errors.
 * Accounts, SMS codes, follows, topics, guestbook, clock-ins... are kept in memory (a reply, comment or
 * like is told to the author over the IM stand-in, stubs/com/easemob); schools, score
 * lines, majors, questions, courses, news... come from the data file stubs/server/data.json
 * (property eve.server.data overrides the path). It also serves uploads (/files/...), placeholder
 * pictures (/img/...) and the few web pages the app opens (/app/...).
 *
 * Alone, from the project folder after a build:
 *   java -cp target/classes:$(find ~/.m2 -name gson-2.10.1.jar) server.ApiServer [port] [data.json]
 * In a test: BaseService.HOST = ApiServer.start(0).host(); the static hooks below stand for the
 * server's back office (answer a guestbook question, mark a course bought or tested, set the clock).
 */
package server;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMServer;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

	/** The zone of the server's clock: clock-in windows, days and the exam countdown. */
	public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
	static final String HOL = "RIASEC";
	/** Recommendation window: predicted scores from score-60 to score+30. */
	static final int UPPER = 30, LOWER = 60;
	static volatile ApiServer current;
	static volatile long fixedNow;

	interface Route { Object on(Req r) throws Exception; }

	static class Fail extends RuntimeException {
		Fail(String info) { super(info); }
	}

	final Gson gson = new Gson();
	final Random rnd = new Random();
	final HttpServer http;
	final String host;
	final JsonObject data;
	final Map<String, Route> routes = new HashMap<>();
	final List<Acc> accounts = new ArrayList<>();
	final Map<String, String> codes = new HashMap<>(), lastCode = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Map<Acc, Set<String>> follows = new HashMap<>();
	final List<Topic> topics = new ArrayList<>();
	final List<JsonObject> schoolTopics = new ArrayList<>(), feedbacks = new ArrayList<>();
	final List<Guest> guestbook = new ArrayList<>();
	final List<Clock> clocks = new ArrayList<>();
	final Map<Acc, List<Long>> signs = new HashMap<>();
	final Map<Integer, Boolean> answers = new HashMap<>();
	final Set<String> inService = new HashSet<>();
	final Map<Acc, Set<Integer>> bought = new HashMap<>();
	final Map<Acc, List<JsonObject>> tests = new HashMap<>();
	int devices;

	class Acc {
		final int id = accounts.size() + 1;
		final String number = String.valueOf(id);
		final String emUser = String.valueOf(100000 + id), emPwd = Long.toHexString(rnd.nextLong());
		final JsonObject info = new JsonObject();
		String mobile, password, key;
		JsonObject ext;
		boolean shared, online;

		Acc() {
			accounts.add(this);
			registerEasemob(emUser, emPwd);
		}
	}

	class Topic {
		final int id = topics.size() + 1;
		final long date = now();
		final Set<Acc> likes = new HashSet<>(), dislikes = new HashSet<>();
		final List<String> images = new ArrayList<>();
		Acc by;
		Integer theme, main, parent;
		String content;
		long modify = date;
		boolean deleted, pinTop;
		JsonObject live;
	}

	static class Guest {
		String school, answer;
		Acc by;
		long time;
		JsonObject view;
	}

	static class Clock {
		Acc by;
		long time;
		String content;
	}

	static class Req {
		JsonObject d = new JsonObject();
		Acc user;
		List<byte[]> files = new ArrayList<>();
		JsonObject pager;

		Acc me() {
			if (user == null)
				throw new Fail("请先登录");
			return user;
		}

		String s(String... k) { return str(d, k); }

		Integer i(String... k) { return num(d, k); }

		boolean b(String... k) {
			for (String key : k)
				if (d.has(key) && d.get(key).isJsonPrimitive())
					return d.get(key).getAsBoolean();
			return false;
		}

		List<String> l(String k) { return strs(d, k); }
	}

	// ---------------------------------------------------------------- start, hooks

	public static ApiServer start(int port) throws IOException {
		return start(port, System.getProperty("eve.server.data", "stubs/server/data.json"));
	}

	public static ApiServer start(int port, String dataPath) throws IOException {
		return current = new ApiServer(port, dataPath);
	}

	public static void main(String[] args) throws IOException {
		ApiServer s = args.length > 1 ? start(Integer.parseInt(args[0]), args[1]) : start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("API server at " + s.host() + " (BaseService.HOST)");
	}

	/** What BaseService.HOST must hold to reach this server. */
	public String host() { return host; }

	public void stop() { http.stop(0); }

	/** Sets the server's clock to an epoch time in ms; 0 gives the real clock back. */
	public static void setNow(long epochMillis) { fixedNow = epochMillis; }

	/** Sets the server's clock to a local time in ZONE. */
	public static void setNow(LocalDateTime time) { setNow(time.atZone(ZONE).toInstant().toEpochMilli()); }

	/** The last SMS code the server sent to a mobile (no real SMS leaves it). */
	public static String smsCode(String mobile) {
		synchronized (current) { return current.lastCode.get(mobile); }
	}

	/** Back office: answers the oldest unanswered guestbook question of a school; false if none. */
	public static boolean answerGuestbook(String schoolHashId, String answer) {
		synchronized (current) {
			for (Guest g : current.guestbook)
				if (g.answer == null && g.school.equals(schoolHashId)) {
					g.view.addProperty("answer", g.answer = answer);
					return true;
				}
			return false;
		}
	}

	/** Back office: records that a user bought a course (the server itself records no purchase). */
	public static void markBought(String userNumber, int courseId) {
		synchronized (current) {
			Acc a = current.byNumber(userNumber);
			if (a == null)
				throw new IllegalArgumentException("no account " + userNumber);
			current.bought.computeIfAbsent(a, k -> new HashSet<>()).add(courseId);
		}
	}

	/** Back office: records a user's finished test of a course with the personality it gave (the server itself records none). */
	public static void markTested(String userNumber, int courseId, String personality) {
		synchronized (current) {
			Acc a = current.byNumber(userNumber);
			if (a == null)
				throw new IllegalArgumentException("no account " + userNumber);
			JsonObject c = current.objs("courses").stream().filter(o -> o.get("id").getAsInt() == courseId).findFirst().orElseThrow();
			List<JsonObject> l = current.tests.computeIfAbsent(a, k -> new ArrayList<>());
			l.add(0, obj("id", current.tests.values().stream().mapToInt(List::size).sum() + 1, "courseId", courseId, "courseName", c.get("name"), "personality", personality, "testDate", now(),
					"url", current.host + "/app/course/result"));
		}
	}

	/** Registers an IM account in the Easemob stand-in (stubs/com/easemob), as the real server does. */
	static void registerEasemob(String username, String password) {
		try {
			EMServer.register(username, password);
		} catch (LinkageError e) {
			// run alone, without the Android classes the IM stand-in needs
			System.err.println("ApiServer: Easemob account " + username + " not registered: " + e);
		}
	}

	static long now() { return fixedNow != 0 ? fixedNow : Instant.now().toEpochMilli(); }

	static ZonedDateTime at(long ms) { return Instant.ofEpochMilli(ms).atZone(ZONE); }

	static LocalDate day(long ms) { return at(ms).toLocalDate(); }

	/** Clock-in slot of a time: 1 for 4:00-8:00, 2 for 21:00-24:00, 0 outside both. */
	static int slot(long ms) {
		int h = at(ms).getHour();
		return h >= 4 && h < 8 ? 1 : h >= 21 ? 2 : 0;
	}

	ApiServer(int port, String dataPath) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		host = "http://127.0.0.1:" + http.getAddress().getPort();
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataPath)), UTF_8).replace("${host}", host)).getAsJsonObject();
		for (JsonObject c : objs("cs")) {
			Acc a = new Acc();
			for (String k : new String[]{"nickname", "csNickname", "gender", "portraitUrl"})
				a.info.add(k, c.get(k));
			JsonObject s = school(str(c, "schoolHashId"));
			a.info.addProperty("role", "招生老师");
			a.info.addProperty("province", province(num(s, "provinceId")));
			a.ext = new JsonObject();
			a.ext.addProperty("schoolHashId", str(s, "schoolHashId"));
			a.ext.addProperty("schoolName", str(s, "name"));
			a.ext.add("platformId", s.get("platformId"));
			a.online = c.get("online").getAsBoolean();
		}
		for (JsonObject o : objs("topics")) {
			Topic t = new Topic();
			t.by = accounts.get(o.get("cs").getAsInt());
			t.theme = num(o, "themeId");
			t.content = str(o, "content");
			t.pinTop = o.has("pinTop");
			t.live = o.getAsJsonObject("live");
			topics.add(t);
		}
		routes();
		http.createContext("/", ex -> {
			try {
				serve(ex);
			} catch (Exception e) {
				e.printStackTrace();
				reply(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(UTF_8));
			}
		});
		http.start();
	}

	// ---------------------------------------------------------------- transport

	void serve(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		byte[] body = ex.getRequestBody().readAllBytes();
		if (path.startsWith("/img/")) {
			reply(ex, 200, "image/png", png(path));
			return;
		}
		if (path.startsWith("/files/")) {
			byte[] b = files.get(path.substring(7));
			reply(ex, b == null ? 404 : 200, b != null && b.length > 0 && b[0] == (byte) 0x89 ? "image/png" : "image/jpeg", b == null ? new byte[0] : b);
			return;
		}
		if (path.startsWith("/app/")) {
			reply(ex, 200, "text/html; charset=UTF-8", page(path, ex.getRequestURI().getQuery()).getBytes(UTF_8));
			return;
		}
		Route route = path.matches("/api/v[23]0/mobile/.*") ? routes.get(path.substring(15)) : null;
		if (route == null) {
			reply(ex, 404, "text/plain", new byte[0]);
			return;
		}
		Req r = new Req();
		Map<String, String> form = new HashMap<>();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/"))
			multipart(body, type, form, r.files);
		else
			for (String pair : new String(body, UTF_8).split("&"))
				if (pair.contains("="))
					form.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), UTF_8), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), UTF_8));
		JsonObject env = new JsonObject();
		synchronized (this) {
			r.user = byNumber(form.get("userNumber"));
			JsonElement d = JsonParser.parseString(form.getOrDefault("data", "null"));
			if (d.isJsonObject())
				r.d = d.getAsJsonObject();
			try {
				Object out = route.on(r);
				env.addProperty("success", true);
				env.addProperty("info", "成功");
				env.add("data", out instanceof JsonElement ? (JsonElement) out : gson.toJsonTree(out));
			} catch (Fail f) {
				env.addProperty("success", false);
				env.addProperty("info", f.getMessage());
			}
			env.add("pager", r.pager);
		}
		reply(ex, 200, "application/json; charset=UTF-8", gson.toJson(env).getBytes(UTF_8));
	}

	static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}

	static void multipart(byte[] b, String type, Map<String, String> form, List<byte[]> files) {
		byte[] sep = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(UTF_8);
		for (int p = indexOf(b, sep, 0), next; p >= 0; p = next) {
			int start = p + sep.length, head = indexOf(b, "\r\n\r\n".getBytes(UTF_8), start);
			next = indexOf(b, sep, start);
			if (next < 0 || head < 0 || head > next)
				break;
			String h = new String(b, start, head - start, UTF_8);
			byte[] content = Arrays.copyOfRange(b, head + 4, next - 2);
			String name = h.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			if (h.contains("filename=") || name.equals("files"))
				files.add(content);
			else
				form.put(name, new String(content, UTF_8));
		}
	}

	static int indexOf(byte[] b, byte[] s, int from) {
		outer:
		for (int i = from; i <= b.length - s.length; i++) {
			for (int j = 0; j < s.length; j++)
				if (b[i + j] != s[j])
					continue outer;
			return i;
		}
		return -1;
	}

	/** A placeholder picture whose colour follows its name. */
	static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 64; y++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The web pages the app opens: the redeem page (it accepts no code), courses, and the rest. */
	synchronized String page(String path, String query) {
		String title = path.substring(path.lastIndexOf('/') + 1), body = "";
		if (path.equals("/app/course/redeem")) {
			title = "兑换";
			body = query != null && query.contains("code=") ? "<p>兑换码无效</p>" : "<form><input name=\"code\"><button>兑换</button></form>";
		} else if (path.equals("/app/course/result")) {
			title = "测试结果";
			for (List<JsonObject> l : tests.values())
				for (JsonObject t : l)
					if (query != null && query.matches("(.*&)?resultId=" + t.get("id") + "(&.*)?"))
						body = "<p>" + str(t, "courseName") + "：" + str(t, "personality") + "</p>";
		} else
			for (JsonObject o : concat(objs("courses"), objs("news")))
				if ((host + path).equals(str(o, "url"))) {
					title = str(o, "name", "title");
					body = "<p>" + str(o, "content") + "</p>";
				}
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
	}

	String store(byte[] file) {
		String id = (files.size() + 1) + (file.length > 0 && file[0] == (byte) 0x89 ? ".png" : ".jpg");
		files.put(id, file);
		return host + "/files/" + id;
	}

	// ---------------------------------------------------------------- JSON helpers

	static String str(JsonObject o, String... keys) {
		for (String k : keys) {
			JsonElement e = o == null ? null : o.get(k);
			if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty())
				return e.getAsString();
		}
		return null;
	}

	static Integer num(JsonObject o, String... keys) {
		String s = str(o, keys);
		try {
			return s == null ? null : new BigDecimal(s.trim()).intValue();
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static List<String> strs(JsonObject o, String key) {
		List<String> l = new ArrayList<>();
		if (o != null && o.get(key) != null && o.get(key).isJsonArray())
			for (JsonElement e : o.getAsJsonArray(key))
				if (e.isJsonPrimitive())
					l.add(e.getAsString());
		return l;
	}

	List<JsonObject> objs(String key) { return objs(data.getAsJsonArray(key)); }

	static List<JsonObject> objs(JsonArray a) {
		List<JsonObject> l = new ArrayList<>();
		if (a != null)
			a.forEach(e -> l.add(e.getAsJsonObject()));
		return l;
	}

	static <T> List<T> concat(List<T> a, List<T> b) {
		List<T> l = new ArrayList<>(a);
		l.addAll(b);
		return l;
	}

	static <T> JsonArray arr(List<T> l, Function<T, JsonElement> f) {
		JsonArray a = new JsonArray();
		l.forEach(t -> a.add(f.apply(t)));
		return a;
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement)
				o.add((String) kv[i], (JsonElement) v);
			else if (v instanceof Number)
				o.addProperty((String) kv[i], (Number) v);
			else if (v instanceof Boolean)
				o.addProperty((String) kv[i], (Boolean) v);
			else if (v != null)
				o.addProperty((String) kv[i], v.toString());
		}
		return o;
	}

	/** One page of a list as the request's paging asks (1-based, 20 a page), setting the pager. */
	static <T> List<T> page(Req r, List<T> all) {
		JsonObject p = r.d.get("paging") instanceof JsonObject ? r.d.getAsJsonObject("paging") : null;
		Integer pg = num(p, "page", "pageNo"), sz = num(p, "size", "pageSize", "rows");
		int page = pg == null || pg < 1 ? 1 : pg, size = sz == null || sz < 1 ? 20 : sz;
		long from = (long) (page - 1) * size;
		r.pager = obj("page", page, "totalPages", Math.max(1, (all.size() + (long) size - 1) / size));
		return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
	}

	String province(Integer id) {
		return id == null || id < 1 || id > data.getAsJsonArray("provinces").size() ? null : data.getAsJsonArray("provinces").get(id - 1).getAsString();
	}

	String subject(Integer id) { return str(data.getAsJsonObject("subjects"), String.valueOf(id)); }

	// ---------------------------------------------------------------- accounts

	Acc byNumber(String n) { return find(a -> a.number.equals(n)); }

	Acc find(Predicate<Acc> p) {
		for (Acc a : accounts)
			if (p.test(a))
				return a;
		return null;
	}

	String sendCode(String kind, String mobile) {
		if (mobile == null || !mobile.matches("1\\d{10}"))
			throw new Fail("请输入正确的手机号");
		String code = String.format("%06d", rnd.nextInt(1000000));
		codes.put(kind + ":" + mobile, code);
		lastCode.put(mobile, code);
		System.out.println("ApiServer: SMS code " + code + " sent to " + mobile);
		return "验证码已发送";
	}

	void useCode(String kind, String mobile, String code) {
		if (code == null || !code.equals(codes.get(kind + ":" + mobile)))
			throw new Fail("验证码错误");
		codes.remove(kind + ":" + mobile);
	}

	JsonObject login(Acc a) {
		return obj("userNumber", a.number, "easemob", obj("username", a.emUser, "password", a.emPwd));
	}

	/** Login through QQ or Baidu: the account of that platform id, made on its first login. */
	Acc platformAccount(String key, String nickname, String portrait) {
		if (key.endsWith(":null"))
			throw new Fail("登录信息不完整");
		Acc a = find(x -> key.equals(x.key));
		if (a == null) {
			a = new Acc();
			a.key = key;
			a.info.addProperty("nickname", nickname);
			a.info.addProperty("portraitUrl", portrait);
		}
		return a;
	}

	int exp(Acc a) {
		return 10 * (int) topics.stream().filter(t -> t.by == a && !t.deleted).count() + 5 * myClocks(a).size();
	}

	JsonObject userInfo(Acc a) {
		JsonObject o = a.info.deepCopy();
		o.addProperty("userNumber", a.number);
		o.addProperty("mobile", a.mobile);
		o.addProperty("level", 1 + exp(a) / 100);
		o.addProperty("isShared", a.shared);
		return o;
	}

	JsonObject accountInfo(Acc a) {
		JsonObject o = new JsonObject();
		for (String k : new String[]{"nickname", "portraitUrl", "province", "subjectType", "gender", "role", "csNickname"})
			if (a.info.has(k))
				o.add(k, a.info.get(k));
		int exp = exp(a), level = 1 + exp / 100;
		List<Clock> mine = myClocks(a);
		o.addProperty("accountId", a.id);
		o.addProperty("level", level);
		o.addProperty("exp", exp);
		o.addProperty("nextLevelExp", level * 100);
		o.add("status", obj("online", a.online));
		o.add("easemob", obj("username", a.emUser));
		o.addProperty("clockCount", days(mine));
		o.addProperty("continuousClockTimes", streak(mine));
		if (!mine.isEmpty())
			o.addProperty("lastClockContent", mine.get(0).content);
		o.add("accountExt", a.ext);
		return o;
	}

	JsonObject csAccountInfo(Acc a) {
		JsonObject o = accountInfo(a);
		o.add("platform", a.ext.get("schoolName"));
		return o;
	}

	List<Acc> csOf(JsonObject school) {
		return accounts.stream().filter(a -> a.ext != null && a.ext.get("schoolHashId").getAsString().equals(str(school, "schoolHashId"))).collect(Collectors.toList());
	}

	boolean csOnline(JsonObject school) { return csOf(school).stream().anyMatch(a -> a.online); }

	// ---------------------------------------------------------------- schools

	JsonObject school(String hash) {
		for (JsonObject s : objs("schools"))
			if (s.get("schoolHashId").getAsString().equals(hash))
				return s;
		return null;
	}

	JsonObject school(Req r) {
		JsonObject s = school(r.s("schoolHashId"));
		if (s == null)
			throw new Fail("没有找到该学校");
		return s;
	}

	JsonObject schoolView(JsonObject s) {
		JsonObject o = new JsonObject();
		for (String k : new String[]{"schoolHashId", "name", "logoUrl", "city", "batch", "platformHashId", "platformId", "provinceId", "schoolRank"})
			if (s.has(k))
				o.add(k, s.get(k));
		o.add("hashId", s.get("schoolHashId"));
		o.addProperty("cs", csOnline(s));
		o.add("tags", arr(strs(s, "tags"), t -> obj("id", Integer.valueOf(t), "name", str(data.getAsJsonObject("tags"), t))));
		return o;
	}

	Set<Acc> followers(JsonObject s) {
		Set<Acc> l = new LinkedHashSet<>();
		follows.forEach((a, set) -> {
			if (set.contains(str(s, "schoolHashId")))
				l.add(a);
		});
		return l;
	}

	/** The filters that school search and recommendation share. */
	boolean matches(JsonObject s, Req r) {
		List<String> p = r.l("provinceIds"), t = r.l("tagIds"), ty = r.l("schoolTypeIds");
		return (p.isEmpty() || p.contains(str(s, "provinceId"))) && (ty.isEmpty() || ty.contains(str(s, "typeId")))
				&& (t.isEmpty() || strs(s, "tags").stream().anyMatch(t::contains))
				&& (!r.b("isAdvisory", "advisory") || str(s, "platformHashId") != null) && (!r.b("cs", "isCs") || csOnline(s));
	}

	/** Yearly score lines of a school for a province and subject: [year, score, control line], newest first. */
	List<int[]> lines(JsonObject s, Integer prov, Integer subj) {
		List<int[]> l = new ArrayList<>();
		JsonObject cl = data.getAsJsonObject("controlLines").getAsJsonObject(prov + "-" + subj);
		Integer off = num(s.getAsJsonObject("offset"), String.valueOf(subj));
		if (cl != null && off != null)
			cl.entrySet().forEach(e -> l.add(new int[]{Integer.parseInt(e.getKey()), e.getValue().getAsInt() + off, e.getValue().getAsInt()}));
		l.sort((a, b) -> b[0] - a[0]);
		return l;
	}

	/** The predicted admission score: latest control line plus the average margin over the years. */
	static Integer refScore(List<int[]> lines) {
		return lines.isEmpty() ? null : lines.get(0)[2] + (int) Math.round(lines.stream().mapToInt(l -> l[1] - l[2]).average().getAsDouble());
	}

	static double probability(int score, int ref) { return 1 / (1 + Math.exp((ref - score) / 8.0)); }

	JsonArray scoreLines(JsonObject s, Integer prov, Integer subj, Integer myScore) {
		List<int[]> l = lines(s, prov, subj);
		Integer ref = refScore(l);
		return arr(l, y -> obj("year", String.valueOf(y[0]), "score", y[1], "controlLine", y[2], "refScore", ref, "myScore", myScore, "batch", str(s, "batch")));
	}

	/** Cumulative rank table of a province and subject: [score, number of students at or above it]. */
	List<int[]> ranks(Integer prov, Integer subj) {
		JsonArray a = data.getAsJsonObject("ranks").getAsJsonArray(prov + "-" + subj);
		List<int[]> l = new ArrayList<>();
		if (a != null)
			a.forEach(e -> l.add(new int[]{e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt()}));
		return l;
	}

	/** Interpolates the rank table from column `from` to column `to` (0 score, 1 rank). */
	static Integer convert(List<int[]> t, int v, int from, int to) {
		if (t.isEmpty())
			return null;
		for (int i = 1; i < t.size(); i++) {
			int[] a = t.get(i - 1), b = t.get(i);
			if ((v - a[from]) * (long) (v - b[from]) <= 0)
				return a[to] + (int) Math.round((double) (v - a[from]) * (b[to] - a[to]) / (b[from] - a[from]));
		}
		boolean high = from == 0 ? v > t.get(0)[0] : v < t.get(0)[1];
		return high ? t.get(0)[to] : t.get(t.size() - 1)[to];
	}

	/** The score of a recommendation request: its score, or its rank turned into a score. */
	int score(Req r, Integer prov, Integer subj) {
		if (prov == null || subj == null)
			throw new Fail("请选择省份和科类");
		Integer score = r.i("score"), rank = r.i("rank");
		if (score == null && rank != null)
			score = convert(ranks(prov, subj), rank, 1, 0);
		if (score == null)
			throw new Fail("请输入分数或位次");
		return score;
	}

	/** Schools whose predicted score lies in the window around the score, with their figures. */
	List<JsonObject> recommend(Req r) {
		Integer prov = r.i("provinceId"), subj = r.i("subjectTypeId");
		int score = score(r, prov, subj);
		List<String> refTypes = r.l("refTypeIds");
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject s : objs("schools")) {
			List<int[]> lines = lines(s, prov, subj);
			Integer ref = refScore(lines);
			if (ref == null || ref > score + UPPER || ref < score - LOWER || !matches(s, r))
				continue;
			int diff = score - ref, refType = diff < 0 ? 1 : diff < 15 ? 2 : 3;
			if (!refTypes.isEmpty() && !refTypes.contains(String.valueOf(refType)))
				continue;
			JsonObject o = schoolView(s);
			o.addProperty("refScore", ref);
			o.addProperty("refTypeId", refType);
			o.addProperty("probability", (float) probability(score, ref));
			o.addProperty("recommendScore", Math.max(0, 100 - 3 * Math.abs(diff - 10)));
			o.addProperty("controlLine", lines.get(0)[2]);
			o.addProperty("minScore", lines.stream().mapToInt(y -> y[1]).min().getAsInt());
			o.addProperty("followerCount", followers(s).size());
			l.add(o);
		}
		return l;
	}

	// ---------------------------------------------------------------- topics

	Topic topic(Integer id) {
		Topic t = id == null || id < 1 || id > topics.size() ? null : topics.get(id - 1);
		if (t == null || t.deleted)
			throw new Fail("话题不存在或已删除");
		return t;
	}

	List<Topic> replies(Topic main) {
		return topics.stream().filter(t -> main.id == (t.main == null ? 0 : t.main) && t.parent == null && !t.deleted).collect(Collectors.toList());
	}

	JsonObject theme(Integer id) {
		for (JsonObject t : objs("themes"))
			if (t.get("id").getAsInt() == (id == null ? 0 : id)) {
				JsonObject o = t.deepCopy();
				o.addProperty("topicCount", topics.stream().filter(x -> x.main == null && !x.deleted && id.equals(x.theme)).count());
				return o;
			}
		return null;
	}

	JsonObject topicView(Topic t, Acc viewer) {
		JsonObject a = accountInfo(t.by), o = obj("id", t.id, "content", t.content, "topicDate", t.date, "modifyDate", t.modify,
				"nickname", a.get("nickname"), "nickName", a.get("nickname"), "portraitUrl", a.get("portraitUrl"), "province", a.get("province"),
				"subjectType", a.get("subjectType"), "gender", a.get("gender"), "accountId", t.by.id, "accountLevel", a.get("level"),
				"accountExt", t.by.ext, "schoolName", t.by.ext == null ? null : t.by.ext.get("schoolName"), "csDisplayName", a.get("csNickname"),
				"likeNum", t.likes.size(), "dislikeNum", t.dislikes.size(), "replyCount", replies(t).size(), "theme", theme(t.theme), "parentId", t.parent);
		for (String k : new String[]{"imageUrls", "thumbnailUrls", "middleImageUrls"})
			o.add(k, gson.toJsonTree(t.images));
		o.addProperty("liked", t.likes.contains(viewer));
		o.addProperty("disliked", t.dislikes.contains(viewer));
		o.addProperty("pinTop", t.pinTop);
		o.addProperty("deleted", t.deleted);
		o.addProperty("live", t.live != null);
		if (t.live != null) {
			LocalDateTime start = LocalDateTime.parse(str(t.live, "start"));
			long from = start.atZone(ZONE).toInstant().toEpochMilli(), to = from + t.live.get("hours").getAsLong() * 3600000;
			o.addProperty("liveStatus", now() < from ? "Wait" : now() < to ? "Living" : "End");
			o.addProperty("liveTime", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		}
		if (t.main != null && t.parent == null) {
			o.addProperty("position", replies(topics.get(t.main - 1)).indexOf(t) + 1);
			o.add("comments", arr(topics.stream().filter(c -> Integer.valueOf(t.id).equals(c.parent) && !c.deleted).collect(Collectors.toList()), c -> topicView(c, viewer)));
		}
		return o;
	}

	Object createTopic(Req r) {
		Acc me = r.me();
		String content = r.s("content");
		Integer main = r.i("topicId"), parent = r.i("parentId"), theme = r.i("themeId");
		if (content == null && r.files.isEmpty())
			throw new Fail("内容不能为空");
		if (main != null && topic(main).main != null)
			throw new Fail("话题不存在或已删除");
		if (parent != null && (main == null || !main.equals(topic(parent).main) || topic(parent).parent != null))
			throw new Fail("回复不存在或已删除");
		if (main == null && theme(theme = theme == null ? 1 : theme) == null)
			throw new Fail("话题分类不存在");
		// a multipart retry of the same post within seconds gives back the first one
		for (Topic t : topics)
			if (t.by == me && now() - t.date < 10000 && !t.deleted && Objects.equals(t.content, content) && Objects.equals(t.main, main)
					&& Objects.equals(t.parent, parent) && t.images.size() == r.files.size())
				return topicView(parent != null ? topic(parent) : t, me);
		Topic t = new Topic();
		t.by = me;
		t.content = content;
		t.main = main;
		t.parent = parent;
		t.theme = main == null ? theme : topics.get(main - 1).theme;
		r.files.forEach(f -> t.images.add(store(f)));
		topics.add(t);
		if (main != null) {
			topics.get(main - 1).modify = t.date;
			notice(topic(parent != null ? parent : main), me, parent != null ? "评论" : "回复", t);
		}
		// a comment is answered with its reply, whose comments the app shows
		return topicView(parent != null ? topic(parent) : t, me);
	}

	Object readTopics(Req r) {
		Integer id = r.i("id"), main = r.i("topicId"), theme = r.i("themeId");
		if (id != null)
			return arr(topics.stream().filter(t -> t.id == id && !t.deleted && t.main == null).collect(Collectors.toList()), t -> topicView(t, r.user));
		if (main != null)
			return arr(page(r, replies(topic(main))), t -> topicView(t, r.user));
		List<Topic> l = topics.stream().filter(t -> t.main == null && !t.deleted && (theme == null || theme.equals(t.theme))).collect(Collectors.toList());
		Comparator<Topic> byModify = Comparator.comparingLong(t -> -t.modify);
		l.sort(r.b("isPopular", "popular") ? Comparator.<Topic>comparingInt(t -> -t.likes.size() - replies(t).size()).thenComparing(byModify)
				: Comparator.<Topic, Boolean>comparing(t -> !t.pinTop).thenComparing(byModify));
		return arr(page(r, l), t -> topicView(t, r.user));
	}

	Object readMyTopics(Req r) {
		Acc me = r.me();
		boolean mine = r.b("isMyTopic", "myTopic");
		List<Topic> l = topics.stream().filter(t -> t.by == me && !t.deleted && (t.main == null) == mine).collect(Collectors.toList());
		Collections.reverse(l);
		return arr(page(r, l), t -> {
			JsonObject o = topicView(t, me);
			if (t.main != null)
				o.add("originTopic", topicView(topics.get(t.main - 1), me));
			return o;
		});
	}

	Object vote(Req r, boolean like) {
		Acc me = r.me();
		Topic t = topic(r.i("topicId"));
		if ((like ? t.likes : t.dislikes).add(me) && like)
			notice(t, me, "赞", null);
		return null;
	}

	/** Tells the author of a topic or reply over IM that someone replied to, commented on or liked it: the topic notice EMHelper files. */
	void notice(Topic about, Acc by, String action, Topic topic) {
		if (about.by == by)
			return;
		String content = str(by.info, "nickname") + action + "了你的" + (about.main == null ? "话题" : "回复");
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.addBody(new TextMessageBody(content));
		m.setReceipt(about.by.emUser);
		m.setAttribute("type", "Topic");
		m.setAttribute("json", gson.toJson(obj("accountInfo", accountInfo(by), "action", obj("content", action), "content", content, "time", now(),
				"originTopic", topicView(about.main == null ? about : topics.get(about.main - 1), about.by), "topic", topic == null ? null : topicView(topic, about.by))));
		try {
			EMServer.send("admin", m);
		} catch (EaseMobException | LinkageError e) {
			System.err.println("ApiServer: notice to " + about.by.emUser + " not sent: " + e);
		}
	}

	// ---------------------------------------------------------------- clock-in and sign-in

	List<Clock> myClocks(Acc a) {
		List<Clock> l = clocks.stream().filter(c -> c.by == a).collect(Collectors.toList());
		Collections.reverse(l);
		return l;
	}

	/** Days in a row with a clock-in, up to today (or yesterday, when today has none yet). */
	/** Days with a clock-in: what 累计打卡 counts. */
	static int days(List<Clock> mine) {
		return (int) mine.stream().map(c -> day(c.time)).distinct().count();
	}

	static int streak(List<Clock> mine) {
		Set<LocalDate> days = mine.stream().map(c -> day(c.time)).collect(Collectors.toSet());
		LocalDate d = day(now());
		if (!days.contains(d))
			d = d.minusDays(1);
		int n = 0;
		for (; days.contains(d); d = d.minusDays(1))
			n++;
		return n;
	}

	Clock clockedNow(Acc a) {
		long now = now();
		for (Clock c : myClocks(a))
			if (day(c.time).equals(day(now)) && slot(c.time) == slot(now))
				return c;
		return null;
	}

	void sign(Acc a) {
		List<Long> l = signs.computeIfAbsent(a, k -> new ArrayList<>());
		if (l.isEmpty() || !day(l.get(l.size() - 1)).equals(day(now())))
			l.add(now());
	}

	JsonObject clockInfo(Clock c) {
		return obj("accountId", c.by.id, "clockInContent", c.content, "clockInTime", c.time, "accountInfo", accountInfo(c.by));
	}

	Object clockRank(Req r) {
		Acc me = r.me();
		Map<Acc, List<Clock>> by = new HashMap<>();
		for (Acc a : accounts)
			if (!myClocks(a).isEmpty())
				by.put(a, myClocks(a));
		List<Acc> l = new ArrayList<>(by.keySet());
		LocalDate today = day(now());
		if (r.b("readContinuousRank"))
			l.sort(Comparator.comparingInt(a -> -streak(by.get(a))));
		else if (r.b("readTotalRank"))
			l.sort(Comparator.comparingInt(a -> -days(by.get(a))));
		else {
			// today: the first clock-in of each account today, earliest first
			l.removeIf(a -> by.get(a).stream().noneMatch(c -> day(c.time).equals(today)));
			Function<Acc, Clock> first = a -> by.get(a).stream().filter(c -> day(c.time).equals(today)).reduce((x, y) -> y).get();
			l.sort(Comparator.comparingLong(a -> first.apply(a).time));
			return obj("rank", l.indexOf(me) + 1, "continuousClockTimes", streak(myClocks(me)), "clockCount", days(myClocks(me)),
					"list", arr(page(r, l), a -> clockInfo(first.apply(a))));
		}
		return obj("rank", l.indexOf(me) + 1, "continuousClockTimes", streak(myClocks(me)), "clockCount", days(myClocks(me)),
				"list", arr(page(r, l), a -> clockInfo(by.get(a).get(0))));
	}

	// ---------------------------------------------------------------- robot

	/** Share of the asked text's character pairs found in a question. */
	static double likeness(String asked, String question) {
		if (asked == null || asked.isEmpty())
			return 0;
		if (asked.length() == 1)
			return question.contains(asked) ? 1 : 0;
		int hit = 0;
		for (int i = 0; i + 2 <= asked.length(); i++)
			if (question.contains(asked.substring(i, i + 2)))
				hit++;
		return hit / (double) (asked.length() - 1);
	}

	/** Questions of one school (or the general ones), most like the asked text first. */
	List<JsonObject> questions(String school, String asked) {
		List<JsonObject> l = objs("questions").stream().filter(q -> str(q, "schoolHashId") == null || str(q, "schoolHashId").equals(school)).collect(Collectors.toList());
		l.sort(Comparator.comparingDouble(q -> -likeness(asked, str(q, "question"))));
		return l;
	}

	JsonObject schoolOfPlatform(String platform) {
		for (JsonObject s : objs("schools"))
			if (platform != null && platform.equals(str(s, "platformHashId")))
				return s;
		return null;
	}

	/** One answer for both callers of /walle/getAnswer: the robot page's Answer and the old panel's Question. */
	Object answer(Req r) {
		String asked = r.s("query"), platform = r.s("platformHashId");
		if (asked == null)
			throw new Fail("请输入问题");
		JsonObject school = platform != null ? schoolOfPlatform(platform) : school(r.s("schoolHashId"));
		List<JsonObject> qs = questions(str(school, "schoolHashId"), asked);
		double score = qs.isEmpty() ? 0 : likeness(asked, str(qs.get(0), "question"));
		boolean found = score >= 0.5;
		int id = answers.size() + 1;
		answers.put(id, null);
		String plat = str(school, "platformHashId");
		boolean online = school != null && csOnline(school);
		List<JsonObject> similar = qs.stream().skip(found ? 1 : 0).filter(q -> likeness(asked, str(q, "question")) >= 0.2).limit(3).collect(Collectors.toList());
		return obj("answerId", id, "question", found ? str(qs.get(0), "question") : asked,
				"answer", found ? str(qs.get(0), "answer") : "抱歉，这个问题我还不会回答" + (plat != null ? "，可以给学校留言或咨询人工客服。" : "。"),
				"notfound", !found, "score", score, "similarsUsable", !similar.isEmpty(),
				"similars", arr(similar, q -> obj("question", str(q, "question"), "answer", str(q, "answer"))),
				"csInfo", obj("queueSize", 0, "csAvailable", online, "inService", r.user != null && inService.contains(r.user.number + "|" + plat),
						"csPrior", online && !found));
	}

	// ---------------------------------------------------------------- routes

	void on(String path, Route route) { routes.put(path, route); }

	void routes() {
		// accounts and devices
		on("/sendSMS", r -> {
			if (find(a -> a.mobile != null && a.mobile.equals(r.s("mobile"))) != null)
				throw new Fail("该手机号已注册");
			return sendCode("reg", r.s("mobile"));
		});
		on("/sendSMSOfPwd", r -> {
			if (find(a -> a.mobile != null && a.mobile.equals(r.s("mobile"))) == null)
				throw new Fail("该手机号未注册");
			return sendCode("pwd", r.s("mobile"));
		});
		on("/account/sendSMS", r -> {
			Acc me = r.me();
			if (find(a -> a != me && a.mobile != null && a.mobile.equals(r.s("mobile"))) != null)
				throw new Fail("该手机号已被绑定");
			return sendCode("bind", r.s("mobile"));
		});
		on("/reg", r -> {
			String mobile = r.s("mobile");
			if (mobile == null || r.s("password") == null)
				throw new Fail("请填写手机号和密码");
			if (find(a -> mobile.equals(a.mobile)) != null)
				throw new Fail("该手机号已注册");
			useCode("reg", mobile, r.s("verifyCode"));
			Acc a = new Acc();
			a.mobile = mobile;
			a.password = r.s("password");
			a.info.addProperty("nickname", r.s("nickname") == null ? mobile.substring(0, 3) + "****" + mobile.substring(7) : r.s("nickname"));
			if (!r.files.isEmpty())
				a.info.addProperty("portraitUrl", store(r.files.get(0)));
			return obj("userNumber", a.number);
		});
		on("/activate", r -> obj("deviceNumber", "D" + (++devices) + Long.toHexString(rnd.nextLong())));
		on("/login", r -> {
			JsonObject d = r.d.get("loginData") instanceof JsonObject ? r.d.getAsJsonObject("loginData") : new JsonObject();
			String type = String.valueOf(r.s("loginType"));
			if (type.equals("qq"))
				return login(platformAccount("qq:" + str(d, "openid"), str(d, "nickname"), str(d, "figureurl_qq_2", "figureurl_qq_1")));
			if (type.equals("baidu"))
				return login(platformAccount("baidu:" + str(d, "userid"), str(d, "username"), "http://tb.himg.baidu.com/sys/portrait/item/" + str(d, "portrait")));
			Acc a = find(x -> x.mobile != null && x.mobile.equals(str(d, "mobile")));
			if (a == null || !a.password.equals(str(d, "password")))
				throw new Fail("手机号或密码错误");
			return login(a);
		});
		on("/updatePassword", r -> {
			Acc a = find(x -> x.mobile != null && x.mobile.equals(r.s("mobile")));
			if (a == null)
				throw new Fail("该手机号未注册");
			if (r.s("password") == null)
				throw new Fail("请输入新密码");
			useCode("pwd", a.mobile, r.s("verifyCode"));
			a.password = r.s("password");
			return "密码已修改";
		});
		on("/account/readInfo", r -> userInfo(r.me()));
		on("/account/updateInfo", r -> {
			Acc me = r.me();
			if (r.s("code") != null) {
				useCode("bind", r.s("mobile"), r.s("code"));
				me.mobile = r.s("mobile");
				return null;
			}
			for (String k : new String[]{"nickname", "gender", "province", "provinceId", "subjectType", "subjectTypeId", "score", "rank", "role"})
				if (r.s(k) != null)
					me.info.add(k, r.d.get(k));
			if (r.i("provinceId") != null && r.s("province") == null)
				me.info.addProperty("province", province(r.i("provinceId")));
			if (r.i("subjectTypeId") != null && r.s("subjectType") == null)
				me.info.addProperty("subjectType", subject(r.i("subjectTypeId")));
			return null;
		});
		on("/account/updateShared", r -> {
			r.me().shared = true;
			return null;
		});
		on("/account/updateAvatar", r -> {
			Acc me = r.me();
			if (r.files.isEmpty())
				throw new Fail("请选择头像");
			me.info.addProperty("portraitUrl", store(r.files.get(0)));
			return me.info.get("portraitUrl");
		});
		on("/account/readAccountsByEasemob", r -> arr(accounts.stream().filter(a -> r.l("easemobUsernames").contains(a.emUser)).collect(Collectors.toList()), this::accountInfo));
		on("/personal/readInfo", r -> {
			Acc a = find(x -> Integer.valueOf(x.id).equals(r.i("accountId")));
			if (a == null)
				throw new Fail("用户不存在");
			return obj("accountInfo", accountInfo(a), "followSchools", arr(new ArrayList<>(follows.getOrDefault(a, Set.of())), h -> schoolView(school(h))));
		});
		on("/personal/readTopics", r -> arr(page(r, topics.stream().filter(t -> Integer.valueOf(t.by.id).equals(r.i("accountId")) && t.main == null && !t.deleted)
				.sorted(Comparator.comparingLong(t -> -t.date)).collect(Collectors.toList())), t -> topicView(t, r.user)));

		// schools
		on("/school/search", r -> {
			String q = r.s("query"), hash = r.s("schoolHashId");
			return arr(page(r, objs("schools").stream().filter(s -> (hash == null || hash.equals(str(s, "schoolHashId"))) && matches(s, r)
					&& (q == null || strs(s, "names").stream().anyMatch(n -> n.toLowerCase().contains(q.toLowerCase()))))
					.sorted(Comparator.comparingInt(s -> num(s, "schoolRank"))).collect(Collectors.toList())), this::schoolView);
		});
		on("/school/searchPrompt", r -> {
			String q = String.valueOf(r.s("queryString")).toLowerCase();
			return arr(objs("schools").stream().filter(s -> strs(s, "names").stream().anyMatch(n -> n.toLowerCase().contains(q))).limit(10).collect(Collectors.toList()),
					s -> obj("name", str(s, "name"), "cs", csOnline(s), "isHavingPlatformId", str(s, "platformHashId") != null));
		});
		on("/school/getAdvisorySchools", r -> arr(page(r, objs("schools").stream().filter(s -> str(s, "platformHashId") != null)
				.sorted(Comparator.<JsonObject>comparingInt(s -> -followers(s).size()).thenComparingInt(s -> num(s, "schoolRank"))).collect(Collectors.toList())), this::schoolView));
		on("/school/readProfile", r -> {
			JsonObject s = school(r), o = s.getAsJsonObject("profile").deepCopy();
			o.add("names", s.get("names"));
			o.add("tags", schoolView(s).get("tags"));
			o.addProperty("type", str(data.getAsJsonObject("schoolTypes"), str(s, "typeId")));
			return o;
		});
		on("/school/readAdmission", r -> school(r).get("contract"));
		on("/school/readAdmissionSumPlan", r -> school(r).get("enrollment"));
		on("/school/readScore", r -> {
			Integer score = r.user == null ? null : num(r.user.info, "score");
			return scoreLines(school(r), r.i("provinceId"), r.i("subjectTypeId"), score);
		});
		on("/school/readRecScore", r -> {
			JsonObject s = school(r);
			List<int[]> l = lines(s, r.i("provinceId"), r.i("subjectTypeId"));
			Integer ref = refScore(l), score = r.user == null ? null : num(r.user.info, "score");
			if (ref == null)
				return new JsonArray();
			int stars = score == null ? 0 : (int) Math.round(probability(score, ref) * 5);
			return arr(List.of(s), x -> obj("starCount", stars, "refScore", ref, "minScore", l.stream().mapToInt(y -> y[1]).min().getAsInt(), "controlLine", l.get(0)[2], "batch", str(s, "batch")));
		});
		on("/school/readScoreSegments", r -> {
			Integer prov = r.i("provinceId"), subj = r.i("subjectTypeId");
			List<int[]> t = ranks(prov, subj);
			JsonArray list = new JsonArray();
			for (int i = 0; i < t.size(); i++) {
				int total = t.get(t.size() - 1)[1], above = i == 0 ? 0 : t.get(i - 1)[1];
				list.add(obj("minScore", t.get(i)[0], "maxScore", i == 0 ? 750 : t.get(i - 1)[0], "proportion", (t.get(i)[1] - above) / (double) total));
			}
			return obj("provinceName", province(prov), "subjectType", subject(subj), "list", list);
		});
		on("/school/scoreAnalysis", r -> {
			JsonObject s = school(r);
			Integer prov = r.i("provinceId"), subj = r.i("subjectTypeId"), score = r.i("score");
			Integer ref = refScore(lines(s, prov, subj)), rank = score == null ? null : convert(ranks(prov, subj), score, 0, 1);
			String analysis = ref == null ? "暂无该校在此省份和科类的录取数据。" : score == null ? "请输入你的分数。"
					: String.format("你的分数%d分，%s该校预测录取分%d分%d分，全省位次约%s名，录取概率约%d%%。", score, score >= ref ? "高于" : "低于", ref,
					Math.abs(score - ref), rank == null ? "—" : rank, Math.round(probability(score, ref) * 100));
			return obj("provinceName", province(prov), "subjectType", subject(subj), "batch", str(s, "batch"), "analysis", analysis, "scoreList", scoreLines(s, prov, subj, score));
		});
		on("/school/recommend", r -> {
			List<JsonObject> l = recommend(r);
			String sort = String.valueOf(r.s("sortType"));
			l.sort(sort.equals("SchoolRank") ? Comparator.comparingInt(o -> num(o, "schoolRank"))
					: sort.equals("RefScore") ? Comparator.comparingInt(o -> -num(o, "refScore")) : Comparator.comparingInt(o -> -num(o, "recommendScore")));
			return arr(page(r, l), o -> o);
		});
		on("/school/hotRecommend", r -> {
			int score = score(r, r.i("provinceId"), r.i("subjectTypeId"));
			List<JsonObject> l = recommend(r);
			l.sort(Comparator.comparingInt(o -> -num(o, "followerCount")));
			return obj("upperLimit", score + UPPER, "lowerLimit", score - LOWER, "list", arr(page(r, l), o -> {
				List<Acc> f = new ArrayList<>(followers(school(str(o, "schoolHashId"))));
				return obj("schoolHashId", o.get("schoolHashId"), "name", o.get("name"), "logoUrl", o.get("logoUrl"), "city", o.get("city"), "followerCount", f.size(),
						"followers", arr(f.subList(0, Math.min(5, f.size())), a -> obj("accountId", a.id, "portraitUrl", a.info.get("portraitUrl"))));
			}));
		});
		on("/school/recommendFeedback", r -> {
			Integer star = r.i("starLevel");
			if (star == null || star < 0 || star > 5)
				throw new Fail("请选择评分");
			feedbacks.add(r.d);
			return "感谢您的评价";
		});
		on("/school/readCS", r -> {
			JsonObject s = school(r);
			return obj("accountInfos", arr(csOf(s), this::accountInfo), "platformId", s.get("platformId"));
		});
		on("/school/readAllCS", r -> arr(page(r, accounts.stream().filter(a -> a.ext != null && (a.online || r.b("readAllCs"))).collect(Collectors.toList())), this::csAccountInfo));
		on("/school/readWeibo", r -> arr(page(r, objs(school(r).getAsJsonArray("weibo"))), w -> w));
		on("/school/readMajor", r -> {
			// categories, then types, then the school's majors
			Map<String, Map<String, JsonArray>> tree = new LinkedHashMap<>();
			for (JsonElement e : school(r).getAsJsonArray("majors")) {
				JsonObject m = major(e.getAsJsonArray().get(0).getAsString());
				JsonObject o = obj("majorCode", m.get("code"), "majorName", m.get("name"), "majorHashId", m.get("hashId"));
				o.addProperty("key", e.getAsJsonArray().get(1).getAsBoolean());
				tree.computeIfAbsent(str(m, "majorCategory"), k -> new LinkedHashMap<>()).computeIfAbsent(str(m, "majorType"), k -> new JsonArray()).add(o);
			}
			return arr(new ArrayList<>(tree.entrySet()), c -> obj("name", c.getKey(), "type", arr(new ArrayList<>(c.getValue().entrySet()), t -> obj("name", t.getKey(), "major", t.getValue()))));
		});
		on("/readBanners", r -> arr(objs("banners"), b -> {
			JsonObject o = obj("bannerUrl", b.get("bannerUrl"), "type", b.get("type"));
			if (b.has("news"))
				o.add("news", data.getAsJsonArray("news").get(b.get("news").getAsInt()));
			if (b.has("school"))
				o.add("school", schoolView(school(str(b, "school"))));
			return o;
		}));
		on("/ads/read", r -> {
			for (JsonObject ad : objs("ads"))
				if (strs(ad, "types").contains(r.s("type")) && (!ad.has("provinceIds") || strs(ad, "provinceIds").contains(r.s("provinceId"))))
					return ad;
			return null;
		});
		on("/ads/readStartPage", r -> objs("ads").stream().filter(a -> strs(a, "types").contains("StartPage")).findFirst().orElse(null));
		on("/ads/readPopup", r -> objs("ads").stream().filter(a -> strs(a, "types").contains("Popup")).findFirst().orElse(null));
		on("/ads/readAnnouncement", r -> data.get("announcements"));

		// topics
		on("/topic/readTopics", this::readTopics);
		on("/topic/createTopic", this::createTopic);
		on("/topic/readMyTopics", this::readMyTopics);
		on("/topic/like", r -> vote(r, true));
		on("/topic/dislike", r -> vote(r, false));
		on("/topic/delete", r -> {
			Topic t = topic(r.i("topicId"));
			if (t.by != r.me())
				throw new Fail("只能删除自己发布的内容");
			t.deleted = true;
			return "删除成功";
		});
		on("/topic/readAllThemes", r -> arr(page(r, objs("themes")), t -> theme(t.get("id").getAsInt())));
		on("/school/createTopic", r -> {
			Acc me = r.me();
			JsonObject s = school(r);
			if (r.s("content") == null)
				throw new Fail("内容不能为空");
			JsonObject a = accountInfo(me);
			schoolTopics.add(0, obj("id", schoolTopics.size() + 1, "schoolHashId", s.get("schoolHashId"), "content", r.s("content"), "nickName", a.get("nickname"),
					"nickname", a.get("nickname"), "portraitUrl", a.get("portraitUrl"), "province", a.get("province"), "subjectType", a.get("subjectType"),
					"replyCount", 0, "topicDate", now()));
			return null;
		});
		on("/school/readTopics", r -> {
			String hash = str(school(r), "schoolHashId");
			Integer id = r.i("id", "topicId");
			return arr(page(r, schoolTopics.stream().filter(t -> hash.equals(str(t, "schoolHashId")) && (id == null || id.equals(num(t, "id")))).collect(Collectors.toList())), t -> t);
		});

		// follows and guestbook
		on("/follow/follow", r -> follows.computeIfAbsent(r.me(), k -> new LinkedHashSet<>()).add(str(school(r), "schoolHashId")) ? "关注成功" : "已关注");
		on("/follow/cancel", r -> follows.getOrDefault(r.me(), new HashSet<>()).remove(r.s("schoolHashId")) ? "已取消关注" : "未关注");
		on("/follow/readSchools", r -> {
			String hash = r.s("schoolHashId");
			List<String> l = new ArrayList<>(r.user == null ? Set.of() : follows.getOrDefault(r.user, Set.of()));
			l.removeIf(h -> hash != null && !hash.equals(h));
			Collections.reverse(l);
			return arr(page(r, l), h -> schoolView(school(h)));
		});
		on("/guestbook/check", r -> {
			JsonObject s = school(r);
			return str(s, "platformHashId") != null && (r.user == null || postsToday(r.user, s) < 5);
		});
		on("/guestbook/sendGuestbook", r -> {
			Acc me = r.me();
			JsonObject s = school(r);
			if (r.s("question") == null)
				throw new Fail("请输入留言内容");
			if (postsToday(me, s) >= 5)
				throw new Fail("今天的留言次数已用完，请明天再来");
			Guest g = new Guest();
			g.school = str(s, "schoolHashId");
			g.by = me;
			g.time = now();
			g.view = obj("name", me.info.get("nickname"), "province", me.info.get("province"), "question", r.s("question"),
					"gmtCreate", at(g.time).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
			guestbook.add(g);
			return "留言成功";
		});
		on("/guestbook/readGuestbook", r -> {
			String hash = str(school(r), "schoolHashId");
			List<Guest> l = guestbook.stream().filter(g -> g.answer != null && g.school.equals(hash)).collect(Collectors.toList());
			Collections.reverse(l);
			return arr(page(r, l), g -> g.view);
		});

		// news, sign-in, clock-in
		on("/information/read", r -> {
			List<JsonObject> l = objs("news");
			l.sort(Comparator.comparingLong(n -> -n.get(r.b("isPopular", "popular") ? "views" : "date").getAsLong()));
			return arr(page(r, l), n -> n);
		});
		on("/sign/readDays", r -> {
			LocalDate today = day(now()), exam = MonthDay.parse("--" + data.get("examDate").getAsString()).atYear(today.getYear());
			return ChronoUnit.DAYS.between(today, exam.isBefore(today) ? exam.plusYears(1) : exam);
		});
		on("/sign/sign", r -> {
			sign(r.me());
			return null;
		});
		on("/sign/check", r -> {
			List<Long> l = r.user == null ? List.of() : signs.getOrDefault(r.user, List.of());
			boolean today = !l.isEmpty() && day(l.get(l.size() - 1)).equals(day(now()));
			JsonObject o = obj("signCount", l.size());
			o.addProperty("signed", today);
			return o;
		});
		on("/sign/readAccounts", r -> {
			List<Acc> l = new ArrayList<>(signs.keySet());
			l.sort(Comparator.<Acc>comparingInt(a -> -signs.get(a).size()).thenComparingLong(a -> -signs.get(a).get(signs.get(a).size() - 1)));
			return arr(page(r, l), a -> {
				JsonObject info = accountInfo(a);
				return obj("accountInfo", info, "signCount", signs.get(a).size(), "signTime", signs.get(a).get(signs.get(a).size() - 1), "content", info.get("lastClockContent"));
			});
		});
		on("/clock/readStatus", r -> {
			Acc me = r.me();
			Clock c = clockedNow(me);
			int slot = slot(now());
			JsonObject o = obj("clockContent", slot == 0 ? "打卡时间为每天4:00-8:00和21:00-24:00" : c != null ? c.content : slot == 1 ? "早起打卡，开始新的一天" : "晚间打卡，总结今天的收获",
					"buttonContent", slot == 0 ? "未到打卡时间" : c != null ? "本时间段已打卡" : "打卡");
			o.addProperty("isClockAvaliable", slot != 0 && c == null);
			return o;
		});
		on("/clock", r -> {
			Acc me = r.me();
			if (slot(now()) == 0)
				throw new Fail("不在打卡时间内，打卡时间为每天4:00-8:00和21:00-24:00");
			if (clockedNow(me) != null)
				throw new Fail("本时间段已打卡");
			Clock c = new Clock();
			c.by = me;
			c.time = now();
			c.content = r.s("content");
			clocks.add(c);
			sign(me);
			return "打卡成功";
		});
		on("/clock/readRank", this::clockRank);
		on("/clock/readMyClocks", r -> arr(page(r, myClocks(r.me())), this::clockInfo));

		// robot and customer service
		on("/walle/getAnswer", this::answer);
		on("/walle/feedback", r -> {
			Integer id = r.i("answerId");
			if (id == null || !answers.containsKey(id))
				throw new Fail("回答不存在");
			answers.put(id, r.b("act"));
			return null;
		});
		on("/walle/getHint", r -> {
			String q = r.s("query");
			return q == null ? new JsonArray() : gson.toJsonTree(questions(r.s("schoolHashId"), q).stream().map(x -> str(x, "question")).filter(x -> x.contains(q)).limit(10).collect(Collectors.toList()));
		});
		on("/walle/readFreqQuestion", r -> arr(questions(r.s("schoolHashId"), null).stream().filter(q -> q.get("freq").getAsBoolean()
				&& Objects.equals(str(q, "schoolHashId"), r.s("schoolHashId"))).collect(Collectors.toList()), q -> obj("question", str(q, "question"))));
		on("/walle/getGreeting", r -> {
			JsonObject s = school(r.s("schoolHashId"));
			return s == null ? data.get("greeting") : gson.toJsonTree("你好！我是" + str(s, "name") + "的招生咨询机器人，关于" + str(s, "name") + "的报考问题都可以问我。");
		});
		on("/cs/access", r -> {
			Acc me = r.me();
			JsonObject s = schoolOfPlatform(r.s("platformHashId"));
			if (s == null || !csOnline(s))
				throw new Fail("暂无在线客服，请稍后再试");
			inService.add(me.number + "|" + r.s("platformHashId"));
			return null;
		});
		on("/cs/close", r -> {
			inService.remove(r.me().number + "|" + r.s("platformHashId"));
			return null;
		});

		// majors and the Holland test
		on("/major/search", r -> {
			String q = r.s("query"), degree = r.s("degreeTypeId");
			return arr(page(r, objs("majors").stream().filter(m -> (q == null || str(m, "name").contains(q) || str(m, "code").startsWith(q))
					&& (degree == null || degree.equals(str(m, "degreeTypeId")))).collect(Collectors.toList())), this::majorView);
		});
		on("/major/searchPrompt", r -> gson.toJsonTree(objs("majors").stream().map(m -> str(m, "name")).filter(n -> n.contains(String.valueOf(r.s("queryString")))).distinct().limit(10).collect(Collectors.toList())));
		on("/major/readProfile", r -> {
			JsonObject m = major(r.s("majorHashId"));
			return obj("majorHashId", m.get("hashId"), "majorName", m.get("name"), "majorIntro", m.get("majorIntro"), "relativeMajors", arr(strs(m, "near"), h -> majorView(major(h))));
		});
		on("/major/readDetail", r -> {
			JsonObject m = major(r.s("majorHashId")), o = m.deepCopy();
			for (String k : new String[]{"hashId", "code", "name", "near", "degreeTypeId", "typeCode"})
				o.remove(k);
			o.add("majorHashId", m.get("hashId"));
			o.add("majorCode", m.get("code"));
			o.add("majorName", m.get("name"));
			o.add("majorTypeCode", m.get("typeCode"));
			o.add("major", majorView(m));
			o.add("majorRank", arr(objs("schools").stream().filter(s -> s.getAsJsonArray("majors").toString().contains("\"" + str(m, "hashId") + "\""))
					.sorted(Comparator.comparingInt(s -> num(s, "schoolRank"))).collect(Collectors.toList()),
					s -> obj("schoolHashId", s.get("schoolHashId"), "schoolName", s.get("name"), "logoUrl", s.get("logoUrl"))));
			o.add("nearMajor", arr(strs(m, "near"), h -> obj("nearMajorHashId", h, "nearMajorCode", major(h).get("code"), "nearMajorName", major(h).get("name"))));
			return o;
		});
		on("/hol/readQuestion", r -> arr(objs("holQuestions").stream().filter(q -> !r.b("isSimplified", "simplified") || q.get("simplified").getAsBoolean()).collect(Collectors.toList()),
				q -> obj("question", q.get("question"), "personalityCode", q.get("personalityCode"))));
		on("/hol/readPersonality", r -> {
			List<String> letters = new ArrayList<>(Arrays.asList(HOL.split("")));
			Function<String, Integer> count = c -> {
				Integer n = r.i(c, c.toLowerCase());
				return n == null ? 0 : n;
			};
			int total = letters.stream().mapToInt(count::apply).sum();
			if (total == 0)
				throw new Fail("请先完成测试");
			letters.sort(Comparator.comparingInt(c -> -count.apply(c)));
			List<String> top = letters.subList(0, 3);
			JsonObject p = data.getAsJsonObject("personalities");
			String code = String.join("", top);
			return obj("code", code, "name", top.stream().map(c -> str(p.getAsJsonObject(c), "name")).collect(Collectors.joining("、")),
					"intro", str(p.getAsJsonObject(top.get(0)), "intro"), "similarity", Math.round(100.0 * top.stream().mapToInt(count::apply).sum() / total) + "%");
		});
		on("/hol/readJobClass", r -> {
			String code = String.valueOf(r.s("personalityCode"));
			return arr(page(r, objs("jobs").stream().filter(j -> code.contains(str(j, "personalityCode")))
					.sorted(Comparator.comparingInt(j -> code.indexOf(str(j, "personalityCode")))).collect(Collectors.toList())), j -> {
				JsonObject o = j.deepCopy();
				o.add("name", j.get("jobClassName"));
				return o;
			});
		});
		on("/hol/readMajorTypes", r -> arr(page(r, objs("majorTypes").stream().filter(t -> strs(t, "jobClassCodes").contains(r.s("jobClassCode"))).collect(Collectors.toList())),
				t -> obj("majorType", t.get("majorType"), "majorTypeCode", t.get("majorTypeCode"), "majorTypeIntro", t.get("majorTypeIntro"))));
		on("/hol/readMajors", r -> arr(page(r, objs("majors").stream().filter(m -> str(m, "typeCode").equals(r.s("majorTypeCode"))).collect(Collectors.toList())), this::majorView));

		// courses: purchases and tests happen in web pages this server does not record
		on("/course/read", r -> {
			boolean mine = r.b("readMyCourse");
			Set<Integer> own = mine ? bought.getOrDefault(r.me(), Set.of()) : r.user == null ? Set.of() : bought.getOrDefault(r.user, Set.of());
			return arr(page(r, objs("courses").stream().filter(c -> !mine || own.contains(c.get("id").getAsInt())).collect(Collectors.toList())), c -> {
				JsonObject o = c.deepCopy();
				int id = c.get("id").getAsInt();
				o.addProperty("buyerCount", c.get("buyerCount").getAsInt() + bought.values().stream().filter(s -> s.contains(id)).count());
				o.addProperty("bought", own.contains(id));
				o.addProperty("tested", r.user != null && tests.getOrDefault(r.user, List.of()).stream().anyMatch(t -> t.get("courseId").getAsInt() == id));
				return o;
			});
		});
		on("/course/readMyTestResults", r -> {
			return arr(page(r, tests.getOrDefault(r.me(), List.of())), t -> t);
		});
	}

	int postsToday(Acc a, JsonObject school) {
		return (int) guestbook.stream().filter(g -> g.by == a && g.school.equals(str(school, "schoolHashId")) && day(g.time).equals(day(now()))).count();
	}

	JsonObject major(String hash) {
		for (JsonObject m : objs("majors"))
			if (m.get("hashId").getAsString().equals(hash))
				return m;
		throw new Fail("没有找到该专业");
	}

	JsonObject majorView(JsonObject m) { return obj("code", m.get("code"), "hashId", m.get("hashId"), "name", m.get("name")); }
}
