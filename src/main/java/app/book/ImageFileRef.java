/*
 * Refers to a stored image file and builds its local path from the image folder, the file name and
 * the revision.
 */
package app.book;

import java.io.Serializable;

import util.AppConstants;

public final class ImageFileRef implements Serializable {
	public String kind;
	public String fileName;
	public String folder;
	public String subFolder;
	public String revision;

	/**
	 * For example, fileName "cover" with revision "2" gives imageDir + "cover_2"; a null part
	 * appears in the path as "null".
	 */
	public final String buildPath() {
		return AppConstants.imageDir + this.fileName + "_" + this.revision;
	}
}
