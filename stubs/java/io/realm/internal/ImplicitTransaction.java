/*
 * Stand-in for Realm 0.8x (io.realm.internal.ImplicitTransaction), which no registry serves. Here
 * it is the in-memory store of one Realm file name: its tables, their committed rows, the working
 * copy of the one thread that holds the write transaction, and the listeners told of each commit.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

public class ImplicitTransaction {

    private static final Map<String, ImplicitTransaction> STORES = new HashMap<>();

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final ThreadLocal<int[]> handles = ThreadLocal.withInitial(() -> new int[1]);
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    /**
     * Rows of each table by row id, as last committed. These maps are never changed once
     * published: a commit replaces them, so readers on other threads need no lock.
     */
    private volatile Map<String, TreeMap<Long, Object[]>> committed = new HashMap<>();
    /**
     * The writer's copies of the tables it has written to; null outside a write transaction.
     */
    private Map<String, TreeMap<Long, Object[]>> working;
    private volatile long version;

    private ImplicitTransaction(String path) {
        this.path = path;
    }

    /**
     * Returns the store of this file name, created empty on first use.
     */
    public static synchronized ImplicitTransaction forPath(String path) {
        return STORES.computeIfAbsent(path, ImplicitTransaction::new);
    }

    /**
     * Forgets every store, so that the next getInstance starts empty. Used by tests only.
     */
    public static synchronized void deleteAll() {
        STORES.clear();
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Returns the named table, creating it empty (no columns, no rows) when absent.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
            Map<String, TreeMap<Long, Object[]>> rows = new HashMap<>(committed);
            rows.put(name, new TreeMap<>());
            committed = rows;
        }
        return table;
    }

    /**
     * Returns the column info of a model class, building the schema with init on first use.
     */
    public synchronized ColumnInfo getColumnInfo(Class<?> model, Function<ImplicitTransaction, ColumnInfo> init) {
        ColumnInfo info = columnInfos.get(model);
        if (info == null) {
            info = init.apply(this);
            columnInfos.put(model, info);
        }
        return info;
    }

    /**
     * Starts the write transaction of the calling thread, waiting while another thread holds one.
     */
    public void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction on this thread.");
        }
        writeLock.lock();
        working = new HashMap<>();
    }

    /**
     * Publishes the working copies as the committed rows, then tells the listeners.
     */
    public void commit() {
        checkInTransaction();
        synchronized (this) {
            Map<String, TreeMap<Long, Object[]>> rows = new HashMap<>(committed);
            rows.putAll(working);
            committed = rows;
        }
        end();
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /**
     * Drops the working copies, so the committed rows stand as they were before begin.
     */
    public void cancel() {
        checkInTransaction();
        end();
    }

    /**
     * Counts a handle opened on the calling thread.
     */
    public void open() {
        handles.get()[0]++;
    }

    /**
     * Counts a handle closed on the calling thread. When it was the thread's last one, a write
     * transaction still open is rolled back, as closing a thread's last Realm 0.8x instance
     * does (its shared group ends the write).
     */
    public void close() {
        if (--handles.get()[0] == 0 && writeLock.isHeldByCurrentThread()) {
            end();
        }
    }

    /**
     * A number that changes whenever the rows the calling thread sees may have changed.
     */
    public long getVersion() {
        return version * 2 + (writeLock.isHeldByCurrentThread() ? 1 : 0);
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    synchronized List<Table> tables() {
        return new ArrayList<>(tables.values());
    }

    /**
     * The rows of a table as the calling thread sees them: the writer sees its working copy,
     * others the committed rows. Writing is only allowed to the writer, whose first write to a
     * table copies it.
     */
    TreeMap<Long, Object[]> rows(String table, boolean write) {
        if (writeLock.isHeldByCurrentThread()) {
            if (write) {
                version++;
                return working.computeIfAbsent(table, name -> copy(committed.get(name)));
            }
            return working.getOrDefault(table, committed.get(table));
        }
        if (write) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a write transaction.");
        }
        return committed.get(table);
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("This thread has no write transaction open.");
        }
    }

    private void end() {
        working = null;
        version++;
        writeLock.unlock();
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<Long, Object[]> copy(TreeMap<Long, Object[]> rows) {
        TreeMap<Long, Object[]> copy = new TreeMap<>();
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            Object[] cells = row.getValue().clone();
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] instanceof List) {
                    cells[i] = new ArrayList<>((List<Long>) cells[i]);
                }
            }
            copy.put(row.getKey(), cells);
        }
        return copy;
    }
}
