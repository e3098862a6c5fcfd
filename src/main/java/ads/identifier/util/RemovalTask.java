/*
 * Task that detaches one listener from a ReferrerConnection's listener map; if the task fails, it
 * clears that listener's owner instead.
 */
package ads.identifier.util;

final class RemovalTask extends ReferrerConnection.Task {
    
    private final ReferrerConnection owner;
    private final ReferrerConnection.Listener listener;
    
    RemovalTask(ReferrerConnection connection, ReferrerConnection.Listener listener) {
        // Task is an inner class of ReferrerConnection, so its constructor must be bound to an
        // enclosing connection.
        connection.super();
        owner = connection;
        this.listener = listener;
    }
    
    @Override
    protected final void onFailure() {
        listener.setOwner(null);
    }
    
    @Override
    final void execute() {
        // Removing through values() deletes only one mapping whose value equals the listener, even
        // if the listener is mapped under several keys.
        this.owner.listeners.values().remove(this.listener);
    }
}
