/*
 * Shows location accuracy as four colored bars plus a status text inflated from a layout, and
 * keeps a colored summary message for other code to read. Each constructor inflates the child
 * views before anything else. Each onLocationAccuracyChanged call then picks a bar count, filled
 * and empty colors and a message from the accuracy value, repaints the bars and text, and stores
 * the message in mAccuracyCharSequence.
 */
package com.tellalio.android.argus.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;

public class LocationAccuracyIndicator extends LinearLayout
{
    private static final String LOG_TAG = LocationAccuracyIndicator.class.getName();

    /**
     * Sentinel accuracy values are checked before the distance thresholds. Because accuracy is a
     * float, exactly 0 or -1 (including -0.0) hits these cases, while any other negative value
     * falls through to the four-bar case.
     */
    public static final int LOCATION_ACCURACY_NO_RESULTS = 0;
    public static final int LOCATION_ACCURACY_PROVIDER_DISABLED = -1;

    /**
     * Last status message, with its color applied over the whole text. It is null until the first
     * update that completes, and an update that throws leaves it unchanged.
     */
    public CharSequence mAccuracyCharSequence;

    private int textVisibility = VISIBLE;
    /**
     * Bars in display order; index i is filled when i is less than the computed bar count.
     */
    private ImageView[] mLocationAccuracyBars;
    private TextView mLocationAccuracyStatus;

    public LocationAccuracyIndicator(Context context)
    {
        super(context);
        onCreateViews(context);
    }

    public LocationAccuracyIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        onCreateViews(context);
    }

    public LocationAccuracyIndicator(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        onCreateViews(context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LocationAccuracyIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        onCreateViews(context);
    }

    private void onCreateViews(Context context)
    {
        // Attaches the inflated children to this layout, which lets the following findViewById
        // calls find the bars and status text.
        LayoutInflater.from(context).inflate(R.layout.view_location_accuracy_indicator, this, true);

        mLocationAccuracyBars = new ImageView[4];
        mLocationAccuracyBars[0] = (ImageView) findViewById(R.id.image_view_gps_status_bar0);
        mLocationAccuracyBars[1] = (ImageView) findViewById(R.id.image_view_gps_status_bar1);
        mLocationAccuracyBars[2] = (ImageView) findViewById(R.id.image_view_gps_status_bar2);
        mLocationAccuracyBars[3] = (ImageView) findViewById(R.id.image_view_gps_status_bar3);
        mLocationAccuracyStatus = (TextView) findViewById(R.id.text_view_gps_status);

        //Set initial color
        @ColorInt int barColor = ContextCompat.getColor(context, R.color.location_service_status_empty);
        // One drawable instance is shared by all four bars.
        Drawable barColorDrawable = new ColorDrawable(barColor);
        for(int i = 0; i < mLocationAccuracyBars.length; i++)
            mLocationAccuracyBars[i].setImageDrawable(barColorDrawable);
    }

    /**
     * The stored value has no visible effect until onLocationAccuracyChanged next runs and applies
     * it to the status text.
     */
    public void setTextVisibility(int visibility){
        textVisibility = visibility;
    }

    /**
     * The two sentinel values paint every bar in the negative empty color and show their own
     * message; all other values go through the threshold ladder below.
     */
    public void onLocationAccuracyChanged(float accuracy)
    {
        String message;
        int barCount;
        @ColorInt int selectedColor, selectedEmptyColor;

        try
        {
            Log.i(LOG_TAG, "Location accuracy: " + accuracy);

            // Strings and colors mostly come from the application context here, while the text
            // view strings use this view's own context.
            Context context = AppContextProvider.getContext();

            mLocationAccuracyStatus.setVisibility(textVisibility);

            @ColorInt int negativeColor = ContextCompat.getColor(context, R.color.location_service_status_negative);

            @ColorInt int negativeEmptyColor = ContextCompat.getColor(context, R.color.location_service_status_negative_empty);

            // This is not ideal. We assume that if we receive 0 for accuracy, the location service has just started and
            // that it has not received the first update yet
            if (accuracy == LOCATION_ACCURACY_NO_RESULTS)
            {
                // Awaiting-data state: no bar is filled, and the same message is both shown in the
                // text view and stored for mAccuracyCharSequence.
                message = context.getString(R.string.location_service_status_awaiting_data);
                selectedColor = ContextCompat.getColor(context, R.color.location_service_status_negative);
                @ColorInt int barColor = ContextCompat.getColor(context, R.color.location_service_status_negative_empty);
                Drawable barColorDrawable = new ColorDrawable(barColor);
                for(int i = 0; i < mLocationAccuracyBars.length; i++)
                    mLocationAccuracyBars[i].setImageDrawable(barColorDrawable);
                mLocationAccuracyStatus.setText(getContext().getString(R.string.location_service_status_awaiting_data));
                mLocationAccuracyStatus.setTextColor(selectedColor);
            }
            else if (accuracy == LOCATION_ACCURACY_PROVIDER_DISABLED)
            {
                // Provider-disabled state, handled like the awaiting-data state but with its own
                // message.
                message = context.getString(R.string.location_service_status_disabled);
                selectedColor = ContextCompat.getColor(context, R.color.location_service_status_negative);
                @ColorInt int barColor = ContextCompat.getColor(context, R.color.location_service_status_negative_empty);
                Drawable barColorDrawable = new ColorDrawable(barColor);
                for(int i = 0; i < mLocationAccuracyBars.length; i++)
                    mLocationAccuracyBars[i].setImageDrawable(barColorDrawable);
                mLocationAccuracyStatus.setText(getContext().getString(R.string.location_service_status_disabled));
                mLocationAccuracyStatus.setTextColor(selectedColor);
            }
            else
            {
                // Lower values mean better accuracy, and each bound is exclusive. So 5.9 gives
                // four bars, 6 and 10.9 give three, 11 and 25.9 give two, 26 gives one, and 65 or
                // more gives none.
                if (accuracy < 6)
                {
                    barCount = 4;
                    selectedColor = ContextCompat.getColor(getContext(), R.color.location_service_status_positive);
                    selectedEmptyColor = ContextCompat.getColor(context, R.color.location_service_status_positive_empty);
                    message = context.getString(R.string.location_service_status_signal_very_good);
                }
                else if (accuracy < 11)
                {
                    barCount = 3;
                    selectedColor = ContextCompat.getColor(getContext(), R.color.location_service_status_positive);
                    selectedEmptyColor = ContextCompat.getColor(context, R.color.location_service_status_positive_empty);
                    message = context.getString(R.string.location_service_status_signal_good);
                }
                else if (accuracy < 26)
                {
                    barCount = 2;
                    selectedColor = ContextCompat.getColor(getContext(), R.color.location_service_status_positive);
                    selectedEmptyColor = ContextCompat.getColor(context, R.color.location_service_status_positive_empty);
                    message = context.getString(R.string.location_service_status_signal_ok);
                }
                else if (accuracy < 65)
                {
                    // From one bar down, the colors switch from the positive pair to the negative
                    // pair.
                    barCount = 1;
                    selectedColor = ContextCompat.getColor(getContext(), R.color.location_service_status_negative);
                    selectedEmptyColor = ContextCompat.getColor(context, R.color.location_service_status_negative_empty);
                    message = context.getString(R.string.location_service_status_signal_poor);
                }
                else
                {
                    barCount = 0;
                    selectedColor = ContextCompat.getColor(context, R.color.location_service_status_negative);
                    selectedEmptyColor = ContextCompat.getColor(context, R.color.location_service_status_negative_empty);
                    message = context.getString(R.string.location_service_status_signal_bad);
                }

                Drawable selectedColorDrawable = new ColorDrawable(selectedColor);
                Drawable selectedEmptyColorDrawable = new ColorDrawable(selectedEmptyColor);

                // Example: accuracy 8.5 gives barCount 3, so bars 0 to 2 get the filled drawable
                // and bar 3 gets the empty one.
                for(int i = 0; i < mLocationAccuracyBars.length; i++)
                    if (i < barCount)
                        mLocationAccuracyBars[i].setImageDrawable(selectedColorDrawable);
                    else
                        mLocationAccuracyBars[i].setImageDrawable(selectedEmptyColorDrawable);

                // In the threshold cases the text view shows a fixed bars title, colored like the
                // filled bars. The graded message goes only into mAccuracyCharSequence.
                mLocationAccuracyStatus.setText(getContext().getString(R.string.motion_processor_fragment_location_service_gps_bars_title));
                mLocationAccuracyStatus.setTextColor(selectedColor);
            }

            SpannableString statusString = new SpannableString(message);
            // The span covers the whole message, so the stored text carries the same color as the
            // filled bars or the status text.
            statusString.setSpan(new ForegroundColorSpan(selectedColor), 0, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mAccuracyCharSequence = statusString;
        }
        catch (Throwable any)
        {
            // Any failure during the update, such as a resource lookup error, is only logged.
            // Views changed before the failure keep their new state, and mAccuracyCharSequence
            // keeps its previous value.
            Log.w(LOG_TAG, "Could not update accuracy string!", any);
        }
    }
}
