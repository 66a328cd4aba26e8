/*
 * Declares an empty public class with no fields or methods.
 */
package sales.guma.yx.goomasales.tools.aesa;

public class RSACoderTest {

}
