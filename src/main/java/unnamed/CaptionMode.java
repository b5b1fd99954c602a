/*
 * Caption-mode values that compare by name alone, so a new CaptionMode("Full") equals FULL and
 * hashes the same, even though the constructor is public.
 */
package unnamed;

public class CaptionMode {

	public static final CaptionMode FULL = new CaptionMode("Full");

	public static final CaptionMode NARRATIVE = new CaptionMode(
			"Narrative");

	public static final CaptionMode HYBRID = new CaptionMode("Hybrid");

	public static final CaptionMode SDH = new CaptionMode("Sdh");

	private final String name;

	public CaptionMode(String name) {
		this.name = name;
	}

	public int hashCode() {
		return name.hashCode();
	}

	public boolean equals(Object obj) {
		return obj instanceof CaptionMode && 
				((CaptionMode) obj).name.equals(name);
	}

	public String toString() {
		return name;
	}

}
