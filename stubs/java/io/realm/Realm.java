/*
 * Stand-in for Realm 0.8x (io.realm.Realm), which no registry serves. Each getInstance call gives
 * a handle on the in-memory store of its file name; closing a handle leaves the others open. A
 * model's proxy is found by name, io.realm.<Model>RealmProxy, and builds the model's table on
 * first use. Write transactions belong to the calling thread; commit publishes its writes and
 * cancel drops them.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Realm implements Closeable {

    private final ImplicitTransaction store;
    private final List<Runnable> listeners = new ArrayList<>();
    private final Thread opener = Thread.currentThread();
    private volatile boolean closed;

    private Realm(ImplicitTransaction store) {
        this.store = store;
        store.open();
    }

    /**
     * Opens "default.realm", as 0.8x does: the default configuration is not used here.
     */
    public static Realm getInstance(Context context) {
        return getInstance(new RealmConfiguration.Builder(context).build());
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(ImplicitTransaction.forPath(configuration.getName()));
    }

    /**
     * Does nothing: the default configuration only serves getDefaultInstance, which the app
     * never calls.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    /**
     * Empties every store. Used by tests only, to start from nothing.
     */
    public static void resetForTests() {
        ImplicitTransaction.deleteAll();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Starts a write transaction, waiting while another thread has one. A second begin on the
     * same thread fails.
     */
    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    /**
     * Undoes every write made since beginTransaction.
     */
    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    /**
     * Stores a copy of the object, or updates the row with the same primary key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    /**
     * Stores a copy of the object; a row with the same primary key makes it fail.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    /**
     * Deletes every object of the class; it must run inside a write transaction.
     */
    public <E extends RealmObject> void clear(Class<E> clazz) {
        getTable(clazz).clear();
    }

    /**
     * Brings what this thread reads up to the latest commit (a looper thread otherwise gets there
     * through its looper).
     */
    public void refresh() {
        checkIfValid();
        store.refresh();
    }

    /**
     * Closes this handle only. Its objects and results fail from now on. The last handle closed
     * on a thread drops the write transaction the thread left open, as in 0.8x.
     */
    @Override
    public void close() {
        if (!closed) {
            store.close(opener);
        }
        closed = true;
        for (Runnable listener : listeners) {
            store.removeListener(listener);
        }
        listeners.clear();
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    /**
     * The file name, the same for every handle on one store.
     */
    public String getPath() {
        return store.getPath();
    }

    public Table getTable(Class<? extends RealmObject> clazz) {
        getColumnInfo(clazz);
        return store.getTable("class_" + clazz.getSimpleName());
    }

    /**
     * Returns the column info of a model, building its table with the proxy's initTable and
     * validateTable on first use.
     */
    public ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        checkIfValid();
        return store.getColumnInfo(clazz, transaction -> {
            invoke(clazz, "initTable", transaction);
            return (ColumnInfo) invoke(clazz, "validateTable", transaction);
        });
    }

    /**
     * Adds a row with default values and returns its proxy; it must run inside a write
     * transaction.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Table table = getTable(clazz);
        long value = ((Number) primaryKeyValue).longValue();
        if (table.findFirstLong(table.getPrimaryKey(), value) != -1) {
            throw new IllegalArgumentException("Primary key value already exists: " + value);
        }
        E object = createObject(clazz);
        object.row.setLong(table.getPrimaryKey(), value);
        return object;
    }

    boolean isClosed() {
        return closed;
    }

    void addChangeListener(Runnable listener) {
        listeners.add(listener);
        store.addListener(listener);
    }

    /**
     * Returns a proxy of the class on the row with this id.
     */
    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        ColumnInfo columnInfo = getColumnInfo(clazz);
        try {
            E object = clazz.cast(proxyClass(clazz).getDeclaredConstructor(ColumnInfo.class).newInstance(columnInfo));
            object.realm = this;
            object.row = getTable(clazz).getUncheckedRow(rowIndex);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the proxy of " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        Class<? extends RealmObject> clazz = (Class<? extends RealmObject>) (object instanceof RealmObjectProxy
                ? object.getClass().getSuperclass() : object.getClass());
        if (update && getTable(clazz).getPrimaryKey() == -1) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key.");
        }
        return (E) invoke(clazz, "copyOrUpdate", this, object, update, new HashMap<RealmObject, RealmObjectProxy>());
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy", true, clazz.getClassLoader());
    }

    /**
     * Calls a public static method of the model's proxy.
     */
    private static Object invoke(Class<?> clazz, String name, Object... args) {
        try {
            for (Method method : proxyClass(clazz).getMethods()) {
                if (method.getName().equals(name)) {
                    return method.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + name + " of the proxy of " + clazz.getName(), e);
        }
    }
}
