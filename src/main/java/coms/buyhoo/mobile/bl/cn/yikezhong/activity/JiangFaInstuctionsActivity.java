/*
 * Shows the rewards and penalties rules: a grid of rule entries and a WebView with the HTML
 * description of the selected entry. initData reads loginToken and riderCode from shared
 * preferences and calls getfalist. Its success callback fills objBeans, loads the first entry's
 * text into the WebView and marks entry 0 as selected. Tapping a grid cell selects it and shows
 * its description. URLImageParser and URLDrawable together let an Html-rendered TextView show
 * remote images once they finish loading.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.JiangFaAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.JiangFaListBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class JiangFaInstuctionsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.text_guize)
    WebView text_guize;

    /**
     * Looked up by id in initView rather than bound with the other views.
     */
    GridView gridview_list;
    private SharedPreferences sharedPreferences;
    private String loginToken;
    private String riderCode;
    private Dialog mLoadDialog;
    private List<JiangFaListBean.ObjBean>objBeans;
    /**
     * Last parsed response. The item click listener reads descriptions from it by grid position,
     * so it must stay in step with objBeans, which the adapter shows.
     */
    private JiangFaListBean jiangFaListBean;
    private JiangFaAdapter jiangFaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_jiang_fa_instuctions);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("奖罚说明");
        objBeans = new ArrayList<>();
        gridview_list = (GridView)findViewById(R.id.gridview_list);
        jiangFaAdapter = new JiangFaAdapter(getApplicationContext(),objBeans);
        gridview_list.setAdapter(jiangFaAdapter);

        text_guize.getSettings().setDefaultTextEncodingName("UTF -8");
        // Placeholder shown until the list request succeeds or a cell is tapped.
        text_guize.loadData("暂无内容", "text/html; charset=UTF-8", null);
        gridview_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Cells exist only after a successful load, so jiangFaListBean is set when this
                // runs. Position i matches because objBeans was copied in order from the same obj
                // list.
                jiangFaAdapter.setDefSelect(i);
                String describes = jiangFaListBean.getObj().get(i).getDescribes();
                text_guize.loadDataWithBaseURL(null, describes, "text/html; charset=UTF-8", "UTF-8", null);
            }
        });


    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        loginToken = sharedPreferences.getString("loginToken", "");
        riderCode = sharedPreferences.getString("riderCode", "");
        getfalist();
    }

    /**
     * Fetches the whole rules list in one call. When Util.netCheck returns true it returns at once
     * with no dialog and no request.
     */
    private void getfalist() {
        if (Util.netCheck(this)){
            return;
        }
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(this, "奖罚数据加载中。。。");
        PersonalCenterSubscribe.getchengfalist(riderCode,loginToken,new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                // Assigned to the field before the code check so the item click listener can read
                // it.
                jiangFaListBean = new Gson().fromJson(result, JiangFaListBean.class);
                if (jiangFaListBean == null) {
                    return;
                }
                if ("SUCCESS".equals(jiangFaListBean.getReturnCode())) {
                    List<JiangFaListBean.ObjBean> obj = jiangFaListBean.getObj();
                    // Cleared before the emptiness check, so an empty response also empties the
                    // grid.
                    objBeans.clear();
                    if (obj == null || obj.size() <= 0) {
                        ToastUtil.show(JiangFaInstuctionsActivity.this, R.string.list_not_data);
                    } else {
                        for (int i = 0; i < obj.size(); i++) {
                            objBeans.add(obj.get(i));
                        }
                        // The first entry is shown by default, and setDefSelect(0) keeps the grid
                        // highlight in step with the WebView.
                        String describes = obj.get(0).getDescribes();
                        text_guize.getSettings().setDefaultTextEncodingName("UTF -8");
                        text_guize.loadDataWithBaseURL(null, describes, "text/html; charset=UTF-8", "UTF-8", null);
                        jiangFaAdapter.setDefSelect(0);
                        jiangFaAdapter.notifyDataSetChanged();
                    }
                    jiangFaAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                // A null returnCode does not stop handling here: the message is still shown and
                // the code comparisons simply fail.
                SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                if (successBean == null) {
                    return;
                }
                String code = successBean.getReturnCode();
                String msg = successBean.getMsg();
                ToastUtil.show(getApplicationContext(), msg);
                if ("LOGINERROE".equals(code)||"TIMEOUT".equals(code)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(JiangFaInstuctionsActivity.this);
                    JiangFaInstuctionsActivity.this.finish();
                }
            }
        }));
    }

    @Override
    @OnClick(R.id.image_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Launch helper with no extras; this screen needs only the stored preferences.
     */
    public static final void toJiangFaInstuctionsActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, JiangFaInstuctionsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * An Html.ImageGetter that returns an empty URLDrawable at once and fills it in when
     * ImageLoader finishes loading the image source.
     */
    class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView mTextView){
            this.mTextView = mTextView;
        }

        @Override
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener(){

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Setting the bitmap and bounds, then setting the same text again, makes the
                    // TextView lay out again with the image's real size.
                    urlDrawable.bitmap = loadedImage;
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    mTextView.invalidate();
                    mTextView.setText(mTextView.getText());
                }
            });
            return urlDrawable;
        }
    }

    class URLDrawable extends BitmapDrawable{
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until the bitmap arrives, then draws it at the canvas origin.
            if(bitmap != null){
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

}
