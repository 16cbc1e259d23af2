/*
 * Receives web view download requests and handles each one in one of two ways, depending on the
 * case number fixed at construction. Case 0 hands the URL to any app that can view it. Every other
 * number queues a DownloadManager request into the public Downloads folder and shows a toast. The
 * stored activity must match the branch: case 0 casts it to OAuthLoginInAppBrowserActivity, and
 * the other branch casts it to WebViewActivity.
 */
package fenralix.app.listeners;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.nhn.android.naverlogin.ui.OAuthLoginInAppBrowserActivity;

import fenralix.app.WebViewActivity;

public final class WebDownloadHandler
implements DownloadListener {
  // 분기 번호
  public final int caseId;

  // 다운로드를 처리할 화면
  public final Activity activity;

  // 생성자
  public WebDownloadHandler(Activity activity, int caseId) {
    this.caseId = caseId;
    this.activity = activity;
  }

  // 이벤트 처리
  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    switch (this.caseId) {
      // 외부 브라우저 화면 다운로드 처리
      case 0: {
        Context context = (OAuthLoginInAppBrowserActivity) this.activity;
        // The first attempt sends both the URL and the MIME type. If that launch fails, the retry
        // calls setData, which clears the type, so any viewer for the URI can match. A second
        // failure is swallowed.
        var intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setDataAndType(uri, mimeType);
        try {
          context.startActivity(intent);
        } catch (Throwable e) {
          e.printStackTrace();
          try {
            uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
          } catch (Exception ignored) {
          }
        }

        break;
      }
      // 파일 다운로드 처리
      default: {
        var uri = Uri.parse(url);
        var request = new DownloadManager.Request(uri);
        // The title and the destination file name are guessed the same way, from the URL, the
        // Content-Disposition header and the MIME type, so both get the same name.
        var title = URLUtil.guessFileName(url, contentDisposition, mimeType);
        request.setTitle(title);
        request.allowScanningByMediaScanner();
        request.setMimeType(mimeType);
        request.setDescription("파일 다운로드");
        request.setNotificationVisibility(1);
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        Context context = (WebViewActivity) this.activity;
        // The enqueue call returns a download id, but the id is not kept, so nothing here follows
        // the download after it is queued.
        Object service = context.getSystemService("download");
        ((DownloadManager) service).enqueue(request);
        // The toast appears as soon as the request is queued, not when the
        // download finishes.
        Toast.makeText(context.getApplicationContext(), "파일 다운로드", Toast.LENGTH_LONG).show();
        break;
      }
    }

    return;
  }
}
