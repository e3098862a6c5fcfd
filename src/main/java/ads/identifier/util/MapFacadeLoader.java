package ads.identifier.util;

/**
 * Loads map facades.
 */
final class MapFacadeLoader {

  private static final MapFacade fullImpl = loadFull();
  private static final MapFacade liteImpl = new LiteMapFacade();

  private static MapFacade loadFull() {
    // Loaded reflectively; null when the class is not present.
    try {
      Class<?> clz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      return (MapFacade)clz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }

  static MapFacade getLite() {
    return liteImpl;
  }

  /**
   * May return null when the full implementation could not be loaded or instantiated.
   */
  static MapFacade getFull() {
    return fullImpl;
  }
}
