/*
 * Holds one photo's file details, EXIF rotation and crop parameters, and is Serializable so it can
 * travel in an Intent. Width and height are read lazily from the file header by getWidth,
 * getHeight or loadRotation, and getDisplayWidth and getDisplayHeight swap them for 90 and 270
 * degree rotations. computeCropRect sets a centred crop of a requested aspect ratio in those
 * display coordinates. cropBitmap later decodes a downsampled, rotated copy of the file, maps the
 * crop rectangle onto it and returns the cut region at most 300 pixels on its long side.
 */
package fenralix.app.photoprint.id;

import app.book.ImageFile2;

import util.AppUtils;

import util.FileUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.Serializable;

public final class PhotoInfo implements Serializable {

    /**
     * Fixed so stored instances still deserialize while the fields stay compatible.
     */
    private static final long serialVersionUID = -8053511844564316650L;

    /** 수정 여부*/
    public boolean modified = false;

    /** 파일 이름*/
    public String name = "";

    /** 선택 여부*/
    public boolean selected = false;

    public long size = 0L;

    /** 갤러리 사진 번호 (picks hand it on as IdPhoto, IdPhotoItem and IdPhotoRecord) */
    public Long id = 0L;

    /** 파일 경로*/
    public String path = "";

    /** 회전 각도*/
    public int rotation = 0;

    /** 이미지 너비*/
    public int width = 0;

    /** 이미지 높이*/
    public int height = 0;

    // ------------------
    // CROP PARAMETER
    // ------------------
    public float scale;
    public float offsetX;
    public float offsetY;
    public float zoom;
    /**
     * The crop rectangle is in display coordinates of the full-size rotated image; computeCropRect
     * or the edit screen's confirm sets it and cropBitmap reads it.
     */
    public float cropLeft;
    public float cropRight;
    public float cropTop;
    public float cropBottom;
    /**
     * Nine Matrix values; final, so the copy constructor clones the array rather than sharing it.
     */
    public final float[] matrixValues;
    
    public boolean edited;

    /**
     * 생성자
     */
    public PhotoInfo() {
        matrixValues = new float[9];
    }

    /**
     * 생성
     * @param srcInfo 원본
     */
    public PhotoInfo(PhotoInfo srcInfo) {
        // Copies every field except modified, selected and id, which keep their defaults of false,
        // false and 0.
        this.size = srcInfo.size;
        this.path = srcInfo.path;
        this.rotation = srcInfo.rotation;
        this.name = srcInfo.name;
        this.width = srcInfo.width;
        this.height = srcInfo.height;
        this.edited = srcInfo.edited;
        this.scale = srcInfo.scale;
        this.offsetX = srcInfo.offsetX;
        this.offsetY = srcInfo.offsetY;
        this.zoom = srcInfo.zoom;
        this.cropLeft = srcInfo.cropLeft;
        this.cropRight = srcInfo.cropRight;
        this.cropTop = srcInfo.cropTop;
        this.cropBottom = srcInfo.cropBottom;
        this.matrixValues = srcInfo.matrixValues.clone();
    }

    /**
     * 아이템 정보 구하기
     * @return 아이템 정보
     */
    public final ImageFile2 toImageFile() {
        // Fields go onto ImageFile2 in the pairing shown; the matrix array is assigned, not
        // cloned, so later changes to matrixValues show through.
        ImageFile2 imgFile = new ImageFile2();

        imgFile.lastModified = this.size;
        imgFile.filePath = this.path;
        imgFile.type = this.rotation;
        imgFile.label = this.name;
        imgFile.width = this.width;
        imgFile.height = this.height;
        imgFile.selected = this.edited;

        imgFile.scaleX = this.scale;
        imgFile.scaleY = this.offsetX;
        imgFile.offsetX = this.offsetY;
        imgFile.offsetY = this.zoom;
        imgFile.rotation = this.cropLeft;
        imgFile.alpha = this.cropRight;
        imgFile.depth = this.cropTop;
        imgFile.weight = this.cropBottom;
        imgFile.matrix = matrixValues;

        return imgFile;
    }

    /**
     * 확장자 구하기
     * @return 확장자
     */
    public final String getExtension() {
        int dotIndex = path.lastIndexOf('.');
        // A dot at index 0 or no dot gives "", e.g. "/a/b.JPG" gives "JPG" with its case kept.
        if (dotIndex > 0) {
            return path.substring(dotIndex + 1);
        }

        return "";
    }

    /**
     * 높이 구하기
     * @return 높이
     */
    public final int getHeight() {
        // Decodes only the header and fills both width and height, so the file is read at most
        // once while the sizes stay non-zero; errors are swallowed and leave the current value.
        if (height == 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                width = options.outWidth;
                height = options.outHeight;
            } catch (Exception e) {
            }
        }

        return height;
    }

    /**
     * 잘려진 비트맵 구하기
     * @return 잘려진 비트맵
     */
    public final Bitmap cropBitmap() {

        // Crop values are truncated to whole pixels, still in full-size display coordinates.
        int left = (int) cropLeft;
        int top = (int) cropTop;
        int cropWidth = (int) (cropRight - cropLeft);
        int cropHeight = (int) (cropBottom - cropTop);

        Bitmap bitmap = null;
        // Holds the AppUtils class lock so this decode never runs at the same time as other code
        // locking the same object.
        synchronized (AppUtils.class) {
            try {
                if (new File(path).exists()) {

                    // 회전을 반영한 원본 높이
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    // The full-size height after rotation, used below as the divisor that maps the
                    // crop onto the smaller decoded bitmap.
                    int baseHeight = options.outWidth;
                    if (rotation != 90 && rotation != 270) {
                        baseHeight = options.outHeight;
                    }

                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, decodeOptions);
                    int outHeight = decodeOptions.outHeight;
                    int outWidth = decodeOptions.outWidth;

                    // 큰 이미지는 긴 변이 512 픽셀 근처가 되도록 샘플링
                    if (outHeight * outWidth >= 262144) {
                        // inSampleSize is 2 to the power of round(log2(longSide / 512)) for images
                        // of at least 512×512 pixels in area, e.g. 4000×3000 gives log2(7.8) ≈
                        // 2.97, rounds to 3, sample 8 and decodes about 500×375.
                        decodeOptions.inSampleSize = (int) Math.pow(2.0,
                                (int) Math.round(Math.log((double) 512 / Math.max(outHeight, outWidth))
                                / Math.log(0.5)));
                    }
                    decodeOptions.inJustDecodeBounds = false;
                    decodeOptions.inPurgeable = true;
                    decodeOptions.inDither = true;

                    Bitmap decoded = BitmapFactory.decodeFile(path, decodeOptions);
                    if (decoded != null) {
                        Bitmap rotated = AppUtils.rotateBitmap(rotation, decoded);
                        // E.g. baseHeight 3000 with a rotated height of 375 gives 0.125, so
                        // cropLeft 800 becomes x 100.
                        float ratio = (float) rotated.getHeight() / baseHeight;
                        int x = (int) (left * ratio);
                        int y = (int) (top * ratio);
                        int w = (int) (cropWidth * ratio);
                        int h = (int) (cropHeight * ratio);
                        // Negative origins clamp to 0 and sizes shrink to fit the bitmap; an
                        // origin past the edge leaves a non-positive size, createBitmap throws,
                        // and the catch below leaves the result null.
                        if (x < 0) {
                            x = 0;
                        }
                        if (y < 0) {
                            y = 0;
                        }
                        Bitmap cropped = Bitmap.createBitmap(rotated, x, y,
                                x + w > rotated.getWidth() ? rotated.getWidth() - x : w,
                                y + h > rotated.getHeight() ? rotated.getHeight() - y : h);
                        // createBitmap can return the source itself when the region covers all of
                        // it, so the source is recycled only when a new bitmap came back.
                        if (rotated != cropped) {
                            rotated.recycle();
                        }
                        bitmap = cropped;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        if (bitmap != null) {

            // 잘려진 이미지가 너무 크지 않도록 300 픽셀로 리사이징
            int imageSize = 300;
            // Only bitmaps whose longer side exceeds 300 are resized.
            return (Math.max(bitmap.getWidth(), bitmap.getHeight()) > imageSize) ? AppUtils.resizeToMax(imageSize, bitmap) : bitmap;
        }

        return null;
    }

    /**
     * 표시 높이 구하기
     * @return 표시 높이
     */
    public final int getDisplayHeight() {
        // Goes through getWidth and getHeight, so calling it may read the file header.
        return (getRotation() == 90 || getRotation() == 270) ? getWidth() : getHeight();
    }

    /**
     * 표시 너비 구하기
     * @return 표시 너비
     */
    public final int getDisplayWidth() {
        return (getRotation() == 90 || getRotation() == 270) ? getHeight() : getWidth();
    }

    /**
     * 회전 구하기
     * @return 회전
     */
    public final int getRotation() {
        return rotation;
    }

    /**
     * 너비 구하기
     * @return 너비
     */
    public final int getWidth() {
        if (width == 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                width = options.outWidth;
                height = options.outHeight;
            } catch (Exception e) {
            }
        }
        return width;
    }

    /**
     * 유효성 체크
     * @return 유효성
     */
    public final boolean isValidFile() {
        return FileUtil.isValid(new File(path));
    }

    /**
     * 크롭 영역 계산
     * @param reqWidth 너비
     * @param reqHeight 높이
     */
    public final void computeCropRect(float reqWidth, float reqHeight) {

        // Compares aspect ratios: a taller request keeps full height and centres horizontally,
        // otherwise full width is kept and the crop centred vertically. E.g. display 4000×3000
        // (0.75) with a 35×45 request (1.29) gives height 3000, width 2333, left 834, top 0.
        int left = 0;
        int top = 0;
        int width = 0;
        int height = 0;

        int ox = getDisplayWidth() / 2;
        int oy = getDisplayHeight() / 2;

        float reqRatio = reqHeight / reqWidth;
        float imgRatio = (float)getDisplayHeight() / (float)getDisplayWidth();
        if (reqRatio > imgRatio) {
            height = getDisplayHeight();
            width = (int) (reqWidth / reqHeight * height);
            left = ox - (width / 2);
        }
        else {
            width = getDisplayWidth();
            height = (int) (width * reqRatio);
            top = oy - (height / 2);
        }

        cropLeft = left;
        cropRight = cropLeft + width;
        cropTop = top;
        cropBottom = cropTop + height;
    }

    /**
     * 회전각 로딩
     */
    public final void loadRotation() {

        // Unlike getWidth and getHeight, this re-reads the sizes even when they are already set.
        rotation = AppUtils.getRotation(path);

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);

            width = options.outWidth;
            height = options.outHeight;
        } catch (Exception e) {}
    }
}
