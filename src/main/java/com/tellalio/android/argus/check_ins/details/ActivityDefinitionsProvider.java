package com.tellalio.android.argus.check_ins.details;

import android.content.Context;

import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity definitions (what can be checked in: type, subtype, title, icon, colors, values,
 * goal) bundled as the raw resource "activities2": a JSON array of definitions, or an object whose
 * "activities" array holds them. Loaded once, on first use.
 */
public final class ActivityDefinitionsProvider {

    private static final String LOG_TAG = "ActivityDefinitionsProvider";
    private static volatile ActivityDefinitionsProvider sInstance;

    private final List<ActivityDefinition> mActivities;

    private ActivityDefinitionsProvider(List<ActivityDefinition> activities) {
        mActivities = Collections.unmodifiableList(activities);
    }

    public static ActivityDefinitionsProvider getInstance() {
        if (sInstance == null) {
            synchronized (ActivityDefinitionsProvider.class) {
                if (sInstance == null) {
                    sInstance = new ActivityDefinitionsProvider(load(AppContextProvider.getContext()));
                }
            }
        }
        return sInstance;
    }

    private static List<ActivityDefinition> load(Context context) {
        List<ActivityDefinition> activities = new ArrayList<>();
        ObjectMapper mapper = ObjectMapperProvider.getSharedJsonInstance();
        try (InputStream stream = context.getResources().openRawResource(R.raw.activities2)) {
            JsonNode root = mapper.readTree(stream);
            JsonNode array = root != null && root.isObject() ? root.get("activities") : root;
            if (array != null && array.isArray()) {
                for (JsonNode node : array) {
                    activities.add(mapper.treeToValue(node, ActivityDefinition.class));
                }
            }
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Could not read activity definitions!", t);
        }
        return activities;
    }

    public List<ActivityDefinition> getActivities() {
        return mActivities;
    }

    /**
     * The definition with this type and subtype (case ignored); when none has the subtype, the one
     * of the type without subtype. Null when the type is unknown.
     */
    public ActivityDefinition getActivityForType(String type, String subtype) {
        ActivityDefinition typeOnly = null;
        for (ActivityDefinition definition : mActivities) {
            if (type == null || !type.equalsIgnoreCase(definition.getType())) {
                continue;
            }
            String definitionSubtype = definition.getSubtype();
            if (subtype == null ? definitionSubtype == null : subtype.equalsIgnoreCase(definitionSubtype)) {
                return definition;
            }
            if (definitionSubtype == null) {
                typeOnly = definition;
            }
        }
        return typeOnly;
    }
}
