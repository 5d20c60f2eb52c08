/*
 * Generic observer list that keeps insertion order. An add is skipped when an equal observer is
 * already stored, and a remove deletes the first equal entry. Subclasses reach the list through
 * the protected field.
 */
package com.galravo.rtc2.im.observer;

import java.util.Iterator;
import java.util.LinkedList;

public class TICObservable<T> {

    protected LinkedList<T> observers = new LinkedList<>();

    public void addObserver(T observer) {
        for (T item : observers) {
            // Stored null entries are never compared, so only non-null equal items block an add.
            if (item != null && item.equals(observer)) {
                return;
            }
        }
        observers.add(observer);
    }

    public void removeObserver(T observer) {
        Iterator<T> iter = observers.iterator();
        while (iter.hasNext()) {
            T item = iter.next();
            if (item != null && item.equals(observer)) {
                iter.remove();
                break;
            }
        }
    }

    public void removeAllObservers() {
        observers.clear();
    }

}
