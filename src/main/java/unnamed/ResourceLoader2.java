/*
 * Loads a layout XML file into a SpriteAnimation. loadFromJar builds $VFS/BDMV/JAR/id/path and
 * defers to loadFromPath. loadFromPath resolves that path to a file, parses it into a new
 * LayoutXmlHandler, since the handler accumulates state per parse, and returns buildLayout.
 */
package unnamed;

import java.io.File;

public class ResourceLoader2 {

	public static SpriteAnimation loadFromJar(ViewHost context,
			String id, String path) throws Exception {
		StringBuffer buf = new StringBuffer();
		buf.append("$VFS/BDMV/JAR/");
		buf.append(id);
		buf.append("/");
		buf.append(path);
		return loadFromPath(context, buf.toString());
	}

	public static SpriteAnimation loadFromPath(ViewHost context,
			String vfsPath) throws Exception {
		LayoutXmlHandler manager = new LayoutXmlHandler(context);
		File xmlFile = new File(VfsPaths.resolvePath(vfsPath));
		ConfigLoader.loadFromFile(xmlFile, manager);
		return manager.buildLayout();
	}
}
