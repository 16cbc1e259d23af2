/*
 * Receives calls from the page shown in the hosting web activity and turns each string code into
 * app navigation. callFenralixAppMsg and getClickData either hand a MENU number back to the caller
 * through setResult and finish, or open a product screen directly after emptying static selection
 * lists. Products whose resources must be fetched first show a download dialog instead, and its
 * dismissal goes to a listener that receives this bridge. getClickData2 opens links outside the
 * web view. The held activity is used for every intent, result and finish.
 */
package fenralix.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;


import org.json.JSONException;
import org.json.JSONObject;

import app.book.AluminumState;
import app.book.BookMarkList;
import app.download.CaseUpdateDialog;
import util.AppUtils;
import browser.BrowserTabIntent;
import browserbuilder.TabIntentBuilder;
import casecheck.CaseStorage;
import event.EventTask;
import tasks.CaseDialogListener;
import squarecheck.ListIndexUtils;
import polaroidcheck.PolaroidChecker;
import result.Result;
import ui.UiRunnable;
import printcheck.FileUtil;
import printcheck.IdPhotoChecker;
import walletcheck.WalletChecker;
import fenralix.app.calendar.CalendarSelectLargeActivity;
import fenralix.app.download.DownloadState;
import fenralix.app.metalframe.MetalFrameDesignSelectActivity;
import fenralix.app.metalframe.MetalFrameSelectDialog;
import fenralix.app.phonecase.PhoneCaseSelectActivity;
import fenralix.app.ixritra.ColorPalette;
import fenralix.app.ixritra.IxriTraThemeMainActivity;
import fenralix.app.photoframe.PhotoFrameDialog;
import fenralix.app.photoframe.PhotoFrameMainActivity;
import fenralix.app.photopack.PhotoPackThemeMainActivity;
import fenralix.app.photoprint.PhotoPrintManager;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.PhotoSelectMainActivity;
import fenralix.app.photoprint.id.IdPhotoDialog;
import fenralix.app.photoprint.id.ProductIDSelectActivity;
import fenralix.app.photoprint.partition.PartitionDialog;
import fenralix.app.photoprint.partition.ProductPartitionSelectActivity;
import fenralix.app.photoprint.polaroid.PolaroidDialog;
import fenralix.app.photoprint.polaroid.ProductPolaroidSelectActivity;
import fenralix.app.photoprint.square.ProductSquareSelectActivity;
import fenralix.app.photoprint.square.SquareDownloadDialog;
import fenralix.app.photoprint.wallet.ProductWalletSelectActivity;
import fenralix.app.photoprint.wallet.WalletDownloadDialog;

/* JavaScript bridge exposed to the web view */
public final class WebAppInterface extends BaseWebInterface
{
    /**
     * The hosting activity, also passed to the base class. Every branch below uses it to start
     * intents, set the result or finish.
     */
    public final WebViewActivity activity;
    public WebAppInterface(WebViewActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    /**
     * Saves the page's message first, then acts on its type. commit writes synchronously, so
     * post_data is stored before any branch finishes the activity. A null pStrType throws
     * NullPointerException at the first equals, after the message has been saved. An unrecognised
     * type only saves the message.
     */
    @JavascriptInterface
    public void callFenralixAppMsg(String pStrType, String pStrMsg)
    {
        SharedPreferences pref = activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("post_data", pStrMsg);
        editor.commit();

        // "main" ends this screen with RESULT_OK and MENU 1. Only a caller that started this
        // activity for a result receives that number.
        if(pStrType.equals("main"))
        {
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 1);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();

        }
        else if(pStrType.equals("event"))
        {
            // Unlike the other handled types, "event" leaves this activity open.
            EventTask storeAsyncTask = new EventTask(activity);
            storeAsyncTask.execute();
        }
        else if(pStrType.equals("member_login"))
        {
            // member_login returns MENU 15, and member_regist below returns MENU 16, through the
            // same setResult-and-finish steps as "main".
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 15);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pStrType.equals("member_regist"))
        {
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 16);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pStrType.equals("kakao_plus_friend"))
        {

        }
        else if(pStrType.equals("kakao_chatting"))
        {

        }

    }

    /**
     * Dispatches a page click code. The base class sees it first. Then two chains of exact string
     * matches run, with contains used for two codes. Anything still unmatched is parsed as a JSON
     * object carrying a url.
     */
    @Override
    @JavascriptInterface
    public void getClickData(String pType)
    {
        super.getClickData(pType);
        Log.v(activity.TAG, pType);

        if(pType.equals("write_review"))
        {
            int status = WebViewActivity.status;
            // Building a dialog on a destroyed activity fails, so nothing is shown once the
            // activity is gone.
            // The page's bridge thread is not the UI thread, so the dialog is built and shown there.
            if(!activity.isDestroyed())
                activity.runOnUiThread(() ->
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,3);
                // The dialog cannot be cancelled, so back or outside taps do not close it. The
                // answer goes to ReviewDialogListener, with 1 for the positive button and 0 for
                // the negative.
                builder.setTitle("리뷰쓰기")
                        .setMessage("포토스튜디오는 여러분들의 응원을 먹고 자랍니다.\n여러분의 리뷰와 별점은 더 좋은 서비스를 만드는데 큰힘이 됩니다.\n\n리뷰를 남기시겠습니까?\n")
                        .setCancelable(false)

                        .setPositiveButton("확인",new ReviewDialogListener(activity, 1))
                        .setNegativeButton("취소",new ReviewDialogListener(activity, 0));

                AlertDialog dialog = builder.create();
                dialog.show();
            });

        }
        else if(pType.equals("member_login"))
        {
            // Main home is started first and login on top of it, so backing out of login reaches
            // main home rather than this web screen, which is finished. Zero transitions remove
            // the closing animation.
            Intent intent = new Intent(activity, MainHomeActivity.class);
            activity.startActivity(intent);

            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.putExtra("reqresult", true);
            activity.startActivity(loginIntent);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        else if(pType.equals("member_registration"))
        {
            // finish() only marks the activity to close. The two starts that follow still use it
            // as context, placing registration above main home.
            activity.finish();
            activity.startActivity(new Intent(activity, MainHomeActivity.class));
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
        // This begins a second chain. The three codes handled above also reach it, match no
        // branch, and end in the JSON branch, where the parse error is caught and logged.
        if(pType.equals("book_main"))
        {
            // Each *_main code returns a fixed MENU number: book 1, photo 2, calendar 3, phone
            // case 4, photopack 5, event list 6, metal frame 7, photo frame 8.
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 1);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pType.equals("photo_main"))
        {
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 2);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pType.equals("calendar_main"))
        {
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 3);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pType.equals("phone_case_main"))
        {
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 4);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pType.equals("photopack_main"))
        {
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 5);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pType.equals("event_list"))
        {
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 6);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pType.equals("metalframe_main"))
        {
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 7);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pType.equals("photoframe_main"))
        {
            Intent upperCert = new Intent();
            upperCert.putExtra("MENU", 8);
            activity.setResult(Activity.RESULT_OK, upperCert);
            activity.finish();
        }
        else if(pType.equals("book_make")||pType.equals("book_make_soft_5x7")||pType.equals("book_make_soft_6x6")||pType.equals("book_make_soft_6x8")||pType.equals("book_make_soft_8x8")||

                pType.equals("book_make_hard_6x6")||pType.equals("book_make_hard_6x8")||pType.equals("book_make_hard_8x8")||pType.equals("book_make_hard_10x10")||pType.equals("book_make_hard_12x12"))
        {
            // Every book code opens the theme screen with a CoverSize. For example,
            // book_make_soft_6x6 gives 4, and plain book_make shares 3 with book_make_hard_8x8.
            // themeName is "-1" for all sizes.
            Intent i = new Intent(activity, IxriTraThemeMainActivity.class);

            if(pType.equals("book_make")||pType.equals("book_make_hard_8x8"))
            {
                i.putExtra("CoverSize", 3);
            }
            else if(pType.equals("book_make_soft_8x8"))
            {
                i.putExtra("CoverSize", 9);
            }
            else if(pType.equals("book_make_hard_6x8"))
            {
                i.putExtra("CoverSize", 2);
            }
            else if(pType.equals("book_make_soft_6x8"))
            {
                i.putExtra("CoverSize", 7);
            }
            else if(pType.equals("book_make_soft_5x7"))
            {
                i.putExtra("CoverSize", 1);
            }
            else if(pType.equals("book_make_soft_6x6"))
            {
                i.putExtra("CoverSize", 4);
            }
            else if(pType.equals("book_make_hard_6x6"))
            {
                i.putExtra("CoverSize", 6);
            }
            else if(pType.equals("book_make_hard_10x10"))
            {
                i.putExtra("CoverSize", 5);
            }
            else if(pType.equals("book_make_hard_12x12"))
            {
                i.putExtra("CoverSize", 8);
            }
            i.putExtra("themeName", "-1");
            activity.startActivity(i);
        }
        else if(pType.equals("photo_make"))
        {
            Intent i = new Intent(activity, PhotoSelectMainActivity.class);
            // Photo print starts from a fresh AluminumState with empty bookmark and photo lists,
            // so picks from an earlier session are not carried into the new screen.
            PhotoPrintManager.getInstance().state = new AluminumState();
            BookMarkList.bookmarks.clear();
            PhotoRepository.photos.clear();
            activity.startActivity(i);
            activity.finish();
        }
        else if(pType.equals("identi_make"))
        {
            // The download-gated products follow one pattern. When the checker reports that
            // resources are needed, a dialog is shown. Its dismissal goes to
            // ProductSelectDismissListener with this bridge and an index: 0 ID photo, 1 wallet, 2
            // polaroid, 3 square, 4 partition, 5 photo frame, 6 metal. Otherwise the select screen
            // opens and bookmarks are cleared.
            if(IdPhotoChecker.needsDownload(activity)==true)
            {
                IdPhotoDialog idPhotoDialog = new IdPhotoDialog(activity);
                idPhotoDialog.show();
                idPhotoDialog.setOnDismissListener(new ProductSelectDismissListener(this, 0));
            }
            else
            {
                // This branch keeps the web activity open, as do partition and metal frame.
                // Wallet, polaroid, square and photo frame finish it.
                activity.startActivity(new Intent(activity, ProductIDSelectActivity.class));
                BookMarkList.bookmarks.clear();
            }
        }
        else if(pType.equals("wallet_make"))
        {
            if(WalletChecker.needsDownload(activity)==true)
            {
                WalletDownloadDialog walletDialog = new WalletDownloadDialog(activity);
                walletDialog.show();
                walletDialog.setOnDismissListener(new ProductSelectDismissListener(this, 1));
            }
            else
            {
                activity.startActivity(new Intent(activity, ProductWalletSelectActivity.class));
                activity.finish();
                BookMarkList.bookmarks.clear();
            }
        }
        else if(pType.equals("polaroid_make"))
        {
            if(PolaroidChecker.needsDownload(activity)==true)
            {
                PolaroidDialog polaroidDialog = new PolaroidDialog(activity);
                polaroidDialog.show();
                polaroidDialog.setOnDismissListener(new ProductSelectDismissListener(this, 2));
            }
            else
            {
                activity.startActivity(new Intent(activity, ProductPolaroidSelectActivity.class));
                activity.finish();
                BookMarkList.bookmarks.clear();
            }
        }
        else if(pType.equals("square_make"))
        {
            if(ListIndexUtils.needsDownload(activity)==true)
            {
                SquareDownloadDialog squareDialog = new SquareDownloadDialog(activity);
                squareDialog.show();
                squareDialog.setOnDismissListener(new ProductSelectDismissListener(this, 3));
            }
            else
            {
                activity.startActivity(new Intent(activity, ProductSquareSelectActivity.class));
                activity.finish();
                BookMarkList.bookmarks.clear();
            }
        }
        else if(pType.equals("division_make"))
        {
            if(FileUtil.needsDownload(activity)==true)
            {
                PartitionDialog partitionDialog = new PartitionDialog(activity);
                partitionDialog.show();
                partitionDialog.setOnDismissListener(new ProductSelectDismissListener(this, 4));
            }
            else
            {
                activity.startActivity(new Intent(activity, ProductPartitionSelectActivity.class));
                BookMarkList.bookmarks.clear();
            }
        }
        else if(pType.equals("frame_photo_make") || pType.equals("frame_mat_make"))
        {
            // Photo frame reads a static flag instead of calling a checker with the activity.
            // frame_photo_make and frame_mat_make open the same screen.
            if(DownloadState.frameUpdateRequired==true)
            {
                PhotoFrameDialog photoFrameDialog = new PhotoFrameDialog(activity);
                photoFrameDialog.show();
                photoFrameDialog.setOnDismissListener(new ProductSelectDismissListener(this, 5));
            }
            else
            {
                Intent intent = new Intent(activity, PhotoFrameMainActivity.class);
                BookMarkList.bookmarks.clear();
                activity.startActivity(intent);
                activity.finish();
            }
        }
        else if(pType.equals("frame_metal_make") || pType.equals("metal_square_make") || pType.equals("metal_rectangle_make"))
        {
            // All three metal codes share one dialog and one select screen. Which shape was tapped
            // is not passed on.
            if(Result.needsDownload(activity)==true)
            {
                MetalFrameSelectDialog metalFrameSelectDialog = new MetalFrameSelectDialog(activity);
                metalFrameSelectDialog.show();
                metalFrameSelectDialog.setOnDismissListener(new ProductSelectDismissListener(this, 6));
            }
            else
            {
                activity.startActivity(new Intent(activity, MetalFrameDesignSelectActivity.class));
                BookMarkList.bookmarks.clear();
            }
        }
        else if(pType.equals("photopack_3x5_H_make") || pType.equals("photopack_5x5_H_make"))
        {
            // Photopack codes differ only by cover type: H for the two _H_ codes and S for the two
            // _S_ codes. The 3x5 and 5x5 sizes are not passed on.
            Intent intent = new Intent(activity, PhotoPackThemeMainActivity.class);
            intent.putExtra("PACK_COVER_TYPE", "H");
            activity.startActivity(intent);
            BookMarkList.bookmarks.clear();
        }
        else if(pType.equals("photopack_3x5_S_make") || pType.equals("photopack_5x5_S_make"))
        {
            Intent intent = new Intent(activity, PhotoPackThemeMainActivity.class);
            intent.putExtra("PACK_COVER_TYPE", "S");
            activity.startActivity(intent);
            BookMarkList.bookmarks.clear();
        }
        else if(pType.equals("case_hard_make") || pType.equals("case_tough_make"))
        {
            // When case data needs an update, the tapped code is passed to CaseDialogListener
            // together with this bridge and 13.
            if(CaseStorage.needsUpdate(activity)==true)
            {
                CaseUpdateDialog caseUpdateDialog = new CaseUpdateDialog(activity);
                caseUpdateDialog.show();
                caseUpdateDialog.setOnDismissListener(new CaseDialogListener(13, this, pType));
            }
            else
            {
                Intent intent = new Intent(activity, PhoneCaseSelectActivity.class);

                // case_hard_make maps to caseType 1 and case_tough_make to 2.
                if(pType.equals("case_hard_make"))
                {
                    intent.putExtra("caseType", 1);
                }
                else if(pType.equals("case_tough_make"))
                {
                    intent.putExtra("caseType", 2);
                }
                else
                {
                    intent.putExtra("caseType", 1);
                }
                activity.startActivity(intent);
                activity.finish();
                BookMarkList.bookmarks.clear();
            }
        }
        else if(pType.equals("calendar_make_8x6_desk") || pType.equals("calendar_make_11x8_desk") || pType.equals("calendar_make_11x8_wall") || pType.equals("calendar_make_15x10_wall") || pType.equals("calendar_make_4x5_mini")

                || pType.equals("calendar_make") || pType.equals("calendar_make_mini"))
        {
            // All seven calendar codes open the same large select screen, and the size in the code
            // is not passed on.
            Intent intent = new Intent(activity, CalendarSelectLargeActivity.class);

            if(pType.equals("calendar_make"))
            {
                intent.putExtra("new_make", 0);
            }
            else if(pType.equals("calendar_make"))
            {
                intent.putExtra("new_make", 1);
            }
            else
            {
                intent.putExtra("new_make", 0);
            }
            activity.startActivity(intent);
            activity.finish();

            // The palette and bookmark lists are static. They are emptied here so the calendar
            // screen starts with no earlier picks. startActivity only queues the launch, so
            // clearing after it still comes first.
            ColorPalette.items.clear();
            BookMarkList.bookmarks.clear();
        }
        else if(pType.equals("go_member_login"))
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("reqresult", true);
            // goActivityParam from the hosting activity is forwarded, so the login screen receives
            // the same value.
            intent.putExtra("go_activity_param", activity.goActivityParam);
            activity.startActivity(intent);
            activity.finish();
        }
        else if(pType.equals("go_member_regist"))
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            // Registration uses the same login screen and adds Where 3 to the extras.
            intent.putExtra("Where",3);
            intent.putExtra("reqresult", true);
            intent.putExtra("go_activity_param", activity.goActivityParam);
            activity.startActivity(intent);
            activity.finish();
        }
        else if(pType.contains("kakao_plus_friend"))
        {
            int status = WebViewActivity.status;
        }
        else if(pType.contains("kakao_chatting"))
        {
            int status = WebViewActivity.status;
        }
        else if(pType.equals("fenralix_app_logout"))
        {
            // logout() comes from the base class.
            logout();
        }
        else if(pType.equals("event_admob_202303"))
        {
            // The UiRunnable is posted to the UI thread because bridge calls arrive on another
            // thread. Code 15 gets the activity, while go_to_main below gets this bridge with code
            // 16.
            activity.runOnUiThread(new UiRunnable(activity, 15));

        }
        else if(pType.equals("go_to_cart"))
        {
            activity.startActivity(new Intent(activity, CartActivity.class));
            activity.finish();
        }
        else if(pType.equals("go_to_main"))
        {
            activity.runOnUiThread(new UiRunnable(this, 16));
        }
        else
        {// JSON 데이터 포맷이 옴

            // If the url field has an http or https scheme, it opens with ACTION_VIEW. Any other
            // scheme, or none, is ignored without error. getString throws JSONException when url
            // is absent, and plain words that are not JSON also end in the catch.
            String strUrl = "";
            try
            {
                JSONObject jsonResutl = new JSONObject(pType);
                strUrl = jsonResutl.getString("url");
                Uri uri = Uri.parse(strUrl);
                String scheme = uri.getScheme();
                if("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // CATEGORY_BROWSABLE limits resolution to activities that accept browsable
                    // links.
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    activity.startActivity(viewIntent);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
    }
    /**
     * Opens a link outside the web view. Links under the site's own mobile prefix go to a custom
     * tab tied to the browser package checked below. Any other text is treated as an address.
     */
    @JavascriptInterface
    public void getClickData2(String pType)
    {
        Log.v(activity.TAG, pType);

        if(pType.startsWith("https://m.photostudio.example/"))
        {
            int mode = AppUtils.mode;
            try
            {
                // getPackageInfo throws NameNotFoundException when the package is absent. That
                // exception is the only way into the fallback below.
                activity.getPackageManager().getPackageInfo("com.android.chrome", 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // Chrome is not installed: open the link in any browser
                Intent customIntent = new Intent();
                customIntent.setAction(Intent.ACTION_VIEW);
                customIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // The selector's bare http data makes the system choose among apps that handle
                // http links. The chosen app then opens the real address set on customIntent2. The
                // return skips the custom tab.
                customIntent.setData(Uri.fromParts("http", "", null));
                Intent customIntent2 = new Intent();
                customIntent2.setAction(Intent.ACTION_VIEW);
                customIntent2.addCategory(Intent.CATEGORY_BROWSABLE);
                customIntent2.setData(Uri.parse(pType));
                customIntent2.setSelector(customIntent);
                activity.startActivity(customIntent2);
                return;
            }
            // Reached only when the package lookup succeeded. setPackage makes the tab open in
            // that package rather than in whichever browser is the default.
            BrowserTabIntent tabIntent = new TabIntentBuilder(7, (byte) 0).build();
            tabIntent.intent.setPackage("com.android.chrome");
            tabIntent.launchUrl(activity, Uri.parse(pType));
        }
        else
        {
            if(!pType.startsWith("http://") && !pType.startsWith("https://"))
                pType = "https://" + pType;

            // If no installed app handles the resulting address, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pType)));
        }
    }
    @JavascriptInterface
    public void callKakaoMsg(String pStrUserId, String pStrPostId, String userOrderNo, String postTitle, String userCellphone) {

    }
}
