/*
 * Encrypts the class list JSON with DES in CBC mode and stores it as Base64 text under one key of
 * the "des_lg" preference file. Loading reverses these steps, and clearing writes an empty string
 * in its place. Saving and loading build the key from the same string resource and use the same
 * fixed IV, so stored data decrypts only when both stay unchanged.
 */
package com.evdanix.ai_class.hepler;

import android.content.Context;
import android.util.Base64;

import com.evdanix.ai_class.R;
import com.evdanix.library.util.PreferenceUtil;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 关于课程列表的加密操作
 */
public class ClassListCrypto {
  /**
   * 保存课程列表，数据加密保存至SharedPreference中
   *
   * @return 保存的结果，成功则为true, 否则为false
   */
  public static boolean saveClassList(Context context, String classListJson) {
    try {
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      // DES in CBC mode needs an 8-byte IV, and this literal must stay byte-for-byte equal to the
      // one in loadClassList or decryption fails.
      IvParameterSpec iv = new IvParameterSpec("01100011".getBytes());
      cipher.init(Cipher.ENCRYPT_MODE, buildDesKey(context), iv);
      // The value is written only after doFinal succeeds, so a failure leaves the previously
      // stored list in place. Base64.DEFAULT must match the flag used for decoding.
      PreferenceUtil.putString(context,"des_lg", "des_class_list",
          Base64.encodeToString(cipher.doFinal(classListJson.getBytes()), Base64.DEFAULT));
      // Any exception, such as a key resource that is too short, makes the method return false.
      return true;
    } catch (Exception ex) {
      //保存失败
      return false;
    }
  }

  /**
   * 从SharedPreference中获取课程列表的JSON串
   *
   * @return 课程列表的JSON串，如果解析失败则返回null
   */
  public static String loadClassList(Context context) {
    try {
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      IvParameterSpec iv = new IvParameterSpec("01100011".getBytes());
      cipher.init(Cipher.DECRYPT_MODE, buildDesKey(context), iv);
      String result = PreferenceUtil.getString(context,"des_lg", "des_class_list",null);
      // A missing or empty value, including one blanked by clearClassList, skips decryption and
      // falls through to null.
      if (CommonUtils2.hasText(result)) {
        byte[] epyptedBytes = Base64.decode(result, Base64.DEFAULT);
        byte[] decryptedBytes = cipher.doFinal(epyptedBytes);
        // The bytes are decoded with the platform default charset, the same one getBytes used when
        // saving.
        String decryptedString = new String(decryptedBytes);
        return decryptedString;
      }
    } catch (Exception exp) {
     //加载失败.
    }
    return null;
  }

  /**
   * 清除课程列表缓存
   */
  public static void clearClassList(Context context) {
    PreferenceUtil.putString(context, "des_lg", "des_class_list", "");
  }

  /**
   * 生成加密时所使用的密钥
   */
  private static Key buildDesKey(Context context) throws Exception {
    // DESKeySpec uses only the first 8 bytes of the resource string and throws if it has fewer.
    // That exception turns into false on save and null on load.
    DESKeySpec keySpec = new DESKeySpec(context.getString(R.string.ai_des_lg).getBytes());
    return SecretKeyFactory.getInstance(
        "DES").generateSecret(keySpec);
  }
}
