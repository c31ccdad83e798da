/*
 * Starts a StandServer before each test and stops it afterwards. Before the test runs, it signs up
 * through the v2/token password grant with createAccount and keeps the access token for later
 * requests. The test uploads a premium receipt and checks that redeeming the promo code without
 * override answers PURCHASE_NEEDED while an override redeem answers OK. It then checks that
 * premium status and the asset lists stay empty. Each request carries an "OAuth <token>" header,
 * and call() requires HTTP 200 before parsing the body as JSON.
 */
package stand.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The stand-in backend never makes premium paid: neither an uploaded receipt nor a redeemed
 * promo code (after the purchase it asks for) turns the status or the assets to paid.
 */
public class StandServerTest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();
    private final ObjectMapper mapper = new ObjectMapper();
    /**
     * One promo code, WELCOME, is registered before the server starts.
     */
    private final StandServer server = new StandServer().promoCode("WELCOME", null);
    private String token;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        // server.url() is only usable after start(), and get() reads this token, so setUp must run
        // before any request.
        token = call(new Request.Builder().url(server.url() + "v2/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("email", "a@example.org").add("password", "pw")
                .add("createAccount", "true").build())).get("access_token").asText();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void premiumStaysUnpaid() throws Exception {
        // A receipt for a one-year product: 31 536 000 s is 365 days. Only the 200 status is
        // checked here.
        call(post("v2/assets", new FormBody.Builder()
                .add("json", "{\"productId\":\"premium.1y\",\"receipt\":\"store-data\",\"duration\":31536000}").build()));
        JsonNode needed = call(post("v2/assets/promocode/WELCOME", RequestBody.create("{}", JSON)));
        assertEquals("PURCHASE_NEEDED", needed.path("error").path("code").asText());
        assertEquals("OK", call(post("v2/assets/promocode/WELCOME", RequestBody.create("{\"override\":true}", JSON)))
                .path("status").asText());

        JsonNode premium = call(get("v2/premium"));
        // The default of true makes a missing "premium" field fail too, so the field must be
        // present and false.
        assertFalse(premium.path("premium").asBoolean(true));
        // path() gives a missing node whose size is 0, so an absent assets array also passes.
        assertEquals(0, premium.path("assets").size());
        assertEquals(0, call(get("v2/assets?type=coaching")).path("assets").size());
    }

    private Request.Builder get(String path) {
        // No method is set, so OkHttp sends GET; post() builds on this so both carry the auth
        // header.
        return new Request.Builder().url(server.url() + path).header("Authorization", "OAuth " + token);
    }

    private Request.Builder post(String path, RequestBody body) {
        return get(path).post(body);
    }

    private JsonNode call(Request.Builder request) throws Exception {
        // The response is closed by try-with-resources; a non-200 status fails before the body is
        // read.
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return mapper.readTree(response.body().string());
        }
    }
}
