/*
 * Hosts a LikesAndCommentsDetailsFragment for one item, such as a check-in, identified by
 * endpoint, id, type, subtype and the owning user's id. The static starters write these values as
 * intent extras and onCreate reads them back to build the fragment, so the extra keys in both
 * places must match.
 */
package com.tellalio.android.argus.check_ins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.request.EndPointType;
import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.ContextUtils;

public class LikesAndCommentsDetailsActivity extends AppCompatActivity {

    /**
     * Takes every value from the check-in with the CHECK_IN endpoint and launches from the
     * application context, which needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startFromCheckInDetails(ICheckIn checkIn) {
        Context context = AppContextProvider.getContext();
        Intent starter = new Intent(context,
                LikesAndCommentsDetailsActivity.class);
        starter.putExtra("ITEM_ENDPOINT", EndPointType.CHECK_IN);
        starter.putExtra("ITEM_ID", checkIn.getId());
        starter.putExtra("ITEM_TYPE", checkIn.getType());
        starter.putExtra("ITEM_SUBTYPE", checkIn.getSubtype());
        starter.putExtra("FROM_USER_ID", checkIn.getUserId());
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    public static void startFromEndPoint(EndPointType itemEndpoint, String itemId,
                                         String itemType, String itemSubtype, String fromUserId) {
        // Delegates with no context, so the launch uses the application context and no animation.
        startFromEndPoint(itemEndpoint, itemId, itemType, itemSubtype, fromUserId,
                null, null);
    }

    public static void startFromEndPoint(EndPointType itemEndpoint, String itemId,
                                         String itemType, String itemSubtype, String fromUserId, Context context, Bundle animationBundle) {
        // With a caller context, the launch goes through ContextUtils with the animation bundle
        // and without NEW_TASK. Without one, it falls back to the application context, where
        // NEW_TASK is required.
        Context c = context != null ? context : AppContextProvider.getContext();
        Intent starter = new Intent(c,
                LikesAndCommentsDetailsActivity.class);
        // The enum endpoint is stored as a Serializable extra and read back with
        // getSerializableExtra in onCreate.
        starter.putExtra("ITEM_ENDPOINT", itemEndpoint);
        starter.putExtra("ITEM_ID", itemId);
        starter.putExtra("ITEM_TYPE", itemType);
        starter.putExtra("ITEM_SUBTYPE", itemSubtype);
        starter.putExtra("FROM_USER_ID", fromUserId);
        if (context == null) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(starter);
        } else {
            ContextUtils.startActivity(context, starter, animationBundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment restored after recreation; only a new instance builds one from the
        // extras.
        LikesAndCommentsDetailsFragment fragment =
                (LikesAndCommentsDetailsFragment) fragmentManager
                        .findFragmentById(com.tellalio.android.argus.R.id.activity_with_fragment_container);
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            String itemId = getIntent().getStringExtra("ITEM_ID");
            String userId = getIntent().getStringExtra("FROM_USER_ID");
            String itemType = getIntent().getStringExtra("ITEM_TYPE");
            String itemSubtype = getIntent().getStringExtra("ITEM_SUBTYPE");

            fragment = LikesAndCommentsDetailsFragment.newInstance(
                    (EndPointType) getIntent().getSerializableExtra("ITEM_ENDPOINT"), itemId, itemType, itemSubtype, userId);

            transaction.replace(com.tellalio.android.argus.R.id.activity_with_fragment_container, fragment);

            // commitAllowingStateLoss lets the commit proceed even if the activity's state was
            // already saved.
            transaction.commitAllowingStateLoss();
        }

        // Hides the main menu toolbar of the shared activity_with_fragment layout on this screen.
        View topToolbar = findViewById(com.tellalio.android.argus.R.id.main_menu_toolbar);

        topToolbar.setVisibility(View.GONE);
    }
}
