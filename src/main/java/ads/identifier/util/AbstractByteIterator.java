package ads.identifier.util;

abstract class AbstractByteIterator implements ByteIterator {
    
    @Override
    public Byte next() {
        return nextByte();
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
