package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * Collects files named by BUDAFile elements, resolved against the binding unit root.
 */
public class AssetListParser extends StatusElementHandler{

	private String assetType;
	private String basePath = BdEnvironment.getBindingUnitRoot();
	private ArrayList files;
	private boolean inProgressive;
	
	public AssetListParser( ) {
		files = new ArrayList();
	}
	
	public void setElementName(final String name) {
		assetType = name;
		if (assetType.equalsIgnoreCase ("ProgressiveAsset")) {
			inProgressive = true;
		}
		else if (assetType.equalsIgnoreCase ("Asset")) {
			inProgressive = false;
		}
	}

	public void setStatusCodeText(final String ignore) {
		// not interested in text so ignore this completely
	}

	public void setAttribute(final String name,final  String value) {
		// inProgressive stays set from a ProgressiveAsset element until an Asset element, and
		// files named in between are skipped. setElementName must run first, or assetType is null.
		if (assetType.equals("BUDAFile") && name.equals ("name") && !inProgressive) {
			files.add( new File(basePath,value));
		}
	}

	public int getStatusId() {
		return 0;  // not interested really in the status code
	}

	public String getStatusCode() {
		return ""; // not interested really in the status code
	}

	public String getStatusType() {
		return ""; // not interested in the status type 
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList getFiles( ) {
		return files;
	}
}
