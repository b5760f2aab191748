/*
 * Base for the app's screens. onCreate runs provideLayout, Butter Knife binding, initView and
 * initData in that order, so a subclass must set its content view in provideLayout before its
 * fields are bound. The class also places phone calls behind the CALL_PHONE runtime permission:
 * call stores the number and checks the permission. If a request was needed,
 * onRequestPermissionsResult calls again with the stored number.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Binding created in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Request code that marks a permission result as belonging to a pending phone call.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Number from the last call, kept so the call can be retried after the permission dialog
     * answers.
     */
    String telphone;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        provideLayout();
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }
    //初始化视图
    protected abstract void provideLayout();

    //初始化控件
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        // Returns true only when the permission is already granted; otherwise it starts the
        // request and returns false, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL_PERMISSION) {//拨打电话
            // An empty result, as when the dialog is interrupted, falls to the else branch, so
            // call runs again and re-checks the permission.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call(telphone);
            }

        }
    }

    //拨号
    public void call(String phone){
        telphone =  phone;
        if(checkReadPermission(Manifest.permission.CALL_PHONE,REQUEST_CALL_PERMISSION)) {
            // The number string is parsed as a URI without any scheme being added.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        unbinder.unbind();
    }

}
