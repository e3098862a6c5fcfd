package ads.identifier.util;

abstract class ByteIterator2 implements ByteIterator3 {
    
    @Override
    public Object next() {
        return nextByte();
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
