/*
 * Builds new arrays from old ones: it inserts or appends menu items and property ops, concatenates
 * string arrays, and fills arrays of length UniversalMenuXlet.getFeatureCount() with one value.
 * Each method allocates a fresh result and copies into it with System.arraycopy, so the argument
 * arrays are left as they were. The fill methods put the same reference in every slot rather than
 * copies of it.
 */
package unnamed;

import framework.display.ImageSequenceGlyph;

public class ArrayUtils
{
	/**
	 * Wraps the single value in a one-element array and defers to the array overload, so the same
	 * index rule applies.
	 */
	public static MenuItem[] insertAt( MenuItem[] arr, Selectable val, int at ) throws ArrayIndexOutOfBoundsException
	{
		return insertAt( arr, new Selectable[]{ val }, at );
	}
	
	public static MenuItem[] insertAt( MenuItem[] arr, Selectable[] vals, int at ) throws ArrayIndexOutOfBoundsException
	{
		// Only 0 through arr.length - 1 is accepted, so inserting after the last element throws;
		// append covers that case. An empty arr always throws.
		if( at < 0 || at >= arr.length )
			throw new ArrayIndexOutOfBoundsException( at );
		
		// The result is a Selectable array, so each element copied from arr must itself be a
		// Selectable or arraycopy throws ArrayStoreException.
		Selectable[] result = new Selectable[ arr.length + vals.length ];
		
		// Three copies: the head before at, then vals, then the tail from at onward shifted right
		// by vals.length. For arr of length 3, at 1 and two vals, the result of length 5 is
		// arr[0], vals[0], vals[1], arr[1], arr[2].
		System.arraycopy( arr, 0, result, 0, at );
		System.arraycopy( vals, 0, result, at, vals.length );
		System.arraycopy( arr, at, result, at  + vals.length, arr.length - at );
		
		return result;
	}
	
	public static PropertyOp[] insertAt( PropertyOp[] arr, PropertyOp val, int at ) throws ArrayIndexOutOfBoundsException
	{
		return insertAt( arr, new PropertyOp[]{ val }, at );
	}
	
	public static PropertyOp[] insertAt( PropertyOp[] arr, PropertyOp[] vals, int at ) throws ArrayIndexOutOfBoundsException
	{
		// Same index rule and three-part copy as the MenuItem overload, but source and result
		// share the PropertyOp element type.
		if( at < 0 || at >= arr.length )
			throw new ArrayIndexOutOfBoundsException( at );
		
		PropertyOp[] result = new PropertyOp[ arr.length + vals.length ];
		
		System.arraycopy( arr, 0, result, 0, at );
		System.arraycopy( vals, 0, result, at, vals.length );
		System.arraycopy( arr, at, result, at  + vals.length, arr.length - at );
		
		return result;
	}
	
	public static String[] concat( String[] a, String[] b )
	{
		String[] c = new String[ a.length + b.length ];
		
		System.arraycopy( a, 0, c, 0, a.length );
		System.arraycopy( b, 0, c, a.length, b.length );
		
		return c;
	}
	
	public static MenuItem[] append( MenuItem[] arr, MenuItem val )
	{
		return append( arr, new MenuItem[]{ val });
	}
	
	public static MenuItem[] append( MenuItem[] arr, MenuItem[] vals )
	{
		// Copies arr, then vals right after it; unlike insertAt there is no index check, and an
		// empty arr is allowed.
		MenuItem[] result = new MenuItem[ arr.length + vals.length ];
		System.arraycopy( arr, 0, result, 0, arr.length );
		System.arraycopy( vals, 0, result, arr.length, vals.length );
		
		return result;
	}
	
	public static PropertyOp[] append( PropertyOp[] arr, PropertyOp val )
	{
		return append( arr, new PropertyOp[]{ val });
	}
	
	public static PropertyOp[] append( PropertyOp[] arr, PropertyOp[] vals )
	{
		PropertyOp[] result = new PropertyOp[ arr.length + vals.length ];
		System.arraycopy( arr, 0, result, 0, arr.length );
		System.arraycopy( vals, 0, result, arr.length, vals.length );
		
		return result;
	}
	
	public static int[] filledIntArray( int v )
	{
		int[] a = new int[ UniversalMenuXlet.getFeatureCount() ];
		
		for( int i=0; i < a.length; i++ )
			a[i] = v;
		
		return a;
	}
	
	public static ImageSequenceGlyph[] filledGlyphArray( ImageSequenceGlyph v )
	{
		ImageSequenceGlyph[] a = new ImageSequenceGlyph[ UniversalMenuXlet.getFeatureCount() ];
		
		for( int i=0; i < a.length; i++ )
			a[i] = v;
		
		return a;
	}
	
	public static UnderlineGlyph[] filledUnderlineGlyphArray( UnderlineGlyph v )
	{
		UnderlineGlyph[] a = new UnderlineGlyph[ UniversalMenuXlet.getFeatureCount() ];
		
		for( int i=0; i < a.length; i++ )
			a[i] = v;
		
		return a;
	}
	
	public static MenuView[] filledMenuViewArray( MenuView v )
	{
		MenuView[] a = new MenuView[ UniversalMenuXlet.getFeatureCount() ];
		
		for( int i=0; i < a.length; i++ )
			a[i] = v;
		
		return a;
	}
	
	public static MenuView[][] filledMenuViewMatrix( MenuView[] v )
	{
		// Every row is the same array v, so writing a[0][k] changes the value seen through every
		// row.
		MenuView[][] a = new MenuView[ UniversalMenuXlet.getFeatureCount() ][];
		
		for( int i=0; i < a.length; i++ )
			a[i] = v;
		
		return a;
	}
	
	public static BaseMenu[] filledBaseMenuArray( BaseMenu v )
	{
		BaseMenu[] a = new BaseMenu[ UniversalMenuXlet.getFeatureCount() ];
		
		for( int i=0; i < a.length; i++ )
			a[i] = v;
		
		return a;
	}
	
	public static UniversalMenu[][] filledUniversalMenuMatrix( UniversalMenu u, UniversalMenu v )
	{
		// Unlike filledMenuViewMatrix, each row here is its own two-element array, holding u at
		// index 0 and v at index 1.
		UniversalMenu[][] a = new UniversalMenu[ UniversalMenuXlet.getFeatureCount() ][ 2 ];
		
		for( int i=0; i < a.length; i++ )
		{
			a[i][0] = u;
			a[i][1] = v;
		}
		
		return a;
	}
}
