// Stand-in for com.google.firebase.firestore.WriteBatch (Cloud Firestore): writes collected and applied
// together by commit(), all or none.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Op> ops = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference ref, Object data) {
        ops.add(ref.setOp(data, null));
        return this;
    }

    public WriteBatch update(DocumentReference ref, Map<String, Object> data) {
        ops.add(ref.updateOp(data));
        return this;
    }

    public WriteBatch delete(DocumentReference ref) {
        ops.add(store -> store.remove(ref.path));
        return this;
    }

    public Task<Void> commit() {
        return firestore.write(ops);
    }
}
