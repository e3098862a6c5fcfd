package ads.identifier.util;

import android.net.Uri;

/**
 * Phenotype URIs.
 */
public final class PhenotypeUris {
  /**
   * Returns the Phenotype content provider Uri for the given name.
   *
   * @param authorityName name appended, encoded, to the Phenotype content Uri
   */
  public static Uri getUri(String authorityName) {
    // An empty name gives the bare authority Uri. Otherwise the encoded name is appended, so "a b"
    // becomes a%20b.
    String encodedName = String.valueOf(Uri.encode(authorityName));
    return Uri.parse(encodedName.length() != 0
        ? "content://com.google.android.gms.phenotype/".concat(encodedName)
        : new String("content://com.google.android.gms.phenotype/"));
  }
}
