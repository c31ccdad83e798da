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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend. Answers only the calls the app makes, in the shapes its request
 * classes build and parse, from what it was sent; nothing outlives the process. Errors: see
 * {@link #failure}. Premium is never granted.
 */
final class Backend {
    static final ObjectMapper M = new ObjectMapper();
    static final String DEFAULT_TRIAL = "com.fitnessbuddy.premium.and.1y.trial";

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
    private final Map<String, Set<String>> follows = new HashMap<>();    // user id -> followed ids
    private final Map<String, ObjectNode> friendRequests = new LinkedHashMap<>();
    private final Map<String, ObjectNode> checkins = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, Map<String, ObjectNode>> data = new HashMap<>(); // collection -> id -> item
    private final List<ObjectNode> userFoods = new ArrayList<>();
    private final List<JsonNode> receipts = new ArrayList<>();
    private final List<JsonNode> events = new ArrayList<>();
    private final Map<String, JsonNode> steps = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();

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
                case "token": return token(r);
                case "utils": return utils(r);
                case "users": return users(r, c, d);
                case "newsfeed": return news(r, "public".equals(c) ? "public" : "mine", null);
                case "discover": return news(r, "all", null);
                case "following": return following(r, c);
                case "friendrequests": return friendRequest(r, c);
                case "friends": return unfriend(r, c);
                case "checkins": return checkins(r, c);
                case "photos": return photos(r, c);
                case "ping": return ping(r);
                case "premium": return premium(r);
                case "assets": return assets(r, c, d);
                case "data": return data(r, c, d);
                case "food": return food(r, c, d);
                case "appsettings": return content(r, "settings.json");
                case "events": return events(r);
                default: break;
            }
        }
        if ("v1".equals(a) && "registerforpush".equals(b)) return push(r);
        if ("programs".equals(a) && "v1".equals(b) && "programs".equals(c)) return content(r, "programs.json");
        if (r.is("GET") && !r.seg.contains("..")) {
            String rel = "content/" + String.join("/", r.seg);
            if (!Files.isRegularFile(dataDir.resolve(rel)) && r.seg.size() > 1 && r.seg.get(0).contains(".")) {
                rel = "content/" + String.join("/", r.seg.subList(1, r.seg.size())); // bucket-style host prefix
            }
            return content(r, rel);
        }
        throw new Fail(404, "NOT_FOUND");
    }

    // ---- accounts ----

    /** POST v2/token: email sign-up (createAccount=true) or sign-in; DELETE v2/token: sign-out. */
    private MockResponse token(Req r) throws IOException {
        if (r.is("DELETE")) {
            String t = r.token();
            if (t != null) tokens.remove(t);
            return ok(obj());
        }
        need(r, "POST");
        if (!"password".equals(r.q("grant_type"))) throw new Fail(400, "UNSUPPORTED_GRANT_TYPE");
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
        byte[] t = new byte[16];
        random.nextBytes(t);
        String token = hex(t);
        tokens.put(token, uid);
        return ok(obj().put("user_id", uid).put("access_token", token).put("token_type", "OAuth"));
    }

    /** GET v2/utils?recoverPassword=email. */
    private MockResponse utils(Req r) throws IOException {
        need(r, "GET");
        String email = r.q("recoverPassword");
        if (email == null) throw new Fail(400, "INVALID_REQUEST");
        if (!emails.containsKey(email.trim().toLowerCase(Locale.ROOT))) throw new Fail(404, "EMAIL_NOT_FOUND");
        return ok(obj().put("recoverPassword", email.trim()).put("sent", true));
    }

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
        if (sub != null) throw new Fail(404, "NOT_FOUND");
        need(r, "GET");
        return ok(userView(viewer, target));
    }

    /** GET v2/users/me: the whole profile; POST/PUT: merge the sent fields, answer {"general": profile}. */
    private MockResponse me(Req r) throws IOException {
        String uid = uid(r);
        ObjectNode p = profiles.get(uid);
        if (r.is("GET")) return ok(p.deepCopy());
        if (!r.is("POST") && !r.is("PUT")) throw new Fail(405, "METHOD_NOT_ALLOWED");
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

    /** What another user sees of a profile (GET v2/users/{id}). */
    private ObjectNode userView(String viewer, String id) {
        ObjectNode p = profiles.get(id);
        ObjectNode u = obj().put("id", id);
        for (String f : new String[] {"name", "firstName", "lastName", "username", "about", "picture", "background"}) {
            if (p.hasNonNull(f)) u.set(f, p.get(f));
        }
        u.put("name", nameOf(id));
        Set<String> friends = friendsOf(id);
        int followers = 0;
        for (Set<String> s : follows.values()) if (s.contains(id)) followers++;
        ObjectNode incoming = pending(id, viewer), outgoing = pending(viewer, id);
        u.put("premium", false);
        u.set("friends", obj().put("count", friends.size()));
        u.set("following", obj().put("count", followed(id).size()));
        u.set("followers", obj().put("count", followers));
        u.put("isFollowing", followed(viewer).contains(id));
        u.put("isFriend", friends.contains(viewer));
        u.put("isIncomingFriendRequest", incoming != null);
        u.put("isOutgoingFriendRequest", outgoing != null);
        u.put("outgoingFriendRequest", outgoing == null ? null : outgoing.get("id").asText());
        return u;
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

    /** News lists built from the check-ins of: mine (me, followed, friends), public (me), user, all. */
    private MockResponse news(Req r, String kind, String user) throws IOException {
        need(r, "GET");
        String me = uid(r);
        Set<String> authors = new HashSet<>();
        if ("mine".equals(kind)) {
            authors.add(me);
            authors.addAll(followed(me));
            authors.addAll(friendsOf(me));
        } else if ("public".equals(kind)) {
            authors.add(me);
        } else if ("user".equals(kind)) {
            authors.add(user);
        }
        Long before = longQ(r, "modifiedBefore"), after = longQ(r, "modifiedAfter");
        Long limit = longQ(r, "limit");
        String tag = r.q("tag");
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode ci : checkins.values()) {
            long mod = ci.path("modified").asLong();
            if (ci.path("deleted").asBoolean(false)
                    || (!"all".equals(kind) && !authors.contains(ci.path("user_id").asText()))
                    || (before != null && mod >= before) || (after != null && mod <= after)
                    || (tag != null && !hasTag(ci, tag))) {
                continue;
            }
            list.add(ci);
        }
        list.sort(Comparator.comparingLong((ObjectNode ci) -> ci.path("modified").asLong()).reversed());
        ArrayNode news = M.createArrayNode();
        for (ObjectNode ci : list.subList(0, (int) Math.min(list.size(), limit == null ? 20 : limit))) {
            String from = ci.path("user_id").asText();
            String type = ci.path("type").asText(""), subtype = ci.path("subtype").asText("");
            ObjectNode n = news.addObject().put("id", ci.path("id").asText()).put("fromId", from)
                    .put("fromName", nameOf(from))
                    .put("icon", "icons/types/" + type + (subtype.isEmpty() ? "" : "-" + subtype))
                    .put("message", ci.path("note").asText(""))
                    .put("timestamp", ci.path("timestamp").asLong())
                    .put("modified", ci.path("modified").asLong());
            n.set("tags", ci.path("tags").isArray() ? ci.get("tags").deepCopy() : M.createArrayNode());
            ArrayNode images = n.putArray("images");
            if (ci.path("photo").isTextual()) images.add(ci.get("photo").asText());
            n.set("likesHeader", obj().put("count", 0).put("userLiked", false));
            n.set("commentsHeader", obj().put("count", 0));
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

    /** POST v2/following {"followUserId"}; DELETE v2/following/{id}. */
    private MockResponse following(Req r, String id) throws IOException {
        String me = uid(r);
        boolean follow = r.is("POST") || r.is("PUT");
        if (!follow) need(r, "DELETE");
        String target = id != null ? id : r.json().path("followUserId").asText(null);
        if (target == null || !profiles.containsKey(target)) throw new Fail(404, "USER_NOT_FOUND");
        if (follow && target.equals(me)) throw new Fail(400, "CANNOT_FOLLOW_SELF");
        Set<String> mine = follows.computeIfAbsent(me, k -> new HashSet<>());
        if (follow) mine.add(target); else mine.remove(target);
        return ok(obj().put("followUserId", target).put("isFollowing", follow));
    }

    /**
     * GET v2/friendrequests: {"data": pending requests from or to me}. POST {"to": ["id:<user>"]}:
     * sends one (accepting theirs if they asked first). POST/PUT v2/friendrequests/{request or user id}
     * {"status": "accepted"|"revoked"|"declined"}, DELETE: revokes.
     */
    private MockResponse friendRequest(Req r, String key) throws IOException {
        String me = uid(r);
        if (key == null && r.is("GET")) {
            ArrayNode list = M.createArrayNode();
            for (ObjectNode fr : friendRequests.values()) {
                if ("pending".equals(fr.path("status").asText())
                        && (me.equals(fr.path("from").asText()) || me.equals(fr.path("to").asText()))) {
                    list.add(fr.deepCopy());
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
            } else if (fr == null) {
                String id = newId();
                fr = obj().put("id", id).put("from", me).put("to", to).put("status", "pending")
                        .put("created", System.currentTimeMillis());
                friendRequests.put(id, fr);
            }
            return ok(fr.deepCopy());
        }
        ObjectNode fr = friendRequests.get(key);
        if (fr == null) fr = pending(me, key);
        if (fr == null) fr = pending(key, me);
        if (fr == null || !(me.equals(fr.path("from").asText()) || me.equals(fr.path("to").asText()))) {
            throw new Fail(404, "REQUEST_NOT_FOUND");
        }
        String status = "revoked";
        if (!r.is("DELETE")) {
            if (!r.is("POST") && !r.is("PUT")) throw new Fail(405, "METHOD_NOT_ALLOWED");
            status = r.json().path("status").asText(r.q("status") != null ? r.q("status") : "");
        }
        if ("accepted".equals(status) && !me.equals(fr.path("to").asText())) throw new Fail(403, "FORBIDDEN");
        if (!"accepted".equals(status) && !"revoked".equals(status) && !"declined".equals(status)) {
            throw new Fail(400, "INVALID_STATUS");
        }
        fr.put("status", status).put("modified", System.currentTimeMillis());
        return ok(fr.deepCopy());
    }

    /** DELETE v2/friends/{id}: ends a friendship. */
    private MockResponse unfriend(Req r, String id) {
        need(r, "DELETE");
        String me = uid(r);
        if (id == null || !friendsOf(me).contains(id)) throw new Fail(404, "NOT_FRIENDS");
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

    // ---- check-ins, photos, steps, push ----

    /**
     * POST v2/checkins: a check-in (or an array of them) is stored and answered back with "id",
     * "user_id" and "modified" set; one carrying a known "id" or "remoteid" updates that one.
     * PUT/DELETE v2/checkins/{id or remoteid}: update / mark deleted. GET v2/checkins lists
     * {"checkIns": [...], "hasMore"} filtered by modifiedAfter, timestampBefore, type, subtype
     * (comma lists), includeDeleted and limit.
     */
    private MockResponse checkins(Req r, String key) throws IOException {
        String me = uid(r);
        if (r.is("GET") && key != null) return ok(ownCheckin(me, key).deepCopy());
        if (r.is("GET")) return ok(listCheckins(r, me));
        if (r.is("DELETE") && key != null) {
            ObjectNode ci = ownCheckin(me, key);
            ci.put("deleted", true).put("modified", modified());
            return ok(ci.deepCopy());
        }
        if (!r.is("POST") && !r.is("PUT")) throw new Fail(405, "METHOD_NOT_ALLOWED");
        JsonNode in = r.json();
        if (key != null) {
            if (!in.isObject()) throw new Fail(400, "INVALID_REQUEST");
            ObjectNode ci = ownCheckin(me, key);
            ci.setAll(strip((ObjectNode) in));
            ci.put("modified", modified());
            return ok(ci.deepCopy());
        }
        if (in.isArray()) {
            ArrayNode out = M.createArrayNode();
            for (JsonNode one : in) if (one.isObject()) out.add(saveCheckin(me, (ObjectNode) one));
            return ok(obj().set("checkIns", out));
        }
        if (!in.isObject()) throw new Fail(400, "INVALID_REQUEST");
        return ok(saveCheckin(me, (ObjectNode) in));
    }

    private ObjectNode saveCheckin(String me, ObjectNode in) {
        ObjectNode ci = null;
        for (String k : new String[] {"id", "remoteid"}) {
            if (ci == null && in.hasNonNull(k)) ci = findCheckin(me, in.get(k).asText());
        }
        if (ci == null) {
            ci = obj().put("id", newId()).put("user_id", me);
            checkins.put(ci.get("id").asText(), ci);
        }
        ci.setAll(strip(in));
        ci.put("modified", modified());
        return ci.deepCopy();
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
        res.set("checkIns", out);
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

    private ObjectNode ownCheckin(String me, String key) {
        ObjectNode ci = findCheckin(me, key);
        if (ci == null) throw new Fail(404, "CHECKIN_NOT_FOUND");
        return ci;
    }

    /** POST v2/photos (multipart part "image"): {"id", "href"}; GET v2/photos/{id}.jpg: the bytes. */
    private MockResponse photos(Req r, String id) {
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
        return ok(obj().put("id", pid).put("href", base + "v2/photos/" + pid + ".jpg"));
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

    /** POST v1/registerforpush {"token"}. */
    private MockResponse push(Req r) throws IOException {
        need(r, "POST");
        String me = uid(r);
        String t = r.json().path("token").asText("");
        if (t.isEmpty()) throw new Fail(400, "INVALID_REQUEST");
        pushTokens.put(me, t);
        return ok(obj().put("token", t).put("success", true));
    }

    // ---- premium ----

    /** GET v2/premium: always unpaid. */
    private MockResponse premium(Req r) {
        need(r, "GET");
        String me = uid(r);
        ObjectNode s = obj().put("isPremium", false);
        s.putNull("expirationDate");
        s.set("joiningDate", profiles.get(me).get("created"));
        return ok(s);
    }

    /**
     * POST v2/assets (form field "json" = a purchase receipt): stored, never verified, so nothing
     * becomes paid. GET v2/assets: {"data": verified assets}, always empty. POST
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
        if (r.is("GET")) return ok(obj().set("data", M.createArrayNode()));
        need(r, "POST");
        String raw = r.form().get("json");
        if (raw == null) throw new Fail(400, "INVALID_REQUEST");
        JsonNode receipt;
        try {
            receipt = M.readTree(raw);
        } catch (JsonProcessingException e) {
            receipt = TextNode.valueOf(raw);
        }
        ObjectNode asset = obj().put("id", newId()).put("user_id", me).put("verified", false).put("isPremium", false);
        asset.set("receipt", receipt);
        receipts.add(asset);
        return ok(asset.deepCopy());
    }

    // ---- user data collections and food ----

    /**
     * /v2/data/{collection}[/{id}] (custom_exercises, custom_workouts, scheduled_workouts, recipes):
     * POST stores the sent item (JSON body or form field "json") with a new numeric "id" and
     * answers it; PUT updates it; DELETE marks it deleted; GET lists {"data": [...]} or, with an id,
     * {"data": [item]}. A recipe PUT is also answered as {"data": [item]}, as the app reads it.
     */
    private MockResponse data(Req r, String coll, String id) throws IOException {
        String me = uid(r);
        if (coll == null || !coll.matches("[A-Za-z0-9_]+")) throw new Fail(404, "NOT_FOUND");
        Map<String, ObjectNode> items = data.get(coll);
        if (items == null) data.put(coll, items = new LinkedHashMap<>());
        if (r.is("GET") && id == null) {
            ArrayNode list = M.createArrayNode();
            for (ObjectNode it : items.values()) {
                if (me.equals(it.path("user_id").asText()) && !it.path("deleted").asBoolean(false)) list.add(it.deepCopy());
            }
            return ok(obj().set("data", list));
        }
        JsonNode in = r.is("POST") || r.is("PUT") ? r.json() : obj();
        if (!in.isObject()) throw new Fail(400, "INVALID_REQUEST");
        if (id == null && in.hasNonNull("id") && items.containsKey(in.get("id").asText())) id = in.get("id").asText();
        if (id == null) {
            need(r, "POST");
            long n = nextId++;
            ObjectNode it = obj().put("id", n);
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
        it.setAll(strip((ObjectNode) in));
        it.put("modified", modified());
        if (r.is("PUT") && "recipes".equals(coll)) return ok(obj().set("data", M.createArrayNode().add(it.deepCopy())));
        return ok(it.deepCopy());
    }

    /**
     * GET v2/food?search=|q=|query=|s=|term= : {"data": matching foods} (data/foods.json plus the
     * caller's own foods); GET v2/food?barcode= or v2/food/barcode/{code}: the food, or 404; GET
     * v2/food/{id}; POST v2/food/ (form field "json"): a new food of the caller, answered with its
     * "id"; POST v2/food/searchterm: search log, acknowledged.
     */
    private MockResponse food(Req r, String sub, String code) throws IOException {
        if ("searchterm".equals(sub)) {
            need(r, "POST");
            uid(r);
            return ok(obj());
        }
        if (sub == null && r.is("POST")) {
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
        String barcode = "barcode".equals(sub) ? code : r.q("barcode") != null ? r.q("barcode") : r.q("upc");
        if (barcode != null || sub != null) {
            for (JsonNode f : all) {
                if (barcode != null ? barcode.equals(f.path("barcode").asText()) : sub.equals(f.path("id").asText())) {
                    return ok(f.deepCopy());
                }
            }
            throw new Fail(404, "FOOD_NOT_FOUND");
        }
        String term = "";
        for (String p : new String[] {"search", "q", "query", "s", "term", "name"}) {
            if (term.isEmpty() && r.q(p) != null) term = r.q(p).trim().toLowerCase(Locale.ROOT);
        }
        ArrayNode out = M.createArrayNode();
        for (JsonNode f : all) {
            if (f.path("name").asText("").toLowerCase(Locale.ROOT).contains(term)) out.add(f.deepCopy());
        }
        return ok(obj().set("data", out));
    }

    /** POST v2/events: an analytics event or a batch, kept in memory. */
    private MockResponse events(Req r) throws IOException {
        need(r, "POST");
        events.add(r.json());
        return ok(obj().put("received", true));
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
