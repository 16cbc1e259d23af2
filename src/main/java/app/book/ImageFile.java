/*
 * Describes one image file: its path, pixel size, rotation, crop and transform values, with a copy
 * constructor and helpers that derive the extension and read the size from the file header without
 * decoding pixels.
 */
package app.book;

import android.graphics.BitmapFactory;

import java.io.Serializable;

// 이미지
public final class ImageFile implements Serializable {
	
	public boolean loaded;
	
	public long lastModified; // 수정시간
	public String path; // 파일의 전체 경로
	public int index;
	public int width; // 이미지 가로 픽셀 개수
	public int height; // 이미지 세로 픽셀 개수
	public int rotation;
	
	public float startX;
	public float startY;
	public float endX;
	public float endY;
	public float cropX;
	public float cropY;
	public float cropWidth;
	public float cropHeight;
	public final float[] matrix; // 변환 행렬 (9개의 float 값)
	
	public ImageFile() {
		loaded = false;
		lastModified = 0;
		path = "";
		index = 0;
		width = 0;
		height = 0;
		matrix = new float[9];
	}
	
	/**
	 * Copies every field, but matrix refers to the same array as the source, so changing one
	 * copy's matrix values changes the other's.
	 */
	public ImageFile(ImageFile file) {
		loaded = false;
		lastModified = file.lastModified;
		path = file.path;
		index = file.index;
		width = file.width;
		height = file.height;
		rotation = file.rotation;
		loaded = file.loaded;
		startX = file.startX;
		startY = file.startY;
		endX = file.endX;
		endY = file.endY;
		cropX = file.cropX;
		cropY = file.cropY;
		cropWidth = file.cropWidth;
		cropHeight = file.cropHeight;
		matrix = file.matrix;
	}
	
	/**
	 * Takes the text after the last dot; no dot, or a dot only at index 0, gives an empty string,
	 * so /a/b.jpg gives jpg and .png gives nothing.
	 */
	public final String getExtension() {
		int position = path.lastIndexOf('.');
		if (position > 0) {
			return path.substring(position + 1);
		} else {
			return "";
		}
	}
	
	// 비트맵을 읽지 않고 크기만 구함
	public final void readSize() {
		// Because only width > 0 counts as known, a failed or empty read leaves the size unknown
		// and a later call tries again.
		if (width > 0) { // 이미지 크기 알 필요 없음
			return;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			
			width = options.outWidth;
			height = options.outHeight;
			
			
		} catch (Exception e) {

		}
	}
}
