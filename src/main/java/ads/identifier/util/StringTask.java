package ads.identifier.util;

import android.os.RemoteException;

final class StringTask extends ReferrerConnection.Task {
    private final ReferrerConnection connection;
    private final String name;

    /**
     * connection.super() binds this task. execute forwards name and the task's time.
     */
    StringTask(ReferrerConnection connection, String name) {
        connection.super();
        this.connection = connection;
        this.name = name;
    }

    @Override
    final void execute() throws RemoteException {
        connection.service.endSession(name, this.timestamp);
    }
}
