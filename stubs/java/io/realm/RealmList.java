/*
 * Stand-in for Realm 0.8x (io.realm.RealmList), which no registry serves. Built with new it is
 * a plain list of (managed or unmanaged) objects; the proxies build managed ones on a row's link
 * list, whose elements are proxies on the linked rows and which only takes managed objects of
 * the same store.
 */
package io.realm;

import io.realm.internal.LinkView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;
    private final List<E> unmanaged;

    /**
     * An unmanaged list, kept in memory like an ArrayList.
     */
    public RealmList() {
        this(null, null, null);
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
        this.unmanaged = view == null ? new ArrayList<>() : null;
    }

    @Override
    public E get(int location) {
        if (view == null) {
            return unmanaged.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, view.getTargetRowIndex(location));
    }

    @Override
    public int size() {
        if (view == null) {
            return unmanaged.size();
        }
        realm.checkIfValid();
        return (int) view.size();
    }

    /**
     * Inserts into an unmanaged list; a managed list only appends, inside a write transaction.
     */
    @Override
    public void add(int location, E object) {
        if (view == null) {
            unmanaged.add(location, object);
            return;
        }
        realm.checkIfValid();
        if (location != size()) {
            throw new UnsupportedOperationException("A managed RealmList only appends.");
        }
        if (object.row == null || !object.realm.getPath().equals(realm.getPath())) {
            throw new IllegalArgumentException("Only objects stored in the same Realm can be added to a managed RealmList.");
        }
        view.add(object.row.getIndex());
    }

    /**
     * Removes from an unmanaged list; a managed list is only cleared.
     */
    @Override
    public E remove(int location) {
        if (view != null) {
            throw new UnsupportedOperationException("A managed RealmList is only cleared.");
        }
        return unmanaged.remove(location);
    }

    @Override
    public void clear() {
        if (view == null) {
            unmanaged.clear();
            return;
        }
        realm.checkIfValid();
        view.clear();
    }
}
