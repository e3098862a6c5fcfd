/*
 * Checks in Robolectric that EllipsizingTextView, once laid out and drawn with a two-line limit,
 * cuts four newline-separated lines down to the first two plus an ellipsis, and that it tells its
 * listener once. The listener is added before the text and the limit are set, so any callback
 * raised during layout or drawing is recorded.
 */
package com.galvolix.savefiledialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EllipsizingTextViewTest {

    @Test
    public void cutsAtAWordAfterMaxLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EllipsizingTextView view = new EllipsizingTextView(activity);
        final List<Boolean> told = new ArrayList<>();
        view.addEllipsizeListener(told::add);
        String text = "one two\nthree four\nfive six\nseven eight";
        view.setText(text);
        view.setMaxLines(2);
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 400));
        // Idling the main looper runs the pending layout pass. The explicit draw after it makes
        // sure any work done at draw time has also run before the text is read back.
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)));

        String shown = view.getText().toString();
        assertEquals("one two\nthree four...", shown);
        assertEquals(2, view.getLayout().getLineCount());
        // A single true entry means the listener fired exactly once, and with true.
        assertEquals(Collections.singletonList(true), told);
    }
}
