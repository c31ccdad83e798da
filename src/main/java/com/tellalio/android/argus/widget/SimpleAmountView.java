/*
 * A compound view that shows an amount as three texts from a bound layout: an icon glyph, the
 * value and a prefix. During construction, init inflates the layout into this frame and reads
 * optional XML attributes for sizes, colours, the initial amount text and an icon name, falling
 * back to defaults when they are absent. The icon is a glyph looked up in ArgusIconMap, by default
 * "argus-LC-logo". After construction, the setters replace the value or prefix text.
 */
package com.tellalio.android.argus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.core.databinding.ViewLifecoinAmountSimpleBinding;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.utils.UiUtils;

import java.math.BigDecimal;

public class SimpleAmountView extends FrameLayout {

    /**
     * Assigned in init, which every constructor calls, so the setters can rely on it being
     * non-null.
     */
    private ViewLifecoinAmountSimpleBinding mBinding;

    public SimpleAmountView(@NonNull Context context) {
        super(context);
        init(null, 0);
    }

    public SimpleAmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SimpleAmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Only defStyleAttr is forwarded to init, so attribute lookup uses 0 for the default style
     * resource.
     */
    public SimpleAmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    private void init(@Nullable AttributeSet attrs, int defStyleAttr) {
        // Passing true attaches the inflated root directly as a child of this frame.
        mBinding = ViewLifecoinAmountSimpleBinding.inflate(LayoutInflater.from(getContext()), this, true);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        mBinding.getRoot().setLayoutParams(layoutParams);
        // The icon falls back to 100 px and the prefix keeps its layout text size when their
        // attributes are missing.
        int coinIconSize = 100;
        int coinColor = ContextCompat.getColor(getContext(), R.color.lc_gradient_from_color);
        int amountTextSize = (int) UiUtils.px(62);
        int amountColor = ContextCompat.getColor(getContext(), R.color.lc_gradient_from_color);
        // Read from the already inflated prefix view, so this line must follow the inflate call.
        int prefixTextSize = (int) mBinding.lifecoinAmountPrefix.getTextSize();
        int prefixColor = ContextCompat.getColor(getContext(), R.color.lc_gradient_from_color);
        String iconName = null;
        String amountText = null;

        if(attrs != null) {
            // The typed array is recycled at the end of this block once every attribute has been
            // read.
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleAmountView, defStyleAttr, 0);
            // getDimension returns pixels, so an attribute given as 24dp arrives already scaled to
            // the screen density.
            coinIconSize = (int) typedArray.getDimension(R.styleable.SimpleAmountView_simpleCoinIconSize, 100);
            amountTextSize = (int) typedArray.getDimension(R.styleable.SimpleAmountView_simpleAmountTextSize, amountTextSize);
            prefixTextSize = (int) typedArray.getDimension(R.styleable.SimpleAmountView_simplePrefixTextSize, prefixTextSize);
            coinColor = typedArray.getColor(R.styleable.SimpleAmountView_coinColor, coinColor);
            amountColor = typedArray.getColor(R.styleable.SimpleAmountView_amountColor, amountColor);
            prefixColor = typedArray.getColor(R.styleable.SimpleAmountView_prefixColor, prefixColor);
            // getString returns null when the attribute is absent, which skips the setAmount call
            // below.
            amountText = typedArray.getString(R.styleable.SimpleAmountView_amountText);
            iconName = typedArray.getString(R.styleable.SimpleAmountView_iconNameArgus);
            typedArray.recycle();
        }
        if(amountText != null) {
            setAmount(amountText);
        }
        // The unit is COMPLEX_UNIT_PX because every size above is already in pixels.
        mBinding.lifecoinAmountIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, coinIconSize);
        mBinding.lifecoinAmountIcon.setTextColor(coinColor);
        // The default logo is set first and replaced only when an icon name was supplied.
        mBinding.lifecoinAmountIcon.setText(ArgusIconMap.getInstance().get("argus-LC-logo"));
        if(iconName != null) {
            mBinding.lifecoinAmountIcon.setText(ArgusIconMap.getInstance().get(iconName));
        }
        mBinding.lifecoinAmountValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountTextSize);
        mBinding.lifecoinAmountValue.setTextColor(amountColor);
        mBinding.lifecoinAmountPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefixTextSize);
        mBinding.lifecoinAmountPrefix.setTextColor(prefixColor);
    }

    public void setAmount(BigDecimal amount){
        // Uses toString, so a value like new BigDecimal("1E+3") shows as 1E+3 and 12.50 keeps its
        // scale as 12.50.
        mBinding.lifecoinAmountValue.setText(amount.toString());
    }

    public void setAmount(String amountText) {
        mBinding.lifecoinAmountValue.setText(amountText);
    }

    public void setPrefix(String prefix) {
        mBinding.lifecoinAmountPrefix.setText(prefix);
    }
}
