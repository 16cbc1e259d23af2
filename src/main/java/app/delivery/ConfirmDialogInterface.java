/*
 * Builds its message from the reasons at creation time and chooses between a use-or-cancel
 * question and a one-button notice. Callers fill the shared lists and size fields, then show the
 * dialog. A dismiss listener reads confirmed, cancelled and photo. The many flag fields are only
 * stored here: onCreate and onClick read nothing but errorTypes and the size fields.
 */
package app.delivery;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import fenralix.app.photoprint.PhotoInfo;

/**
 * Tells why a picked photo can't be used as it is. Callers add the photo's path and a reason
 * (PNG: unsupported format, HIGH: a side over 13000 px, SIZE: over 30 MB, LOW: below the slot's
 * size) and the sizes. A low-resolution photo may still be used: 사용 sets confirmed, 취소 sets
 * cancelled; any other reason only lets the user close the notice. Each list and value is set
 * under several names by the select screens; the lists are one list each.
 */
public class ConfirmDialogInterface extends ConfirmDialog {
    public final ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Every name here refers to the one photoPaths list, so adding through any of them adds to
     * all. The same holds for errorTypes below.
     */
    public final ArrayList<String> fileNames = photoPaths, filePaths = photoPaths, files = photoPaths,
            errorPaths = photoPaths, paths = photoPaths, fileKeys = photoPaths, rejectFiles = photoPaths;
    public final ArrayList<String> errorTypes = new ArrayList<>();
    public final ArrayList<String> reasons = errorTypes, warnings = errorTypes, errorReasons = errorTypes,
            infoKeys = errorTypes, rejectReasons = errorTypes, errors = errorTypes;
    public boolean hasError, hasErrors, hasWarning, rejected, invalid, showError, hasIssue, ready, autoDismiss;
    public int requiredWidth, minWidth, targetWidth, sizeWidth, reqWidth;
    public int requiredHeight, minHeight, targetHeight, sizeHeight, reqHeight;
    public int photoWidth, imageWidth, width, priWidth;
    public int photoHeight, imageHeight, height, priHeight;
    public boolean largePrint, keepMaximized, stickerMode, fromLibrary, fixedRatio, isFrameSlot, dontShowAgain,
            addBookMode, isPhotoItem, externalPhoto, overlay, cloudPhoto, groupSelection, isRemote, fromRootFolder,
            remote, singleMode, rotated, serverImage;
    public int style, displayMode, selectMode;
    public boolean finished, autoSelect, continueSelect;
    /** The photo being checked, handed back to the dismiss listener. */
    public PhotoInfo photo;

    public ConfirmDialogInterface(Context context) {
        super(context, "", "사용", "취소");
    }

    /** The first size a caller set, whichever name it used. */
    private static int firstSet(int... values) {
        // Zero counts as unset. For example, requiredWidth 0, minWidth 1800 and targetWidth 2400
        // give 1800. If every value is zero, the result is 0.
        for (int value : values) {
            if (value != 0) return value;
        }
        return 0;
    }

    private boolean lowOnly() {
        // True when every reason is LOW, and also when errorTypes is empty. In both cases the
        // dialog keeps both buttons and records the use-or-cancel answer.
        for (String reason : errorTypes) {
            if (!reason.equals("LOW")) return false;
        }
        return true;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        StringBuilder text = new StringBuilder();
        for (String reason : errorTypes) {
            if (reason.equals("PNG")) {
                text.append("지원하지 않는 파일 형식입니다.\n(jpg, png, heic 사진만 사용할 수 있습니다.)");
            } else if (reason.equals("HIGH")) {
                text.append("사진의 가로 또는 세로가 13000픽셀을 넘습니다.");
            } else if (reason.equals("SIZE")) {
                text.append("사진 용량이 30MB를 넘습니다.");
            } else {
                // Every reason other than PNG, HIGH and SIZE gets the low-resolution text. Its
                // sizes come from firstSet, over whichever names the caller filled.
                text.append(String.format("사진의 해상도가 낮아 인화 품질이 떨어질 수 있습니다.\n(권장 %dx%d, 사진 %dx%d)",
                        firstSet(requiredWidth, minWidth, targetWidth, sizeWidth, reqWidth),
                        firstSet(requiredHeight, minHeight, targetHeight, sizeHeight, reqHeight),
                        firstSet(photoWidth, imageWidth, width, priWidth),
                        firstSet(photoHeight, imageHeight, height, priHeight)));
            }
            // One line per reason, in the order they were added; a reason added twice is shown
            // twice.
            text.append('\n');
        }
        // trim drops the final newline, and with no reasons the message ends up empty.
        message = text.toString().trim();
        // Any non-LOW reason turns the dialog into a notice. The empty confirm label hides that
        // button, and the cancel button gets the OK label instead.
        if (!lowOnly()) {
            confirmText = "";
            cancelText = "확인";
        }
        // super.onCreate runs last because it copies message and labels into the views.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // lowOnly is checked again on each click. For a notice the dialog closes without setting
        // confirmed or cancelled, so both stay false.
        if (lowOnly()) {
            super.onClick(view);
        } else {
            dismiss();
        }
    }
}
