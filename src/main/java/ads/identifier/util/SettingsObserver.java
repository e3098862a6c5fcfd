package ads.identifier.util;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver {
    private final SettingsCache observer;

    // The handler argument is not used; changes are delivered without a handler.
    SettingsObserver(SettingsCache observer, Handler handler) {
        super(null);
        this.observer = observer;
    }

    @Override
    public final void onChange(boolean selfChange) {
        observer.refresh();
    }
}
