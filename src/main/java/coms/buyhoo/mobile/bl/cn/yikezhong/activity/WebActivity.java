/*
 * Shows a web page in a WebView under a title bar, using the title and URL that toWebActivity puts
 * in the intent extras. onCreate reads relationShopNum from preferences, starts WebViewTask and
 * registers JavaScriptObject under the name "androidVik". The task's onPostExecute then sets up
 * the WebView on the main thread and loads the URL only when the network is available. During
 * navigation, a URL whose decoded form contains tag=backapp closes the page, and a weixin pay link
 * is handed to another app. Every other link is reloaded in the view with a Referer header. Page
 * script can close the activity through the registered object.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.Web.BaseFragmentActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.Web.CookieEntity;
import coms.buyhoo.mobile.bl.cn.yikezhong.Web.MyTitleBar;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.NetworkUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class WebActivity extends BaseFragmentActivity {

    String title;
    String content_url;
    JSONArray data;

    /**
     * These extra keys are shared by toWebActivity, which writes them, and onCreate, which reads
     * them.
     */
    private static final String TITLE="title";
    private static final String CONTENT_URL="content_url";
    MyTitleBar myTitleBar;
    WebView web_content;
    Button button;
    /**
     * Read once in onCreate with a default of 0. closeExamination uses it to decide where to go
     * after the page closes.
     */
    int relationShopNum;
    private Dialog dialog;


    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myTitleBar=new MyTitleBar(this,R.layout.activity_web);
        web_content=findViewById(R.id.web_content);

        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        relationShopNum = sharedPreferences.getInt("relationShopNum", 0);


        title=getIntent().getStringExtra(TITLE);
        content_url=getIntent().getStringExtra(CONTENT_URL);
        web_content.getSettings().setJavaScriptEnabled(true);
        myTitleBar.setTitle(title);

        // execute returns at once, and onPostExecute runs later on this same main thread. So the
        // interface added on the next line is in place before the URL is loaded.
        new WebViewTask().execute();
        web_content.addJavascriptInterface( new JavaScriptObject(this), "androidVik");
    }





    private class WebViewTask extends AsyncTask<Void, Void, Boolean> {
        CookieEntity mCookie;
        CookieManager cookieManager;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // No background work is done. The result is ignored, and the task serves only to run
            // onPostExecute on the main thread.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            WebSettings webSettings = web_content.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");//设置默认编码
            web_content.getSettings().setJavaScriptEnabled(true);//是否允许执行js



            //设置内置的缩放控件
            webSettings.setBuiltInZoomControls(true);
            //隐藏原生的缩放控件
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            webSettings.setAllowFileAccess(false); //禁止访问文件

            // This client is replaced three lines down by one built on it, which first lets
            // MyWebViewClient close the page on tag=backapp.
            web_content.setWebViewClient(new MyWebViewClient());
            // This map holds the header for the first load only. Links followed later get their
            // own map inside the client below.
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", "http://delivery.example");
            web_content.setWebViewClient(new MyWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // MyWebViewClient has closed the page on tag=backapp.
                    if (super.shouldOverrideUrlLoading(view, url)) {
                        return true;
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    } else {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "http://delivery.example");
                        // Returning true after loadUrl stops the WebView from loading the plain
                        // URL as well, so every followed link carries the Referer header.
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                }
            });

        // netCheck returns true when there is no network, after showing a toast. The page is
        // loaded only when it returns false, and otherwise the view stays blank.
        if (netCheck()!=true){
            web_content.loadUrl(content_url,extraHeaders);

        }

        }
        }



    @Override
    protected void onResume() {
        super.onResume();



    }


    /**
     * Calls the global function gotoAndroidRotate defined by the loaded page.
     */
    public void doClick(View view) {
        web_content.loadUrl("javascript:gotoAndroidRotate()");
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s){
            Log.e("MessageView",s);
            // Decoding lets an encoded query match as well. For example, a URL containing
            // tag%3Dbackapp decodes to tag=backapp and closes the page.
            String  decodedUrl= URLDecoder.decode(s);
            Log.e("urlcode",decodedUrl);
                        if (   s !=null && !"".equals(s)&&decodedUrl.contains("tag=backapp"))
            {
                finish();
                return true;
            }


            // Handing the URL back to the base class lets the WebView decide. The subclass in
            // onPostExecute then takes the false case and loads the URL itself.
            return super.shouldOverrideUrlLoading(view, s);

        }

        public void onPageFinished(WebView web,String url){
            super.onPageFinished(web, url);

        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

    }

    /**
     * The sense is inverted: true means offline, and in that case the toast is shown.
     */
    private boolean netCheck() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, R.string.promptcontent);
            return true;
        }
        return false;
    }

    public static final void toWebActivity(Activity activity,String title,String content_url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT_URL, content_url);
        activity.startActivity(intent);
    }










    public class JavaScriptObject {
        private Context mContext;
        /**
         * Instantiate the interface and set the context
         */
        public JavaScriptObject(Context context) {
            mContext = context;
        }
        @JavascriptInterface
        public void closeExamination() {
            // A relationShopNum of 0, which is also the default when the preference is missing,
            // closes the page and opens GuanLianShopActivity. Any other value only closes the
            // page.
            if(relationShopNum==0){
                finish();
                Intent intent = new Intent(mContext, GuanLianShopActivity.class);
                startActivity(intent);

            }else{
                finish();
            }

        }

        @JavascriptInterface
        public void closeStudy() {
            finish();
        }



        @JavascriptInterface
        public void definedShare(String s) {
        }


    }



}
