/*
 * Callback contract through which an observer receives pushed data of type T.
 */
package sales.guma.yx.goomasales.utils.observer;

public abstract interface ObserverListener<T> {
    void observerUpdateData(T t);

}
