/*
 * Picks photos for the aluminum frame's places and stages them for the editor. onCreate reads the
 * frame, sets up the shared photo grid with holder kind 23, and makes the folder title open the
 * folder list. finishSelection sizes the editor's items to the frame's places and maps each picked
 * photo to a copy in the aluminum folder. It then starts the copy task.
 */
package fenralix.app.aluminum;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.R;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import selection.ActivityHolder;
import util.AppConstants;

/**
 * Photo select screen (click handler type 23). The folder title lists the folders (DialogItemClickListener 10 moves
 * the grid to the one chosen); done copies the picked photos into the aluminum folder (AsyncLoadTask 20), one a
 * place, which then opens the editor.
 */
public class AluminumSelectImageActivity extends PhotoPrintHostActivity implements View.OnClickListener {
    /** The frame the photos are for ("AluminumFrame" extra), handed on to the editor. */
    public aluminum.AluminumFrameInfo aluminumFrame;
    /** Messages for the step to the editor; stopped when the copy is done (AsyncLoadTask mode 20). */
    public final android.os.Handler editHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame from the option screen; its places count sets the number of editor slots.
        aluminumFrame = (aluminum.AluminumFrameInfo) getIntent().getSerializableExtra("AluminumFrame");
        setUp(new ActivityHolder(this, 23));
        // Only the folder title uses this activity as its click listener, so onClick always means
        // the folder list.
        findViewById(R.id.folder_title).setOnClickListener(this);
        ((android.widget.TextView) findViewById(R.id.folder_title)).setText(R.string.select_folder);
    }

    /** The folder list: a tap moves the grid to that folder. */
    @Override
    public void onClick(View view) {
        // Asks with code 10, which the folder list uses to move the grid.
        askFolder(10);
    }

    /** The picked photos are copied into the aluminum folder, place by place; the editor then opens with them. */
    @Override
    public void finishSelection() {
        AsyncLoadTask copy = new AsyncLoadTask(this);
        // Cleared and then padded with one null per place, so set(startY) works and places without
        // a photo stay null.
        AluminumEditActivity.state.items.clear();
        for (int i = 0; i < aluminumFrame.places.size(); i++) {
            AluminumEditActivity.state.items.add(null);
        }
        // Each bookmark is a picked photo. Its startY is used as the place index and must be below
        // places.size(), or set throws.
        for (Object item : BookMarkList.bookmarks) {
            BookMark mark = (BookMark) item;
            String path = PhotoRepository.findPhoto(mark.bookId).path;
            // For place 2 and "/dcim/a.jpg", the target is storageDir + "aluminum_s1/photo2.jpg".
            String copyPath = AppConstants.storageDir + "aluminum_s1/photo" + mark.startY + path.substring(path.lastIndexOf('.'));
            ((ArrayList) copy.output).add("file:" + path);
            ((ArrayList) copy.input).add(copyPath);
            // The editor gets the copy's path, not the source, so it works on the copied files.
            AluminumEditActivity.state.items.set(mark.startY, copyPath);
        }
        // The copy runs as a task; the editor opens only after it ends.
        copy.execute();
    }
}
