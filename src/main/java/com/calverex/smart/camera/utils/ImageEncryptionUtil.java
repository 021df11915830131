/*
 * Encrypts an image file into a chunked AES/CBC container and decrypts such a container back into
 * a Bitmap. encryptImage writes a 64-byte header (4 zero bytes, the 16-byte IV, 4 zero bytes, 40
 * zero bytes), then, for each 1280-byte read, a 4-byte little-endian length followed by that
 * chunk's ciphertext. decryptImage skips and reads the same header offsets, then walks the
 * length-prefixed chunks, decrypting each with the same key and IV and concatenating the
 * plaintext. Both directions take a key string whose bytes become the AES key, and getK derives a
 * 16-character one from a device id. intToBytes and bytesToInt must remain exact inverses because
 * they encode the chunk lengths.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ImageEncryptionUtil {

    private static final String TAG = "ImageEncryptionUtil";

    /**
     * Shared by encryptImage and decryptImage; CBC needs the IV, which is why it is stored in the
     * file header.
     */
    private static final String DEFAULT_FULL_ALGORITHM = "AES/CBC/PKCS5Padding";

    private static final String DEFAULT_ALGORITHM = "AES";

    public static final String ENCRYPT_SILENCE_SNAPSHOT_NAME = "encrypt_thing_camera.jpg";
    public static final String SILENCE_SNAPSHOT_NAME = "thing_camera.jpg";

    /**
     * Appended by getK to device ids shorter than 16 characters before truncation.
     */
    public static String DEFAULT_K = "abcd1234efgh4321";

    /**
     * Only logs and returns null; callers must use an overload that takes a key.
     */
    @Deprecated
    public static String encryptImage(Context context, String originFilePath) {
        L.e(TAG, "Deprecated method");
        return null;
    }

    /**
     * The key comes second here but third in the overload it calls, and the source file is always
     * deleted after a successful encryption.
     */
    public static String encryptImage(Context context, String deviceIdK, String originFilePath) {
        return encryptImage(context, originFilePath, deviceIdK, true);
    }

    /**
     * Returns the absolute path of the encrypted file, or null when the key is empty, the source
     * is missing or not a regular file, or any exception occurs.
     */
    public static String encryptImage(Context context, String originFilePath, String key, boolean delete) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "encryptFile key is null");
            return null;
        }

        File originFile = new File(originFilePath);
        L.d(TAG, "encryptFile originFile size:" + originFile.length() +
                ", path:" + originFile.getAbsolutePath());

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            // The destination is resolved before the existence check, so any existing encrypted
            // copy is deleted even when the method then returns null.
            File destFile = getEncryptDestFile(context, originFile);
            if (!originFile.exists() || !originFile.isFile()) {
                return null;
            }
            destFile.createNewFile();
            in = new FileInputStream(originFile);
            // Append mode is harmless because getEncryptDestFile has just deleted any earlier
            // file, so writing starts from an empty file.
            out = new FileOutputStream(destFile, true);

            byte[] iv = getIv();
            // The key's bytes must form a valid AES key length. The 16 characters from getK give
            // AES-128. Any other length makes init throw, and the method returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), DEFAULT_ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(DEFAULT_FULL_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

            int blockSize = 1280;
            byte[] buf = new byte[blockSize];

            // 文件头: 4字节占位 + IV + 4字节占位 + 40字节占位
            out.write(new byte[4]);
            out.write(iv);
            out.write(new byte[4]);
            // blockSize / 32 = 40, so the header totals 4 + 16 + 4 + 40 = 64 bytes. decryptImage
            // hard-codes skip(4 + 40), so changing blockSize breaks reading existing files.
            out.write(new byte[blockSize / 32]);
            out.flush();
            while (in.read(buf) != -1) {
                // doFinal returns the cipher to its initialised state, so each chunk is a
                // standalone CBC message under the same IV. With PKCS5 padding, a 1280-byte input
                // produces 1296 bytes of ciphertext.
                byte[] result = cipher.doFinal(buf);
                // 写入数据块大小
                byte[] size = intToBytes(result.length);
                out.write(size);
                out.write(result, 0, result.length);
                out.flush();
            }
            // Reached only after every chunk is written, so a failure part-way leaves the source
            // file in place.
            if (delete) {
                originFile.delete();
            }
            L.d(TAG, "encryptFile destFile size:" + destFile.length() +", path:" + destFile.getAbsolutePath());
            return destFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The output is closed before the input; an IOException on the first close skips the
            // second.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        return null;
    }

    @Deprecated
    public static Bitmap decryptImage(String encryptFilePath) {
        L.e(TAG, "Deprecated method");
        return null;
    }

    /**
     * Reverses encryptImage's layout. Returns null for an empty key, a missing file, or any
     * exception (a wrong key usually fails at padding removal). Also returns null when
     * BitmapFactory cannot decode the plaintext.
     */
    public static Bitmap decryptImage(String originFilePath, String key) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "decryptFile key is null");
            return null;
        }

        File originFile = new File(originFilePath);
        if (originFile.exists() && originFile.isFile()) {
            L.d(TAG, "decryptFile originFile size:" + originFile.length() +
                    ", path:" + originFile.getAbsolutePath());
        } else {
            L.e(TAG, "decryptFile file is not exist");
            return null;
        }

        FileInputStream in = null;
        Bitmap bitmap = null;
        try {
            in = new FileInputStream(originFile);

            byte[] iv = new byte[16];
            // Skips the first 4-byte placeholder; the IV must then come back as a full 16 bytes.
            in.skip(4);
            int length = in.read(iv);
            if (length != 16) {
                throw new IOException("iv length error");
            }
            // Skips the remaining 44 header bytes, leaving the stream at offset 64, the first
            // chunk's length prefix.
            in.skip(4 + 40);

            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), DEFAULT_ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(DEFAULT_FULL_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            // Sized for a full chunk's 1296-byte ciphertext and reallocated whenever a prefix
            // differs, as with a shorter final chunk.
            byte[] encodeByte = new byte[1280 + 16];
            byte[] picByteBuf = new byte[0]; //写到图片的数据

            byte[] lengthByte = new byte[4];
            int datalen;
            // Ends when read reports end of stream; chunks whose decoded length is zero or
            // negative are passed over.
            while (in.read(lengthByte) >= 0) {
                datalen = bytesToInt(lengthByte);
                if (datalen > 0) {
                    if (encodeByte.length != datalen) {
                        encodeByte = new byte[datalen];
                    }
                    if (in.read(encodeByte) > 0) {
                        // Each chunk is decrypted with its own doFinal, mirroring how encryptImage
                        // produced it.
                        byte[] decodeByte = cipher.doFinal(encodeByte);
                        // joins allocates a new array holding all plaintext so far for every
                        // chunk.
                        picByteBuf = joins(picByteBuf, decodeByte);
                    }
                }
            }

            int len = picByteBuf.length;
            L.d(TAG, "decryptFile destFile size:" + len);
            bitmap = BitmapFactory.decodeByteArray(picByteBuf, 0, len);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Places the output next to the source as "encrypt_<name>" (for example /x/a.jpg becomes
     * /x/encrypt_a.jpg). The cache-directory path is used only when the source has no existing
     * parent folder.
     */
    private static File getEncryptDestFile(Context context, File originFile) {
        String defaultPath = context.getCacheDir().getAbsolutePath() + "/Camera/Cover/";
        if (originFile.getParentFile() != null && originFile.getParentFile().exists()) {
            defaultPath = originFile.getParentFile().getAbsolutePath() + File.separator + "encrypt_" + originFile.getName();
        }
        File file = new File(defaultPath);
        // Removes any earlier output so the append-mode stream in encryptImage starts from an
        // empty file.
        if (file.exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * Ids of 16 or more characters are cut to their first 16. Shorter ids get DEFAULT_K appended
     * first; for example, a 10-character id keeps all 10 plus the first 6 characters of DEFAULT_K.
     */
    public static String getK(String deviceId) {
        String key = deviceId;
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 16) {
            key += DEFAULT_K;
        }
        key = key.substring(0, 16);
        return key;
    }

    /**
     * Each of the 16 positions is a random decimal digit, uppercase ASCII letter or lowercase
     * ASCII letter. Every character is one byte, so the result is the 16 bytes the AES IV
     * requires.
     */
    private static byte[] getIv() {
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            switch (random.nextInt(3)) {
                case 0:
                    sb.append(random.nextInt(10));
                    break;
                case 1:
                    sb.append((char) (random.nextInt(25) + 65));
                    break;
                case 2:
                    sb.append((char) (random.nextInt(25) + 97));
                    break;
                default:
                    break;
            }
        }
        return sb.toString().getBytes();
    }

    /**
     * 生成密钥的方法
     *
     * @param strKey 自定义密钥
     * @return 返回密钥
     */
    private static SecretKey getKey(String strKey) {
        try {
            KeyGenerator _generator = KeyGenerator.getInstance(DEFAULT_ALGORITHM);
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            secureRandom.setSeed(strKey.getBytes(StandardCharsets.UTF_8));
            _generator.init(128, secureRandom);
            return _generator.generateKey();
        } catch (Exception e) {
            throw new RuntimeException(" init failed ");
        }
    }

    /**
     * Little-endian decode that inverts intToBytes: 0x10, 0x05, 0x00, 0x00 gives 1296. Masking
     * with 0xff stops bytes at or above 0x80 from sign-extending.
     */
    public static int bytesToInt(byte[] src) {
        return (src[0] & 0xff)
                | ((src[1] & 0xff)<<8)
                | ((src[2] & 0xff)<<16)
                | ((src[3] & 0xff)<<24);
    }

    /**
     * Builds a new array with elementType's bytes followed by array's; neither input is modified.
     */
    private static byte[] joins(final byte[] elementType, final byte[] array)
    {
        byte[] result = new byte[elementType.length + array.length];
        System.arraycopy(elementType, 0, result, 0, elementType.length);
        System.arraycopy(array, 0, result, elementType.length, array.length);
        return result;
    }

    /**
     * Writes the least significant byte first, matching bytesToInt.
     */
    public static byte[] intToBytes(int i) {
        byte[] targets = new byte[4];
        targets[3] = (byte) (i >> 24 & 0xFF);
        targets[2] = (byte) (i >> 16 & 0xFF);
        targets[1] = (byte) (i >> 8 & 0xFF);
        targets[0] = (byte) (i & 0xFF);
        return targets;
    }
}
