/*
 * Stand-in for androidx's view binding interface in its old package (android.viewbinding), which
 * the data binding library 9.5.0 implements and whose artifact no registry serves.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
