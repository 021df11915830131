/*
 * Static string helpers with no shared state: emptiness checks, lenient number parsing with
 * fallbacks, array-aware toString, stack-trace text, MD5 hex digests, MAC address checks and
 * formatting, byte and hex formatting, email matching and dotted hex version comparison. Several
 * helpers build on one another: safeParseInt relies on isInt, insertColonInMac on isMacAddress,
 * and isGreaterVersion on parseHexStr2Int.
 */
package com.dravafen.baby.utils.str;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Formatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final String TAG = "StringUtil";


    /**
     * @param value the String to seche
     * @return true if is not "" not null
     */
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * @param value the String to seche
     * @return true if is null length is 0
     */
    public static boolean isEmpty(String value) {
        return (value == null || value.length() == 0);
    }


    /**
     * The runtime class of the default picks the parser, and only Integer, Long, Float and Double
     * are handled; any other class comes back unchanged. For example, ("12", 0L) gives 12L, and
     * ("abc", 5) prints the parse error and gives 5. A null default with non-empty content makes
     * getClass throw, which the outer catch absorbs, so null is returned.
     */
    public static <T> T transformStr2Num(String content, T retultdefalue) {
        try {
            if (TextUtils.isEmpty(content)) {
                return retultdefalue;
            }
            if (retultdefalue.getClass().equals(Integer.class)) {
                try {
                    retultdefalue = (T) Integer.valueOf(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (retultdefalue.getClass().equals(Long.class)) {
                try {
                    retultdefalue = (T) Long.valueOf(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (retultdefalue.getClass().equals(Float.class)) {
                try {
                    retultdefalue = (T) Float.valueOf(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (retultdefalue.getClass().equals(Double.class)) {
                try {
                    retultdefalue = (T) Double.valueOf(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retultdefalue;
    }

    /**
     * @param object the sth to toString
     * @return the object toString
     */
    @SuppressWarnings("null")
    public static String toString(Object object) {

        if (object == null) {
            return "null";
        }

        // Arrays must go through Arrays.toString, because an array's own toString gives only its
        // type and hash.
        if (!object.getClass().isArray()) {
            return object.toString();
        }

        if (object instanceof boolean[]) {
            return Arrays.toString((boolean[]) object);
        }

        if (object instanceof byte[]) {
            return Arrays.toString((byte[]) object);
        }

        if (object instanceof char[]) {
            return Arrays.toString((char[]) object);
        }

        if (object instanceof short[]) {
            return Arrays.toString((short[]) object);
        }

        if (object instanceof int[]) {
            return Arrays.toString((int[]) object);
        }

        if (object instanceof long[]) {
            return Arrays.toString((long[]) object);
        }

        if (object instanceof float[]) {
            return Arrays.toString((float[]) object);
        }

        if (object instanceof double[]) {
            return Arrays.toString((double[]) object);
        }

        // Every reference array is an Object[], and deepToString also prints nested arrays, so new
        // int[][]{{1, 2}} gives "[[1, 2]]".
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }

        return "Couldn't find a correct type for the object";

    }

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) return "";

        Throwable throwable = tr;
        // Walks the whole cause chain, so a host-lookup failure wrapped at any depth yields empty
        // text instead of a trace.
        while (throwable != null) {
            if (throwable instanceof UnknownHostException) return "";
            throwable = throwable.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Prints the outer throwable, whose trace includes its causes.
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Returns 0 for null, empty, non-integer or out-of-range text, so a stored 0 can't be told
     * apart from a failure.
     */
    public static int safeParseInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // Digit strings outside int range still pass isInt, so parseInt throws
        // NumberFormatException, for example on "99999999999", and 0 is returned.
        if (!isInt(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same checks as above, but falls back to the caller's value, e.g. ("-7", 3) gives -7 and
     * ("7a", 3) gives 3.
     */
    public static int safeParseInt(String str, int defalue) {
        if (TextUtils.isEmpty(str)) {
            return defalue;
        }
        if (!isInt(str)) {
            return defalue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defalue;
        }
    }

    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean isInt(String str) {
        // matches() must cover the whole input, so a plus sign or surrounding spaces fail, e.g.
        // "+5" or " 5". A null str makes matcher throw, which is why both safeParseInt versions
        // check for emptiness first.
        Pattern pattern = Pattern.compile("^-?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    public static String md5(String str) {
        StringBuilder result = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            byte[] bytes = digest.digest(str.getBytes());
            for (byte one : bytes) {
                // Masking with 0xff stops the sign extension of negative bytes, and the padding
                // below keeps two characters per byte: -1 becomes "ff" and 10 becomes "0a". The
                // result is 32 characters, or empty if MD5 is unavailable.
                int number = 0xff & one;
                String pre = Integer.toHexString(number);
                if (pre.length() == 1) {
                    pre = "0" + pre;
                }
                result.append(pre);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result.toString();


    }


    public static String md5(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        try {

            // Same hex encoding as md5(String), applied to raw bytes, so no charset is involved.
            MessageDigest digest = getDigest("MD5");
            byte[] digested = digest.digest(bytes);
            for (byte one : digested) {
                int number = 0xff & one;
                String pre = Integer.toHexString(number);
                if (pre.length() == 1) {
                    pre = "0" + pre;
                }
                result.append(pre);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result.toString();


    }

    private static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        return md;

    }

    /**
     * 判断是否为mac地址
     *
     * @param macAddress 传入的字符串
     * @return 含有以 - 或 : 分隔的mac地址返回true, 否则返回false
     */
    public static boolean isMacAddress(String macAddress) {
        if (isEmpty(macAddress)) return false;
        // find() accepts a match anywhere in the text, and at least four hex pairs joined by the
        // same separator are needed, e.g. "AA-BB-CC-DD" passes while "AA-BB-CC" does not.
        String regex = "([A-Fa-f0-9]{2}-){3,}[A-Fa-f0-9]{2}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(macAddress);
        if (m.find()) {
            return true;
        }

        regex = "([A-Fa-f0-9]{2}:){3,}[A-Fa-f0-9]{2}";
        p = Pattern.compile(regex);
        m = p.matcher(macAddress);
        if (m.find()) {
            return true;
        }

        return false;
    }

    public static String insertColonInMac(String mac) {


        // Input comes back unchanged when it is empty, already separated, or of odd length.
        if (isEmpty(mac)) {
            return mac;
        }
        if (isMacAddress(mac)) {
            return mac;
        }
        int len = mac.length();

        if (len % 2 != 0) {// 长度不是偶数
            System.out.println("长度不是偶数");
            return mac;
        }
        // Prefixes every two characters with a colon, drops the leading one and uppercases, so
        // "a1b2c3" becomes "A1:B2:C3". The characters are not checked to be hex.
        mac = mac.replaceAll("(.{2})", ":$1").substring(1).toUpperCase();
        return mac;
    }


    /**
     * 得到首字母大写的字串
     *
     * @param str 传入的字符串
     * @return 首字母大写后的字符串
     */
    public static String capitalize(final String str) {
        if (isEmpty(str)) return str;
        char firstChar = str.charAt(0);


        // Only the first character changes, so "hELLO" becomes "HELLO" and "abc" becomes "Abc".
        return Character.toUpperCase(firstChar) + str.substring(1);
    }


    public static String fill0(int value, int fillWidth) {

        // Builds a pattern such as "%05d", so fill0(42, 5) gives "00042". A wider value prints in
        // full, and the minus sign counts toward the width, so fill0(-4, 3) gives "-04".
        return String.format("%0" + fillWidth + "d", value);

    }

    public static int parseHexStr2Int(String hexStr)
            throws NumberFormatException {

        // Throws for non-hex text or for values beyond int range, e.g. "1A" gives 26.
        return Integer.parseInt(hexStr, 16);
    }

    public static boolean isEmail(String email) {
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        // The address is trimmed before matching, and a null email throws here.
        Matcher m = pattern.matcher(email.trim());
        return m.matches();
    }

    public static String bytesToHexString(byte[] src) {
        // Null and empty input give the literal texts "null" and "[]" instead of a bracketed list.
        if (src == null) return "null";
        if (src.length == 0) return "[]";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        Formatter formatter = new Formatter(stringBuilder);
        for (int i = 0; i < src.length; i++) {
            if (i == (src.length - 1)) {
                // The last byte gets no trailing comma, and %X on a byte adds 256 to negative
                // values, so {1, -1} gives "[0x01,0xFF]".
                formatter.format("0x%02X", src[i]);
            } else {
                formatter.format("0x%02X,", src[i]);
            }

        }
        formatter.close();
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * 判断一个版本号是不是比另外一个版本号高.
     * 支持16进制,只支持数字和.组成的版本号
     *
     * @param currentVersion 当前版本号
     * @param otherVersion   对比的版本号
     * @return 如果当前版本号比对比的版本号高, 返回 true 否则返回 false
     */
    public static boolean isGreaterVersion(String currentVersion, String otherVersion) {
        if (isEmpty(currentVersion) || isEmpty(otherVersion)) {
            return false;
        }
        // 严格版本号验证
        Pattern pattern = Pattern.compile("^([\\da-fA-F]+\\.)*[\\da-fA-F]+$");
        Matcher matcher = pattern.matcher(currentVersion);
        Matcher otherMatcher = pattern.matcher(otherVersion);
        if (!matcher.find() || !otherMatcher.find()) {
            return false;
        }

        String[] split = currentVersion.split("\\.");
        String[] other = otherVersion.split("\\.");

        // Segments are compared as hex ints from the left, and the first difference decides: "1.a"
        // beats "1.9" because 10 > 9. A segment too large for int makes parseHexStr2Int throw out
        // of this method.
        for (int i = 0; i < split.length; i++) {
            if (i >= other.length) {
                // With all shared segments equal, a longer current version counts as greater, even
                // with a zero tail: "1.2.0" beats "1.2".
                return true;
            }
            String itemI = split[i];
            String otherItemI = other[i];
            int itemIValue = StringUtil.parseHexStr2Int(itemI);
            int otherItemIValue = StringUtil.parseHexStr2Int(otherItemI);
            if (itemIValue > otherItemIValue) {
                return true;
            }
            if (itemIValue < otherItemIValue) {
                return false;
            }

        }
        // Reached when the versions are equal or when the other version is longer, as with "1.2"
        // against "1.2.1".
        return false;

    }
}
