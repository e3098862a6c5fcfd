/*
 * Base click listener that lets one click through and then ignores clicks until the view's message
 * queue runs the posted reset. Subclasses put their work in onDebouncedClick, because onClick is
 * final.
 */
package app.media2;

import android.view.View;

abstract public class DebouncedClickListener implements View.OnClickListener
{
    static boolean enabled = true;
    private static final Runnable resetEnabledRunnable = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };
    @Override
    public final void onClick(View view) {
        // enabled is static, so all instances share one gate. Further clicks are dropped until the
        // posted reset runs on the UI thread.
        if (enabled) {
            enabled = false;
            // The reset is posted before onDebouncedClick runs, so the gate reopens on a later
            // queue turn even if the callback throws.
            view.post(resetEnabledRunnable);
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);
}
