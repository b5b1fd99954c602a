/*
 * Keeps a growable list of Rect objects that are reused rather than reallocated. add overwrites
 * the coordinates of a preallocated Rect, clear only resets the count, and get returns the stored
 * object, so a held Rect changes when its slot is filled again.
 */
package unnamed;

class RectangleList {
	
	private int size = 0;
	
	private Rect[] rects;
	
	RectangleList() {
		Rect[] la = new Rect[20];
		Rect r;
		int i, count = la.length;
		for (i = 0; i < count; i++ ) {
			r = new Rect(0, 0, 0, 0);
			la[i] = r;
		}
		rects = la;
	}

	public void add(int x1, int y1, int x2, int y2) {
		ensureCapacity(size + 1);
		Rect r = rects[size];
		r.x1 = x1;
		r.y1 = y1;
		r.x2 = x2;
		r.y2 = y2;
		size++;
	}
	
	public void clear() {
		size = 0;
	}
	
	public Rect get(int index) {
		if(index < 0 || index >= getSize()) {
			throw new IndexOutOfBoundsException();
		}
		
		return rects[index];
	}
	
	public int getSize() {
		return size;
	}
	
	public boolean isEmpty() {
		return size == 0;
	}

	/**
	 * Grows whenever the length is not greater than the needed size, to that size plus five, with
	 * fresh Rects in the new slots; for example, adding the 20th rect needs 20, so a length of 20
	 * grows to 25.
	 */
	private void ensureCapacity(int newsize) {

		if (rects.length > newsize) {
			return;
		}

		Rect[] newlist = new Rect[newsize + 5];

		System.arraycopy(rects, 0, newlist, 0, rects.length);

		int i, newcapacity = newlist.length;
		for (i = rects.length; i < newcapacity; i++ ) {
			newlist[i] = new Rect(0, 0, 0, 0);
		}
		rects = newlist;
	}
}
