/*
 * Plugs into PictureSelector's URI-to-file step: the selected path is copied into the app sandbox,
 * and the copy's path is reported back keyed by the source path.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * PictureSelector 的沙盒转换引擎：把所选文件复制到应用沙盒目录
 */
public class MeSandboxFileEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        // With no callback there is nowhere to report a result, so the copy is skipped entirely.
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
