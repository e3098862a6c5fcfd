// Stand-in for the measurement SDK's queued Message type handed to ResultCallback; only passed around by this project.
package ads.identifier.util;

public final class EventMessage {
}
