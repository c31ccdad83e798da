/*
 * A FrameLayout entry for navigation that shows a label and an icon, which is either a glyph
 * rendered as text or a drawable. Each constructor calls init, which inflates the binding and
 * reads styled attributes into paired normal and selected colors and icon names, plus size,
 * gravity and a label flag. It then applies those values and adds the inflated view. The public
 * setters store one of the pair, and setActive switches the visible icon and the colors between
 * the normal and selected values.
 */
package com.tellalio.android.argus.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ViewNavigationItemBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

class NavigationItem : FrameLayout {
    /**
     * Assigned in init from every constructor; all view updates go through it.
     */
    private lateinit var binding: ViewNavigationItemBinding
    private var iconSize = 0
    private var normalDrawable: Drawable? = null
    private var selectedDrawableIcon: Drawable? = null
    private var normalIconColor = 0
    private var selectedIconColor = 0
    private var normalTextIcon: String? = null
    private var selectedTextIcon: String? = null
    private var normalTextColor = 0
    private var selectedTextColor = 0
    private var text: String? = ""
    /**
     * -1 means no gravity attribute was given, and setupLayout then centers the content.
     */
    private var gravity = -1
    /**
     * Only decides whether the label view is shown, and is read once during construction.
     */
    private var hasText = true
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    /**
     * Stores one name for both states, so selecting the item keeps the same glyph; it shows the
     * text icon view and hides the drawable view.
     */
    fun setTextIcon(iconName: String?) {
        normalTextIcon = iconName
        selectedTextIcon = iconName
        binding.navigationItemIcon.visibility = VISIBLE
        binding.navigationItemIconDrawable.visibility = GONE
        setIconText(ArgusIconMap.getInstance()[iconName])
    }

    /**
     * Once normalDrawable is non-null, setActive swaps drawables instead of glyphs. The first
     * image is loaded from the resource id through PicassoImageLoader; later state changes set the
     * Drawable directly.
     */
    fun setIconDrawable(@DrawableRes icon: Int) {
        normalDrawable = getDrawable(icon)
        binding.navigationItemIcon.visibility = GONE
        binding.navigationItemIconDrawable.visibility = VISIBLE
        PicassoImageLoader.loadInto(icon, binding.navigationItemIconDrawable)
    }

    /**
     * Only stored; it shows on the next setActive(true), and only after setIconDrawable has set
     * normalDrawable.
     */
    fun setSelectedIconDrawable(@DrawableRes icon: Int) {
        selectedDrawableIcon = getDrawable(icon)
    }

    private fun setIconDrawable(icon: Drawable?) {
        binding.navigationItemIcon.visibility = GONE
        binding.navigationItemIconDrawable.visibility = VISIBLE
        binding.navigationItemIconDrawable.setImageDrawable(icon)
    }

    fun setText(text: String?) {
        this.text = text
        binding.navigationItemText.text = text
    }

    /**
     * The size goes into iconSize and is applied to the icon view; the label's size is left
     * unchanged.
     */
    fun setTextSize(size: Int) {
        iconSize = size
        initTextSize()
    }

    private fun initTextSize() {
        binding.navigationItemIcon.textSize = iconSize.toFloat()
    }

    /**
     * Sets the normal color for both label and icon and applies it now; the selected colors are
     * not touched.
     */
    fun setColor(@ColorRes i: Int) {
        normalTextColor = getColor(i)
        normalIconColor = normalTextColor
        setIconColor(i)
        binding.navigationItemText.setTextColor(normalTextColor)
    }

    fun setIconColor(@ColorRes i: Int) {
        normalIconColor = getColor(i)
        setTextIconColor(normalIconColor)
        setDrawableIconColor(normalIconColor)
    }

    /**
     * Performs the same steps as setIconColor.
     */
    fun setIconTintColor(@ColorRes i: Int) {
        normalIconColor = getColor(i)
        setTextIconColor(normalIconColor)
        setDrawableIconColor(normalIconColor)
    }

    private fun setTextIconColor(@ColorInt i: Int) {
        binding.navigationItemIcon.setTextColor(i)
    }

    private fun setDrawableIconColor(@ColorInt iconColor: Int) {
        binding.navigationItemIconDrawable.setColorFilter(iconColor)
    }

    /**
     * Only stores the selected color for both label and icon; nothing changes on screen until
     * setActive(true).
     */
    fun setSelectedColor(@ColorRes i: Int) {
        selectedTextColor = getColor(i)
        selectedIconColor = selectedTextColor
    }

    /**
     * Takes the drawable path when a normal drawable exists and the glyph path otherwise, then
     * recolors both icon views and the label for the given state.
     */
    fun setActive(selected: Boolean) {
        if (normalDrawable != null) {
            // If selected and setSelectedIconDrawable was never called, this is null and the image
            // is cleared.
            val icon = if (selected) selectedDrawableIcon else normalDrawable
            setIconDrawable(icon)
        } else {
            val iconText = if (selected) selectedTextIcon else normalTextIcon
            binding.navigationItemIcon.visibility = VISIBLE
            binding.navigationItemIconDrawable.visibility = GONE
            setIconText(ArgusIconMap.getInstance()[iconText])
        }
        // Both icon views get the color, so whichever one is visible matches.
        val iconColor = if (selected) selectedIconColor else normalIconColor
        setTextIconColor(iconColor)
        setDrawableIconColor(iconColor)
        val textColor = if (selected) selectedTextColor else normalTextColor
        binding.navigationItemText.setTextColor(textColor)
        // Each comparison is between two fixed strings that differ, so this call runs every time
        // and leaves the icon view showing the stored value without the map lookup done above.
        if (!"FB".equals("GB", ignoreCase = true)
                && !"FB".equals("ihr", ignoreCase = true)
                && !"FB".equals("sleep", ignoreCase = true)) {
            setIconText(selected, selectedTextIcon)
        }
    }

    /**
     * Picks the stored name for the given state and writes it to the icon view as it is.
     */
    private fun setIconText(selected: Boolean, selectedIconName: String?) {
        val finalIconName = if (selected) selectedIconName else normalTextIcon
        setIconText(finalIconName)
    }

    private fun setIconText(text: String?) {
        binding.navigationItemIcon.text = text
    }

    private fun init(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // The binding is not attached here so that setupLayout can give the root its own layout
        // params before adding it.
        binding = ViewNavigationItemBinding.inflate(inflater, this, false)
        val root = binding.root
        // Must run before setupValuesFromAttrs, which reads the fields it fills.
        readValuesFromAttributes(attrs)
        setupValuesFromAttrs(text)
        setupLayout(root, gravity)
    }

    private fun readValuesFromAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val theme = context.theme
            val array = theme.obtainStyledAttributes(attrs, R.styleable.NavigationItem, 0, 0)
            try {
                normalTextColor = array.getColor(R.styleable.NavigationItem_iconNormalColor,
                        getColor(R.color.bottom_bar_normal_icon_color))
                selectedTextColor = array.getInteger(R.styleable.NavigationItem_iconActiveColor,
                        getColor(R.color.bottom_bar_selected_icon_color))
                normalTextIcon = array.getString(R.styleable.NavigationItem_iconName)
                iconSize = array.getDimension(R.styleable.NavigationItem_iconSize,
                        resources.getDimension(R.dimen.bottom_navigation_item_icon_height)).toInt()
                text = array.getString(R.styleable.NavigationItem_text)
                selectedTextIcon = array.getString(R.styleable.NavigationItem_selectedIconName)
                // An item without selectedIconName uses the normal icon in both states.
                selectedTextIcon = if (TextUtils.isEmpty(selectedTextIcon)) normalTextIcon else selectedTextIcon
                gravity = array.getInteger(R.styleable.NavigationItem_gravity, -1)
                hasText = array.getBoolean(R.styleable.NavigationItem_hasText, hasText)
            } finally {
                array.recycle()
            }
        } else {
            // With no attributes, as when built in code, only the colors get defaults; the icon
            // names stay null, iconSize stays 0 and hasText stays true.
            normalTextColor = getColor(R.color.bottom_bar_normal_icon_color)
            selectedTextColor = getColor(R.color.activity_select_icon_color)
        }
        // Icon colors always start equal to the text colors; setIconColor or setColor can change
        // them later.
        normalIconColor = normalTextColor
        selectedIconColor = selectedTextColor
    }

    private fun setupValuesFromAttrs(text: String?) {
        // The attribute names are mapped to glyphs; an icon is set only when the normal name maps
        // to a non-empty value.
        val iconName = ArgusIconMap.getInstance()[normalTextIcon]
        val selectedIconName = ArgusIconMap.getInstance()[selectedTextIcon]
        if (!TextUtils.isEmpty(iconName)) {
            setTextIcon(iconName)
            // setTextIcon stored the normal glyph for both states; the selected glyph is put back.
            if (!TextUtils.isEmpty(selectedIconName)) selectedTextIcon = selectedIconName
        }
        initTextSize()
        // The setActive(false) call just below replaces this with the normal text color.
        binding.navigationItemText.setTextColor(selectedTextColor)
        // The item starts unselected, showing normal colors and icon.
        setActive(false)
        setText(text)
        binding.navigationItemText.visibility = if (hasText) VISIBLE else GONE
    }

    private fun setupLayout(view: View, gravity: Int) {
        // The item itself fills its parent, while the inflated content is wrap-width and
        // full-height inside it.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT)
        // For example, with no gravity attribute the value is -1, so the content is centered; any
        // other value is used as given.
        layoutParams.gravity = if (gravity == -1) Gravity.CENTER else gravity
        view.layoutParams = layoutParams
        addView(view)
    }

    private fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableRes)
    }
}
