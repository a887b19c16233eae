// Stand-in for the maker's com.hw.commons DES helper: decrypts the hex text of DB.ini passwords.
package com.hw.commons.lang.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import java.nio.charset.StandardCharsets;

public class DES {
    // DES/ECB/PKCS5 with the first 8 bytes of the key; "" for a null or empty text
    public static String deCryptStr(String hexText, String key) throws Exception {
        if (hexText == null || hexText.isEmpty()) {
            return "";
        }
        byte[] data = new byte[hexText.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hexText.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
