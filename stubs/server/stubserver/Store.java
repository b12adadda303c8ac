// Stands in for the app server's database and business rules: in-memory state per run, started from stubs/server/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

class Store {
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(1, msg); }
    }

    static class User {
        String id, phone, wxId, name, avatar, gradeId, subjectIds = "", sex = "", birth = "", autograph = "", province = "", city = "", area = "", school = "";
        final List<Item> basket = new ArrayList<>();
        final List<Item> removed = new ArrayList<>();
        final List<Draft> drafts = new ArrayList<>();
        final List<Klass> classes = new ArrayList<>();
        final LinkedHashMap<String, Long> played = new LinkedHashMap<>();
        final LinkedList<String> searches = new LinkedList<>();
        final List<Map<String, Object>> launches = new ArrayList<>();
        final Map<String, List<String>> relations = new HashMap<>();
        String screen;
        Map<String, Object> current;
    }

    static class Item {
        String id, materialId, url, cover, contentType, title, foreignId;
        Item copy(String newId) {
            Item i = new Item();
            i.id = newId; i.materialId = materialId; i.url = url; i.cover = cover; i.contentType = contentType; i.title = title; i.foreignId = foreignId;
            return i;
        }
    }

    static class Content {
        String id, ownerId, title = "", cover = "", keywords = "", subjectId = "", gradeId = "", catalogueId = "", status = "0", isOpen = "0";
        long createTime, auditAt;
        int baseLike, baseCollect;
        final LinkedHashMap<String, Long> collects = new LinkedHashMap<>();
        final Set<String> likes = new HashSet<>();
        int likeNum() { return baseLike + likes.size(); }
        int collectNum() { return baseCollect + collects.size(); }
        boolean open() { return "2".equals(status) && "1".equals(isOpen); }
    }

    static class Material extends Content {
        String kind, videoUrl = "", screenType = "0";
        boolean recording;
        List<String> urls() {
            List<String> l = new ArrayList<>();
            for (String s : videoUrl.split(",")) if (!s.trim().isEmpty()) l.add(s.trim());
            return l;
        }
        boolean video() { return kind.equals("video") || kind.equals("experiment"); }
    }

    static class Course extends Content {
        List<Item> items = new ArrayList<>();
    }

    static class Draft { String id, title; long time; List<Item> items = new ArrayList<>(); }
    static class Klass { String id, name, avatar; long createTime; final List<Student> students = new ArrayList<>(); final List<Push> pushes = new ArrayList<>(); }
    static class Student { String id, name, avatar; long joined; }
    static class Push { String id, type, title, cover; long time; }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final LinkedHashMap<String, Material> materials = new LinkedHashMap<>();
    final LinkedHashMap<String, Course> courses = new LinkedHashMap<>();
    final Map<String, Integer> hot = new LinkedHashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, Long> verified = new HashMap<>();
    final Map<String, String[]> sections = new HashMap<>();
    final Map<String, List<String>> chapters = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    long seq = 10000;

    Store(Reader seedReader) {
        seed = JsonParser.parseReader(seedReader).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("catalogues")) {
            JsonObject t = e.getAsJsonObject();
            for (JsonElement c : t.getAsJsonArray("chapters")) {
                String cid = s(c, "id");
                List<String> secs = new ArrayList<>();
                for (JsonElement x : c.getAsJsonObject().getAsJsonArray("sections")) {
                    secs.add(s(x, "id"));
                    sections.put(s(x, "id"), new String[]{cid, s(t, "subjectId"), s(t, "gradeId")});
                }
                chapters.put(cid, secs);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new User();
            u.id = s(e, "id"); u.phone = s(e, "phone"); u.name = s(e, "name"); u.avatar = s(e, "avatar"); u.school = s(e, "school");
            u.province = s(e, "province"); u.city = s(e, "city"); u.area = s(e, "area"); u.sex = s(e, "sex"); u.birth = s(e, "birth");
            u.autograph = s(e, "autograph"); u.gradeId = s(e, "gradeId"); u.subjectIds = s(e, "subjectIds");
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("materials")) {
            Material m = new Material();
            fill(m, e);
            m.kind = s(e, "kind");
            m.screenType = s(e, "screenType");
            List<String> urls = new ArrayList<>();
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("files")) urls.add(s(seed, "ossBase") + x.getAsString());
            m.videoUrl = String.join(",", urls);
            materials.put(m.id, m);
        }
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            Course c = new Course();
            fill(c, e);
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("items")) {
                String[] ref = x.getAsString().split("#");
                c.items.addAll(itemsOf(materials.get(ref[0]), ref.length > 1 ? Integer.parseInt(ref[1]) : 0));
            }
            courses.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            Klass k = new Klass();
            k.id = s(e, "id"); k.name = s(e, "name"); k.avatar = s(e, "avatar"); k.createTime = time(s(e, "createTime"));
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("students")) {
                Student st = new Student();
                st.id = s(x, "id"); st.name = s(x, "name"); st.avatar = s(x, "avatar"); st.joined = k.createTime;
                k.students.add(st);
            }
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("pushes")) push(k, s(x, "id"), s(x, "type"), time(s(x, "time")));
            users.get(s(e, "ownerId")).classes.add(k);
        }
        for (JsonElement e : seed.getAsJsonArray("hotKeywords")) hot.put(s(e, "word"), e.getAsJsonObject().get("count").getAsInt());
    }

    private void fill(Content c, JsonElement e) {
        c.id = s(e, "id"); c.ownerId = s(e, "ownerId"); c.title = s(e, "title");
        c.keywords = s(e, "keywords"); c.subjectId = s(e, "subjectId"); c.gradeId = s(e, "gradeId"); c.catalogueId = s(e, "catalogueId");
        c.status = s(e, "status"); c.isOpen = s(e, "isOpen"); c.createTime = time(s(e, "createTime"));
        c.baseLike = e.getAsJsonObject().get("likeNum").getAsInt();
        c.baseCollect = e.getAsJsonObject().get("collectionNum").getAsInt();
    }

    static String s(JsonElement e, String k) {
        JsonElement v = e.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static boolean blank(String v) { return v == null || v.trim().isEmpty() || v.equals("null"); }

    String newId() { return String.valueOf(++seq); }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    static long time(String v) {
        try {
            return new SimpleDateFormat(v.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(v).getTime();
        } catch (ParseException e) {
            throw new Fail("时间格式错误：" + v);
        }
    }

    // ---- reference data ----

    JsonObject subject(String id) { return find(seed.getAsJsonArray("subjects"), id); }

    JsonObject grade(String id) { return find(seed.getAsJsonArray("grades"), id); }

    static JsonObject find(JsonArray a, String id) {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    String gradeName(String id) { JsonObject g = blank(id) ? null : grade(id); return g == null ? null : s(g, "name"); }

    String subjectNames(String ids) {
        List<String> l = new ArrayList<>();
        for (String id : split(ids)) { JsonObject o = subject(id); if (o != null) l.add(s(o, "name")); }
        return l.isEmpty() ? null : String.join(",", l);
    }

    static List<String> split(String v) {
        List<String> l = new ArrayList<>();
        if (!blank(v)) for (String s : v.split(",")) if (!blank(s)) l.add(s.trim());
        return l;
    }

    boolean inCatalogue(String sectionId, String catalogueId) {
        if (blank(catalogueId)) return true;
        if (catalogueId.equals(sectionId)) return true;
        List<String> secs = chapters.get(catalogueId);
        return secs != null && secs.contains(sectionId);
    }

    // ---- accounts ----

    User user(String token) {
        String id = blank(token) ? null : tokens.get(token);
        if (id == null) throw new Fail(11005, "登录已过期");
        return users.get(id);
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User newUser(String phone, String wxId) {
        User u = new User();
        u.id = newId(); u.phone = phone; u.wxId = wxId;
        u.name = phone != null ? "教师" + phone.substring(phone.length() - 4) : "微信用户" + u.id;
        u.avatar = s(seed, "defaultAvatar");
        users.put(u.id, u);
        return u;
    }

    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
    }

    void sendCode(String phone) {
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
        // The code is never sent as a text message; this stub only prints it to standard output,
        // so it has to be read from the console.
        System.out.println("SMS code for " + phone + ": " + code);
        System.out.flush();
    }

    void checkCode(String phone, String code) {
        checkPhone(phone);
        String[] c = codes.get(phone);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Fail("验证码已过期，请重新获取");
        if (!c[0].equals(code)) throw new Fail("验证码错误");
        verified.put(phone, System.currentTimeMillis());
    }

    void needVerified(String phone) {
        checkPhone(phone);
        Long t = verified.get(phone);
        if (t == null || t < System.currentTimeMillis() - 10 * 60_000) throw new Fail("请先验证手机号");
    }

    // ---- review (stands in for the moderators: decides a submitted item after reviewSeconds) ----

    void review() {
        long due = System.currentTimeMillis() - seed.get("reviewSeconds").getAsLong() * 1000;
        List<Content> all = new ArrayList<>(materials.values());
        all.addAll(courses.values());
        for (Content c : all) {
            if (!"1".equals(c.status) || c.auditAt > due) continue;
            boolean complete = !blank(c.title) && !blank(c.subjectId) && !blank(c.gradeId) && !blank(c.catalogueId)
                    && !(c instanceof Material && ((Material) c).urls().isEmpty()) && !(c instanceof Course && ((Course) c).items.isEmpty());
            c.status = complete ? "2" : "3";
        }
    }

    // ---- library ----

    Material material(String id) {
        Material m = materials.get(id);
        if (m == null) throw new Fail("素材不存在或已删除");
        return m;
    }

    Course course(String id) {
        Course c = courses.get(id);
        if (c == null) throw new Fail("课件不存在或已删除");
        return c;
    }

    Content content(String id) {
        Content c = materials.get(id);
        return c != null ? c : course(id);
    }

    static <T extends Content> T own(T c, User u) {
        if (!u.id.equals(c.ownerId)) throw new Fail("无权操作他人的内容");
        return c;
    }

    boolean visible(Content c, User u) { return u.id.equals(c.ownerId) || c.open(); }

    static String videoCover(String url) { return url + "?x-oss-process=video/snapshot,t_3000,m_fast"; }

    String coverOf(Material m) {
        if (!blank(m.cover)) return m.cover;
        List<String> urls = m.urls();
        if (urls.isEmpty()) return "";
        return m.video() ? videoCover(urls.get(0)) : urls.get(0);
    }

    String coverOf(Course c) {
        if (!blank(c.cover)) return c.cover;
        return c.items.isEmpty() ? "" : c.items.get(0).cover;
    }

    /** Basket/course items of a material: one item per file or page; page (1-based) picks one. */
    List<Item> itemsOf(Material m, int page) {
        List<Item> out = new ArrayList<>();
        List<String> urls = m.urls();
        for (int i = 0; i < urls.size(); i++) {
            if (page > 0 && i != page - 1) continue;
            Item it = new Item();
            it.id = newId(); it.materialId = m.id; it.foreignId = m.id; it.url = urls.get(i);
            it.contentType = m.video() ? "1" : "0";
            it.cover = m.video() ? coverOf(m) : urls.get(i);
            it.title = urls.size() > 1 ? m.title + " 第" + (i + 1) + "页" : m.title;
            out.add(it);
        }
        if (page > 0 && out.isEmpty()) throw new Fail("页码超出范围");
        return out;
    }

    boolean inBasket(User u, String id) {
        for (Item i : u.basket) if (id.equals(i.foreignId) || id.equals(i.materialId)) return true;
        return false;
    }

    void addToBasket(User u, List<Item> items, String foreignId) {
        int n = 0;
        for (Item it : items) {
            boolean dup = false;
            for (Item b : u.basket) dup |= Objects.equals(b.url, it.url) && Objects.equals(b.materialId, it.materialId);
            if (dup) continue;
            Item c = it.copy(newId());
            if (foreignId != null) c.foreignId = foreignId;
            u.basket.add(c);
            n++;
        }
        if (n == 0) throw new Fail("已在素材包中");
    }

    /** Resolves item ids from the basket, the items taken out of it (the editor's undo shows them again) and the user's drafts. */
    List<Item> resolveItems(User u, String ids) {
        List<Item> out = new ArrayList<>();
        for (String id : split(ids)) {
            Item found = null;
            for (Item i : u.basket) if (i.id.equals(id)) found = i;
            for (Item i : u.removed) if (found == null && i.id.equals(id)) found = i;
            for (Draft d : u.drafts) for (Item i : d.items) if (found == null && i.id.equals(id)) found = i;
            if (found == null && materials.containsKey(id)) { out.addAll(itemsOf(materials.get(id), 0)); continue; }
            if (found == null) throw new Fail("素材包中没有该素材：" + id);
            out.add(found.copy(newId()));
        }
        if (out.isEmpty()) throw new Fail("请先选择素材");
        return out;
    }

    void push(Klass k, String id, String type, long time) {
        Content c = "1".equals(type) ? course(id) : material(id);
        k.pushes.removeIf(p -> p.id.equals(id) && p.type.equals(type));
        Push p = new Push();
        p.id = id; p.type = type; p.title = c.title; p.time = time;
        p.cover = c instanceof Course ? coverOf((Course) c) : coverOf((Material) c);
        k.pushes.add(0, p);
    }

    Klass klass(User u, String id) {
        for (Klass k : u.classes) if (k.id.equals(id)) return k;
        throw new Fail("班级不存在");
    }

    Klass anyClass(String id) {
        for (User u : users.values()) for (Klass k : u.classes) if (k.id.equals(id)) return k;
        throw new Fail("班级不存在");
    }

    void search(User u, String word) {
        if (blank(word)) return;
        word = word.trim();
        u.searches.remove(word);
        u.searches.addFirst(word);
        while (u.searches.size() > 20) u.searches.removeLast();
        hot.merge(word, 1, Integer::sum);
    }
}
