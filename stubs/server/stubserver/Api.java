// Stands in for the app server's HTTP API: every path the app calls, answered from Store's state.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import stubserver.Store.*;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

class Api {
    interface Route { Object run(Req r) throws Exception; }

    static class Part { String filename; byte[] data; }

    static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String host, token;
        User user;

        String p(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        String opt(String k) { String v = p(k); return Store.blank(v) ? "" : v; }
        String need(String k) {
            String v = opt(k);
            if (v.isEmpty()) throw new Fail("缺少参数" + k);
            return v;
        }
        int num(String k, int def) {
            try { return Integer.parseInt(opt(k)); } catch (NumberFormatException e) { return def; }
        }
    }

    static class Reply {
        final String msg; final Object data;
        Reply(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    final Store st;
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/api/sign/loginByPhone", "/api/sign/loginByWx",
            "/api/sign/versionControl", "/api/verifiCode/send", "/api/verifiCode/check", "/api/agreement/getContent",
            "/api/agreement/getUseAgreement", "/api/agreement/getUploadAgreement", "/api/appVersion/getNew", "/api/majorClass/join"));

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    /** Envelope for one call: {code, msg, data}. */
    synchronized Map<String, Object> call(String path, Req r) {
        Route route = routes.get(path);
        if (route == null) return m("code", 404, "msg", "接口不存在：" + path);
        try {
            if (!PUBLIC.contains(path)) r.user = st.user(r.token);
            st.review();
            Object out = route.run(r);
            if (out instanceof Reply) return m("code", 0, "msg", ((Reply) out).msg, "data", ((Reply) out).data);
            return m("code", 0, "msg", "操作成功", "data", out);
        } catch (Fail f) {
            return m("code", f.code, "msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return m("code", 500, "msg", "服务器错误：" + e);
        }
    }

    void on(String path, Route r) { routes.put(path, r); }

    // ---- type codes, as each reader expects them ----

    static int stype(String k) { // /api/index/search and getDetailsById: 0 video, 1 course, 2 ppt, 3 textbook, 4 image, 5 question, 6 experiment
        switch (k) { case "video": return 0; case "ppt": case "doc": return 2; case "textbook": case "pdf": return 3; case "question": return 5; case "experiment": return 6; default: return 4; }
    }

    static int ltype(String k) { // my uploads and collections: 0 image, 1 video, 2 ppt, 3 textbook/pdf, 4 document, 5 question, 6 experiment
        switch (k) { case "video": return 1; case "ppt": return 2; case "textbook": case "pdf": return 3; case "doc": return 4; case "question": return 5; case "experiment": return 6; default: return 0; }
    }

    static int oldType(String k) { // recommended, catalogue and history lists: 0 video, 1 image
        return k.equals("video") ? 0 : k.equals("image") ? 1 : ltype(k);
    }

    static String fileType(String k) { // home hot list: 0 image, 1 video, 2 ppt, 3 textbook, 4 experiment, 5 question
        switch (k) { case "video": return "1"; case "ppt": case "doc": return "2"; case "textbook": case "pdf": return "3"; case "experiment": return "4"; case "question": return "5"; default: return "0"; }
    }

    static String kindOfUpload(String type) {
        switch (type) { case "0": return "image"; case "1": return "video"; case "2": return "ppt"; case "3": return "pdf"; case "4": return "doc"; }
        throw new Fail("不支持的素材类型：" + type);
    }

    // ---- JSON shapes ----

    Map<String, Object> mat(Material x, User u, int type) {
        String cover = st.coverOf(x);
        List<String> urls = x.urls();
        String video = x.videoUrl.isEmpty() ? cover : x.videoUrl;
        return m("id", x.id, "title", x.title, "type", type, "fileType", fileType(x.kind), "coverUrl", cover,
                "videoUrl", video, "videoLink", video, "lc", x.video() && !urls.isEmpty() ? urls.get(0) : null,
                "collectionNum", String.valueOf(x.collectNum()), "likeNum", String.valueOf(x.likeNum()),
                "ifCollection", x.collects.containsKey(u.id) ? 1 : 0, "ifLike", x.likes.contains(u.id) ? 1 : 0,
                "ifTempMaterial", st.inBasket(u, x.id) ? 1 : 0, "status", x.status, "isOpen", x.isOpen,
                "screenType", x.screenType, "subjectId", x.subjectId, "gradeId", x.gradeId,
                "catalogueChildId", x.catalogueId, "keywords", x.keywords, "totalContentPage", Math.max(1, urls.size()),
                "url", urls.isEmpty() ? "" : urls.get(0));
    }

    Map<String, Object> item(Item i, User u) {
        Map<String, Object> o = m("id", i.id, "materialId", i.materialId, "foreignId", i.foreignId, "url", i.url,
                "cover", i.cover, "contentType", i.contentType, "title", i.title);
        Material src = st.materials.get(i.materialId);
        if (src != null) {
            o.put("collectionNum", String.valueOf(src.collectNum()));
            o.put("ifCollection", src.collects.containsKey(u.id) ? 1 : 0);
            o.put("ifTempMaterial", st.inBasket(u, src.id) ? 1 : 0);
        }
        return o;
    }

    Map<String, Object> crs(Course c, User u) {
        String cover = st.coverOf(c);
        String first = c.items.isEmpty() ? cover : c.items.get(0).url;
        List<Object> items = new ArrayList<>();
        for (Item i : c.items) items.add(item(i, u));
        return m("id", c.id, "title", c.title, "courseTitle", c.title, "type", 1, "coverUrl", cover, "videoUrl", first,
                "videoLink", first, "collectionNum", String.valueOf(c.collectNum()), "likeNum", String.valueOf(c.likeNum()),
                "ifCollection", c.collects.containsKey(u.id) ? 1 : 0, "ifLike", c.likes.contains(u.id) ? 1 : 0,
                "ifTempMaterial", st.inBasket(u, c.id) ? 1 : 0, "isOpen", c.isOpen, "status", c.status,
                "keywords", c.keywords, "subjectId", c.subjectId, "gradeId", c.gradeId, "catalogueId", c.catalogueId,
                "totalContentPage", c.items.size(), "materialList", items);
    }

    Map<String, Object> info(User u) {
        return m("phone", u.phone, "name", u.name, "avatar", u.avatar, "gradeId", u.gradeId,
                "gradeName", st.gradeName(u.gradeId), "subjectIds", Store.blank(u.subjectIds) ? null : u.subjectIds,
                "subjectNames", st.subjectNames(u.subjectIds), "sex", u.sex, "birth", u.birth, "autograph", u.autograph,
                "province", Store.blank(u.province) ? null : u.province, "city", u.city, "area", u.area, "school", u.school);
    }

    Map<String, Object> login(User u) {
        String token = st.token();
        st.tokens.put(token, u.id);
        return m("token", token, "phone", u.phone, "gradeId", u.gradeId, "gradeName", st.gradeName(u.gradeId),
                "subjectId", Store.blank(u.subjectIds) ? null : u.subjectIds, "subjectName", st.subjectNames(u.subjectIds),
                "name", u.name, "avatar", u.avatar);
    }

    static <T> List<T> page(List<T> l, Req r) {
        int size = Math.max(1, Math.min(100, r.num("pageSize", 10)));
        int from = (Math.max(1, r.num("pageNum", 1)) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** Rows of {time, item} (newest first) grouped by day: [{createTime, content[]}]. */
    static List<Object> group(List<Object[]> rows) {
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (Object[] row : rows) days.computeIfAbsent(Store.day((Long) row[0]), k -> new ArrayList<>()).add(row[1]);
        List<Object> out = new ArrayList<>();
        days.forEach((d, l) -> out.add(m("createTime", d, "content", l)));
        return out;
    }

    static <T extends Content> List<T> newest(Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        l.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return l;
    }

    static <T extends Content> List<T> hottest(Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        l.sort((a, b) -> b.likeNum() + b.collectNum() - a.likeNum() - a.collectNum());
        return l;
    }

    static boolean matches(Content c, String word) {
        if (Store.blank(word)) return true;
        String w = word.trim().toLowerCase();
        return c.title.toLowerCase().contains(w) || c.keywords.toLowerCase().contains(w);
    }

    boolean inScope(Content c, Req r) {
        List<String> subjects = Store.split(r.opt("subjectId"));
        return (subjects.isEmpty() || subjects.contains(c.subjectId)) && (r.opt("gradeId").isEmpty() || r.opt("gradeId").equals(c.gradeId))
                && st.inCatalogue(c.catalogueId, r.opt("catalogueId"));
    }

    List<Material> library() {
        List<Material> l = new ArrayList<>();
        for (Material x : st.materials.values()) if (x.open() && !x.recording) l.add(x);
        return l;
    }

    List<Course> publicCourses() {
        List<Course> l = new ArrayList<>();
        for (Course c : st.courses.values()) if (c.open()) l.add(c);
        return l;
    }

    List<Object[]> collected(Collection<? extends Content> all, User u) {
        List<Object[]> rows = new ArrayList<>();
        for (Content c : all) if (c.collects.containsKey(u.id)) rows.add(new Object[]{c.collects.get(u.id), c});
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        return rows;
    }

    Reply toggle(Content c, User u, String what, boolean on) {
        if (what.equals("collect")) {
            if (on == c.collects.containsKey(u.id)) throw new Fail(on ? "您已收藏过" : "您还未收藏");
            if (on) c.collects.put(u.id, System.currentTimeMillis()); else c.collects.remove(u.id);
            return new Reply(on ? "收藏成功" : "已取消收藏", null);
        }
        if (on == c.likes.contains(u.id)) throw new Fail(on ? "您已点过赞" : "您还未点赞");
        if (on) c.likes.add(u.id); else c.likes.remove(u.id);
        return new Reply(on ? "点赞成功" : "已取消点赞", null);
    }

    Reply toBasket(User u, List<Item> items, String foreignId) {
        st.addToBasket(u, items, foreignId);
        return new Reply("已加入素材包", null);
    }

    Object launch(Req r, Content c) {
        User u = r.user;
        String type = c instanceof Course ? "1" : "0";
        String cover = c instanceof Course ? st.coverOf((Course) c) : st.coverOf((Material) c);
        long now = System.currentTimeMillis();
        u.launches.add(0, m("id", c.id, "title", c.title, "cover", cover, "time", now));
        u.current = m("id", c.id, "type", type, "title", c.title, "coverUrl", cover, "page", "1");
        return new Reply(u.screen == null ? "已记录，连接大屏后即可投放" : "投放成功", null);
    }

    Object pushTo(Req r, String classIds, Content c) {
        List<String> ids = Store.split(classIds);
        if (ids.isEmpty()) throw new Fail("请选择班级");
        for (String id : ids) st.klass(r.user, id);
        for (String id : ids) st.push(st.klass(r.user, id), c.id, c instanceof Course ? "1" : "0", System.currentTimeMillis());
        return new Reply("分享成功", null);
    }

    void setScope(Content c, Req r, String subjectKey, String gradeKey) {
        if (!r.opt(subjectKey).isEmpty()) { if (st.subject(r.opt(subjectKey)) == null) throw new Fail("学科不存在"); c.subjectId = r.opt(subjectKey); }
        if (!r.opt(gradeKey).isEmpty()) { if (st.grade(r.opt(gradeKey)) == null) throw new Fail("年级不存在"); c.gradeId = r.opt(gradeKey); }
        if (!r.opt("catalogueId").isEmpty()) {
            String[] sec = st.sections.get(r.opt("catalogueId"));
            if (sec == null) throw new Fail("章节不存在");
            c.catalogueId = r.opt("catalogueId");
            if (c.subjectId.isEmpty()) c.subjectId = sec[1];
            if (c.gradeId.isEmpty()) c.gradeId = sec[2];
        }
    }

    void commit(Content c) {
        if ("1".equals(c.status)) throw new Fail("正在审核中，请耐心等待");
        if ("2".equals(c.status)) throw new Fail("已审核通过");
        c.status = "1";
        c.auditAt = System.currentTimeMillis();
    }

    String store(Req r, Part p) {
        String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
        String name = st.newId() + "-" + st.token().substring(0, 8) + ext;
        objects.put("files/" + name, p.data);
        return "http://" + r.host + "/files/" + name;
    }

    static String qr(String text) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix b = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360, hints);
        BufferedImage img = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) img.setRGB(x, y, b.get(x, y) ? 0x000000 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    Map<String, Object> versionOf(String type) {
        JsonObject v = st.seed.getAsJsonObject("appVersion").getAsJsonObject(type);
        return m("code", Store.s(v, "code"), "url", Store.s(v, "url"));
    }

    Map<String, Object> agreement(String key) {
        JsonObject a = st.seed.getAsJsonObject("agreements").getAsJsonObject(key);
        return m("title", Store.s(a, "title"), "content", Store.s(a, "content"));
    }

    Api(Store st) {
        this.st = st;
        accountRoutes();
        libraryRoutes();
        coursewareRoutes();
        mineRoutes();
        classRoutes();
    }

    private void accountRoutes() {
        on("/api/verifiCode/send", r -> { st.sendCode(r.need("phone")); return new Reply("验证码已发送", null); });
        on("/api/verifiCode/check", r -> { st.checkCode(r.need("phone"), r.need("code")); return new Reply("验证成功", null); });
        on("/api/sign/loginByPhone", r -> {
            String phone = r.need("phone");
            st.checkCode(phone, r.need("code"));
            st.codes.remove(phone);
            User u = st.byPhone(phone);
            return new Reply("登录成功", login(u != null ? u : st.newUser(phone, null)));
        });
        on("/api/sign/loginByWx", r -> {
            String wx = "wx_" + r.need("code");
            User u = null;
            for (User x : st.users.values()) if (wx.equals(x.wxId)) u = x;
            return new Reply("登录成功", login(u != null ? u : st.newUser(null, wx)));
        });
        on("/api/sign/out", r -> { st.tokens.remove(r.token); return new Reply("已退出登录", null); });
        on("/api/complaint/add", r -> {
            if (r.opt("content").isEmpty()) throw new Fail("投诉内容不能为空");
            return new Reply("提交成功，感谢您的反馈", null);
        });
        on("/api/sign/versionControl", r -> m("androidCheck", Store.s(st.seed.get("versionControl"), "androidCheck")));
        on("/api/appVersion/getNew", r -> versionOf(r.opt("type")));
        on("/api/agreement/getUseAgreement", r -> agreement("use"));
        on("/api/agreement/getContent", r -> agreement("privacy"));
        on("/api/agreement/getUploadAgreement", r -> agreement("upload"));
        on("/api/user/info", r -> info(r.user));
        on("/api/user/update", r -> {
            User u = r.user;
            if (!r.opt("gradeId").isEmpty()) {
                if (st.grade(r.opt("gradeId")) == null) throw new Fail("年级不存在");
                u.gradeId = r.opt("gradeId");
            }
            String subjects = r.opt("subjectIds");
            if (!subjects.isEmpty()) {
                for (String s : Store.split(subjects)) if (st.subject(s) == null) throw new Fail("学科不存在");
                u.subjectIds = String.join(",", Store.split(subjects));
            }
            if (r.params.containsKey("name")) {
                if (r.opt("name").isEmpty() || r.opt("name").length() > 20) throw new Fail("昵称长度为1~20个字");
                u.name = r.opt("name");
            }
            if (r.params.containsKey("sex")) {
                if (!Arrays.asList("男", "女").contains(r.p("sex"))) throw new Fail("性别只能是男或女");
                u.sex = r.p("sex");
            }
            if (r.params.containsKey("birth")) {
                long birth = Store.time(r.need("birth"));
                if (birth > System.currentTimeMillis()) throw new Fail("生日不能晚于今天");
                u.birth = Store.day(birth);
            }
            if (r.params.containsKey("avatar")) u.avatar = r.need("avatar");
            if (r.params.containsKey("autograph")) {
                if (r.p("autograph").length() > 60) throw new Fail("个性签名不能超过60个字");
                u.autograph = r.p("autograph");
            }
            if (r.params.containsKey("province")) u.province = r.p("province");
            if (r.params.containsKey("city")) u.city = r.p("city");
            if (r.params.containsKey("area")) u.area = r.p("area");
            if (r.params.containsKey("school")) u.school = r.p("school");
            return new Reply("修改成功", null);
        });
        on("/api/user/bindPhone", r -> {
            String phone = r.need("phone");
            st.needVerified(phone);
            User u = r.user, other = st.byPhone(phone);
            if (other != null && other != u) {
                if (other.wxId != null && !other.wxId.equals(u.wxId)) throw new Fail("该手机号已绑定其他微信");
                other.wxId = u.wxId;
                u.wxId = null;
                st.tokens.put(r.token, other.id);
                u = other;
            }
            u.phone = phone;
            st.verified.remove(phone);
            return new Reply("绑定成功", null);
        });
        on("/api/user/changePhone", r -> {
            String phone = r.need("newPhone");
            st.needVerified(phone);
            User other = st.byPhone(phone);
            if (other != null && other != r.user) throw new Fail("该手机号已被其他账号使用");
            r.user.phone = phone;
            st.verified.remove(phone);
            return new Reply("手机号已更换", null);
        });
        on("/api/user/scanQrCode", r -> {
            String token = r.need("token");
            for (JsonElement s : st.seed.getAsJsonArray("screens")) if (token.equals(Store.s(s, "token"))) {
                r.user.screen = token;
                return new Reply("已连接" + Store.s(s, "name"), null);
            }
            throw new Fail("无效的投屏二维码");
        });
        on("/api/link/sendAction", r -> {
            JsonObject a;
            try { a = JsonParser.parseString(r.need("action")).getAsJsonObject(); } catch (RuntimeException e) { throw new Fail("指令格式错误"); }
            User u = r.user;
            if ("0".equals(Store.s(a, "loginStatus"))) { u.screen = null; u.current = null; }
            else if (u.screen != null && a.has("detail") && a.get("detail").isJsonObject() && !Store.blank(Store.s(a.get("detail"), "id"))) {
                JsonObject d = a.getAsJsonObject("detail");
                u.current = m("id", Store.s(d, "id"), "type", Store.s(d, "type"), "page", Store.s(d, "page"), "coverUrl", Store.s(d, "coverUrl"));
            }
            return new Reply("指令已发送", null);
        });
        on("/api/link/receiveAction", r -> m("loginStatus", r.user.screen == null ? "0" : "1", "current", r.user.current));
        on("/api/history/getList", r -> {
            long begin = Store.time(r.need("beginTime")), end = Store.time(r.need("endTime"));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> h : r.user.launches) {
                long t = (Long) h.get("time");
                if (t < begin || t > end) continue;
                l.add(m("id", h.get("id"), "title", h.get("title"), "cover", h.get("cover"), "createTime", Store.fmt(t)));
            }
            return page(l, r);
        });
        on("/api/file/upload", r -> {
            if (r.files.isEmpty()) throw new Fail("请选择文件");
            return m("path", store(r, r.files.get(0)));
        });
        on("/api/file/uploadPPT", r -> {
            if (r.files.isEmpty()) throw new Fail("请选择文件");
            List<String> pages = new ArrayList<>();
            for (Part p : r.files) {
                if (!p.filename.toLowerCase().matches(".*\\.(ppt|pptx|pdf)")) throw new Fail("只支持PPT或PDF文件");
                List<byte[]> pngs;
                try {
                    pngs = Pages.render(p.filename, p.data);
                } catch (Exception e) {
                    throw new Fail("文件无法解析");
                }
                for (byte[] png : pngs) {
                    Part page = new Part();
                    page.filename = "page.png";
                    page.data = png;
                    pages.add(store(r, page));
                }
            }
            return pages;
        });
    }

    private void libraryRoutes() {
        on("/api/majorSubject/getAll", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("subjects")) l.add(m("id", Store.s(e, "id"), "name", Store.s(e, "name"), "sort", Store.s(e, "sort")));
            return l;
        });
        on("/api/majorGrade/getAll", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("grades")) l.add(m("id", Store.s(e, "id"), "name", Store.s(e, "name"), "sort", Store.s(e, "sort")));
            return l;
        });
        on("/api/majorGrade/getListByGradeId", r -> {
            Set<String> ids = new HashSet<>();
            for (String s : Store.split(r.opt("subjectId"))) {
                JsonObject sub = st.subject(s);
                if (sub == null) throw new Fail("学科不存在");
                for (JsonElement g : sub.getAsJsonArray("gradeIds")) ids.add(g.getAsString());
            }
            List<Object> l = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("grades"))
                if (ids.isEmpty() || ids.contains(Store.s(e, "id"))) l.add(m("id", Store.s(e, "id"), "name", Store.s(e, "name"), "sort", Store.s(e, "sort")));
            return l;
        });
        on("/api/courseCatalogue/getTreeList", r -> {
            List<String> subjects = Store.split(r.opt("subjectId"));
            String subject = subjects.isEmpty() ? "" : subjects.get(0);
            List<Object> out = new ArrayList<>();
            for (JsonElement t : st.seed.getAsJsonArray("catalogues")) {
                if (!subject.equals(Store.s(t, "subjectId")) || !r.opt("gradeId").equals(Store.s(t, "gradeId"))) continue;
                for (JsonElement c : t.getAsJsonObject().getAsJsonArray("chapters")) {
                    List<Object> kids = new ArrayList<>();
                    for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sections"))
                        kids.add(m("id", Store.s(s, "id"), "name", Store.s(s, "name"), "title", Store.s(s, "title"), "parentId", Store.s(c, "id")));
                    out.add(m("id", Store.s(c, "id"), "name", Store.s(c, "name"), "childList", kids));
                }
            }
            return out;
        });
        on("/api/index/info", r -> {
            User u = r.user;
            List<Object> banners = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("banners")) banners.add(m("url", Store.s(e, "url")));
            List<Object> mats = new ArrayList<>(), cl = new ArrayList<>();
            for (Material x : hottest(library())) if (inScope(x, r) && mats.size() < 6) mats.add(mat(x, u, ltype(x.kind)));
            for (Course c : hottest(publicCourses())) if (inScope(c, r) && cl.size() < 6) cl.add(crs(c, u));
            return m("bannerList", banners, "hotMaterialLibraryList", m("list", mats), "hotCourseList", m("list", cl));
        });
        on("/api/index/search", r -> {
            User u = r.user;
            String word = r.opt("searchStr"), type = r.need("type");
            if (r.num("pageNum", 1) <= 1) st.search(u, word); // a next page is no new search
            List<Object> l = new ArrayList<>();
            if (type.equals("1")) {
                for (Course c : newest(publicCourses())) if (matches(c, word) && inScope(c, r)) l.add(crs(c, u));
            } else {
                for (Material x : newest(library()))
                    if (matches(x, word) && inScope(x, r) && type.equals(String.valueOf(stype(x.kind)))) l.add(mat(x, u, stype(x.kind)));
            }
            return page(l, r);
        });
        on("/api/hotKeyword/get", r -> {
            List<Map.Entry<String, Integer>> e = new ArrayList<>(st.hot.entrySet());
            e.sort((a, b) -> b.getValue() - a.getValue());
            List<String> words = new ArrayList<>();
            for (Map.Entry<String, Integer> x : e) words.add(x.getKey());
            return page(words, r);
        });
        on("/api/searchHistory/getList", r -> new ArrayList<>(r.user.searches));
        on("/api/searchHistory/deleteAll", r -> { r.user.searches.clear(); return new Reply("历史记录已清除", null); });
        on("/back/materialLibrary/getDetailsById", r -> {
            if (!st.materials.containsKey(r.need("id"))) { // a courseware's id answers the courseware (type 1)
                Course c = st.course(r.need("id"));
                if (!st.visible(c, r.user)) throw new Fail("课件未公开");
                return crs(c, r.user);
            }
            Material x = st.material(r.need("id"));
            if (!st.visible(x, r.user)) throw new Fail("素材未公开");
            r.user.played.remove(x.id);
            r.user.played.put(x.id, System.currentTimeMillis());
            return mat(x, r.user, stype(x.kind));
        });
        for (String[] t : new String[][]{{"collection", "collect", "1"}, {"notCollection", "collect", ""}, {"likeIt", "like", "1"}, {"notLikeIt", "like", ""}}) {
            on("/back/materialLibrary/" + t[0], r -> toggle(st.content(r.need("id")), r.user, t[1], !t[2].isEmpty()));
            on("/api/course/" + t[0], r -> toggle(st.course(r.need("id")), r.user, t[1], !t[2].isEmpty()));
        }
        on("/back/materialLibrary/getCollectionListByTime", r -> {
            List<Object[]> rows = new ArrayList<>();
            for (Object[] x : page(collected(st.materials.values(), r.user), r)) rows.add(new Object[]{x[0], mat((Material) x[1], r.user, ltype(((Material) x[1]).kind))});
            return group(rows);
        });
        on("/back/materialLibrary/getHistoryList", r -> {
            List<Object[]> rows = new ArrayList<>();
            List<Map.Entry<String, Long>> played = new ArrayList<>(r.user.played.entrySet());
            Collections.reverse(played);
            for (Map.Entry<String, Long> e : played) {
                Material x = st.materials.get(e.getKey());
                if (x != null) rows.add(new Object[]{e.getValue(), mat(x, r.user, oldType(x.kind))});
            }
            return group(page(rows, r));
        });
        on("/back/materialLibrary/getHotList", r -> {
            List<Object> l = new ArrayList<>();
            for (Material x : hottest(library())) l.add(mat(x, r.user, ltype(x.kind)));
            return page(l, r);
        });
        on("/back/materialLibrary/getSystemList", r -> {
            List<Object> l = new ArrayList<>();
            for (Material x : hottest(library()))
                if ((x.kind.equals("video") || x.kind.equals("image")) && matches(x, r.opt("searchStr"))) l.add(mat(x, r.user, oldType(x.kind)));
            return page(l, r);
        });
        on("/back/materialLibrary/getListByCatalogue", r -> {
            String cat = r.need("catalogueId");
            List<String> related = r.user.relations.getOrDefault(cat, Collections.emptyList());
            List<Object> l = new ArrayList<>();
            for (Material x : newest(st.materials.values()))
                if (st.visible(x, r.user) && (!x.recording && st.inCatalogue(x.catalogueId, cat) || related.contains(x.id))) l.add(mat(x, r.user, oldType(x.kind)));
            return page(l, r);
        });
        on("/api/courseCatalogue/materialRelation", r -> {
            String cat = r.need("catalogueId");
            if (!st.sections.containsKey(cat)) throw new Fail("章节不存在");
            Material x = st.material(r.need("materialId"));
            if (!st.visible(x, r.user)) throw new Fail("素材未公开");
            List<String> l = r.user.relations.computeIfAbsent(cat, k -> new ArrayList<>());
            if (l.contains(x.id) || x.catalogueId.equals(cat)) throw new Fail("该素材已关联到此章节");
            l.add(x.id);
            return new Reply("关联成功", null);
        });
        // The app also projects a courseware through the material path (remote's search, launch record): the id decides.
        on("/back/materialLibrary/launch", r -> launch(r, st.content(r.need("id"))));
        on("/api/course/launch", r -> launch(r, st.course(r.need("id"))));
        on("/api/course/getAuthor", r -> {
            User a = st.users.get(st.content(r.need("id")).ownerId);
            return m("name", a.name, "avatar", a.avatar, "school", a.school);
        });
    }

    private void coursewareRoutes() {
        on("/api/tempMaterial/getList", r -> {
            List<Object> l = new ArrayList<>();
            for (Item i : r.user.basket) l.add(item(i, r.user));
            return l;
        });
        on("/api/tempMaterial/addByMaterialList", r -> {
            Material x = st.material(r.need("id"));
            if (!st.visible(x, r.user)) throw new Fail("素材未公开");
            return toBasket(r.user, st.itemsOf(x, 0), null);
        });
        on("/api/tempMaterial/addByCourseList", r -> {
            String id = r.need("id");
            for (Draft d : r.user.drafts) if (d.id.equals(id)) return toBasket(r.user, d.items, id);
            Content c = st.content(id);
            if (!st.visible(c, r.user)) throw new Fail("内容未公开");
            List<Item> items = c instanceof Course ? ((Course) c).items : st.itemsOf((Material) c, 0);
            return toBasket(r.user, items, c instanceof Course ? id : null);
        });
        on("/api/tempMaterial/addByDetailsOfMaterial", r -> {
            Material x = st.material(r.need("id"));
            if (!st.visible(x, r.user)) throw new Fail("素材未公开");
            return toBasket(r.user, st.itemsOf(x, Math.max(1, r.num("index", 1))), null);
        });
        on("/api/tempMaterial/addByDetailsOfCourse", r -> {
            Course c = st.course(r.need("id"));
            if (!st.visible(c, r.user)) throw new Fail("课件未公开");
            int index = Math.max(1, r.num("index", 1));
            if (index > c.items.size()) throw new Fail("课件中没有第" + index + "个素材");
            return toBasket(r.user, Collections.singletonList(c.items.get(index - 1)), c.id);
        });
        on("/api/tempMaterial/deleteOne", r -> {
            String id = r.need("id");
            for (Item i : r.user.basket) if (i.id.equals(id)) r.user.removed.add(i);
            if (!r.user.basket.removeIf(i -> i.id.equals(id))) throw new Fail("素材包中没有该素材");
            return new Reply("已移出素材包", null);
        });
        on("/api/tempMaterial/deleteAll", r -> { r.user.basket.clear(); return new Reply("素材包已清空", null); });
        on("/api/course/add", r -> {
            Course c = newCourse(r);
            for (String id : Store.split(r.need("materialIds"))) {
                Material x = st.material(id);
                if (!st.visible(x, r.user)) throw new Fail("素材未公开");
                c.items.addAll(st.itemsOf(x, 0));
            }
            c.keywords = r.opt("keywords");
            st.courses.put(c.id, c);
            return new Reply("课件已保存", null);
        });
        on("/api/course/addV2", r -> {
            Course c = newCourse(r);
            List<String> ids = Store.split(r.need("tempMaterialIds"));
            c.items = st.resolveItems(r.user, r.need("tempMaterialIds"));
            setScope(c, r, "subjectId", "gradeId");
            st.courses.put(c.id, c);
            r.user.basket.removeIf(i -> ids.contains(i.id));
            return new Reply("课件已保存", m("id", c.id));
        });
        on("/api/course/toDrafts", r -> {
            List<Item> items = st.resolveItems(r.user, r.need("tempMaterialIds"));
            Draft d = null;
            for (Draft x : r.user.drafts) if (x.id.equals(r.opt("draftsId"))) d = x;
            if (d == null) {
                d = new Draft();
                d.id = st.newId();
                r.user.drafts.add(d);
            }
            d.items = items;
            d.time = System.currentTimeMillis();
            d.title = "未命名草稿 " + Store.fmt(d.time).substring(5, 16);
            return new Reply("已存入草稿箱", null);
        });
        on("/api/drafts/getList", r -> {
            List<Draft> l = new ArrayList<>(r.user.drafts);
            l.sort((a, b) -> Long.compare(b.time, a.time));
            List<Object> rows = new ArrayList<>();
            for (Draft d : page(l, r)) {
                List<Object> items = new ArrayList<>();
                for (Item i : d.items) items.add(item(i, r.user));
                rows.add(m("id", d.id, "title", d.title, "createTime", Store.fmt(d.time), "materialList", items));
            }
            return rows;
        });
        on("/api/drafts/delete", r -> {
            List<String> ids = Store.split(r.need("ids"));
            r.user.drafts.removeIf(d -> ids.contains(d.id));
            return new Reply("草稿已删除", null);
        });
        on("/api/course/getMyCourseList", r -> {
            List<Object> l = new ArrayList<>();
            for (Course c : newest(st.courses.values())) if (c.ownerId.equals(r.user.id)) l.add(crs(c, r.user));
            return page(l, r);
        });
        on("/api/course/getCollectionListByTime", r -> {
            List<Object[]> rows = new ArrayList<>();
            for (Object[] x : page(collected(st.courses.values(), r.user), r)) rows.add(new Object[]{x[0], crs((Course) x[1], r.user)});
            return group(rows);
        });
        on("/api/course/getHotList", r -> {
            List<Object> l = new ArrayList<>();
            for (Course c : hottest(publicCourses())) l.add(crs(c, r.user));
            return page(l, r);
        });
        on("/api/course/getCourseDetails", r -> {
            Course c = st.course(r.need("id"));
            if (!st.visible(c, r.user)) throw new Fail("课件未公开");
            return crs(c, r.user);
        });
        on("/api/course/edit", r -> {
            Course c = Store.own(st.course(r.need("id")), r.user);
            edit(c, r);
            setScope(c, r, "subjectId", "gradeId");
            if (!r.opt("materialIds").isEmpty()) {
                List<Item> items = new ArrayList<>();
                for (String id : Store.split(r.opt("materialIds"))) for (Item i : c.items) if (i.id.equals(id)) items.add(i);
                c.items = items;
            }
            return new Reply("修改成功", null);
        });
        on("/api/course/openOrHide", r -> openOrHide(r, st.course(r.need("id"))));
        on("/api/course/commitAudit", r -> { commit(Store.own(st.course(r.need("id")), r.user)); return new Reply("已提交审核", null); });
        on("/api/course/delete", r -> {
            for (String id : Store.split(r.need("ids"))) st.courses.remove(Store.own(st.course(id), r.user).id);
            return new Reply("删除成功", null);
        });
        on("/api/course/pushToClass", r -> pushTo(r, r.need("classId"), st.course(r.need("id"))));
    }

    Course newCourse(Req r) {
        Course c = new Course();
        c.id = st.newId();
        c.ownerId = r.user.id;
        c.title = r.need("title");
        if (c.title.length() > 30) throw new Fail("课件名称不能超过30个字");
        c.createTime = System.currentTimeMillis();
        return c;
    }

    /** The title, cover and keywords an edit sends. */
    void edit(Content c, Req r) {
        if (r.params.containsKey("title")) { if (r.opt("title").isEmpty()) throw new Fail("名称不能为空"); c.title = r.opt("title"); }
        if (r.params.containsKey("coverUrl")) c.cover = r.opt("coverUrl");
        if (r.params.containsKey("keywords")) c.keywords = r.p("keywords");
    }

    Object openOrHide(Req r, Content c) {
        Store.own(c, r.user);
        String v = r.need("isOpen");
        if (!v.equals("0") && !v.equals("1")) throw new Fail("isOpen只能是0或1");
        c.isOpen = v;
        return new Reply(v.equals("0") ? "已隐藏" : c.status.equals("2") ? "已公开" : "审核通过后即刻开放", null);
    }

    private void mineRoutes() {
        on("/back/materialLibrary/getListByTime", r -> {
            List<Object[]> rows = new ArrayList<>();
            for (Material x : newest(st.materials.values())) if (!x.recording && x.ownerId.equals(r.user.id)) rows.add(new Object[]{x.createTime, mat(x, r.user, ltype(x.kind))});
            return group(page(rows, r));
        });
        on("/back/materialLibrary/add", r -> {
            Material x = newMaterial(r);
            String url = !r.opt("videoUrl").isEmpty() ? r.opt("videoUrl") : r.need("coverUrl");
            x.kind = r.opt("videoUrl").isEmpty() ? "image" : "video";
            x.videoUrl = url;
            st.materials.put(x.id, x);
            return new Reply("上传成功", m("id", x.id));
        });
        on("/back/materialLibrary/addV2", r -> {
            Material x = newMaterial(r);
            x.kind = kindOfUpload(r.need("type"));
            x.videoUrl = r.need("videoUrl");
            x.cover = r.opt("coverUrl");
            setScope(x, r, "subjectId", "gradeId");
            st.materials.put(x.id, x);
            return new Reply("上传成功", m("id", x.id));
        });
        on("/back/materialLibrary/edit", r -> {
            edit(Store.own(st.material(r.need("id")), r.user), r);
            return new Reply("修改成功", null);
        });
        on("/back/materialLibrary/editV2", r -> {
            Material x = Store.own(st.material(r.need("id")), r.user);
            if (!r.opt("title").isEmpty()) x.title = r.opt("title");
            if (r.params.containsKey("keywords")) x.keywords = r.p("keywords");
            if (!r.opt("videoUrl").isEmpty()) x.videoUrl = r.opt("videoUrl");
            if (r.params.containsKey("isOpen")) x.isOpen = r.p("isOpen").equals("1") ? "1" : "0";
            setScope(x, r, "subjectId", "gradeId");
            return new Reply("修改成功", null);
        });
        on("/back/materialLibrary/openOrHide", r -> openOrHide(r, st.material(r.need("id"))));
        on("/back/materialLibrary/commitAudit", r -> { commit(Store.own(st.material(r.need("id")), r.user)); return new Reply("已提交审核", null); });
        on("/back/materialLibrary/delete", r -> {
            for (String id : Store.split(r.need("ids"))) st.materials.remove(Store.own(st.material(id), r.user).id);
            return new Reply("删除成功", null);
        });
        on("/back/materialLibrary/pushToClass", r -> pushTo(r, r.need("classId"), st.material(r.need("id"))));
        on("/back/materialLibrary/pushToClasses", r -> pushTo(r, r.need("classIds"), st.material(r.need("id"))));
        on("/api/userRecording/add", r -> {
            Material x = newMaterial(r);
            x.kind = "video";
            x.recording = true;
            x.videoUrl = r.need("url");
            setScope(x, r, "majorSubjectId", "majorGradeId");
            st.materials.put(x.id, x);
            return new Reply("保存成功", null);
        });
        on("/api/userRecording/getList", r -> {
            List<Object> l = new ArrayList<>();
            for (Material x : newest(st.materials.values())) if (x.recording && x.ownerId.equals(r.user.id)) l.add(mat(x, r.user, 1));
            return page(l, r);
        });
        on("/api/userRecording/getListByTime", r -> {
            List<Object[]> rows = new ArrayList<>();
            for (Material x : newest(st.materials.values())) if (x.recording && x.ownerId.equals(r.user.id)) rows.add(new Object[]{x.createTime, mat(x, r.user, 1)});
            return group(page(rows, r));
        });
        on("/api/userRecording/delete", r -> {
            for (String id : Store.split(r.need("ids"))) {
                Material x = Store.own(st.material(id), r.user);
                if (!x.recording) throw new Fail("不是录制视频：" + id);
                st.materials.remove(x.id);
            }
            return new Reply("删除成功", null);
        });
    }

    Material newMaterial(Req r) {
        Material x = new Material();
        x.id = st.newId();
        x.ownerId = r.user.id;
        x.title = r.opt("title").isEmpty() && r.params.containsKey("url") ? "微课录制 " + Store.fmt(System.currentTimeMillis()) : r.need("title");
        if (x.title.length() > 30) throw new Fail("标题不能超过30个字");
        x.createTime = System.currentTimeMillis();
        return x;
    }

    private void classRoutes() {
        on("/api/majorClass/create", r -> {
            String name = r.need("name");
            if (name.length() > 20) throw new Fail("班级名称不能超过20个字");
            for (Klass k : r.user.classes) if (k.name.equals(name)) throw new Fail("班级名称已存在");
            Klass k = new Klass();
            k.id = st.newId();
            k.name = name;
            k.avatar = r.opt("avatar").isEmpty() ? Store.s(st.seed, "defaultAvatar") : r.opt("avatar");
            k.createTime = System.currentTimeMillis();
            r.user.classes.add(k);
            return new Reply("创建成功", m("id", k.id));
        });
        on("/api/majorClass/getList", r -> {
            List<Object> l = new ArrayList<>();
            for (int i = r.user.classes.size() - 1; i >= 0; i--) {
                Klass k = r.user.classes.get(i);
                l.add(m("id", k.id, "name", k.name, "avatar", k.avatar, "studentNumber", k.students.size()));
            }
            return page(l, r);
        });
        on("/api/majorClass/getDetails", r -> {
            Klass k = st.klass(r.user, r.need("id"));
            List<Object> students = new ArrayList<>();
            for (Student s : page(k.students, r)) {
                int done = 0;
                for (Push p : k.pushes) if (p.time >= s.joined) done++;
                students.add(m("id", k.id + "-" + s.id, "userId", s.id, "name", s.name, "avatar", s.avatar, "successNumber", String.valueOf(done)));
            }
            String link = "http://" + r.host + "/api/majorClass/join?majorClassId=" + k.id;
            return m("majorClassInfo", m("name", k.name, "avatar", k.avatar, "qrCode", qr(link), "studentNumer", k.students.size()),
                    "studentList", m("list", students));
        });
        on("/api/majorClass/join", r -> {
            Klass k = st.anyClass(r.need("majorClassId"));
            String name = r.need("name");
            if (name.length() > 20) throw new Fail("姓名不能超过20个字");
            Student s = new Student();
            s.id = st.newId(); s.name = name; s.joined = System.currentTimeMillis();
            s.avatar = Store.s(st.seed, "defaultAvatar");
            k.students.add(s);
            return new Reply("已加入" + k.name, m("studentId", s.id, "className", k.name));
        });
        on("/api/majorClass/removeStudent", r -> {
            Klass k = st.klass(r.user, r.need("majorClassId"));
            String id = r.need("userId");
            if (!k.students.removeIf(s -> s.id.equals(id))) throw new Fail("该学生不在班级中");
            return new Reply("已移出班级", null);
        });
        on("/api/majorClass/deleteMajorClass", r -> {
            r.user.classes.remove(st.klass(r.user, r.need("majorClassId")));
            return new Reply("班级已删除", null);
        });
        on("/api/majorClass/getPushListInfo", r -> {
            List<Object> l = new ArrayList<>();
            for (Push p : st.klass(r.user, r.need("majorClassId")).pushes)
                l.add(m("id", p.id, "type", p.type, "title", p.title, "cover", p.cover, "createTime", Store.fmt(p.time)));
            return page(l, r);
        });
    }
}
