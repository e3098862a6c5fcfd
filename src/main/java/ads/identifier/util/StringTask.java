package ads.identifier.util;

final class StringTask extends ReferrerConnection.Task {
    private final ReferrerConnection connection;
    private final String name;

    /**
     * connection.super() binds this task. execute forwards name and flags.
     */
    StringTask(ReferrerConnection connection, String name) {
        connection.super();
        this.connection = connection;
        this.name = name;
    }

    @Override
    final void execute() {
        connection.service.dispatchString(name, this.flags);
    }
}
