/*
 * Turns string messages from the home screen's web page into native actions. The main entry is
 * getClickData, a long if/else chain in which the first matching test wins. Depending on the
 * message it starts a product design screen with integer extras, redirects to login first, shows a
 * download or update dialog with a tagged dismiss listener, or starts a background task built with
 * this interface. callFenralixAppMsg first saves its query string in the "fenralix_photo"
 * preferences, which the event branch reads back and clears. homeMenuEvent moves work onto the
 * main thread, and getClickData2 opens an address. Most product launches also empty the global
 * BookMarkList.
 */
package fenralix.app

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.webkit.JavascriptInterface
import util.AppConstants
import util.ImageUtil
import app.util.MaskUploadTask
import util.AppUtils
import printcheck.IdPhotoChecker
import printcheck.FileUtil
import polaroidcheck.PolaroidChecker
import squarecheck.ListIndexUtils
import walletcheck.WalletChecker
import casecheck.CaseNote9Checker
import casecheck.CaseStorage
import tasks.CaseDialogListener
import fenralix.app.fourcut.FourCutTask
import app.book.BookMarkList
import app.book.AluminumState
import app.selection.PhotoFrameTask
import app.selection.CalendarLoadingTask
import app.delivery.LoadingDialog
import app.delivery.MessageDialog
import app.helpers.HomeMenuRunnable
import app.download.DownloadProgressDialog
import app.download.CaseUpdateDialog
import fenralix.app.airophotobook.AiroDesignSelectActivity
import fenralix.app.canvas.CanvasFrameDesignSelectActivity
import fenralix.app.dicabook.probook.DicaBookDesignSelectActivity
import fenralix.app.instagrambook.InstagramBookThemeMainActivity
import fenralix.app.kidsgom.KidsBookDesignSelectActivity
import fenralix.app.longsticker.LongStickerDesignSelectActivity
import fenralix.app.mugcup.MugCupDesignSelectActivity
import fenralix.app.namesticker.NameStickerEditActivity
import fenralix.app.namesticker.NameStickerHelper
import fenralix.app.namesticker.NameStickerSizeLayoutActivity
import fenralix.app.newcalendar.CalendarDesignSelectActivity
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_DesignSelectActivity
import fenralix.app.newphotobook.IxriTraDesignSelectActivity
import fenralix.app.newphotoframe.PhotoFrameDesignSelectActivity
import fenralix.app.output.OutputDesignSelectActivity
import fenralix.app.output.designid.DesignIDSelectActivity
import fenralix.app.output.designid.DesignIdUpdateDialog
import fenralix.app.phonecase.PhoneCase9SelectActivity
import fenralix.app.phonecase.PhoneCaseSelectActivity
import fenralix.app.photobtn.PhotoBtnDesignSelectActivity
import fenralix.app.photocard.PhotocardOptionActivity
import fenralix.app.photopack.PhotoPackThemeMainActivity
import fenralix.app.photoprint.PhotoPrintManager
import fenralix.app.photoprint.PhotoSelectMainActivity
import fenralix.app.photoprint.id.IdPhotoDialog
import fenralix.app.photoprint.id.ProductIDSelectActivity
import fenralix.app.photoprint.partition.PartitionDialog
import fenralix.app.photoprint.partition.ProductPartitionSelectActivity
import fenralix.app.photoprint.polaroid.PolaroidDialog
import fenralix.app.photoprint.polaroid.ProductPolaroidSelectActivity
import fenralix.app.photoprint.square.ProductSquareSelectActivity
import fenralix.app.photoprint.square.SquareDownloadDialog
import fenralix.app.photoprint.wallet.ProductWalletSelectActivity
import fenralix.app.photoprint.wallet.WalletDownloadDialog
import fenralix.app.sticker.StickerDesignSelectActivity
import fenralix.app.sticker.smattok.SmarttokDesignSelectActivity
import fenralix.app.sticker.tincase.StickerTincaseDesignSelectActivity
import fenralix.app.transparentphotocard.TransparentPhotoCardOptionActivity
import fenralix.app.tumbler.TumblerDesignSelectActivity
import fenralix.app.xbanner.XbannerDesignSelectActivity

class HomeWebInterface(@JvmField val homeActivity: MainHomeActivity) : BaseWebInterface(homeActivity) {
    @JavascriptInterface
    @SuppressLint("StaticFieldLeak")
    override fun getClickData(msg: String) {
        // The base class sees every message first, including ones handled here, so anything it
        // does always happens before the dispatch below.
        super.getClickData(msg)
        // Declared once without a value; Kotlin's definite-assignment rule allows each branch to
        // assign it at most once, and several branches never use it.
        val class_intent: Class<*>
        var intent: Intent
        // Checked before any product test, so this exact message never reaches the chain below.
        if ("go_to_main" == msg) {
            MainHomeActivity.goToMain(homeActivity)
            return
        }
        val act = homeActivity
        // The outer test accepts two spellings: any message containing "makebook" anywhere, such
        // as "x_makebook_6x8^S", or one of the exact "book_make_..." names. The inner chain then
        // maps each spelling to the same code.
        if (msg.contains("makebook") || msg == "book_make_soft_5x7" || msg == "book_make_soft_6x6" || msg == "book_make_hard_6x6" || msg == "book_make_soft_6x8" || msg == "book_make_hard_6x8" || msg == "book_make_soft_8x8" || msg == "book_make_hard_8x8" || msg == "book_make_soft_8x11" || msg == "book_make_hard_8x11" || msg == "book_make_hard_10x10" || msg == "book_make_hard_12x12") {
            class_intent = IxriTraDesignSelectActivity::class.java
            intent = Intent(act, class_intent)
            // The letter after the caret selects the cover: "makebook_8x8^H" gives 3 and
            // "makebook_8x8^S" gives 9. Because these are substring tests, extra text around the
            // marker does not change the result. A message that passes the outer test but matches
            // none of these starts the screen with no "Product" extra.
            if (msg == "book_make" || msg == "book_make_hard_8x8" || msg.contains("makebook_8x8^H")) {
                intent.putExtra("Product", 3)
            } else if (msg == "book_make_soft_8x8" || msg.contains("makebook_8x8^S")) {
                intent.putExtra("Product", 9)
            } else if (msg == "book_make_hard_6x8" || msg.contains("makebook_6x8^H")) {
                intent.putExtra("Product", 2)
            } else if (msg == "book_make_soft_6x8" || msg.contains("makebook_6x8^S")) {
                intent.putExtra("Product", 7)
            } else if (msg.contains("makebook_6x6^H") || msg == "book_make_hard_6x6") {
                intent.putExtra("Product", 6)
            } else if (msg == "book_make_soft_6x6" || msg.contains("makebook_6x6^S")) {
                intent.putExtra("Product", 4)
            } else if (msg.contains("makebook_8x11^H") || msg == "book_make_hard_8x11") {
                intent.putExtra("Product", 10)
            } else if (msg.contains("makebook_8x11^S") || msg == "book_make_soft_8x11") {
                intent.putExtra("Product", 11)
            } else if (msg.contains("makebook_10x10^H") || msg == "book_make_hard_10x10") {
                intent.putExtra("Product", 5)
            } else if (msg.contains("makebook_12x12^H") || msg == "book_make_hard_12x12") {
                intent.putExtra("Product", 8)
            } else if (msg.contains("makebook_5x7^S") || msg == "book_make_soft_5x7") {
                intent.putExtra("Product", 1)
            }
            // The full raw message goes along as well, so the design screen gets the original
            // string alongside the numeric code.
            intent.putExtra("Product_Name", msg)
            act.startActivity(intent)
            // Nearly every product launch in this method ends by emptying the global bookmark
            // list, so a newly opened product starts with no bookmarks from an earlier one.
            BookMarkList.bookmarks.clear()
        } else if (msg == "ai_ixritra_make") {
            // Login gate, repeated in several branches: when no user is logged in, the login
            // screen opens for a result and receives the original message as "ClickData", and the
            // method returns before any product screen is opened.
            if (!ImageUtil.isLoggedIn(act.applicationContext)) {
                intent = Intent(act.applicationContext, LoginActivity::class.java)
                intent.putExtra("ClickData", msg)
                intent.putExtra("reqresult", true)
                // The result comes back to the activity under REQUEST_LOGIN; nothing in this
                // method waits for it.
                act.startActivityForResult(intent, MainHomeActivity.REQUEST_LOGIN)
                return
            }
            // A logged-in user goes straight to the design screen with Product 3, through the
            // shared CartDialogListener helper rather than a hand-built Intent.
            CartDialogListener.startSelectActivity(act, AiroDesignSelectActivity::class.java, "Product", 3)
            BookMarkList.bookmarks.clear()
        } else if (msg.contains("makeprobook")) {
            // Defaults to 22, and only the exact name "makeprobook_12x12" switches it to 23; any
            // other message containing "makeprobook" keeps 22.
            var _product = 22
            intent = Intent(act, DicaBookDesignSelectActivity::class.java)
            if (msg == "makeprobook_12x12") _product = 23
            intent.putExtra("Product", _product)
            // Unlike the dicabook branches that follow, the raw message also travels as
            // "OptionCode".
            intent.putExtra("OptionCode", msg)
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg == "dicabook_make_8x8") {
            // The fully qualified name picks the dicabook package's design screen, not the probook
            // one of the same simple name imported above.
            class_intent = fenralix.app.dicabook.DicaBookDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 1)
            BookMarkList.bookmarks.clear()
        } else if (msg.contains("simplebook_make")) {
            intent = Intent(act, fenralix.app.dicabook.simplebook.DicaBookDesignSelectActivity::class.java)
            var product = 18
            // Same defaulting pattern: 18 unless the exact name is the 5x7 (19), B5 (20) or A4
            // (21) variant.
            if (msg == "simplebook_make_5x7") product = 19 else if (msg == "simplebook_make_B5") product = 20 else if (msg == "simplebook_make_A4") product = 21
            intent.putExtra("Product", product)
            intent.putExtra("OptionCode", msg)
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg == "dicabook_make_6x6") {
            // The fixed-size dicabook branches differ only in the Product code they pass: 1, 3, 7,
            // 9 and 11 for 8x8, 6x6, 7x5, 10x8 and 10x10.
            CartDialogListener.startSelectActivity(act, fenralix.app.dicabook.DicaBookDesignSelectActivity::class.java, "Product", 3)
            BookMarkList.bookmarks.clear()
        } else if (msg == "dicabook_make_7x5") {
            CartDialogListener.startSelectActivity(act, fenralix.app.dicabook.DicaBookDesignSelectActivity::class.java, "Product", 7)
            BookMarkList.bookmarks.clear()
        } else if (msg == "dicabook_make_10x8") {
            CartDialogListener.startSelectActivity(act, fenralix.app.dicabook.DicaBookDesignSelectActivity::class.java, "Product", 9)
            BookMarkList.bookmarks.clear()
        } else if (msg == "dicabook_make_10x10") {
            CartDialogListener.startSelectActivity(act, fenralix.app.dicabook.DicaBookDesignSelectActivity::class.java, "Product", 11)
            BookMarkList.bookmarks.clear()
        } else if (msg == "kidsbook_make_hard_8x8" || msg == "kidsbook_make_soft_8x8") {
            // The external app is launched before the key check, so it opens whether or not the
            // check below passes.
            ImageUtil.launchApp(act, "com.samsungcard.kids")
            // A missing "kidsgomkey" and an empty one both read as "", so either case shows the
            // message dialog and stops.
            if (act.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getString("kidsgomkey", "") == "") {
                val msgDialog = MessageDialog(
                    act,
                    "키즈곰곰앱으로 참여한 내역이 없습니다.\n\n키즈곰곰앱으로 아이의 생각을 기록하신후\n다시 참가해주세요.", 1
                )
                // Returning here skips both design-screen launches and leaves the bookmark list
                // untouched.
                msgDialog.show()
                return
            }
            // Hard cover passes Product 1 and soft cover passes Product 2 to the same design
            // screen.
            if (msg == "kidsbook_make_hard_8x8") {
                CartDialogListener.startSelectActivity(act, KidsBookDesignSelectActivity::class.java, "Product", 1)
                BookMarkList.bookmarks.clear()
            } else if (msg == "kidsbook_make_soft_8x8") {
                CartDialogListener.startSelectActivity(act, KidsBookDesignSelectActivity::class.java, "Product", 2)
                BookMarkList.bookmarks.clear()
            }
        } else if (msg == "photo_make_3x4" || msg == "photo_make_3x5" || msg == "photo_make_4x6" || msg == "photo_make_d4" || msg == "photo_make_5x7" || msg == "photo_make_6x8" || msg == "photo_make_8x10" || msg == "photo_make_a4" || msg == "photo_make_10x14" || msg == "photo_make_11x14" || msg == "photo_make_12x17") {
            // Photo print sizes require login, like the other gated branches.
            if (!ImageUtil.isLoggedIn(act.applicationContext)) {
                intent = Intent(act.applicationContext, LoginActivity::class.java)
                intent.putExtra("ClickData", msg)
                intent.putExtra("reqresult", true)
                act.startActivityForResult(intent, MainHomeActivity.REQUEST_LOGIN)
                return
            }
            intent = Intent(act, PhotoSelectMainActivity::class.java)
            val state = AluminumState()
            // The size code does not follow list order: 4x6 is 3, d4 is 2 and a4 is 10, so each
            // name must be looked up here rather than counted.
            if (msg == "photo_make" || msg == "photo_make_3x4") intent.putExtra(
                "PRINT_SIZE",
                0
            ) else if (msg == "photo_make_3x5") intent.putExtra(
                "PRINT_SIZE",
                1
            ) else if (msg == "photo_make_4x6") intent.putExtra(
                "PRINT_SIZE",
                3
            ) else if (msg == "photo_make_d4") intent.putExtra(
                "PRINT_SIZE",
                2
            ) else if (msg == "photo_make_5x7") intent.putExtra(
                "PRINT_SIZE",
                4
            ) else if (msg == "photo_make_6x8") intent.putExtra(
                "PRINT_SIZE",
                5
            ) else if (msg == "photo_make_8x10") intent.putExtra(
                "PRINT_SIZE",
                6
            ) else if (msg == "photo_make_a4") intent.putExtra(
                "PRINT_SIZE",
                10
            ) else if (msg == "photo_make_10x14") intent.putExtra(
                "PRINT_SIZE",
                7
            ) else if (msg == "photo_make_11x14") intent.putExtra(
                "PRINT_SIZE",
                8
            ) else if (msg == "photo_make_12x17") intent.putExtra("PRINT_SIZE", 9)
            // The state object is registered with the print manager singleton before the screen
            // starts.
            PhotoPrintManager.getInstance().setState(state)
            BookMarkList.bookmarks.clear()
            // Here the bookmarks are cleared before the launch and the method returns early;
            // startActivity only queues the launch, so the order has no effect on the screen.
            act.startActivity(intent)
            return
        } else if (msg == "identi_make") {
            // Download-gated pattern, shared by the next five branches and the note9 case branch:
            // if the product's resources need downloading, a dialog is shown; otherwise the select
            // screen opens directly.
            if (IdPhotoChecker.needsDownload(act)) {
                val dialog: Dialog = IdPhotoDialog(act)
                dialog.show()
                // The integer tells the listener which branch raised the dialog: 0 for the note9
                // case, 1 ID photo, 2 design ID, 3 wallet, 4 polaroid, 5 square, 6 partition. The
                // listener is set after show(), so it is attached while the dialog is already
                // showing.
                dialog.setOnDismissListener(ProductTypeDismissListener(this, 1))
            } else {
                class_intent = ProductIDSelectActivity::class.java
                act.startActivity(Intent(act, class_intent))
                BookMarkList.bookmarks.clear()
            }
        } else if (msg == "designid_make") {
            // Same shape as the ID photo branch, but the test is an update check rather than a
            // download check.
            if (DesignIdUpdateDialog.checkForUpdate(act)) {
                val dialog: Dialog = DesignIdUpdateDialog(act)
                dialog.show()
                dialog.setOnDismissListener(ProductTypeDismissListener(this, 2))
            } else {
                class_intent = DesignIDSelectActivity::class.java
                act.startActivity(Intent(act, class_intent))
                BookMarkList.bookmarks.clear()
            }
        } else if (msg == "wallet_make") {
            // Wallet prints use tag 3 on the dismiss listener.
            if (WalletChecker.needsDownload(act)) {
                val dialog: Dialog = WalletDownloadDialog(act)
                dialog.show()
                dialog.setOnDismissListener(ProductTypeDismissListener(this, 3))
            } else {
                act.startActivity(Intent(act, ProductWalletSelectActivity::class.java))
                BookMarkList.bookmarks.clear()
            }
        } else if (msg == "polaroid_make") {
            // Polaroid prints use tag 4.
            if (PolaroidChecker.needsDownload(act)) {
                val dialog: Dialog = PolaroidDialog(act)
                dialog.show()
                dialog.setOnDismissListener(ProductTypeDismissListener(this, 4))
            } else {
                act.startActivity(Intent(act, ProductPolaroidSelectActivity::class.java))
                BookMarkList.bookmarks.clear()
            }
        } else if (msg == "square_make") {
            // Square prints use tag 5.
            if (ListIndexUtils.needsDownload(act)) {
                val dialog: Dialog = SquareDownloadDialog(act)
                dialog.show()
                dialog.setOnDismissListener(ProductTypeDismissListener(this, 5))
            } else {
                act.startActivity(Intent(act, ProductSquareSelectActivity::class.java))
                BookMarkList.bookmarks.clear()
            }
        } else if (msg == "division_make") {
            // Partition prints use tag 6.
            if (FileUtil.needsDownload(act)) {
                val dialog: Dialog = PartitionDialog(act)
                dialog.show()
                dialog.setOnDismissListener(ProductTypeDismissListener(this, 6))
            } else {
                act.startActivity(Intent(act, ProductPartitionSelectActivity::class.java))
                BookMarkList.bookmarks.clear()
            }
        } else if (msg == "frame_photo_make" || msg == "frame_mat_make") {
            // Both frame messages go to a task that receives the raw message; this branch clears
            // no bookmarks itself.
            PhotoFrameTask(this, msg).execute()
        } else if (msg == "simple_lineframe_make") {
            // The line-frame and solid-frame variants share one design screen and differ only in
            // Product: 1, 11, 21, 41, 31 and 51 in the order written.
            class_intent = PhotoFrameDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 1)
            BookMarkList.bookmarks.clear()
        } else if (msg == "jumbo_lineframe_make") {
            class_intent = PhotoFrameDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 11)
            BookMarkList.bookmarks.clear()
        } else if (msg == "mat_lineframe_make") {
            class_intent = PhotoFrameDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 21)
            BookMarkList.bookmarks.clear()
        } else if (msg == "cp_solidframe_make") {
            class_intent = PhotoFrameDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 41)
            BookMarkList.bookmarks.clear()
        } else if (msg == "cp_diasecframe_make") {
            class_intent = PhotoFrameDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 31)
            BookMarkList.bookmarks.clear()
        } else if (msg == "cp_crystalframe_make") {
            class_intent = PhotoFrameDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 51)
            BookMarkList.bookmarks.clear()
        } else if (msg == "aluminum_make") {
            // The aluminum product and the diagonal branch below both use VersionCheckTask, told
            // apart by 1 and 0.
            VersionCheckTask(this, 1).execute()
        } else if (msg.contains("makemask")) {
            if (!ImageUtil.isLoggedIn(act.applicationContext)) {
                intent = Intent(act.applicationContext, LoginActivity::class.java)
                intent.putExtra("ClickData", msg)
                intent.putExtra("reqresult", true)
                act.startActivityForResult(intent, MainHomeActivity.REQUEST_LOGIN)
                return
            }
            // Reached only after the login gate, and the task gets the full message because many
            // variants share the "makemask" substring.
            MaskUploadTask(this, msg).execute()
        } else if (msg == "diagonal_make") {
            VersionCheckTask(this, 0).execute()
        } else if (msg == "frame_metal_make" || msg == "metal_square_make" || msg == "metal_rectangle_make") {
            // All three metal names start the same task with no argument; the big-print branch
            // further down uses the overload that takes the message.
            CalendarLoadingTask(this).execute()
        } else if (msg == "photopack_3x5_H_make" || msg == "photopack_5x5_H_make") {
            class_intent = PhotoPackThemeMainActivity::class.java
            intent = Intent(act, class_intent)
            // The two sizes in each pair are not told apart; only the cover type "H" or "S" is
            // passed.
            intent.putExtra("PACK_COVER_TYPE", "H")
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg == "photopack_3x5_S_make" || msg == "photopack_5x5_S_make") {
            class_intent = PhotoPackThemeMainActivity::class.java
            intent = Intent(act, class_intent)
            intent.putExtra("PACK_COVER_TYPE", "S")
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg == "i_photopack_3x5_S_make") {
            class_intent = PhotoPackThemeMainActivity::class.java
            intent = Intent(act, class_intent)
            // Same as the soft-cover branch, plus a "PRIVATE_IC" flag of 1. The name is tested by
            // equality, so it does not collide with "photopack_3x5_S_make".
            intent.putExtra("PRIVATE_IC", 1)
            intent.putExtra("PACK_COVER_TYPE", "S")
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg == "case_hard_make" || msg == "case_tough_make") {
            class_intent = PhoneCaseSelectActivity::class.java
            // An update check comes first; when it is needed, the method returns and the dialog's
            // listener receives the message.
            if (CaseStorage.needsUpdate(act)) {
                val dialog: Dialog = CaseUpdateDialog(act)
                dialog.show()
                // Unlike ProductTypeDismissListener, this listener gets the original message along
                // with 9 and this interface.
                dialog.setOnDismissListener(CaseDialogListener(9, this, msg))
                return
            }
            intent = Intent(act, class_intent)
            // caseType is 1 for hard and 2 for tough.
            if (msg == "case_hard_make") intent.putExtra("caseType", 1) else if (msg == "case_tough_make") intent.putExtra(
                "caseType",
                2
            ) else intent.putExtra("caseType", 1)
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg == "case_note9_make") {
            // Note9 cases use the download-gated pattern with tag 0 and pass caseType 1 through
            // the helper.
            if (CaseNote9Checker.needsDownload(act)) {
                val dialog: Dialog = DownloadProgressDialog(act)
                dialog.show()
                dialog.setOnDismissListener(ProductTypeDismissListener(this, 0))
            } else {
                class_intent = PhoneCase9SelectActivity::class.java
                CartDialogListener.startSelectActivity(act, class_intent, "caseType", 1)
                BookMarkList.bookmarks.clear()
            }
        } else if (msg == "calendar_make_8x6" || msg == "calendar_make_6x8" || msg == "calendar_make_11x8D" || msg == "calendar_make_8x4" || msg == "calendar_make_8x6_wood" || msg == "calendar_make_8x4_wood" || msg == "calendar_make_11x16_wood" || msg == "calendar_make_11x16" || msg == "calendar_make_15x22" || msg == "calendar_make_20x28" || msg == "calendar_make_11x8W" || msg == "calendar_make_15x10" || msg == "calendar_make_11x8S" || msg == "calendar_make" || msg == "calendar_make_8x6_desk" || msg == "calendar_make_11x8_desk" || msg == "calendar_make_11x8_wall" || msg == "calendar_make_15x10_wall" || msg == "calendar_make_4x5_mini" || msg == "calendar_make_4x5") {
            // Several names share a code: 8x6 and 8x6_desk are both 21, 11x8D and 11x8_desk are
            // 22, 11x8W and 11x8_wall are 23, 15x10 and 15x10_wall are 24, and both 4x5 names are
            // 33. The bare "calendar_make" passes the outer test but no inner one, so it starts
            // the screen with no "Product" extra.
            class_intent = CalendarDesignSelectActivity::class.java
            intent = Intent(act, class_intent)
            if (msg == "calendar_make_8x6") intent.putExtra(
                "Product",
                21
            ) else if (msg == "calendar_make_8x6_desk") intent.putExtra(
                "Product",
                21
            ) else if (msg == "calendar_make_6x8") intent.putExtra(
                "Product",
                25
            ) else if (msg == "calendar_make_11x8D") intent.putExtra(
                "Product",
                22
            ) else if (msg == "calendar_make_11x8_desk") intent.putExtra(
                "Product",
                22
            ) else if (msg == "calendar_make_8x4") intent.putExtra(
                "Product",
                26
            ) else if (msg == "calendar_make_11x8W") intent.putExtra(
                "Product",
                23
            ) else if (msg == "calendar_make_11x8_wall") intent.putExtra(
                "Product",
                23
            ) else if (msg == "calendar_make_15x10") intent.putExtra(
                "Product",
                24
            ) else if (msg == "calendar_make_15x10_wall") intent.putExtra(
                "Product",
                24
            ) else if (msg == "calendar_make_8x6_wood") intent.putExtra(
                "Product",
                27
            ) else if (msg == "calendar_make_8x4_wood") intent.putExtra(
                "Product",
                28
            ) else if (msg == "calendar_make_11x16_wood") intent.putExtra(
                "Product",
                29
            ) else if (msg == "calendar_make_11x16") intent.putExtra(
                "Product",
                30
            ) else if (msg == "calendar_make_15x22") intent.putExtra(
                "Product",
                31
            ) else if (msg == "calendar_make_20x28") intent.putExtra(
                "Product",
                34
            ) else if (msg == "calendar_make_11x8S") intent.putExtra(
                "Product",
                32
            ) else if (msg == "calendar_make_4x5_mini" || msg == "calendar_make_4x5") intent.putExtra(
                "Product",
                33
            )
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg == "calendar_s8_make_8x6" || msg == "calendar_s8_make_6x8" || msg == "calendar_s8_make_11x8D" || msg == "calendar_s8_make_8x4" || msg == "calendar_s8_make_8x6_wood" || msg == "calendar_s8_make_8x4_wood" || msg == "calendar_s8_make_11x16_wood" || msg == "calendar_s8_make_11x16" || msg == "calendar_s8_make_15x22" || msg == "calendar_s8_make_20x28" || msg == "calendar_s8_make_11x8W" || msg == "calendar_s8_make_15x10" || msg == "calendar_s8_make_11x8S" || msg == "calendar_s8_make" || msg == "calendar_s8_make_8x6_desk" || msg == "calendar_s8_make_11x8_desk" || msg == "calendar_s8_make_11x8_wall" || msg == "calendar_s8_make_15x10_wall" || msg == "calendar_s8_make_4x5_mini" || msg == "calendar_s8_make_4x5") {
            // Mirrors the calendar branch above code for code; only the target design screen
            // differs.
            class_intent = CalendarS8_DesignSelectActivity::class.java
            intent = Intent(act, class_intent)
            if (msg == "calendar_s8_make_8x6") intent.putExtra(
                "Product",
                21
            ) else if (msg == "calendar_s8_make_8x6_desk") intent.putExtra(
                "Product",
                21
            ) else if (msg == "calendar_s8_make_6x8") intent.putExtra(
                "Product",
                25
            ) else if (msg == "calendar_s8_make_11x8D") intent.putExtra(
                "Product",
                22
            ) else if (msg == "calendar_s8_make_11x8_desk") intent.putExtra(
                "Product",
                22
            ) else if (msg == "calendar_s8_make_8x4") intent.putExtra(
                "Product",
                26
            ) else if (msg == "calendar_s8_make_11x8W") intent.putExtra(
                "Product",
                23
            ) else if (msg == "calendar_s8_make_11x8_wall") intent.putExtra(
                "Product",
                23
            ) else if (msg == "calendar_s8_make_15x10") intent.putExtra(
                "Product",
                24
            ) else if (msg == "calendar_s8_make_15x10_wall") intent.putExtra(
                "Product",
                24
            ) else if (msg == "calendar_s8_make_8x6_wood") intent.putExtra(
                "Product",
                27
            ) else if (msg == "calendar_s8_make_8x4_wood") intent.putExtra(
                "Product",
                28
            ) else if (msg == "calendar_s8_make_11x16_wood") intent.putExtra(
                "Product",
                29
            ) else if (msg == "calendar_s8_make_11x16") intent.putExtra(
                "Product",
                30
            ) else if (msg == "calendar_s8_make_15x22") intent.putExtra(
                "Product",
                31
            ) else if (msg == "calendar_s8_make_20x28") intent.putExtra(
                "Product",
                34
            ) else if (msg == "calendar_s8_make_11x8S") intent.putExtra(
                "Product",
                32
            ) else if (msg == "calendar_s8_make_4x5_mini" || msg == "calendar_s8_make_4x5") intent.putExtra(
                "Product",
                33
            )
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg == "instagram_make_hard_8x6") {
            // Instagram books pass "Cover" 1 for hard and 2 for soft, and they do not clear
            // bookmarks.
            class_intent = InstagramBookThemeMainActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Cover", 1)
        } else if (msg == "instagram_make_soft_8x6") {
            class_intent = InstagramBookThemeMainActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Cover", 2)
        } else if (msg.indexOf("event_list") == 0) {
            // Tested with indexOf == 0, so the message must start with "event_list"; the same
            // prefix rule applies to most product names below.
            intent = Intent(act, WebViewActivity::class.java)
            intent.putExtra("TITLE", "이벤트")
            // The session is set up before the preferences are read and the URL is built.
            AppUtils.initSession(act)
            val web_prefs = act.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE)
            var login_id: String? = ""
            // Nested brace-less ifs: the stored user id is used only when the user is logged in or
            // marked as guest "1", and only when that id is non-empty. Otherwise login_id stays
            // "", giving "login_id=&version=...".
            if (web_prefs.getBoolean(
                    "loginstatus",
                    false
                ) || web_prefs.getString("guest", "0")
                    .equals("1")
            ) if (web_prefs.getString(
                    "autologin_userid",
                    ""
                ) != ""
            ) login_id = web_prefs.getString(
                "autologin_userid",
                ""
            )
            // Each stored SNS value is appended as is, with no URL encoding, and a missing key
            // adds an empty value.
            var s_url =
                "https://app.printshop.example//service/event/list.s2.asp?login_id=" + login_id
            s_url = s_url + "&version=" + AppConstants.VERSION
            s_url = s_url + "&sns_site=" + web_prefs.getString("user_sns_site", "")
            s_url = s_url + "&sns_id=" + web_prefs.getString("user_sns_id", "")
            s_url = s_url + "&sns_key=" + web_prefs.getString("user_sns_key", "")
            s_url = s_url + "&frkey=" + web_prefs.getString("friend_invitation", "")
            // anything after "event_list" and its separator is passed on as extra query parameters
            intent.putExtra("URL", if (msg != "event_list") s_url + "&" + msg.substring(11) else s_url)
            // The web screen is opened as a root page for a REQUEST_WEB result, with the event
            // flag set.
            intent.putExtra("ISROOT", true)
            intent.putExtra("FROM_EVENT_WEB", true)
            act.startActivityForResult(intent, MainHomeActivity.REQUEST_WEB)
            // Passing 0 for both animations makes the switch to the web screen instant.
            act.overridePendingTransition(0, 0)
        } else if (msg.indexOf("xbanner_make_6x13") == 0) {
            // Prefix match, so any suffix after the product name is ignored. indexOf takes its
            // argument literally, so the dots in "7.5x16.5" are plain characters, not pattern
            // wildcards.
            class_intent = XbannerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "selected_category", 0)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("xbanner_make_7.5x16.5") == 0) {
            class_intent = XbannerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "selected_category", 1)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("photobtn_make") == 0) {
            class_intent = PhotoBtnDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "selected_category", 0)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("mugcup_make_8x3") == 0) {
            // Mug cups open the design screen with a plain Intent and no extras.
            class_intent = MugCupDesignSelectActivity::class.java
            act.startActivity(Intent(act, class_intent))
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("slogan_make_12x3.5") == 0) {
            // Slogans, posters and the 5x7 photocard share one output design screen, with Product
            // codes 1 to 3, 11 to 13 and 21.
            class_intent = OutputDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 1)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("slogan_make_14x4") == 0) {
            class_intent = OutputDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 2)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("slogan_make_18x5") == 0) {
            class_intent = OutputDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 3)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("poster_make_a4") == 0) {
            class_intent = OutputDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 11)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("poster_make_a3") == 0) {
            class_intent = OutputDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 12)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("poster_make_a2") == 0) {
            class_intent = OutputDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 13)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("photocard_make_5x7") == 0) {
            class_intent = OutputDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 21)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("sticker_make_5x5") == 0) {
            // Sticker products reuse StickerDesignSelectActivity with Product 1 to 5, 7 and 8;
            // long stickers use their own screen but also pass 5.
            class_intent = StickerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 1)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("sticker_make_2x2") == 0) {
            class_intent = StickerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 2)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("sticker_make_1x1") == 0) {
            class_intent = StickerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 3)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("sticker_make_3x2") == 0) {
            class_intent = StickerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 4)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("sticker_make_9x8") == 0) {
            // This constructor overload takes a code, this interface and a flag instead of the
            // message.
            PhotoFrameTask(21, this, false)
                .execute()
        } else if (msg.indexOf("long_sticker_make") == 0) {
            class_intent = LongStickerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 5)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("custom_sticker_make") == 0) {
            class_intent = StickerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 5)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("tincase_make_small") == 0) {
            // The three tincase sizes pass Product 9, 10 or 11 together with a matching category
            // string.
            class_intent = StickerTincaseDesignSelectActivity::class.java
            intent = Intent(act, class_intent)
            intent.putExtra("Product", 9)
            intent.putExtra("selcategorycode", "small")
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("tincase_make_middle") == 0) {
            class_intent = StickerTincaseDesignSelectActivity::class.java
            intent = Intent(act, class_intent)
            intent.putExtra("Product", 10)
            intent.putExtra("selcategorycode", "middle")
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("tincase_make_large") == 0) {
            class_intent = StickerTincaseDesignSelectActivity::class.java
            intent = Intent(act, class_intent)
            intent.putExtra("Product", 11)
            intent.putExtra("selcategorycode", "large")
            act.startActivity(intent)
            BookMarkList.bookmarks.clear()
        } else if (msg.contains("makemagnet")) {
            // magnets are not handled here
        } else if (msg.indexOf("smarttok_make") == 0) {
            // Smarttok uses its own design screen with Product 12.
            class_intent = SmarttokDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 12)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("tattoo_sticker_make") == 0) {
            class_intent = StickerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 7)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("card_sticker_make") == 0) {
            class_intent = StickerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 8)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("4cut_make_U5x7") == 0) {
            // The four-cut product is handed to its task with 3.
            FourCutTask(this, 3).execute()
        } else if (msg.indexOf("cp_canvas_make") == 0) {
            class_intent = CanvasFrameDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "Product", 1)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("tumbler_make") == 0) {
            class_intent = TumblerDesignSelectActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "selected_category", 0)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("photocard_make_3x5") == 0) {
            class_intent = PhotocardOptionActivity::class.java
            // Both card option screens take a "TYPE" extra rather than "Product": 26 for 3x5
            // photocards and 25 for transparent cards.
            CartDialogListener.startSelectActivity(act, class_intent, "TYPE", 26)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("transparency_card_make") == 0) {
            class_intent = TransparentPhotoCardOptionActivity::class.java
            CartDialogListener.startSelectActivity(act, class_intent, "TYPE", 25)
            BookMarkList.bookmarks.clear()
        } else if (msg.indexOf("namesticker_make_39x13") == 0 || msg.indexOf("namesticker_make_30x10") == 0) {
            class_intent = NameStickerSizeLayoutActivity::class.java
            intent = Intent(act, class_intent)
            // The shared instance on the edit screen is reset before each new name-sticker
            // session.
            NameStickerEditActivity.cachedInstance = null
            // Any message that reaches this branch and does not start with the 39x13 name gets
            // "30x10".
            if (msg.indexOf("namesticker_make_39x13") == 0) intent.putExtra(
                "size",
                "39x13"
            ) else intent.putExtra("size", "30x10")
            // The helper flag is set before the launch; this branch leaves the bookmark list
            // alone.
            NameStickerHelper.setFlag(act, true)
            act.startActivity(intent)
        } else if (msg.indexOf("big_print_a3_make") == 0 || msg.indexOf("big_print_a2_make") == 0 || msg.indexOf(
                "big_print_a1_make"
            ) == 0
        ) {
            // Unlike the metal branch, the big-print sizes pass the message, so the task can tell
            // A3, A2 and A1 apart.
            CalendarLoadingTask(this, msg).execute()
        } else if (msg == "card_sleeve_make") {
            // The same close task handles "pcms_close" with 4; 5 marks the card-sleeve path. This
            // exact-name test runs before the "pcms_close" substring test.
            PcmsCloseTask(act, 5).execute()
        } else if (msg.contains("manual_to_basket")) {
            // This gate checks login against the base context instead of the application context
            // used elsewhere.
            if (!ImageUtil.isLoggedIn(act.baseContext)) {
                intent = Intent(act.applicationContext, LoginActivity::class.java)
                intent.putExtra("ClickData", msg)
                intent.putExtra("reqresult", true)
                act.startActivityForResult(intent, MainHomeActivity.REQUEST_LOGIN)
                return
            }
            Log.d("UPLOAD", "TaskManulMakeBasketProcess")
            // The manual basket upload passes 1; the HTML5 basket branch below passes 0.
            BasketUploadTask(act, msg, 1).execute()
        } else if (msg.contains("apparel_basket") || msg.contains("apparel_make") || msg.contains(
                "go_to_basket"
            )
        ) {
        } else if (msg == "fenralix_app_logout") {
            // Logout is delegated entirely to the activity.
            MainHomeActivity.logout(act)
        } else if (msg == "fenralix_app_alarm_no") {
            // The notification choice is written with commit(), which writes synchronously, so the
            // flag is stored before the loading dialog opens.
            val web_prefs = act.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE)
            val prefs_edit = web_prefs.edit()
            prefs_edit.putBoolean(
                "pushNotificationFlag",
                false
            )
            prefs_edit.commit()
            // The dialog receives the same boolean that was just stored.
            val loading_dialog: Dialog =
                LoadingDialog(act, false)
            loading_dialog.show()
        } else if (msg == "fenralix_app_alarm_yes") {
            val web_prefs = act.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE)
            val prefs_edit = web_prefs.edit()
            prefs_edit.putBoolean(
                "pushNotificationFlag",
                true
            )
            prefs_edit.commit()
            val loading_dialog: Dialog =
                LoadingDialog(act, true)
            loading_dialog.show()
        } else if (msg == "fenralix_app_alarm_call") {
            val intent1 = Intent()
            // Opens the system notification settings for this app. The "app_package"/"app_uid"
            // extras serve older Android releases, and the "android.provider.extra.APP_PACKAGE"
            // extra serves newer ones, so both are sent.
            intent1.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
            intent1.putExtra("app_package", act.getPackageName())
            intent1.putExtra("app_uid", act.getApplicationInfo().uid)
            intent1.putExtra("android.provider.extra.APP_PACKAGE", act.getPackageName())
            act.startActivityForResult(intent1, MainHomeActivity.REQUEST_NOTIFICATION_SETTINGS)
        } else if (msg.contains("html5_to_basket")) {
            // The saved ClickData is prefixed with "html5editor". This branch is tested before the
            // "html5editor" branch, so a message carrying both markers still goes to the basket
            // upload.
            if (!ImageUtil.isLoggedIn(act)) {
                intent = Intent(act.applicationContext, LoginActivity::class.java)
                intent.putExtra("ClickData", "html5editor$msg")
                intent.putExtra("reqresult", true)
                act.startActivityForResult(intent, MainHomeActivity.REQUEST_LOGIN)
                return
            }
            Log.d("UPLOAD", "TaskKeyringMakeBasketProcess")
            BasketUploadTask(act, msg, 0).execute()
        } else if (msg.contains("pcms_close")) {
            // Any message containing "pcms_close" reaches the task with 4.
            PcmsCloseTask(act, 4).execute()
        } else if (msg.contains("html5editor")) {
            // Every occurrence of the marker is removed, wherever it appears, and the remaining
            // text goes to the activity's editor opener.
            MainHomeActivity.openHtml5Editor(
                act,
                msg.replace("html5editor".toRegex(), "")
            )
        } else if (msg.contains("Payment")) {
            // The payment page address is the fixed base plus the message with every "Payment"
            // removed: "Paymentorder/pay?id=5" becomes base + "order/pay?id=5".
            val param: String
            intent = Intent(act, PaymentActivity::class.java)
            AppUtils.initSession(act.application)
            param = "https://app.printshop.example/"
            // The session is set up just before the launch.
            intent.putExtra("loadUrl", param + msg.replace("Payment".toRegex(), ""))
            act.startActivity(intent)
        } else if (msg.contains("OrderList")) {
            // "OrderList" is tested before "OrderDetail", so a message containing both opens
            // QuestionListActivity.
            intent = Intent(act, QuestionListActivity::class.java)
            act.startActivity(intent)
        } else if (msg.contains("OrderDetail")) {
            intent = Intent(act, OrderDetailActivity::class.java)
            // The order number is the message with every "OrderDetail" removed: "OrderDetail12345"
            // gives "12345".
            intent.putExtra("order_no", msg.replace("OrderDetail".toRegex(), ""))
            act.startActivity(intent)
        }
    }

    /**
     * A second bridge entry that takes an action name and a query string, separate from the click
     * chain above.
     */
    @JavascriptInterface
    fun callFenralixAppMsg(act_msg: String, q_str: String) {
        val act = homeActivity
        val class_intent: Class<*>
        var intent: Intent
        val web_prefs = act.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE)
        val prefs_edit = web_prefs.edit()
        // Every call overwrites "post_data", whatever the action. Only the "event" branch reads it
        // back and clears it, so after any other action the value stays stored until the next
        // call.
        prefs_edit.putString("post_data", q_str)
        prefs_edit.commit()
        // "main" switches the home screen to tab 1.
        if (act_msg == "main") {
            homeActivity.selectTab(1)
        } else if (act_msg == "event") {
            intent = Intent(act, WebViewActivity::class.java)
            intent.putExtra("TITLE", "이벤트")
            AppUtils.initSession(act)
            val web_prefs1 =
                act.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE)
            // Builds the same event address as getClickData, with the user id appended only under
            // the same login-or-guest and non-empty-id conditions.
            var event_url = "https://app.printshop.example//service/event/list.s2.asp?login_id="
            if (web_prefs1.getBoolean(
                    "loginstatus",
                    false
                ) || web_prefs1.getString("guest", "0")
                    .equals("1")
            ) {
                if (web_prefs1.getString(
                        "autologin_userid",
                        ""
                    ) != ""
                ) {
                    event_url += web_prefs1.getString(
                        "autologin_userid",
                        ""
                    )
                }
            }
            event_url = event_url + "&sns_site=" + web_prefs1.getString(
                "user_sns_site",
                ""
            )
            event_url = event_url + "&sns_key=" + web_prefs1.getString(
                "user_sns_key",
                ""
            )
            event_url = event_url + "&frkey=" + web_prefs1.getString(
                "friend_invitation",
                ""
            )
            // Reads back the string committed at the top of this call. A non-empty value is
            // appended once and then erased, so it is never added to a later event URL.
            if (!web_prefs.getString("post_data", "").isNullOrEmpty()) {
                event_url = event_url + "&" + web_prefs.getString("post_data", "")
                prefs_edit.putString(
                    "post_data",
                    ""
                )
                // Uses the same editor as the first write; the empty value is committed before the
                // web screen starts.
                prefs_edit.commit()
            }
            intent.putExtra("URL", event_url)
            intent.putExtra("ISROOT", true)
            intent.putExtra("FROM_EVENT_WEB", true)
            act.startActivityForResult(intent, MainHomeActivity.REQUEST_WEB)
        } else if (act_msg == "member_login") {
            // Both member actions call prepareForLogin first. Login opens for a REQUEST_LOGIN
            // result, while registration opens LoginActivity with "Where" 3 and expects no result.
            homeActivity.prepareForLogin()
            intent = Intent(act, LoginActivity::class.java)
            intent.putExtra("reqresult", true)
            act.startActivityForResult(intent, MainHomeActivity.REQUEST_LOGIN)
            act.overridePendingTransition(0, 0)
        } else if (act_msg == "member_regist") {
            homeActivity.prepareForLogin()
            class_intent = LoginActivity::class.java
            intent = Intent(act, class_intent)
            intent.putExtra("Where", 3)
            act.startActivity(intent)
            act.overridePendingTransition(0, 0)
        } else if (act_msg == "kakao_plus_friend") {
        } else if (act_msg == "kakao_chatting") {
        }
    }

    /**
     * Called from page script with a menu event name.
     */
    @JavascriptInterface
    fun homeMenuEvent(event: String) {
        // JavascriptInterface methods run on the WebView's background bridge thread, so a Handler
        // on the main looper is needed for the runnable to run on the UI thread.
        val handler = Handler(homeActivity.getMainLooper())
        // A zero delay still queues the runnable behind messages already waiting on the main
        // thread rather than running it at once.
        handler.postDelayed(HomeMenuRunnable(29, this, event), 0)
    }

    /**
     * Opens an arbitrary address passed from page script through the activity.
     */
    @JavascriptInterface
    fun getClickData2(url: String) {
        Log.i("ClickWebView", url)
        // addresses without a scheme are opened over https
        val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) "https://$url" else url
        // The address is normalized before it reaches the activity, so openWebUrl always receives
        // a string with an http or https scheme.
        homeActivity.openWebUrl(fullUrl)
    }
}
