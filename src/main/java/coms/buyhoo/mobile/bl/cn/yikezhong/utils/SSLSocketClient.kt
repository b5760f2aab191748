/*
 * Builds HTTPS helpers from platform defaults: getSSLSocketFactory initializes an SSLContext with
 * the trust managers from getTrustManager, and getHostnameVerifier returns the HttpsURLConnection
 * default verifier.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

/**
 * @description：https处理类
 */
class SSLSocketClient {
    companion object{
        //获取这个SSLSocketFactory
        fun getSSLSocketFactory(): SSLSocketFactory {
            val sslContext = SSLContext.getInstance("SSL")
            // Null key managers mean no client certificate is offered; a new SecureRandom supplies
            // the handshake randomness.
            sslContext.init(null, getTrustManager(), SecureRandom())
            return sslContext.socketFactory
        }

        //获取TrustManager
        private fun getTrustManager(): Array<TrustManager>? {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init(null as KeyStore?)
            return factory.trustManagers
        }

        //获取HostnameVerifier
        fun getHostnameVerifier(): HostnameVerifier? {
            return HttpsURLConnection.getDefaultHostnameVerifier()
        }

    }
}
