/*
 * Binds on creation to the service named by peer(), using BIND_AUTO_CREATE so that service is
 * created if it is not running, and unbinds on destroy. RemoteService returns LocalService from
 * peer(), so each service binds the other. The binder handed out has an empty method and serves
 * only to let the bind succeed.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import coms.buyhoo.mobile.bl.cn.yikezhong.IMyAidlInterface;

/**
 * 双进程保活：本进程服务与RemoteService通过IMyAidlInterface互相绑定，一方被杀后系统按绑定重新拉起
 */
public class LocalService extends Service {

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 对方进程被杀，BIND_AUTO_CREATE的绑定会让系统重新创建它
        }
    };

    /** 要互相绑定的另一个服务 */
    protected Class<? extends Service> peer() {
        return RemoteService.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindService(new Intent(this, peer()), connection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; the intent, which may then
        // be null, is not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IMyAidlInterface.Stub() {
            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {
            }
        };
    }

    @Override
    public void onDestroy() {
        // Drops the binding made in onCreate before the service ends.
        unbindService(connection);
        super.onDestroy();
    }
}
