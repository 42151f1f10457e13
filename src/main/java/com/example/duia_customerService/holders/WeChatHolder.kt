/*
 * Binds a chat item that shows a sales contact's phone number, chat ID and QR code, and wires
 * three throttled buttons: dial the number, copy the chat ID and then open an external messaging
 * app, and save the QR code to external storage. render stores the bean and starts two Glide loads
 * of the same URL. One load fills the ImageView; the other fills the bitmap field that the save
 * button reads, so saving does nothing until that load completes. The click handlers read
 * weChatInfoBean when clicked, so they act on whichever item was rendered last.
 */
package com.example.duia_customerService.holders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.model.WeChatInfoBean
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

class WeChatHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    private val title: TextView = itemView.findViewById(R.id.tv1)
    private val phone:TextView = itemView.findViewById(R.id.tv2)
    private val wechat:TextView = itemView.findViewById(R.id.tv4)
    private val call:TextView = itemView.findViewById(R.id.tv3)
    private val add:TextView = itemView.findViewById(R.id.tv5)
    private val save:TextView = itemView.findViewById(R.id.tv7)
    private val img:ImageView = itemView.findViewById(R.id.image)

    /**
     * Null until render runs, so all three buttons do nothing before the first bind.
     */
    internal var weChatInfoBean: WeChatInfoBean? = null
    /**
     * Cleared on every render and set later by the asynchronous bitmap target.
     */
    private var bitmap:Bitmap? = null
    /**
     * Compared by identity (===), not equality, to decide whether render can skip its work.
     */
    private var renderedInfo: ChatInfo<Any>? = null


    init {

        // throttleFirst keeps only the first click in each 2100 ms window, so a double tap opens
        // one dial screen; ACTION_DIAL prefills the dialer and does not place the call.
        RxView.clicks(call).throttleFirst(2100,TimeUnit.MILLISECONDS).subscribe {
            weChatInfoBean?.let { bean ->
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${bean.salesPhone}")
                itemView.context.startActivity(intent)
            }
        }

        RxView.clicks(add).throttleFirst(2100,TimeUnit.MILLISECONDS).
            observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The argument of Observable.just is evaluated at once, so copying and the toast
                // happen immediately and only the app launch waits 1000 ms. The cast requires the
                // host to be an RxAppCompatActivity, and salesChat!! throws if it is null.
                weChatInfoBean?.let { it1 ->
                    Observable.just(copyWeixin(it1.salesChat!!))
                    .delay(1000,TimeUnit.MILLISECONDS)
                    .compose((itemView.context as RxAppCompatActivity).bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        go2Weixin()
                    }
                }


            }

        RxView.clicks(save).throttleFirst(2100,TimeUnit.MILLISECONDS).subscribe{
            // Needs both a rendered bean and a finished bitmap load.
            if (weChatInfoBean != null){
                bitmap?.let {
                    saveImageToGallery(itemView.context, it)
                }
            }
        }
    }


    fun render(chatInfo: ChatInfo<Any>, weChatInfoBean: WeChatInfoBean?){
        // Renders only once per ChatInfo. A later bind of the same item to this holder returns
        // early and clears nothing.
        if (!chatInfo.runFirst && renderedInfo === chatInfo) return
        // Clearing the bitmap before the new loads start keeps a save click in the gap from
        // writing the previous item's QR code.
        renderedInfo = chatInfo
        bitmap = null
        // Only the first Options element is read, so an empty list throws
        // IndexOutOfBoundsException.
        val data = (chatInfo.data as List<Options>)
        this.weChatInfoBean = weChatInfoBean
        title.text = data[0].option.salerInfoMsg
        phone.text = weChatInfoBean?.salesPhone
        wechat.text = weChatInfoBean?.salesChat
        Glide.with(itemView.context).load(weChatInfoBean?.salesQRCode).dontAnimate().into(img)
        Glide.with(itemView.context)
            .asBitmap()
            .load(weChatInfoBean?.salesQRCode)
            .into(object : SimpleTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmap = resource
                }
            })
        // With runFirst false and renderedInfo set, the next bind of this same ChatInfo takes the
        // early return.
        chatInfo.runFirst = false

    }

    //复制微信号
    internal fun copyWeixin(string: String): Boolean {
        val clipboardManager: ClipboardManager =
            itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData = ClipData.newPlainText("", string)
        clipboardManager.primaryClip = clipData
        ToastUtils.showShort("微信号已复制到剪贴板,即将跳转到微信")
        // Always true; the value only feeds Observable.just.
        return true
    }

    //跳转到微信
    internal fun go2Weixin(){
        val intent = Intent(Intent.ACTION_MAIN)
        val cmp = ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.LauncherUI"
        )
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        // startActivity throws ActivityNotFoundException when no installed app provides this
        // component.
        itemView.context.startActivity(intent)
    }

    private fun saveImageToGallery(context: Context, bmp: Bitmap) {
        // 首先保存图片
        val path = if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            Environment.getExternalStorageDirectory().absolutePath
        } else "/mnt/sdcard"
        val appDir = File(
            path + "/ZoomImage/"
        )
        if (!appDir.exists()) {
            // mkdir creates only the last directory, and its result is not checked; a missing
            // directory surfaces as an IOException from createNewFile.
            appDir.mkdir()
        }
        // Names come from the millisecond clock, so two saves in the same millisecond reuse and
        // overwrite one file.
        val fileName = System.currentTimeMillis().toString() + ".png"
        val file = File(appDir, fileName)
        try {
            if (!file.exists()) file.createNewFile()
            val fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // 最后通知图库更新
        val uri = Uri.fromFile(file)
        // Runs only after the write succeeded; write errors are printed and end the save.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        Toast.makeText(context, "已保存到本地相册", Toast.LENGTH_LONG).show()
    }

}
