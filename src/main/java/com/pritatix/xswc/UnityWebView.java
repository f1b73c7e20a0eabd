/*
 * A full-screen activity that shows one web page, taking the URL and orientation from the SHOWURL
 * and SCREENDIR extras set by the launching activity. Links load in the same view. A file input
 * opens a system picker, and the result is returned to the page through a stored callback. When
 * there is history, Back is offered to the page's script. The page closes the activity by calling
 * an undefined window.closeThisWebView, whose console error is caught here.
 */
package com.pritatix.xswc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UnityWebView extends Activity {
    WebView mWebview;
    WebSettings mWebSettings;
    /**
     * Request code that links the picker result in onActivityResult back to the file chooser call.
     */
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 =  2333;
    /**
     * The page's pending callback for a file input: set when the picker opens and cleared once
     * answered, so one result is never delivered twice.
     */
    ValueCallback <Uri[]> mUploadMessageForAndroid5 = null;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // Must come before setContentView below, which inflates the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.webview);

        mWebview = findViewById(R.id.webView);

        mWebSettings = mWebview.getSettings();

        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebSettings.setAppCacheEnabled(false);

        // Off, so a link or script that opens a new window loads it in this WebView.
        mWebSettings.setSupportMultipleWindows(false);

        mWebSettings.setAllowContentAccess(true);

        mWebSettings.setLoadsImagesAutomatically(true);

        // File access, and access from file URLs, is turned off here, while content URI access
        // stays on.
        mWebSettings.setAllowFileAccess(false);

        mWebSettings.setAllowFileAccessFromFileURLs(false);

        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        // Removes three script interfaces by name so pages cannot reach them if the WebView has
        // registered them.
        mWebview.removeJavascriptInterface("searchBoxJavaBridge_");

        mWebview.removeJavascriptInterface("accessibility");

        mWebview.removeJavascriptInterface("accessibilityTraversal");
        String screenDir = getIntent().getStringExtra("SCREENDIR");
        // Only "1" and "2" change orientation; a missing or other value keeps the orientation
        // declared for the activity.
        if ("1".equals(screenDir)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else if ("2".equals(screenDir)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        String showUrl = getIntent().getStringExtra("SHOWURL");
        // An empty extra falls back to a fixed default page.
        if (showUrl.isEmpty()){
            showUrl = "http://www.baidu.com/";
        }

        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView; returning true tells WebView
                // the URL was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        mWebview.setWebChromeClient(new WebChromeClient(){
            // the page signals closing by calling a missing window.closeThisWebView
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                if ("TypeError: window.closeThisWebView is not a function"
                        .equals(message.message())) {
                    onDestroy();
                    finish();
                    return true;
                } else {
                    return super.onConsoleMessage(message);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means the callback will be answered later, which onActivityResult
                // does.
                openFileChooseImpleForAndroid(filePathCallback, fileChooserParams);
                return true;
            }
        });

        mWebview.loadUrl(showUrl);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void openFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent  contentSelectIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only the first accepted MIME type is used for the picker; an input without accept gives "".
        String acceptType = fileChooserParams.getAcceptTypes()[0];
        contentSelectIntent.setType(acceptType.isEmpty() ? "*/*" : acceptType);
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Picker");
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri result = null;
        // A cancelled pick or a missing Intent leaves result null. It is then delivered as an
        // empty array, so the page's input still gets an answer.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            result = intent.getData();
        }
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:  // android 5.0+
                // A page made anew while the picker was open (the screen turned) holds no callback.
                if (mUploadMessageForAndroid5 == null) break;
                mUploadMessageForAndroid5.onReceiveValue(result != null ? new Uri[]{result} : new Uri[0]);
                // WebView takes only one answer per chooser request, so the reference is dropped
                // after delivery.
                mUploadMessageForAndroid5 = null;
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, Back does not navigate; it calls the page's onBackClick if defined.
        // Without history the default Back handling applies.
        // After the page has closed itself mWebview is null until the activity is destroyed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview != null && mWebview.canGoBack()) {
            // The && guard makes this do nothing on pages that define no onBackClick.
            mWebview.loadUrl("javascript:window.onBackClick && window.onBackClick()");
            return true;
        }
        return super .onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy(){
        // The null check lets this body run more than once. The WebView is removed from its parent
        // before destroy, and the field is nulled so onKeyDown treats it as gone.
        if (mWebview != null) {
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();

    }
}
