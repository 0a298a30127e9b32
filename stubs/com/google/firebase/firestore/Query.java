// Stand-in for com.google.firebase.firestore.Query (Cloud Firestore): (not-)equal filters, ordering and a
// limit over the documents of one collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters;
    private final List<Object[]> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String path, List<Object[]> filters, List<Object[]> orders, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, value, true);
    }

    /** Documents whose field is set, not null and not the value. */
    public Query whereNotEqualTo(String field, Object value) {
        return where(field, value, false);
    }

    private Query where(String field, Object value, boolean equal) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{field, FirebaseFirestore.normalize(value), equal});
        return new Query(firestore, path, f, orders, limit);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> o = new ArrayList<>(orders);
        o.add(new Object[]{field, direction});
        return new Query(firestore, path, filters, o, limit);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        // Documents of this collection only: their path is path + "/" + id, with no further "/".
        for (Map.Entry<String, Map<String, Object>> e : firestore.read().subMap(path + "/", path + "0").entrySet()) {
            if (e.getKey().indexOf('/', path.length() + 1) < 0 && matches(e.getValue())) {
                found.add(new QueryDocumentSnapshot(new DocumentReference(firestore, e.getKey()), e.getValue()));
            }
        }
        Comparator<QueryDocumentSnapshot> order = (a, b) -> 0;
        for (Object[] o : orders) {
            String field = (String) o[0];
            Comparator<QueryDocumentSnapshot> c = (a, b) -> FirebaseFirestore.compare(a.get(field), b.get(field));
            order = order.thenComparing(o[1] == Direction.DESCENDING ? c.reversed() : c);
        }
        found.sort(order);
        return Tasks.forResult(new QuerySnapshot(found.subList(0, (int) Math.min(found.size(), limit))));
    }

    private boolean matches(Map<String, Object> doc) {
        for (Object[] f : filters) {
            Object v = doc.get((String) f[0]);
            if (!doc.containsKey((String) f[0]) || equal(v, f[1]) != (Boolean) f[2] || v == null && !(Boolean) f[2]) {
                return false;
            }
        }
        // A document without a field it is ordered by is left out, as Firestore does.
        for (Object[] o : orders) {
            if (!doc.containsKey((String) o[0])) {
                return false;
            }
        }
        return true;
    }

    private static boolean equal(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? FirebaseFirestore.compare(a, b) == 0 : Objects.equals(a, b);
    }
}
