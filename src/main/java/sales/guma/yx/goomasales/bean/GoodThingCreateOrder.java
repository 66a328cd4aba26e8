/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package sales.guma.yx.goomasales.bean;

public class GoodThingCreateOrder {

}
