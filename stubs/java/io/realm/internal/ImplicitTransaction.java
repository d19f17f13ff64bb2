/*
 * Stand-in for Realm 0.8x (io.realm.internal.ImplicitTransaction), which no registry serves. Here
 * it is the in-memory store of one Realm file name: its tables, their committed rows, the working
 * copy of the one thread that holds the write transaction, the rows each looper thread sees, and
 * the listeners told of each commit.
 */
package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

public class ImplicitTransaction {

    private static final Map<String, ImplicitTransaction> STORES = new HashMap<>();

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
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
    /**
     * What each thread with a Looper (the main thread) reads, as in Realm 0.8x: the rows as
     * committed when it last refreshed. Its own transactions and refresh() bring it up to date at
     * once; a commit on another thread does through its looper, ahead of the listeners' messages,
     * so the rows it is showing stay readable until then. Threads without a Looper read the
     * latest commit.
     */
    private final Map<Looper, Snapshot> snapshots = new ConcurrentHashMap<>();
    /**
     * Open Realm handles per thread: Realm 0.8x shares one instance per thread, and its last
     * close rolls back a write transaction left open.
     */
    private final Map<Thread, Integer> handles = new ConcurrentHashMap<>();
    private final AtomicLong version = new AtomicLong();

    private record Snapshot(Map<String, TreeMap<Long, Object[]>> rows, long version) {
    }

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
        for (Looper looper : snapshots.keySet()) {
            if (looper != Looper.myLooper()) {
                new Handler(looper).post(() -> snapshots.put(looper, snapshot()));
            }
        }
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
        handles.merge(Thread.currentThread(), 1, Integer::sum);
    }

    /**
     * Counts a handle that the given thread opened closed; when the thread closes its last one
     * itself, the write transaction it left open is dropped.
     */
    public void close(Thread opener) {
        if (handles.merge(opener, -1, Integer::sum) <= 0) {
            handles.remove(opener);
            if (opener == Thread.currentThread() && writeLock.isHeldByCurrentThread()) {
                cancel();
            }
        }
    }

    /**
     * A number that changes whenever the rows the calling thread sees may have changed.
     */
    public long getVersion() {
        if (writeLock.isHeldByCurrentThread()) {
            return version.get() * 2 + 1;
        }
        Snapshot seen = seen();
        return (seen == null ? version.get() : seen.version) * 2;
    }

    /**
     * Brings the rows the calling looper thread sees up to the latest commit.
     */
    public void refresh() {
        if (Looper.myLooper() != null) {
            snapshots.put(Looper.myLooper(), snapshot());
        }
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
     * The rows of a table as the calling thread sees them: the writer sees its working copy, a
     * looper thread the rows of its last refresh, others the committed rows. Writing is only allowed to the writer, whose first write to a
     * table copies it.
     */
    TreeMap<Long, Object[]> rows(String table, boolean write) {
        if (writeLock.isHeldByCurrentThread()) {
            if (write) {
                version.incrementAndGet();
                return working.computeIfAbsent(table, name -> copy(committed.get(name)));
            }
            return working.getOrDefault(table, committed.get(table));
        }
        if (write) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a write transaction.");
        }
        Snapshot seen = seen();
        TreeMap<Long, Object[]> rows = seen == null ? null : seen.rows.get(table);
        // A table made after the snapshot was taken is read as committed (still empty then).
        return rows != null ? rows : committed.get(table);
    }

    private Snapshot seen() {
        Looper looper = Looper.myLooper();
        return looper == null ? null : snapshots.computeIfAbsent(looper, l -> snapshot());
    }

    private synchronized Snapshot snapshot() {
        return new Snapshot(committed, version.incrementAndGet());
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("This thread has no write transaction open.");
        }
    }

    private void end() {
        working = null;
        version.incrementAndGet();
        writeLock.unlock();
        refresh();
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
