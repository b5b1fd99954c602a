/*
 * Holds two raw collections, a list and a map, both created empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class ChunkStore
{
	private ArrayList chunks = new ArrayList();

	private HashMap indexMap = new HashMap();

}
