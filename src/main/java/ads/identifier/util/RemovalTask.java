package ads.identifier.util;

final class RemovalTask extends ReferrerConnection.Task {
    
    private final ReferrerConnection owner;
    private final ReferrerConnection.Listener listener;
    
    RemovalTask(ReferrerConnection connection, ReferrerConnection.Listener listener) {
        connection.super();
        owner = connection;
        this.listener = listener;
    }
    
    @Override
    protected final void notifyCancelled() {
        listener.setOwner(null);
    }
    
    @Override
    final void runTask() {
        this.owner.listeners.removeListener(this.listener);
    }
}
