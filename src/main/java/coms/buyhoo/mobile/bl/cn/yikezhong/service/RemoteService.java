/*
 * Behaves as LocalService with peer() reversed, so this service binds to LocalService.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.service;

import android.app.Service;

/**
 * 双进程保活的另一半，运行在独立的:remote进程，反向绑定LocalService
 */
public class RemoteService extends LocalService {

    @Override
    protected Class<? extends Service> peer() {
        return LocalService.class;
    }
}
