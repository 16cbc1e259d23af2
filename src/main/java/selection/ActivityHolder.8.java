package selection;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import util.ImageUtil;

import fenralix.app.airophotobook.AiroSelectImageActivity;
import fenralix.app.aluminum.AluminumSelectImageActivity;
import fenralix.app.bigprint.BigPrintSelectImageActivity;
import fenralix.app.canvas.CanvasFrameSelectImageActivity;
import fenralix.app.diagonal.DiagonalSelectImageActivity;
import fenralix.app.dicabook.DicaBookSelectImageActivity;
import fenralix.app.gallery.GalleryActivity;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.ImageZoomViewerActivity;
import fenralix.app.gallery.ImageZoomViewerAiroActivity;
import fenralix.app.gallery.ImageZoomViewerDuplicationActivity;
import fenralix.app.general.LandOnePhotoSelectActivity;
import fenralix.app.general.PortOnePhotoSelectActivity;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.longsticker.LongStickerSelectImageActivity;
import fenralix.app.mask.MaskSelectImageActivity;
import fenralix.app.metalframe.MetalFrameSelectImageActivity;
import fenralix.app.newcalendar.CalendarSelectImageActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.newphotobook.IxriTraSelectImageActivity;
import fenralix.app.newphotoframe.PhotoFrameSelectImageActivity;
import fenralix.app.output.OutputSelectDuplicationImageActivity;
import fenralix.app.photopack.PhotoPackSelectImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.PhotoSelectMainActivity;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;
import fenralix.app.sticker.StickerSelectImageActivity;

/*
 * Click listener for the photo grid items. A long press on an image item
 * opens the image zoom viewer for the host screen's selection type.
 */
public final class ActivityHolder extends OnItemClickListener {
    // Selects which kind of screen listenerHost is.
    public final int hostType;
    /**
     * Must be an instance of the activity class that hostType picks below, since every case casts
     * it without a check. Most cases cast before the view-type check, so a mismatch throws
     * ClassCastException on any long press. Case 9 casts only for image items.
     */
    public final PhotoPrintHostActivity listenerHost;

    /**
     * A long press on an item of view type 2 starts a zoom viewer for result from the host
     * activity. Other view types get only the base handling. The viewer's answer comes back to the
     * host's onActivityResult under the request code passed at the end of each case.
     */
    @Override
    public final void onItemLongClick(
            BaseQuickAdapter adapter, View view, int position) {
        // Base handling runs first, so it still runs when a case below returns early on
        // skipLongClick.
        super.onItemLongClick(adapter, view, position);
        // Every case ends in return, so there is no fall-through. Any hostType outside 0 to 23,
        // negatives included, lands in default and is treated as a BigPrintSelectImageActivity.
        switch (hostType) {
        case 0: {
            DiagonalSelectImageActivity changed1Activity = (DiagonalSelectImageActivity) this.listenerHost;
            // View type 2 marks image items. Their data entry must be a GalleryItem, because it is
            // cast to one below.
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {
                // skipLongClick is a one-shot flag. It swallows exactly one long press and clears
                // itself, so the next long press opens the viewer. It is checked before the index
                // is read, so a swallowed press changes nothing else.
                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                // The viewer gets the item's own index, not the adapter position. The two need not
                // be equal.
                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;
                // With fromSns == 0 the index points into PhotoRepository.photos and must be in
                // range there. For any other fromSns value the repository is not read.
                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    // A width or height of 0 means the size has not been read yet. The size and
                    // orientation are read here, so the repository entry is filled in before the
                    // viewer starts. Once both are nonzero this read is skipped on later presses.
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                // This host sends SelectStatus and MinWidHet. Hosts 1, 2, 17, 18, 19, 20 and 22
                // send MIN_WIDTH and MIN_HEIGHT instead. The keys are literals repeated in every
                // case and must match the names the viewer reads.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                // Sel is the index read above, not the adapter position.
                intent.putExtra("Sel", selImageList);
                // Sent as an explicit false here. Hosts that leave ALLOW_EXCEPTION out get
                // whatever default the viewer applies when the extra is absent.
                intent.putExtra("ALLOW_EXCEPTION", false);

                // zoomRequestCode belongs to the host. Its onActivityResult must test for this
                // code to pick up the viewer's answer.
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 1: {
            LandOnePhotoSelectActivity changed1Activity = (LandOnePhotoSelectActivity) this.listenerHost;
            // This host has no skipLongClick check and never fills in the PhotoInfo size, so every
            // long press on an image item opens the viewer at once.
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {
                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 2: {
            PortOnePhotoSelectActivity changed1Activity = (PortOnePhotoSelectActivity) this.listenerHost;
            // As in case 1, there is no skipLongClick check and no size read.
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {
                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 3: {
            SinglePageSelectImageActivity changed1Activity = (SinglePageSelectImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                // This host opens the duplication viewer instead of ImageZoomViewerActivity, with
                // the same extras as case 0.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("ALLOW_EXCEPTION", false);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 4: {
            MaskSelectImageActivity changed1Activity = (MaskSelectImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("ALLOW_EXCEPTION", false);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 5: {
            CanvasFrameSelectImageActivity changed1Activity = (CanvasFrameSelectImageActivity) this.listenerHost;

            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                // Unlike case 0, ALLOW_EXCEPTION is not sent here. The same holds for hosts 6, 7,
                // 8, 12, 13, 14, 21 and the default.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 6: {
            DicaBookSelectImageActivity changed1Activity = (DicaBookSelectImageActivity) this.listenerHost;

            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 7: {
            // Fully qualified because three activities share the simple name
            // DicaBookSelectImageActivity. The imported one is host 6.
            fenralix.app.dicabook.probook.DicaBookSelectImageActivity changed1Activity = (fenralix.app.dicabook.probook.DicaBookSelectImageActivity) this.listenerHost;

            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 8: {
            // Fully qualified for the same reason. This is the simplebook variant.
            fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity changed1Activity = (fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity) this.listenerHost;

            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 9: {
            // Here the view type comes from the adapter passed in. The cast to GalleryActivity
            // happens only for image items.
            if (adapter.getItemViewType(position) == 2) {
                GalleryActivity changed1Activity = (GalleryActivity) this.listenerHost;

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }


                // duplicationMode picks the viewer. The duplication viewer gets SelectStatus and
                // MinWidHet. The Airo viewer gets its minimum sizes from getMinWidth and
                // getMinHeight, plus the host's allowException.
                if( changed1Activity.duplicationMode) {

                    Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                    intent.putExtra("FromSNS", changed1Activity.fromSns);
                    intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                    intent.putExtra("ImageList", changed1Activity.imageList);
                    intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                    intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                    intent.putExtra("Sel", selImageList);
                    changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
                }else{

                    Intent intent = new Intent(changed1Activity, ImageZoomViewerAiroActivity.class);
                    intent.putExtra("FromSNS", changed1Activity.fromSns);
                    intent.putExtra("ImageList", changed1Activity.imageList);
                    intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                    intent.putExtra("Sel", selImageList);
                    intent.putExtra("MIN_WIDTH", changed1Activity.getMinWidth());
                    intent.putExtra("MIN_HEIGHT", changed1Activity.getMinHeight());
                    intent.putExtra("ALLOW_EXCEPTION", changed1Activity.allowException);

                    changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
                }
            }
            return;
        }
        case 10: {
            LongStickerSelectImageActivity changed1Activity =
                    (LongStickerSelectImageActivity) listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                // The steps match the other hosts; only the variable name differs.
                int selectedImageNum = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;
                if (changed1Activity.fromSns == 0) {
                    PhotoInfo photoInfo =
                            (PhotoInfo) PhotoRepository.photos.elementAt(selectedImageNum);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                        photoInfo.readSize();
                        photoInfo.orientation =
                                ImageUtil.getOrientation(photoInfo.path);
                    }
                }
                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selectedImageNum);
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 11: {

            MetalFrameSelectImageActivity changed1Activity = (MetalFrameSelectImageActivity) this.listenerHost;

            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("ALLOW_EXCEPTION", false);
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 12: {
            CalendarSelectImageActivity changed1Activity = (CalendarSelectImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 13: {
            CalendarS8_SelectImageActivity changed1Activity = (CalendarS8_SelectImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 14: {
            IxriTraSelectImageActivity changed1Activity = (IxriTraSelectImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 15: {
            PhotoFrameSelectImageActivity changed1Activity = (PhotoFrameSelectImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);
                // ALLOW_EXCEPTION is true only for product code 31. Every other code sends false.
                if(changed1Activity.product.code == 31) {
                    intent.putExtra("ALLOW_EXCEPTION", true);
                }else{
                    intent.putExtra("ALLOW_EXCEPTION", false);
                }
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 16: {
            OutputSelectDuplicationImageActivity changed1Activity = (OutputSelectDuplicationImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                // ALLOW_EXCEPTION is true only when ImageUtil.getProductType maps the product code
                // to exactly "postcard" or "poster". String.equals is case-sensitive, so any other
                // spelling sends false.
                if( ImageUtil.getProductType(changed1Activity.product.code).equals("postcard") ||
                        ImageUtil.getProductType(changed1Activity.product.code).equals("poster")
                        ){
                    intent.putExtra("ALLOW_EXCEPTION", true);
                }else{
                    intent.putExtra("ALLOW_EXCEPTION", false);
                }
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 17: {
            PhotoPackSelectImageActivity changed1Activity = (PhotoPackSelectImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                // The duplication viewer here gets a minimum width and height instead of
                // SelectStatus and MinWidHet.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 18: {
            PhotoSelectMainActivity changed1Activity = (PhotoSelectMainActivity) this.listenerHost;
            // This host has no skipLongClick check, so every long press on an image item opens the
            // viewer.
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                // IMG_COUNT is not sent for this host.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                // This uses the fixed request code 10, not zoomRequestCode, so the host's result
                // handling must match 10 for this request.
                changed1Activity.startActivityForResult(intent, 10);
            }
            return;
        }
        case 19: {
            SelectMainActivity changed1Activity = (SelectMainActivity) this.listenerHost;

            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }
                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);
                // allowException comes from the host instead of a constant.
                intent.putExtra("ALLOW_EXCEPTION", changed1Activity.allowException);
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);

            }
            return;
        }
        case 20: {
            SelectMainDuplicationActivity changed1Activity =
                    (SelectMainDuplicationActivity) listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {
                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }
                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;
                if(changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if(photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);
                intent.putExtra("ALLOW_EXCEPTION", changed1Activity.allowException);
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 21: {
            StickerSelectImageActivity changed1Activity = (StickerSelectImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 22: {
            AiroSelectImageActivity changed1Activity = (AiroSelectImageActivity) this.listenerHost;

            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;

                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerAiroActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("ImageList", changed1Activity.imageList);
                // IMG_COUNT is fixed at 100 here. The host's imgCount is not used.
                intent.putExtra("IMG_COUNT", 100);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 23: {
            AluminumSelectImageActivity changed1Activity = (AluminumSelectImageActivity) this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {
                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;
                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("ALLOW_EXCEPTION", false);

                // This uses the fixed request code 10, as in case 18, not zoomRequestCode.
                changed1Activity.startActivityForResult(intent, 10);
            }
            return;
        }
        default: {
            // Every hostType not matched above reaches this branch, so listenerHost must then be a
            // BigPrintSelectImageActivity.
            BigPrintSelectImageActivity changed1Activity = (BigPrintSelectImageActivity)
                    this.listenerHost;
            if (changed1Activity.imageAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.imageAdapter.getData().get(position)).index;
                if( changed1Activity.fromSns == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.readSize();
                        photoInfo.orientation = ImageUtil.getOrientation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.fromSns);
                intent.putExtra("IMG_COUNT", changed1Activity.imgCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectStatus);
                intent.putExtra("MinWidHet", changed1Activity.minWidHet);
                intent.putExtra("Sel", selImageList);

                // ALLOW_EXCEPTION is not sent for this host.
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        }
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = hostType;
    }
}
