/*
 * A face-check dialog that inflates its layout, exposes the container and image views through
 * public fields, and then asks layoutHandler to draw. The handler must be set before the dialog is
 * first shown, because onCreate sends its message only once. If the handler is null, only the bare
 * layout appears.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.book.PrintImage;
import fenralix.app.R;

/**
 * Shows a print whose face lies outside its printed area: the photo with the face areas and the
 * crop covers, drawn by layoutHandler (ActionListener kind 5) once the picture box is measured.
 */
public final class PhotoCellHolder extends Dialog {
    public final Context context;
    public final PrintImage printImage;
    public Handler layoutHandler;
    public View container;
    public ImageView imageView;

    public PhotoCellHolder(Context context, PrintImage printImage) {
        super(context);
        this.context = context;
        this.printImage = printImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_face_check);
        container = findViewById(R.id.container);
        imageView = findViewById(R.id.image);
        findViewById(R.id.close_button).setOnClickListener(view -> dismiss());
        if (layoutHandler != null) {
            // sendEmptyMessage only queues message 0, so the handler runs after onCreate returns,
            // when container and imageView are already assigned.
            layoutHandler.sendEmptyMessage(0);
        }
    }
}
