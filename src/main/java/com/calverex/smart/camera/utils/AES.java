/*
 * Encrypts text with AES-128 in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text, and also builds random 16-character letter-and-digit strings. encrypt derives a new key on
 * each call from tid and localkey through Hmac, while the IV is instance state that setIv must
 * fill before encrypt runs.
 */
package com.calverex.smart.camera.utils;

import com.calverex.smart.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    private static final String ALGO = "AES";
    private static final String CIPHERMODEPADDING = "AES/CBC/PKCS5Padding";
    /**
     * Holds the key from the most recent encrypt call; each call replaces it.
     */
    private SecretKeySpec skforAES = null;
    private IvParameterSpec mIV;
    private String iv;

    public AES() {

    }

    public String encrypt(String plaintext, String tid, String localkey) throws Exception {
        // The first 16 bytes of the Hmac result become the AES key, so that result must be at
        // least 16 bytes long or arraycopy throws.
        byte[] hkdfBytes = Hmac.encryptHMAC(tid.getBytes(), localkey);
        byte[] realKey = new byte[16];
        System.arraycopy(hkdfBytes, 0, realKey, 0, 16);
        skforAES = new SecretKeySpec(realKey, ALGO);
        byte[] encryptedBytes = encrypt(CIPHERMODEPADDING, skforAES, mIV, plaintext.getBytes());
        encryptedBytes = Base64.encodeBase64(encryptedBytes);
        return new String(encryptedBytes);
    }

    public void setIv(String iv) {
        this.iv = iv;
        // AES in CBC mode needs a 16-byte IV, so iv must encode to exactly 16 bytes in the default
        // charset; any other length makes Cipher.init throw inside the private encrypt.
        mIV = new IvParameterSpec(iv.getBytes());
    }

    public String getIv() {
        try {
            return new String(iv.getBytes(), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return "";
        }
    }

    private byte[] encrypt(String cmp, SecretKey sk, IvParameterSpec iv,
                           byte[] msg) {
        byte[] encryptedBytes = null;
        try {
            Cipher c = Cipher.getInstance(cmp);
            c.init(Cipher.ENCRYPT_MODE, sk, iv);
            encryptedBytes = c.doFinal(msg);
        } catch (Exception e) {
            // 加密失败时返回 null
        }
        return encryptedBytes;
    }

    public static String getGUID() {
        StringBuilder uid = new StringBuilder();
        //产生16位的强随机数
        Random rd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            //产生0-2的3位随机数
            int type = rd.nextInt(3);
            switch (type) {
                case 0:
                    //0-9的随机数
                    uid.append(rd.nextInt(10));
                    break;
                case 1:
                    //ASCII在65-90之间为大写,获取大写随机
                    uid.append((char) (rd.nextInt(25) + 65));
                    break;
                case 2:
                    //ASCII在97-122之间为小写，获取小写随机
                    uid.append((char) (rd.nextInt(25) + 97));
                    break;
                default:
                    break;
            }
        }
        return uid.toString();
    }
}
