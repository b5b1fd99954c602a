/*
 * Holds string values by key under a fixed name, with getters that parse a value as int or long.
 * getString gives null for a missing key. The numeric getters turn a missing or malformed value
 * into a DataException that names the key and the raw text.
 */
package unnamed;

import java.util.HashMap;

/**
 * 
 * Named map of string parameters.
 *
 */

public class ParameterSet {
	
	private String name;
	private HashMap values;
	
	public ParameterSet( String name ) {
		values = new HashMap();
		this.name = name;
	}

	public void put( String key, String value ) {
		values.put( key, value );
	}
	
	public String getName() {
		return name;
	}
	
	public int getInt( String key ) throws DataException { 
		int rc = 0;
		try {
			rc = Integer.parseInt(getString(key));
		} catch ( Exception e ) {
			throw new DataException( "Could not parse " + key + "=" + getString(key) + " as int" );
		}
		return rc;
	}
	
	public long getLong( String key ) throws DataException {
		long rc = 0;
		try {
			rc = Long.parseLong(getString(key));			
		} catch ( Exception e ) {
			throw new DataException( "Could not parse " + key + "=" + getString(key) + " as long" );
		}
		return rc;
	}
	
	public String getString( String key ) {
		return (String) values.get(key);
	}
}
