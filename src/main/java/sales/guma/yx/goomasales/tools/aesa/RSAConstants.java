/*
 * Holds shared string constants: two key names, the key algorithm name "RSA" and the signature
 * algorithm name "SHA1withRSA".
 */
package sales.guma.yx.goomasales.tools.aesa;

public class RSAConstants {


    public static final String XS_CP_PRIVATE_KEY = "RSAXsCpPrivateKey";

    /**
     * RSA 公钥
     */
    public static final String XS_CP_PUBLIC_KEY = "RSAXsCpPublicKey";

    public static final String KEY_ALGORITHM = "RSA";

    public static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

}
