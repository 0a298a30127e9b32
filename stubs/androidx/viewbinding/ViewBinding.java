/*
 * Stand-in for androidx.viewbinding:viewbinding (not served by the registry here): the interface
 * that the generated binding classes in databinding/ implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
