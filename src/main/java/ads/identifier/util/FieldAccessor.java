/*
 * Declares list-field operations addressed by a message and a field offset, with two
 * implementations created once at class load; each static getter returns the same shared instance
 * to every caller.
 */
package ads.identifier.util;

import java.util.List;

/**
 * Operations on list fields of a message at a given offset.
 */
abstract class FieldAccessor {

  private static final FieldAccessor SAFE_LIST_UPDATER =
      new SafeListFieldUpdater();

  static FieldAccessor getSafeListUpdater() {
    return SAFE_LIST_UPDATER;
  }

  private static final FieldAccessor LIST_UPDATER = new ListFieldUpdater();

  static FieldAccessor getListUpdater() {
    return LIST_UPDATER;
  }

  abstract void makeImmutable(Object message, long offset);
  abstract <L> List<L> getMutableList(Object message, long offset);

  abstract <L> void mergeList(Object message, Object mineValue, long offset);
}
