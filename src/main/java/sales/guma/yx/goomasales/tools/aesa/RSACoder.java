/*
 * Turns a PEM public key into its Base64 body, then encrypts bytes with that key in chunks that
 * each fit one PKCS#1-padded RSA block. The output of initKey is the key string that
 * encryptByPublicKey expects.
 */
package sales.guma.yx.goomasales.tools.aesa;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSACoder {

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    /**
     * Reads a PEM public key and returns its Base64 body without the BEGIN/END lines.
     */
    public static String initKey(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Every line starting with five dashes is dropped, so the BEGIN and END lines vanish
            // and the remaining lines are joined without breaks.
            if (!line.startsWith("-----"))
                sb.append(line.trim());
        }
        return sb.toString();
    }

    /**
     * Encrypts with the Base64 X.509 public key, in blocks of (key bytes - 11) so longer data fits.
     */
    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(RSAConstants.KEY_ALGORITHM).generatePublic(spec);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // A 2048-bit modulus gives 256 bytes, so each chunk holds 245 data bytes. For example, 500
        // bytes become chunks of 245, 245 and 10, which give 768 bytes of ciphertext.
        int block = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk is encrypted on its own and the results are concatenated. Empty data gives an
        // empty array.
        for (int i = 0; i < data.length; i += block)
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        return out.toByteArray();
    }
}
