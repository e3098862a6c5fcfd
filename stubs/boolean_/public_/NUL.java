// Stand-in for an obfuscated ads-SDK internal: the SDK's renamed array map.
package boolean_.public_;

import java.util.HashMap;

public class NUL<K, V> extends HashMap<K, V> {
}
