package com.tellalio.android.argus.fragments.option_value_types;

/**
 * The value of one option row together with how the row shows it: its cell type, caption, whether
 * it is shown and whether the user may clear the value.
 */
public class OptionValue {
    private final int valueType;
    private boolean visible;
    private final boolean resettable;
    private CharSequence caption;
    private Object value;
    private boolean enabled = true;

    public OptionValue(int valueType, boolean visible, boolean resettable, CharSequence caption, Object value) {
        this.valueType = valueType;
        this.visible = visible;
        this.resettable = resettable;
        this.caption = caption;
        this.value = value;
    }

    public int getValueType() {
        return valueType;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * True when the user may clear the value, leaving it null.
     */
    public boolean isResettable() {
        return resettable;
    }

    public CharSequence getCaption() {
        return caption;
    }

    public void setCaption(CharSequence caption) {
        this.caption = caption;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
