package com.tellalio.android.argus.gcm;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.ShadowConstants;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;

/**
 * Host stand-in for the push service's token (tests that name it in @Config(shadows)): on a device
 * Google Play services hands the app its registration token; here no push service can be reached,
 * so the token is a fixed one.
 */
@Implements(FirebaseMessaging.class)
public class FcmTokenHost {

    static final String TOKEN = "fcm-token-7f3a";

    /** Its real static state holds transport parts of the push SDK that this host lacks. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static FirebaseMessaging getInstance() throws Exception {
        // The real instance is wired by Firebase's component runtime, which this host lacks.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        FirebaseMessaging instance = (FirebaseMessaging) u.getClass()
                .getMethod("allocateInstance", Class.class).invoke(u, FirebaseMessaging.class);
        // Made without a constructor, so it is given its shadow as Robolectric's constructor would.
        MethodHandles.privateLookupIn(FirebaseMessaging.class, MethodHandles.lookup())
                .findVarHandle(FirebaseMessaging.class, ShadowConstants.CLASS_HANDLER_DATA_FIELD_NAME, Object.class)
                .set(instance, new FcmTokenHost());
        return instance;
    }

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
