/*
 * Truncates its own text to a line limit, cutting at a word boundary and ending with "...",
 * instead of relying on TextView's built-in ellipsizing. A text change from outside records the
 * full text and marks a refresh as pending, and setMaxLines does the same for the limit. The next
 * onDraw then runs applyEllipsis, which measures candidates with a StaticLayout built from the
 * same paint, width and line spacing, writes the result back as the displayed text and tells
 * listeners when the truncated state flips. The isSettingText guard keeps that internal setText
 * from replacing the stored full text with the shortened one.
 */
package com.galvolix.savefiledialog;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {


    /**
     * Called in the order added, and only when the truncated state changes.
     */
    private final List<EllipsizeListener> listeners = new ArrayList<>();
    private boolean ellipsized;
    /**
     * -1 means no limit, and nothing is cut until setMaxLines supplies one.
     */
    private int maxLinesLimit = -1;
    /**
     * Every truncation starts from this text, never from the shorter text on screen.
     */
    private String fullText;
    /**
     * True only while applyEllipsis calls setText, so onTextChanged leaves fullText alone.
     */
    private boolean isSettingText;
    /**
     * Set by text or limit changes and cleared in applyEllipsis, so the layout work runs at most
     * once per change.
     */
    private boolean pendingRefresh;
    /**
     * Mirrored from setLineSpacing so the measured line count matches what is drawn.
     */
    private float lineSpacingMultiplier = 1;
    private float lineSpacingExtra = 0.0f;

    /**
     * The text view constructors which are implemented to get some super call implementations.
     */
    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Measures at the content width, which is the view width minus horizontal padding.
     */
    private Layout buildLayout(String text) {

        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft()
                - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineSpacingExtra, false);
    }

    private void applyEllipsis() {

        int maxLines = getMaxLines();
        boolean ellipsized = false;
        String text = fullText;
        if (maxLines != -1) {

            Layout layout = buildLayout(text);
            int linesCount = layout.getLineCount();
            if (linesCount > maxLines) {

                // Keeps text up to the end of the last allowed line, e.g. with maxLines 2 it cuts
                // at getLineEnd(1), then trims trailing whitespace.
                text = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                // Each pass drops the last word until text plus "..." fits; with no space left the
                // loop stops and the suffix is added anyway.
                while (buildLayout(text + "...").getLineCount() > maxLines) {

                    int lastSpace = text.lastIndexOf(' ');
                    if (lastSpace != -1) {
                        text = text.substring(0, lastSpace);
                    } else {
                        break;
                    }
                }

                text = text + "...";
                ellipsized = true;
            }
        }
        // Skips setText when nothing changed, so no extra text-change cycle starts.
        if (!text.equals(getText())) {

            this.isSettingText = true;
            try {
                setText(text);
            } finally {
                this.isSettingText = false;
            }
        }

        this.pendingRefresh = false;
        if (ellipsized != this.ellipsized) {

            this.ellipsized = ellipsized;
            for (EllipsizeListener listener : listeners) {
                listener.onEllipsizeChanged(ellipsized);
            }

        }
    }

    /**
     * Reports the stored limit rather than TextView's own value.
     */
    @Override
    public int getMaxLines() {
        return maxLinesLimit;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The built-in ellipsizing is switched off through super because this class's own
        // setEllipsize ignores calls.
        if (this.pendingRefresh) {

            super.setEllipsize(null);
            applyEllipsis();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!this.isSettingText) {
            this.fullText = text.toString();
            this.pendingRefresh = true;
        }
    }

    /**
     * Ignored, so callers cannot turn the platform's ellipsizing back on over applyEllipsis.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsize) {

    }

    @Override
    public void setLineSpacing(float add, float multiplier) {

        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = multiplier;
        super.setLineSpacing(add, multiplier);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLinesLimit = maxLines;
        this.pendingRefresh = true;
    }


    public void addEllipsizeListener(EllipsizeListener listener) {
        listeners.add(listener);
    }

    public void removeEllipsizeListener(EllipsizeListener listener) {
        listeners.remove(listener);
    }

    public interface EllipsizeListener {

        void onEllipsizeChanged(boolean ellipsized);
    }
}
