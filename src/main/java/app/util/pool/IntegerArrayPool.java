/*
 * Supplies the int array details for an ArrayPool: four bytes per element, a pool name, the array
 * length and newly made arrays.
 */
package app.util.pool;

public final class IntegerArrayPool implements ArrayPool<int[]> {

  @Override
  public int getElementSize() {
    return 4;
  }

  @Override public String getPoolName() {
    return "IntegerArrayPool";
  }

  @Override public int getArrayLength(int[] array) {
    return array.length;
  }

  @Override
  public int[] newArray(int length) {
    return new int[length];
  }
}
