package ads.identifier.util;

/** Marks a list that supports fast random access. */
interface ResizableMarker {
}
