/*
 * Holds an icon's file name, position, size and folder, and builds a size-specific file path from
 * them.
 */
package app.book;

import java.io.Serializable;

import util.PathUtil;
import util.AppConstants;

// 아이콘 정보
public final class IconEntry implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String fileName = "";		// 파일이름
	public float width = 0;				// 넓이
	public float height = 0;			// 높이
	public float x = 0;					// x 좌표
	public float y = 0;					// y 좌표
	public String folder = "";

	// 크기에따른 파일이름 생성
	public final String buildFileName(int size)
	{
		// Sizes 0 to 4 pick their own prefix constant; any other size falls back to ICON_PREFIX_0,
		// so size 7 gives the same path as size 0.
		String str = (size == 0) ? AppConstants.ICON_PREFIX_0 : (size == 1) ? AppConstants.ICON_PREFIX_1 : (size == 2) ? AppConstants.ICON_PREFIX_2 : (size == 3) ? AppConstants.ICON_PREFIX_3 : (size == 4) ? AppConstants.ICON_PREFIX_4 : AppConstants.ICON_PREFIX_0;

		return PathUtil.join(str, folder, "_x_", fileName);
	}
}
