/*
 * Builds a composite text field by inflating a layout into this ConstraintLayout and keeping its
 * edit field, error label and icon in lateinit fields. Each public setter forwards to one of those
 * three views, so init must run before any of them. Styled XML attributes are read once at
 * construction and pushed through the same setters. The underline tint depends on two stored color
 * lists and on whether the error label is visible, and every change to either goes through
 * updateLineColor.
 */
package com.sellevex.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.zenvafen.musicconverter.R

class EditTextWithDrawable : ConstraintLayout {
    /**
     * Underline tint used while no error is shown; it stays null when the view is built without
     * attributes.
     */
    private var lineColor: ColorStateList? = null
    /**
     * Underline tint used while the error label is visible; init fills it from XML or a fixed
     * fallback color.
     */
    private var lineErrorColor: ColorStateList? = null

    /**
     * Assigned in init right after inflation; reading any of these earlier throws, because they
     * are lateinit.
     */
    private lateinit var editText: EditText
    private lateinit var textView: TextView
    private lateinit var imageView: ImageView

    /**
     * Without attributes nothing is read from styles, so colors, icon and input settings keep
     * whatever the inflated layout defines.
     */
    constructor(context: Context) : super(context) {
        init(null, 0, R.style.BaseLibraryViews_Widget_EditText)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0, R.style.BaseLibraryViews_Widget_EditText)
    }

    /**
     * defStyleRes is fixed to the library style here; it only takes effect when the theme supplies
     * nothing for defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr, R.style.BaseLibraryViews_Widget_EditText)
    }

    /**
     * defStyleRes is not passed to the superclass; it only feeds the attribute lookup in init.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr, defStyleRes)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Passing true for attachToRoot adds the inflated views to this layout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.base_library_views_edittext_with_drawable, this, true)

        // The !! makes a missing id in the layout fail here, at construction, instead of at a
        // later setter call.
        editText = findViewById(R.id.editText)!!
        textView = findViewById(R.id.textViewError)!!
        imageView = findViewById(R.id.imageView)!!

        // Attributes are applied only when an AttributeSet is given, and each setter writes
        // straight to a child view.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, R.styleable.BaseLibraryViewsEdittextWithDrawable, defStyleAttr, defStyleRes
            )

            setText(typedArray.getString(R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_text))
            setHint(typedArray.getString(R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_hint))
            // When these attributes are absent, the default 0 is still applied and replaces the
            // input type and IME options that the layout gave the field.
            setInputType(typedArray.getInt(R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_input_type, 0))
            setImeOptions(typedArray.getInt(R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_ime_options, 0))

            val textColor: ColorStateList? =
                typedArray.getColorStateList(R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_text_color)
            if (textColor != null)
                setTextColor(textColor)

            val hintColor: ColorStateList? =
                typedArray.getColorStateList(R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_hint_color)
            if (hintColor != null)
                setHintColor(hintColor)

            // A missing icon attribute yields 0, which setIcon turns into a hidden icon. The icon
            // tint falls back to a fixed color.
            setIcon(typedArray.getResourceId(R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_icon, 0))
            setIconColor(typedArray.getColor(
                R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_icon_color,
                    Color.parseColor("#CCCCCC")))

            setErrorTextAppearance(
                typedArray.getResourceId(
                    R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_error_text_appearance,
                    R.style.BaseLibraryViews_TextAppearance_EditText_Error
                )
            )

            // Both line colors go through their setters, so updateLineColor runs against the error
            // label's current visibility.
            val underlineColor =
                typedArray.getColorStateList(R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_line_color)
            setLineColor(underlineColor
                ?: AppCompatResources.getColorStateList(context, R.color.base_library_views_edittext_underline))

            val underlineErrorColor =
                typedArray.getColorStateList(R.styleable.BaseLibraryViewsEdittextWithDrawable_base_library_views_edittext_line_error_color)
            setLineErrorColor(underlineErrorColor
                ?: ColorStateList.valueOf(Color.parseColor("#E00721")))

            // Recycled only after every read above; the array must not be touched after this
            // point.
            typedArray.recycle()
        }
    }

    fun getText(): Editable {
        return editText.text
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    fun setInputType(value: Int) {
        editText.inputType = value
    }

    fun getInputType(): Int {
        return editText.inputType
    }

    fun setImeOptions(value: Int) {
        return editText.setImeOptions(value)
    }

    fun getImeOptions(): Int {
        return editText.imeOptions
    }

    /**
     * Resolves the string here and then uses the CharSequence overload, whereas setHint(resId)
     * hands the id to the field.
     */
    fun setText(@StringRes resId: Int) {
        setText(context.getString(resId))
    }

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    fun setHint(@StringRes resId: Int) {
        editText.setHint(resId)
    }

    fun setTextColor(colors: ColorStateList?) {
        editText.setTextColor(colors)
    }

    fun setHintColor(colors: ColorStateList?) {
        editText.setHintTextColor(colors)
    }

    fun setHintColor(@ColorInt color: Int) {
        editText.setHintTextColor(color)
    }

    /**
     * Wraps one color in a list that uses it for every state, so a disabled field gets the same
     * tint as an enabled one.
     */
    fun setLineColor(@ColorInt color: Int) {
        setLineColor(ColorStateList.valueOf(color))
    }

    fun setLineColor(color: ColorStateList?) {
        lineColor = color
        updateLineColor()
    }

    fun setLineErrorColor(color: ColorStateList?) {
        lineErrorColor = color
        updateLineColor()
    }

    // The underline takes the error color while the error text is shown
    private fun updateLineColor() {
        ViewCompat.setBackgroundTintList(editText,
            if (textView.visibility == View.GONE) lineColor else lineErrorColor)
    }

    /**
     * An id of 0 means no error: it routes to setError(null), which hides the label and restores
     * lineColor.
     */
    fun setError(@StringRes resId: Int) {
        if (resId == 0) {
            setError(null)
        } else {
            setError(context.getString(resId))
        }
    }

    /**
     * Only null hides the label; any other text shows it. Visibility is set before updateLineColor
     * reads it, so the tint matches the new state.
     */
    fun setError(text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text == null) View.GONE else View.VISIBLE
        updateLineColor()
    }

    /**
     * Applying an appearance after setErrorColor or setErrorSize can replace the color and size
     * that those calls set.
     */
    fun setErrorTextAppearance(@StyleRes resId: Int) {
        TextViewCompat.setTextAppearance(textView, resId)
    }

    fun setErrorColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setErrorSize(size: Float) {
        textView.textSize = size
    }

    /**
     * An id of 0 clears the drawable and collapses the icon with GONE. Any other id is loaded
     * through AppCompatResources and the icon is shown.
     */
    fun setIcon(@DrawableRes resId: Int) {
        if (resId == 0) {
            imageView.setImageDrawable(null)
            imageView.visibility = View.GONE
        } else {
            imageView.setImageDrawable(
                    AppCompatResources.getDrawable(context, resId))
            imageView.visibility = View.VISIBLE
        }
    }

    /**
     * Null removes the tint and leaves the drawable's own colors; a value is wrapped in a
     * single-color list.
     */
    fun setIconColor(@ColorInt color: Int?) {
        ImageViewCompat.setImageTintList(imageView,
            if (color != null) ColorStateList.valueOf(color) else null)
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        editText.removeTextChangedListener(textWatcher)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(listener)
    }

    /**
     * Each direct child follows the enabled state. The icon is also dimmed to 75% opacity when
     * disabled and returns to full opacity when enabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        for (i in 0 until childCount) {
            getChildAt(i)?.isEnabled = enabled
        }
        imageView.alpha = if (enabled) 1.0f else 0.75f
    }
}
