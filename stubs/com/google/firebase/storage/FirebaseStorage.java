// Stand-in for com.google.firebase.storage.FirebaseStorage (Cloud Storage for Firebase): objects are files
// under a local folder, the system property foodswitch.storage.dir (default stubs/storage, relative to
// the working directory); "gs://bucket/path" names the file "path" there, whatever the bucket.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage();
    }

    public void setMaxDownloadRetryTimeMillis(long maxTransferRetryMillis) {
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (!fullUrl.startsWith("gs://")) {
            throw new IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket.");
        }
        int slash = fullUrl.indexOf('/', "gs://".length());
        return new StorageReference(new File(System.getProperty("foodswitch.storage.dir", "stubs/storage")),
                slash < 0 ? "" : fullUrl.substring(slash));
    }
}
