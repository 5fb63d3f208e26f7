/*
 * Supplies the byte array details for an ArrayPool: one byte per element, a pool name, the array
 * length and newly made arrays.
 */
package app.util.pool;

public final class ByteArrayPool implements ArrayPool<byte[]> {

  @Override
  public int getElementSize() {
    return 1;
  }

  @Override
  public String getPoolName() {
    return "ByteArrayPool";
  }


  @Override
  public int getArrayLength(byte[] array) {
    return array.length;
  }

  @Override
  public byte[] newArray(int length) {
    return new byte[length];
  }
}
