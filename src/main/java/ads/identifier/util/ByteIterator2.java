package ads.identifier.util;

abstract class ByteIterator2 implements ByteIterator3 {
    
    @Override
    public Byte next() {
        return nextByte();
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
