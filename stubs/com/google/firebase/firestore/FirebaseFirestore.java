// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore server and client): an
// in-memory document store of this process. Documents are kept by path ("col/id/sub/id2"); every write is
// applied to a copy and swapped in whole, so a failing batch changes nothing. Results come back as Tasks
// whose listeners run on the main thread, as the real client's do. A write that changes the products of a
// purchase record hands the record on to the insights back end (com.dalrodor.foodswitch.stub.InsightServer).
package com.google.firebase.firestore;

import com.dalrodor.foodswitch.stub.InsightServer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private TreeMap<String, Map<String, Object>> docs = new TreeMap<>();

    interface Op {
        void apply(TreeMap<String, Map<String, Object>> store) throws Exception;
    }

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    synchronized Task<Void> write(List<Op> ops) {
        TreeMap<String, Map<String, Object>> copy = new TreeMap<>(docs);
        try {
            for (Op op : ops) {
                op.apply(copy);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        TreeMap<String, Map<String, Object>> before = docs;
        docs = copy;
        // Server-side trigger: each purchase record whose products this write changed goes to the insights back end.
        Set<String> paths = new TreeSet<>(before.keySet()), records = new TreeSet<>();
        paths.addAll(copy.keySet());
        for (String path : paths) {
            if (before.get(path) != copy.get(path) && InsightServer.recordOf(path) != null) {
                records.add(InsightServer.recordOf(path));
            }
        }
        for (String record : records) {
            InsightServer.productsChanged(new DocumentReference(this, record));
        }
        return Tasks.forResult(null);
    }

    synchronized TreeMap<String, Map<String, Object>> read() {
        return docs;
    }

    /** Values as Firestore stores them: whole numbers as Long, decimals as Double, dates as Timestamp. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        } else if (value instanceof Float) {
            return ((Float) value).doubleValue();
        } else if (value instanceof Date) {
            return new Timestamp((Date) value);
        } else if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                map.put(e.getKey(), normalize(e.getValue()));
            }
            return map;
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                list.add(normalize(o));
            }
            return list;
        }
        return value;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, then the rest. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Timestamp ? 3
                : v instanceof String ? 4 : 5;
    }
}
