/*
 * Downloads an image over HTTP on a background thread and shows it in an ImageView on the thread
 * that owns the Handler. loadImageNormal stores the target view in a field and runs getUrlImage on
 * a pool thread. The decoded Bitmap is then posted as a Message, and the Handler callback sets it
 * on the stored view.
 */
package com.briretra.advert.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.widget.ImageView
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ImageLoader {


    private var mImageView: ImageView? = null

    //Handler对象，用来子线程更新UI
    private val mHandler = Handler { msg ->
        try {
            //下载图片成功，为ImageView设置图片
            val bitmap = msg.obj as Bitmap
            mImageView?.setImageBitmap(bitmap)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        false
    }

    //加载图片，使用一般线程方式
    fun loadImageNormal(url: String?, view: ImageView) {
        if (url == null)
            return
        mImageView = view //设置ImageView的引用
        //创建一个线程去执行下载图片的功能
        val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool()
        cachedThreadPool.execute {
            val bitmap: Bitmap? = getUrlImage(url)
            // A failed download yields null and no message is sent, so the view keeps whatever
            // image it already showed.
            if (bitmap == null)
                return@execute
            //创建一个msg并且往msg里面存一个bitmap对象，让handler接受
            val msg = Message.obtain()
            msg.what = 0x00
            msg.obj = bitmap
            mHandler.sendMessage(msg)
        }
    }


    //下载图片
    private fun getUrlImage(img: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val url = URL(img)
            //使用HttpUrlConnection打开连接
            val urlConn = url.openConnection() as HttpURLConnection
            urlConn.connectTimeout = 6000
            urlConn.doInput = true
            urlConn.useCaches = false
            //将得到的数据转换成InputStream
            urlConn.connect()
            val inputStream: InputStream = urlConn.inputStream
            //将InputStream转换成bitmap
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return bitmap
    }
}
