package com.tellalio.android.argus.utils.azb_models;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The diabetes plan block of the app settings, filled by Gson from its JSON.
 */
public class DiabetesPlanData {
    private ArrayList<DataModel> data;
    private HashMap<String, Object> buttonConfig;
    private HashMap<String, Object> referralButtonConfig;

    /** The plan's presentation pages. */
    public ArrayList<DataModel> getData() {
        return data;
    }

    /** Colours and texts of the start-plan button. */
    public HashMap<String, Object> getButtonConfig() {
        return buttonConfig;
    }

    /** Colours and texts of the referral button; null when the referral is not offered. */
    public HashMap<String, Object> getReferralButtonConfig() {
        return referralButtonConfig;
    }
}
