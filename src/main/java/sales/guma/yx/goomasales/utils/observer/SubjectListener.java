/*
 * Subject contract that registers and removes observers and pushes a value of type T to them.
 */
package sales.guma.yx.goomasales.utils.observer;

public abstract interface SubjectListener<T> {

    void add(ObserverListener observer);

    void remove(ObserverListener observer);

    void notifyObserver(T t);
}
