/*
 * Named group with a fixed id and description and a changeable name, holding ParameterSet items in
 * insertion order for indexed reading; getItem throws for an index outside 0 to getItemCount() -
 * 1.
 */
package unnamed;

import java.util.ArrayList;

public class GroupList {

	private String name;
	private String id;
	private String description;
	
	/**
	 * Raw list; getItem casts each element back to ParameterSet.
	 */
	private ArrayList items;

	public GroupList ( String id, String name, String description ) {
		this.id = id;
		this.name = name;
		this.description = description;

		items = new ArrayList();
	}
	
	public void setName ( String name ) {
		this.name = name;
	}
	
	public void addItem ( ParameterSet item ) {
		items.add( item );
	}
	
	public String getName ( ) {
		return name;
	}
	
	public String getId() {
		return id;
	}
	
	public String getDescription() {
		return description;
	}
	
	public int getItemCount ( ) {
		return items.size( );
	}
	
	public ParameterSet getItem(int index) {
		return (ParameterSet) items.get(index);
	}
	
}
