// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore): one document of the
// in-memory store of FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read().get(path)));
    }

    public Task<Void> set(Object data) {
        return firestore.write(Collections.singletonList(setOp(data, null)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return firestore.write(Collections.singletonList(setOp(data, options)));
    }

    public Task<Void> delete() {
        return firestore.write(Collections.singletonList(store -> store.remove(path)));
    }

    @SuppressWarnings("unchecked")
    FirebaseFirestore.Op setOp(Object data, SetOptions options) {
        Map<String, Object> fields = (Map<String, Object>) FirebaseFirestore.normalize(data);
        return store -> {
            Map<String, Object> old = store.get(path);
            store.put(path, options != null && old != null ? merge(old, fields) : fields);
        };
    }

    FirebaseFirestore.Op updateOp(Map<String, Object> data) {
        return store -> {
            Map<String, Object> doc = store.get(path);
            if (doc == null) {
                throw new FirebaseException("NOT_FOUND: No document to update: " + path);
            }
            doc = new LinkedHashMap<>(doc);
            for (Map.Entry<String, Object> e : data.entrySet()) {
                doc.put(e.getKey(), FirebaseFirestore.normalize(e.getValue()));
            }
            store.put(path, doc);
        };
    }

    /** Nested maps are merged field by field, as SetOptions.merge() does. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> old, Map<String, Object> fields) {
        Map<String, Object> out = new LinkedHashMap<>(old);
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object before = out.get(e.getKey());
            out.put(e.getKey(), before instanceof Map && e.getValue() instanceof Map
                    ? merge((Map<String, Object>) before, (Map<String, Object>) e.getValue()) : e.getValue());
        }
        return out;
    }
}
