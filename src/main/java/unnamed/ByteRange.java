/*
 * Holds an offset, a count and a length as plain mutable values with getters and setters, and no
 * rule ties the three together.
 */
package unnamed;

public class ByteRange
{
	private long offset;
	/**
	 * Count is an int, while offset and length are longs.
	 */
	private int count;
	private long length;
	
	public long getOffset()
	{
		return offset;
	}
	public void setOffset(long offset)
	{
		this.offset = offset;
	}
	public int getCount()
	{
		return count;
	}
	public void setCount(int count)
	{
		this.count = count;
	}
	public long getLength()
	{
		return length;
	}
	public void setLength(long length)
	{
		this.length = length;
	}
}
