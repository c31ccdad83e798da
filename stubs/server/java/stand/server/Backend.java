// Stand-in for the app's backend (tests and local runs only): the endpoints and their in-memory data.
package stand.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend. Answers the calls the app makes, at the paths and in the shapes
 * its request classes and Retrofit interfaces build and parse, from what it was sent; nothing
 * outlives the process. Errors: see {@link #failure}. Premium is never granted, receipts are never
 * verified, and there is no coaching (it needs a paid asset).
 */
final class Backend {
    static final ObjectMapper M = new ObjectMapper();
    static final String DEFAULT_TRIAL = "com.fitnessbuddy.premium.and.1y.trial";
    private static final long TEMP_CODE_MILLIS = 10 * 60 * 1000L;

    /** An error answer: status, code (sent as reason phrase) and, for a promo code, a product id. */
    static final class Fail extends RuntimeException {
        final int status;
        final String productId;

        Fail(int status, String code) {
            this(status, code, null);
        }

        Fail(int status, String code, String productId) {
            super(code);
            this.status = status;
            this.productId = productId;
        }
    }

    private final Path dataDir;
    private final SecureRandom random = new SecureRandom();
    /** Base URL of this server, ending in "/"; set on start. */
    volatile String base = "http://127.0.0.1/";
    private long nextId = 1000;
    private long lastModified;

    private final Map<String, String> promoCodes = new HashMap<>();     // upper-case code -> product id
    private final Map<String, ObjectNode> profiles = new LinkedHashMap<>(); // user id -> profile
    private final Map<String, String> passwords = new HashMap<>();       // user id -> sha-256 of password
    private final Map<String, String> emails = new HashMap<>();          // lower-case email -> user id
    private final Map<String, String> tokens = new HashMap<>();          // access token -> user id
    private final Map<String, ObjectNode> tempCodes = new HashMap<>();   // sign-in code -> {user_id, expires}
    private final Map<String, Set<String>> follows = new HashMap<>();    // user id -> followed ids
    private final Map<String, ObjectNode> friendRequests = new LinkedHashMap<>();
    private final Map<String, ObjectNode> checkins = new LinkedHashMap<>();
    private final Map<String, Map<String, ObjectNode>> likes = new HashMap<>(); // check-in id -> liker -> {id, user}
    private final Map<String, List<ObjectNode>> comments = new HashMap<>();     // check-in id -> comments
    private final Map<String, List<ObjectNode>> notifications = new HashMap<>(); // user id -> newest first
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, Map<String, ObjectNode>> data = new HashMap<>(); // collection -> id -> item
    private final Map<String, List<ObjectNode>> schedules = new HashMap<>();   // user id -> program schedules
    private final List<ObjectNode> userFoods = new ArrayList<>();
    private final List<JsonNode> receipts = new ArrayList<>();
    private final List<JsonNode> events = new ArrayList<>();
    private final Map<String, JsonNode> steps = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, List<ObjectNode>> reports = new HashMap<>(); // user id -> newest first

    Backend(Path dataDir) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
    }

    synchronized void promo(String code, String productId) {
        promoCodes.put(code.toUpperCase(Locale.ROOT), productId == null ? DEFAULT_TRIAL : productId);
    }

    MockResponse dispatch(RecordedRequest rr) {
        try {
            return handle(new Req(rr));
        } catch (Fail f) {
            return failure(f);
        } catch (JsonProcessingException e) {
            return failure(new Fail(400, "INVALID_JSON"));
        } catch (Exception e) {
            return failure(new Fail(500, "SERVER_ERROR"));
        }
    }

    private synchronized MockResponse handle(Req r) throws IOException {
        String a = r.seg(0), b = r.seg(1), c = r.seg(2), d = r.seg(3);
        if ("v2".equals(a) && b != null) {
            switch (b) {
                case "token": return "tempcode".equals(c) ? tempCode(r) : token(r);
                case "utils": return utils(r);
                case "users": return users(r, c, d);
                case "newsfeed":
                    if (d != null) return social(r, c, d, r.seg(4));
                    if (c == null || "public".equals(c)) return news(r, c == null ? "mine" : "public", null);
                    break;
                case "discover": return news(r, "all", null);
                case "friends": return c == null ? userList(r, "friends", uid(r)) : unfriend(r, c);
                case "following": return c == null && r.is("GET") ? userList(r, "following", uid(r)) : following(r, c);
                case "followers": return userList(r, "followers", uid(r));
                case "friendrequests": return friendRequest(r, c);
                case "checkins": return d != null ? social(r, c, d, r.seg(4)) : checkins(r, c);
                case "hashtags": return hashtags(r);
                case "places": return places(r);
                case "notifications": if ("social".equals(c)) return notifications(r); break;
                case "photos": return photos(r, c);
                case "ping": return ping(r);
                case "premium": return premium(r);
                case "assets": return assets(r, c, d);
                case "data": return data(r, c, d);
                case "food": return food(r, c);
                case "appsettings": return content(r, "settings.json");
                case "events": return events(r, true);
                case "event": return events(r, false);
                case "client_questionnaire": return questionnaire(r);
                case "coaching": return coaching(r, c, d);
                case "reports": return reports(r, c);
                default: break;
            }
        }
        if ("v1".equals(a) && "registerforpush".equals(b)) return push(r);
        if ("programs".equals(a) && "v1".equals(b) && "programs".equals(c)) return content(r, "programs.json");
        if ("programs".equals(a) && "v1".equals(b) && "schedules".equals(c)) return schedules(r, d, r.seg(4));
        if (r.is("GET") && !r.seg.contains("..")) {
            String rel = "content/" + String.join("/", r.seg);
            if (!Files.isRegularFile(dataDir.resolve(rel)) && r.seg.size() > 1 && r.seg.get(0).contains(".")) {
                rel = "content/" + String.join("/", r.seg.subList(1, r.seg.size())); // bucket-style host prefix
            }
            if (!Files.isRegularFile(dataDir.resolve(rel)) && Files.isRegularFile(dataDir.resolve(rel + ".html"))) {
                rel += ".html"; // a page's address (blog, terms, ...) names no extension
            }
            return content(r, rel);
        }
        throw new Fail(404, "NOT_FOUND");
    }

    // ---- accounts ----

    /**
     * POST v2/token: email sign-up (createAccount=true) or sign-in (grant_type=password), or a
     * one-time "code" from v2/token/tempcode; answers {user_id, access_token}. Facebook, Google and
     * SMS sign-ins (grant_type=client_credentials) need their providers, so they are refused.
     * DELETE v2/token: sign-out.
     */
    private MockResponse token(Req r) throws IOException {
        if (r.is("DELETE")) {
            String t = r.token();
            if (t != null) tokens.remove(t);
            return ok(obj());
        }
        need(r, "POST");
        String grant = r.q("grant_type"), code = r.q("code");
        if (grant == null && code != null) {
            ObjectNode tc = tempCodes.remove(code);
            if (tc == null || tc.path("expires").asLong() < System.currentTimeMillis()) throw new Fail(401, "INVALID_CODE");
            return session(tc.path("user_id").asText());
        }
        if (!"password".equals(grant)) throw new Fail(400, "UNSUPPORTED_GRANT_TYPE");
        String email = r.q("email") == null ? "" : r.q("email").trim();
        String password = r.q("password");
        if (email.isEmpty() || password == null || password.isEmpty()) throw new Fail(400, "INVALID_REQUEST");
        String key = email.toLowerCase(Locale.ROOT);
        String uid = emails.get(key);
        if ("true".equals(r.q("createAccount"))) {
            if (uid != null) throw new Fail(409, "EMAIL_EXISTS");
            uid = newId();
            emails.put(key, uid);
            passwords.put(uid, sha256(password));
            profiles.put(uid, obj().put("id", uid).put("email", email).put("created", System.currentTimeMillis()));
        } else if (uid == null || !sha256(password).equals(passwords.get(uid))) {
            throw new Fail(401, "INVALID_CREDENTIALS");
        }
        return session(uid);
    }

    private MockResponse session(String uid) {
        byte[] t = new byte[16];
        random.nextBytes(t);
        String token = hex(t);
        tokens.put(token, uid);
        return ok(obj().put("user_id", uid).put("access_token", token).put("token_type", "OAuth"));
    }

    /** GET v2/token/tempcode: a one-time code, valid for ten minutes, that signs in as the caller. */
    private MockResponse tempCode(Req r) {
        need(r, "GET");
        String me = uid(r);
        byte[] b = new byte[6];
        random.nextBytes(b);
        String code = hex(b);
        long expires = System.currentTimeMillis() + TEMP_CODE_MILLIS;
        tempCodes.put(code, obj().put("user_id", me).put("expires", expires));
        return ok(obj().put("code", code).put("expires", expires));
    }

    /** GET v2/utils?recoverPassword=email. */
    private MockResponse utils(Req r) throws IOException {
        need(r, "GET");
        String email = r.q("recoverPassword");
        if (email == null) throw new Fail(400, "INVALID_REQUEST");
        if (!emails.containsKey(email.trim().toLowerCase(Locale.ROOT))) throw new Fail(404, "EMAIL_NOT_FOUND");
        return ok(obj().put("recoverPassword", email.trim()).put("sent", true));
    }

    /**
     * GET v2/users/exists?email=: {"exists"}. v2/users/me: see {@link #me}. GET v2/users/{id}: the
     * user as the caller sees them; .../picture, .../newsfeed and .../friends|following|followers.
     */
    private MockResponse users(Req r, String id, String sub) throws IOException {
        if ("exists".equals(id) && sub == null) {
            need(r, "GET");
            String email = r.q("email") == null ? "" : r.q("email").trim();
            return ok(obj().put("email", email).put("exists", emails.containsKey(email.toLowerCase(Locale.ROOT))));
        }
        if (id == null) throw new Fail(404, "NOT_FOUND");
        if ("me".equals(id) && sub == null) return me(r);
        if ("picture".equals(sub)) return picture(r, id);
        String viewer = uid(r);
        String target = "me".equals(id) ? viewer : id;
        if (!profiles.containsKey(target)) throw new Fail(404, "USER_NOT_FOUND");
        if ("newsfeed".equals(sub)) return news(r, "user", target);
        if ("friends".equals(sub) || "following".equals(sub) || "followers".equals(sub)) return userList(r, sub, target);
        if (sub != null) throw new Fail(404, "NOT_FOUND");
        need(r, "GET");
        return ok(userView(viewer, target));
    }

    /**
     * GET v2/users/me: the whole profile. POST (form field "json" = the changed fields): merges
     * them and answers {"general": profile}.
     */
    private MockResponse me(Req r) throws IOException {
        String uid = uid(r);
        ObjectNode p = profiles.get(uid);
        if (r.is("GET")) return ok(p.deepCopy());
        need(r, "POST");
        JsonNode in = r.json();
        if (!in.isObject()) throw new Fail(400, "INVALID_REQUEST");
        ObjectNode changes = ((ObjectNode) in).deepCopy();
        changes.remove("id");
        changes.remove("created");
        String username = changes.path("username").isTextual() ? changes.get("username").asText() : null;
        for (Map.Entry<String, ObjectNode> e : profiles.entrySet()) {
            if (username != null && !e.getKey().equals(uid)
                    && username.equalsIgnoreCase(e.getValue().path("username").asText(null))) {
                throw new Fail(409, "USERNAME_TAKEN");
            }
        }
        JsonNode email = changes.get("email");
        if (email == null || !email.isTextual() || email.asText().trim().isEmpty()) {
            changes.remove("email");
        } else if (!email.asText().equalsIgnoreCase(p.path("email").asText())) {
            String key = email.asText().trim().toLowerCase(Locale.ROOT);
            if (emails.containsKey(key)) throw new Fail(409, "EMAIL_EXISTS");
            emails.remove(p.path("email").asText().toLowerCase(Locale.ROOT));
            emails.put(key, uid);
        }
        p.setAll(changes);
        return ok(obj().set("general", p.deepCopy()));
    }

    /** What another user sees of a profile (GET v2/users/{id}), as the app's User reads it. */
    private ObjectNode userView(String viewer, String id) {
        ObjectNode p = profiles.get(id);
        ObjectNode u = obj().put("id", id);
        for (String f : new String[] {"firstName", "about", "picture", "background"}) {
            if (p.hasNonNull(f)) u.set(f, p.get(f));
        }
        u.put("name", nameOf(id)).put("premium", false);
        u.set("friends", obj().put("count", friendsOf(id).size()));
        u.set("following", obj().put("count", followed(id).size()));
        u.set("followers", obj().put("count", followersOf(id).size()));
        ObjectNode outgoing = pending(viewer, id);
        u.put("isFollowing", followed(viewer).contains(id));
        u.put("isFriend", friendsOf(id).contains(viewer));
        u.put("incomingFriendRequest", pending(id, viewer) != null);
        u.put("outgoingFriendRequest", outgoing == null ? null : outgoing.get("id").asText());
        return u;
    }

    /** A user as listed among friends, likes and comments: {id, name, picture}. */
    private ObjectNode pointer(String id) {
        ObjectNode ptr = obj().put("id", id).put("name", nameOf(id));
        ObjectNode p = profiles.get(id);
        if (p != null && p.hasNonNull("picture")) ptr.set("picture", p.get("picture"));
        return ptr;
    }

    private String nameOf(String id) {
        ObjectNode p = profiles.get(id);
        return p == null ? "" : p.path("name").asText(p.path("firstName").asText(p.path("username").asText("")));
    }

    /** GET v2/users/{id}/picture: the photo uploaded to this server that the profile's "picture" names. */
    private MockResponse picture(Req r, String id) {
        need(r, "GET");
        ObjectNode p = profiles.get(id);
        String pic = p == null ? "" : p.path("picture").asText("");
        int i = pic.indexOf("/v2/photos/");
        byte[] img = i < 0 ? null : photos.get(stripExtension(pic.substring(i + 11)));
        if (img == null) throw new Fail(404, "NO_PICTURE");
        return bytes(img, "image/jpeg");
    }

    // ---- social ----

    /** GET v2/{friends|following|followers} or v2/users/{id}/...: {kind: [{id, name, picture}]}. */
    private MockResponse userList(Req r, String kind, String of) {
        need(r, "GET");
        uid(r);
        Set<String> ids = "friends".equals(kind) ? friendsOf(of) : "following".equals(kind) ? followed(of) : followersOf(of);
        ArrayNode list = M.createArrayNode();
        for (String id : ids) list.add(pointer(id));
        return ok(obj().set(kind, list));
    }

    /**
     * News lists built from the check-ins the caller may see, newest first: mine (v2/newsfeed: me,
     * followed, friends), public (v2/newsfeed/public: my public ones), user, all (v2/discover).
     * Items are {id "checkin_{check-in id}_{author}", fromId, icon "icons/types/{type}[-{subtype}]",
     * message, tags [{text, to}], images, timestamp, modified, likes {count, userLiked}, comments {count}}.
     */
    private MockResponse news(Req r, String kind, String user) throws IOException {
        need(r, "GET");
        String me = uid(r);
        Set<String> authors = new HashSet<>();
        if ("mine".equals(kind)) {
            authors.add(me);
            authors.addAll(followed(me));
            authors.addAll(friendsOf(me));
        } else {
            authors.add("user".equals(kind) ? user : me);
        }
        Long before = longQ(r, "modifiedBefore"), after = longQ(r, "modifiedAfter");
        Long limit = longQ(r, "limit");
        String tag = r.q("tag");
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode ci : checkins.values()) {
            long mod = ci.path("modified").asLong();
            if (ci.path("deleted").asBoolean(false) || !visible(ci, me)
                    || (!"all".equals(kind) && !authors.contains(ci.path("user_id").asText()))
                    || ("public".equals(kind) && privacy(ci) != 0)
                    || (before != null && mod >= before) || (after != null && mod <= after)
                    || (tag != null && !hasTag(ci, tag))) {
                continue;
            }
            list.add(ci);
        }
        list.sort(Comparator.comparingLong((ObjectNode ci) -> ci.path("modified").asLong()).reversed());
        ArrayNode news = M.createArrayNode();
        for (ObjectNode ci : list.subList(0, (int) Math.min(list.size(), limit == null ? 20 : limit))) {
            String id = ci.path("id").asText(), from = ci.path("user_id").asText();
            String type = ci.path("type").asText(""), subtype = ci.path("subtype").asText("");
            ObjectNode n = news.addObject().put("id", "checkin_" + id + "_" + from).put("fromId", from)
                    .put("icon", "icons/types/" + type + (subtype.isEmpty() ? "" : "-" + subtype))
                    .put("message", ci.path("note").asText(""))
                    .put("timestamp", ci.path("timestamp").asLong())
                    .put("modified", ci.path("modified").asLong());
            ArrayNode tags = n.putArray("tags");
            for (JsonNode t : ci.path("tags")) tags.addObject().put("text", t.asText()).put("to", t.asText());
            ArrayNode images = n.putArray("images");
            if (ci.path("image").isTextual()) images.add(ci.get("image").asText());
            Map<String, ObjectNode> l = likes.get(id);
            n.set("likes", obj().put("count", l == null ? 0 : l.size()).put("userLiked", l != null && l.containsKey(me)));
            n.set("comments", obj().put("count", comments.containsKey(id) ? comments.get(id).size() : 0));
        }
        return ok(obj().set("news", news));
    }

    private static boolean hasTag(ObjectNode ci, String tag) {
        String t = tag.startsWith("#") ? tag.substring(1) : tag;
        for (JsonNode n : ci.path("tags")) {
            String v = n.asText();
            if (v.equalsIgnoreCase(t) || v.equalsIgnoreCase("#" + t)) return true;
        }
        return ci.path("note").asText("").toLowerCase(Locale.ROOT).contains("#" + t.toLowerCase(Locale.ROOT));
    }

    /** A check-in's "privacy": 0 public, 1 friends (the default), 2 private. */
    private static int privacy(ObjectNode ci) {
        return ci.path("privacy").asInt(1);
    }

    private boolean visible(ObjectNode ci, String viewer) {
        String owner = ci.path("user_id").asText();
        int p = privacy(ci);
        return owner.equals(viewer) || p == 0 || (p == 1 && friendsOf(owner).contains(viewer));
    }

    /**
     * Likes and comments of a news item or check-in ({v2/newsfeed|v2/checkins}/{id}/...): POST
     * likes: the caller's like {id, from}; DELETE likes: takes it back; GET comments: {likes,
     * comments}; POST comments {comment, tags}: the new comment {id, from, comment, timestamp,
     * tags}; DELETE comments/{id}: by its author or the check-in's owner.
     */
    private MockResponse social(Req r, String key, String what, String sub) throws IOException {
        String me = uid(r);
        ObjectNode ci = visibleCheckin(me, key);
        String id = ci.path("id").asText(), owner = ci.path("user_id").asText();
        Map<String, ObjectNode> l = likes.computeIfAbsent(id, k -> new LinkedHashMap<>());
        List<ObjectNode> cs = comments.computeIfAbsent(id, k -> new ArrayList<>());
        if ("likes".equals(what) && sub == null) {
            if (r.is("DELETE")) {
                l.remove(me);
                return ok(obj());
            }
            need(r, "POST");
            ObjectNode like = l.get(me);
            if (like == null) {
                l.put(me, like = obj().put("id", newId()).put("user", me));
                notify(owner, me, "likes your activity", ci);
            }
            return ok(shown(like));
        }
        if (!"comments".equals(what)) throw new Fail(404, "NOT_FOUND");
        if (sub != null) {
            need(r, "DELETE");
            for (ObjectNode cm : cs) {
                if (sub.equals(cm.path("id").asText())) {
                    if (!me.equals(cm.path("user").asText()) && !me.equals(owner)) throw new Fail(403, "FORBIDDEN");
                    cs.remove(cm);
                    return ok(obj());
                }
            }
            throw new Fail(404, "COMMENT_NOT_FOUND");
        }
        if (r.is("GET")) {
            ObjectNode res = obj();
            ArrayNode ls = res.putArray("likes"), cl = res.putArray("comments");
            for (ObjectNode x : l.values()) ls.add(shown(x));
            for (ObjectNode x : cs) cl.add(shown(x));
            return ok(res);
        }
        need(r, "POST");
        JsonNode in = r.json();
        String text = in.path("comment").asText("").trim();
        if (text.isEmpty()) throw new Fail(400, "EMPTY_COMMENT");
        ObjectNode cm = obj().put("id", newId()).put("user", me).put("comment", text)
                .put("timestamp", System.currentTimeMillis());
        cm.set("tags", in.path("tags").isArray() ? in.get("tags").deepCopy() : M.createArrayNode());
        cs.add(cm);
        notify(owner, me, "commented: " + text, ci);
        return ok(shown(cm));
    }

    /** A stored like or comment as the app reads it: "user" becomes "from": {id, name, picture}. */
    private ObjectNode shown(ObjectNode stored) {
        ObjectNode v = stored.deepCopy();
        v.set("from", pointer(v.remove("user").asText()));
        return v;
    }

    /** The check-in a news item id ("checkin_{id}_{author}"), id or remote id names, if the caller may see it. */
    private ObjectNode visibleCheckin(String me, String key) {
        String[] parts = key.split("_");
        String k = key.startsWith("checkin_") && parts.length == 3 ? parts[1] : key;
        for (ObjectNode ci : checkins.values()) {
            if ((k.equals(ci.path("id").asText()) || k.equals(ci.path("remoteid").asText(null)))
                    && !ci.path("deleted").asBoolean(false) && visible(ci, me)) {
                return ci;
            }
        }
        throw new Fail(404, "CHECKIN_NOT_FOUND");
    }

    /**
     * Adds a social notification for {@code to}: {from, ts, url, tags, images, aps {alert, url}};
     * the url names the news item of the check-in, when there is one.
     */
    private void notify(String to, String from, String text, ObjectNode ci) {
        if (to.equals(from)) return;
        String url = ci == null ? null
                : "/newsfeed/checkin_" + ci.path("id").asText() + "_" + ci.path("user_id").asText();
        String name = nameOf(from);
        ObjectNode n = obj().put("from", from).put("ts", System.currentTimeMillis()).put("url", url);
        ArrayNode tags = n.putArray("tags");
        if (!name.isEmpty()) tags.add(name);
        ArrayNode images = n.putArray("images");
        if (ci != null && ci.path("image").isTextual()) images.add(ci.get("image").asText());
        n.set("aps", obj().put("alert", (name.isEmpty() ? "Someone" : name) + " " + text).put("url", url));
        notifications.computeIfAbsent(to, k -> new ArrayList<>()).add(0, n);
    }

    /** GET v2/notifications/social: {"social": the caller's notifications, newest first}. */
    private MockResponse notifications(Req r) {
        need(r, "GET");
        ArrayNode list = M.createArrayNode();
        for (ObjectNode n : notifications.getOrDefault(uid(r), new ArrayList<>())) list.add(n.deepCopy());
        return ok(obj().set("social", list));
    }

    /** GET v2/hashtags?s=: {"hashtags": tags of visible check-ins that start with s ('#' ignored)}. */
    private MockResponse hashtags(Req r) throws IOException {
        need(r, "GET");
        String me = uid(r);
        String s = noHash(r.q("s") == null ? "" : r.q("s").trim()).toLowerCase(Locale.ROOT);
        Set<String> found = new TreeSet<>();
        for (ObjectNode ci : checkins.values()) {
            if (ci.path("deleted").asBoolean(false) || !visible(ci, me)) continue;
            for (JsonNode t : ci.path("tags")) {
                if (noHash(t.asText()).toLowerCase(Locale.ROOT).startsWith(s)) found.add(t.asText());
            }
        }
        ArrayNode list = M.createArrayNode();
        for (String t : found) list.add(t);
        return ok(obj().set("hashtags", list));
    }

    private static String noHash(String s) {
        return s.startsWith("#") ? s.substring(1) : s;
    }

    /**
     * GET v2/places?ll=&query=: {"places": [{id, name, location}]}, the places visible check-ins
     * were tagged with whose name contains the query (this server knows no other places).
     */
    private MockResponse places(Req r) throws IOException {
        need(r, "GET");
        String me = uid(r);
        String q = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.ROOT);
        Map<String, ObjectNode> found = new LinkedHashMap<>();
        for (ObjectNode ci : checkins.values()) {
            String name = ci.path("place").asText("");
            if (name.isEmpty() || ci.path("deleted").asBoolean(false) || !visible(ci, me)
                    || !name.toLowerCase(Locale.ROOT).contains(q) || found.containsKey(name)) {
                continue;
            }
            found.put(name, obj().put("id", name).put("name", name).put("location", ci.path("place_location").asText(null)));
        }
        ArrayNode list = M.createArrayNode();
        found.values().forEach(list::add);
        return ok(obj().set("places", list));
    }

    /** POST v2/following {"followUserId"}; DELETE v2/following/{id}. */
    private MockResponse following(Req r, String id) throws IOException {
        String me = uid(r);
        boolean follow = r.is("POST");
        if (!follow) need(r, "DELETE");
        String target = follow ? r.json().path("followUserId").asText(null) : id;
        if (target == null || !profiles.containsKey(target)) throw new Fail(404, "USER_NOT_FOUND");
        if (follow && target.equals(me)) throw new Fail(400, "CANNOT_FOLLOW_SELF");
        Set<String> mine = follows.computeIfAbsent(me, k -> new HashSet<>());
        if (follow && mine.add(target)) notify(target, me, "follows you", null);
        if (!follow) mine.remove(target);
        return ok(obj().put("followUserId", target).put("isFollowing", follow));
    }

    /**
     * GET v2/friendrequests: {"data": pending requests from or to me}. POST {"to": ["id:<user>"]}:
     * sends one (accepting theirs if they asked first). PUT v2/friendrequests/{request or user id}
     * {"status"}: "accepted" or "declined" by the receiver, "revoked" by the sender. A request is
     * answered as {id, from {id, name, picture}, to {...}, status}.
     */
    private MockResponse friendRequest(Req r, String key) throws IOException {
        String me = uid(r);
        if (key == null && r.is("GET")) {
            ArrayNode list = M.createArrayNode();
            for (ObjectNode fr : friendRequests.values()) {
                if ("pending".equals(fr.path("status").asText())
                        && (me.equals(fr.path("from").asText()) || me.equals(fr.path("to").asText()))) {
                    list.add(requestView(fr));
                }
            }
            return ok(obj().set("data", list));
        }
        if (key == null) {
            need(r, "POST");
            String to = r.json().path("to").path(0).asText("");
            if (to.startsWith("id:")) to = to.substring(3);
            if (!profiles.containsKey(to)) throw new Fail(404, "USER_NOT_FOUND");
            if (to.equals(me)) throw new Fail(400, "CANNOT_FRIEND_SELF");
            if (friendsOf(me).contains(to)) throw new Fail(409, "ALREADY_FRIENDS");
            ObjectNode fr = pending(me, to);
            if (fr == null && (fr = pending(to, me)) != null) {
                fr.put("status", "accepted").put("modified", System.currentTimeMillis());
                notify(to, me, "accepted your friend request", null);
            } else if (fr == null) {
                String id = newId();
                fr = obj().put("id", id).put("from", me).put("to", to).put("status", "pending")
                        .put("created", System.currentTimeMillis());
                friendRequests.put(id, fr);
                notify(to, me, "sent you a friend request", null);
            }
            return ok(requestView(fr));
        }
        need(r, "PUT");
        ObjectNode fr = friendRequests.get(key);
        if (fr == null) fr = pending(me, key);
        if (fr == null) fr = pending(key, me);
        if (fr == null || !(me.equals(fr.path("from").asText()) || me.equals(fr.path("to").asText()))) {
            throw new Fail(404, "REQUEST_NOT_FOUND");
        }
        String status = r.json().path("status").asText("");
        if (!"accepted".equals(status) && !"revoked".equals(status) && !"declined".equals(status)) {
            throw new Fail(400, "INVALID_STATUS");
        }
        if (!me.equals(fr.path("revoked".equals(status) ? "from" : "to").asText())) throw new Fail(403, "FORBIDDEN");
        fr.put("status", status).put("modified", System.currentTimeMillis());
        if ("accepted".equals(status)) notify(fr.path("from").asText(), me, "accepted your friend request", null);
        return ok(requestView(fr));
    }

    private ObjectNode requestView(ObjectNode fr) {
        ObjectNode v = fr.deepCopy();
        v.set("from", pointer(fr.path("from").asText()));
        v.set("to", pointer(fr.path("to").asText()));
        return v;
    }

    /** DELETE v2/friends/{id}: ends a friendship. */
    private MockResponse unfriend(Req r, String id) {
        need(r, "DELETE");
        String me = uid(r);
        if (!friendsOf(me).contains(id)) throw new Fail(404, "NOT_FRIENDS");
        for (ObjectNode fr : friendRequests.values()) {
            if ("accepted".equals(fr.path("status").asText()) && between(fr, me, id)) fr.put("status", "removed");
        }
        return ok(obj().put("id", id).put("isFriend", false));
    }

    private ObjectNode pending(String from, String to) {
        for (ObjectNode fr : friendRequests.values()) {
            if ("pending".equals(fr.path("status").asText()) && fr.path("from").asText().equals(from)
                    && fr.path("to").asText().equals(to)) {
                return fr;
            }
        }
        return null;
    }

    private Set<String> friendsOf(String id) {
        Set<String> s = new HashSet<>();
        for (ObjectNode fr : friendRequests.values()) {
            if ("accepted".equals(fr.path("status").asText())) {
                if (id.equals(fr.path("from").asText())) s.add(fr.path("to").asText());
                if (id.equals(fr.path("to").asText())) s.add(fr.path("from").asText());
            }
        }
        return s;
    }

    private static boolean between(ObjectNode fr, String x, String y) {
        String f = fr.path("from").asText(), t = fr.path("to").asText();
        return (f.equals(x) && t.equals(y)) || (f.equals(y) && t.equals(x));
    }

    private Set<String> followed(String id) {
        Set<String> s = follows.get(id);
        return s == null ? new HashSet<String>() : s;
    }

    private Set<String> followersOf(String id) {
        Set<String> s = new HashSet<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) if (e.getValue().contains(id)) s.add(e.getKey());
        return s;
    }

    // ---- check-ins, photos, steps, push ----

    /**
     * POST v2/checkins: the check-in is stored and answered back with "id", "user_id" and
     * "modified" set; one carrying a known "id" or "remoteid" updates that one. GET
     * v2/checkins/{id or remoteid}: one of mine. GET v2/checkins lists {"checkins": [...],
     * "hasMore"} filtered by modifiedAfter, timestampBefore, type, subtype (comma lists),
     * includeDeleted and limit.
     */
    private MockResponse checkins(Req r, String key) throws IOException {
        String me = uid(r);
        if (key != null) {
            need(r, "GET");
            ObjectNode ci = findCheckin(me, key);
            if (ci == null) throw new Fail(404, "CHECKIN_NOT_FOUND");
            return ok(ci.deepCopy());
        }
        if (r.is("GET")) return ok(listCheckins(r, me));
        need(r, "POST");
        JsonNode in = r.json();
        if (!in.isObject()) throw new Fail(400, "INVALID_REQUEST");
        ObjectNode ci = null;
        for (String k : new String[] {"id", "remoteid"}) {
            if (ci == null && in.hasNonNull(k)) ci = findCheckin(me, in.get(k).asText());
        }
        if (ci == null) {
            ci = obj().put("id", newId()).put("user_id", me);
            checkins.put(ci.get("id").asText(), ci);
        }
        ci.setAll(strip((ObjectNode) in));
        ci.put("modified", modified());
        return ok(ci.deepCopy());
    }

    private ObjectNode listCheckins(Req r, String me) throws IOException {
        Long modifiedAfter = longQ(r, "modifiedAfter"), timestampBefore = longQ(r, "timestampBefore");
        Long limit = longQ(r, "limit");
        Set<String> types = csv(r.q("type")), subtypes = csv(r.q("subtype"));
        boolean withDeleted = "true".equalsIgnoreCase(r.q("includeDeleted"));
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode ci : checkins.values()) {
            if (!me.equals(ci.path("user_id").asText())
                    || (!withDeleted && ci.path("deleted").asBoolean(false))
                    || (modifiedAfter != null && ci.path("modified").asLong() <= modifiedAfter)
                    || (timestampBefore != null && ci.path("timestamp").asLong() >= timestampBefore)
                    || (!types.isEmpty() && !types.contains(ci.path("type").asText()))
                    || (!subtypes.isEmpty() && !subtypes.contains(ci.path("subtype").asText()))) {
                continue;
            }
            list.add(ci);
        }
        // Older pages go newest first by timestamp; sync pages go oldest first by modification.
        list.sort(timestampBefore != null
                ? Comparator.comparingLong((ObjectNode ci) -> ci.path("timestamp").asLong()).reversed()
                : Comparator.comparingLong((ObjectNode ci) -> ci.path("modified").asLong()));
        boolean more = limit != null && list.size() > limit;
        ArrayNode out = M.createArrayNode();
        for (ObjectNode ci : more ? list.subList(0, limit.intValue()) : list) out.add(ci.deepCopy());
        ObjectNode res = obj().put("hasMore", more);
        res.set("checkins", out);
        return res;
    }

    private ObjectNode findCheckin(String me, String key) {
        for (ObjectNode ci : checkins.values()) {
            if (me.equals(ci.path("user_id").asText())
                    && (key.equals(ci.path("id").asText()) || key.equals(ci.path("remoteid").asText(null)))) {
                return ci;
            }
        }
        return null;
    }

    /**
     * POST v2/photos (multipart part "image"): {"id", "href"}; with ?foodrecognition=true also
     * "results": [], as this server recognises no food. GET v2/photos/{id}.jpg: the bytes.
     */
    private MockResponse photos(Req r, String id) throws IOException {
        if (id != null) {
            need(r, "GET");
            byte[] img = photos.get(stripExtension(id));
            if (img == null) throw new Fail(404, "PHOTO_NOT_FOUND");
            return bytes(img, "image/jpeg");
        }
        need(r, "POST");
        uid(r);
        byte[] img = r.file("image");
        if (img.length == 0) throw new Fail(400, "NO_IMAGE");
        String pid = newId();
        photos.put(pid, img);
        ObjectNode res = obj().put("id", pid).put("href", base + "v2/photos/" + pid + ".jpg");
        if ("true".equals(r.q("foodrecognition"))) res.putArray("results");
        return ok(res);
    }

    /** POST v2/ping {"steps": {steps, daynumber, timestamp, timezone}}: kept and answered back. */
    private MockResponse ping(Req r) throws IOException {
        need(r, "POST");
        String me = uid(r);
        JsonNode s = r.json().path("steps");
        if (!s.isObject()) throw new Fail(400, "INVALID_REQUEST");
        steps.put(me, s);
        return ok(obj().set("steps", s));
    }

    /**
     * Insights reports of one app (v2/reports/{app}). POST {range {fromTimestamp, toTimestamp},
     * email, name, ...}: a report of that span is ordered and answered as {id, app, from, to,
     * created}; this server renders none, so it has no shareLink. GET (?to= the latest creation time wanted):
     * {"data": mine, newest first}.
     */
    private MockResponse reports(Req r, String app) throws IOException {
        String me = uid(r);
        if (app == null) throw new Fail(404, "NOT_FOUND");
        List<ObjectNode> mine = reports.computeIfAbsent(me, k -> new ArrayList<>());
        if (r.is("GET")) {
            ArrayNode list = M.createArrayNode();
            long to = r.q("to") == null ? Long.MAX_VALUE : Long.parseLong(r.q("to"));
            mine.stream().filter(rep -> app.equals(rep.path("app").asText()) && rep.path("created").asLong() <= to)
                    .forEach(list::add);
            return ok(obj().set("data", list));
        }
        need(r, "POST");
        JsonNode range = r.json().path("range");
        if (!range.path("fromTimestamp").isNumber() || !range.path("toTimestamp").isNumber()
                || range.path("fromTimestamp").asLong() > range.path("toTimestamp").asLong()) {
            throw new Fail(400, "INVALID_RANGE");
        }
        ObjectNode report = obj().put("id", newId()).put("app", app)
                .put("from", range.path("fromTimestamp").asLong()).put("to", range.path("toTimestamp").asLong())
                .put("created", System.currentTimeMillis());
        mine.add(0, report);
        return ok(report);
    }

    /** POST v1/registerforpush {"token"}. */
    private MockResponse push(Req r) throws IOException {
        need(r, "POST");
        String me = uid(r);
        String t = r.json().path("token").asText("");
        if (t.isEmpty()) throw new Fail(400, "INVALID_REQUEST");
        pushTokens.put(me, t);
        return ok(obj().put("token", t).put("success", true));
    }

    // ---- premium, coaching ----

    /** GET v2/premium: {premium, expirationDate, joiningDate, assets}, always unpaid. */
    private MockResponse premium(Req r) {
        need(r, "GET");
        String me = uid(r);
        ObjectNode s = obj().put("premium", false);
        s.putNull("expirationDate");
        s.set("joiningDate", profiles.get(me).get("created"));
        s.putArray("assets");
        return ok(s);
    }

    /**
     * POST v2/assets (form field "json" = a purchase receipt): stored, never verified, so nothing
     * becomes paid. GET v2/assets[?type=]: {"assets": verified assets}, always empty. POST
     * v2/assets/promocode/{code}: a code the server was started with asks for the purchase of its
     * trial product (error PURCHASE_NEEDED with "productId"), and is accepted once the app sends
     * "override": true after that purchase; any other code is refused (404 "INVALID_CODE").
     */
    private MockResponse assets(Req r, String sub, String code) throws IOException {
        if ("promocode".equals(sub) && code != null) {
            need(r, "POST");
            String product = promoCodes.get(code.toUpperCase(Locale.ROOT));
            if (product == null) throw new Fail(404, "INVALID_CODE");
            if (!r.json().path("override").asBoolean(false)) throw new Fail(402, "PURCHASE_NEEDED", product);
            return ok(obj().put("status", "OK").put("code", code).put("productId", product));
        }
        if (sub != null) throw new Fail(404, "NOT_FOUND");
        String me = uid(r);
        if (r.is("GET")) return ok(obj().set("assets", M.createArrayNode()));
        need(r, "POST");
        String raw = r.form().get("json");
        if (raw == null) throw new Fail(400, "INVALID_REQUEST");
        JsonNode receipt;
        try {
            receipt = M.readTree(raw);
        } catch (JsonProcessingException e) {
            receipt = TextNode.valueOf(raw);
        }
        ObjectNode asset = obj().put("id", newId()).put("user_id", me).put("verified", false).put("premium", false);
        asset.set("receipt", receipt);
        receipts.add(asset);
        return ok(asset.deepCopy());
    }

    /**
     * v2/coaching: coaching needs a paid asset, which no one here has, so GET v2/coaching and
     * v2/coaching/users/{id} (GET, PUT) answer 404 NO_COACHING and GET v2/coaching/users {"data": []}.
     */
    private MockResponse coaching(Req r, String sub, String id) {
        uid(r);
        if ("users".equals(sub) && id == null) {
            need(r, "GET");
            return ok(obj().set("data", M.createArrayNode()));
        }
        throw new Fail(404, "NO_COACHING");
    }

    /**
     * GET v2/client_questionnaire: the questions of data/questionnaire.json ({data, GetStarted})
     * and "isCompleted": whether the caller has saved answers in v2/data/client_questionnaire.
     */
    private MockResponse questionnaire(Req r) throws IOException {
        need(r, "GET");
        String me = uid(r);
        boolean done = false;
        for (ObjectNode it : data.getOrDefault("client_questionnaire", new HashMap<>()).values()) {
            done |= me.equals(it.path("user_id").asText()) && !it.path("deleted").asBoolean(false);
        }
        JsonNode q = readJson("questionnaire.json");
        ObjectNode res = q.isObject() ? (ObjectNode) q : obj();
        return ok(res.put("isCompleted", done));
    }

    // ---- user data collections, workout programs and food ----

    /**
     * /v2/data/{collection}[/{id}] (custom_exercises, custom_workouts, scheduled_workouts, recipes,
     * client_questionnaire): POST stores the sent item (JSON body or form field "json") with a new
     * numeric "id" (and "created", unless sent) and answers it; PUT updates it; DELETE marks it
     * deleted; GET lists {"data": [...]} or, with an id, {"data": [item]}. A PUT of a recipe or a
     * questionnaire is answered as {"data": [item]}, as the app reads those.
     */
    private MockResponse data(Req r, String coll, String id) throws IOException {
        String me = uid(r);
        if (coll == null || !coll.matches("[A-Za-z0-9_]+")) throw new Fail(404, "NOT_FOUND");
        Map<String, ObjectNode> items = data.computeIfAbsent(coll, k -> new LinkedHashMap<>());
        if (r.is("GET") && id == null) {
            ArrayNode list = M.createArrayNode();
            for (ObjectNode it : items.values()) {
                if (me.equals(it.path("user_id").asText()) && !it.path("deleted").asBoolean(false)) list.add(it.deepCopy());
            }
            return ok(obj().set("data", list));
        }
        JsonNode in = r.is("POST") || r.is("PUT") ? r.json() : obj();
        if (!in.isObject()) throw new Fail(400, "INVALID_REQUEST");
        if (id == null) {
            need(r, "POST");
            long n = nextId++;
            ObjectNode it = obj().put("id", n).put("created", System.currentTimeMillis());
            it.setAll(strip((ObjectNode) in));
            it.put("user_id", me).put("modified", modified());
            items.put(String.valueOf(n), it);
            return ok(it.deepCopy());
        }
        ObjectNode it = items.get(id);
        if (it == null || !me.equals(it.path("user_id").asText()) || it.path("deleted").asBoolean(false)) {
            throw new Fail(404, "ITEM_NOT_FOUND");
        }
        if (r.is("GET")) return ok(obj().set("data", M.createArrayNode().add(it.deepCopy())));
        if (r.is("DELETE")) {
            it.put("deleted", true).put("modified", modified());
            return ok(obj().put("id", it.get("id").asLong()).put("deleted", true));
        }
        need(r, "PUT");
        it.setAll(strip((ObjectNode) in));
        it.put("modified", modified());
        if ("recipes".equals(coll) || "client_questionnaire".equals(coll)) {
            return ok(obj().set("data", M.createArrayNode().add(it.deepCopy())));
        }
        return ok(it.deepCopy());
    }

    /**
     * programs/v1/schedules: POST (form field "json" = {program_id, goal, ...}) starts a schedule
     * and answers it with its "id"; GET .../active: the caller's latest one (404 when none); POST
     * .../{id}/log {"workout_id"}: adds {workout_id, timestamp} to its "logged" list.
     */
    private MockResponse schedules(Req r, String sub, String action) throws IOException {
        String me = uid(r);
        List<ObjectNode> mine = schedules.computeIfAbsent(me, k -> new ArrayList<>());
        if (sub == null) {
            need(r, "POST");
            JsonNode in = r.json();
            if (!in.isObject()) throw new Fail(400, "INVALID_REQUEST");
            ObjectNode s = obj().put("id", newId());
            s.setAll(strip((ObjectNode) in));
            s.put("user_id", me).put("created", System.currentTimeMillis()).putArray("logged");
            mine.add(s);
            return ok(s.deepCopy());
        }
        if ("active".equals(sub) && action == null) {
            need(r, "GET");
            if (mine.isEmpty()) throw new Fail(404, "NO_ACTIVE_SCHEDULE");
            return ok(mine.get(mine.size() - 1).deepCopy());
        }
        if (!"log".equals(action)) throw new Fail(404, "NOT_FOUND");
        need(r, "POST");
        for (ObjectNode s : mine) {
            if (sub.equals(s.path("id").asText())) {
                String w = r.json().path("workout_id").asText("");
                if (w.isEmpty()) throw new Fail(400, "INVALID_REQUEST");
                ((ArrayNode) s.get("logged")).addObject().put("workout_id", w).put("timestamp", System.currentTimeMillis());
                return ok(s.deepCopy());
            }
        }
        throw new Fail(404, "SCHEDULE_NOT_FOUND");
    }

    /**
     * GET v2/food?search=: {"data": foods whose name contains it} (data/foods.json plus the
     * caller's own foods); GET v2/food?barcode=: the food with that "barCode", or 404; GET
     * v2/food/{id}: that food; POST v2/food/ (form field "json"): a new food of the caller,
     * answered with its "id".
     */
    private MockResponse food(Req r, String id) throws IOException {
        if (id == null && r.is("POST")) {
            String me = uid(r);
            JsonNode in = r.json();
            if (!in.isObject()) throw new Fail(400, "INVALID_REQUEST");
            ObjectNode f = obj().put("id", nextId++);
            f.setAll(strip((ObjectNode) in));
            f.put("user_id", me);
            userFoods.add(f);
            return ok(f.deepCopy());
        }
        need(r, "GET");
        String viewer = r.token() == null ? null : tokens.get(r.token());
        List<JsonNode> all = new ArrayList<>();
        for (JsonNode f : readJson("foods.json").path("data")) all.add(f);
        for (ObjectNode f : userFoods) if (f.path("user_id").asText().equals(viewer)) all.add(f);
        String barcode = r.q("barcode");
        if (barcode != null || id != null) {
            for (JsonNode f : all) {
                if (barcode != null ? barcode.equals(f.path("barCode").asText()) : id.equals(f.path("id").asText())) {
                    return ok(f.deepCopy());
                }
            }
            throw new Fail(404, "FOOD_NOT_FOUND");
        }
        String term = r.q("search") == null ? "" : r.q("search").trim().toLowerCase(Locale.ROOT);
        ArrayNode out = M.createArrayNode();
        for (JsonNode f : all) {
            if (f.path("name").asText("").toLowerCase(Locale.ROOT).contains(term)) out.add(f.deepCopy());
        }
        return ok(obj().set("data", out));
    }

    /**
     * POST v2/events {"events": "<JSON array of events>"} and POST v2/event {event, timestamp,
     * details}: kept in memory; answered {"received": count}.
     */
    private MockResponse events(Req r, boolean batch) throws IOException {
        need(r, "POST");
        JsonNode in = r.json();
        int n = 1;
        if (batch) {
            JsonNode list = in.path("events").isTextual() ? M.readTree(in.get("events").asText()) : in.path("events");
            if (!list.isArray()) throw new Fail(400, "INVALID_REQUEST");
            list.forEach(events::add);
            n = list.size();
        } else {
            if (!in.path("event").isTextual()) throw new Fail(400, "INVALID_REQUEST");
            events.add(in);
        }
        return ok(obj().put("received", n));
    }

    // ---- content files ----

    /**
     * A data file (under the data directory); "//" comment lines at its top are dropped and
     * "{{BASE}}" becomes this server's address (without the trailing "/").
     */
    private MockResponse content(Req r, String rel) throws IOException {
        need(r, "GET");
        Path f = dataDir.resolve(rel).normalize();
        if (!f.startsWith(dataDir) || !Files.isRegularFile(f)) throw new Fail(404, "NOT_FOUND");
        String name = f.getFileName().toString();
        if (!name.endsWith(".json") && !name.endsWith(".html")) {
            return bytes(Files.readAllBytes(f), name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
        }
        return new MockResponse().setHeader("Content-Type", (name.endsWith(".json") ? "application/json" : "text/html")
                + "; charset=utf-8").setBody(text(f));
    }

    private String text(Path f) throws IOException {
        String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
        while (s.startsWith("//")) s = s.substring(s.indexOf('\n') + 1);
        return s.replace("{{BASE}}", base.substring(0, base.length() - 1));
    }

    private JsonNode readJson(String rel) throws IOException {
        Path f = dataDir.resolve(rel);
        return Files.isRegularFile(f) ? M.readTree(text(f)) : obj();
    }

    // ---- helpers ----

    private String uid(Req r) {
        String t = r.token();
        String uid = t == null ? null : tokens.get(t);
        if (uid == null) throw new Fail(401, "UNAUTHORIZED");
        return uid;
    }

    private static void need(Req r, String method) {
        if (!r.is(method)) throw new Fail(405, "METHOD_NOT_ALLOWED");
    }

    /** The sent fields without the ones only the server sets. */
    private static ObjectNode strip(ObjectNode in) {
        ObjectNode c = in.deepCopy();
        c.remove("id");
        c.remove("user_id");
        c.remove("modified");
        return c;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    /** Strictly increasing modification times, so "modified after" syncs never miss a change. */
    private long modified() {
        lastModified = Math.max(System.currentTimeMillis(), lastModified + 1);
        return lastModified;
    }

    private static Long longQ(Req r, String name) throws IOException {
        String v = r.q(name);
        try {
            return v == null || v.isEmpty() ? null : Long.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "INVALID_" + name.toUpperCase(Locale.ROOT));
        }
    }

    private static Set<String> csv(String v) {
        Set<String> s = new HashSet<>();
        if (v != null) for (String p : v.split(",")) if (!p.trim().isEmpty()) s.add(p.trim());
        return s;
    }

    private static String stripExtension(String s) {
        int dot = s.indexOf('.');
        return dot < 0 ? s : s.substring(0, dot);
    }

    private static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static ObjectNode obj() {
        return M.createObjectNode();
    }

    private static MockResponse ok(JsonNode body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-store").setBody(body.toString());
    }

    private static MockResponse bytes(byte[] b, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    /**
     * An error reply {"error": {"status", "code", "message"[, "productId"]}}. It goes with that
     * HTTP status and the code as reason phrase, except one carrying a product id: that one is
     * sent with 200, as the app reads the product id only from the body of a 2xx reply.
     */
    private static MockResponse failure(Fail f) {
        ObjectNode e = obj().put("status", f.status).put("code", f.getMessage()).put("message", f.getMessage());
        MockResponse res = ok(obj().set("error", e));
        if (f.productId != null) return res.setBody(obj().set("error", e.put("productId", f.productId)).toString());
        return res.setStatus("HTTP/1.1 " + f.status + " " + f.getMessage());
    }
}
