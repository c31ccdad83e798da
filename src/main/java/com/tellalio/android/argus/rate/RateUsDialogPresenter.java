/*
 * Runs the first step of a star-rating prompt and the follow-up dialog it leads to. A click on the
 * submit button logs the inherited ratingCount to the Facebook and CleverTap loggers. It then
 * opens a non-cancelable alert whose texts come from a config map under "two_step_rater_v1" or
 * from string resources; ratings below five go to ComplainFormDialogPresenter and five goes to
 * FiveStarScreenPresenter. getDialogTitle(Context, String, Map) also keeps the map in a static
 * field, and the nested listeners read it later under "two_step_rater", so that call must come
 * before they fire.
 */
package com.tellalio.android.argus.rate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.Map;

public class RateUsDialogPresenter extends DialogPresenter{
    /**
     * Prefix for the Play Store app's own URI scheme; openGooglePlay appends a fixed package name
     * to it.
     */
    private static String MARKET_LINK = "market://details?id=";
    /**
     * Web prefix used as the fallback when no installed activity can handle the market URI.
     */
    private static String GOOGLE_PLAY_STORE_LINK = "http://play.google.com/store/apps/details?id=";
    private static final String FIVE_STAR_RATER_COMPLETE ="FiveStarRater_Complete";
    private static final String RATING_SELECTION = "RatingSelection";
    /**
     * Config map saved by getDialogTitle(Context, String, Map) and read by both nested listeners.
     * It stays null until that method runs, which sends the listeners down their no-config
     * branches. Because it is static, every instance shares it.
     */
    private static Map<String, Object> raterAZBData;
    /**
     * These three static fields are written by the nested listeners from a rater2 or rater3 entry
     * and passed to the next presenter. They start as null, and values from an earlier click
     * remain when a later map lacks the entry.
     */
    private static String leftbtn;
    private static String rightbtn;
    private static String title;
    /**
     * Tries the market URI first. If no app can open it, startActivity throws
     * ActivityNotFoundException and the same package is opened through the web URL instead; a
     * failure of that second start is not caught here.
     */
    private static void openGooglePlay(Context context){

        Uri marketUri = Uri.parse(MARKET_LINK+ "com.skyhealth.fitnessbuddyandroidfree");
        Intent intent = new Intent(Intent.ACTION_VIEW,marketUri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            String googlePlayLink = GOOGLE_PLAY_STORE_LINK + "com.skyhealth.fitnessbuddyandroidfree";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayLink)));
        }
    }
    @Override
    public String getDialogTitle(Context context) {
        // Inserts the app name into the format resource, e.g. a format "Rate %s" with app name "X"
        // gives "Rate X".
        return String.format(context.getString(R.string.rate_us_dialog_title_format), context.getString(R.string.app_name));
    }
    /**
     * Stores the config map for the nested listeners and returns the title unchanged; passing null
     * clears the stored map for every instance.
     */
    @Override
    public String getDialogTitle(Context context, String title, Map<String, Object> azbData) {
        raterAZBData = azbData;
        return title;
    }
    /**
     * Inside the lambda, raterAZBData is this method's parameter, not the static field, so the
     * follow-up texts come from the map passed here. The casts and lookups assume each rater entry
     * is a HashMap with non-null text, leftButtonText and rightButtonText values; otherwise the
     * click throws.
     */
    @Override
    public void handleClick(Dialog d, Context mContext, Map<String, Object> raterAZBData, TechnicalSupportPresenter.Screen mScreen, Button btn, TextView btn2) {
        btn.setOnClickListener(
                v -> {
                    // Both events are sent before the follow-up is built, with the rating held at
                    // click time.
                    logEvents(mContext);
                    new CleverTapEventsLogger().logRaterSubmittedEvent("Rater - Submitted", ratingCount);
                    String title2 = "";
                    String title3 = "";
                    // This local shadows the static leftbtn and is never reassigned, so the third
                    // argument given to showDialog below is always empty.
                    String leftbtn = "";
                    String leftbtn2 = "";
                    String leftbtn3 = "";
                    String rightbtn2 = "";
                    String rightbtn3 = "";
                    // If the map lacks "two_step_rater_v1", or an entry lacks rater2 or rater3,
                    // the matching strings stay empty, and the non-null branches below still show
                    // a dialog with a blank message and blank buttons.
                    if (raterAZBData != null && raterAZBData.containsKey("two_step_rater_v1"))
                    {
                        HashMap<String, Object> raterData = (HashMap) raterAZBData.get("two_step_rater_v1");
                        if (raterData.containsKey("rater2")) {
                            HashMap<String, Object> infoData = (HashMap) raterData.get("rater2");
                            title2 = infoData.get("text").toString();
                            leftbtn2 = infoData.get("leftButtonText").toString();
                            rightbtn2 = infoData.get("rightButtonText").toString();
                        }
                        if (raterData.containsKey("rater3")) {
                            HashMap<String, Object> infoData = (HashMap) raterData.get("rater3");
                            title3 = infoData.get("text").toString();
                            leftbtn3 = infoData.get("leftButtonText").toString();
                            rightbtn3 = infoData.get("rightButtonText").toString();
                        }
                    }
                    // A rating below five takes the complaint path and five takes the five-star
                    // path. For example, ratingCount 3 shows title2 with leftbtn2 and rightbtn2,
                    // and ratingCount 5 shows title3. Without a map, both paths show the same
                    // resource texts and differ only in presenter.
                    if (ratingCount < 5) {
                        if (raterAZBData != null) {
                            showDialog(mContext, leftbtn2, rightbtn2, leftbtn, title2, mScreen, false);
                        } else {
                            showDialog(mContext, mContext.getString(R.string.not_now), mContext.getString(R.string.sure), "", mContext.getString(R.string.improve_feedback), mScreen, false);
                        }
                    } else {
                        if (raterAZBData != null) {
                            showDialog(mContext, leftbtn3, rightbtn3, leftbtn, title3, mScreen, true);
                        } else {
                            showDialog(mContext, mContext.getString(R.string.not_now), mContext.getString(R.string.sure), "", mContext.getString(R.string.improve_feedback), mScreen, true);
                        }
                    }
                    // The rating dialog closes only after the follow-up has been shown.
                    d.dismiss();
                }
        );
        // The second control closes the dialog without logging or a follow-up.
        btn2.setOnClickListener(v -> d.dismiss());
    }

    /**
     * Sends FiveStarRater_Complete with the current rating under RatingSelection through a logger
     * made for the given context.
     */
    private void logEvents(Context context){
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putInt(RATING_SELECTION,ratingCount);
        logger.logEvent(FIVE_STAR_RATER_COMPLETE,params);
    }
    /**
     * Picks the follow-up presenter by the five-star flag; the texts and that presenter's
     * listeners are all that differ between the two paths.
     */
    private void showDialog(Context context,String negativeBtnText,String positiveBtnText,String title,String message, TechnicalSupportPresenter.Screen mScreen, boolean isFiveStar){
        if(isFiveStar) {
            showDialog(new FiveStarScreenPresenter(), context,negativeBtnText,positiveBtnText,title,message, mScreen);
        }
        else {
            showDialog(new ComplainFormDialogPresenter(), context,negativeBtnText,positiveBtnText,title,message, mScreen);
        }
    }
    /**
     * The title argument is never displayed, because the dialog title is blank; it only selects
     * the positive listener. A non-empty value uses this class's PositiveButtonOnClickListener,
     * and an empty one uses the chosen presenter's own listener, which is what handleClick's calls
     * produce. setCancelable(false) leaves the two buttons as the only way out.
     */
    private void showDialog(DialogPresenter dialogPresenter,Context context, String negativeBtnText, String positiveBtnText, String title, String message, TechnicalSupportPresenter.Screen mScreen){
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(positiveBtnText, title.length()>0 ? getPositiveListener(mScreen) : dialogPresenter.getPositiveListener(mScreen))
                .setNegativeButton(negativeBtnText, dialogPresenter.getNegativeListener(mScreen)).create().show();
    }

    /**
     * Reached from showDialog only when a non-empty title is passed; each call makes a new
     * listener bound to the given screen.
     */
    @Override
    public DialogInterface.OnClickListener getPositiveListener(TechnicalSupportPresenter.Screen mScreen) {
        return new PositiveButtonOnClickListener(mScreen);
    }
    @Override
    public String getDialogNegativeLabel(String label) {
        return super.getDialogNegativeLabel(label);
    }
    @Override
    public String getDialogPositiveLabel(String label) {
        return super.getDialogPositiveLabel(label);
    }
    /**
     * Rating dialog button labels come from resources here; the String overloads above just defer
     * to DialogPresenter.
     */
    @Override
    public String getDialogNegativeLabel(Context context) {
        return context.getString(R.string.rate_dialog_no);
    }
    @Override
    public String getDialogPositiveLabel(Context context) {
        return context.getString(R.string.rate_dialog_yes);
    }

    /**
     * With a stored map, shows FiveStarScreenPresenter using texts from the rater3 entry under
     * "two_step_rater". Otherwise it opens the Play Store through the application context. The
     * dialog is dismissed in both cases.
     */
    private static class PositiveButtonOnClickListener implements DialogInterface.OnClickListener {
        private TechnicalSupportPresenter.Screen mScreen;
        public PositiveButtonOnClickListener(TechnicalSupportPresenter.Screen screen) {
            mScreen = screen;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            FiveStarScreenPresenter dialogPresenter = new FiveStarScreenPresenter();
            if (raterAZBData != null) {
                if (raterAZBData.containsKey("two_step_rater"))
                {
                    HashMap<String, Object> raterData = (HashMap) raterAZBData.get("two_step_rater");
                    // When rater3 is absent, the static fields keep whatever an earlier click
                    // stored, or null.
                    if (raterData.containsKey("rater3")) {
                        HashMap<String, Object> infoData = (HashMap) raterData.get("rater3");
                        title = infoData.get("text").toString();
                        leftbtn = infoData.get("leftButtonText").toString();
                        rightbtn = infoData.get("rightButtonText").toString();
                    }
                }
                dialogPresenter.showDialog(mScreen, title, leftbtn, rightbtn, raterAZBData);
            }
            else
            {
                openGooglePlay(AppContextProvider.getContext());
            }
            dialog.dismiss();
        }
    }

    /**
     * Mirrors the positive listener, using the rater2 entry and ComplainFormDialogPresenter. It
     * writes the same static text fields, so the listener that ran last decides them.
     */
    private static class NegativeButtonOnClickListener implements DialogInterface.OnClickListener {
        private TechnicalSupportPresenter.Screen mScreen;

        public NegativeButtonOnClickListener(TechnicalSupportPresenter.Screen screen) {
            mScreen = screen;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ComplainFormDialogPresenter dialogPresenter = new ComplainFormDialogPresenter();
            if (raterAZBData != null) {
                if (raterAZBData.containsKey("two_step_rater"))
                {
                    HashMap<String, Object> raterData = (HashMap) raterAZBData.get("two_step_rater");
                    if (raterData.containsKey("rater2")) {
                        HashMap<String, Object> infoData = (HashMap) raterData.get("rater2");
                        title = infoData.get("text").toString();
                        leftbtn = infoData.get("leftButtonText").toString();
                        rightbtn = infoData.get("rightButtonText").toString();
                    }
                }
                dialogPresenter.showDialog(mScreen, title, leftbtn, rightbtn, raterAZBData);
            }
            else
            {
                dialogPresenter.getPositiveListener(mScreen);
            }
            dialog.dismiss();
        }
    }
    @Override
    public DialogInterface.OnClickListener getNegativeListener(TechnicalSupportPresenter.Screen mScreen) {
        return new NegativeButtonOnClickListener(mScreen);
    }

}
