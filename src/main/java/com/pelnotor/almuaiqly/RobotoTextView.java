package com.pelnotor.almuaiqly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Every instance uses the same DroidKufi Bold face, whatever robotoTypeface value is given.
 */
public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context) {
        super(context);
        // Skipped in the layout editor, so the font asset is never loaded there.
        if (isInEditMode()) {
            return;
        }
        applyAttributes(null);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        applyAttributes(attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        applyAttributes(attrs);
    }

    private Typeface resolveTypeface(int robotoTypeface) {
        return loadTypeface(getContext(), robotoTypeface);
    }

    /**
     * Returns the DroidKufi Bold typeface from the assets folder, loading it once and caching it.
     * The typeface value is not used.
     *
     * @return typeface
     */
    public static Typeface loadTypeface(Context context, int robotoTypeface) {
        // Check, if this typeface was already loaded
        if (TypefaceHolder.cachedTypeface == null){
            TypefaceHolder.cachedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DROIDKUFI-BOLD.TTF");
        }
        return TypefaceHolder.cachedTypeface;
    }

    public static class TypefaceHolder {
        private static Typeface cachedTypeface;
    }

    private void applyAttributes(AttributeSet attrs) {
        // Default used when there are no attributes or robotoTypeface is unset.
        int typefaceValue = 13;
        if (attrs != null) {
            // Read the typeface value from the custom attributes
            TypedArray attributesArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.RobotoTextView);
            typefaceValue = attributesArray.getInt(R.styleable.RobotoTextView_robotoTypeface, 13);
            // The TypedArray must be recycled after reading.
            attributesArray.recycle();
        }
        setTypeface(resolveTypeface(typefaceValue));
    }

    public void setRobotoTypeface(int robotoTypeface) {
        setTypeface(resolveTypeface(robotoTypeface));
    }

}
