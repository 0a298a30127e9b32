// Stand-in for com.google.firebase.storage.StorageReference (Cloud Storage for Firebase): the path of an
// object under the folder of FirebaseStorage.
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public StorageReference child(String pathString) {
        return new StorageReference(root, path + "/" + pathString);
    }

    /** Downloads the object to destinationFile; see FileDownloadTask. */
    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(new File(root, path), destinationFile);
    }
}
